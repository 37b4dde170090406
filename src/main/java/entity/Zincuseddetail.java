/*
 * Holds one line of a zinc usage transaction: an item with a percentage, a tonnage produced, a
 * price and a derived amount, plus an optional Account. Changing the percentage, tonnage or price
 * recomputes the amount and then fires a "totalAmount" change on the parent Zincused, so its
 * summed total stays current for listeners. Rows sort by seq through compareTo, and equals and
 * hashCode both rest on the generated ID together with seq. setAccountID keeps a transient text
 * copy of the account in step with the linked Account.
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
import javax.persistence.Transient;

/**
 * Maps to table zincuseddetail; Zincuseddetail.findAll selects every row without ordering.
 */
@Entity
@Table(name = "zincuseddetail")
@NamedQueries(@NamedQuery(name = "Zincuseddetail.findAll", query = "SELECT z FROM Zincuseddetail z"))
public class Zincuseddetail extends BaseEntity implements Serializable,Comparable {

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns this identity value on insert, so it stays null for unsaved rows.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ZincuseddetailID", nullable = false)
    private Long zincuseddetailID;
    @Basic(optional = false)
    @Column(name = "ItemName")
    private String itemName;
    /**
     * Percentage, tonnage, price and amount are boxed so they can be null, and recomputeAmount
     * treats any null input as unusable.
     */
    @Basic(optional = false)
    @Column(name = "Percentage")
    private Double percentage;
    @Basic(optional = false)
    @Column(name = "TonnageProduced")
    private Double tonnageProduced;
    @Basic(optional = false)
    @Column(name = "Price")
    private Double price;
    @Basic(optional = false)
    @Column(name = "Amount")
    private Double amount;
    /**
     * Back reference to the owning Zincused through its TransactionNo column; recomputeAmount uses
     * it to announce the parent's new total.
     */
    @JoinColumn(name = "TransactionNo", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Zincused transactionNo;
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
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    /**
     * Orders rows in compareTo and takes part in equals and hashCode.
     */
    @Column(name = "Seq")
    private Integer seq;
    /**
     * Joins to Account by AccountID; setAccountID also refreshes the transient account text.
     */
    @JoinColumn(name = "AccountID", referencedColumnName = "AccountID")
    @ManyToOne
    private Account accountID;
    /**
     * Not stored in the table; setAccountID fills it from Account.toString(), and no getter is
     * declared for it here.
     */
    @Transient
    private String account;

    /**
     * Price is assigned directly rather than through setPrice, so no recompute runs and the amount
     * stays null until one of the three input setters is called.
     */
    public Zincuseddetail() {
        create();
        this.price = 0.00;
        status = 'A';
    }

    public Long getZincuseddetaildID() {
        return zincuseddetailID;
    }

    /**
     * Sets the same ID field that getPrimarykey, equals and hashCode read, and fires its change as
     * "zincuseddetailID".
     */
    public void setZincuseddetaildID(Long zincuseddetailID) {
        Long oldZincuseddetailID = this.zincuseddetailID;
        this.zincuseddetailID = zincuseddetailID;
        changeSupport.firePropertyChange("zincuseddetailID", oldZincuseddetailID, zincuseddetailID);
    }

    public Zincused getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(Zincused transactionNo) {
        Zincused oldTransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        changeSupport.firePropertyChange("transactionNo", oldTransactionNo, transactionNo);
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        String oldItemName = this.itemName;
        this.itemName = itemName;
        changeSupport.firePropertyChange("itemName", oldItemName, itemName);
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        Double oldPercentage= this.percentage;
        this.percentage=percentage;
        changeSupport.firePropertyChange("percentage", oldPercentage, percentage);
        // Recomputing re-announces the parent's total when a parent is set.
        recomputeAmount();
    }
    
    public Double getTonnageProduced() {
        return tonnageProduced;
    }

    /**
     * The "tonnageProduced" event fires before the recompute, so listeners see the input change
     * ahead of the "amount" and "totalAmount" changes.
     */
    public void setTonnageProduced(Double tonnageProduced) {
        Double oldTonnageProduced = this.tonnageProduced;
        this.tonnageProduced = tonnageProduced;
        changeSupport.firePropertyChange("tonnageProduced", oldTonnageProduced, tonnageProduced);
        recomputeAmount();
    }
    
    public Double getPrice() {
        return price;
    }

    /**
     * As with tonnage and percentage, the price event comes first and the recompute follows.
     */
    public void setPrice(Double price) {
        Double oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);
        recomputeAmount();
    }

