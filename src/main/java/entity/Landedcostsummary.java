/*
 * Persists one landed-cost summary row: a supplier, a purchasing summary, the preparing user and
 * document data, plus two parallel sets of eight charges (suffix Ex and In). A weight turns each
 * set into a cost per kilogram. Most setters report their change through the inherited
 * changeSupport. Every charge setter then calls the matching recompute method, which divides the
 * null-safe charge total by the weight and stores the result through setCostPerKgEx or
 * setCostPerKgIn. A weight change recomputes both sides, and getSaveError demands only a supplier
 * before saving.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Mapped with JPA to the landedcostsummary table; the primary key is the single string
 * LandedcostSummaryNo, and equals and getPrimarykey both rely on that one field.
 */
@Entity
@Table(name = "landedcostsummary")
@NamedQueries({
    // findAll loads every summary with no filter or ordering, so callers must sort the result if
    // they need a stable order.
    @NamedQuery(name = "Landedcostsummary.findAll", query = "SELECT l FROM Landedcostsummary l")})
public class Landedcostsummary extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // Primary key of at most 20 characters. No generator is declared and the no-argument
    // constructor leaves it null, so a caller has to assign it through setLandedcostSummaryNo
    // before persisting.
    @Id
    @Basic(optional = false)
    @Column(name = "LandedcostSummaryNo", nullable = false, length = 20)
    private String landedcostSummaryNo;
    // Required supplier, joined on SupplierCode; getSaveError refuses to pass while this is null.
    @JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode", nullable = false)
    @ManyToOne(optional = false)
    private Supplier supplier;
    // Audit columns, read and written through the overridden BaseEntity accessors below;
    // CreatedDate and CreatedID are required, while the updated pair may stay null.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID; 
    

    //*Landed Cost
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "LandedcostSummaryNo")
    private List<Landedcost> landedcostList;

    // Required user who prepared the summary, joined on UserCode; the no-argument constructor
    // takes it from LoginInfo.getUser().
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    // Required remarks, limited to 15 characters by the column mapping.
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false, length = 15)
    private String remarks;
    // First of the eight Ex charges; all eight are summed by getTotalCostEx, and each of their
    // setters calls recomputeCostPerKgEx.
    @Basic(optional = false)
    @Column(name = "OtherChargesEx", nullable = false)
    private Double otherChargesEx; //* Other Charges
    @Basic(optional = false)
    @Column(name = "DocStampEx", nullable = false)
    private Double docStampEx; //* Duties and Charges
    @Basic(optional = false)
    @Column(name = "BrokersFeeEx", nullable = false)
    private Double brokersFeeEx;
    @Basic(optional = false)
    @Column(name = "InsuranceEx", nullable = false)
    private Double insuranceEx;
    @Basic(optional = false)
    @Column(name = "NegoAmountEx", nullable = false)
    private Double negoAmountEx;
    @Basic(optional = false)
    @Column(name = "FinalDutiesChargesEx", nullable = false)
    private Double finalDutiesChargesEx;
    @Basic(optional = false)
    @Column(name = "InterestChargeEx", nullable = false)
    private Double interestChargeEx;
    // Not part of either charge total and not touched by any recompute; the no-argument
    // constructor starts it at 0, and only setLandedCostIn changes it afterwards.
    @Column(name = "LandedCostIn", nullable = false)
    private Double landedCostIn;
    @Basic(optional = false)
    @Column(name = "OpeningChargesEx", nullable = false)
    private Double openingChargesEx; //* Opening Charges
    // First of the eight In charges summed by getTotalCostIn; their setters fire no event for the
    // field itself and only trigger recomputeCostPerKgIn.
    @Basic(optional = false)
    @Column(name = "OtherChargesIn", nullable = false)
    private Double otherChargesIn; //* Other Charges
    @Basic(optional = false)
    @Column(name = "DocStampIn", nullable = false)
    private Double docStampIn; //* Duties and Charges
    @Basic(optional = false)
    @Column(name = "BrokersFeeIn", nullable = false)
    private Double brokersFeeIn;
    @Basic(optional = false)
    @Column(name = "InsuranceIn", nullable = false)
    private Double insuranceIn;
    @Basic(optional = false)
    @Column(name = "NegoAmountIn", nullable = false)
    private Double negoAmountIn;
    @Basic(optional = false)
    @Column(name = "FinalDutiesChargesIn", nullable = false)
    private Double finalDutiesChargesIn;
    @Basic(optional = false)
    @Column(name = "InterestChargeIn", nullable = false)
    private Double interestChargeIn;
    @Basic(optional = false)
    @Column(name = "OpeningChargesIn", nullable = false)
    private Double openingChargesIn; //* Opening Charges
    // Divisor for both cost-per-kilogram values. The no-argument constructor starts it at 1, so
    // until a real weight is entered each per-kg value equals its total.
    @Basic(optional = false)
    @Column(name = "Weight", nullable = false)
    private Double weight;
    // Stored and reported only; nothing in this class uses it in a calculation.
    @Basic(optional = false)
    @Column(name = "DollarAmount", nullable = false)
    private Double dollarAmount;
    // Holds the related Purchasingsummary entity, joined on the PurchasingNo column, and is
    // required.
    @JoinColumn(name = "PurchasingNo", referencedColumnName = "PurchasingNo", nullable = false)
    @ManyToOne(optional=false)
    private Purchasingsummary purchasingNo;
    @Column(name = "LCNo")
    private String lcNo;
    // Mapped to the DocumentDate column; the no-argument constructor sets it to the moment of
    // construction.
    @Column(name = "DocumentDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    // NoOfDays and InterestRate are stored and reported only. No code here derives
    // interestChargeEx or interestChargeIn from them, so those charges change only through their
    // own setters.
    @Basic(optional = false)
    @Column(name = "NoOfDays", nullable = false)
    private Double noOfDays;
    @Basic(optional = false)
    @Column(name = "InterestRate", nullable = false)
    private Double interestRate;
    // Derived value. recomputeCostPerKgEx overwrites it whenever the weight or an Ex charge
    // changes, so a value set directly lasts only until the next such change.
    @Basic(optional = false)
    @Column(name = "CostPerKgEx", nullable = false)
    private Double costPerKgEx;
    // Derived in the same way as costPerKgEx: recomputeCostPerKgIn overwrites it from the In total
    // and the weight whenever an In charge or the weight changes.
    @Basic(optional = false)
    @Column(name = "CostPerKgIn", nullable = false)
    private Double costPerKgIn;

    // Defaults for a new summary entered by the current user. create() runs first, then the
    // document date is set to now and the preparer to the logged-in user. Weight is set to 1, so
    // an early recompute divides by 1 rather than by zero. dollarAmount and landedCostIn start at
    // 0, and the charge fields stay null, which both totals treat as zero.
    public Landedcostsummary(){
        create();
        date = new Date();
        preparedBy = LoginInfo.getUser();
        weight = 1D;
        dollarAmount = 0D;
        landedCostIn = 0D;
    }

    // Sets only the key. Unlike the no-argument constructor it skips create() and every default,
    // so weight stays null and a later recompute divides by 0D.
    public Landedcostsummary(String landedcostsummaryNo) {
        this.landedcostSummaryNo = landedcostsummaryNo;
    }

    public String getLandedcostSummaryNo() {
        return landedcostSummaryNo;
    }

    public void setLandedcostSummaryNo(String landedcostSummaryNo) {
        String oldLandedcostSummaryNo = this.landedcostSummaryNo;
        this.landedcostSummaryNo = landedcostSummaryNo;
        changeSupport.firePropertyChange("landedcostSummaryNo", oldLandedcostSummaryNo, landedcostSummaryNo);
    }

    public Purchasingsummary getPurchasingNo() {
        return purchasingNo;
    }

    public void setPurchasingNo(Purchasingsummary purchasingNo) {
        Purchasingsummary oldPurchasingNo = this.purchasingNo;
        this.purchasingNo = purchasingNo;
        changeSupport.firePropertyChange("purchasingNo", oldPurchasingNo, purchasingNo);
    }

    public String getLcNo() {
        return lcNo;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        Supplier oldSupplier = this.supplier;
        this.supplier = supplier;
        changeSupport.firePropertyChange("supplier", oldSupplier, supplier);
    }

    public void setLcNo(String lcNo) {
        String oldLcNo = this.lcNo;
        this.lcNo = lcNo;
        changeSupport.firePropertyChange("lcNo", oldLcNo, lcNo);
    }

    public Double getOpeningChargesEx() {
        return openingChargesEx;
    }

    public Double getCostPerKgEx() {
        return costPerKgEx;
    }

    // Besides the field event, this announces totalCostEx with the current total as the new value
    // and 0 as the old one, so bound views can refresh the total. recomputeCostPerKgEx routes
    // through here, which means every Ex charge change reaches both events.
    public void setCostPerKgEx(Double costPerKgEx) {
        Double oldCostPerKgEx = this.costPerKgEx;
        this.costPerKgEx = costPerKgEx;
        changeSupport.firePropertyChange("costPerKgEx", oldCostPerKgEx, costPerKgEx);
        changeSupport.firePropertyChange("totalCostEx", 0D, getTotalCostEx());
    }

    public Double getCostPerKgIn() {
        return costPerKgIn;
    }

    // Mirrors setCostPerKgEx for the In side. Because the In charge setters fire nothing
    // themselves, these two events are the only notice listeners get when an In charge changes.
    public void setCostPerKgIn(Double costPerKgIn) {
        Double oldCostPerKgIn = this.costPerKgIn;
        this.costPerKgIn = costPerKgIn;
        changeSupport.firePropertyChange("costPerKgIn", oldCostPerKgIn, costPerKgIn);
        changeSupport.firePropertyChange("totalCostIn", 0D, getTotalCostIn());
    }

    // unset charges count as zero
    public Double getTotalCostEx(){
        // Sums exactly the eight Ex charges. For example, other charges 100 and brokers fee 50
        // with the rest null gives 150.0. Weight, dollarAmount and landedCostIn are not included.
        return (otherChargesEx == null ? 0D : otherChargesEx) + (interestChargeEx == null ? 0D : interestChargeEx) +
                (finalDutiesChargesEx == null ? 0D : finalDutiesChargesEx) + (openingChargesEx == null ? 0D : openingChargesEx) +
                (docStampEx == null ? 0D : docStampEx) + (brokersFeeEx == null ? 0D : brokersFeeEx) +
                (insuranceEx == null ? 0D : insuranceEx) + (negoAmountEx == null ? 0D : negoAmountEx);
    }

    public Double getTotalCostIn(){
        // Same null-as-zero sum over the eight In fields; the result is a boxed primitive sum, so
        // it is never null even when every charge is unset.
        return (otherChargesIn == null ? 0D : otherChargesIn) + (interestChargeIn == null ? 0D : interestChargeIn) +
                (finalDutiesChargesIn == null ? 0D : finalDutiesChargesIn) + (openingChargesIn == null ? 0D : openingChargesIn) +
                (docStampIn == null ? 0D : docStampIn) + (brokersFeeIn == null ? 0D : brokersFeeIn) +
                (insuranceIn == null ? 0D : insuranceIn) + (negoAmountIn == null ? 0D : negoAmountIn);
    }

    // Divides the Ex total by the weight, using 0 when the weight is null, and stores the quotient
    // through setCostPerKgEx so its events fire. Example: a total of 150 and a weight of 30 gives
    // 5.0. With a weight of 0 or null, double division gives Infinity, or NaN when the total is
    // also 0, rather than throwing.
    public void recomputeCostPerKgEx() {
        Double amount = 0D;
        amount += (getTotalCostEx() / (weight == null ? 0D : weight));
        setCostPerKgEx(amount);
    }

    // Same calculation for the In side: a total of 150 and a weight of 30 stores 5.0 through
    // setCostPerKgIn, and a null or zero weight gives Infinity or NaN in the same way.
    public void recomputeCostPerKgIn() {
        Double amount = 0D;
        amount += (getTotalCostIn() / (weight == null ? 0D : weight));
        setCostPerKgIn(amount);
    }

    // Every Ex charge setter follows this order: store the value, fire the field event, then
    // recompute. Listeners therefore see the charge change before the derived costPerKgEx and
    // totalCostEx events.
    public void setOpeningChargesEx(Double openingChargesEx) {
        Double oldOpeningChargesEx = this.openingChargesEx;
        this.openingChargesEx = openingChargesEx;
        changeSupport.firePropertyChange("openingChargesEx", oldOpeningChargesEx, openingChargesEx);
        recomputeCostPerKgEx();
    }

    public Double getWeight() {
        return weight;
    }

    // The weight feeds both sides, so both recomputes run after the weight event. With a weight of
    // 0, both per-kg values become Infinity, or NaN on a side whose total is 0.
    public void setWeight(Double weight) {
        Double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
        recomputeCostPerKgEx();
        recomputeCostPerKgIn();
    }

    public Double getDollarAmount() {
        return dollarAmount;
    }

    public void setDollarAmount(Double dollarAmount) {
        Double oldDollarAmount = this.dollarAmount;
        this.dollarAmount = dollarAmount;
        changeSupport.firePropertyChange("dollarAmount", oldDollarAmount, dollarAmount);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);
    }

    // Two summaries are equal when their keys are equal. Two instances whose keys are both null
    // also compare equal, whatever their other fields hold.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Landedcostsummary)) {
            return false;
        }
        Landedcostsummary other = (Landedcostsummary) object;
        if ((this.landedcostSummaryNo == null && other.landedcostSummaryNo != null) || (this.landedcostSummaryNo != null && !this.landedcostSummaryNo.equals(other.landedcostSummaryNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the key alone, so the text is null while the key is unset.
        return landedcostSummaryNo;
    }

    @Override
    public Object getPrimarykey() {
        return landedcostSummaryNo;
    }

    @Override
    public String getSaveError() {
        // Only the supplier is checked here; other required columns such as charges left null pass
        // this check.
        if (supplier == null) {
            return msgValueRequired("Supplier");
        }
        return msgNoError();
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
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public List<Landedcost> getLandedcostList() {
        return landedcostList;
    }

    // Replaces the child Landedcost list without a property event. With CascadeType.ALL,
    // persisting, merging or removing this summary also applies to the listed children. The
    // children's LandedcostSummaryNo field owns the link.
    public void setLandedcostList(List<Landedcost> landedcostList) {
        this.landedcostList = landedcostList;
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Double getOtherChargesEx() {
        return otherChargesEx;
    }

    public void setOtherChargesEx(Double otherChargesEx) {
        Double oldOtherChargesEx  = this.otherChargesEx;
        this.otherChargesEx = otherChargesEx;
        changeSupport.firePropertyChange("otherChargesEx", oldOtherChargesEx, otherChargesEx);
        recomputeCostPerKgEx();
    }

    public Double getDocStampEx() {
        return docStampEx;
    }

    public void setDocStampEx(Double docStampEx) {
        Double oldDocStampEx = this.docStampEx;
        this.docStampEx = docStampEx;
        changeSupport.firePropertyChange("docStampEx", oldDocStampEx, docStampEx);
        recomputeCostPerKgEx();
    }

    public Double getBrokersFeeEx() {
        return brokersFeeEx;
    }

    public void setBrokersFeeEx(Double brokersFeeEx) {
        Double oldBrokersFeeEx = this.brokersFeeEx;
        this.brokersFeeEx = brokersFeeEx;
        changeSupport.firePropertyChange("brokersFeeEx", oldBrokersFeeEx, brokersFeeEx);
        recomputeCostPerKgEx();
    }

    public Double getInsuranceEx() {
        return insuranceEx;
    }

    public void setInsuranceEx(Double insuranceEx) {
        Double oldInsuranceEx = this.insuranceEx;
        this.insuranceEx = insuranceEx;
        changeSupport.firePropertyChange("insuranceEx", oldInsuranceEx, insuranceEx);
        recomputeCostPerKgEx();
    }

    public Double getNegoAmountEx() {
        return negoAmountEx;
    }

    public void setNegoAmountEx(Double negoAmountEx) {
        Double oldNegoAmountEx = this.negoAmountEx;
        this.negoAmountEx = negoAmountEx;
        changeSupport.firePropertyChange("negoAmountEx", oldNegoAmountEx, negoAmountEx);
        recomputeCostPerKgEx();
    }

    public Double getFinalDutiesChargesEx() {
        return finalDutiesChargesEx;
    }

    public void setFinalDutiesChargesEx(Double finalDutiesChargesEx) {
        Double oldFinalDutiesChargesEx = this.finalDutiesChargesEx;
        this.finalDutiesChargesEx = finalDutiesChargesEx;
        changeSupport.firePropertyChange("finalDutiesChargesEx", oldFinalDutiesChargesEx, finalDutiesChargesEx);
        recomputeCostPerKgEx();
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

    public Double getInterestChargeEx() {
        return interestChargeEx;
    }

    // Counts toward getTotalCostEx like the other Ex charges, so setting it recomputes
    // costPerKgEx. It is never computed from noOfDays or interestRate.
    public void setInterestChargeEx(Double interestChargeEx) {
        Double oldInterestChargeEx = this.interestChargeEx;
        this.interestChargeEx = interestChargeEx;
        changeSupport.firePropertyChange("interestChargeEx", oldInterestChargeEx, interestChargeEx);
        recomputeCostPerKgEx();
    }

    public Double getLandedCostIn() {
        return landedCostIn;
    }

    // Stores the landed cost and reports it; no recompute reads or overwrites this value.
    public void setLandedCostIn(Double landedCostIn) {
        Double oldLandedCostIn = this.landedCostIn;
        this.landedCostIn = landedCostIn;
        changeSupport.firePropertyChange("landedCostIn", oldLandedCostIn, landedCostIn);
    }

    public Double getOtherChargesIn() {
        return otherChargesIn;
    }

    // In charge setters store the value and recompute without firing their own event. Listeners
    // bound to otherChargesIn or its siblings learn of the change only through costPerKgIn and
    // totalCostIn.
    public void setOtherChargesIn(Double otherChargesIn) {
        this.otherChargesIn = otherChargesIn;
        recomputeCostPerKgIn();
    }

    public Double getDocStampIn() {
        return docStampIn;
    }

    public void setDocStampIn(Double docStampIn) {
        this.docStampIn = docStampIn;
        recomputeCostPerKgIn();
    }

    public Double getBrokersFeeIn() {
        return brokersFeeIn;
    }

    public void setBrokersFeeIn(Double brokersFeeIn) {
        this.brokersFeeIn = brokersFeeIn;
        recomputeCostPerKgIn();
    }

    public Double getInsuranceIn() {
        return insuranceIn;
    }

    public void setInsuranceIn(Double insuranceIn) {
        this.insuranceIn = insuranceIn;
        recomputeCostPerKgIn();
    }

    public Double getNegoAmountIn() {
        return negoAmountIn;
    }

    public void setNegoAmountIn(Double negoAmountIn) {
        this.negoAmountIn = negoAmountIn;
        recomputeCostPerKgIn();
    }

    public Double getFinalDutiesChargesIn() {
        return finalDutiesChargesIn;
    }

    public void setFinalDutiesChargesIn(Double finalDutiesChargesIn) {
        this.finalDutiesChargesIn = finalDutiesChargesIn;
        recomputeCostPerKgIn();
    }

    public Double getInterestChargeIn() {
        return interestChargeIn;
    }

    public void setInterestChargeIn(Double interestChargeIn) {
        this.interestChargeIn = interestChargeIn;
        recomputeCostPerKgIn();
    }

    public Double getOpeningChargesIn() {
        return openingChargesIn;
    }

    // Last of the In charges; like the others it feeds getTotalCostIn, so costPerKgIn is refreshed
    // as soon as it is set.
    public void setOpeningChargesIn(Double openingChargesIn) {
        this.openingChargesIn = openingChargesIn;
        recomputeCostPerKgIn();
    }

}
