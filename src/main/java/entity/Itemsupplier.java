/*
 * A JPA entity for the itemsupplier table that links one Item to a Supplier with a cost; Item
 * keeps a list of these rows and passes its update-listener registration on to each one. Identity,
 * hashing and ordering all use the generated itemSupplierID, so they only tell rows apart once the
 * rows are saved. Setters for the supplier, creator, cost and item publish old and new values
 * through the inherited changeSupport. getSaveError requires a supplier before saving.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "itemsupplier")
@NamedQueries({
    @NamedQuery(name = "Itemsupplier.findAll", query = "SELECT i FROM Itemsupplier i")})
public class Itemsupplier extends BaseEntity implements Serializable, Comparable {

    // The key comes from an identity column and is null until the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ItemSupplierID", nullable = false)
    private Long itemSupplierID;
    // The mapping lets the supplier be null, but getSaveError refuses to save without one.
    @JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode")
    @ManyToOne
    private Supplier supplierCode;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // The cost is a primitive, so it defaults to 0.0 rather than null.
    @Column(name = "Cost")
    private double cost;

    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;

    public Itemsupplier() {
        create();
    }

    // Unlike the no-argument constructor, this one does not call create(). It assigns only the
    // supplier and the cost.
    public Itemsupplier(Supplier supplierCode, double cost) {
        this.supplierCode = supplierCode;
        this.cost = cost;
    }

    // This constructor also skips create(). It assigns only the supplier and the item, so the cost
    // stays 0.0.
    public Itemsupplier(Supplier supplierCode, Item itemCode) {
        this.supplierCode = supplierCode;
        this.itemCode = itemCode;
    }

    public Long getItemSupplierID() {
        return itemSupplierID;
    }

    public Supplier getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(Supplier supplierCode) {
        Supplier oldSupplierCode = this.supplierCode;
        this.supplierCode = supplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, supplierCode);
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
        this.updatedID = updatedID;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    // The date setters assign without firing a change event.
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

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        double oldCost = this.cost;
        this.cost = cost;
        changeSupport.firePropertyChange("cost", oldCost, cost);
    }

    // The hash is 0 when the ID is null, so every unsaved row lands in the same hash bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (itemSupplierID != null ? itemSupplierID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Itemsupplier)) {
            return false;
        }
        Itemsupplier other = (Itemsupplier) object;
        // An ID of 7 equals another ID of 7. A row with ID 7 does not equal a row with a null ID,
        // in either direction.
        if ((this.itemSupplierID == null && other.itemSupplierID != null) || (this.itemSupplierID != null && !this.itemSupplierID.equals(other.itemSupplierID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The label is the linked supplier's name.
        return getSupplierCode().getSupplierName();
    }

    @Override
    public Object getPrimarykey() {
        return itemSupplierID;
    }

    @Override
    public String getSaveError() {
        // Only the supplier is required, so a cost of 0.0 is accepted.
        if (supplierCode == null) {
            return msgValueRequired("Supplier");
        }
        return msgNoError();
    }

    // Orders rows by ID, ascending. It returns 0 when either ID is null, so an unsaved row ranks
    // equal to every other row. Passing a non-Itemsupplier throws ClassCastException at the cast.
    @Override
    public int compareTo(Object t) {
        Itemsupplier other = (Itemsupplier) t;
        int val = 0;
        if (itemSupplierID != null && other.getItemSupplierID() != null) {
            val = this.itemSupplierID.compareTo(other.getItemSupplierID());
        }
        return val;
    }

    public Item getItemCode() {
        return itemCode;
    }

    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
    }

}
