/*
 * Persists a sales quotation keyed by a string number, linked many-to-one to a Customer and owning
 * QuotationItem rows, with all persistence operations cascading to them. Unlike the other entities
 * here, it keeps its own transient PropertyChangeSupport and overrides the add and remove listener
 * methods to use it, so every setter except setQuotationItem, including the two date setters,
 * notifies listeners registered through those overrides. Quotations sort by creation time through
 * compareTo, while equality, hashing and the primary key all rest on quotationNo. getSaveError
 * accepts any state.
 */
package entity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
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
@Table(name = "quotation")
@NamedQueries({
    @NamedQuery(name = "Quotation.findAll", query = "SELECT q FROM Quotation q")})
public class Quotation extends BaseEntity implements Serializable, Comparable {
    // Marked transient so it is not mapped to a column; it hides the inherited changeSupport
    // inside this class, so the setters here notify only listeners added through the overrides at
    // the end of the class.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "QuotationNo", nullable = false)
    private String quotationNo;
    @Basic(optional = false)
    @Column(name = "SalesRep")
    private String salesRep;
    @Basic(optional = false)
    @Column(name = "ContactPerson")
    private String contactPerson;
    @Basic(optional = false)
    @Column(name = "WithNote")
    private String withNote;
    @Basic(optional = false)
    @Column(name = "Note")
    private String note;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    //relationship to quotation items
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "quotationNo")
    private List<QuotationItem> quotationItemList;
    //relationship to customer
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode")
    @ManyToOne
    private Customer customerCode;
    
    public Quotation() {
        // Calls the inherited create() before any field is set; quotationItemList stays null until
        // setQuotationItem is called, unlike the detail list in Qualitycontrolsummary.
        create();
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        String oldQuotationNo = this.quotationNo;
        this.quotationNo = quotationNo;
        changeSupport.firePropertyChange("quotationNo", oldQuotationNo, quotationNo);
    }

    public String getSalesRep() {
        return salesRep;
    }

    public void setSalesRep(String salesRep) {
        String oldSalesRep = this.salesRep;
        this.salesRep = salesRep;
        changeSupport.firePropertyChange("salesRep", oldSalesRep, salesRep);
    }
    
    public String getWithNote() {
        return withNote;
    }

    public void setWithNote(String withNote) {
        String oldWithNote = this.withNote;
        this.withNote = withNote;
        changeSupport.firePropertyChange("withNote", oldWithNote, withNote);
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        String oldNote = this.note;
        this.note = note;
        changeSupport.firePropertyChange("note", oldNote, note);
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        String oldContactPerson = this.contactPerson;
        this.contactPerson = contactPerson;
        changeSupport.firePropertyChange("contactPerson", oldContactPerson, contactPerson);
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
        int hash = 0;
        // The hash uses only quotationNo, so it agrees with equals; a quotation with no number
        // hashes to 0.
        hash += (quotationNo != null ? quotationNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Quotation)) {
            return false;
        }
        Quotation other = (Quotation) object;
        // Numbers that are equal or both null count as equal, so two new quotations without a
        // number match each other.
        if ((this.quotationNo == null && other.quotationNo != null) || (this.quotationNo != null && !this.quotationNo.equals(other.quotationNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns null while no number has been set.
        return getQuotationNo();
    }
    
    @Override
    public Object getPrimarykey() {
        return quotationNo;
    }

    @Override
    public String getSaveError() {
        // Every state passes, including a null customer or a null or empty item list.
        return msgNoError();
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // Unlike the date setters in the other entities, these fire events too, so listeners see
        // changes to the audit timestamps.
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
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

    public List<QuotationItem> getQuotationItem() {
        return quotationItemList;
    }

    public void setQuotationItem(List<QuotationItem> quotationItemList) {
        this.quotationItemList = quotationItemList;
    }

    @Override
    public int compareTo(Object t) {
        // The cast throws ClassCastException for any argument that is not a Quotation.
        Quotation other = (Quotation) t;
        int val = 0;
        // Ordering uses createdDate only: a quotation created earlier compares negative against a
        // later one, and a null createdDate on either side throws NullPointerException.
        if(val  == 0) val = this.createdDate.compareTo(other.getCreatedDate());
        return val;
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        // Fires with the Customer objects themselves, so listeners receive the old and new
        // entities rather than code strings.
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Routes registration to this class's own changeSupport, the one every setter here fires
        // on; this override does not pass the listener to the inherited support.
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Mirrors the add override; removing through the inherited support instead would leave the
        // listener attached to this class's support.
        changeSupport.removePropertyChangeListener(listener);
    }
}
