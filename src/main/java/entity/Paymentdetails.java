/*
 * Maps one row of the paymentdetails table: a single tender line (payment type, banks, check data,
 * amount and a paid/unpaid status with approver) belonging to a Paymentsummary. Setters report
 * changes through the inherited changeSupport. setAmount also re-announces the summary's totals,
 * and setNote, setRemarks and setBank flag the record for inclusion. Several read-only getters
 * (getBSNos, getBalance, getTotalBsPaid, getDCAmount, getEWTAmount) are not about this row at all.
 * They walk the sibling payments or details of the same summary, so they return empty or zero
 * until paymentNo is set. setPaid keeps status, approver and approval date in step, and saving
 * requires a non-empty payment type.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "paymentdetails")
public class Paymentdetails extends BaseEntity implements Serializable {
    
    @Transient
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PaymentDetailsID", nullable = false)
    private Long paymentDetailsID;
    /**
     * Free-text type code. The aggregate getters match it exactly against "DC" and "EWT", and
     * getSaveError rejects null or empty values.
     */
    @Column(name = "PaymentType", nullable = false)
    private String paymentType;

    /**
     * bankCode and bank are two separate required links to Bank, through the BankCode and Bank
     * columns; only setBank marks the record for inclusion.
     */
    @JoinColumn(name = "BankCode", referencedColumnName = "bankCode")
    @ManyToOne(optional = false)
    private Bank bankCode;
    @Column(name = "CheckNo", length = 45)
    private String checkNo;
    @Column(name = "DepositDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date depositDate;
    
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    /**
     * Status code read by getPaid: 'A' paid, 'N' not paid; setPaid writes only these two values.
     */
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
    @JoinColumn(name = "PaymentNo", referencedColumnName = "PaymentNo", nullable = false)
    @ManyToOne(optional = false)
    private Paymentsummary paymentNo;
    @Column(name = "CheckDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date checkDate;
    /**
     * Lazy, cascading collection owned by Logbook's paymentdetails field; persisting or removing
     * this row carries its logbook entries along.
     */
    @OneToMany(fetch = FetchType.LAZY,cascade = {CascadeType.ALL},mappedBy = "paymentdetails")
    private List<Logbook> logbookList;
    /**
     * Lazy, cascading collection owned by Voucher's paymentDetailsID field, handled the same way
     * as logbookList.
     */
    @OneToMany(fetch = FetchType.LAZY,cascade = {CascadeType.ALL},mappedBy = "paymentDetailsID")
    private List<Voucher> voucherList;
    @Column(name = "Remarks")
    private String remarks;
    @JoinColumn(name = "Bank", referencedColumnName = "bankCode")
    @ManyToOne(optional = false)
    private Bank bank;
    @Column(name = "Note")
    private String note;

    /**
     * New rows start with status 'A', so getPaid reads true even though no approver or approval
     * date is set yet. Both collections start as empty lists so callers can add to them before the
     * entity is persisted.
     */
    public Paymentdetails() {
        create();
        status = 'A';
        logbookList = new ArrayList<Logbook>();
        voucherList = new ArrayList<Voucher>();
    }

    public Long getPaymentdetailsID() {
        return paymentDetailsID;
    }

    public void setPaymentdetailsID(Long paymentDetailsID) {
        Long oldPaymentDetailsID = this.paymentDetailsID;
        this.paymentDetailsID = paymentDetailsID;
        changeSupport.firePropertyChange("paymentDetailsID", oldPaymentDetailsID, paymentDetailsID);
    }
    
    public String getNote() {
        return note;
    }

    /**
     * A non-empty note flags the record through setInclude(true). Clearing the note never turns
     * the flag back off.
     */
    public void setNote(String note) {
        String oldNote = this.note;
        this.note = note;
        changeSupport.firePropertyChange("note", oldNote, note);
        
        if(note!=null && (!note.isEmpty())){
            setInclude(true);
        }
        
       
    }
  
    
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        String oldPaymentType = this.paymentType;
        this.paymentType = paymentType;
        changeSupport.firePropertyChange("paymentType", oldPaymentType, paymentType);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
        
        
    }

    public List<Logbook> getLogbookList() {
        return logbookList;
    }

    /**
     * Replaces the list outright without firing a change event, unlike the scalar setters.
     */
    public void setLogbookList(List<Logbook> logbookList) {
        this.logbookList = logbookList;

    }
    
    /**
     * Joins getCustomSystemNo of each payment in the owning summary with commas and trims the
     * trailing comma. For example, payments showing BS1 and BS2 build "BS1,BS2," and return
     * "BS1,BS2". A payment with an empty number still adds its comma, giving "BS1," before
     * trimming becomes "BS1". No summary or no payments gives "".
     */
    public String getBSNos() {
        String bsNo = "";
        if (paymentNo != null) {
            for (Payment p : paymentNo.getPaymentList()) {
                bsNo += p.getCustomSystemNo() + ",";
            }
        }
        if (!bsNo.isEmpty()) {
            return bsNo.substring(0, bsNo.length() - 1);
        } else {
            return "";
        }

    }

    /**
     * Sums the current balance of every withdrawal reached through the summary's payments,
     * skipping payments without a withdrawal. For example, balances 100.0 and 50.5 give 150.5.
     * With no summary the result is 0.0.
     */
    public Double getBalance() {
        Double balance = 0.00;
        if (paymentNo != null) {
            for (Payment p : paymentNo.getPaymentList()) {
                if(p.getWithdrawalNo()!=null){
                    balance += p.getWithdrawalNo().getBalance();
                }
            }
        }
        return balance;
    }
    
    /**
     * Same walk as getBalance, but adds each withdrawal's total amount instead of what is still
     * outstanding.
     */
    public Double getTotalBsPaid() {
        Double amount = 0.0;
        if(paymentNo!=null){
            for(Payment p: paymentNo.getPaymentList()){
                if(p.getWithdrawalNo()!=null){
                    amount += p.getWithdrawalNo().getTotalAmount();
                }
            }
        }
        return amount;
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

    public Double getAmount() {
        return amount;
    }
      
    /**
     * Totals the amounts of all details in the same summary whose type is exactly "DC", including
     * this row if the summary's list holds it. For example, DC 200, EWT 20 and DC 50 give 250.0.
     * Details with a null type are skipped.
     */
    public Double getDCAmount(){
        Double amount = 0.0;
        if(paymentNo!=null){
            for(Paymentdetails pd:paymentNo.getPaymentdetailsList()){
                if(pd.getPaymentType()!=null){
                    if(pd.getPaymentType().equals("DC")){
                        amount+=pd.getAmount();
                    }  
                } 
            }
        }
        return amount;
    }
    
     /**
      * Same scan as getDCAmount, filtered on "EWT"; with the figures above it returns 20.0.
      */
     public Double getEWTAmount(){
        Double amount = 0.0;
        if(paymentNo!=null){
            for(Paymentdetails pd:paymentNo.getPaymentdetailsList()){
                if(pd.getPaymentType()!=null){
                    if(pd.getPaymentType().equals("EWT")){
                        amount+=pd.getAmount();
                    }  
                }
            }
        }
        return amount;
    }
    

    /**
     * Fires this row's amount event first, then, if a summary is attached, re-announces its
     * totalAmount, totalPayment and advance so views bound to the summary recompute. totalPayment
     * and advance are sent with null old values.
     */
    public void setAmount(Double amount) {
         Double oldTotalAmount = null;
         Double oldTotalPayment = null;
        
        Double oldAmount = this.amount;
        
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);

        if(paymentNo != null){
            oldTotalAmount = paymentNo.getTotalAmount();
            oldTotalPayment = paymentNo.getTotalPayment();
            
            paymentNo.firePropertyChange("totalAmount", oldTotalAmount, paymentNo.getTotalAmount());
            paymentNo.firePropertyChange("totalPayment", null, paymentNo.getTotalPayment());
            paymentNo.firePropertyChange("advance", null, paymentNo.getAdvance());
        }
        
        
    }
    
    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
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

    public String getRemarks() {
        return remarks;
    }

    /**
     * As with setNote, only a non-empty value sets the include flag; clearing the remarks leaves
     * it as it was.
     */
    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
        if(remarks!=null && !remarks.isEmpty()){
            setInclude(true);
        }
    }

    public Bank getBank() {
        return bank;
    }

    /**
     * Any non-null bank flags the record for inclusion; setting null leaves the flag unchanged.
     */
    public void setBank(Bank bank) {
        Bank oldBank = this.bank;
        this.bank = bank;
        changeSupport.firePropertyChange("bank", oldBank, bank);
        if(bank!=null){
            setInclude(true);
        }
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
    
    // 'A' means paid, 'N' not paid; any other status is undetermined
    public Boolean getPaid() {
        if (status == 'N') {
            return false;
        } else if (status == 'A') {
            return true;
        }
        return null;
    }

    /**
     * null is ignored entirely: nothing changes and no event fires. true sets status 'A' and
     * stamps the logged-in user from LoginInfo with the current time; false sets 'N' and clears
     * both approval fields. Each inner setter fires its own event before the final "paid" event.
     * For example, with status 'X', setPaid(true) reports paid going from null to true.
     */
    public void setPaid(Boolean paid) {
        Boolean oldPaid = getPaid();

        if (paid == null) {
            return;
        } else if (paid) {
            setStatus('A');
            setApprovedBy(LoginInfo.getUser());
            setApprovedDate(new java.util.Date());
        } else {
            setStatus('N');
            setApprovedBy(null);
            setApprovedDate(null);
        }

        changeSupport.firePropertyChange("paid", oldPaid, getPaid());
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

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    /**
     * Hashes on the owning summary only. This matches equals, because equal details always share
     * paymentNo, so all details of one summary land in the same bucket.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (paymentNo != null ? paymentNo.hashCode() : 0);
        return hash;
    }

    /**
     * Equality needs the same paymentDetailsID, the same summary and the same amount, with null
     * matching null. For example, two unsaved details in one summary with equal amounts compare
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Paymentdetails)) {
            return false;
        }
        Paymentdetails other = (Paymentdetails) object;
        if ((this.paymentDetailsID == null && other.paymentDetailsID != null) || (this.paymentDetailsID != null && !this.paymentDetailsID.equals(other.paymentDetailsID))) {
            return false;
        } 
        if ((this.paymentNo == null && other.paymentNo != null) || (this.paymentNo != null && !this.paymentNo.equals(other.paymentNo))) {
            return false;
        }
        if ((this.amount == null && other.amount != null) || (this.amount != null && !this.amount.equals(other.amount))) {
            return false;
        }
        return true;

    }

    /**
     * Shows the owning summary's payment number, so this expects paymentNo to be set.
     */
    @Override
    public String toString() {
        return paymentNo.getPaymentNo();
    }

    @Override
    public Object getPrimarykey() {
        return paymentNo;
    }

    /**
     * Payment type is the only field this check enforces; a missing or empty type returns the
     * value-required message for "Payment Type".
     */
    @Override
    public String getSaveError() {
         
        if(paymentType!=null && (!paymentType.isEmpty())){
                return msgNoError();
        }else{
            return msgValueRequired("Payment Type");
        }
        
    }

    public Date getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(Date checkDate) {
        Date oldCheckDate = this.checkDate;
        this.checkDate = checkDate;
        changeSupport.firePropertyChange("checkDate", oldCheckDate, checkDate);
    }
}
