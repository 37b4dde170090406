/*
 * Records one quality-control entry as a database row that links a single Receiving to a single
 * Qualitycontrolsummary and carries a quantity. Its id is generated by the database on insert.
 * Identity-related methods depend on that id: hashCode, equals and getPrimarykey. The setters for
 * the id, the audit user IDs, the two links and the quantity fire property changes through the
 * inherited changeSupport, while the date setters store silently. getSaveError reports the first
 * missing link or quantity as a message.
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

@Entity
@Table(name = "qualitycontrol")
@NamedQueries({
    @NamedQuery(name = "Qualitycontrol.findAll", query = "SELECT q FROM Qualitycontrol q") })
public class Qualitycontrol extends BaseEntity implements Serializable, Comparable {

    // The column is NOT NULL and this class never fills it, so it has to be set before an insert
    // can succeed.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date updatedDate;
    
    private static final long serialVersionUID = 1L;
    
    // Null on a new object until the database assigns it during insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "QualityControlNo", nullable = false)
    private Long qualityControlNo;
    
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    // Required link stored in the ReceivingID column; getSaveError checks it before anything else.
    @JoinColumn(name = "ReceivingID", referencedColumnName = "ReceivingID", nullable = false)
    @ManyToOne(optional = false)
    private Receiving receivingID;
    // Required link to the owning summary, stored in the QualityControlSummaryNo column.
    @JoinColumn(name = "QualityControlSummaryNo", referencedColumnName = "QualityControlSummaryNo", nullable = false)
    @ManyToOne(optional = false)
    private Qualitycontrolsummary qualityControlSummaryNo;

    // Not defaulted by the constructor, so it is null on a new entry until set.
    @Basic(optional = false)
    @Column(name = "Quantity", nullable = false)

    private Double quantity;
    
    // Only runs the inherited create(); unlike some sibling entities it presets no field values.
    public Qualitycontrol() {
        create();
    }

    public Long getQualityControlNo() {
        return qualityControlNo;
    }

    // Fires an event with old and new values so listeners on changeSupport see the change.
    public void setQualityControlNo(Long qualityControlNo) {
        Long oldQualityControlNo = this.qualityControlNo;
        this.qualityControlNo = qualityControlNo;
        changeSupport.firePropertyChange("qualityControlNo", oldQualityControlNo, qualityControlNo);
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
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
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
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Receiving getReceivingID() {
        return receivingID;
    }

    public void setReceivingID(Receiving receivingID) {
        Receiving oldReceivingID = this.receivingID;
        this.receivingID = receivingID;
        changeSupport.firePropertyChange("receivingID", oldReceivingID, receivingID);
    }

    
    @Override
    public int hashCode() {
        // Uses only the id, so every unsaved entry hashes to 0, and two unsaved entries are also
        // equal under equals.
        int hash = 0;
        hash += (qualityControlNo != null ? qualityControlNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Qualitycontrol)) {
            return false;
        }
        Qualitycontrol other = (Qualitycontrol) object;
        // Passes when both ids are null or when both are set and equal.
        if ((this.qualityControlNo == null && other.qualityControlNo != null) || (this.qualityControlNo != null && !this.qualityControlNo.equals(other.qualityControlNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return null;
    }

    @Override
    public Object getPrimarykey() {
        return this.qualityControlNo;
    }

    // Checks run in order and the first failure wins: the receiving link is reported under the
    // label "Job Order No.", the summary link under "Item", then the quantity.
    @Override
    public String getSaveError() {
        if (this.receivingID == null) {
            return msgValueRequired("Job Order No.");
        }
        if (this.qualityControlSummaryNo == null) {
            return msgValueRequired("Item");
        }
        if (this.quantity == null) {
            return msgValueRequired("Quantity");
        }

        return msgNoError();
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
        // Stores the value without firing a property change.
        this.createdDate = createdDate;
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

    @Override
    public int compareTo(Object t) {
        Qualitycontrol other = (Qualitycontrol) t;

        int val = 0;
        if (qualityControlNo != null) {
            
        }
        return val;

    }

    public Double getQuantity() {
        return quantity;
    }

    // Fires its event; no range check is made here, and getSaveError only tests that the value is
    // present.
    public void setQuantity(Double quantity) {
        Double oldQuantity = this.quantity;
        this.quantity = quantity;
        changeSupport.firePropertyChange("quantity", oldQuantity, quantity);
    }

    public Qualitycontrolsummary getQualityControlSummaryNo() {
        return qualityControlSummaryNo;
    }

    // Fires an event with old and new summaries so bound listeners update.
    public void setQualityControlSummaryNo(Qualitycontrolsummary qualityControlSummaryNo) {
        Qualitycontrolsummary oldQualityControlSummaryNo = this.qualityControlSummaryNo;
        this.qualityControlSummaryNo = qualityControlSummaryNo;
        changeSupport.firePropertyChange("qualityControlSummaryNo", oldQualityControlSummaryNo, qualityControlSummaryNo);
    }

}
