/*
 * Holds one line of a purchase order, tied to a parent Purchasingsummary and an Item, with
 * ordered, received and priced quantities. Changing the order quantity or the price recomputes the
 * line total, into foreignAmount when the parent is an import and into amount otherwise. It then
 * asks the parent to refresh its totals. Setting a price also writes it into the item's cost. The
 * received quantity is derived from the linked Receiving rows, and most setters fire
 * property-change events through the inherited changeSupport.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
@Table(name = "purchasing")
@NamedQueries({
    @NamedQuery(name = "Purchasing.findAll", query = "SELECT p FROM Purchasing p") })
public class Purchasing extends BaseEntity implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;
    
    // Starts at 0.0 and feeds amount, foreignAmount and getAvailable; setOrderQuantity fires no
    // event for this property itself.
    @Basic(optional = false)

    @Column(name = "OrderQuantity", nullable = false)

    private Double orderQuantity;

    // Starts at 0.0; recomputeReceivedQuantity overwrites it with a sum over receivingList, and
    // getSaveError rejects a line whose order quantity falls below it.
    @Basic(optional = false)

    @Column(name = "ReceivedQuantity", nullable = false)

    private Double receivedQuantity;

    // Left null by the constructor, so getSaveError reports Price as required until one is set.
    @Basic(optional = false)
    @Column(name = "Price", nullable = false)

    private Double price;

    // Sole ordering key used by compareTo.
    @Column(name = "Seq")
    private Integer seq;

    @Column(name = "Barcode")
    private String barcode;

    // Local-currency line total, orderQuantity times price, kept by recomputeAmount when the
    // parent summary is not an import.
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    
    
    @Column(name = "DeliveryDate")
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date deliveryDate;
    
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date createdDate;

    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    
    private Date updatedDate;
    
    // Generated by the database on insert, so it is null on a new line until persisted; hashCode,
    // equals and getPrimarykey all rely on it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PurchasingID", nullable = false)
    
    private Long purchasingID;

    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;

    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    
    // Owning summary; the recompute paths reach through it to refresh its totals, and
    // recomputeAmount dereferences it without a null check.
    @JoinColumn(name = "PurchasingNo", referencedColumnName = "PurchasingNo", nullable = false)
    @ManyToOne(optional = false)
    private Purchasingsummary purchasingNo;
    
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;

    // Inverse side keyed by the purchasingID field of Receiving; cascade ALL carries persist,
    // merge and remove to those rows. It is not initialized here, so it is null until set or
    // loaded.
    @OneToMany(mappedBy = "purchasingID" , cascade = CascadeType.ALL)        
    private List<Receiving> receivingList;

        @Column(name = "POStatus", nullable = false)
    
    private char pOStatus;
    
    // Line total kept by recomputeForeignAmount for import summaries; same product of quantity and
    // price as amount.
    @Basic(optional = false)
    @Column(name = "ForeignAmount", nullable = false)
    private Double foreignAmount;
    

    
    // Runs the inherited create() first, then zero-fills quantities and amounts and sets status
    // 'N', so arithmetic on a fresh line does not meet nulls.
    public Purchasing() {
        create();
        this.receivedQuantity = 0.0;
        this.orderQuantity = 0.0;
        this.pOStatus = 'N';
        this.foreignAmount = 0.0;
       
        this.amount = 0.0;
    }

    
    
    
    public Long getPurchasingID() {
        return purchasingID;
    }

    public void setPurchasingID(Long purchasingID) {
        Long oldPurchasingID = this.purchasingID;
        this.purchasingID = purchasingID;
        changeSupport.firePropertyChange("purchasingID", oldPurchasingID, purchasingID);
    }

     /**
     * Gets the value of createdID.
     *
     * @return the value of createdID
     *
     */
    @Override
    public String getCreatedID() {
        return this.createdID;
    }

    /**
     * Sets the value of createdID.
     *
     * @param createdID Value to assign to this.createdID
     */
    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    /**
     * Gets the value of updatedID.
     *
     * @return the value of updatedID
     *
     */
    @Override
    public String getUpdatedID() {
        return this.updatedID;
    }

    /**
     * Sets the value of updatedID.
     *
     * @param updatedID Value to assign to this.updatedID
     */
    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public Purchasingsummary getPurchasingNo() {
        return purchasingNo;
    }

    public void setPurchasingNo(Purchasingsummary purchasingNo) {
        Purchasingsummary oldPurchasingNo = this.purchasingNo;
        this.purchasingNo = purchasingNo;
        changeSupport.firePropertyChange("purchasingNo", oldPurchasingNo, purchasingNo);
    }

    public Double getForeignAmount() {
        return foreignAmount;
    }

    public void setForeignAmount(Double foreignAmount) {
        Double oldForeignAmount = this.foreignAmount;
        this.foreignAmount = foreignAmount;
        changeSupport.firePropertyChange("foreignAmount", oldForeignAmount, foreignAmount);
    }

    

    

    

    

    public Item getItemCode() {
        return itemCode;
    }

    // Swapping the item does not copy the current price into the new item's cost; only setPrice
    // does that.
    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
    }
    
    

    public char getPOStatus() {
        return pOStatus;
    }

    public void setPOStatus(char pOStatus) {
        char oldPOStatus = this.pOStatus;
        this.pOStatus = pOStatus;
        changeSupport.firePropertyChange("pOStatus", oldPOStatus, pOStatus);
    }

    
    
   

    @Override
    public int hashCode() {
        // Hashes only purchasingID, which equals also requires to match, so equal lines share a
        // hash; every unsaved line hashes to 0.
        int hash = 0;
        hash += (purchasingID != null ? purchasingID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Purchasing)) {
            return false;
        }
        Purchasing other = (Purchasing) object;
        if ((this.purchasingID == null && other.purchasingID != null) || (this.purchasingID != null && !this.purchasingID.equals(other.purchasingID))) {
            return false;
        }
        // Past the id check, both lines must also refer to equal items, compared with Item.equals.
        if ((this.itemCode == null && other.itemCode != null) || (this.itemCode != null && !this.itemCode.equals(other.itemCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text is the parent summary's own toString, so every line of one summary prints the
        // same.
        return this.purchasingNo.toString();
    }

    @Override
    public Object getPrimarykey() {
        return this.purchasingID;
    }

    @Override
    public String getSaveError() {

        // Checks run in this order and the first failure is returned: parent, order quantity
        // present and not negative, price present and not negative, then order not below received.
        if (this.purchasingNo == null) {
            return msgValueRequired("PO No.");
        }
        if (this.orderQuantity == null) {
            return msgValueRequired("Order Quantity");
        }
        if (this.orderQuantity < 0) {
            return msgValueCannotBeNegative("Order Quantity");
        }
        if (this.price == null) {
            return msgValueRequired("Price");
        }
        if (this.price < 0) {
            return msgValueCannotBeNegative("Price");
        }
        // The difference goes through round2 before the sign test; for example order 10 and
        // received 12 give -2, so this message is returned.
        if (round2(this.getOrderQuantity() - this.getReceivedQuantity()) < 0) {
            return "Order quantity cannot be less than Received Quantity.";
        }
        return msgNoError();
    }

    // Callers invoke this only after checking purchasingNo is non-null. The parent total is read
    // before setAmount so the totalAmount event carries before and after values. Example: quantity
    // 4 and price 2.5 give amount 10.0; a null in either gives 0.0.
    private void recomputeAmount() {
        Double oldTotalAmount = this.purchasingNo.getTotalAmount();
        if (this.orderQuantity != null && this.price != null) {
            this.setAmount(this.orderQuantity * this.price);
        } else {
            this.setAmount(0.0);
        }
        java.lang.System.out.println(this.orderQuantity);
        java.lang.System.out.println(this.price);

        this.purchasingNo.firePropertyChange("totalAmount", oldTotalAmount, this.purchasingNo.getTotalAmount());
    }
    // Same product as recomputeAmount but stored in foreignAmount, and it raises no parent event
    // itself; the calling setters follow it with recomputeTotalAmount2.
    private void recomputeForeignAmount() {
        if (this.orderQuantity != null && this.price != null) {
            this.setForeignAmount(this.orderQuantity * this.price);
        } else {
            this.setForeignAmount(0.0);
        }

    }

    // Adds the received quantity of each receiving whose receiving header status is not 'C',
    // skipping null quantities; receivingList must be non-null. Example: 5 under 'A', 3 under 'C'
    // and null under 'A' give 5.0.
    public void recomputeReceivedQuantity() {

        Double total = 0.0;
        for (int i = 0; i < receivingList.size(); i++) {
            if (receivingList.get(i).getReceivingNo().getStatus() != 'C') {
                if (receivingList.get(i).getReceivedQuantity() != null) {
                    total = total + receivingList.get(i).getReceivedQuantity();
                }

            }

        }
        this.setReceivedQuantity(total);
    }

    // Returns null when either quantity is missing; otherwise, for example, 10 ordered and 4
    // received give round2(6.0).
    public Double getAvailable() {
        if (this.orderQuantity != null && this.receivedQuantity != null) {
            return round2(this.orderQuantity - this.receivedQuantity);
        }
        return null;
    }

    public List<Receiving> getReceivingList() {
        return receivingList;
    }

    public void setReceivingList(List<Receiving> receivingList) {
        this.receivingList = receivingList;
    }

    public Double getOrderQuantity() {

        return this.orderQuantity;
    }

    // Stores the value, then, only when a parent is set, recomputes the matching total, raises
    // totalWeight on the parent and has it recompute its totals.
    public void setOrderQuantity(Double orderQuantity) {

        this.orderQuantity = orderQuantity;

        if (purchasingNo != null) {
            if (purchasingNo.isImport()) {
                recomputeForeignAmount();
            } else {
                this.recomputeAmount();
            }

            // With a null old value the event always fires, since PropertyChangeSupport skips only
            // when old and new are equal and non-null.
            purchasingNo.firePropertyChange("totalWeight", null, purchasingNo.getTotalWeight());
            purchasingNo.recomputeTotalAmount2();

        }

    }

    public Double getReceivedQuantity() {
        return this.receivedQuantity;
    }

    public void setReceivedQuantity(Double receivedQuantity) {
        this.receivedQuantity = receivedQuantity;

    }

    public Double getPrice() {
        return this.price;
    }

    // Fires its own event, copies a non-null price into the linked item's cost, then recomputes
    // like setOrderQuantity but without the totalWeight event.
    public void setPrice(Double price) {
        Double oldValue = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldValue, price);
        // Writing the cost changes the Item object itself, so every holder of that item sees the
        // new price.
        if (price != null && this.itemCode != null) {
            this.itemCode.setCost(price);
        }

        if (purchasingNo != null) {
            if (purchasingNo.isImport()) {
                recomputeForeignAmount();
            } else {
                this.recomputeAmount();
            }
            purchasingNo.recomputeTotalAmount2();
        }

    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        String oldValue = this.barcode;
        this.barcode = barcode;
        changeSupport.firePropertyChange("barcode", oldValue, barcode);
    }

    public Integer getSeq() {
        return this.seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;

        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);

    }

    public Double getAmount() {
        return this.amount;
    }

    // After its own event, notifies the parent's listeners of totalPesoAmount; the null old value
    // makes that event fire every time.
    public void setAmount(Double amount) {
        Double oldValue = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldValue, amount);

        if (purchasingNo != null) {
            purchasingNo.changeSupport.firePropertyChange("totalPesoAmount", null, this.purchasingNo.getTotalPesoAmount());
        }

    }

  

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Gets the value of createdDate.
     *
     * @return the value of createdDate
     *
     */
    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Sets the value of createdDate.
     *
     * @param createdDate Value to assign to this.createdDate
     */
    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Gets the value of updatedDate.
     *
     * @return the value of updatedDate
     *
     */
    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    /**
     * Sets the value of updatedDate.
     *
     * @param updatedDate Value to assign to this.updatedDate
     */
    @Override
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    // Orders by seq ascending; when either side has no seq the two compare equal. A non-Purchasing
    // argument throws ClassCastException.
    @Override
    public int compareTo(Object t) {
        Purchasing other = (Purchasing) t;
       
        if (this.seq == null || other.getSeq() == null) {
            return 0;
        }
        return this.seq.compareTo(other.getSeq());

    }

    // Unlike recomputeReceivedQuantity, counts only receivings whose header status is 'A', so a
    // status such as 'N' is left out; a null list gives 0.0 and nothing is stored.
    public Double getTotalReceivedQuantity() {
        Double temp = 0.0;
        if (receivingList != null) {
            for (Receiving r : receivingList) {
                if (r.getReceivingNo().getStatus() == 'A') {
                    temp += r.getReceivedQuantity();
                }
            }
        }
        return temp;
    }
    
    
}
