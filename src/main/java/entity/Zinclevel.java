/*
 * Stores one kettle zinc level reading and derives its volume figures through a chain of setters.
 * Setting the full height or the free board height recomputes the zinc level height, whose setter
 * recomputes the cubic volume, then the Mt figure, then the kilograms; each compute method calls
 * the next setter. Each compute step returns without touching its target when its input is 0, so
 * earlier derived values are kept rather than reset. Two one-to-many lists link this level to
 * Zincused records through their TransactionNoStart and TransactionNoEnd properties.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "zinclevel")
@NamedQueries({
    @NamedQuery(name = "Zinclevel.findAll", query = "SELECT z FROM Zinclevel z")})
public class Zinclevel extends BaseEntity implements Serializable {

    // Primary key, up to 25 characters; hashCode, toString and getPrimarykey depend only on it.
    @Id
    @Basic(optional = false)
    @Column(name = "TransactionNo", length = 25)
    private String transactionNo;
    @Basic(optional = false)
    @Column(name = "TransactionDate")
    @Temporal(TemporalType.TIMESTAMP)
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
    @Basic(optional = false)
    @Column(name = "FullHeight")
    private double fullHeight;
    @Basic(optional = false)
    @Column(name = "FreeBoardHeight")
    private double freeBoardHeight;
    // Full height minus free board height, assigned only when both inputs are non-zero.
    @Basic(optional = false)
    @Column(name = "ZincLevelHeight")
    private double zincLevelHeight;
    // Zinc level height / 100 * 8 * 1.5, using fixed kettle dimensions written inline in
    // computeZincVolumeInKettleCbm rather than stored fields.
    @Basic(optional = false)
    @Column(name = "ZincVolumeInKettleCbm")
    private double zincVolumeInKettleCbm;
    @Basic(optional = false)
    @Column(name = "ZincVolumeInKettleMt")
    private double zincVolumeInKettleMt;
    @Basic(optional = false)
    @Column(name = "ZincVolumeInKettleKgs")
    private double zincVolumeInKettleKgs;
    
    // mappedBy places ownership of the link on the Zincused side; DETACH cascading means detaching
    // this level also detaches these records. The field is null until it is loaded or set.
    @OneToMany(cascade = CascadeType.DETACH, mappedBy = "TransactionNoStart")  //from perspective of level
    private List<Zincused> zincusedStartList;
    // Same mapping as zincusedStartList, but for Zincused records that reference this level as
    // their end.
    @OneToMany(cascade = CascadeType.DETACH, mappedBy = "TransactionNoEnd")    //from perspective of level
    private List<Zincused> zincusedEndList;
    @Basic(optional = false)
    @Column(name = "Oras")
    private String oras;
    
    public Zinclevel() {
        // Only the transaction date gets a default; all heights and volumes start at 0, and no
        // compute runs until a height setter is called.
        create();

        transactionDate = new Date();
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        String oldtransactionNo = this.transactionNo;
        this.transactionNo = transactionNo;
        changeSupport.firePropertyChange("transactionNo", oldtransactionNo, transactionNo);
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        Date oldTransactionDate = this.transactionDate;
        this.transactionDate = transactionDate;
        changeSupport.firePropertyChange("transactionDate", oldTransactionDate, transactionDate);
        // Writes a fixed line to standard output on every call.
        System.out.println("daan");
    }

    public double getZincVolumeInKettleKgs() {
        return zincVolumeInKettleKgs;
    }

    public void setZincVolumeInKettleKgs(double zincVolumeInKettleKgs) {
        double OldZincVolumeInKettleKgs = this.zincVolumeInKettleKgs;
        this.zincVolumeInKettleKgs = zincVolumeInKettleKgs;
        // Last link of the chain; it triggers no further recompute.
        changeSupport.firePropertyChange("zincVolumeInKettleKgs", OldZincVolumeInKettleKgs, zincVolumeInKettleKgs);
    }

    public double getZincVolumeInKettleMt() {
        return zincVolumeInKettleMt;
    }

    public void setZincVolumeInKettleMt(double zincVolumeInKettleMt) {
        double OldZincVolumeInKettleMt = this.zincVolumeInKettleMt;
        this.zincVolumeInKettleMt = zincVolumeInKettleMt;
        changeSupport.firePropertyChange("zincVolumeInKettleMt", OldZincVolumeInKettleMt, zincVolumeInKettleMt);
        // Continues the chain by deriving kilograms from this value.
        computeZincVolumeInKettleKgs();
    }

    public double getZincVolumeInKettleCbm() {
        return zincVolumeInKettleCbm;
    }

    public void setZincVolumeInKettleCbm(double zincVolumeInKettleCbm) {
        double oldZincVolumeInKettleCbm = this.zincVolumeInKettleCbm;
        this.zincVolumeInKettleCbm = zincVolumeInKettleCbm;
        changeSupport.firePropertyChange("zincVolumeInKettleCbm", oldZincVolumeInKettleCbm, zincVolumeInKettleCbm);
        // Continues the chain by deriving the Mt figure from this value.
        computeZincVolumeInKettleMt();
    }

    public double getZincLevelHeight() {
        return zincLevelHeight;
    }

    public void setZincLevelHeight(double zincLevelHeight) {
        double oldZincLevelHeight = this.zincLevelHeight;
        this.zincLevelHeight = zincLevelHeight;
        changeSupport.firePropertyChange("zincLevelHeight", oldZincLevelHeight, zincLevelHeight);
        // Starts the volume chain: cubic volume, then Mt, then kilograms.
        computeZincVolumeInKettleCbm();
    }

    public double getFreeBoardHeight() {
        return freeBoardHeight;
    }

    public void setFreeBoardHeight(double freeBoardHeight) {
        double OldFreeBoardHeight = this.freeBoardHeight;
        this.freeBoardHeight = freeBoardHeight;
        changeSupport.firePropertyChange("freeBoardHeight", OldFreeBoardHeight, freeBoardHeight);
        // Either height setter reruns the level computation, which uses both current heights.
        computeZincLevelHeight();
    }

    public double getFullHeight() {
        return fullHeight;
    }

    public void setFullHeight(double fullHeight) {
        double OldFullHeight = this.fullHeight;
        this.fullHeight = fullHeight;
        changeSupport.firePropertyChange("fullHeight", OldFullHeight, fullHeight);
        computeZincLevelHeight();
    }

    public String getCreatedID() {
        return createdID;
    }

    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public String getUpdatedID() {
        return updatedID;
    }

    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }

    public void computeZincLevelHeight() {
        // Example: full 120 and free board 20 give level 100. If either input is 0, the old level
        // is kept; a free board larger than the full height gives a negative level, which passes
        // this check.
        if (getFullHeight() != 0 && getFreeBoardHeight() != 0) {
            setZincLevelHeight(getFullHeight() - getFreeBoardHeight());
        }
    }

    public void computeZincVolumeInKettleCbm() {
        if (getZincLevelHeight() != 0) {
            // Example: level 100 gives 100 / 100 * 8 * 1.5 = 12.
            setZincVolumeInKettleCbm(getZincLevelHeight() / 100 * 8 * 1.5);  // fixed kettle length 8 and width 1.5
        }
    }

    public void computeZincVolumeInKettleMt() {
        if (getZincVolumeInKettleCbm() != 0) {
           // Example: 12 * 6.66 = 79.92.
           setZincVolumeInKettleMt(getZincVolumeInKettleCbm() * 6.66);  // fixed conversion factor
        }
    }

    public void computeZincVolumeInKettleKgs() {
        if (getZincVolumeInKettleMt() != 0) {
            // Example: 79.92 * 1000 = 79920.
            setZincVolumeInKettleKgs(getZincVolumeInKettleMt() * 1000);
        }
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; two instances with the same transaction number hash alike.
        int hash = 0;
        hash += (transactionNo != null ? transactionNo.hashCode() : 0);
        return hash;
    }
 
    @Override
    public String toString() {
        return transactionNo;
    }

    public Object getPrimarykey() {
        return transactionNo;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public String getSaveError() {
        // Only the transaction date is required; heights and volumes are not validated before
        // saving.
        if (transactionDate == null) {
            return msgValueRequired("Date");
        }

        return msgNoError();

    }
    
    
    public List<Zincused> getZincusedStartList() {
        return zincusedStartList;
    }

    // Replaces the list reference without firing a change event, unlike the scalar property
    // setters.
    public void setZincusedStartList(List<Zincused> zincusedStartList) {
        this.zincusedStartList = zincusedStartList;
    }

    public List<Zincused> getZincusedEndList() {
        return zincusedEndList;
    }

    public void setZincusedEndList(List<Zincused> zincusedEndList) {
        this.zincusedEndList = zincusedEndList;
    }
    
    public String getOras() {
        return oras;
    }

    public void setOras(String oras) {
        String oldOras = this.oras;
        this.oras = oras;
        // Reports the change but triggers no recompute, since no volume figure depends on this
        // value.
        changeSupport.firePropertyChange("oras", oldOras, oras);
    }

    

}
