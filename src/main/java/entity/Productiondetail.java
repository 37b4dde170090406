/*
 * Records one day's production amounts for three shifts, plus a dispatched quantity, linked to a
 * Productionsummary row as a JPA entity. Only the three shift setters and setRunningTotal fire
 * property changes through the inherited changeSupport. Each shift setter also fires a totalDaily
 * event, with old and new values read from getTotalDaily around the assignment. The other setters
 * assign silently, so listeners never hear of those changes. runningTotal is transient: it is
 * never persisted and is filled in by callers rather than computed here.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
import javax.persistence.Transient;

@Entity
@Table(name = "productiondetail")
@NamedQueries({
    // Loads every row with no filter or ordering; callers that need date order can sort with
    // compareTo.
    @NamedQuery(name = "Productiondetail.findAll", query = "SELECT r FROM Productiondetail r")})
public class Productiondetail extends BaseEntity implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ProductionID", nullable = false)
    private Long productionID;
    // compareTo dereferences this value, so it must be set before rows are sorted.
    @Column(name = "ProductionDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date productionDate;
    @Column(name = "Shift1Amount")
    private Double shift1Amount;
    @Column(name = "Shift2Amount")
    private Double shift2Amount;
    @Column(name = "Shift3Amount")
    private Double shift3Amount;
    @Column(name = "Dispatched")
    private Double dispatched;    
    @JoinColumn(name = "ProductionNo")
    @ManyToOne
    private Productionsummary productionNo;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Transient
    private Double runningTotal;

    public Productiondetail() {
        create();
    }

    public Long getProductionID() {
        return productionID;
    }

    public void setProductionID(Long productionID) {
        this.productionID = productionID;
    }

    public Date getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    public Double getShift1Amount() {
        return shift1Amount;
    }

    public void setShift1Amount(Double shift1Amount) {        
        Double oldShift1Amount = this.shift1Amount;
        Double oldTotalDaily = getTotalDaily();
        this.shift1Amount = shift1Amount;
        changeSupport.firePropertyChange("shift1Amount", oldShift1Amount, shift1Amount);
        // The old value is the previous total. Listeners get both the previous and the new total.
        changeSupport.firePropertyChange("totalDaily", oldTotalDaily, getTotalDaily());
    }

    public Double getShift2Amount() {
        return shift2Amount;
    }

    public void setShift2Amount(Double shift2Amount) {
        Double oldShift2Amount = this.shift2Amount;
        // Same pattern as setShift1Amount: capture the total first, then fire events for the shift
        // and for totalDaily.
        Double oldTotalDaily = getTotalDaily();
        this.shift2Amount = shift2Amount;
        changeSupport.firePropertyChange("shift2Amount", oldShift2Amount, shift2Amount);
        changeSupport.firePropertyChange("totalDaily", oldTotalDaily, getTotalDaily());
    }

    public Double getShift3Amount() {
        return shift3Amount;
    }

    public void setShift3Amount(Double shift3Amount) {
        Double oldShift3Amount = this.shift3Amount;
        Double oldTotalDaily = getTotalDaily();
        this.shift3Amount = shift3Amount;
        changeSupport.firePropertyChange("shift3Amount", oldShift3Amount, shift3Amount);
        changeSupport.firePropertyChange("totalDaily", oldTotalDaily, getTotalDaily());
    }

    public Double getDispatched() {
        return dispatched;
    }

    public void setDispatched(Double dispatched) {
        this.dispatched = dispatched;
    }

    public Double getRunningTotal() {
        return runningTotal;
    }

    public void setRunningTotal(Double runningTotal) {
        Double oldRunningTotal = this.runningTotal;
        this.runningTotal = runningTotal;
        changeSupport.firePropertyChange("runningTotal", oldRunningTotal, runningTotal);
    }

    
    public Productionsummary getProductionNo() {
        return productionNo;
    }

    public void setProductionNo(Productionsummary productionNo) {
        this.productionNo = productionNo;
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
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        this.updatedID = updatedID;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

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

    @Override
    public int hashCode() {
        int hash = 3;
        // The hash folds in every persistent field, so changing any shift amount or audit field
        // after the object is placed in a HashSet, or used as a HashMap key, changes its hash and
        // lookups stop finding it.
        hash = 67 * hash + Objects.hashCode(this.productionID);
        hash = 67 * hash + Objects.hashCode(this.productionDate);
        hash = 67 * hash + Objects.hashCode(this.shift1Amount);
        hash = 67 * hash + Objects.hashCode(this.shift2Amount);
        hash = 67 * hash + Objects.hashCode(this.shift3Amount);
        hash = 67 * hash + Objects.hashCode(this.dispatched);
        hash = 67 * hash + Objects.hashCode(this.productionNo);
        hash = 67 * hash + Objects.hashCode(this.createdID);
        hash = 67 * hash + Objects.hashCode(this.updatedID);
        hash = 67 * hash + Objects.hashCode(this.createdDate);
        hash = 67 * hash + Objects.hashCode(this.updatedDate);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class and equal values in every persistent field. Two loads of
        // the same row with different amounts or audit stamps are therefore unequal, while
        // runningTotal never affects the result.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Productiondetail other = (Productiondetail) obj;
        if (!Objects.equals(this.createdID, other.createdID)) {
            return false;
        }
        if (!Objects.equals(this.updatedID, other.updatedID)) {
            return false;
        }
        if (!Objects.equals(this.productionID, other.productionID)) {
            return false;
        }
        if (!Objects.equals(this.productionDate, other.productionDate)) {
            return false;
        }
        if (!Objects.equals(this.shift1Amount, other.shift1Amount)) {
            return false;
        }
        if (!Objects.equals(this.shift2Amount, other.shift2Amount)) {
            return false;
        }
        if (!Objects.equals(this.shift3Amount, other.shift3Amount)) {
            return false;
        }
        if (!Objects.equals(this.dispatched, other.dispatched)) {
            return false;
        }
        if (!Objects.equals(this.productionNo, other.productionNo)) {
            return false;
        }        
        if (!Objects.equals(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Objects.equals(this.updatedDate, other.updatedDate)) {
            return false;
        }
        return true;
    }

    @Override
    public Object getPrimarykey() {
        return productionID;
    }

    @Override
    public String getSaveError() {
        return this.msgNoError();
    }
    
    @Override
    public int compareTo(Object t) {
        // Throws ClassCastException for non-Productiondetail arguments and NullPointerException if
        // this row's productionDate is null.
        return productionDate.compareTo(((Productiondetail)t).getProductionDate());
    }

    public Double getTotalDaily() {
        // Null shifts count as 0, so the result is never null: 100.0, null and 50.0 give 150.0.
        // Dispatched is not subtracted.
        return (shift1Amount != null?shift1Amount:0) + (shift2Amount != null?shift2Amount:0) + (shift3Amount != null?shift3Amount:0);
    }
}
