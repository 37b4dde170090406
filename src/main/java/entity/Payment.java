/*
 * Maps one row of the payment table, which links a Paymentsummary (paymentNo) and a
 * Withdrawalsummary (withdrawalNo) with a paid amount, and may also point at another payment
 * summary through advancePaymentReference. Every setter stores its value and then reports the
 * change through the inherited changeSupport. setPaidAmount goes further: it has the linked
 * withdrawal redistribute its payments, then re-announces the withdrawal's balance and the payment
 * summary's totals so views bound to those parents refresh. Rows sort by seq, and the save check
 * re-runs the same redistribution before reporting no error.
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
import javax.persistence.Transient;

@Entity
@Table(name = "payment")
@NamedQueries({
    @NamedQuery(name = "Payment.findAll", query = "SELECT p FROM Payment p")})
public class Payment extends BaseEntity implements Serializable, Comparable {
    @Transient
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PaymentID", nullable = false)
    private Long paymentID;
    // Required link to the withdrawal this amount is applied to; setPaidAmount and getSaveError
    // both work through it.
    @JoinColumn(name = "WithdrawalNo", referencedColumnName = "WithdrawalNo", nullable = false)
    @ManyToOne(optional = false)
    private Withdrawalsummary withdrawalNo;
    @Column(name = "PaidAmount", precision = 22)
    private double paidAmount;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Required owning payment summary, joined on its PaymentNo business key rather than a numeric
    // ID.
    @JoinColumn(name = "PaymentNo", referencedColumnName = "PaymentNo", nullable = false)
    @ManyToOne(optional = false)
    private Paymentsummary paymentNo;
    @Column(name = "Seq")
    private Integer seq;
    @Column(name = "Remarks")
    private String remarks;
    // Optional second link into Paymentsummary on the same PaymentNo column; when set,
    // getCustomSystemNo shows this summary's number instead of the billing statement number.
    @JoinColumn(name = "AdvancePaymentReference", referencedColumnName = "PaymentNo")
    @ManyToOne
    private Paymentsummary advancePaymentReference;
    

    // Runs the inherited create() hook so every new instance goes through the base entity's setup
    // before any field is set.
    public Payment() {
        create();
    }

    public Long getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(Long paymentID) {
        Long oldPaymentID = this.paymentID;
        this.paymentID = paymentID;
        changeSupport.firePropertyChange("paymentID", oldPaymentID, paymentID);
    }

    public Withdrawalsummary getWithdrawalNo() {
        return withdrawalNo;
    }

    public void setWithdrawalNo(Withdrawalsummary withdrawalNo) {
        Withdrawalsummary oldWithdrawalNo = this.withdrawalNo;
        this.withdrawalNo = withdrawalNo;
        changeSupport.firePropertyChange("withdrawalNo", oldWithdrawalNo, withdrawalNo);
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    // Order matters here: the new amount is stored first, so reassignPayments and the summary
    // totals read the updated figure.
    public void setPaidAmount(double paidAmount) {
         double oldPaidAmount = this.paidAmount;
        this.paidAmount = paidAmount;
        
        // Only a payment already tied to a withdrawal can change that withdrawal's balance, so the
        // redistribution and the balance event are skipped while withdrawalNo is null.
        if(withdrawalNo!=null){
            double oldBalance = withdrawalNo.getBalance();
            withdrawalNo.reassignPayments();
            withdrawalNo.firePropertyChange("balance", oldBalance, withdrawalNo.getBalance());
        }
        changeSupport.firePropertyChange("paidAmount", oldPaidAmount, paidAmount);
        
        // totalPayment is read after the amount change and sent with the current value; advance
        // goes out with null as its old value because its previous figure is never captured.
        if(paymentNo!=null){
            double oldTotalPayment = paymentNo.getTotalPayment();
            paymentNo.firePropertyChange("totalPayment", oldTotalPayment, paymentNo.getTotalPayment());
            paymentNo.firePropertyChange("advance", null, paymentNo.getAdvance());
        }
        
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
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
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public Paymentsummary getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(Paymentsummary paymentNo) {
        Paymentsummary oldPaymentNo = this.paymentNo;
        this.paymentNo = paymentNo;
        changeSupport.firePropertyChange("paymentNo", oldPaymentNo, paymentNo);

    }

    // Hashes on paymentID alone. This stays consistent with equals, because any two payments that
    // compare equal also share paymentID. Unsaved rows with a null ID all hash to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paymentID != null ? paymentID.hashCode() : 0);
        return hash;
    }

    // Compares paymentID, withdrawalNo and advancePaymentReference, each with null matching null.
    // For example, two unsaved payments with null IDs, the same withdrawal and no advance
    // reference count as equal even if their amounts differ.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Payment)) {
            return false;
        }
        Payment other = (Payment) object;
        if ((this.paymentID == null && other.paymentID != null) || (this.paymentID != null && !this.paymentID.equals(other.paymentID))) {
            return false;
        }
        if ((this.withdrawalNo == null && other.withdrawalNo != null) || (this.withdrawalNo != null && !this.withdrawalNo.equals(other.withdrawalNo))) {
            return false;
        }
        if ((this.advancePaymentReference == null && other.advancePaymentReference != null) || (this.advancePaymentReference != null && !this.advancePaymentReference.equals(other.advancePaymentReference))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Payment[ paymentID=" + paymentID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return paymentID;
    }

    // Redistributes the withdrawal's payments as a side effect of validation, then always returns
    // the no-error message; this check never blocks a save.
    @Override
    public String getSaveError() {
    
        if (withdrawalNo != null) {
            withdrawalNo.reassignPayments();
        }
        
       return msgNoError();
    }

    // Casts the argument to Payment, so comparing against any other type throws
    // ClassCastException. For example, seq 2 against seq 5 gives a negative result. When either
    // seq is null the result is 0, so such rows tie with everything.
    @Override
    public int compareTo(Object t) {
        Payment other = (Payment)t;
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
    
  public Paymentsummary getAdvancePaymentReference() {
        return advancePaymentReference;
    }

    public void setAdvancePaymentReference(Paymentsummary advancePaymentReference) {
        Paymentsummary oldAdvancePaymentReference = this.advancePaymentReference;
        this.advancePaymentReference = advancePaymentReference;
        changeSupport.firePropertyChange("advancePaymentReference", oldAdvancePaymentReference, advancePaymentReference);
    }
  
    // Advance payments show the referenced payment number; others show the billing statement number
    public String getCustomSystemNo() {
        if(advancePaymentReference!=null){
            return advancePaymentReference.getPaymentNo();
        }else{
                // A payment with neither an advance reference nor a withdrawal yields an empty
                // string, not null.
                return withdrawalNo==null?"":withdrawalNo.getBillingStatementtNo();
        } 
    }
}
