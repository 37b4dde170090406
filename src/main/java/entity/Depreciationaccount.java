/*
 * Maps one row of the depreciationaccount table, tying a required asset Account to a depreciation
 * Account and an accumulated depreciation Account, along with created and updated audit stamps.
 * The constructor calls the inherited create() before anything else. Each setter reports the old
 * and new value through changeSupport. Before a save, getSaveError checks the three account links
 * in a fixed order, and identity rests only on the generated key, which hashCode, equals and
 * getPrimarykey all read.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Links an asset account to its depreciation and accumulated depreciation accounts.
 */
@Entity
@Table(name = "depreciationaccount")
@NamedQueries({
    @NamedQuery(name = "Depreciationaccount.findAll", query = "SELECT d FROM Depreciationaccount d")})
public class Depreciationaccount extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // IDENTITY generation means the database assigns the key on insert, so on a new instance this
    // field stays null until the row has been persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DepreciationAccountID", nullable = false)
    private Integer depreciationAccountID;
    // All three links refer to AccountID in the account table, but only this one is mandatory in
    // the mapping; getSaveError below also demands the depreciation and accumulated links before a
    // save.
    @JoinColumn(name = "AccountID", referencedColumnName = "AccountID", nullable = false)
    @ManyToOne(optional = false)
    private Account accountID;
    @JoinColumn(name = "DepreciationID", referencedColumnName = "AccountID")
    @ManyToOne
    private Account depreciationID;
    @JoinColumn(name = "AccumulatedID", referencedColumnName = "AccountID")
    @ManyToOne
    private Account accumulatedID;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // Because create() runs in the no-argument constructor, every instance built this way goes
    // through it, including those the persistence provider instantiates when loading rows.
    public Depreciationaccount() {
        create();
    }

    public Integer getDepreciationAccountID() {
        return depreciationAccountID;
    }

    public void setDepreciationAccountID(Integer depreciationAccountID) {
        // The previous value is read before the assignment so the change notice carries both old
        // and new values; reading it afterwards would report the new value twice. The same order
        // is kept in every setter below.
        Integer oldDepreciationAccountID = this.depreciationAccountID;
        this.depreciationAccountID = depreciationAccountID;
        changeSupport.firePropertyChange("depreciationAccountID", oldDepreciationAccountID, depreciationAccountID);
    }

    public Account getAccountID() {
        return accountID;
    }

    public void setAccountID(Account accountID) {
        Account oldAccountID = this.accountID;
        this.accountID = accountID;
        changeSupport.firePropertyChange("accountID", oldAccountID, accountID);
    }

    public Account getDepreciationID() {
        return depreciationID;
    }

    public void setDepreciationID(Account depreciationID) {
        Account oldDepreciationID = this.depreciationID;
        this.depreciationID = depreciationID;
        changeSupport.firePropertyChange("depreciationID", oldDepreciationID, depreciationID);
    }

    public Account getAccumulatedID() {
        return accumulatedID;
    }

    public void setAccumulatedID(Account accumulatedID) {
        Account oldAccumulatedID = this.accumulatedID;
        this.accumulatedID = accumulatedID;
        changeSupport.firePropertyChange("accumulatedID", oldAccumulatedID, accumulatedID);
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
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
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
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adds the key's hash to zero, so an unsaved row hashes to 0 and a row with key 7 hashes
        // to 7; this stays consistent with equals, which also looks only at the key.
        hash += (depreciationAccountID != null ? depreciationAccountID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Depreciationaccount)) {
            return false;
        }
        Depreciationaccount other = (Depreciationaccount) object;
        // Returns false when exactly one key is null, or when both are set but differ; for example
        // keys 3 and 3 pass, while 3 and 4 fail.
        if ((this.depreciationAccountID == null && other.depreciationAccountID != null) || (this.depreciationAccountID != null && !this.depreciationAccountID.equals(other.depreciationAccountID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the asset account's own text, or null while no asset account has been set.
        return accountID == null ? null : accountID.toString();
    }

    @Override
    public Object getPrimarykey() {
        return depreciationAccountID;
    }

    @Override
    public String getSaveError() {
        // Checks stop at the first missing link, so when both the depreciation and accumulated
        // accounts are unset only the depreciation message is returned.
        if (accountID == null) {
            return msgValueRequired("Asset Account");
        } else if (depreciationID == null) {
            return msgValueRequired("Depreciation Account");
        } else if (accumulatedID == null) {
            return msgValueRequired("Accumulated Account");
        }
        return msgNoError();
    }
}
