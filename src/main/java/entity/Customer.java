/*
 * JPA entity for one row of the customer table, keyed by a code set by hand rather than a
 * generated value. Every setter of a column or reference fires a property change through the base
 * class, which bindings and the base update listener use; the two list setters fire nothing. A new
 * instance is stamped as created by the current user and starts active. getSaveError checks name,
 * terms and tax type in that order, and equality and hashing use the code alone.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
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

/**
 * Customer keyed by a hand-assigned code. Type is 'C' customer, 'D' department, 'B' branch,
 * 'U' or null. Discount and EWT are copied to each new withdrawal summary.
 */
@Entity
@Table(name = "customer")
@NamedQueries({
    // Loads every customer, with no filter or ordering.
    @NamedQuery(name = "Customer.findAll", query = "SELECT c FROM Customer c")})
public class Customer extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the code must be set before persisting, and two objects with
    // the same code stand for the same row.
    @Id
    @Basic(optional = false)
    @Column(name = "CustomerCode", nullable = false, length = 15)
    private String customerCode;
    @Basic(optional = false)
    @Column(name = "CustomerName", nullable = false, length = 100)
    private String customerName;
    @Column(name = "ShortName", length = 45)
    private String shortName;
    @Column(name = "Address", length = 255)
    private String address;
    @Column(name = "Telephone", length = 45)
    private String telephone;
    @Column(name = "Tin", length = 45)
    private String tin;
    // A primitive char, so it is never null; the constructor starts it at 'A'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Wrapper types let Type and TaxType stay unset as null; getSaveError requires TaxType but not
    // Type.
    @Column(name = "Type")
    private Character type;
    @Column(name = "TaxType")
    private Character taxType;
    // A primitive float, so an unset discount reads as 0 rather than null.
    @Column(name = "Discount")
    private float discount;
    @Column(name = "EWT")
    private boolean ewt;
    // The column allows null, but getSaveError refuses to save a customer without terms.
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode")
    @ManyToOne
    private Terms termCode;
    // Optional reference; nothing in this class requires a subsidiary.
    @JoinColumn(name = "SubsidiaryID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary subsidiaryID;
    // A Boolean wrapper, so it can be null as well as true or false.
    @Column(name = "Sent")
    private Boolean sent;
    // Inverse side: the customerCode field of Withdrawalsummary owns the foreign key, so adding to
    // this list alone writes nothing to the database.
    @OneToMany(mappedBy = "customerCode")
    private List<Withdrawalsummary> withdrawalsummaryList;
    // Same inverse mapping for payment summaries; like any OneToMany, it loads lazily by default.
    @OneToMany(mappedBy = "customerCode")
    private List<Paymentsummary> paymentsummaryList;
    // Not null in the table; create() in the constructor fills it, so a new customer can be saved
    // without setting it.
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

    // JPA also builds loaded rows through this constructor and then overwrites the fields, so the
    // stamp and the 'A' last only for new customers.
    public Customer() {
        create();
        // Assigned directly, so no status event fires while the object is built.
        status = 'A';
    }

    public String getCustomerCode() {
        return customerCode;
    }

    // Each setter stores the value before firing, so listeners read the new value; when old and
    // new are equal and non-null no event is sent.
    public void setCustomerCode(String customerCode) {
        String oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        String oldCustomerName = this.customerName;
        this.customerName = customerName;
        changeSupport.firePropertyChange("customerName", oldCustomerName, customerName);
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        String oldShortName = this.shortName;
        this.shortName = shortName;
        changeSupport.firePropertyChange("shortName", oldShortName, shortName);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        String oldTelephone = this.telephone;
        this.telephone = telephone;
        changeSupport.firePropertyChange("telephone", oldTelephone, telephone);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public char getStatus() {
        return status;
    }

    // The char values are boxed for the event: a change from 'A' to 'I' fires, while setting 'A'
    // again does not.
    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Character getTaxType() {
        return taxType;
    }

    public void setTaxType(Character taxType) {
        Character oldTaxType = this.taxType;
        this.taxType = taxType;
        changeSupport.firePropertyChange("taxType", oldTaxType, taxType);
    }

    public float getDiscount() {
        return discount;
    }

    // The float is boxed the same way, so setting an unchanged discount sends no event.
    public void setDiscount(float discount) {
        float oldDiscount = this.discount;
        this.discount = discount;
        changeSupport.firePropertyChange("discount", oldDiscount, discount);
    }

    public boolean isEwt() {
        return ewt;
    }

    public void setEwt(boolean ewt) {
        boolean oldEwt = this.ewt;
        this.ewt = ewt;
        changeSupport.firePropertyChange("ewt", oldEwt, ewt);
    }

    public Terms getTermCode() {
        return termCode;
    }

    // The whole Terms object is kept; JPA writes its TermCode into the join column.
    public void setTermCode(Terms termCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
    }

    public Subsidiary getSubsidiaryID() {
        return subsidiaryID;
    }

    public void setSubsidiaryID(Subsidiary subsidiaryID) {
        Subsidiary oldSubsidiaryID = this.subsidiaryID;
        this.subsidiaryID = subsidiaryID;
        changeSupport.firePropertyChange("subsidiaryID", oldSubsidiaryID, subsidiaryID);
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        Boolean oldSent = this.sent;
        this.sent = sent;
        changeSupport.firePropertyChange("sent", oldSent, sent);
    }

    public List<Withdrawalsummary> getWithdrawalsummaryList() {
        return withdrawalsummaryList;
    }

    // Replaces the list without an event, so bindings on it and the update listener do not see the
    // change.
    public void setWithdrawalsummaryList(List<Withdrawalsummary> withdrawalsummaryList) {
        this.withdrawalsummaryList = withdrawalsummaryList;
    }

    public List<Paymentsummary> getPaymentsummaryList() {
        return paymentsummaryList;
    }

    public void setPaymentsummaryList(List<Paymentsummary> paymentsummaryList) {
        this.paymentsummaryList = paymentsummaryList;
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

    // Only the code counts, matching equals; a customer without a code hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (customerCode != null ? customerCode.hashCode() : 0);
        return hash;
    }

    // Compares codes only, so two separately loaded objects for the same row are equal even if
    // their other fields differ.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Customer)) {
            return false;
        }
        Customer other = (Customer) object;
        if ((this.customerCode == null && other.customerCode != null) || (this.customerCode != null && !this.customerCode.equals(other.customerCode))) {
            return false;
        }
        return true;
    }

    // The display text is the full name, so a Swing list or combo box holding customers shows it;
    // it is null until a name is set.
    @Override
    public String toString() {
        return customerName;
    }

    // The hand-assigned code is the key.
    @Override
    public Object getPrimarykey() {
        return customerCode;
    }

    // Checks run in order and the first gap wins: with a name but no terms the result is Value
    // required for Terms. A name made only of spaces passes the empty check.
    @Override
    public String getSaveError() {
        if (customerName == null || customerName.isEmpty()) {
            return msgValueRequired("Name");
        } else if (termCode == null) {
            return msgValueRequired("Terms");
        } else if (taxType == null) {
            return msgValueRequired("Tax Type");
        }
        return msgNoError();
    }
}
