/*
 * Records one zinc usage transaction, keyed by a caller-supplied transaction number, and links it
 * to a starting and an ending Zinclevel record. It stores the beginning and end levels and heights
 * and the usage figures as plain values that callers set, and it owns a list of Zincuseddetail
 * rows. Every setter except the audit dates and the detail list fires a property change through
 * the inherited changeSupport, so bound listeners see each edit. getTotalAmount sums the detail
 * amounts, and Zincuseddetail announces a "totalAmount" change on its parent whenever its own
 * amount is recomputed.
 */
package entity;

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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps to table zincused; the named query Zincused.findAll selects every row without any filter or
 * ordering.
 */
@Entity
@Table(name = "zincused")
@NamedQueries(@NamedQuery(name = "Zincused.findAll", query = "SELECT z FROM Zincused z"))
public class Zincused extends BaseEntity implements Serializable {

    /**
     * Nothing here generates the key, so a transaction number of at most 25 characters has to be
     * set before the entity is persisted.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "TransactionNo", length = 25)
    private String transactionNo;
    /**
     * Start and end each join to a Zinclevel by that record's TransactionNo column, and either may
     * be null.
     */
    @JoinColumn(name = "TransactionNoStart", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Zinclevel transactionNoStart;
    @JoinColumn(name = "TransactionNoEnd", referencedColumnName = "TransactionNo")
    @ManyToOne
    private Zinclevel transactionNoEnd;
    /**
     * Set to the current time by the constructor, and it is the only field getSaveError checks.
     */
    @Basic(optional = false)
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TransactionDate")
    private Date transactionDate;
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
    @Column(name="BeginningTransactionDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date beginningTransactionDate;
    @Column(name="EndTransactionDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date endTransactionDate; 
    /**
     * This class never derives these quantities from one another; total, dross usage and monthly
     * usage hold whatever callers set.
     */
    @Basic(optional = false)
    @Column(name = "BeginningZincLevel")
    private double beginningZincLevel;
    @Basic(optional = false)
    @Column(name = "LessEndZincLevel")
    private double lessEndZincLevel;
    @Basic(optional = false)
    @Column(name = "BeginningFreeBoardHeight")
    private double beginningFreeBoardHeight;
    @Column(name = "ZincDropped")
    private double zincDropped;
    @Column(name = "TotalZincAvailable")
    private double totalZincAvailable;
    @Basic(optional = false)
    @Column(name = "EndFreeBoardHeight")
    private double endFreeBoardHeight;
    @Basic(optional = false)
    @Column(name = "Total")
    private double total;
    @Basic(optional = false)
    @Column(name = "LessZincDrossUsage")
    private double lessZincDrossUsage;
    @Basic(optional = false)
    @Column(name = "TotalZincUsageForTheMonth")
    private double totalZincUsageForTheMonth;
    /**
     * Starts as 'N' from the constructor.
     */
    @Column(name = "Status", nullable = false)
    private char status;
    /**
     * With cascade ALL, persist, merge and remove on this entity carry over to every row held in
     * this list.
     */
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "TransactionNo")
    private List<Zincuseddetail> zincuseddetailList;
    
    /**
     * create() from the base class runs first, and the defaults are assigned after it; the detail
     * list starts empty rather than null.
     */
    public Zincused() {
        create();
        this.transactionDate=new Date();
        status='N';
        zincuseddetailList = new ArrayList<>();
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    /**
     * Each property setter keeps the old value, assigns the new one and fires a change under the
     * property's name, so listeners get both the before and after values.
     */
    public void setTransactionNo(String transactionNo) {
        String oldtransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        changeSupport.firePropertyChange("transactionNo", oldtransactionNo, transactionNo);
    }

    public Zinclevel getTransactionNoStart() {
        return transactionNoStart;
    }

    public void setTransactionNoStart(Zinclevel transactionNoStart) {
        Zinclevel oldtransactionNoStart = this.transactionNoStart;
        this.transactionNoStart = transactionNoStart;
        changeSupport.firePropertyChange("transactionNoStart", oldtransactionNoStart, transactionNoStart);
    }

    public Zinclevel getTransactionNoEnd() {
        return transactionNoEnd;
    }

    public void setTransactionNoEnd(Zinclevel transactionNoEnd) {
        Zinclevel oldtransactionNoEnd = this.transactionNoEnd;
        this.transactionNoEnd = transactionNoEnd;
        changeSupport.firePropertyChange("transactionNoEnd", oldtransactionNoEnd, transactionNoEnd);
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    /**
     * Fires "transactionDate" like the other setters and then prints a fixed text to standard
     * output.
     */
    public void setTransactionDate(Date transactionDate) {
            Date oldTransactionDate = this.transactionDate;
            this.transactionDate = transactionDate;
            changeSupport.firePropertyChange("transactionDate", oldTransactionDate, transactionDate);
            java.lang.System.out.println("daan");
    }
    
    public Date getBeginningTransactionDate() {
        return beginningTransactionDate;
    }

    public void setBeginningTransactionDate(Date beginningTransactionDate) {
            Date oldbeginningTransactionDate = this.beginningTransactionDate;
            this.beginningTransactionDate = beginningTransactionDate;
            changeSupport.firePropertyChange("beginningTransactionDate", oldbeginningTransactionDate, beginningTransactionDate);
    }
    
    public Date getEndTransactionDate() {
        return endTransactionDate;
    }

    public void setEndTransactionDate(Date endTransactionDate) {
            Date oldEndTransactionDate = this.endTransactionDate;
            this.endTransactionDate = endTransactionDate;
            changeSupport.firePropertyChange("endTransactionDate", oldEndTransactionDate, endTransactionDate);
    }
    
    public double getBeginningZincLevel() {
        return beginningZincLevel;
    }

    /**
     * The double arguments are boxed when passed to firePropertyChange.
     */
    public void setBeginningZincLevel(double beginningZincLevel) {
        double OldbeginningZincLevel = this.beginningZincLevel;
        this.beginningZincLevel = beginningZincLevel;
        changeSupport.firePropertyChange("beginningZincLevel", OldbeginningZincLevel, beginningZincLevel);
    }

    public double getZincDropped() {
        return zincDropped;
    }

    public void setZincDropped(double zincDropped) {
        double  OldZincDropped= this.zincDropped;
        this.zincDropped = zincDropped;
        changeSupport.firePropertyChange("zincDropped", OldZincDropped, zincDropped);
    }

    public double getTotalZincAvailable() {
        return totalZincAvailable;
    }

    public void setTotalZincAvailable(double totalZincAvailable) {
        double OldTotalZincAvailable = this.totalZincAvailable;
        this.totalZincAvailable = totalZincAvailable;
        changeSupport.firePropertyChange("totalZincAvailable", OldTotalZincAvailable, totalZincAvailable);
    }

    public double getTotalZincUsageForTheMonth() {
        return totalZincUsageForTheMonth;
    }

    public void setTotalZincUsageForTheMonth(double totalZincUsageForTheMonth) {
        double OldtotalZincUsageForTheMonth = this.totalZincUsageForTheMonth;
        this.totalZincUsageForTheMonth = totalZincUsageForTheMonth;
        changeSupport.firePropertyChange("totalZincUsageForTheMonth", OldtotalZincUsageForTheMonth, totalZincUsageForTheMonth);
    }

    
    public double getLessEndZincLevel() {
        return lessEndZincLevel;
    }

    public void setLessEndZincLevel(double lessEndZincLevel) {
        double OldlessEndZincLevel = this.lessEndZincLevel;
        this.lessEndZincLevel = lessEndZincLevel;
        changeSupport.firePropertyChange("lessEndZincLevel", OldlessEndZincLevel, lessEndZincLevel);
    }
    
     public double getBeginningFreeBoardHeight() {
        return beginningFreeBoardHeight;
    }

    public void setBeginningFreeBoardHeight(double beginningFreeBoardHeight) {
        double oldbeginningFreeBoardHeight = this.beginningFreeBoardHeight;
        this.beginningFreeBoardHeight = beginningFreeBoardHeight;
        changeSupport.firePropertyChange("beginningFreeBoardHeight", oldbeginningFreeBoardHeight, beginningFreeBoardHeight);
    }

    public double getEndFreeBoardHeight() {
        return endFreeBoardHeight;
    }

    public void setEndFreeBoardHeight(double endFreeBoardHeight) {
        double oldendFreeBoardHeight = this.endFreeBoardHeight;
        this.endFreeBoardHeight = endFreeBoardHeight;
        changeSupport.firePropertyChange("endFreeBoardHeight", oldendFreeBoardHeight, endFreeBoardHeight);
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        double Oldtotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", Oldtotal, total);
    }

    public double getLessZincDrossUsage() {
        return lessZincDrossUsage;
    }

    public void setLessZincDrossUsage(double lessZincDrossUsage) {
        double OldlessZincDrossUsage = this.lessZincDrossUsage;
        this.lessZincDrossUsage = lessZincDrossUsage;
        changeSupport.firePropertyChange("lessZincDrossUsage", OldlessZincDrossUsage, lessZincDrossUsage);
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
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }
    
    /**
     * Walks the detail list and adds each non-null amount, skipping null ones; a null or empty
     * list gives 0.0, so the result is never null. For example, amounts 240.0, null and 60.0 sum
     * to 300.0.
     */
    public Double getTotalAmount() {
        Double totalAmount = 0.00;
        if (zincuseddetailList != null) {
            for (int i = 0; i < zincuseddetailList.size(); i++) {
                if (zincuseddetailList.get(i).getAmount() != null) {
                    Double temp = zincuseddetailList.get(i).getAmount();
                    totalAmount = totalAmount+temp;
                }
            }
        }
        return totalAmount;
    }
 
    /**
     * Depends only on the transaction number, so two records with the same number hash alike and
     * an unset number hashes to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (transactionNo != null ? transactionNo.hashCode() : 0);
        return hash;
    }

    /**
     * Shows the transaction number wherever the entity is rendered as text, and returns null until
     * a number is set.
     */
    @Override
    public String toString() {
        return transactionNo;
    }

    /**
     * The transaction number doubles as the primary key the base class works with.
     */
    @Override
    public Object getPrimarykey() {
        return transactionNo;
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
     * A missing transaction date is the only condition reported; the message text comes from the
     * inherited helpers.
     */
    @Override
    public String getSaveError() {
        if (transactionDate == null) {
            return msgValueRequired("Date");
        }
        return msgNoError();
    }

    /**
     * @return the zincuseddetailList
     */
    public List<Zincuseddetail> getZincuseddetailList() {
        return zincuseddetailList;
    }

    /**
     * @param zincuseddetailList the zincuseddetailList to set
     */
    public void setZincuseddetailList(List<Zincuseddetail> zincuseddetailList) {
        // Replaces the list reference with no change event; getTotalAmount sums whatever list is
        // then held, and a null list counts as 0.0.
        this.zincuseddetailList = zincuseddetailList;
    }
}
