/*
 * Maps one loan to a row of the loanledger table, keyed by a caller-assigned transaction number
 * and holding the lender, the amounts, the payment settings and the audit fields. Most setters
 * store the new value and then publish it through the inherited changeSupport, so bound listeners
 * see each edit. The balance, total payments, total interest and number of payments are not
 * stored. They are worked out again on every call by walking vouchersummaryList and each summary's
 * voucher list. The constructor runs the base create() step and then fills in the default codes,
 * so every new ledger starts with an empty summary list.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "loanledger")
@NamedQueries({@NamedQuery(name = "Loanledger.findAll", query = "SELECT l FROM Loanledger l")})

public class Loanledger extends BaseEntity implements Serializable {
    // The key has no generator, so transactionNo must be set before persisting, and equals and
    // hashCode depend on it.
    @Id
    @Basic(optional = false)
    @Column(name = "TransactionNo", nullable = false, length = 45)
    private String transactionNo;
    @Basic(optional = false)
    @Column(name = "LoanDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private java.util.Date loanDate;
    // The lender joins the Lender column to Subsidiary.SubsidiaryID. It is not marked required, so
    // it may be null.
    @JoinColumn(name = "Lender", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary lender;
    @Basic(optional = false)
    @Column(name = "AmountAvailed", nullable = false)
    private Double amountAvailed;
    @Basic(optional = false)
    @Column(name = "InterestRate", nullable = false)
    private Double interestRate;
    @Basic(optional = false)
    @Column(name = "TypeOfPayment", nullable = false)
    private char typeOfPayment;
    @Basic(optional = false)
    @Column(name = "MonthlyPayment", nullable = false)
    private Double monthlyPayment;
    @Basic(optional = false)
    @Column(name = "FirstPayment", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date firstPayment;
    @Basic(optional = false)
    @Column(name = "WithType", nullable = false)
    private char withType;
    @Basic(optional = false)
    @Column(name = "PaymentTerm", nullable = false)
    private char paymentTerm;
    @Basic(optional = false)
    @Column(name = "Remarks", nullable = false)
    private String remarks;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private java.util.Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;

    // Cascade ALL carries persist, merge and remove from the ledger to its summaries. The
    // constructor gives a new ledger an empty list so the derived getters can iterate it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "Loanledger")
    private List<Vouchersummary> vouchersummaryList;

    // The balance is transient and never stored. getBalance(Double) fills it, but getBalance()
    // recomputes its result and does not read this field.
    @Transient
    Double balance;
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    @Basic(optional = false)
    @Column(name = "LCNo", nullable = false, length = 15)
    private String lcNo;
    @Basic(optional = false)
    @Column(name = "ItemDescription", nullable = false, length = 15)
    private String itemDescription;

    public Loanledger() {
        create();
        this.typeOfPayment = 'I';
        this.withType = 'C';
        this.paymentTerm = 'F';
        this.vouchersummaryList = new ArrayList<Vouchersummary>();
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        String oldTransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        changeSupport.firePropertyChange("transactionNo", oldTransactionNo, transactionNo);
    }

    public java.util.Date getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(java.util.Date loanDate) {
        java.util.Date oldLoanDate = this.loanDate;
        this.loanDate = loanDate;
        changeSupport.firePropertyChange("loanDate", oldLoanDate, loanDate);
    }

    public Subsidiary getLender() {
        return lender;
    }

    public void setLender(Subsidiary lender) {
        Subsidiary oldLender = this.lender;
        this.lender = lender;
        changeSupport.firePropertyChange("lender", oldLender, lender);
    }

    public Double getAmountAva() {
        return amountAvailed;
    }

    // The event is fired under the name "amountAvailed", not under the accessor name, so listeners
    // must subscribe to "amountAvailed".
    public void setAmountAva(Double amountAvailed) {
        Double oldAmountAvailed = this.amountAvailed;
        this.amountAvailed = amountAvailed;
        changeSupport.firePropertyChange("amountAvailed", oldAmountAvailed, amountAvailed);
        java.lang.System.out.println("Amount Availed" + amountAvailed);
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        Double oldInterestRate = this.interestRate;
        this.interestRate = interestRate;
        changeSupport.firePropertyChange("interestRate", oldInterestRate, interestRate);

    }

    public char getTypeOfPayment() {
        return typeOfPayment;
    }

    public void setTypeOfPayment(char typeOfPayment) {
        char oldTypeOfPayment = this.typeOfPayment;
        this.typeOfPayment = typeOfPayment;
        changeSupport.firePropertyChange("typeOfPayment", oldTypeOfPayment, typeOfPayment);

    }

    public Double getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(Double monthlyPayment) {
        Double oldMonthlyPayment = this.monthlyPayment;
        this.monthlyPayment = monthlyPayment;
        changeSupport.firePropertyChange("monthlyPayment", oldMonthlyPayment, monthlyPayment);

    }

    public java.util.Date getFirstPayment() {
        return firstPayment;
    }

    public void setFirstPayment(java.util.Date firstPayment) {
        java.util.Date oldFirstPayment = this.firstPayment;
        this.firstPayment = firstPayment;
        changeSupport.firePropertyChange("firstPayment", oldFirstPayment, firstPayment);

    }

    public char getWithType() {
        return withType;
    }

    public void setWithType(char withType) {
        char oldWithType = this.withType;
        this.withType = withType;
        changeSupport.firePropertyChange("withType", oldWithType, withType);

    }

    public char getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(char paymentTerm) {
        char oldPaymentTerm = this.paymentTerm;
        this.paymentTerm = paymentTerm;
        changeSupport.firePropertyChange("paymentTerm", oldPaymentTerm, paymentTerm);

    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);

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
    public int hashCode() {
        // The hash comes from transactionNo alone, and null gives 0. Changing transactionNo while
        // the ledger sits in a hash-based collection moves it to another bucket.
        int hash = 0;
        hash += (transactionNo != null ? transactionNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Loanledger)) {
            return false;
        }
        Loanledger other = (Loanledger) object;
        // Two ledgers are equal when both numbers are null or the strings match. Every other field
        // is ignored.
        if ((this.transactionNo == null && other.transactionNo != null) || (this.transactionNo != null && !this.transactionNo.equals(other.transactionNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the bare transaction number, which may be null.
        return transactionNo;
    }

    @Override
    public Object getPrimarykey() {
        return transactionNo;
    }

    @Override
    public String getSaveError() {
        // No field check is made here, so the ledger always reports no save error.
        return msgNoError();
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // Unlike the other setters, the created and updated date setters assign the value without
        // firing a property change.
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

    public List<Vouchersummary> getVouchersuymmaryList() {
        return vouchersummaryList;
    }

    public void setVouchersuymmaryList(List<Vouchersummary> vouchersuymmaryList) {
        this.vouchersummaryList = vouchersuymmaryList;
    }

    public Double getBalance() {
        // Adds up the amounts of vouchers whose account ID is 28 or 29 across all summaries, then
        // subtracts the total from amountAvailed. For example, 100000 availed with vouchers of
        // 20000 on account 29, 5000 on account 28 and 3000 on another account gives 100000 − 25000
        // = 75000.
        Double tempTotal = 0.00;
        // Each summary needs a non-null voucher list. This includes a ledger with no amount,
        // because the loop runs before the null check.
        for (Vouchersummary vs : vouchersummaryList) {
            for (Voucher v : vs.getVoucherList()) {
                if ((v.getAccountID().getAccountID() == 29) || (v.getAccountID().getAccountID() == 28)) {
                    tempTotal = tempTotal + v.getAmount();
                }
            }
        }
        if (amountAvailed != null) {

            return amountAvailed - tempTotal;

        } else {
            // With no amount availed, the result is 0.0 whatever vouchers exist.
            return 0.0;

        }
    }

    // Sets the transient balance and fires "balance". getBalance() still recomputes its own value.
    public void getBalance(Double balance) {

        Double oldBalance = this.balance;
        this.balance = balance;
        changeSupport.firePropertyChange("balance", oldBalance, balance);

    }

    public Double getTotalPayments() {
        // Adds every voucher whose nature equals "CR", whatever its account. For example, CR 3000,
        // CR 2000 and DR 1000 give 5000. Each voucher needs a non-null nature, because equals is
        // called on it.
        Double tempTotal = 0.00;
        for (Vouchersummary vs : vouchersummaryList) {
            for (Voucher v : vs.getVoucherList()) {
                if (v.getNature().equals("CR")) {
                    tempTotal = tempTotal + v.getAmount();
                }
            }
        }
        return tempTotal;
    }

    public Double getTotalInterest() {
        // Adds only the vouchers on account ID 86. For example, two such vouchers of 1200 and 800
        // give 2000.
        Double tempTotal = 0.00;
        for (Vouchersummary vs : vouchersummaryList) {
            for (Voucher v : vs.getVoucherList()) {
                if (v.getAccountID().getAccountID() == 86) {
                    tempTotal = tempTotal + v.getAmount();
                }
            }
        }
        return tempTotal;
    }

    public Integer getNumberOfPayments() {
        // Counts summaries, not vouchers, so a summary holding several vouchers counts once. The
        // result equals the size of the list.
        Integer temp = 0;
        for (Vouchersummary vs : vouchersummaryList) {

            temp++;

        }
        return temp;
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public String getLCNo() {
        return lcNo;
    }

    public void setLCNo(String lcNo) {
        String oldLcNo = this.lcNo;
        this.lcNo = lcNo;
        changeSupport.firePropertyChange("lcNo", oldLcNo, lcNo);
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        String oldItemDescription = this.itemDescription;
        this.itemDescription = itemDescription;
        changeSupport.firePropertyChange("itemDescription", oldItemDescription, itemDescription);
    }

}
