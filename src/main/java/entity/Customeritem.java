/*
 * JPA entity for one row of customeritem, joining a Customer and an Item with an optional price
 * and effectivity date. The key is generated by the database, so it stays null until the row is
 * inserted, and equality and hashing use only that key. Setters fire property changes through the
 * base class, and the constructor stamps the created fields. getSaveError requires the customer
 * and then the item.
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

/**
 * Price of one item for one customer or branch, from its effectivity date.
 */
@Entity
@Table(name = "customeritem")
@NamedQueries({
    // Loads every row of the table, with no filter or ordering.
    @NamedQuery(name = "Customeritem.findAll", query = "SELECT c FROM Customeritem c")})
public class Customeritem extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database assigns the id on insert; before that it is null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "CustomerItemID", nullable = false)
    private Long customerItemID;
    // optional = false and nullable = false make the customer required both in JPA and in the
    // column; getSaveError reports the same gap as a readable message.
    @JoinColumn(name = "CustomerCode", referencedColumnName = "CustomerCode", nullable = false)
    @ManyToOne(optional = false)
    private Customer customerCode;
    // The item is required in the same two ways.
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;
    // A nullable wrapper; no check in this class requires a price.
    @Column(name = "Price")
    private Double price;
    // DATE keeps only the calendar day; the time part of the Date is not stored.
    @Column(name = "EffectivityDate")
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;
    // Not null in the table, and filled by create() in the constructor.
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

    // Stamps CreatedID and CreatedDate with the current user code, or SYSTEM when nobody is logged
    // in.
    public Customeritem() {
        create();
    }

    public Long getCustomerItemID() {
        return customerItemID;
    }

    public void setCustomerItemID(Long customerItemID) {
        Long oldCustomerItemID = this.customerItemID;
        this.customerItemID = customerItemID;
        changeSupport.firePropertyChange("customerItemID", oldCustomerItemID, customerItemID);
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    // Setting a customer with the same code again sends no event, since Customer.equals compares
    // codes and PropertyChangeSupport skips equal values.
    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
    }

    public Item getItemCode() {
        return itemCode;
    }

    // Events for the item are skipped likewise whenever Item.equals finds the old and new values
    // equal.
    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
    }

    public Double getPrice() {
        return price;
    }

    // Setting an equal Double again sends no event.
    public void setPrice(Double price) {
        Double oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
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

    // Until the insert assigns an id, every new row hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (customerItemID != null ? customerItemID.hashCode() : 0);
        return hash;
    }

    // Rows compare by id alone, so two rows that are not yet inserted both have a null id and
    // count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Customeritem)) {
            return false;
        }
        Customeritem other = (Customeritem) object;
        if ((this.customerItemID == null && other.customerItemID != null) || (this.customerItemID != null && !this.customerItemID.equals(other.customerItemID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The display text is the item's own text, or null when no item is set.
        return itemCode == null ? null : itemCode.toString();
    }

    @Override
    public Object getPrimarykey() {
        return customerItemID;
    }

    // Customer is checked before item; price and effectivity date are not checked.
    @Override
    public String getSaveError() {
        if (customerCode == null) {
            return msgValueRequired("Customer");
        } else if (itemCode == null) {
            return msgValueRequired("Item");
        }
        return msgNoError();
    }
}
