/*
 * Persists a memo keyed by a memo number of up to 20 characters, with optional links to a
 * customer, a supplier, the preparing user, a second approver and a withdrawal summary, plus
 * cascaded lists of Withdrawal and Memosummary rows. The constructor calls the inherited create(),
 * takes the preparer from LoginInfo when a user is logged in, and gives the memo an empty summary
 * list. Field initializers date the memo at construction and start it in status 'N'. Most setters
 * publish old and new values through changeSupport, while the three total methods each fold the
 * memo summaries into an absolute sum by a different rule.
 */
package entity;

import common.LoginInfo;
import common.Variables;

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

@Entity
@Table(name = "memo")
@NamedQueries({
    @NamedQuery(name = "Memo.findAll", query = "SELECT m FROM Memo m")})
public class Memo extends BaseEntity implements Serializable {
private static final long serialVersionUID = 1L;
@Id
@Basic(optional = false)
@Column(name = "MemoNo", nullable = false, length = 20)
private String memoNo;
// Defaults to the moment the object is built; TemporalType.DATE stores only the date part in the
// database.
@Basic(optional = false)
@Column(name = "MemoDate", nullable = false)
@Temporal(TemporalType.DATE)
private Date memoDate = new Date();
@Column(name = "Remarks")
private String remarks;
// Accessors for this field are named ReferenceNo, but the change event uses the lowercase name
// referenceno, so listeners must register under that name.
@Column(name = "ReferenceNo")
private String referenceno;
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
// Customer, supplier and preparer joins carry no nullable=false, so a memo may be stored without
// any of them.
@JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode")
@ManyToOne
private Customer customerCode;
@JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode")
@ManyToOne
private Supplier supplierCode;
@JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode")
@ManyToOne
private User preparedBy;
@Column(name = "CounterNo")
private String counterNo;
// Both lists are inverse sides: the memoNo field in Withdrawal and in Memosummary owns the foreign
// key, and CascadeType.ALL passes every entity operation from the memo to those rows.
@OneToMany(cascade = CascadeType.ALL, mappedBy = "memoNo")
private List<Withdrawal> withdrawalList;
@OneToMany(cascade = CascadeType.ALL, mappedBy = "memoNo")
private List<Memosummary> memosummaryList;
@JoinColumn(name = "WithdrawalNo", referencedColumnName = "WithdrawalNo")
@ManyToOne
private Withdrawalsummary withdrawalNo;
@Column(name = "Type", length = 15)
private char type;     
@Column(name = "Status")
private char status = 'N'; 
@Column(name = "ApprovedDate2")
@Temporal(TemporalType.TIMESTAMP)
private Date approvedDate2;
@JoinColumn(name = "ApprovedBy2", referencedColumnName = "UserCode")
@ManyToOne
private User approvedBy2;

    // Field initializers have already run by the time this body executes, so memoDate and status
    // are set before create() is called.
    public Memo() {
        create();
        // When no user is logged in, preparedBy stays null, which the nullable PreparedBy join
        // allows.
        if(LoginInfo.getUser()!=null){
        this.preparedBy=LoginInfo.getUser();}
        // Starting with an empty list lets the getTotalAmount methods loop over a memo that has no
        // summaries yet and return 0.0.
        memosummaryList = new ArrayList<>();
    }

    public String getMemoNo() {
        return memoNo;
    }

    public void setMemoNo(String memoNo) {
        String oldMemoNo = this.memoNo;
        this.memoNo = memoNo;
        changeSupport.firePropertyChange("memoNo", oldMemoNo, memoNo);
    }

    public Date getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(Date memoDate) {
        Date oldMemoDate = this.memoDate;
        this.memoDate = memoDate;
        changeSupport.firePropertyChange("memoDate", oldMemoDate, memoDate);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }
public String getReferenceNo() {
        return referenceno;
    }

    public void setReferenceNo(String referenceno) {
        String oldReferenceNo = this.referenceno;
        this.referenceno = referenceno;
        changeSupport.firePropertyChange("referenceno", oldReferenceNo, referenceno);
    }
   
