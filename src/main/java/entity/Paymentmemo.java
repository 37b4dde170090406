/*
 * Persistent record that ties one Paymentsummary to one Memo with an amount, plus creator and
 * updater stamps. Each setter stores the new value and then fires a property change with the old
 * and new values through the inherited changeSupport, so bound listeners see every edit. Identity,
 * hashing and ordering all rest on the database-generated paymentmemoID alone. That ID stays null
 * until the row is inserted, so an unsaved memo has no distinct identity.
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
@Table(name = "paymentmemo")
@NamedQueries({
    @NamedQuery(name = "Paymentmemo.findAll", query = "SELECT p FROM Paymentmemo p")})
public class Paymentmemo extends BaseEntity implements Serializable, Comparable {

    @Transient
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PaymentmemoID", nullable = false)
    private Long paymentmemoID;
    @JoinColumn(name = "PaymentNo", referencedColumnName = "PaymentNo", nullable = false)
    @ManyToOne(optional = false)
    private Paymentsummary paymentNo;
    @JoinColumn(name = "MemoNo", referencedColumnName = "MemoNo", nullable = false)
    @ManyToOne(optional = false)
    private Memo memoNo;
    // Primitive double, so an unset amount reads as 0.0 rather than null, and getSaveError does
    // not check it.
    @Column(name = "Amount", precision = 22)
    private double amount;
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

    // Calls the inherited create() before any field is set. The link fields and audit stamps stay
    // null until setters fill them.
    public Paymentmemo() {
       create();
    }

    public Long getPaymentMemoID() {
        return paymentmemoID;
    }

    public void setPaymentMemoID(Long paymentmemoID) {
        Long oldPaymentmemoID = this.paymentmemoID;
        this.paymentmemoID = paymentmemoID;
        // The event is fired under the field's spelling paymentmemoID, so listeners must use that
        // name rather than the accessor's paymentMemoID.
        changeSupport.firePropertyChange("paymentmemoID", oldPaymentmemoID, paymentmemoID);
    }

    public Paymentsummary getPaymentNo() {
        return paymentNo;
    }

    // Changes only this side of the many-to-one link. No list or total on the Paymentsummary is
    // touched here.
    public void setPaymentNo(Paymentsummary paymentNo) {
        Paymentsummary oldPaymentNo = this.paymentNo;
        this.paymentNo = paymentNo;
        changeSupport.firePropertyChange("paymentNo", oldPaymentNo, paymentNo);
    }

    public Memo getMemoNo() {
        return memoNo;
    }

    public void setMemoNo(Memo memoNo) {
        Memo oldMemoNo = this.memoNo;
        this.memoNo = memoNo;
        changeSupport.firePropertyChange("memoNo", oldMemoNo, memoNo);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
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
    public int hashCode() {
        // The hash depends only on the ID, so an unsaved memo hashes to 0 and its hash changes
        // once persistence assigns the ID.
        int hash = 0;
        hash += (paymentmemoID != null ? paymentmemoID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Any non-Paymentmemo, including null, is unequal. Two memos with null IDs count as equal,
        // because the check below fails only on a mismatch.
        if (!(object instanceof Paymentmemo)) {
            return false;
        }
        Paymentmemo other = (Paymentmemo) object;
        if ((this.paymentmemoID == null && other.paymentmemoID != null) || (this.paymentmemoID != null && !this.paymentmemoID.equals(other.paymentmemoID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Paymentmemo[ paymentmemoID=" + paymentmemoID + " ]";
    }

    // Returns the generated ID as the key, which is null before the row is inserted.
    public Object getPrimarykey() {
        return paymentmemoID;
    }

    @Override
    public String getSaveError() {
        // No fields are checked, so every Paymentmemo passes validation through msgNoError.
        return msgNoError();
    }

    // Orders by ID: for example, ID 3 against ID 7 gives a negative result. If either ID is null,
    // the two compare as 0. An argument of another type throws ClassCastException at the cast.
    public int compareTo(Object t) {
        Paymentmemo other = (Paymentmemo) t ;
        if (paymentmemoID != null && other.getPaymentMemoID()!= null) {
            return paymentmemoID.compareTo(other.getPaymentMemoID());
        }
        return 0;
    }
}
