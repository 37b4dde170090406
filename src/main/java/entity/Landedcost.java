/*
 * Holds one row of the landedcost table as a JPA entity. Each row has a required link to a
 * Landedcostsummary, the cost components, a seq used for ordering, and audit fields. Every setter
 * records the old value, assigns the new one and fires a property change through the inherited
 * changeSupport, so bound listeners see each edit. computeLandedCost adds up the stored components
 * through their getters and stores the total through setLandedCost, which fires its own change
 * event. equals and hashCode depend only on the generated id, while compareTo orders rows by seq.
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
@Table(name = "landedcost")
@NamedQueries({
         // Loads every row with no ORDER BY, so a caller that wants seq order can sort the
         // returned list, because compareTo orders by seq.
         @NamedQuery(name = "Landedcost.findAll", query = "SELECT l FROM Landedcost l")
          })

public class Landedcost extends BaseEntity implements Serializable,Comparable{
    
    private static final long serialVersionUID = 1L;
    
    // The database identity column supplies this id, so it stays null on a new instance until the
    // row is inserted. hashCode, equals, toString and getPrimarykey all see that null until then.
    @Id @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "LandedcostID", nullable = false)
    private Long landedcostID;
    
    // The join uses the summary's LandedcostSummaryNo column rather than its id. With optional =
    // false, a row cannot be saved without a summary.
    @JoinColumn(name = "LandedcostSummaryNo", referencedColumnName = "LandedcostSummaryNo", nullable = false)
    @ManyToOne(optional = false)
    private Landedcostsummary landedcostSummaryNo;
    
    // The amount columns are non-null in the database, and computeLandedCost unboxes each of them,
    // so leaving any one null makes the total throw a NullPointerException.
    @Basic(optional = false)
    @Column(name = "OtherCharges", nullable = false)
    private Double otherCharges;
    
    @Basic(optional = false)
    @Column(name = "DocStamp", nullable = false)
    private Double docStamp;
    
    @Basic(optional = false)
    @Column(name = "BrokersFee", nullable = false)
    private Double brokersFee;
    
    @Basic(optional = false)
    @Column(name = "Insurance", nullable = false)
    private Double insurance;
    
    @Basic(optional = false)
    @Column(name = "NegoAmount", nullable = false)
    private Double negoAmount;
    
    @Basic(optional = false)
    @Column(name = "FinalDutiesCharges", nullable = false)
    private Double finalDutiesCharges;
    
    // computeLandedCost does not read noOfDays or interestRate, so any interest for the period
    // must already be in interestCharge.
    @Basic(optional = false)
    @Column(name = "NoOfDays", nullable = false)
    private Double noOfDays;
    
    @Basic(optional = false)
    @Column(name = "InterestRate", nullable = false)
    private Double interestRate;
     
    
    // Added into the total as it stands; no code in this class derives it from noOfDays or
    // interestRate.
    @Basic(optional = false)
    @Column(name = "InterestCharge", nullable = false)
    private Double interestCharge;
     
    // Holds the last total from computeLandedCost, or whatever a caller set directly; it is not
    // recomputed when a component changes.
    @Basic(optional = false)
    @Column(name = "LandedCost", nullable = false)
    private Double landedCost;
      
    
    // Optional ordering value and the only key compareTo uses.
    @Column(name = "Seq")
    private Integer seq;
    
    // Required audit timestamp, while updatedDate below may stay null.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    
    // The column length limits audit user ids to 15 characters, and CreatedID must be set before
    // the row is saved.
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    // The no-argument constructor runs the inherited create() hook. The id constructor skips it,
    // so an instance built from an id only gets the id.
    public Landedcost() {
         create();
    }

    public Landedcost(Long landedcostID) {
        this.landedcostID = landedcostID;
    }

    public Long getLandedcostID() {
        return landedcostID;
    }

    // Every setter follows this pattern: the old value is captured before assignment so that
    // changeSupport listeners get the property name with both the old and new values.
    public void setLandedcostID(Long landedcostID) {
        Long oldLandedcostID = this.landedcostID;
        this.landedcostID = landedcostID;
        changeSupport.firePropertyChange("landedcostID", oldLandedcostID, landedcostID);
    }

    public Landedcostsummary getLandedcostSummaryNo() {
        return landedcostSummaryNo;
    }

    public void setLandedcostSummaryNo(Landedcostsummary landedcostSummaryNo) {
        Landedcostsummary oldLandedcostSummaryNo = this.landedcostSummaryNo;
        this.landedcostSummaryNo = landedcostSummaryNo;
        changeSupport.firePropertyChange("landedcostSummaryNo", oldLandedcostSummaryNo, landedcostSummaryNo);
    }

    public Double getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(Double otherCharges) {
        Double oldOtherCharges = this.otherCharges;
        this.otherCharges = otherCharges;
        changeSupport.firePropertyChange("otherCharges", oldOtherCharges, otherCharges);
    }
    
     public Double getDocStamp() {
        return docStamp;
    }

    public void setDocStamp(Double docStamp) {
        Double oldDocStamp = this.docStamp;
        this.docStamp = docStamp;
        changeSupport.firePropertyChange("docStamp", oldDocStamp, docStamp);
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    public Double getBrokersFee() {
        return brokersFee;
    }

    public void setBrokersFee(Double brokersFee) {
        Double oldBrokersFee = this.brokersFee;
        this.brokersFee = brokersFee;
        changeSupport.firePropertyChange("brokersFee", oldBrokersFee, brokersFee);
    }

    public Double getInsurance() {
        return insurance;
    }

    public void setInsurance(Double insurance) {
        Double oldInsurance = this.insurance;
        this.insurance = insurance;
        changeSupport.firePropertyChange("insurance", oldInsurance, insurance);
    }

    public Double getNegoAmount() {
        return negoAmount;
    }

    public void setNegoAmount(Double negoAmount) {
        Double oldNegoAmount = this.negoAmount;
        this.negoAmount = negoAmount;
        changeSupport.firePropertyChange("negoAmount", oldNegoAmount, negoAmount);
    }

    public Double getFinalDutiesCharges() {
        return finalDutiesCharges;
    }

    public void setFinalDutiesCharges(Double finalDutiesCharges) {
        Double oldFinalDutiesCharges = this.finalDutiesCharges;
        this.finalDutiesCharges = finalDutiesCharges;
        changeSupport.firePropertyChange("finalDutiesCharges", oldFinalDutiesCharges, finalDutiesCharges);
    }

    public Double getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(Double noOfDays) {
        Double oldNoOfDays = this.noOfDays;
        this.noOfDays = noOfDays;
        changeSupport.firePropertyChange("noOfDays", oldNoOfDays, noOfDays);
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        Double oldInterestRate = this.interestRate;
        this.interestRate = interestRate;
        changeSupport.firePropertyChange("interestRate", oldInterestRate, interestRate);
    }

    public Double getInterestCharge() {
        return interestCharge;
    }

    public void setInterestCharge(Double interestCharge) {
        Double oldInterestCharge = this.interestCharge;
        this.interestCharge = interestCharge;
        changeSupport.firePropertyChange("interestCharge", oldInterestCharge, interestCharge);
    }

    public Double getLandedCost() {
        return landedCost;
    }

    public void setLandedCost(Double landedCost) {
        Double oldLandedCost = this.landedCost;
        this.landedCost = landedCost;
        changeSupport.firePropertyChange("landedCost", oldLandedCost, landedCost);
    }
    // Adds seven stored components. For example, brokersFee 100, docStamp 10, insurance 20,
    // negoAmount 500, otherCharges 5, finalDutiesCharges 300 and interestCharge 15 give 950, which
    // is then set through setLandedCost and fired as a landedCost change.
    public void computeLandedCost()
    {
         setLandedCost(getBrokersFee()+getDocStamp()+getInsurance()+
        getNegoAmount()+getOtherCharges()+getFinalDutiesCharges()+getInterestCharge());
    }
    @Override
    public int hashCode() {
        // Depends only on the id, so the hash is 0 before insert and changes once the database
        // assigns an id. A row placed in a hash set before saving stays filed under the old hash.
        int hash = 0;
        hash += (landedcostID != null ? landedcostID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Landedcost)) {
            return false;
        }
        Landedcost other = (Landedcost) object;
        // Unequal when exactly one id is null or the ids differ. Two unsaved rows that both have
        // null ids fall through and count as equal.
        if ((this.landedcostID == null && other.landedcostID != null) || (this.landedcostID != null && !this.landedcostID.equals(other.landedcostID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // On an unsaved row the id is null and this returns "null".
        return String.valueOf(landedcostID);
    }
    
    // Returns the generated id, which is null for a row that has not been inserted yet.
    @Override
    public Object getPrimarykey() {
        return landedcostID;
    }
    
    // Returns msgNoError() directly without checking any of this row's fields.
    @Override
    public String getSaveError() {
         return msgNoError();
    }
     /**
     * @return the createdID
     */
    @Override
    public String getCreatedID() {
        return createdID;
    }

    /**
     * @param createdID the createdID to set
     */
    @Override
    public void setCreatedID(String createdID) {
         String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    /**
     * @return the updatedID
     */
    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    /**
     * @param updatedID the updatedID to set
     */
    @Override
    public void setUpdatedID(String updatedID) {
         String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    /**
     * @return the createdDate
     */
    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate the createdDate to set
     */
    @Override
    public void setCreatedDate(Date createdDate) {
          Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    /**
     * @return the updatedDate
     */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    /**
     * @param updatedDate the updatedDate to set
     */
    @Override
    public void setUpdatedDate(Date updatedDate) {
          Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }
    
    @Override
    public int compareTo(Object t) {
        // The cast throws ClassCastException for anything other than a Landedcost, and a null
        // argument fails at other.getSeq() with a NullPointerException.
        Landedcost other = (Landedcost)t;
    
        // Orders by seq only. Rows with a null seq sort after rows that have one, and two null
        // seqs tie. Two rows with the same seq also return 0 even when their ids differ.
        if(this.seq != null && other.getSeq() != null)
            return this.seq.compareTo(other.getSeq());
        if(this.seq != null)
            return -1;
        if(other.getSeq() != null)
            return 1;
    
        // Reached only when both seq values are null.
        return 0;
    }

}
