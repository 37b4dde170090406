/*
 * JPA entity for one line of a transaction, mapped to the voucher table and owned by a
 * Vouchersummary parent through transactionNo. Most setters fire bound-property events through
 * changeSupport, inherited from BaseEntity, so that listeners can refresh. Several setters also
 * push changes outward. Setting an Account or Subsidiary refreshes its transient display string.
 * Changing nature, amount or cleared makes the parent summary recompute or re-announce its totals,
 * and setTransactionNo keeps the parent's voucher list matched to this link. A voucher can point
 * at another voucher through referenceID, taking its account and text and the opposite nature, and
 * voucherList holds the inverse of that link.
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
import javax.persistence.Transient;

@Entity
@Table(name = "voucher")
@NamedQueries({
    // The findAll query loads every voucher row with no ordering; compareTo can order the results
    // by seq.
    @NamedQuery(name = "Voucher.findAll", query = "SELECT v FROM Voucher v")})
public class Voucher extends BaseEntity implements Serializable, Comparable {
    // The database identity column assigns the key, so it stays null until the voucher is
    // persisted; equals and compareTo both have to handle that null.
    @Id
    @Basic(optional = false)
    @Column(name = "TransactionID")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer transactionID;
    @JoinColumn(name = "AccountID", referencedColumnName = "AccountID")
    @ManyToOne
    private Account accountID;
    // A self-reference to another voucher's TransactionID; voucherList on the referenced voucher
    // is the inverse side of this link.
    @JoinColumn(name = "ReferenceID", referencedColumnName = "TransactionID")
    @ManyToOne
    private Voucher referenceID;
    
    
    
    /* Parent Entity for this entity. */
    @JoinColumn(name = "TransactionNo", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Vouchersummary transactionNo;
    
    
    
    // After setNature upper-cases it, only "DR" or "CR" drive any logic; any other non-null value
    // counts as neither inflow nor outflow.
    @Basic(optional = false)
    @Column(name = "Nature", nullable = false)
    private String nature;
    @Basic(optional = false)
    @Column(name = "Amount")
    private Double amount;

    @Basic(optional = false)
    @Column(name = "DueDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dueDate;
    
    
    @Basic(optional = false)
    @Column(name = "Reference", length = 100)
    private String reference;
    @Basic(optional = false)
    @Column(name = "Explanation", length = 250)
    private String explanation;
    // The constructor sets this to 'A'; no other status value is set anywhere in this class.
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
    // Not stored; setAccountID fills it from Account.toString for display.
    @Transient
    private String account;
    @Transient
    private String subsidiary;
    // Vouchers whose referenceID points here; cascades persist, merge and refresh, but not remove.
    // getBalance sums their amounts.
    @OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "referenceID")
    private List<Voucher> voucherList;
    @JoinColumn(name = "ExpenseType", referencedColumnName = "ExpenseTypeID")
    @ManyToOne
    private Expensetype expenseType;
    @Transient
    private String expense;
    @JoinColumn(name = "SubsidiaryID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary subsidiaryID;
    // Orders vouchers in compareTo and takes part in equals together with transactionID.
    @Column(name = "Seq")
    private Integer seq;
    @Basic(optional = false)
    @Column(name = "TransactionReference")
    private String transactionReference;
    @JoinColumn(name = "BankReconReference", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Vouchersummary bankReconReference;
    // Propagates along the referenceID chain whenever it is set; see setCleared.
    @Basic(optional = false)
    @Column(name = "Cleared")
    private Boolean cleared;
    @JoinColumn(name = "VatID", referencedColumnName = "VatID")
    @ManyToOne
    private Vat vatID;
    @JoinColumn(name = "WTaxID", referencedColumnName = "WTaxID")
    @ManyToOne
    private WitholdingTax wTaxID;
    @JoinColumn(name = "PaymentDetailsID", referencedColumnName = "PaymentDetailsID")
    @ManyToOne
    private Paymentdetails paymentDetailsID;
    
    // These transient strings are set only through their own setters; setVatID and setwTaxID do
    // not fill them.
    @Transient
    private String vat;
    @Transient
    private String witholdingtax;

    // create() from BaseEntity runs first, then the defaults; the empty list means getBalance can
    // loop over it on a new voucher.
    public Voucher() {
        create();
        status = 'A';
        voucherList = new ArrayList();
        cleared = false;
    }

    public Integer getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(Integer transactionID) {
        Integer oldtransactionID = this.transactionID;
        this.transactionID = transactionID;
        changeSupport.firePropertyChange("transactionID",oldtransactionID,transactionID);
    }
    
    public String getAccount() {
        return account;
    }
    
    
    
    public Date getDueDate() {
        return dueDate;
    }
    
    

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setAccount(String account) {
        String oldAccount = this.account;
        this.account = account;
        changeSupport.firePropertyChange("account",oldAccount, account);
    }

    public Account getAccountID() {
        return accountID;
    }

    // The display string is updated before the entity link, so "account" listeners fire before
    // "accountID" listeners; a null Account clears the string.
    public void setAccountID(Account accountID) {
        if (accountID != null) {
            this.setAccount(accountID.toString());
        } else {
            this.setAccount(null);
        }
        Account oldAccountID = this.accountID;
        this.accountID = accountID;
        changeSupport.firePropertyChange("accountID", oldAccountID, accountID);
    }

    public Paymentdetails getPaymentDetailsID() {
        return paymentDetailsID;
    }

    public void setPaymentDetailsID(Paymentdetails paymentDetailsID) {
        this.paymentDetailsID = paymentDetailsID;
    }

    

    public String getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(String subsidiary) {
        String oldSubsidiary = this.subsidiary;
        this.subsidiary = subsidiary;
        changeSupport.firePropertyChange("subsidiary", oldSubsidiary, this.getSubsidiary());
    }
    
    

    public Voucher getReferenceID() {
        return referenceID;
    }

    
    
    // A non-null reference copies its account, takes its reference from the referenced voucher's
    // summary transaction number and its explanation from that summary's document number. It also
    // flips the nature, so a referenced "CR" gives "DR" and any other non-null nature gives "CR".
    // The referenced voucher must already have a summary. A null argument clears only the link and
    // keeps the values copied earlier.
    public void setReferenceID(Voucher referenceID) {
        if(referenceID != null){
             this.setAccountID(referenceID.getAccountID());
             this.setReference(referenceID.getTransactionNo().getTransactionNo());
             this.setExplanation(referenceID.getTransactionNo().getDocumentNo());
             // When the referenced voucher has no nature, this voucher keeps its own. Because
             // setNature runs, an attached summary also recomputes its totals.
             if (referenceID.getNature() != null) {
                if (referenceID.getNature().equals("CR")) {
                    this.setNature("DR");
                }else{
                    this.setNature("CR");
                }
            }
        }
        // The link is stored only after the copied fields, so those field events fire before the
        // "referenceID" event.
        Voucher oldReferenceID = this.referenceID;
        this.referenceID = referenceID;
        changeSupport.firePropertyChange("referenceID", oldReferenceID, referenceID);
    }

    public Vouchersummary getTransactionNo() {
        return transactionNo;
    }

    // Detaches from the old summary's list before attaching to the new one. Calling this again
    // with the same summary removes the voucher and adds it back, so it never appears twice.
    // Passing null only detaches it.
    public void setTransactionNo(Vouchersummary transactionNo) {
        if (this.transactionNo != null) {
            // By identity, since unsaved vouchers without seq are equal to each other.
            this.transactionNo.getVoucherList().removeIf(v -> v == this);
        }
        Vouchersummary oldTransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        changeSupport.firePropertyChange("transactionNo",oldTransactionNo,transactionNo);
        // The event above fires before the voucher joins the new list, so listeners see the new
        // summary before its list contains this voucher.
        if (transactionNo != null) {
            transactionNo.getVoucherList().add(this);
        }
    }

    public String getNature() {
        return nature;
    }

    // The value is upper-cased, so "dr" is stored as "DR" and matches the exact comparisons in
    // getInflowAmount and getOutflowAmount. The summary's debit and credit totals are recomputed
    // because they depend on this nature.
    public void setNature(String nature) {
        if(nature!=null){
            nature = nature.toUpperCase();
        }
        
        String oldNature = this.nature;
        this.nature = nature;
        changeSupport.firePropertyChange("nature", oldNature,this.nature);
        // A detached voucher has no totals to recompute. An attached one makes its summary
        // recompute both sides, because a change from "DR" to "CR" moves the amount from one total
        // to the other.
        if (transactionNo != null) {
                transactionNo.recomputeTotalDRAmount();
                transactionNo.recomputeTotalCRAmount();
            }
    }

    public Double getAmount() {
        return amount;
    }

    // The amount is rounded with the inherited round2 before it is stored and announced. A null
    // amount skips rounding and is stored as null.
    public void setAmount(Double amount) {
        if(amount != null){
            amount = round2(amount);
        }
        Double oldTotalDRAmount = null;
        Double oldTotalCRAmount = null;
        Double oldTotalAmount = null;
        
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount",oldAmount,amount);
        // Only an attached voucher notifies its summary. The total's old value is not tracked, so
        // null is passed as the old value with the summary's current total as the new one.
        if (transactionNo != null) {
            transactionNo.firePropertyChange("totalAmount", oldTotalAmount, transactionNo.getTotalAmount());
            transactionNo.recomputeTotalDRAmount();
            transactionNo.recomputeTotalCRAmount();
        }
        
        
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        String oldExplanation = this.explanation;
        this.explanation = explanation;
        changeSupport.firePropertyChange("explanation",oldExplanation,explanation);
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        String oldReference = this.reference;
        this.reference = reference;
        changeSupport.firePropertyChange("reference", oldReference, reference);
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

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        String oldVat = this.vat;
        this.vat = vat;
        changeSupport.firePropertyChange("vat",oldVat,vat);
    }

    public Vat getVatID() {
        return vatID;
    }

    public String getWitholdingtax() {
        return witholdingtax;
    }

    public void setWitholdingtax(String witholdingtax) {
        String oldWitholdingtax = this.witholdingtax;
        this.witholdingtax = witholdingtax;
        changeSupport.firePropertyChange("witholdingtax",oldWitholdingtax,witholdingtax);
    }

    
    public void setVatID(Vat vatID) {
        Vat oldVatID = this.vatID;
        this.vatID = vatID;
        changeSupport.firePropertyChange("vatID",oldVatID,vatID);
    }

    public WitholdingTax getwTaxID() {
        return wTaxID;
    }

    public void setwTaxID(WitholdingTax wTaxID) {
        WitholdingTax oldWTaxID = this.wTaxID;
        this.wTaxID = wTaxID;
        changeSupport.firePropertyChange("wTaxID",oldWTaxID,wTaxID);
    }

    
    
    
    // Every voucher hashes to 0. This stays consistent with equals however transactionID and seq
    // change, such as when the key arrives on persist, at the cost of every voucher landing in one
    // hash bucket.
    @Override
    public int hashCode() {
        return 0;
    }
    
    // Shows the parent summary's transaction number, so every line of one summary prints the same
    // text; it needs transactionNo to be set.
    @Override
    public String toString() {
        return transactionNo.getTransactionNo();
    }
    
    // Returns the parent summary rather than transactionID, so all lines of one summary report the
    // same key.
    @Override
    public Object getPrimarykey() {
        return transactionNo;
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

    // Amount is the only field checked here; any other missing value is left to the database
    // constraints.
    @Override
    public String getSaveError() {
        if (amount == null) {
            return msgValueRequired("Amount");
        }
        return msgNoError();
    }

    // Orders by seq: seq 2 against seq 5 gives a negative result. If either seq is null the result
    // is 0, so unsequenced vouchers tie with everything, and the cast fails for any argument that
    // is not a Voucher.
    @Override
    public int compareTo(Object o) {
        Voucher other = (Voucher) o;
        int val = 0;
        if (this.seq !=null && other.getSeq() != null) {
            val = this.seq.compareTo(other.getSeq());
        }
        return val;
    }
    
     public Expensetype getExpensetype() {
        return expenseType;
    }

    public void setExpensetype(Expensetype expenseType) {
        Expensetype oldExpenseType = this.expenseType;
        this.expenseType = expenseType;
        changeSupport.firePropertyChange("expenseType",oldExpenseType,expenseType);
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        String oldExpense = this.expense;
        this.expense = expense;
        changeSupport.firePropertyChange("expense",oldExpense,expense);
    }

    public Subsidiary getSubsidiaryID() {
        return subsidiaryID;
    }

    public void setSubsidiaryID(Subsidiary subsidiaryID) {
        if (subsidiaryID != null) {
            this.setSubsidiary( subsidiaryID.toString());
        } else {
            this.setSubsidiary( null);
        }
        Subsidiary oldSubsidiaryID = this.subsidiaryID;
        this.subsidiaryID = subsidiaryID;
        changeSupport.firePropertyChange("subsidiaryID",oldSubsidiaryID,subsidiaryID);
    }

    
    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq",oldSeq,seq);
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        String oldTransactionReference = this.transactionReference;
        this.transactionReference = transactionReference;
        changeSupport.firePropertyChange("transactionReference",oldTransactionReference,transactionReference);
    }
    
    // Adds up the amounts of the vouchers that reference this one, whatever their nature. An empty
    // list gives 0.0, and two referencing vouchers of 100.00 and 50.25 give 150.25.
    public Double getBalance(){
        Double temp = 0.0d;
        for (Voucher v : this.voucherList) {
            temp = temp + v.getAmount();
        }
        return temp;
    }

    public Vouchersummary getBankReconReference() {
        return bankReconReference;
    }

    public void setBankReconReference(Vouchersummary bankReconReference) {
        Vouchersummary oldBankReconReference = this.bankReconReference;
        this.bankReconReference = bankReconReference;
        changeSupport.firePropertyChange("bankReconReference",oldBankReconReference,bankReconReference);
    }

    public Boolean getCleared() {
        return cleared;
    }

    // The voucher's own event fires first. Then an attached summary re-announces its cleared
    // totals and recomputes its beginning balance. Finally the flag is pushed to the referenced
    // voucher, which repeats the same steps for its own summary and its own reference, so a whole
    // chain ends up with one cleared value.
    public void setCleared(Boolean cleared) {
        Boolean oldCleared = this.cleared;
        this.cleared = cleared;
        changeSupport.firePropertyChange("cleared",oldCleared,cleared);
        if (transactionNo != null) {
                transactionNo.firePropertyChange("totalDRCleared", null, transactionNo.getTotalDRCleared());
                transactionNo.firePropertyChange("totalCRCleared", null, transactionNo.getTotalCRCleared());
                transactionNo.recomputeBeginningBalance();
            }
        
        // n.b. the referenced voucher takes the same cleared flag
        if (referenceID != null) {
            referenceID.setCleared(cleared);
        }
    }

    // Returns the stored amount, which may be null, only when nature is exactly "DR"; every other
    // case, null nature included, gives 0.
    public Double getInflowAmount() {
        if(nature!=null){
            if(nature.equals("DR")){
                return amount;
            }else{
                return 0d;
            }
        }
        return 0d;
    }
    
    // Mirror of getInflowAmount: the amount counts only when nature is exactly "CR".
    public Double getOutflowAmount() {
        if(nature!=null){
            if(nature.equals("CR")){
                return amount;
            }else{
                return 0d;
            }
        }
        return 0d;
    }
    
    // Two vouchers are equal when their transactionIDs match and their seqs match, with null
    // matching only null. For example, an unsaved voucher with seq 3 differs from a saved one with
    // seq 3 because only one of them has a transactionID.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Voucher)) {
            return false;
        }
        Voucher other = (Voucher) object;
        if ((this.transactionID == null && other.transactionID != null) || (this.transactionID != null && !this.transactionID.equals(other.transactionID))) {
            return false;
        }
        if ((this.seq == null && other.seq != null) || (this.seq != null && !this.seq.equals(other.seq))) {
            return false;
        }
        return true;
    }
}
