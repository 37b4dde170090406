/*
 * JPA entity for one withdrawal line, which draws a released quantity from a Receiving record and
 * belongs to a Withdrawalsummary, with optional links to a return and a memo. Most setters report
 * changes through the changeSupport inherited from BaseEntity. Changing the released quantity,
 * received quantity, price or receiving triggers recomputation of the variance, line amount,
 * VAT-exclusive and VAT-inclusive amounts, and the receiving's issued quantity. recomputeAmount
 * then fires a totalAmount change on the parent summary. getSaveError checks the quantity and
 * receiving, and checks the receiving's available balance before the line is saved.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "withdrawal")
@NamedQueries({
    // Named query that loads every withdrawal row with no filter or ordering.
    @NamedQuery(name = "Withdrawal.findAll", query = "SELECT w FROM Withdrawal w")})
public class Withdrawal extends BaseEntity implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;
    // Generated by a database identity column, so it stays null until the row is inserted;
    // hashCode, equals and getPrimarykey all rely on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "WithdrawalID", nullable = false)
    private Long withdrawalID;
    // Required quantity taken from the receiving; it drives the line amount, both VAT amounts, the
    // variance and the receiving's issued quantity.
    @Basic(optional = false)
    @Column(name = "ReleasedQuantity", nullable = false)
    private Double releasedQuantity;
    @Column(name = "ReceivedQuantity", precision = 22)
    private Double receivedQuantity;
    @Column(name = "ReturnQuantity", precision = 22)
    private Double returnQuantity;
    // Set only through computeVariance as a fraction, not a percentage: released 200 and received
    // 190 give -0.05.
    @Column(name = "VariancePercent")
    private Float variancePercent;
    @Basic(optional = false)
    @Column(name = "Price", nullable = false)
    private Double price;
    @Basic(optional = false)
    @Column(name = "PaidAmount", nullable = false)
    private Double paidAmount;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    @Column(name = "Seq")
    private Integer seq;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    // Parent summary. recomputeAmount, getVat, toString and getSaveError dereference it without a
    // null check on some paths, so it must be set before those run.
    @JoinColumn(name = "WithdrawalNo", referencedColumnName = "WithdrawalNo", nullable = false)
    @ManyToOne(optional = false)
    private Withdrawalsummary withdrawalNo;
    // Source receiving; its item code, galva weight and prices feed the amount and VAT
    // computations here.
    @JoinColumn(name = "ReceivingID", referencedColumnName = "ReceivingID", nullable = false)
    @ManyToOne(optional = false)
    private Receiving receivingID;
    @JoinColumn(name = "ReturnNo", referencedColumnName = "ReturnNo")
    @ManyToOne
    private Withdrawalreturn returnNo;
    @Column(name = "Remarks", length = 100)
    private String remarks;
    @Column(name = "LotNumber", length = 100)
    private String lotNumber;
    @Column(name = "Cost", nullable = false)
    private Double cost;
    @Column(name = "Weight", nullable = false)
    private Double weight;
    @JoinColumn(name = "MemoNo", referencedColumnName = "MemoNo")
    @ManyToOne
    private Memo memoNo;
    @Column(name = "WriteOffAmount")
    private Double writeOffAmount;
    // Inverse side of the relation owned by the withdrawal field of Memosummary; it is loaded
    // lazily, and setting this list alone does not change the owning side.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "withdrawal")
    private java.util.List<Memosummary> memosummaryList;
    @Column(name = "VatExAmount")
    private Double vatExAmount;
    @Column(name = "VatInAmount")
    private Double vatInAmount;

    // Only this constructor calls create() and zeroes the return quantity and the money fields, so
    // getBalance can unbox them; the other two constructors leave these fields null.
    public Withdrawal() {
        this.create();
        returnQuantity = 0.0;
        amount = 0.0;
        paidAmount = 0.0;

        this.writeOffAmount = 0.0;
        this.vatExAmount = 0.0;
        this.vatInAmount = 0.0;
    }

    public Withdrawal(Long withdrawalID) {
        this.withdrawalID = withdrawalID;
    }

    public Withdrawal(Long withdrawalID, Double releasedQuantity, Double price, Double amount) {
        this.withdrawalID = withdrawalID;
        this.releasedQuantity = releasedQuantity;
        this.price = price;
        this.amount = amount;
    }

    public Long getWithdrawalID() {
        return withdrawalID;
    }

    public void setWithdrawalID(Long withdrawalID) {
        Long oldWithdrawalID = this.withdrawalID;
        this.withdrawalID = withdrawalID;
        changeSupport.firePropertyChange("withdrawalID", oldWithdrawalID, withdrawalID);
    }

    public java.util.List<Memosummary> getMemosummaryList() {
        return memosummaryList;
    }

    public Double getVatInAmount() {
        return vatInAmount;
    }

    public void setVatInAmount(Double vatInAmount) {
        this.vatInAmount = vatInAmount;
    }

    public void setMemosummaryList(java.util.List<Memosummary> memosummaryList) {
        this.memosummaryList = memosummaryList;
    }

    public Double getVatExAmount() {
        return vatExAmount;
    }

    public void setVatExAmount(Double vatExAmount) {
        this.vatExAmount = vatExAmount;
    }

    public Double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(Double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    public Double getReleasedQuantity() {
        return releasedQuantity;
    }

    // Order matters: the receiving recomputes its issued quantity first, then both VAT amounts,
    // and the amount last, so the summary's totalAmount event fires after every derived value is
    // current.
    public void setReleasedQuantity(Double releasedQuantity) {

        Double oldReleasedQuantity = this.releasedQuantity;
        this.releasedQuantity = releasedQuantity;
        changeSupport.firePropertyChange("releasedQuantity", oldReleasedQuantity, releasedQuantity);
        // The receiving is told to recompute because this line's released quantity counts toward
        // its issued total.
        if (receivingID != null) {
            receivingID.recomputeIssuedQuantity();
        }
        recomputeVatExAmount();
        recomputeVatInAmount();
        recomputeAmount();
    }

    public Double getReceivedQuantity() {
        return receivedQuantity;
    }

    // Received quantity only affects the variance; the following recomputeAmount call does not
    // read it.
    public void setReceivedQuantity(Double receivedQuantity) {

        Double oldReceivedQuantity = this.receivedQuantity;
        this.receivedQuantity = receivedQuantity;
        changeSupport.firePropertyChange("receivedQuantity", oldReceivedQuantity, receivedQuantity);

        computeVariance();
        recomputeAmount();
    }

    public Double getReturnQuantity() {
        return returnQuantity;
    }

    // The return quantity is not in the variance formula, but computeVariance returns 0 whenever
    // it is null, so a null here resets the variance.
    public void setReturnQuantity(Double returnQuantity) {

        Double oldReturnQuantity = this.returnQuantity;
        this.returnQuantity = returnQuantity;
        changeSupport.firePropertyChange("returnQuantity", oldReturnQuantity, returnQuantity);
        computeVariance();
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    public Float getVariancePercent() {
        return variancePercent;
    }

    public void setVariancePercent(Float variancePercent) {
        Float oldVariancePercent = this.variancePercent;
        this.variancePercent = variancePercent;
        changeSupport.firePropertyChange("variancePercent", oldVariancePercent, variancePercent);
    }

    public Double getPrice() {
        return price;
    }

    // Only the line amount depends on this price; the VAT amounts use the receiving's own prices
    // and are left unchanged.
    public void setPrice(Double price) {

        Double oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);
        recomputeAmount();
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        Double oldPaidAmount = this.paidAmount;
        this.paidAmount = paidAmount;
        changeSupport.firePropertyChange("paidAmount", oldPaidAmount, paidAmount);
    }

    // Outstanding balance, for example amount 1000, paid 600 and write-off 100 give 300. Any null
    // among the three throws NullPointerException on unboxing.
    public Double getBalance() {
        return amount - paidAmount - writeOffAmount;
    }

    public Double getAmount() {
        return amount;
    }

    // Sets the value with no further recomputation; recomputeAmount calls it, possibly twice in
    // one pass. It also prints the new amount to standard output.
    public void setAmount(Double amount) {

        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
        java.lang.System.out.println(amount);
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        Double oldCost = this.cost;
        this.cost = cost;
        changeSupport.firePropertyChange("cost", oldCost, cost);
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        Double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        String oldLotNumber = this.lotNumber;
        this.lotNumber = lotNumber;
        changeSupport.firePropertyChange("lotNumber", oldLotNumber, lotNumber);
    }

    public Withdrawalsummary getWithdrawalNo() {
        return withdrawalNo;
    }

    public void setWithdrawalNo(Withdrawalsummary withdrawalNo) {
        Withdrawalsummary oldWithdrawalNo = this.withdrawalNo;
        this.withdrawalNo = withdrawalNo;
        changeSupport.firePropertyChange("withdrawalNo", oldWithdrawalNo, withdrawalNo);
    }

    public Receiving getReceivingID() {
        return receivingID;
    }

    // The old receiving drops this line from its withdrawal list and recomputes its issued
    // quantity. The new receiving's list and issued quantity are not touched here, and the amount
    // is not recomputed; only the VAT amounts are.
    public void setReceivingID(Receiving receivingID) {

        Receiving oldReceivingID = this.receivingID;
        this.receivingID = receivingID;
        changeSupport.firePropertyChange("receivingID", oldReceivingID, receivingID);
        if (oldReceivingID != null) {
            oldReceivingID.getWithdrawalList().remove(this);
            oldReceivingID.recomputeIssuedQuantity();
        }
        if (receivingID != null) {
            recomputeVatExAmount();
            recomputeVatInAmount();
        }

    }

    public Withdrawalreturn getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(Withdrawalreturn returnNo) {
        Withdrawalreturn oldReturnNo = this.returnNo;
        this.returnNo = returnNo;
        changeSupport.firePropertyChange("returnNo", oldReturnNo, returnNo);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (withdrawalID != null ? withdrawalID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Withdrawal)) {
            return false;
        }
        Withdrawal other = (Withdrawal) object;
        if ((this.withdrawalID == null && other.withdrawalID != null) || (this.withdrawalID != null && !this.withdrawalID.equals(other.withdrawalID))) {
            return false;
        }
        if ((this.receivingID == null && other.receivingID != null) || (this.receivingID != null && !this.receivingID.equals(other.receivingID))) {
            return false;
        }
        if ((this.withdrawalNo == null && other.withdrawalNo != null) || (this.withdrawalNo != null && !this.withdrawalNo.equals(other.withdrawalNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return withdrawalNo.toString();
    }

    // Derives the line amount from the receiving's item type, and does nothing when the receiving
    // or its item code is missing. Either way, the summary is then told its total may have
    // changed. Example with price 50, galva weight 12.5 and released 3: a weight-priced item gives
    // 625, a lump-sum item gives 50, and a CHARGES item gives 150.
    public void recomputeAmount() {

        if (receivingID != null && receivingID.getItemCode() != null) {
            // Precondition: withdrawalNo must be set whenever receivingID has an item code,
            // because it is read here without a null check; a summary with no type yet counts as
            // not 'D'. For type 'D' the weight-based amount is set first and then replaced for
            // CHARGES items, so setAmount may run twice.
            if (withdrawalNo.getType() != null && withdrawalNo.getType() == 'D') {

                if (price != null && receivingID.getGalvaWeight() != null) {

                    setAmount(receivingID.getGalvaWeight() * price);
                } else {
                    setAmount(0.0);
                }
                
                 // For type 'D', CHARGES items replace the weight-based amount just set with
                 // released quantity times price.
                 if ("CHARGES".equals(receivingID.getItemCode().getItemGroupCode().getItemGroupCode())) {
                if (releasedQuantity != null && price != null) {

                    setAmount(releasedQuantity * price);
                } else {
                    setAmount(0.0);
                }
            }
                
            } else {

                // For other types, the checks run in a fixed order: CHARGES by quantity, then lump
                // sum as a flat price, then price times galva weight. An item group or item code
                // without a group would throw here.
                if ("CHARGES".equals(receivingID.getItemCode().getItemGroupCode().getItemGroupCode())) {
                    if (releasedQuantity != null && price != null) {

                        setAmount(releasedQuantity * price);
                    } else {
                        setAmount(0.0);
                    }
                } else if (price != null && receivingID.getGalvaWeight() != null && receivingID.getItemCode().isLumpSum()) {
                    setAmount(price);
                } else if (price != null && receivingID.getGalvaWeight() != null && !receivingID.getItemCode().isLumpSum() ) {

                    setAmount(receivingID.getGalvaWeight() * price);
                } else {

                    // Fallback when the price or weight is missing. A null price or released
                    // quantity counts as 0.00.
                    setAmount((releasedQuantity == null ? 0.00 : releasedQuantity) * (price == null ? 0.00 : price));
                }

            }
        }

        // Both the old and new totals are read from the summary after this line's amount has
        // already been updated.
        if (withdrawalNo != null) {
            Double oldTotalAmount = null;
            oldTotalAmount = withdrawalNo.getTotalAmount();

            withdrawalNo.firePropertyChange("totalAmount",
                    oldTotalAmount, withdrawalNo.getTotalAmount());
        }
    }

    // Variance is (received - released) / released. A released quantity of 0 does not throw,
    // because double division yields Infinity or NaN.
    private void computeVariance() {

        if (releasedQuantity != null && returnQuantity != null && receivedQuantity != null) {
            setVariancePercent((float) ((receivedQuantity - releasedQuantity) / releasedQuantity));
        } else {
            setVariancePercent(0F);
        }

    }

    @Override
    public Object getPrimarykey() {
        return withdrawalID;
    }

    @Override
    public String getSaveError() {
        // The missing-quantity label depends on the summary type: 'S' reports Cut Quantity. The
        // summary must be set, because it is read without a null check here.
        if (releasedQuantity == null) {
            if (getWithdrawalNo().getType() != null && getWithdrawalNo().getType()
                    .equals('S')) {
                return msgValueRequired("Cut Quantity");
            } else {
                return msgValueRequired("Released Quantity");
            }
        } else if (receivingID == null) {
            return msgValueRequired("Source Meat");
        } else {
            // Recomputes the receiving's issued quantity so that its available balance includes
            // this line's released quantity before the check. This is a side effect of validation.
            receivingID.recomputeIssuedQuantity();
            if (receivingID.getAvailable() < 0) {
                return "Cannot deliver more than RR available balance.";
            }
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

    // Always returns an empty string.
    public String getReceipts() {
        return "";

    }

    @Override
    public int compareTo(Object t) {
        Withdrawal other = (Withdrawal) t;
        if (seq != null && other.getSeq() != null) {
            return seq.compareTo(other.getSeq());
        }
        return 0;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public Memo getMemoNo() {
        return memoNo;
    }

    public void setMemoNo(Memo memoNo) {
        Memo oldMemoNo = this.memoNo;
        this.memoNo = memoNo;
        changeSupport.firePropertyChange("memoNo", oldMemoNo, memoNo);
    }

    // For tax type 'V', the 12% VAT is extracted from a VAT-inclusive amount: 1120 / 1.12 * 0.12 =
    // 120. Every other tax type gives 0.
    public double getVat() {
        double tempVat = 0.0;
        if (withdrawalNo.getCustomerCode().getTaxType() == 'V') {
            tempVat = getAmount() / 1.12 * .12;
        }
        return tempVat;
    }

    // Returns the amount net of VAT, so 1120 with tax type 'V' gives 1000.
    public double getAmountWithVat() {
        return getAmount() - getVat();
    }

    // Sets the receiving's VAT-exclusive price times the released quantity. If any input is null,
    // the previous value is left unchanged.
    public void recomputeVatExAmount() {

        if (receivingID != null && receivingID.getVatExPrice() != null && releasedQuantity != null) {

            setVatExAmount(receivingID.getVatExPrice() * releasedQuantity);
        }

    }
    
    // Same as above, using the receiving's price. If any input is null, the previous VAT-inclusive
    // amount is kept.
    public void recomputeVatInAmount() {

        if (receivingID != null && receivingID.getPrice() != null && releasedQuantity != null) {

            setVatInAmount(receivingID.getPrice() * releasedQuantity);
        }

    }

}
