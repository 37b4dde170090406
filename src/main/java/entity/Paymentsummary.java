/*
 * Holds one customer payment record stored as a row of paymentsummary, linking the customer, an
 * optional bank, the preparing and approving users, and child lists of payments, payment details,
 * memos and payments that draw on it as an advance. Each scalar setter stores the value and then
 * publishes a named change through changeSupport. Some setters also clear or republish dependent
 * properties, so bound views stay in step. The totals are recomputed from the child lists on every
 * call rather than read from stored columns. getPaid and setPaid map the status character to a
 * paid flag and stamp or clear approval, and getSaveError checks required fields before the child
 * lists.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "paymentsummary")
@NamedQueries({
    @NamedQuery(name = "Paymentsummary.findAll", query = "SELECT p FROM Paymentsummary p")})
public class Paymentsummary extends BaseEntity implements Serializable {

    @Transient
    private static final long serialVersionUID = 1L;
    // Primary key of up to 15 characters; equals, hashCode, toString and getPrimarykey all rely on
    // it alone, so two new instances whose number is still null compare equal.
    @Id
    @Basic(optional = false)
    @Column(name = "PaymentNo", nullable = false, length = 15)
    private String paymentNo;
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode", nullable = false)
    @ManyToOne(optional = false)
    private Customer customerCode;
    @Basic(optional = false)
    @Column(name = "PaymentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date paymentDate;
    @Column(name = "DocumentNo")
    private String documentNo;
    // Boxed so it can hold null, but setPaymentType compares it as a char and getPaymentNoCustom
    // tests it against 'P'.
    @Basic(optional = false)
    @Column(name = "PaymentType", nullable = false)
    private Character paymentType;
    @JoinColumn(name = "BankCode", referencedColumnName = "bankCode")
    @ManyToOne
    private Bank bankCode;
    @Column(name = "CheckNo", length = 45)
    private String checkNo;
    @Column(name = "DepositDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date depositDate;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    @Basic(optional = false)
    @Column(name = "PreparedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date preparedDate;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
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
    // CascadeType.ALL makes persisting, merging or removing this summary carry through to these
    // payments; this list is joined through Payment.paymentNo, while advancePaymentList below is
    // joined through Payment.advancePaymentReference.
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "paymentNo")
    private List<Payment> paymentList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "paymentNo")
    private List<Paymentdetails> paymentdetailsList;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false)
    private String remarks;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "paymentNo")
    private List<Paymentmemo> paymentmemoList;
    // Mapped to the PaidAmount column and written only by setTotalPayment; getTotalPayment does
    // not read it but sums paymentdetailsList instead.
    @Column(name = "PaidAmount")
    private Double totalPayment;
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "advancePaymentReference")
    private List<Payment> advancePaymentList;

    // New summaries start unpaid (status 'N', which getPaid reports as false) with payment type
    // 'O'. They take the current time as payment and prepared date and the login user as preparer.
    // Every child list starts empty so the totals can iterate without null checks; create() runs
    // before these defaults are assigned.
    public Paymentsummary() {
        create();
        this.preparedBy = LoginInfo.getUser();
        this.preparedDate = new Date();
        this.paymentDate = new Date();
        this.status = 'N';
        this.paymentType = 'O';
        this.paymentdetailsList = new ArrayList<Paymentdetails>();
        this.paymentList = new ArrayList<Payment>();
        this.paymentmemoList = new ArrayList<Paymentmemo>();
        this.advancePaymentList = new ArrayList<Payment>();
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        String oldPaymentNo = this.paymentNo;
        this.paymentNo = paymentNo;
        changeSupport.firePropertyChange("paymentNo", oldPaymentNo, paymentNo);
        // The display number from getPaymentNoCustom is derived from paymentNo, so its listeners
        // are told too; the old value is passed as null because it is not kept.
        changeSupport.firePropertyChange("paymentNoCustom", null, getPaymentNoCustom());
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        Date oldPaymentDate = this.paymentDate;
        this.paymentDate = paymentDate;
        changeSupport.firePropertyChange("paymentDate", oldPaymentDate, paymentDate);
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        String oldDocumentNo = this.documentNo;
        this.documentNo = documentNo;
        changeSupport.firePropertyChange("documentNo", oldDocumentNo, documentNo);
    }

    public Character getPaymentType() {
        return paymentType;
    }

    // The new type must be non-null, since the comparison below unboxes it to a char; clearing
    // goes through the setters so each cleared field fires its own change event.
    public void setPaymentType(Character paymentType) {
        Character oldPaymentType = this.paymentType;
        this.paymentType = paymentType;
        changeSupport.firePropertyChange("paymentType", oldPaymentType, paymentType);

        // bank fields are only kept for payment type 'C'
        if (this.paymentType != 'C') {
            setBankCode(null);
            setCheckNo(null);
            setDepositDate(null);
        }

        // Republished after the clearing because type 'P' changes the displayed prefix.
        changeSupport.firePropertyChange("paymentNoCustom", null, getPaymentNoCustom());
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        String oldCheckNo = this.checkNo;
        this.checkNo = checkNo;
        changeSupport.firePropertyChange("checkNo", oldCheckNo, checkNo);
    }

    public Date getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(Date depositDate) {
        Date oldDepositDate = this.depositDate;
        this.depositDate = depositDate;
        changeSupport.firePropertyChange("depositDate", oldDepositDate, depositDate);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public Date getPreparedDate() {
        return preparedDate;
    }

    public void setPreparedDate(Date preparedDate) {
        Date oldPreparedDate = this.preparedDate;
        this.preparedDate = preparedDate;
        changeSupport.firePropertyChange("preparedDate", oldPreparedDate, preparedDate);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    // Sums the paid amount of every payment plus every memo amount, then rounds with round2.
    // Example: payments 80 and 15.5 with a memo of 4.5 give 100.0. It does not skip null lists or
    // null amounts the way getTotalPayment does.
    public Double getTotalAmount() {
        Double total = 0.0;
        for (int i = 0; i < paymentList.size(); i++) {
            total += paymentList.get(i).getPaidAmount();
        }

        for (int i = 0; i < paymentmemoList.size(); i++) {
            total += paymentmemoList.get(i).getAmount();
        }

        return round2(total);
    }

    // Same sum as getTotalAmount but over payments only, leaving memo amounts out.
    public Double getTotalAmountCustom() {
        Double total = 0.0;
        for (int i = 0; i < paymentList.size(); i++) {
            total += paymentList.get(i).getPaidAmount();
        }
        return round2(total);
    }

    // Excess of the detail total over the payment-and-memo total; zero when status is 'C' or when
    // there is no excess. Example: details of 150 against a getTotalAmount of 100 give 50.0, while
    // details of 90 give 0.0.
    public Double getAdvance() {
        Double temp = 0.0;
        if (status != 'C' && getTotalPayment() > getTotalAmount()) {
            temp = getTotalPayment() - getTotalAmount();
        }

        return round2(temp);
    }

    // Adds up the amounts in paymentdetailsList, skipping a null list and entries whose amount is
    // null, and rounds the result; the stored totalPayment field plays no part.
    public Double getTotalPayment() {
        Double total = 0.0;
        if (paymentdetailsList != null) {
            for (int i = 0; i < paymentdetailsList.size(); i++) {
                if (paymentdetailsList.get(i).getAmount() != null) {
                    total += paymentdetailsList.get(i).getAmount();
                }
            }
        }
        return round2(total);
    }

    public void setTotalPayment(Double totalPayment) {
        Double OldTotalPayement = this.totalPayment;
        this.totalPayment = totalPayment;
        changeSupport.firePropertyChange("totalPayment", OldTotalPayement, totalPayment);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    // Tri-state view of status: 'N' is false, 'A' is true, and any other status, such as 'C',
    // returns null.
    public Boolean getPaid() {
        if (status == 'N') {
            return false;
        } else if (status == 'A') {
            return true;
        } else {
            return null;
        }
    }

    // A null argument changes nothing and fires no event. true sets status 'A' and stamps the
    // current login user and time as approver; false returns to 'N' and clears both approval
    // fields. The old value is read before the setters run, so the final "paid" event carries the
    // real transition and follows the status and approval events.
    public void setPaid(Boolean paid) {
        Boolean oldPaid = getPaid();

        if (paid == null) {
            return;
        }

        if (paid) {
            setStatus('A');
            setApprovedBy(LoginInfo.getUser());
            setApprovedDate(new Date());
        } else {
            setStatus('N');
            setApprovedBy(null);
            setApprovedDate(null);
        }

        changeSupport.firePropertyChange("paid", oldPaid, getPaid());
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

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    // The list setters store the given reference without firing a change event, unlike the scalar
    // setters.
    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public List<Paymentdetails> getPaymentdetailsList() {
        return paymentdetailsList;
    }

    public void setPaymentdetailsList(List<Paymentdetails> paymentdetailsList) {
        this.paymentdetailsList = paymentdetailsList;
    }

    // Hash from paymentNo alone, matching equals; changing paymentNo while the object sits in a
    // hash-based collection would leave it in the wrong bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paymentNo != null ? paymentNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Paymentsummary)) {
            return false;
        }
        Paymentsummary other = (Paymentsummary) object;
        if ((this.paymentNo == null && other.paymentNo != null) || (this.paymentNo != null && !this.paymentNo.equals(other.paymentNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return paymentNo;
    }

    @Override
    public Object getPrimarykey() {
        return paymentNo;
    }

    // Checks run in order and the first failure's message is returned: customer, payment date,
    // document number, then the detail lines. A non-empty paymentList returns whatever
    // getSaveError gives for it, so nothing after that is checked; an empty one falls through to
    // msgNoError.
    @Override
    public String getSaveError() {
        if (customerCode == null) {
            return msgValueRequired("Customer");
        }

        if (paymentDate == null) {
            return msgValueRequired("Payment Date");
        }

        if (documentNo == null) {
            return msgValueRequired("Document No.");
        }

        if (!getSaveError(paymentdetailsList).equals(msgNoError())) {
            return getSaveError(paymentdetailsList);
        }

        if (!(paymentList.isEmpty())) {
            return getSaveError(paymentList);
        }

        return msgNoError();
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public List<Paymentmemo> getPaymentMemoList() {
        return paymentmemoList;
    }

    public void setPaymentMemoList(List<Paymentmemo> paymentmemoList) {
        this.paymentmemoList = paymentmemoList;
    }

    // For each payment, counts the linked withdrawal's total when there is one and otherwise the
    // paid amount. Example: a payment of 50 linked to a withdrawal totalling 200 plus an unlinked
    // payment of 30 gives 230. A null list gives 0, and the result is not rounded.
    public Double getTotalOriginalAmount() {
        double total = 0;
        if (paymentList != null) {
            for (int i = 0; i < paymentList.size(); i++) {
                if (paymentList.get(i).getWithdrawalNo() != null) {
                    total += paymentList.get(i).getWithdrawalNo().getTotalAmount();
                } else {
                    total += paymentList.get(i).getPaidAmount();
                }
            }
        }

        return total;
    }

    // Sums every memo amount; a null list gives 0, and unlike getTotalAmount the result is not
    // rounded.
    public Double getTotalMemoAmount() {
        double debit = 0;
        double credit = 0;

        if (paymentmemoList != null) {
            for (int i = 0; i < paymentmemoList.size(); i++) {
                debit += paymentmemoList.get(i).getAmount();
            }
        }

        return debit;
    }

    public List<Payment> getAdvancePaymentList() {
        return advancePaymentList;
    }

    public void setAdvancePaymentList(List<Payment> advancePaymentList) {
        this.advancePaymentList = advancePaymentList;
    }

    // Adds the absolute paid amount of each payment in paymentList that references an advance,
    // ignoring the rest. Example: referenced payments of -30 and 20 give 50.0.
    public Double getTotalAdvanceAmount() {
        Double temp = 0.0;
        for (Payment p : paymentList) {
            if (p.getAdvancePaymentReference() != null) {
                temp += Math.abs(p.getPaidAmount());
            }
        }

        return temp;
    }

    // Sums the absolute paid amounts of the payments whose advancePaymentReference points at this
    // summary, with no null guard on the list or rounding of the result.
    public Double getTotalUsedAmountFromAdvanceList() {
        Double temp = 0.0;
        for (Payment p : advancePaymentList) {
            temp += Math.abs(p.getPaidAmount());
        }

        return temp;
    }

    // payment type 'P' shows the number with the "PR" prefix instead of "OR"
    public String getPaymentNoCustom() {
        // A null or empty number yields an empty string rather than null, and a null paymentType
        // falls through to the plain number.
        if (this.paymentNo == null || this.paymentNo.isEmpty()) {
            return "";
        }

        if (this.paymentType != null) {
            if (this.paymentType == 'P') {
                // replace swaps every occurrence of "OR", not only a leading one; for example
                // "OR0012" becomes "PR0012".
                return this.paymentNo.replace("OR", "PR");
            }
        }

        return this.paymentNo;
    }
}
