/*
 * Maps one row of the vouchersummary table: a voucher header holding dates, document number,
 * status, the users and parties involved, and the list of Voucher lines that belong to it. Most
 * setters store the value and then fire a property-change event through the inherited
 * changeSupport, so bound views see each edit. The line list feeds several derived figures: debit
 * and credit sums, a grand total, transient DR/CR totals, and cleared DR/CR sums taken from each
 * line's referenced voucher. Setting the beginning or ending amount recomputes the stored
 * difference from those cleared sums, and reading the transaction number refreshes the transient
 * totals.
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
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "vouchersummary")
public class Vouchersummary extends BaseEntity implements Serializable {

    /**
     * Primary key of at most 25 characters; getPrimarykey and toString both return it unchanged,
     * so both give null until it is set.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "TransactionNo", length = 25)
    private String transactionNo;
    @Basic(optional = false)
    @Column(name = "TransactionDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date transactionDate;
    @Basic(optional = false)
    @Column(name = "DocumentNo", length = 100)
    private String documentNo;
    @Basic(optional = false)
    @Column(name = "Particulars", length = 250)
    private String particulars;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User preparedBy;
    /**
     * Not nullable in the table; every new instance starts at 'N' from the constructor.
     */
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
    /**
     * Owned by the transactionNo field of Voucher; CascadeType.ALL makes persist, merge and remove
     * of this header carry over to all of its lines.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "transactionNo")
    private List<Voucher> voucherList;
    @Column(name = "ForwardDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date forwardDate;
    @Column(name = "ReleasedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date releasedDate;
    @JoinColumn(name = "Employee", referencedColumnName = "EmployeeCode")
    @ManyToOne
    private Employee employee;
    @JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode")
    @OneToOne
    private Supplier supplierCode;
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode")
    @OneToOne
    private Customer customerCode;
    @JoinColumn(name = "SubsidiaryID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary subsidiary;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @JoinColumn(name = "VoucherTransactionID", referencedColumnName = "TransactionID")
    @ManyToOne
    private Voucher voucherTransactionID;
    @JoinColumn(name = "Loanledger", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Loanledger loanledger;
    /**
     * Unlike the other many-to-one links here, this one cascades every operation to the referenced
     * Fixedasset.
     */
    @JoinColumn(name = "FixedAssetID", referencedColumnName = "FixedAssetID")
    @ManyToOne(cascade = CascadeType.ALL)
    private Fixedasset fixedAssetID;
    /**
     * Beginning and ending amounts feed recomputeBeginningBalance, whose result is stored in the
     * Difference column below.
     */
    @Column(name = "BeginningAmount")
    private Double beginningAmount;
    @Column(name = "EndingAmount")
    private Double endingAmount;
    @Column(name = "Difference")
    private Double difference;

    /**
     * Not persisted; filled only by recomputeTotalDRAmount and recomputeTotalCRAmount or the
     * setters, so it stays null until one of them runs.
     */
    @Transient
    private Double totalDRAmount;
    @Transient
    private Double totalCRAmount;
    
    @Column(name = "Link")
    private String link;

    /**
     * Runs for every instantiation, including when the persistence provider builds an instance
     * from a row, so LoginInfo.getUser() is consulted then as well; the ArrayList keeps the sum
     * methods from failing on a fresh header.
     */
    public Vouchersummary() {
        create();
        status = 'N';
        preparedBy = LoginInfo.getUser();
        voucherList = new ArrayList<Voucher>();
    }

    // Also refreshes the transient DR/CR totals before returning the key.
    public String getTransactionNo() {
        recomputeTotalCRAmount();
        recomputeTotalDRAmount();
        return transactionNo;
    }
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTransactionNo(String transactionNo) {
        String oldtransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        // The old value is captured before assignment so listeners receive both;
        // PropertyChangeSupport fires nothing when old and new are equal and non-null, and the
        // same pattern recurs in most setters below.
        changeSupport.firePropertyChange("transactionNo", oldtransactionNo, transactionNo);
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        Date oldTransactionDate = this.transactionDate;
        this.transactionDate = transactionDate;
        changeSupport.firePropertyChange("transactionDate", oldTransactionDate, transactionDate);
    }

    // Document numbers starting with "TR" are shown with "BS" in place of "TR".
    public String getDocumentNo() {
        if (documentNo != null) {
            if (!documentNo.isEmpty()) {
                // String.replace swaps every occurrence, not only the prefix: "TR-0012" becomes
                // "BS-0012" and "TR-TR5" becomes "BS-BS5". The stored field keeps "TR", so only
                // readers of this getter see the BS form.
                if (documentNo.startsWith("TR")) {
                    return documentNo.replace("TR","BS");
                }
            }
        }
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        String oldDocumentNo = this.documentNo;
        this.documentNo = documentNo;
        changeSupport.firePropertyChange("documentNo", oldDocumentNo, documentNo);
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        String oldParticulars = this.particulars;
        this.particulars = particulars;
        changeSupport.firePropertyChange("particulars", oldParticulars, particulars);
    }


    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The char values are boxed to Character for the event.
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

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public Date getForwardDate() {
        return forwardDate;
    }

    public void setForwardDate(Date forwardDate) {
        Date oldForwardDate = this.forwardDate;
        this.forwardDate = forwardDate;
        changeSupport.firePropertyChange("forwardDate", oldForwardDate, forwardDate);
    }

    public Date getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(Date releasedDate) {
        Date oldreleasedDate = this.releasedDate;
        this.releasedDate = releasedDate;
        changeSupport.firePropertyChange("releasedDate", oldreleasedDate, releasedDate);
    }

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<Voucher> voucherList) {
        // Stores the list as given and fires no event; the sum methods iterate it directly, so it
        // must not be null.
        this.voucherList = voucherList;
    }

    /**
     * Adds only lines whose nature is exactly "DR" and whose amount is set, passing each amount
     * through round2 before adding; recomputeTotalDRAmount adds the same lines without round2, so
     * the two figures can differ. The comparison is case-sensitive, so a nature of "dr" is
     * skipped.
     */
    public double getDebit() {
        double debit = 0;
        for (Voucher voucher : this.voucherList) {
            if (voucher.getNature() != null) {
                if (voucher.getNature().equals("DR")) {
                    if (voucher.getAmount() != null) {
                        debit += round2(voucher.getAmount());
                    }
                }
            }
        }
        return debit;
    }

    /**
     * Same rules as getDebit but for nature "CR"; lines of any other nature are ignored by both.
     */
    public double getCredit() {
        double credit = 0;
        for (Voucher voucher : this.voucherList) {
            if (voucher.getNature() != null) {
                if (voucher.getNature().equals("CR")) {
                    if (voucher.getAmount() != null) {
                        credit += round2(voucher.getAmount());
                    }
                }
            }
        }
        return credit;
    }

    public Fixedasset getFixedAssetID() {
        return fixedAssetID;
    }

    public void setFixedAssetID(Fixedasset fixedAssetID) {
        Fixedasset oldFixedAssetID = this.fixedAssetID;
        this.fixedAssetID = fixedAssetID;
        changeSupport.firePropertyChange("fixedAssetID", oldFixedAssetID, fixedAssetID);
    }

    public Double getTotalDRAmount() {
        return totalDRAmount;
    }

    public void setTotalDRAmount(Double totalDRAmount) {
        Double oldTotalDRAmount = this.totalDRAmount;
        this.totalDRAmount = totalDRAmount;
        changeSupport.firePropertyChange("totalDRAmount", oldTotalDRAmount, totalDRAmount);
    }

    public Double getTotalCRAmount() {
        return totalCRAmount;
    }

    public void setTotalCRAmount(Double totalCRAmount) {
        Double oldTotalCRAmount = this.totalCRAmount;
        this.totalCRAmount = totalCRAmount;
        changeSupport.firePropertyChange("totalCRAmount", oldTotalCRAmount, totalCRAmount);
    }

    @Override
    public int hashCode() {
        return 0;
    }



    @Override
    public String toString() {
        return transactionNo;
    }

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
        // Fires no change event, unlike most setters; setUpdatedDate behaves the same way.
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

    /**
     * Sums raw DR amounts and pushes the result through setTotalDRAmount, which fires a
     * totalDRAmount event; since getTransactionNo calls this, any read of the key can notify
     * listeners. Example: lines DR 100, DR 25.5 and CR 40 give 125.5.
     */
    public void recomputeTotalDRAmount() {
        double total = 0;
        for (Voucher voucher : voucherList) {
            if (voucher.getAmount() != null) {
                if (voucher.getNature() != null && voucher.getNature().equals("DR")) {
                    total += voucher.getAmount();
                }
            }
        }
        setTotalDRAmount(total);
    }

    /**
     * Mirror of recomputeTotalDRAmount for "CR" lines; with the same lines DR 100, DR 25.5 and CR
     * 40 the result is 40.
     */
    public void recomputeTotalCRAmount() {
        double total = 0;
        for (Voucher voucher : voucherList) {
            if (voucher.getAmount() != null) {
                if (voucher.getNature() != null && voucher.getNature().equals("CR")) {
                    total += voucher.getAmount();
                }
            }
        }
        setTotalCRAmount(total);
    }

    /**
     * Adds every line that has an amount whatever its nature, then applies round2 once to the sum;
     * lines DR 50 and CR 50 give 100, not 0.
     */
    public double getTotalAmount() {
        double total = 0;
        for (Voucher voucher : this.voucherList) {
            if (voucher.getAmount() != null) {
                total += voucher.getAmount();
            }
        }
        return round2(total);
    }

    /**
     * The date is checked first and its message returned alone; only a dated header has its lines
     * checked by the inherited list overload, which returns that overload's result as is.
     */
    @Override
    public String getSaveError() {
        if (getTransactionDate() == null) {
            return msgValueRequired("Date");
        }
        return getSaveError(this.voucherList);
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        Employee oldEmployee = this.employee;
        this.employee = employee;
        changeSupport.firePropertyChange("employee", oldEmployee, employee);
    }

    public Supplier getSupplier() {
        return supplierCode;
    }

    /**
     * The event is named "supplierCode", not "supplier", so listeners must register under that
     * name.
     */
    public void setSupplier(Supplier supplierCode) {
        Supplier oldSupplierCode = this.supplierCode;
        this.supplierCode = supplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, supplierCode);
    }

    public Customer getCustomer() {
        return customerCode;
    }

    /**
     * The event is named "customerCode", matching the field rather than this setter.
     */
    public void setCustomer(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public Subsidiary getSubsidiary() {
        return subsidiary;
    }

    public void setSubsidiary(Subsidiary subsidiary) {
        Subsidiary oldSubsidiary = this.subsidiary;
        this.subsidiary = subsidiary;
        changeSupport.firePropertyChange("subsidiary", oldSubsidiary, subsidiary);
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

    public Voucher getVoucherTransactionID() {
        return voucherTransactionID;
    }

    public void setVoucherTransactionID(Voucher voucherTransactionID) {
        Voucher oldVoucherTransactionID = this.voucherTransactionID;
        this.voucherTransactionID = voucherTransactionID;
        changeSupport.firePropertyChange("voucherTransactionID", oldVoucherTransactionID, voucherTransactionID);
    }

    public Loanledger getLoanledger() {
        return loanledger;
    }

    public void setLoanledger(Loanledger loanledger) {
        Loanledger oldLoanledger = this.loanledger;
        this.loanledger = loanledger;
        changeSupport.firePropertyChange("loanledger", oldLoanledger, loanledger);
    }

    public Double getBeginningAmount() {
        return beginningAmount;
    }

    public void setBeginningAmount(Double beginningAmount) {
        Double oldBeginningAmount = this.beginningAmount;
        this.beginningAmount = beginningAmount;
        changeSupport.firePropertyChange("beginningAmount", oldBeginningAmount, beginningAmount);
        // Runs after the field and event are updated, so the recompute reads the new beginning
        // amount rather than the old one.
        recomputeBeginningBalance();
    }

    public Double getEndingAmount() {
        return endingAmount;
    }

    public void setEndingAmount(Double endingAmount) {
        Double oldEndingAmount = this.endingAmount;
        this.endingAmount = endingAmount;
        changeSupport.firePropertyChange("endingAmount", oldEndingAmount, endingAmount);
        // Same ordering as setBeginningAmount: the recompute must follow the assignment to see the
        // new ending amount.
        recomputeBeginningBalance();
    }

    /**
     * Sums the amount of each cleared DR line's referenced voucher (getReferenceID), not the
     * line's own amount; lines with no reference or no nature are skipped. Example: two cleared DR
     * lines referencing vouchers of 200 and 100 give 300, while an uncleared third line adds
     * nothing.
     */
    public Double getTotalDRCleared() {
        Double temp = 0d;

        for (Voucher v : this.voucherList) {
            if (v.getReferenceID() != null && v.getNature() != null) {
                if (v.getNature().equals("DR") && v.getCleared() == true) {
                    temp += v.getReferenceID().getAmount();
                }
            }
        }
        return temp;
    }

    /**
     * Mirror of getTotalDRCleared for cleared "CR" lines, again using the referenced voucher's
     * amount.
     */
    public Double getTotalCRCleared() {
        Double temp = 0d;

        for (Voucher v : this.voucherList) {
            if (v.getReferenceID() != null && v.getNature() != null) {
                if (v.getNature().equals("CR") && v.getCleared() == true) {
                    temp += v.getReferenceID().getAmount();
                }
            }
        }
        return temp;
    }

    // difference = beginning - cleared DR + cleared CR - ending
    public void recomputeBeginningBalance() {
        Double temp = 0d;
        
        // A null beginning or ending amount counts as zero. Example: beginning 1000, cleared DR
        // 300, cleared CR 50, ending 750 gives 1000 - 300 + 50 - 750 = 0; with no beginning amount
        // set the same lines give -1000.
        temp = getBeginningAmount() != null ? getBeginningAmount() : 0d;
        temp = temp - getTotalDRCleared();
        temp = temp + getTotalCRCleared();
        temp = temp - (getEndingAmount() != null ? getEndingAmount() : 0d);
        // Listeners first get a difference event whose old value is null, so it always fires;
        // setDifference then fires again with the stored old value unless that equals the new
        // result.
        changeSupport.firePropertyChange("difference", null, temp);
        setDifference(temp);
    }

    public Double getDifference() {
        return difference;
    }

    public void setDifference(Double difference) {
        Double oldDifference = this.difference;
        this.difference = difference;
        changeSupport.firePropertyChange("difference", oldDifference, difference);
    }
}
