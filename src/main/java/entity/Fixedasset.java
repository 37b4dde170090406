/*
 * A JPA entity for the fixedasset table, describing an asset taken from a voucher and depreciated
 * monthly. Setting the voucher copies its transaction date and text into start date and
 * description. Setting months then derives the monthly amount as voucher amount divided by months.
 * Changing newMonths or effectivityDate reruns recomputeNewAmount, which uses the in-memory
 * useExpense and accumDepBeg to derive a revised monthly amount. Fields marked @Transient, such as
 * assetamount, depreciation, accumulated and useExpense, are not persisted. A new instance starts
 * with status 'N' and an empty voucher-summary list.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "fixedasset")
public class Fixedasset extends BaseEntity implements Serializable {

    /**
     * No generator, so the caller assigns the ID before persisting.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "FixedAssetID")
    private String fixedAssetID;
    /**
     * The mapping allows null, but getSaveError requires a voucher, and setMonths and
     * recomputeNewAmount read its amount.
     */
    @JoinColumn(name = "TransactionID", referencedColumnName = "TransactionID")
    @ManyToOne
    private Voucher transactionID;
    @Basic(optional = false)
    @Column(name = "Description", nullable = false)
    private String description;
    @Basic(optional = false)
    @Column(name = "StartDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date startDate;
    @Basic(optional = false)
    @Column(name = "Months")
    private Integer months;
    /**
     * The per-month amount, normally derived in setMonths and always passed through round2 in
     * setAmount.
     */
    @Basic(optional = false)
    @Column(name = "Amount")
    private Double amount;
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
     * The inverse side of the voucher-summary relation; persist, merge and refresh cascade to it,
     * but remove does not.
     */
    @OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "FixedAssetID")
    private List<Vouchersummary> vouchersummaryList;
    /**
     * Not persisted; holds a rounded figure that callers set for display or calculation.
     */
    @Transient
    private Double assetamount;
    /**
     * Kept as text and held only in memory; the constructor sets it to an empty string rather than
     * null.
     */
    @Transient
    private String depreciation;
    @Transient
    private String accumulated;
    /**
     * Joined on DepreciationAccountID; its accessors are named getDepreciationaccount and
     * setDepreciationaccount.
     */
    @JoinColumn(name = "DepreciationID", referencedColumnName = "DepreciationAccountID")
    @ManyToOne
    private Depreciationaccount depreciationID;
    /**
     * When null, recomputeNewAmount treats it as 0.
     */
    @Basic(optional = false)
    @Column(name = "AccumDepBeg")
    private Double accumDepBeg;
    @Column(name = "Remarks")
    private String remarks;
    @Column(name = "NewMonths")
    private Integer newMonths;
    @Column(name = "EffectivityDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date effectivityDate;
    @Column(name = "NewDepreciationAmount")
    private Double newDepreciationAmount;
    /**
     * Held only in memory; recomputeNewAmount does nothing until this and newMonths are both set.
     */
    @Transient
    private Double useExpense;

    /**
     * The collection and display strings start non-null, so callers can add to the list or show
     * the text at once.
     */
    public Fixedasset() {
        create();
        status = 'N';
        vouchersummaryList = new ArrayList<>();
        accumulated = "";
        depreciation = "";
    }

    public String getFixedAssetID() {
        return fixedAssetID;
    }

    public void setFixedAssetID(String fixedAssetID) {
        String oldFixedAssetID = this.fixedAssetID;
        this.fixedAssetID = fixedAssetID;
        changeSupport.firePropertyChange("fixedAssetID", oldFixedAssetID, fixedAssetID);
    }

    public Voucher getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(Voucher transactionID) {
        Voucher oldTransactionID = this.transactionID;
        this.transactionID = transactionID;
        changeSupport.firePropertyChange("transactionID", oldTransactionID, transactionID);
        // Start date and description are copied only when a voucher is set; clearing it to null
        // leaves both as they were.
        if (transactionID != null) {
            setStartDate(transactionID.getTransactionNo().getTransactionDate());
            // The description joins the transaction's particulars and the voucher's explanation
            // with a CRLF line break.
            setDescription(transactionID.getTransactionNo().getParticulars() + "\r\n" + transactionID.getExplanation());
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        Date oldStartDate = this.startDate;
        this.startDate = startDate;
        changeSupport.firePropertyChange("startDate", oldStartDate, startDate);
    }

    public Integer getMonths() {
        return months;
    }

    public void setMonths(Integer months) {
        Integer oldMonths = this.months;
        this.months = months;
        changeSupport.firePropertyChange("months", oldMonths, months);
        // For example, a 1000 voucher over 3 months gives 1000 / 3 = 333.33…, which setAmount
        // rounds. Null, zero or negative months, or no voucher, leave the amount unchanged and
        // avoid dividing by zero.
        if (months != null && months > 0 && transactionID != null) {
            setAmount(((double) transactionID.getAmount()) / months);
        }
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        // Rounding comes before the old value is read, so both the field and the event carry the
        // rounded value.
        amount = round2(amount);
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Double getAssetAmount() {
        return assetamount;
    }

    public void setAssetAmount(Double assetamount) {
        assetamount = round2(assetamount);
        Double oldAssetAmount = this.assetamount;
        this.assetamount = assetamount;
        changeSupport.firePropertyChange("assetamount", oldAssetAmount, assetamount);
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
        // The audit setters in this class assign without firing property changes.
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

    public List<Vouchersummary> getVouchersummaryList() {
        return vouchersummaryList;
    }

    public void setVouchersummaryList(List<Vouchersummary> vouchersummaryList) {
        this.vouchersummaryList = vouchersummaryList;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with ID-based equals even if the ID is assigned later.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Fixedasset)) {
            return false;
        }
        Fixedasset other = (Fixedasset) object;
        // Equality is by ID alone, and two unsaved assets with null IDs compare equal.
        if ((this.fixedAssetID == null && other.fixedAssetID != null) || (this.fixedAssetID != null && !this.fixedAssetID.equals(other.fixedAssetID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return this.description;
    }

    @Override
    public Object getPrimarykey() {
        return this.fixedAssetID;
    }

    @Override
    public String getSaveError() {
        if (months == null) {
            return msgValueRequired("Months");
        } else if (months <= 0) {
            return msgValueCannotBeZero("Months");
        } else if (transactionID == null) {
            return msgValueRequired("AP #");
        } else {
            return msgNoError();
        }
    }

    public String getDepreciation() {
        return depreciation;
    }

    public void setDepreciation(String depreciation) {
        String oldDepreciation = this.depreciation;
        this.depreciation = depreciation;
        changeSupport.firePropertyChange("depreciation", oldDepreciation, depreciation);
    }

    public String getAccumulated() {
        return accumulated;
    }

    public void setAccumulated(String accumulated) {
        String oldAccumulated = this.accumulated;
        this.accumulated = accumulated;
        changeSupport.firePropertyChange("accumulated", oldAccumulated, accumulated);
    }

    public Depreciationaccount getDepreciationaccount() {
        return depreciationID;
    }

    public void setDepreciationaccount(Depreciationaccount depreciationID) {
        Depreciationaccount oldDepreciationID = this.depreciationID;
        this.depreciationID = depreciationID;
        changeSupport.firePropertyChange("depreciationID", oldDepreciationID, depreciationID);
    }

    public Double getAccumDepBeg() {
        return accumDepBeg;
    }

    public void setAccumDepBeg(Double accumDepBeg) {
        Double oldAccumDepBeg = this.accumDepBeg;
        this.accumDepBeg = accumDepBeg;
        changeSupport.firePropertyChange("accumDepBeg", oldAccumDepBeg, accumDepBeg);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Integer getNewMonths() {
        return newMonths;
    }

    public void setNewMonths(Integer newMonths) {
        Integer oldNewMonths = this.newMonths;
        this.newMonths = newMonths;
        changeSupport.firePropertyChange("newMonths", oldNewMonths, newMonths);
        // The recompute runs after the field is stored, so it sees the new month count.
        recomputeNewAmount();
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
        // The effective date is not part of the formula; setting it only reruns the recompute.
        recomputeNewAmount();
    }

    public Double getNewDepreciationAmount() {
        return newDepreciationAmount;
    }

    public void setNewDepreciationAmount(Double newDepreciationAmount) {
        Double oldNewDepreciationAmount = this.newDepreciationAmount;
        this.newDepreciationAmount = newDepreciationAmount;
        changeSupport.firePropertyChange("newDepreciationAmount", oldNewDepreciationAmount, newDepreciationAmount);
    }

    public Double getUseExpense() {
        return useExpense;
    }

    public void setUseExpense(Double useExpense) {
        Double oldUseExpense = this.useExpense;
        this.useExpense = useExpense;
        changeSupport.firePropertyChange("useExpense", oldUseExpense, useExpense);
    }

    /**
     * Computes (voucher amount − accumDepBeg − useExpense) / newMonths without rounding, unlike
     * setAmount. For example, 12000 − 3000 − 1000 = 8000 over 20 months gives 400. It reads
     * transactionID without a null check, so the voucher must be set before useExpense and
     * newMonths are both filled in.
     */
    public void recomputeNewAmount() {
        if (getUseExpense() != null && getNewMonths() != null) {
            double assetamount = transactionID.getAmount();
            double accumdepbeg = accumDepBeg != null ? accumDepBeg : 0;
            setNewDepreciationAmount((assetamount - accumdepbeg - getUseExpense()) / getNewMonths());
        }
    }
}
