/*
 * Maps one entry of the logbook table: a record under a Logbooksummary, tied to a Paymentdetails
 * and optionally to a Bank, with a database-generated ID. Most setters fire property changes
 * through the inherited changeSupport. setRemarks also drives the transient chk flag and can clear
 * the bank. setDone also tells the parent summary's listeners to refresh its totalAmount, so the
 * summary must be set before setDone is called. The constructor runs create() and then marks the
 * entry with status 'A' and not done.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "logbook")
public class Logbook extends BaseEntity implements Serializable {

    @Transient
    private final static long serialVersionUID = 1L;
    /**
     * The ID comes from a database identity column, so it stays null until the entity is persisted
     * and flushed. Before then, all unsaved logbooks hash to 0 and compare equal to each other.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "LogbookID", nullable = false)
    private Long logbookID;
    /**
     * A required link to the parent summary. setDone dereferences it, so it must be set before
     * setDone runs.
     */
    @JoinColumn(name = "LogbooksummaryID", referencedColumnName = "LogbooksummaryID")
    @ManyToOne(optional = false)
    private Logbooksummary logbooksummaryID;
    @Column(name = "DepositDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date depositDate;
    @Column(name = "Remarks", length = 245)
    private String remarks;
    @Column(name = "BankReferenceCode", length = 245)
    private String bankReferenceCode;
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
    /**
     * A required link, so persisting fails without payment details.
     */
    @JoinColumn(name = "PaymentdetailsID", referencedColumnName = "PaymentdetailsID")
    @ManyToOne(optional = false)
    private Paymentdetails paymentdetails;
    /**
     * Starts false in the constructor. A row whose Done column is null loads it as null.
     */
    @Column(name = "Done", length = 15)
    private Boolean done;
    /**
     * A transient UI flag that starts false and is set by setRemarks. It is never stored.
     */
    @Transient
    private Boolean chk = false;
    /**
     * Optional, so a null bank is allowed. setRemarks relies on this when it clears the bank for a
     * transfer remark.
     */
    @JoinColumn(name = "BankCode", referencedColumnName = "BankCode")
    @ManyToOne(optional = true)
    private Bank bankCode;

    public Logbook() {
        create();
        this.status = 'A';
        this.done = false;

    }

    public Long getLogbookID() {
        return logbookID;
    }

    public void setLogbookID(Long logbookID) {
        Long oldLogbookID = this.logbookID;
        this.logbookID = logbookID;
        changeSupport.firePropertyChange("logbookID", oldLogbookID, logbookID);
    }

    public Logbooksummary getLogbooksummaryID() {
        return logbooksummaryID;
    }

    public void setLogbooksummaryID(Logbooksummary logbooksummaryID) {
        Logbooksummary oldLogbooksummaryID = this.logbooksummaryID;
        this.logbooksummaryID = logbooksummaryID;
        changeSupport.firePropertyChange("logbooksummaryID", oldLogbooksummaryID, logbooksummaryID);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
        // chk becomes true only for non-empty remarks, and null or "" set it false. It is updated
        // after the remarks event has fired.
        setChk(remarks != null && !remarks.isEmpty());
        // The match is exact and case-sensitive. Clearing the bank goes through setBankCode, so a
        // "bankCode" event fires as well.
        if (remarks != null && remarks.equals("Transfer to MNL Office")) {
            setBankCode(null);
        }
    }

    public Date getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(Date depositDate) {
        Date oldDepositDate = this.depositDate;
        this.depositDate = depositDate;
        changeSupport.firePropertyChange("depositDate", oldDepositDate, depositDate);
    }

    public Bank getBankCode() {
        return bankCode;
    }

    public void setBankCode(Bank bankCode) {
        Bank oldBankCode = this.bankCode;
        this.bankCode = bankCode;
        changeSupport.firePropertyChange("bankCode", oldBankCode, bankCode);
    }

    public Boolean getChk() {

        return chk;
    }

    /**
     * No property change is fired, so bound listeners are not told when chk changes.
     */
    public void setChk(Boolean chk) {
        java.lang.System.out.println(chk);
        this.chk = chk;
    }

    public String getBankReferenceCode() {
        return bankReferenceCode;
    }

    public void setBankReferenceCode(String bankReferenceCode) {
        String oldBankReferenceCode = this.bankReferenceCode;
        this.bankReferenceCode = bankReferenceCode;
        changeSupport.firePropertyChange("bankReferenceCode", oldBankReferenceCode, bankReferenceCode);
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

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash comes from logbookID alone, so it changes once the database assigns the ID, and
        // an entry stored in a hash set before saving can no longer be found there afterwards.
        hash += (logbookID != null ? logbookID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Logbook)) {
            return false;
        }
        Logbook other = (Logbook) object;
        if ((this.logbookID == null && other.logbookID != null) || (this.logbookID != null && !this.logbookID.equals(other.logbookID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the ID, which reads "null" before the entry is saved.
        return "entity.Logbook[ logbookID=" + logbookID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return logbookID;
    }

    @Override
    public String getSaveError() {

        // No field check is made, so the logbook always reports no save error.
        return msgNoError();
    }

    /**
     * @return the paymentdetails
     */
    public Paymentdetails getPaymentdetails() {
        return paymentdetails;
    }

    /**
     * @param paymentdetails the paymentdetails to set
     */
    public void setPaymentdetails(Paymentdetails paymentdetails) {
        Paymentdetails oldPaymentdetails = this.paymentdetails;
        this.paymentdetails = paymentdetails;
        changeSupport.firePropertyChange("paymentdetails", oldPaymentdetails, paymentdetails);
    }

    /**
     * @return the done
     */
    public Boolean getDone() {

        return done;
    }

    public void setDone(Boolean done) {
        Boolean oldDone = this.done;

        this.done = done;
        changeSupport.firePropertyChange("done", oldDone, done);
        // The old value is passed as null. PropertyChangeSupport skips an event only when old and
        // new are equal and non-null, so this event is always delivered and the summary's total is
        // re-read.
        logbooksummaryID.changeSupport.firePropertyChange("totalAmount", null, logbooksummaryID.getTotalAmount());

    }

    public Boolean isDone() {

        // Returns the same value as getDone, which may be null for a row loaded with a null Done
        // column.
        return done;
    }

}
