/*
 * A JPA entity for the expensetype table, holding a caller-assigned string key, an expense name, a
 * one-character status and audit fields. The named query Expensetype.findAll loads every row. A
 * new instance runs the inherited create() and starts with status 'A'. The ID, name, status and
 * ID-audit setters fire property changes, while the date-audit setters assign silently.
 * getSaveError requires only a name.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "expensetype")
@NamedQueries({
    // JPQL with no ORDER BY, so rows come back in no guaranteed order.
    @NamedQuery(name = "Expensetype.findAll", query = "SELECT e FROM Expensetype e")})
public class Expensetype extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // No @GeneratedValue, so the caller must assign the ID before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "ExpenseTypeID")
    private String expenseTypeID;
    @Basic(optional = false)
    @Column(name = "ExpenseName")
    private String expenseName;
    // Stored as a single character; the constructor starts it at 'A'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "CreatedID")
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID")
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // create() runs before status is set, so the default 'A' is not overwritten by it.
    public Expensetype() {
        create();
        status = 'A';
    }

    public String getExpenseTypeID() {
        return this.expenseTypeID;
    }

    public void setExpenseTypeID(String expenseTypeID) {
        String oldExpenseTypeID = this.expenseTypeID;
        this.expenseTypeID = expenseTypeID;
        changeSupport.firePropertyChange("expenseTypeID", oldExpenseTypeID, expenseTypeID);
    }

    public String getExpenseName() {
        return this.expenseName;
    }

    public void setExpenseName(String expenseName) {
        String oldExpenseName = this.expenseName;
        this.expenseName = expenseName;
        changeSupport.firePropertyChange("expenseName", oldExpenseName, expenseName);
    }

    public char getStatus() {
        return this.status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return this.createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return this.updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals even if expenseTypeID is assigned after the
        // object sits in a hash-based collection.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Expensetype)) {
            return false;
        }
        Expensetype other = (Expensetype) object;
        // Equality is by ID alone: two instances with null IDs compare equal, and a null ID
        // against a set one compares unequal.
        if ((this.expenseTypeID == null && other.expenseTypeID != null) || (this.expenseTypeID != null && !this.expenseTypeID.equals(other.expenseTypeID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return this.expenseName;
    }

    @Override
    public Object getPrimarykey() {
        return this.expenseTypeID;
    }

    @Override
    public String getSaveError() {
        // Only the name is checked and only for null, so an empty name or a missing ID passes.
        if (expenseName == null) {
            return msgValueRequired("Expense Name");
        } else {
            return msgNoError();
        }
    }

    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // Unlike the ID-audit setters, the date-audit setters fire no property change.
        this.createdDate = createdDate;
    }

    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
}
