/*
 * Persistent detail line of a payment request: an amount and a purpose placed under one
 * Paymentrequestsummary and tied to one Purchasingsummary, with a status char, an optional
 * sequence number and audit stamps. Setters store the value and fire a property change through the
 * inherited changeSupport. setRequestAmount also pushes the change upward: it asks the purchasing
 * summary to recompute and announces a new total on the request summary. Equality and hashing
 * combine the ID with seq, while sorting uses seq and then createdDate. getSaveError requires a
 * non-negative amount and a non-empty purpose.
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
@Table(name = "paymentrequest")
@NamedQueries({
    @NamedQuery(name = "Paymentrequest.findAll", query = "SELECT p FROM Paymentrequest p")})
public class Paymentrequest extends BaseEntity implements Serializable, Comparable {

    @Transient
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PaymentRequestID", nullable = false)
    private Long paymentRequestID;
    @Column(name = "Purpose", length = 15)
    private String purpose;
    // Boxed Double, so null means the amount was not entered. getSaveError and the summary's
    // getTotalAmount both handle null separately.
    @Column(name = "RequestedAmount")
    private Double requestAmount;
    @JoinColumn(name = "PaymentRequestNo", referencedColumnName = "PaymentRequestNo", nullable = false)
    @ManyToOne(optional = false)
    private Paymentrequestsummary paymentRequestNo;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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
    @JoinColumn(name = "PurchasingNo", referencedColumnName = "PurchasingNo", nullable = false)
    @ManyToOne(optional = false)
    private Purchasingsummary purchasingNo;
    // Nullable sort key that is part of equality. When set on both lines, it orders them before
    // createdDate is consulted.
    @Column(name = "Seq")
    private Integer seq;

    // Only this constructor runs create() and sets status 'A'. The two constructors below assign
    // just the given fields and leave status as the char default.
    public Paymentrequest() {
        create();
        status = 'A';
    }

    public Paymentrequest(Long paymentRequestID) {
        this.paymentRequestID = paymentRequestID;
    }

    public Paymentrequest(Long paymentRequestID, char status, String createdID, Date createdDate) {
        this.paymentRequestID = paymentRequestID;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public Long getPaymentRequestID() {
        return paymentRequestID;
    }

    public void setPaymentRequestID(Long paymentRequestID) {
        Long oldPaymentRequestID = this.paymentRequestID;
        this.paymentRequestID = paymentRequestID;
        changeSupport.firePropertyChange("paymentRequestID", oldPaymentRequestID, paymentRequestID);
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        String oldPurpose = this.purpose;
        this.purpose = purpose;
        changeSupport.firePropertyChange("purpose", oldPurpose, purpose);
    }

    public Double getRequestAmount() {
        return requestAmount;
    }

    public void setRequestAmount(Double requestAmount) {
        Double oldRequestAmount = this.requestAmount;
        this.requestAmount = requestAmount;
        changeSupport.firePropertyChange("requestAmount", oldRequestAmount, requestAmount);
        // Both parents are refreshed after this line's own event, so their totals read the amount
        // just stored. Either link may still be null on a new line, which is why each call is
        // guarded.
        if (purchasingNo != null) {
            purchasingNo.recomputeRequestAmount();
        }
        if (paymentRequestNo != null) {
            // The old value is passed as null, so the event carries the fresh total from
            // getTotalAmount rather than a before-and-after pair.
            paymentRequestNo.firePropertyChange("totalAmount", null, paymentRequestNo.getTotalAmount());
        }
    }

    public Purchasingsummary getPurchasingNo() {
        return purchasingNo;
    }

    // Changes only this reference. Nothing on the Purchasingsummary is updated until the amount
    // setter asks it to recompute.
    public void setPurchasingNo(Purchasingsummary purchasingNo) {
        Purchasingsummary oldPurchasingNo = this.purchasingNo;
        this.purchasingNo = purchasingNo;
        changeSupport.firePropertyChange("purchasingNo", oldPurchasingNo, purchasingNo);
    }

    public Paymentrequestsummary getPaymentRequestNo() {
        return paymentRequestNo;
    }

    public void setPaymentRequestNo(Paymentrequestsummary paymentRequestNo) {
        Paymentrequestsummary oldPaymentRequestNo = this.paymentRequestNo;
        this.paymentRequestNo = paymentRequestNo;
        changeSupport.firePropertyChange("paymentRequestNo", oldPaymentRequestNo, paymentRequestNo);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    // The hash comes from the ID and seq, the same fields that equals compares.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paymentRequestID != null ? paymentRequestID.hashCode() : 0);
        // For example, ID 5 and seq 2 give 31 * 5 + 2 = 157. A null part contributes 0.
        hash = 31 * hash + (seq != null ? seq.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Paymentrequest)) {
            return false;
        }
        Paymentrequest other = (Paymentrequest) object;
        // Two null IDs pass this check, so unsaved lines are told apart only by seq. For example,
        // two new lines with seq 1 and 2 are unequal, while two with null seq are equal.
        if ((this.paymentRequestID == null && other.paymentRequestID != null) || (this.paymentRequestID != null && !this.paymentRequestID.equals(other.paymentRequestID))) {
            return false;
        }
        if ((this.seq == null && other.seq != null) || (this.seq != null && !this.seq.equals(other.seq))){
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the ID, so an unsaved line shows as "null".
        return String.valueOf(paymentRequestID);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    @Override
    public Object getPrimarykey() {
        return paymentRequestID;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and the first failure is returned. Zero passes, so 0.0 is accepted,
        // while -1.0 or null reports Request Amount.
        if (requestAmount == null || requestAmount < 0) {
            return msgValueRequired("Request Amount");
        }
        // An empty string fails just as null does. A purpose made only of spaces passes, since
        // isEmpty does not trim.
        if (purpose == null || purpose.isEmpty()) {
            return msgValueRequired("Purpose");
        }
        return msgNoError();
    }

    @Override
    public int compareTo(Object t) {
        Paymentrequest other = (Paymentrequest) t;
        int val = 0;
        // For example, seq 1 against seq 2 gives a negative result. If the seqs tie or either is
        // null, val stays 0 and createdDate decides, so both lines need a createdDate.
        if (seq != null && other.getSeq() != null) {
            val = seq.compareTo(other.getSeq());
        }
        if (val == 0) {
            val = createdDate.compareTo(other.getCreatedDate());
        }
        return val;
    }
}
