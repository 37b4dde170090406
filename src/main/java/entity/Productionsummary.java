package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Entity keyed by a production number the caller assigns, since no generator is declared.
 * productionNo must be set before the row is persisted.
 */
@Entity
@Table(name = "productionsummary")
@NamedQueries({
    @NamedQuery(name = "Productionsummary.findAll", query = "SELECT r FROM Productionsummary r") })
public class Productionsummary extends BaseEntity implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;
    
    @Id
    @Basic(optional = false)
    @Column(name = "ProductionNo", nullable = false, length = 45)
    
    private String productionNo;
    @Column(name = "StartDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDate;
    @Column(name = "EndDate")
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date endDate;
    @Column(name = "Shift1")
    private String shift1;
    
    @Column(name = "Shift2")
    private String shift2;
    @Column(name = "Shift3")
    private String shift3;
    
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    @Basic(optional = false)
    @Column(name = "Status", nullable = false)

    private char status;
    
    
    // The detail rows own the join through their productionNo field. With cascade ALL, persisting,
    // merging or removing this summary does the same to every row in productionList; rows dropped
    // from the list are deleted. The list is loaded lazily, so reading it after the persistence
    // context has closed can fail.
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "productionNo", orphanRemoval = true)
    private List<Productiondetail> productionList = new ArrayList<>();

    // Every new summary starts with status 'N', which also fills the non-null Status column.
    public Productionsummary() {
        create();
        this.status = 'N';        
    }

    public String getProductionNo() {
        return productionNo;
    }

    public void setProductionNo(String productionNo) {
        String oldProductionNo = this.productionNo;
        this.productionNo = productionNo;
        changeSupport.firePropertyChange("productionNo", oldProductionNo, productionNo);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    // Not stored in the table. It is held only for binding, and changes are reported through
    // changeSupport.
    @Transient
    private String shift1String;

    public String getShift1String() {
        return shift1String;
    }

    public void setShift1String(String shift1String) {
        java.lang.System.out.println(shift1String);
        String oldShift1String = this.shift1String;
        this.shift1String = shift1String;
        changeSupport.firePropertyChange("shift1String", oldShift1String, shift1String);
    }

   

    public String getShift1() {
        return shift1;
    }

    // Only shift1 fires a property change. The shift2 and shift3 setters fire nothing, so bound
    // listeners do not see those edits.
    public void setShift1(String shift1) {
        String oldShift1 = this.shift1;
         this.shift1 = shift1;
        changeSupport.firePropertyChange("shift1", oldShift1, shift1);

    }

    public List<Productiondetail> getProductionList() {
        return productionList;
    }

    public void setProductionList(List<Productiondetail> productionList) {
        this.productionList = productionList;
    }

    public String getShift2() {
        return shift2;
    }

    public void setShift2(String shift2) {
        this.shift2 = shift2;
    }

    public String getShift3() {
        return shift3;
    }

    public void setShift3(String shift3) {
        this.shift3 = shift3;
    }
    
    

    /**
     * Gets the value of createdID.
     *
     * @return the value of createdID
     *
     */
    @Override
    public String getCreatedID() {
        return this.createdID;
    }

    /**
     * Sets the value of createdID.
     *
     * @param createdID Value to assign to this.createdID
     */
    @Override
    public void setCreatedID(String createdID) {
        this.createdID = createdID;
    }

    /**
     * Gets the value of createdDate.
     *
     * @return the value of createdDate
     *
     */
    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Sets the value of createdDate.
     *
     * @param createdDate Value to assign to this.createdDate
     */
    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Gets the value of updatedID.
     *
     * @return the value of updatedID
     *
     */
    @Override
    public String getUpdatedID() {
        return this.updatedID;
    }

    /**
     * Sets the value of updatedID.
     *
     * @param updatedID Value to assign to this.updatedID
     */
    @Override
    public void setUpdatedID(String updatedID) {
        this.updatedID = updatedID;
    }

    /**
     * Gets the value of updatedDate.
     *
     * @return the value of updatedDate
     *
     */
    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    /**
     * Sets the value of updatedDate.
     *
     * @param updatedDate Value to assign to this.updatedDate
     */
    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Gets the value of status.
     *
     * @return the value of status
     *
     */
    public char getStatus() {
        return this.status;
    }

    /**
     * Sets the value of status.
     *
     * @param status Value to assign to this.status
     */
    public void setStatus(char status) {
        this.status = status;
    }

    // Every instance hashes to 7. The hash stays consistent with equals even though equals
    // compares fields that can change after the object is put in a hash collection.
    @Override
    public int hashCode() {
        return 7;
    }

    // Equal only when the class is exactly the same and status plus every stored column match.
    // productionList and shift1String are not compared.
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
        final Productionsummary other = (Productionsummary) obj;
        if (this.status != other.status) {
            return false;
        }
        if (!Objects.equals(this.productionNo, other.productionNo)) {
            return false;
        }
        if (!Objects.equals(this.createdID, other.createdID)) {
            return false;
        }
        if (!Objects.equals(this.updatedID, other.updatedID)) {
            return false;
        }
        if (!Objects.equals(this.startDate, other.startDate)) {
            return false;
        }
        if (!Objects.equals(this.endDate, other.endDate)) {
            return false;
        }
        if (!Objects.equals(this.shift1, other.shift1)) {
            return false;
        }
        if (!Objects.equals(this.shift2, other.shift2)) {
            return false;
        }
        if (!Objects.equals(this.shift3, other.shift3)) {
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
    public String toString() {
        // Lists stored columns only and never touches productionList, so printing does not load
        // the lazy detail rows.
        return "Productionsummary{" + "productionNo=" + productionNo + ", startDate=" + startDate + ", endDate=" + endDate + ", shift1=" + shift1 + ", shift2=" + shift2 + ", shift3=" + shift3 + ", createdID=" + createdID + ", createdDate=" + createdDate + ", updatedID=" + updatedID + ", updatedDate=" + updatedDate + ", status=" + status + '}';
    }
    

    // The key is the assigned productionNo, which stays null until it is set.
    @Override
    public Object getPrimarykey() {
        return this.productionNo;
    }

    // Always reports no error, so nothing is validated before saving.
    @Override
    public String getSaveError() {
        return msgNoError();
    }

    // Orders by start date. Rows without a date sort before rows with one and compare equal to each
    // other. A non-Productionsummary argument throws ClassCastException.
    @Override
    public int compareTo(Object t) {
        if (this.startDate == null) {
            return ((Productionsummary)t).getStartDate() == null ? 0 : -1;
        }
        if (((Productionsummary)t).getStartDate() == null) {
            return 1;
        }
        return this.startDate.compareTo(((Productionsummary)t).getStartDate());
    }

   

}
