/*
 * Persists one withdrawal header and sums over its Withdrawal lines and Payment records, with most
 * setters firing property-change events through the inherited changeSupport. Setting the customer
 * copies its discount and EWT flag through their setters, which makes each line recompute its
 * amount, and then copies the customer's term. Item count, totals and balance are computed from
 * the line list each time they are asked for. reassignPayments spreads the typed payments' paid
 * amounts over the lines in list order. getSaveError checks header fields before the inherited
 * line check, and equality and hashing depend only on the withdrawal number.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

@Entity
@Table(name = "withdrawalsummary")
@NamedQueries({
    // findAll returns every header row with no status filter.
    @NamedQuery(name = "Withdrawalsummary.findAll", query = "SELECT w FROM Withdrawalsummary w")})
public class Withdrawalsummary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Primary key of at most 15 characters, and the only input to equals, hashCode and toString;
    // getSaveError and getBillingStatementtNo also read its prefix or contents.
    @Id
    @Basic(optional = false)
    @Column(name = "WithdrawalNo", nullable = false, length = 15)
    private String withdrawalNo;
    @Column(name = "DocumentNo")
    private String documentNo;
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    @Column(name = "DeliveryDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date deliveryDate;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    // Boxed so it can be null; getSaveError lets a header with type 'S' or 'W' be saved without a
    // customer.
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private Character type;
    // Copied from the customer by setCustomerCode; changing it through setDiscount makes every
    // line recompute.
    @Column(name = "Discount")
    private float discount;
    // Copied from the customer alongside discount; setEwt also triggers a recompute on every line.
    @Basic(optional = false)
    @Column(name = "EWT", nullable = false)
    private boolean ewt;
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
    // Lines are cascaded on persist and merge with the header, and the Withdrawal side's
    // withdrawalNo field owns the foreign key.
    @OneToMany(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE}, mappedBy = "withdrawalNo")
    private List<Withdrawal> withdrawalList;
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode", nullable = false)
    @ManyToOne(optional = false)
    private Terms termCode;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode")
    @ManyToOne
    private Customer customerCode;
    // Payments are not cascaded, so they are saved separately; getOrNo, getReferecentOR and
    // reassignPayments read this list.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "withdrawalNo")
    private List<Payment> paymentList;
    @Basic(optional = false)
    @Column(name = "SalesInvoice", nullable = false, length = 15)
    private String salesInvoice;
    @Column(name = "SalesInvoiceDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date salesInvoiceDate;
    @Column(name = "DueDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dueDate;
    @Basic(optional = false)
    @Column(name = "PullOut", nullable = false)
    private boolean pullOut;
    @Column(name = "Remarks")
    private String remarks;
    @Column(name = "TransactionType")
    private char transactionType;
    @JoinColumn(name = "EmployeeSubsiID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary employeeSubsiID;
    // Required by getSaveError when the withdrawal number starts with "WD".
    @JoinColumn(name = "EquipmentSubsiID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary equipmentSubsiID;

    // Used for new headers: calls create() before setting defaults, records the logged-in user as
    // preparer and the current time as document date, and starts with empty line and payment lists
    // so the setter loops and sums have lists to walk.
    public Withdrawalsummary() {
        create();
        status = 'N';
        preparedBy = LoginInfo.getUser();
        documentDate = new Date();
        ewt = false;
        discount = 0;

        withdrawalList = new ArrayList<Withdrawal>();
        paymentList = new ArrayList<Payment>();
        
    }

    // Key-only constructor that neither calls create() nor builds the lists; getNumberOfItems and
    // both totals tolerate the null lists, but setDiscount, setEwt, getBalance, reassignPayments
    // and getOrNo need the lists set first.
    public Withdrawalsummary(String withdrawalNo) {
        this.withdrawalNo = withdrawalNo;
    }

    // The Character status is auto-unboxed into the char field, so passing null throws
    // NullPointerException.
    public Withdrawalsummary(String withdrawalNo, Date documentDate, Character status, String createdID, Date createdDate) {
        this.withdrawalNo = withdrawalNo;
        this.documentDate = documentDate;

        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getWithdrawalNo() {
        return withdrawalNo;
    }
    
    public char getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(char transactionType) {
        char oldTransactionType = this.transactionType;
        this.transactionType = transactionType;
        // The char values are boxed to Character; PropertyChangeSupport sends no event when old
        // and new values are equal and non-null, which holds for every setter here.
        changeSupport.firePropertyChange("transactionType", oldTransactionType, transactionType);
    }

    public void setWithdrawalNo(String withdrawalNo) {
        String oldWithdrawalNo = this.withdrawalNo;
        this.withdrawalNo = withdrawalNo;
        changeSupport.firePropertyChange("withdrawalNo", oldWithdrawalNo, withdrawalNo);
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        String oldDocumentNo = this.documentNo;
        this.documentNo = documentNo;
        changeSupport.firePropertyChange("documentNo", oldDocumentNo, documentNo);
    }

    public String getSalesInvoice() {
        return salesInvoice;
    }

    public void setSalesInvoice(String salesInvoice) {
        String odlSalesInvoice = this.salesInvoice;
        this.salesInvoice = salesInvoice;
        changeSupport.firePropertyChange("salesInvoice", odlSalesInvoice, salesInvoice);
    }

    public Date getSalesInvoiceDate() {
        return salesInvoiceDate;
    }

    public void setSalesInvoiceDate(Date salesInvoiceDate) {
        Date oldSalesInvoiceDatee = this.salesInvoiceDate;
        this.salesInvoiceDate = salesInvoiceDate;
        changeSupport.firePropertyChange("salesInvoiceDate", oldSalesInvoiceDatee, salesInvoiceDate);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        Date oldDeliveryDate = this.deliveryDate;
        this.deliveryDate = deliveryDate;
        changeSupport.firePropertyChange("deliveryDate", oldDeliveryDate, deliveryDate);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);

    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        float oldDiscount = this.discount;
        this.discount = discount;
        // The event fires before the lines recompute, so a "discount" listener sees line amounts
        // that are not yet updated.
        changeSupport.firePropertyChange("discount", oldDiscount, discount);

        //recompute amount (discount)
        for (int i = 0; i < withdrawalList.size(); i++) {
            // Walks withdrawalList without a null check.
            withdrawalList.get(i).recomputeAmount();
        }

    }

    public boolean isEwt() {
        return ewt;
    }

    public void setEwt(boolean ewt) {
        boolean oldEwt = this.ewt;
        this.ewt = ewt;
        changeSupport.firePropertyChange("ewt", oldEwt, ewt);

        //recompute amount (ewt)
        for (int i = 0; i < withdrawalList.size(); i++) {
            // Same ordering as setDiscount: "ewt" listeners run before the lines recompute.
            withdrawalList.get(i).recomputeAmount();
        }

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

    public List<Withdrawal> getWithdrawalList() {
        // Returns the entity's own list reference.
        return withdrawalList;
    }

    public void setWithdrawalList(List<Withdrawal> withdrawalList) {
        // Fires no property change and does not register update listeners on the new lines; call
        // addUpdateListener afterwards if line edits must be tracked.
        this.withdrawalList = withdrawalList;
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    public int getNumberOfItems() {
        // A null list counts as zero items.
        if (withdrawalList != null) {
            return withdrawalList.size();
        } else {
            return 0;
        }
    }

    public Double getTotalAmount() {
        // Lines with a null amount are skipped; e.g. amounts 100.0, null and 50.5 total 150.5, and
        // an empty or null list gives 0.0.
        Double totalAmount = 0.0;

        if (withdrawalList != null) {
            for (int i = 0; i < withdrawalList.size(); i++) {
                if (withdrawalList.get(i).getAmount() != null) {
                    totalAmount = totalAmount + withdrawalList.get(i).getAmount();
                }
            }
        }
        return totalAmount;
    }

    public Double getTotalAmountWithVat() {
        Double totalAmount = 0.0;

        if (withdrawalList != null) {
            for (int i = 0; i < withdrawalList.size(); i++) {
                // Unlike getTotalAmount, each line's getAmountWithVat is added with no per-line
                // null check.
                totalAmount = totalAmount + withdrawalList.get(i).getAmountWithVat();
            }
        }
        return totalAmount;
    }

    public Terms getTermCode() {
        return termCode;
    }

    public void setTermCode(Terms termCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
        // Order matters: the customer event fires, discount and EWT are then copied, which
        // recomputes the lines, and the customer's term replaces termCode last; setting null
        // leaves discount, EWT and term unchanged.
        setDiscountAndEWT();
        if (this.customerCode != null) {
            setTermCode(this.customerCode.getTermCode());
        }
    }
    
    // Collects the distinct document numbers of the payment headers behind paymentList and joins
    // them with single spaces; HashSet order is unspecified, so the sequence can vary between
    // calls. No payments gives an empty string, and each payment must have a non-null
    // getPaymentNo().
    public String getOrNo() {
        StringBuilder temp = new StringBuilder();
        List<String> s = new ArrayList<String>();
        
        Set<String> withdrawalNos = new HashSet();
        for(Payment p : paymentList) {
            if (!withdrawalNos.contains(p.getPaymentNo().getDocumentNo()))
            withdrawalNos.add(p.getPaymentNo().getDocumentNo());
        }
        
        Iterator<String> itr = withdrawalNos.iterator();
        while (itr.hasNext()) {
            temp.append(itr.next());
            temp.append(" ");
        }
        
        // trim drops the trailing space left by the join loop.
        return temp.toString().trim();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Matches equals by using only withdrawalNo, with a null number hashing to 0.
        hash += (withdrawalNo != null ? withdrawalNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Withdrawalsummary)) {
            return false;
        }
        Withdrawalsummary other = (Withdrawalsummary) object;
        // Two headers with null numbers compare equal, and a header with a null number never
        // equals one that has a number.
        if ((this.withdrawalNo == null && other.withdrawalNo != null) || (this.withdrawalNo != null && !this.withdrawalNo.equals(other.withdrawalNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns null for a header whose number is not set yet.
        return withdrawalNo;
    }

    @Override
    public Object getPrimarykey() {
        return withdrawalNo;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and the first failure's message is returned; the customer is
        // required unless type is 'S' or 'W'.
        if (customerCode == null && (type == null || (type != 'S' && type != 'W'))) {
            return msgValueRequired("Customer");
        } else if (documentDate == null) {
            return msgValueRequired("Document Date");
        } else if (withdrawalNo != null && withdrawalNo.substring(0, 2).equals("WD") && equipmentSubsiID == null) {
            return msgValueRequired("Equipment");
        } else if (documentDate.after(new Date())) {
            return msgValueCannotBeLater("Document Date", "Today");
        } else if (approvedDate != null && approvedDate.after(new Date())) {
            return msgValueCannotBeLater("Approved Date", "Today");
        } else {
            // Lines are validated only once every header check passes, through the inherited
            // overload with false as its second argument.
            return getSaveError(withdrawalList, false);
        }
    }

    private void setDiscountAndEWT() {
        if (customerCode != null) {
            // Goes through the setters rather than the fields, so events fire and the lines
            // recompute; nothing happens when there is no customer.
            setDiscount(customerCode.getDiscount());
            setEwt(customerCode.isEwt());
        }
    }

    @Override
    public void addUpdateListener() {
        // Extends the inherited registration to each line so edits to lines are tracked too; a
        // null list skips the lines.
        super.addUpdateListener();
        if (withdrawalList != null) {
            //add property change listener to withdrawal items
            for (int i = 0; i < withdrawalList.size(); i++) {
                withdrawalList.get(i).addUpdateListener();
            }
        }
    }

    public void reassignPayments() {
        // Captured before redistribution so the closing "balance" event carries the real before
        // and after totals.
        double oldBalance = getBalance();

        double amount = 0;

        // sum payments that have a payment type
        for (int i = 0; i < paymentList.size(); i++) {
            // Only payments whose payment header exists and has a payment type feed the pool.
            if (paymentList.get(i).getPaymentNo() != null && paymentList.get(i).getPaymentNo().getPaymentType() != null) {
                amount += paymentList.get(i).getPaidAmount();
            }
        }

        for (int i = 0; i < withdrawalList.size(); i++) {
            // Lines with a nonzero write-off keep their paid amount untouched; every other line is
            // reset to 0 and refilled.
            if (withdrawalList.get(i).getWriteOffAmount().doubleValue() == 0.0) {
                withdrawalList.get(i).setPaidAmount(0.0);
                // Each eligible line takes its full amount while the pool covers it, the first
                // line it cannot cover takes the remainder, and later lines get 0; e.g. a pool of
                // 250 over lines of 100, 200 and 50 pays 100, 150 and 0.
                if (amount >= withdrawalList.get(i).getAmount() && amount > 0) {
                    withdrawalList.get(i).setPaidAmount(withdrawalList.get(i).getAmount());
                    amount -= withdrawalList.get(i).getAmount();
                } else {
                    withdrawalList.get(i).setPaidAmount(amount);
                    amount = 0;
                }
            }
        }

        // Any surplus is added to the last line, but only if that line has no write-off. Otherwise
        // the surplus is dropped.
        if (amount > 0) {
            // Example: a pool of 400 over lines of 100 and 200 leaves 100, so the last line ends
            // at 300. Reaching here with a positive amount needs at least one line.
            Withdrawal withdrawal = withdrawalList.get(withdrawalList.size() - 1);
            if (withdrawal.getWriteOffAmount().doubleValue() == 0.0) {
                withdrawal.setPaidAmount(withdrawal.getPaidAmount() + amount);
            }
        }

        changeSupport.firePropertyChange("balance", oldBalance, getBalance());
    }

    public double getBalance() {
        double amount = 0;

        // Sums each line's own balance and needs a non-null list.
        for (int i = 0; i < withdrawalList.size(); i++) {
            amount += withdrawalList.get(i).getBalance();
        }
        return amount;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        Date oldDueDate = this.dueDate;
        this.dueDate = dueDate;
        changeSupport.firePropertyChange("dueDate", oldDueDate, dueDate);
    }

    public boolean getPullOut() {
        return pullOut;
    }

    public void setPullOut(boolean pullOut) {
        boolean oldPullOut = this.pullOut;
        this.pullOut = pullOut;
        changeSupport.firePropertyChange("pullOut", oldPullOut, pullOut);

    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public String getBillingStatementtNo() {
        if (withdrawalNo != null) {
            // Replaces every "TR" with "BS"; the pattern has no regex metacharacters, so it
            // matches literally, e.g. "TR0001" becomes "BS0001". A null number gives an empty
            // string.
            return withdrawalNo.replaceAll("TR", "BS");
        } else {
            return "";
        }
    }

    public Subsidiary getEmployeeSubsiID() {
        return employeeSubsiID;
    }

    public void setEmployeeSubsiID(Subsidiary employeeSubsiID) {
        Subsidiary oldEmployeeSubsiID = this.employeeSubsiID;
        this.employeeSubsiID = employeeSubsiID;
        changeSupport.firePropertyChange("employeeSubsiID", oldEmployeeSubsiID, employeeSubsiID);
    }

    public Subsidiary getEquipmentSubsiID() {
        return equipmentSubsiID;
    }

    public void setEquipmentSubsiID(Subsidiary equipmentSubsiID) {
        Subsidiary oldEquipmentSubsiID = this.equipmentSubsiID;
        this.equipmentSubsiID = equipmentSubsiID;
        changeSupport.firePropertyChange("equipmentSubsiID", oldEquipmentSubsiID, equipmentSubsiID);
    }

    public String getJobOrder() {
        // Collects the distinct receiving numbers reached through each line's receiving record and
        // its receiving header, which both must be non-null. Returns the set's toString, e.g.
        // "[R1, R2]" with brackets and commas and an unspecified order.
        HashSet map = new HashSet();
        for (Withdrawal w : withdrawalList) {
            if (!map.contains(w.getReceivingID().getReceivingNo().getReceivingNo())) {
                map.add(w.getReceivingID().getReceivingNo().getReceivingNo());
            } 
        }
        
        return map.toString();
    }
    
    // Works like getOrNo but collects each payment header's own payment number instead of its
    // document number.
    public String getReferecentOR() {
        StringBuilder temp = new StringBuilder();
        List<String> s = new ArrayList<String>();
        
        Set<String> withdrawalNos = new HashSet();
        for(Payment p : paymentList) {
            if (!withdrawalNos.contains(p.getPaymentNo().getPaymentNo()))
                withdrawalNos.add(p.getPaymentNo().getPaymentNo());
        }
        
        Iterator<String> itr = withdrawalNos.iterator();
        while (itr.hasNext()) {
            temp.append(itr.next());
            temp.append(" ");
        }
        
        return temp.toString().trim();
    }
    
}
