/*
 * Persists one memo summary line as a JPA entity in the memosummary table. Each line holds
 * quantities, price, amounts and adjustment figures, linked to a withdrawal summary, a withdrawal,
 * an optional return, a memo and an item. Setters fire bound property changes through the
 * inherited changeSupport, then cascade recalculations: setting the item sets the price, setting
 * price or quantity recomputes amount as quantity times price, and each amount change makes the
 * linked withdrawal's summary reassign payments. The released, received and return quantity
 * setters refresh the variance, and the adjustment setters refresh the adjustment amount from the
 * memo type and the withdrawal's receiving record.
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
@Table(name = "memosummary")
@NamedQueries({
    @NamedQuery(name = "Memosummary.findAll", query = "SELECT m FROM Memosummary m")
})

public class Memosummary extends BaseEntity implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "MemosummaryID", nullable = false)
    private Long memosummaryID;
    @Basic(optional = false)
    @Column(name = "ReleasedQuantity", nullable = false)
    private Double releasedQuantity;
    @Column(name = "ReceivedQuantity", precision = 22)
    private Double receivedQuantity;
    @Column(name = "ReturnQuantity", precision = 22)
    private Double returnQuantity;
    // Holds a ratio rather than a value times 100, because computeVariance stores (received −
    // released) / released; released 100 with received 95 gives -0.05.
    @Column(name = "VariancePercent")
    private Float variancePercent;
    
    @Basic(optional = false)
    @Column(name = "Price", nullable = false)
    private Double price;
    @Basic(optional = false)
    @Column(name = "PaidAmount", nullable = false)
    private Double paidAmount;
    // Derived by recomputeAmount as quantity times price whenever either one is set, though
    // setAmount is public and can also overwrite it directly.
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    @Column(name = "Seq")
    private Integer seq;
   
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
    // Two separate links to withdrawal data: withdrawalNo joins a Withdrawalsummary by withdrawal
    // number, while withdrawal joins by id. setAmount reaches reassignPayments through
    // withdrawal.getWithdrawalNo(), not through this field.
    @JoinColumn(name = "WithdrawalNo", referencedColumnName = "WithdrawalNo", nullable = false)
    @ManyToOne(optional = false)
    private Withdrawalsummary withdrawalNo;
    @JoinColumn(name = "WithdrawalID", referencedColumnName = "WithdrawalID", nullable = false)
    @ManyToOne(optional = false)
    private Withdrawal withdrawal;
    @JoinColumn(name = "ReturnNo", referencedColumnName = "ReturnNo")
    @ManyToOne
    private Withdrawalreturn returnNo;
    @Column(name = "Remarks", length = 100)
    private String remarks;
    @JoinColumn(name = "MemoNo", referencedColumnName = "MemoNo")
    @ManyToOne
    private Memo memoNo;
    @Column(name = "AdjustmentGalvaWeight", precision = 22)
    private Double adjustmentGalvaWeight;
    @Column(name = "AdjustmentAmount", precision = 22)
    private Double adjustmentAmount;
    @Column(name = "AdjustmentUnitCost", precision = 22)
    private Double adjustmentUnitCost;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode")
    @ManyToOne
    private Item itemCode;
    // Feeds the amount formula; receivedQuantity does not take part in it.
    @Basic(optional = false)
    @Column(name = "Quantity", nullable = false)
    private Double quantity;

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    /**
     * @return the quantity
     */
    public Double getQuantity() {
        return quantity;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(Double quantity) {
        Double oldQuantity = this.quantity;
        this.quantity = quantity;
        // The quantity event fires before recomputeAmount, so listeners see the new quantity first
        // and then a separate amount event.
        changeSupport.firePropertyChange("quantity", oldQuantity, quantity);
        recomputeAmount();
    }
    @Column(name = "Description")
    private String description;

    // Starts a new line with returnQuantity, amount and paidAmount at zero so getBalance has
    // non-null operands. These fields are assigned directly, bypassing the setters, so no events
    // or recalculation run here.
    public Memosummary() {
        create();
        returnQuantity = 0d;
        amount=0d;
        paidAmount=0d;
    }

    // The value passed as withdrawalID becomes memosummaryID. Neither this constructor nor the
    // next calls create(), and paidAmount stays null, so getBalance throws NullPointerException on
    // unboxing until paidAmount is set.
    public Memosummary(Long withdrawalID) {
        this.memosummaryID = withdrawalID;
    }

    public Memosummary(Long withdrawalID, Double releasedQuantity, Double price, Double amount) {
        this.memosummaryID = withdrawalID;
        this.releasedQuantity = releasedQuantity;
        this.price = price;
        this.amount = amount;
    }

    // Reads and writes memosummaryID under the withdrawalID name, and the setter fires its event
    // as "withdrawalID".
    public Long getWithdrawalID() {
        return memosummaryID;
    }

    public void setWithdrawalID(Long withdrawalID) {
        Long oldWithdrawalID = this.memosummaryID;
        this.memosummaryID = withdrawalID;
        changeSupport.firePropertyChange("withdrawalID", oldWithdrawalID, withdrawalID);
    }

    public Double getReleasedQuantity() {
        return releasedQuantity;
    }

    public void setReleasedQuantity(Double releasedQuantity) {
        Double oldReleasedQuantity = this.releasedQuantity;
        this.releasedQuantity = releasedQuantity;
        changeSupport.firePropertyChange("releasedQuantity", oldReleasedQuantity, releasedQuantity);
        // Refreshes only the variance; amount does not depend on released quantity.
        computeVariance();
    }

    public Double getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(Double receivedQuantity) {
        Double oldReceivedQuantity = this.receivedQuantity;
        this.receivedQuantity = receivedQuantity;
        changeSupport.firePropertyChange("receivedQuantity", oldReceivedQuantity, receivedQuantity);
        computeVariance();
        // recomputeAmount reads quantity and price, so this call changes amount only if those
        // differ from when amount was last set.
        recomputeAmount();
    }

    public Double getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(Double returnQuantity) {
        Double oldReturnQuantity = this.returnQuantity;
        this.returnQuantity = returnQuantity;
        changeSupport.firePropertyChange("returnQuantity", oldReturnQuantity, returnQuantity);
        // Return quantity must be non-null for computeVariance to compute a ratio, even though the
        // formula does not use it.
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

    public Double getBalance() {
        // Unboxes both fields; amount 100.0 and paid 40.0 give 60.0.
        return amount-paidAmount;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
        // When the line is attached to a withdrawal, every amount change makes that withdrawal's
        // summary reassign payments, including changes made by recomputeAmount. In that case
        // withdrawal.getWithdrawalNo() must be non-null.
        if (withdrawal != null) {
            withdrawal.getWithdrawalNo().reassignPayments();
        }
    }

    public Withdrawalsummary getWithdrawalNo() {
        return withdrawalNo;
    }

    public void setWithdrawalNo(Withdrawalsummary withdrawalNo) {
        Withdrawalsummary oldWithdrawalNo = this.withdrawalNo;
        this.withdrawalNo = withdrawalNo;
        changeSupport.firePropertyChange("withdrawalNo", oldWithdrawalNo, withdrawalNo);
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
        // Hashes on the id alone, so every unsaved line with a null id hashes to 0.
        hash += (memosummaryID != null ? memosummaryID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Memosummary)) {
            return false;
        }
        Memosummary other = (Memosummary) object;
        // Two lines whose ids are both null count as equal, so unsaved lines collide in sets keyed
        // on equals.
        if ((this.memosummaryID == null && other.memosummaryID != null) || (this.memosummaryID != null && !this.memosummaryID.equals(other.memosummaryID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the linked withdrawal's text when one is attached.
        if(withdrawal!=null){
            return withdrawal.toString();
        }
        return "Entity Memosummary";
    }

    // Sets amount through setAmount, for example quantity 4 times price 2.5 gives 10.0, so the
    // change event and payment reassignment follow. If either factor is null, the old amount is
    // kept.
    public void recomputeAmount() {
        double tempTotal = 0;
        if (price != null && quantity != null) {
            setAmount(quantity * price);
        }
    }

    private void computeVariance() {
        // With all three quantities present, received 110 and released 100 give 0.1. If any of
        // them is null the variance resets to 0. A released quantity of 0 makes the double
        // division give Infinity or NaN, which the float cast keeps.
        if (releasedQuantity!=null && returnQuantity!=null && receivedQuantity != null) {
            setVariancePercent((float) ((receivedQuantity - releasedQuantity) / releasedQuantity));
        }else{
            setVariancePercent(0f);
        }
    }


    @Override
    public Object getPrimarykey() {
        return memosummaryID;
    }

    @Override
    public String getSaveError() {
        // Released quantity is checked before price, so only the first missing value is reported.
        if(releasedQuantity==null){
            // For a withdrawal summary whose type equals 'S', the missing value is named "Cut
            // Quantity". This path dereferences getWithdrawalNo(), which must therefore be set.
            if(getWithdrawalNo().getType()!=null&&getWithdrawalNo().getType().equals('S')){
                return msgValueRequired("Cut Quantity");
            }
            return msgValueRequired("Released Quantity");
        }else if(price==null){
            return msgValueRequired("Price");
        }else{
            return msgNoError();
        }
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

    public String getReceipts() {
        return "";
    }

    @Override
    public int compareTo(Object t) {
        Memosummary them = (Memosummary)t;
        // Orders lines by seq. If either seq is null the pair counts as equal, so sorting leaves
        // such lines in their existing relative order.
        if (seq!=null && them.getSeq()!=null) {
            return seq.compareTo(them.getSeq());
        } else {
            return 0;
        }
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

    public Withdrawal getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(Withdrawal withdrawal) {
        Withdrawal oldWithdrawal = this.withdrawal;
        this.withdrawal = withdrawal;
        changeSupport.firePropertyChange("withdrawal", oldWithdrawal, withdrawal);
    }

    public Double getAdjustmentGalvaWeight() {
        return adjustmentGalvaWeight;
    }

    public void setAdjustmentGalvaWeight(Double adjustmentGalvaWeight) {
        Double oldAdjustmentGalvaWeight = this.adjustmentGalvaWeight;
        this.adjustmentGalvaWeight = adjustmentGalvaWeight;
        changeSupport.firePropertyChange("adjustmentGalvaWeight", oldAdjustmentGalvaWeight, adjustmentGalvaWeight);
        recomputeAdjustmentAmount();
    }

    public Double getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public void setAdjustmentAmount(Double adjustmentAmount) {
        Double oldAdjustmentAmount = this.adjustmentAmount;
        this.adjustmentAmount = adjustmentAmount;
        changeSupport.firePropertyChange("adjustmentAmount", oldAdjustmentAmount, adjustmentAmount);
    }

    public Double getAdjustmentUnitCost() {
        return adjustmentUnitCost;
    }

    public void setAdjustmentUnitCost(Double adjustmentUnitCost) {
        Double oldAdjustmentUnitCost = this.adjustmentUnitCost;
        this.adjustmentUnitCost = adjustmentUnitCost;
        changeSupport.firePropertyChange("adjustmentUnitCost", oldAdjustmentUnitCost, adjustmentUnitCost);
        recomputeAdjustmentAmount();
    }

    public void recomputeAdjustmentAmount() {
        // memoNo must be non-null here. A memo type of 'O' forces the adjustment amount to 0; any
        // other type chooses a formula from whichever adjustment inputs are set.
        if (memoNo.getType()!='O') {
            // Unit cost without a weight falls back to the receiving record's galva weight; weight
            // 12.0 at cost 3.0 gives 36.0.
            if (adjustmentUnitCost != null && adjustmentGalvaWeight == null) {
                setAdjustmentAmount(withdrawal.getReceivingID().getGalvaWeight() * getAdjustmentUnitCost());
            } else if (adjustmentUnitCost != null && adjustmentGalvaWeight != null) {
                setAdjustmentAmount(getAdjustmentGalvaWeight() * getAdjustmentUnitCost());
            } else if (adjustmentGalvaWeight != null) {
                setAdjustmentAmount(getAdjustmentGalvaWeight() * withdrawal.getReceivingID().getPrice());
            }
        }else{
            setAdjustmentAmount(0d);
        }
    }

    public Item getItemCode() {
        return itemCode;
    }

    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
         // A non-null item copies its selling price through setPrice, which then recomputes the
         // amount and can reassign payments. Clearing the item keeps the current price.
         if(itemCode!=null)
            
            {
              setPrice(itemCode.getSellingPrice());  
            }
    }

}
