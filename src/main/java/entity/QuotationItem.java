/*
 * Persists one line of a quotation: an Item with a quantity and description, an optional Terms,
 * and a link back to its Quotation through the Quotation join column, keyed by an int ID. The
 * setters for the key, the references, the quantity, the description and the audit IDs fire
 * through the inherited changeSupport, while the date setters fire nothing. Equality and hashing
 * use the referenced Item rather than the ID, so two lines for the same item count as equal, even
 * on different quotations, and collapse into one entry in a HashSet. The constructor only calls
 * the inherited create().
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "quotationitem")
@NamedQueries({
    @NamedQuery(name = "QuotationItem.findAll", query = "SELECT q FROM QuotationItem q")})
public class QuotationItem extends BaseEntity implements Serializable {
    
    @Transient
    char type;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    
    private static final long serialVersionUID = 1L;
    // A primitive int key defaults to 0, so an unsaved line reports 0 from getPrimarykey until an
    // ID is assigned.
    @Id
    @Basic(optional = false)
    @Column(name = "QuotationItemID", nullable = false, length = 45)
    private int quotationItemID;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;
    @Basic(optional = false)
    @Column(name = "Quantity", nullable = false)
    private Double quantity;
    // The column name is wrapped in escaped double quotes so that the SQL keyword DESC is sent as
    // a quoted identifier.
    @Basic(optional = false)
    @Column(name = "\"Desc\"", nullable = false, length = 100)
    private String desc;
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode")
    @ManyToOne
    private Terms termCode;
    // The join column is named Quotation and references QuotationNo; Quotation's item list is
    // mapped back through this field's name, quotationNo.
    @JoinColumn(name = "Quotation", referencedColumnName = "QuotationNo")
    @ManyToOne
    private Quotation quotationNo;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    
    public QuotationItem() {
        create();
    }

    public int getQuotationItemID() {
        return quotationItemID;
    }

    public void setQuotationItemID(int quotationItemID) {
        int oldQuotationItemID = this.quotationItemID;
        this.quotationItemID = quotationItemID;
        changeSupport.firePropertyChange("quotationItemID", oldQuotationItemID, quotationItemID);
    }

    public Item getItemCode() {
        return itemCode;
    }

    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
    }

    public Terms getTermCode() {
        return termCode;
    }

    // This overload is chosen when the argument is a Terms: it updates termCode and fires a
    // termCode event, while an Item argument goes to the setter above.
    public void setItemCode(Terms termCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
    }
    
    public Quotation getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(Quotation quotationNo) {
        Quotation oldQuotationNo = this.quotationNo;
        this.quotationNo = quotationNo;
        changeSupport.firePropertyChange("quotationNo", oldQuotationNo, quotationNo);
    }

    // Unboxes the stored Double, so a null quantity throws NullPointerException here. The setter
    // keeps the old value boxed, so it accepts a null starting quantity.
    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null, so setting 2.0 over 2.0 notifies no one.
        Double oldQuantity = this.quantity;
        this.quantity = quantity;
        changeSupport.firePropertyChange("quantity", oldQuantity, quantity);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        String oldDesc = this.desc;
        this.desc = desc;
        changeSupport.firePropertyChange("desc", oldDesc, desc);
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
        // Hashing on itemCode keeps the hash consistent with equals; a line with no item hashes to
        // 0.
        hash += (itemCode != null ? itemCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof QuotationItem)) {
            return false;
        }
        QuotationItem other = (QuotationItem) object;
        // Compares the Item references with Item.equals and ignores the ID, quantity and
        // quotation; two lines that both have a null item are equal.
        if ((this.itemCode == null && other.itemCode != null) || (this.itemCode != null && !this.itemCode.equals(other.itemCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the description, which may be null.
        return desc;
    }
    
    @Override
    public Object getPrimarykey() {
        // The int ID is autoboxed to an Integer here.
        return quotationItemID;
    }

    // no field validation
    @Override
    public String getSaveError() {
        return msgNoError();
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

}
