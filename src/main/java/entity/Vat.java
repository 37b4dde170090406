/*
 * Maps one row of the vat table to a JPA entity with a tax type, a description and a status. The
 * setters for the key, text, status and audit ID properties store the value and then fire a
 * property change through the inherited changeSupport. The date setters only store the value.
 * getSaveError checks the description before saving, and getPrimarykey, toString and hashCode
 * supply the inherited contract's key, display text and hash.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "vat")
public class Vat extends BaseEntity implements Serializable {
    
    /**
     * Stays null until insert, because the IDENTITY strategy leaves the database to generate it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional=false)
    @Column(name = "VatID")    
    private Integer vatID;
    
    /**
     * This field is marked non-optional, but getSaveError does not check it, so a missing tax type
     * still passes the pre-save check.
     */
    @Basic(optional=false)
    @Column(name = "VatTaxType")
    private String vatTaxType;
    
    @Basic(optional=false)
    @Column(name = "VatDesc", length=100)
    private String vatDesc;
    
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
    
    public Vat() {
        // Runs the inherited create() before setting the starting status 'A'.
        super.create();
        this.status='A';   
    }

    public Integer getVatID() {
        return vatID;
    }

    public void setVatID(Integer vatID) {
        Integer oldVatID = this.vatID;
        this.vatID = vatID;
        this.changeSupport.firePropertyChange("vatID", oldVatID, vatID);
    }

    public String getVatTaxType() {
        return vatTaxType;
    }

    public void setVatTaxType(String vatTaxType) {
        String oldVatTaxType = this.vatTaxType;
        this.vatTaxType = vatTaxType;
        this.changeSupport.firePropertyChange("vatTaxType", oldVatTaxType, vatTaxType);
    }

    public String getVatDesc() {
        return vatDesc;
    }

    public void setVatDesc(String vatDesc) {
        String oldVatDesc = this.vatDesc;
        this.vatDesc = vatDesc;
        this.changeSupport.firePropertyChange("vatDesc", oldVatDesc, vatDesc);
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
     * Always 0, so the hash stays the same when vatID is assigned after insert.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Gives the description alone, which is null on a new instance.
        return vatDesc;
    }

    @Override
    public Object getPrimarykey() {
        return vatID;
    }

    @Override
    public String getSaveError() {
        // Only the description is checked: null or "" returns the required-value message, and any
        // other string, even one of blank spaces, passes.
        if(vatDesc != null && !vatDesc.isEmpty()) 
            return msgNoError();
        else
            return msgValueRequired("Mid Account Description");
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Unlike the other setters, the date setters fire no property change.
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
}
