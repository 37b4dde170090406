/*
 * A JPA entity for the headaccount table: a head account with a description, a number, a
 * one-character status, audit user IDs and timestamps, and the Account rows that point to it. The
 * constructor runs the inherited create() and then marks the record active. Most setters save the
 * old value, assign the new one and publish the pair through the inherited changeSupport. The two
 * date setters only assign. getSaveError is the check that a head account is complete enough to
 * save.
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
@Table(name = "headaccount")
public class Headaccount extends BaseEntity implements Serializable {
    /**
     * The database identity column generates the key, so it is null on a new instance until the
     * provider assigns it on insert.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "HeadAccountID")
    private Integer headaccountID;
    @Basic(optional = false)
    @Column(name = "HeadAccountDesc", length = 100)
    private String headaccountDesc;
    @Basic(optional = false)
    @Column(name = "HeadAccountNo")
    private String headaccountno;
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
     * This is the inverse side of the relation, filled from Account rows. Only REFRESH cascades,
     * so saving or removing a head account does not save or remove its accounts. The mappedBy text
     * must match the owning field in Account exactly as written.
     */
    @OneToMany(cascade = CascadeType.REFRESH, mappedBy = "HeadaccountID")
    private List<Account> accountList;

    public Headaccount() {
        // status is assigned after create(), so every new head account starts with 'A' whatever
        // create() sets.
        create();
        this.status = 'A';
    }

    public Integer getHeadaccountID() {
        return headaccountID;
    }

    public void setHeadaccountID(Integer headaccountID) {
        // The old value is read before the assignment so that the event carries both the previous
        // and the new value.
        Integer oldHeadaccountID = this.headaccountID;
        this.headaccountID = headaccountID;
        changeSupport.firePropertyChange("headaccountID", oldHeadaccountID, headaccountID);
    }

    public String getHeadaccountDesc() {
        return headaccountDesc;
    }

    public void setHeadaccountDesc(String headaccountDesc) {
        String oldHeadAccountDesc = this.headaccountDesc;
        this.headaccountDesc = headaccountDesc;
        changeSupport.firePropertyChange("headaccountDesc", oldHeadAccountDesc, headaccountDesc);
    }

    public String getHeadaccountno() {
        return headaccountno;
    }

    public void setHeadaccountno(String headaccountno) {
        String oldHeadaccountNo = this.headaccountno;
        this.headaccountno = headaccountno;
        changeSupport.firePropertyChange("headaccountno", oldHeadaccountNo, headaccountno);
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
        return 0;
    }

    @Override
    public String toString() {
        // Returns the description as it is, which is null until one is set.
        return headaccountDesc;
    }

    @Override
    public Object getPrimarykey() {
        return headaccountID;
    }

    /**
     * Only the description is checked: null or "" returns the required-value message for "Head
     * Account Description". A string of spaces passes, because isEmpty checks length only.
     */
    @Override
    public String getSaveError() {
        if (headaccountDesc == null || headaccountDesc.isEmpty()) {
            return msgValueRequired("Head Account Description");
        }
        return msgNoError();
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * The date setters assign without firing a change event, unlike the other setters.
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

}