         public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }
    

    

    

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public Supplier getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(Supplier supplierCode) {
        Supplier oldSupplierCode = this.supplierCode;
        this.supplierCode = supplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, supplierCode);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public String getCounterNo() {
        return counterNo;
    }

    public void setCounterNo(String counterNo) {
        String oldCounterNo = this.counterNo;
        this.counterNo = counterNo;
        changeSupport.firePropertyChange("counterNo", oldCounterNo, counterNo);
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

    public User getApprovedBy2() {
        return approvedBy2;
    }

    public void setApprovedBy2(User approvedBy2) {
        User oldApprovedBy2 = this.approvedBy2;
        this.approvedBy2 = approvedBy2;
        changeSupport.firePropertyChange("approvedBy2", oldApprovedBy2, approvedBy2);
    }

    public Date getApprovedDate2() {
        return approvedDate2;
    }

    public void setApprovedDate2(Date approvedDate2) {
        Date oldApprovedDate2 = this.approvedDate2;
        this.approvedDate2 = approvedDate2;
        changeSupport.firePropertyChange("approvedDate2", oldApprovedDate2, approvedDate2);
    }

    public List<Withdrawal> getWithdrawalList() {
        return withdrawalList;
    }

    // Neither list setter fires a property change event, unlike the scalar setters.
    public void setWithdrawalList(List<Withdrawal> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }

    public List<Memosummary> getMemosummaryList() {
        return memosummaryList;
    }

    public void setMemosummaryList(List<Memosummary> memosummaryList) {
        this.memosummaryList = memosummaryList;
    }
// Only the memo number feeds the hash; a memo with no number hashes to 0.
@Override
public int hashCode() {
int hash = 0;
hash += (memoNo != null ? memoNo.hashCode() : 0);
return hash;
}
@Override
public boolean equals(Object object) {
// TODO: Warning - this method won't work in the case the id fields are not set
if (!(object instanceof Memo)) {
return false;
}
Memo other = (Memo) object;
// Returns false when exactly one number is null or the numbers differ; two memos that both lack a
// number compare equal.
if ((this.memoNo == null && other.memoNo != null) || (this.memoNo != null && !this.memoNo.equals(other.memoNo))) {
return false;
}
return true;
}
@Override
public String toString() {
    // Returns the bare memo number, so an unnumbered memo yields null rather than a descriptive
    // string.
    return memoNo;
    }
   
@Override
public Object getPrimarykey() {
    return memoNo;
  }
    // No validation is done; the inherited no-error message is returned whatever the field values
    // are.
    @Override
    public String getSaveError() {
        return msgNoError();
    }

    // For each summary, uses its adjustment amount when one is set, otherwise its amount minus its
    // paid amount, then takes the absolute value of the whole sum. Example: amount 500 paid 200
    // gives 300, and an adjustment of -400 brings the total to -100, returned as 100.
    public double getTotalAmount(){
        double amount=0;
        for(int i=0;i<memosummaryList.size();i++){
            if(memosummaryList.get(i).getAdjustmentAmount()!=null){
                amount=amount+memosummaryList.get(i).getAdjustmentAmount();
            }
            else
            {
                amount= amount+(memosummaryList.get(i).getAmount()-memosummaryList.get(i).getPaidAmount());
            }
    }
        // The absolute value is applied once to the total, so positive and negative lines cancel
        // before the sign is dropped.
        return Math.abs(amount);
    }
    // Adds each summary's amount, skipping entries whose amount is null and ignoring paid and
    // adjustment values. Example: 300, null and -500 sum to -200, returned as 200.
    public double getTotalAmount2(){
        double amount=0;
        for(int i=0;i<memosummaryList.size();i++){
            if(memosummaryList.get(i).getAmount()!=null){
                amount=amount+memosummaryList.get(i).getAmount() ;
            }
    }
        return Math.abs(amount);
    }
     // Adds the amount of the Withdrawal linked to each summary, skipping null amounts, and
     // returns the absolute value of the total.
     public double getTotalAmount3(){
        double amount=0;
        for(int i=0;i<memosummaryList.size();i++){
            if(memosummaryList.get(i).getWithdrawal().getAmount()!=null){
                amount=amount+memosummaryList.get(i).getWithdrawal().getAmount() ;
            }
    }
        return Math.abs(amount);
    }

    public Withdrawalsummary getWithdrawalNo() {
        return withdrawalNo;
    }

    public void setWithdrawalNo(Withdrawalsummary withdrawalNo) {
        Withdrawalsummary oldWithdrawalNo = this.withdrawalNo;
        this.withdrawalNo = withdrawalNo;
        changeSupport.firePropertyChange("withdrawalNo", oldWithdrawalNo, withdrawalNo);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }
    
    // Looks up the AR summary for this memo number through Variables and returns its toString
    // text, or null when the lookup finds nothing; the lookup is performed a second time to read
    // the value after the null test.
    public String getArReference() {
        String arReference = null;
        if (Variables.getArSummary(memoNo) != null) {

            arReference = Variables.getArSummary(memoNo).toString();
        } else {
            arReference = null;
        }
        return arReference;
    }
}
