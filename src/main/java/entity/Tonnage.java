/*
 * Records tonnage for one calendar date split over three shifts, stored as a row of the tonnage
 * table. A named query returns all rows. The shift setters keep total equal to shift1 + shift2 +
 * shift3 by calling recomputeTotal, which goes through setTotal. A "total" property change is
 * therefore fired even though the shift setters fire none of their own. equals and hashCode both
 * rely on tonnageID alone, and compareTo orders instances by date.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "tonnage")
@NamedQueries({
    // Selects every Tonnage row with no filter and no ordering.
    @NamedQuery(name = "Tonnage.findAll", query = "SELECT h FROM Tonnage h")
})
public class Tonnage extends BaseEntity implements Serializable , Comparable {

    private static final long serialVersionUID = 1L;
    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "TonnageID", nullable = false)
    private Long tonnageID;
    
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    
    // The update audit ID and date are non-nullable here, so both must be set before an insert as
    // well as the created pair.
    @Basic(optional = false)
    @Column(name = "UpdatedID", nullable = false, length = 15)
    private String updatedID;
    
    @Basic(optional = false)
    @Column(name = "UpdatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    
    @Column(name = "Shift1")
    private Double shift1;
    
    @Column(name = "Shift2")
    private Double shift2;
    
    @Column(name = "Shift3")
    private Double shift3; 
    
    @Column(name = "Total") 
    private Double total;    
    
    // TemporalType.DATE keeps only the calendar day, while the audit dates keep a full timestamp.
    @Column(name = "Date")
    @Temporal(TemporalType.DATE)
    private Date date;
    
    public Tonnage() {
        // The shifts and total start at 0.0 so that recomputeTotal can unbox all three. These
        // assignments bypass the setters and fire no events.
        create();
        this.shift1 = 0.0d;
        this.shift2 = 0.0d;
        this.shift3 = 0.0d;
        this.total = 0.0d;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, which matches equals treating two unsaved instances as equal.
        hash += (tonnageID != null ? tonnageID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tonnage)) {
            return false;
        }
        Tonnage other = (Tonnage) object;
        // Returns false when exactly one key is null or when the keys differ, so two instances
        // whose keys are both null compare equal.
        if ((this.tonnageID == null && other.tonnageID != null) || (this.tonnageID != null && !this.tonnageID.equals(other.tonnageID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Tonnage[ id=" + tonnageID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return tonnageID;
    }

    @Override
    public String getSaveError() {
        return msgNoError();
    }

    /**
     * @return the tonnageID
     */
    public Long getTonnageID() {
        return tonnageID;
    }

    /**
     * @param tonnageID the tonnageID to set
     */
    public void setTonnageID(Long tonnageID) {
        this.tonnageID = tonnageID;
    }

    /**
     * @return the createdID
     */
    @Override
    public String getCreatedID() {
        return createdID;
    }

    /**
     * @param createdby the createdID to set
     */
    @Override
    public void setCreatedID(String createdby) {
        this.createdID = createdby;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param period the date to set
     */
    public void setDate(Date period) {
        this.date = period;
    }

    /**
     * @return the createdDate
     */
    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createddate the createdDate to set
     */
    @Override
    public void setCreatedDate(Date createddate) {
        this.createdDate = createddate;
    }

    /**
     * @return the updatedID
     */
    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    /**
     * @param updatedby the updatedID to set
     */
    @Override
    public void setUpdatedID(String updatedby) {
        this.updatedID = updatedby;
    }

    /**
     * @return the updatedDate
     */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    /**
     * @param updateddate the updatedDate to set
     */
    @Override
    public void setUpdatedDate(Date updateddate) {
        this.updatedDate = updateddate;
    }

    /**
     * @return the shift1
     */
    public Double getShift1() {
        return shift1;
    }

    /**
     * @param shift1 the shift1 to set
     */
    public void setShift1(Double shift1) {
        this.shift1 = shift1;
        // Each shift setter needs a non-null value, since recomputeTotal unboxes all three shifts
        // and a null throws NullPointerException.
        recomputeTotal();
    }

    /**
     * @return the shift2
     */
    public Double getShift2() {
        return shift2;
    }

    /**
     * @param shift2 the shift2 to set
     */
    public void setShift2(Double shift2) {
        this.shift2 = shift2;
        recomputeTotal();
    }

    /**
     * @return the shift3
     */
    public Double getShift3() {
        return shift3;
    }

    /**
     * @param shift3 the shift3 to set
     */
    public void setShift3(Double shift3) {
        this.shift3 = shift3;
        recomputeTotal();
    }

    /**
     * @return the total
     */
    public Double getTotal() {
        return total;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(Double total) {
        Double oldtotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldtotal, total);
    }

    private void recomputeTotal() {
        double total = 0;
        // For example, shift1 12.5, shift2 10.0 and shift3 0.0 give 22.5, and setTotal then fires
        // "total" from the old value to 22.5.
        total = shift1 + shift2 + shift3;
        setTotal(total);
    }
    
    @Override
    public int compareTo(Object o) {
        // Needs a Tonnage argument and non-null dates on both instances. Another type throws
        // ClassCastException, and a null date throws NullPointerException. Equal dates return 0
        // whatever the IDs are.
        return date.compareTo(((Tonnage) o).getDate());
    }
}