    public Double getAmount() {
        return amount;
    }

    /**
     * Can be called directly, but the next change to percentage, tonnage or price overwrites the
     * value.
     */
    public void setAmount(Double amount) {
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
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

    public void setAccount(String account) {
        String oldAccount = this.account;
        this.account = account;
        changeSupport.firePropertyChange("account", oldAccount, account);
    }

    public Account getAccountID() {
        return accountID;
    }

    /**
     * The text copy is updated first, so listeners receive "account" before "accountID"; a null
     * Account clears the text to null.
     */
    public void setAccountID(Account accountID) {
        if (accountID != null) {
            setAccount(accountID.toString());
        } else {
            setAccount(null);
        }
        Account oldAccountID = this.accountID;
        this.accountID = accountID;
        changeSupport.firePropertyChange("accountID", oldAccountID, accountID);
    }

    // Amount = tonnage * (percentage / 100) * price; the parent's total is re-announced afterwards
    private void recomputeAmount() {
        // The parent's total is read before setAmount changes this row, so the later event carries
        // the true before and after totals.
        Double oldTotalAmount = transactionNo != null ? transactionNo.getTotalAmount() : null;
        if (price!= null && tonnageProduced != null && percentage != null) {
            // Percentage is a whole-number percent; tonnage 12, percentage 50 and price 40 give 12
            // * 0.5 * 40 = 240.0.
            setAmount(tonnageProduced*(percentage/100)*price);
        } else {
            // A missing price, tonnage or percentage yields an amount of 0.0 rather than null.
            setAmount(0.00);
        }

        // Without a parent only the "amount" event fires; both totals are summed from the parent's
        // list, so they differ only if this row is in that list.
        if (transactionNo != null) {
            transactionNo.firePropertyChange("totalAmount", oldTotalAmount, transactionNo.getTotalAmount());
        }
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // The hash mixes this row's seq with its ID, so assigning either the seq or this ID
        // shifts it.
        hash += (seq != null ? seq.hashCode() : 0);
        // Equal rows share both seq and ID, so equal rows always get equal hashes; seq 3 with ID 7
        // gives 3 + 7 = 10.
        hash += (zincuseddetailID != null ? zincuseddetailID.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Rows display as their item name, which is null until one is set.
        return itemName;
    }

    @Override
    public Object getPrimarykey() {
        // The generated ID serves as the primary key and is null before insert.
        return zincuseddetailID;
    }

    /**
     * @return the createdDate
     */
    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate the createdDate to set
     */
    @Override
    public void setCreatedDate(Date createdDate) {
        // Assigned directly, with no change event.
        this.createdDate = createdDate;
    }

    /**
     * @return the updatedDate
     */
    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    /**
     * @param updatedDate the updatedDate to set
     */
    @Override
    public void setUpdatedDate(Date updatedDate) {
        // Assigned directly, with no change event.
        this.updatedDate = updatedDate;
    }

    /**
     * A missing item name is the only condition reported here.
     */
    @Override
    public String getSaveError() {
        if (itemName == null) {
            return msgValueRequired("ItemName");
        }
        return msgNoError();
    }

    /**
     * Two rows are equal when both ID and seq match, with null matching only null; two unsaved
     * rows with null IDs and seq 2 are equal, while the same seq with IDs 5 and 6 are not.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Zincuseddetail)) {
            return false;
        }
        Zincuseddetail other = (Zincuseddetail) object;
        if ((this.zincuseddetailID == null && other.zincuseddetailID != null) || (this.zincuseddetailID != null && !this.zincuseddetailID.equals(other.zincuseddetailID))) {
            return false;
        }
        if ((this.seq == null && other.seq != null) || (this.seq != null && !this.seq.equals(other.seq))) {
            return false;
        }
        return true;
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    /**
     * The argument is cast straight to Zincuseddetail, so any other type throws
     * ClassCastException; if either seq is null the rows compare as 0, otherwise seq 2 against seq
     * 5 gives a negative result.
     */
    @Override
    public int compareTo(Object t) {
        Zincuseddetail otherDraftdetail=(Zincuseddetail) t;
        int val = 0;
        if (this.seq != null && otherDraftdetail.getSeq() != null) {
            val = this.seq.compareTo(otherDraftdetail.getSeq());
        }
        return val;
    }
    
}
