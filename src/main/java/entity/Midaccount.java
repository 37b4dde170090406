/*
 * Maps a mid-level account grouping to the midaccount table, holding a description, a
 * one-character status, audit fields and the Account rows that point back to it. New instances
 * call the inherited create() and start with status 'A'. Most setters fire bound property changes
 * through changeSupport, but the date and account list setters assign silently. getSaveError
 * blocks saving until a description is present, and toString shows that description.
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
@Table(name = "midaccount")
public class Midaccount extends BaseEntity implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "MidaccountID")
    private Integer midaccountID;
    @Basic(optional = false)
    @Column(name = "MidaccountDesc", length=100)
    private String midaccountDesc;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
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
      * mappedBy names the field on Account that holds this mid account. Only refresh cascades to
      * those accounts, so persisting or removing a Midaccount does not touch them.
      */
     @OneToMany(cascade = CascadeType.REFRESH, mappedBy ="MidaccountID")
    private List<Account> accountList;

    public Midaccount() {
        create();
        // Status is a primitive char, so it always has a value; this sets the starting one.
        status='A';
    }

    public Integer getMidaccountID() {
        return midaccountID;
    }

    public void setMidaccountID(Integer midaccountID) {
        Integer oldMidaccountID = this.midaccountID;
        this.midaccountID = midaccountID;
        changeSupport.firePropertyChange("midaccountID", oldMidaccountID, midaccountID);
    }

    public String getMidaccountDesc() {
        return midaccountDesc;
    }

    public void setMidaccountDesc(String midaccountDesc) {
        String oldMidaccountDesc = this.midaccountDesc;
        this.midaccountDesc = midaccountDesc;
        changeSupport.firePropertyChange("midaccountDesc", oldMidaccountDesc, midaccountDesc);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance, so hash-based sets and maps put all mid accounts in one
        // bucket and tell them apart by equals alone.
        return 0;
    }

    @Override
    public String toString() {
        // Returns null while no description is set.
        return midaccountDesc;
    }

    @Override
    public Object getPrimarykey() {
        return midaccountID;
    }

    @Override
    public String getSaveError() {
        // A null or empty description fails; a description of only spaces passes.
        if(midaccountDesc==null||midaccountDesc.isEmpty()){
            return msgValueRequired("Mid Account Description");
        }else{
            return msgNoError();
        }
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // Unlike the ID setters, the date setters fire no property change, so bound listeners are
        // not told of audit date updates.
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
