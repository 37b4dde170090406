/*
 * Maps the supplier table to a JPA entity keyed by a string code that the application assigns,
 * since no generator is declared on the id. Every scalar and term setter records the old value,
 * stores the new one and fires a property change through the inherited changeSupport; the two
 * summary-list setters fire nothing. The constructor presets status and type. Identity in
 * hashCode, equals and getPrimarykey rests on the code alone, toString shows the name, and
 * getSaveError checks name and terms before a save.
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
 * Supplier keyed by a hand-assigned code ("S-" series, or the customer code when a customer
 * doubles as supplier). Sent marks rows already copied to the subsidiary list.
 */
@Entity
@Table(name = "supplier")
@NamedQueries({
    @NamedQuery(name = "Supplier.findAll", query = "SELECT s FROM Supplier s")})
public class Supplier extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // With no @GeneratedValue the code must be set before persisting; the provider does not supply
    // one.
    @Id
    @Basic(optional = false)
    @Column(name = "SupplierCode", nullable = false, length = 15)
    private String supplierCode;
    // Required by the column and by getSaveError; an empty string satisfies the column constraint
    // but not getSaveError.
    @Basic(optional = false)
    @Column(name = "SupplierName", nullable = false, length = 100)
    private String supplierName;
    // Optional descriptive columns follow; the declared lengths are their only limits, and nothing
    // in this class trims or checks them.
    @Column(name = "Address", length = 255)
    private String address;
    @Column(name = "PhoneNo", length = 45)
    private String phoneNo;
    @Column(name = "Tin", length = 45)
    private String tin;
    @Column(name = "ContactPerson", length = 100)
    private String contactPerson;
    @Column(name = "Email", length = 100)
    private String email;
    @Column(name = "Fax", length = 45)
    private String fax;
    @Column(name = "Remarks", length = 255)
    private String remarks;
    @Column(name = "LCNo", length = 45)
    private String lcNo;
    @Column(name = "BusinessStyle", length = 100)
    private String businessStyle;
    // Primitive char: never null, and the constructor starts it at 'A'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // 'I' imported or 'L' local.
    @Column(name = "Type")
    private Character type;
    // Nullable single-character code; the constructor leaves it null and getSaveError does not
    // look at it.
    @Column(name = "Currency")
    private Character currency;
    // 'V' vatable, 'Z' zero-rated, 'E' exempt; may be null.
    @Column(name = "TaxType")
    private Character taxType;
    // Many-to-one link on TermCode; the mapping lets the column be null, yet getSaveError refuses
    // a save without it.
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode")
    @ManyToOne
    private Terms termCode;
    // A Boolean object, so it has three states; the constructor here leaves it null until
    // something sets true or false.
    @Column(name = "Sent")
    private Boolean sent;
    // Both summary lists are inverse sides mapped by the supplierCode field of Purchasingsummary
    // and Receivingsummary, which own the foreign keys, so editing these lists alone changes
    // nothing stored.
    @OneToMany(mappedBy = "supplierCode")
    private List<Purchasingsummary> purchasingsummaryList;
    @OneToMany(mappedBy = "supplierCode")
    private List<Receivingsummary> receivingsummaryList;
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

    // JPA also uses this constructor to load rows; with field mapping, the loaded status and type
    // then replace these defaults.
    public Supplier() {
        create();
        status = 'A';
        // Receiving and SupplierPanel compare the type as a char, so it starts local.
        type = 'L';
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    // Changing the code on an existing instance alters the value hashCode and equals read, so an
    // instance already placed in a hash set or map can no longer be found there.
    public void setSupplierCode(String supplierCode) {
        String oldSupplierCode = this.supplierCode;
        this.supplierCode = supplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, supplierCode);
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        String oldSupplierName = this.supplierName;
        this.supplierName = supplierName;
        changeSupport.firePropertyChange("supplierName", oldSupplierName, supplierName);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        String oldAddress = this.address;
        this.address = address;
        changeSupport.firePropertyChange("address", oldAddress, address);
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        String oldPhoneNo = this.phoneNo;
        this.phoneNo = phoneNo;
        changeSupport.firePropertyChange("phoneNo", oldPhoneNo, phoneNo);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        String oldContactPerson = this.contactPerson;
        this.contactPerson = contactPerson;
        changeSupport.firePropertyChange("contactPerson", oldContactPerson, contactPerson);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldEmail = this.email;
        this.email = email;
        changeSupport.firePropertyChange("email", oldEmail, email);
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        String oldFax = this.fax;
        this.fax = fax;
        changeSupport.firePropertyChange("fax", oldFax, fax);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    public String getLcNo() {
        return lcNo;
    }

    public void setLcNo(String lcNo) {
        String oldLcNo = this.lcNo;
        this.lcNo = lcNo;
        changeSupport.firePropertyChange("lcNo", oldLcNo, lcNo);
    }

    public String getBusinessStyle() {
        return businessStyle;
    }

    public void setBusinessStyle(String businessStyle) {
        String oldBusinessStyle = this.businessStyle;
        this.businessStyle = businessStyle;
        changeSupport.firePropertyChange("businessStyle", oldBusinessStyle, businessStyle);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Character getType() {
        return type;
    }

    // Accepts null, which clears the 'L' default; listeners still receive the old and new value.
    public void setType(Character type) {
        Character oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
    }

    public Character getCurrency() {
        return currency;
    }

    public void setCurrency(Character currency) {
        Character oldCurrency = this.currency;
        this.currency = currency;
        changeSupport.firePropertyChange("currency", oldCurrency, currency);
    }

    public Character getTaxType() {
        return taxType;
    }

    // Null is accepted, matching the nullable column.
    public void setTaxType(Character taxType) {
        Character oldTaxType = this.taxType;
        this.taxType = taxType;
        changeSupport.firePropertyChange("taxType", oldTaxType, taxType);
    }

    public Terms getTermCode() {
        return termCode;
    }

    // Stores the Terms object, not its code string; passing null makes getSaveError report Terms
    // as required.
    public void setTermCode(Terms termCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
    }

    // Returns the wrapper, so callers that unbox it must allow for null.
    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        Boolean oldSent = this.sent;
        this.sent = sent;
        changeSupport.firePropertyChange("sent", oldSent, sent);
    }

    public List<Purchasingsummary> getPurchasingsummaryList() {
        return purchasingsummaryList;
    }

    // Fires no property change, unlike the scalar setters, so bound listeners do not learn of a
    // replaced list; the same holds for setReceivingsummaryList.
    public void setPurchasingsummaryList(List<Purchasingsummary> purchasingsummaryList) {
        this.purchasingsummaryList = purchasingsummaryList;
    }

    public List<Receivingsummary> getReceivingsummaryList() {
        return receivingsummaryList;
    }

    public void setReceivingsummaryList(List<Receivingsummary> receivingsummaryList) {
        this.receivingsummaryList = receivingsummaryList;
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

    @Override
    public int hashCode() {
        // The hash comes from the code only: a null code gives 0, otherwise String.hashCode, so
        // two Supplier objects with code "S-0001" land in the same bucket.
        int hash = 0;
        hash += (supplierCode != null ? supplierCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Supplier)) {
            return false;
        }
        // Matches on code alone: equal strings, or both null. A supplier whose code is still null
        // therefore equals any other supplier with a null code.
        Supplier other = (Supplier) object;
        if ((this.supplierCode == null && other.supplierCode != null) || (this.supplierCode != null && !this.supplierCode.equals(other.supplierCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the name, or null when no name has been set.
        return supplierName;
    }

    @Override
    public Object getPrimarykey() {
        // Same code that hashCode and equals use, so the key and the identity never diverge.
        return supplierCode;
    }

    @Override
    public String getSaveError() {
        // Checks run in order and stop at the first failure: a blank name reports Name even if
        // terms are also missing, and the supplier code is not among the checks.
        if (supplierName == null || supplierName.isEmpty()) {
            return msgValueRequired("Name");
        } else if (termCode == null) {
            return msgValueRequired("Terms");
        }
        // Reaching here means a non-empty name and a Terms object are present.
        return msgNoError();
    }
}
