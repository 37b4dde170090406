/*
 * A JPA entity for one row of the monthlycosting table, keyed by a caller-assigned costingNo and
 * holding diesel, zinc and other-material figures with a one-character status. The costingNo,
 * figure and transaction-date setters notify listeners; the status and creation-audit setters do
 * not. The updated-audit accessors return null and discard their input. Equality and hashing use
 * the figures, creator, dates and status but not costingNo, and compareTo reports every pair as
 * equal.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
@Table(name = "monthlycosting")
@NamedQueries({
    @NamedQuery(name = "Monthlycosting.findAll", query = "SELECT p FROM Monthlycosting p")})
public class Monthlycosting extends BaseEntity implements Serializable, Comparable{
    // No generated value, so costingNo must be set before persisting; getPrimarykey returns it.
    @Id
    @Basic(optional = false)
    @Column(name = "CostingNo", nullable = false, length = 15)
    private String costingNo;
    // The three figures are boxed Doubles on non-null columns, so the constructor starts them at
    // 0.0 to give a new instance persistable values.
    @Column(name = "Diesel", nullable = false)
    private Double diesel;
    @Column(name = "Zinc", nullable = false)
    private Double zinc;
    @Column(name = "OtherMaterials", nullable = false)
    private Double otherMaterials;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "TransactionDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date transactionDate;
    // The constructor sets the status to 'N'.
    @Column(name = "Status")
    private char status;

    // Calls the inherited create() first, then sets the defaults directly without firing change
    // events.
    public Monthlycosting() {
        create();
        diesel = 0.0;
        zinc = 0.0;
        otherMaterials = 0.0;
        status = 'N';
    
    
    }

    public String getCostingNo() {
        return costingNo;
    }

    public void setCostingNo(String costingNo) {
        String oldCostingNo = this.costingNo;
        this.costingNo = costingNo;
        changeSupport.firePropertyChange("costingNo", oldCostingNo, costingNo);

    }

    public Double getDiesel() {
        return diesel;
    }

    public void setDiesel(Double diesel) {
        Double oldDiesel = this.diesel;
        this.diesel = diesel;
        changeSupport.firePropertyChange("diesel", oldDiesel, diesel);

    }

    public Double getZinc() {
        return zinc;
    }

    public void setZinc(Double zinc) {
        Double oldZinc = this.zinc;
        this.zinc = zinc;
        changeSupport.firePropertyChange("zinc", oldZinc, zinc);

    }

    public Double getOtherMaterials() {
        return otherMaterials;
    }

    public void setOtherMaterials(Double otherMaterials) {
        Double oldOtherMaterials = this.otherMaterials;
        this.otherMaterials = otherMaterials;
        changeSupport.firePropertyChange("otherMaterials", oldOtherMaterials, otherMaterials);

    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        this.createdID = createdID;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        Date oldTransactionDate = this.transactionDate;
        this.transactionDate = transactionDate;
        changeSupport.firePropertyChange("transactionDate", oldTransactionDate, transactionDate);

    }

    public char getStatus() {
        return status;
    }

    // Assigns the status without a change event, so listeners are not told about status changes.
    public void setStatus(char status) {
        this.status = status;
    }

    // Hashes the same fields that equals compares, so equal objects hash alike. The status char is
    // widened to its int code before being added.
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 23 * hash + Objects.hashCode(this.diesel);
        hash = 23 * hash + Objects.hashCode(this.zinc);
        hash = 23 * hash + Objects.hashCode(this.otherMaterials);
        hash = 23 * hash + Objects.hashCode(this.createdID);
        hash = 23 * hash + Objects.hashCode(this.createdDate);
        hash = 23 * hash + Objects.hashCode(this.transactionDate);
        hash = 23 * hash + this.status;
        return hash;
    }

    // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
    // Monthlycosting. Two rows with different costingNo values but identical figures, creator,
    // dates and status compare equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Monthlycosting other = (Monthlycosting) obj;
        if (this.status != other.status) {
            return false;
        }
        if (!Objects.equals(this.createdID, other.createdID)) {
            return false;
        }
        if (!Objects.equals(this.diesel, other.diesel)) {
            return false;
        }
        if (!Objects.equals(this.zinc, other.zinc)) {
            return false;
        }
        if (!Objects.equals(this.otherMaterials, other.otherMaterials)) {
            return false;
        }
        if (!Objects.equals(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Objects.equals(this.transactionDate, other.transactionDate)) {
            return false;
        }
        return true;
    }

// The String costingNo serves as the key that the entity reports to BaseEntity callers.
@Override
public Object getPrimarykey() {
    return costingNo;
}

    @Override
    public String getSaveError() {
        return msgNoError();
    }

    // The updated-audit getters return null and their setters ignore the argument, because no
    // updated columns are mapped.
    @Override
    public String getUpdatedID() {
           return null;
    }

    @Override
    public void setUpdatedID(String updatedID) {
     }

    @Override
    public Date getUpdatedDate() {
        return null;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
      }

    // Always 0, so a stable sort such as Collections.sort leaves a list of these in its existing
    // order.
    @Override
    public int compareTo(Object t) {
       return 0;
    }
    
}
