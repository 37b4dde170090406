/*
 * Maps one row of the subaccount table to a JPA entity whose key the database assigns on insert.
 * The setters for the key, text, status and audit ID properties store the new value and then fire
 * a property change through the inherited changeSupport, so bound listeners get the old and new
 * values. The date setters and the account list setter only store the value. getSaveError is the
 * check run before saving, and getPrimarykey, toString and hashCode give the inherited contract
 * its key, display text and hash.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "subaccount")
public class Subaccount extends BaseEntity implements Serializable {
    
    /**
     * Stays null until the entity is persisted, because the IDENTITY strategy has the database
     * generate the value on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional=false)
    @Column(name = "SubaccountID")    
    private Integer subaccountID;
    
    @Basic(optional=false)
    @Column(name = "SubaccountDesc", length=100)
    private String subaccountDesc;
    
    @Basic(optional=false)
    @Column(name = "SubaccountNo")
    private String subaccountno;
    
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    
    @Basic(optional=false)
    @Column(name = "CreatedID")
    private String createdID;

    @Column(name = "UpdatedID")
    private String updatedID;
    
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    
    /**
     * The Account side owns the link, and mappedBy names its attribute, so adding to or removing
     * from this list writes nothing from here. Only refresh cascades, so persisting or removing a
     * Subaccount does not persist or remove its accounts.
     */
    @OneToMany(cascade = CascadeType.REFRESH,mappedBy = "SubaccountID")
    private List<Account> accountList;
    public Subaccount() {
        // Calls the inherited create() before setting the default, so every new instance starts
        // with status 'A'.
        super.create();
        this.status='A';   
    }
    public Integer getSubaccountID() {
        return subaccountID;
    }

    public void setSubaccountID(Integer subaccountID) {
        Integer oldSubaccountID = this.subaccountID;
        this.subaccountID = subaccountID;
        this.changeSupport.firePropertyChange("subaccountID", oldSubaccountID, subaccountID);
    }

    public String getSubaccountDesc() {
        return subaccountDesc;
    }

    public void setSubaccountDesc(String subaccountDesc) {
        String oldSubaccountDesc = this.subaccountDesc;
        this.subaccountDesc = subaccountDesc;
        this.changeSupport.firePropertyChange("subaccountDesc", oldSubaccountDesc, subaccountDesc);
    }

    public String getSubaccountno() {
        return subaccountno;
    }

    public void setSubaccountno(String subaccountno) {
        String oldSubaccountNo = this.subaccountno;
        this.subaccountno = subaccountno;
        this.changeSupport.firePropertyChange("subaccountno", oldSubaccountNo, subaccountno);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        this.changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        this.changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        this.changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }
    /**
     * Returns the constant 0 for every instance, so the hash does not change when the database
     * fills in subaccountID after insert.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Returns the description alone, so an instance whose description was never set prints as
        // null.
        return subaccountDesc;
    }

    @Override
    public Object getPrimarykey() {
        return subaccountID;
    }

    @Override
    public String getSaveError() {
        // Passes only when the description is non-null and has at least one character. A single
        // space passes, while null or "" returns the required-value message.
        if(subaccountDesc != null && !subaccountDesc.isEmpty()) 
            return msgNoError();
        else
            return msgValueRequired("Sub Account Description");
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Unlike the text setters, the created and updated date setters fire no property change.
     */
    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public List<Account> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }
   
}
