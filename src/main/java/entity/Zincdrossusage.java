/*
 * Stores one zinc dross measurement and keeps its derived figures current through a chain of
 * setters. Setting either drossing level recomputes the difference, which sets the height, and
 * then the total. Setting the total, length, width, height or fix factor recomputes the dross
 * usage, which then recomputes the kilogram figure and the variance. Every property setter except
 * the created and updated date setters reports the old and new value through the inherited
 * changeSupport before any recompute it triggers, so listeners see each step of the cascade in
 * order.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "zincdrossusage")
@NamedQueries({
    @NamedQuery(name = "Zincdrossusage.findAll", query = "SELECT z FROM Zincdrossusage z")
})
public class Zincdrossusage extends BaseEntity implements Serializable {

    // Primary key, up to 25 characters by its column length; hashCode, toString and getPrimarykey
    // all return or hash this value alone.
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

    // Read together with levelBeforeDrossing by recomputeDifferenceCBM, which uses them only when
    // both are above 0.
    @Basic(optional = false)
    @Column(name = "LevelAfterDrossing")
    private double levelAfterDrossing;
    @Basic(optional = false)
    @Column(name = "LevelBeforeDrossing")
    private double levelBeforeDrossing;
    // Level after minus level before, so it is negative when the after level is lower; it is 0
    // when either level is 0 or below.
    @Basic(optional = false)
    @Column(name = "Difference")
    private double difference;

    // Difference divided by 100 when the difference is positive, otherwise 0; this value, not
    // height, is what the dross usage formula multiplies.
    @Basic(optional = false)
    @Column(name = "Total")
    private double total;


    @Basic(optional = false)
    @Column(name = "Lenght")
    private double lenght;
    @Basic(optional = false)
    @Column(name = "Width")
    private double width;
    // Set by convertHeight to difference / 100; changing it reruns the usage recompute, but that
    // formula does not read height.
    @Basic(optional = false)
    @Column(name = "Height")
    private double height;
    @Basic(optional = false)
    @Column(name = "FixFactor")
    private double fixFactor;


    @Basic(optional = false)
    @Column(name = "ZincDrossUsage")
    private double zincDrossUsage;


     @Column(name = "ZincDrossUsageKGS")
    private double zincDrossUsageKGS;



     // Only read here, by recomputeVariance; nothing in this class assigns it, so while it stays 0
     // the variance is forced to 0.
     @Basic(optional = false)
    @Column(name = "ActualWeightofDross")
    private double actualWeightofDross;


    @Basic(optional = false)
    @Column(name = "Variance")
    private double variance;


    public Zincdrossusage() {
        // The defaults below are written straight to the fields, bypassing the setters, so no
        // change events fire and no recompute runs; usage stays 0 until a level or dimension
        // setter is called.
        create();

        transactionDate = new Date();
        lenght = 8;
        width = 1.5;
        fixFactor = 6.66;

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

    }

    public double getLevelAfterDrossing() {
        return levelAfterDrossing;
    }

    public void setLevelAfterDrossing(double levelAfterDrossing) {
        double OldLevelAfterDrossing = this.levelAfterDrossing;
        this.levelAfterDrossing = levelAfterDrossing;
        changeSupport.firePropertyChange("levelAfterDrossing", OldLevelAfterDrossing, levelAfterDrossing);
        // Order matters: recomputeDifferenceCBM updates difference and height, and the height
        // setter recomputes usage with the old total; recomputeDifferenceCC then derives total
        // from the new difference and recomputes usage again. Reversing the two calls would derive
        // total from the stale difference.
        recomputeDifferenceCBM();
        recomputeDifferenceCC();
    }

    public double getLevelBeforeDrossing() {
        return levelBeforeDrossing;
    }

    public void setLevelBeforeDrossing(double levelBeforeDrossing) {
        double OldLevelbeforeDrossing = this.levelBeforeDrossing;
        this.levelBeforeDrossing = levelBeforeDrossing;
        changeSupport.firePropertyChange("levelBeforeDrossing", OldLevelbeforeDrossing, levelBeforeDrossing);
        // Same two-step order as setLevelAfterDrossing, so total is always derived from the
        // freshly computed difference.
        recomputeDifferenceCBM();
        recomputeDifferenceCC();
    }

    public double getDifference() {
        return difference;
    }

    public void setDifference(double difference) {
        double oldDifference = this.difference;
        this.difference = difference;
        changeSupport.firePropertyChange("difference", oldDifference, difference);
        // Every difference change also rewrites height, which in turn recomputes the dross usage.
        convertHeight();

    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
        // Feeds recomputeZincDrossUsage directly; the usage is 0 whenever total is 0.
        recomputeZincDrossUsage();
    }

    public double getLenght() {
        return lenght;
    }

    public void setLenght(double lenght) {
        double OldLenght = this.lenght;
        this.lenght = lenght;
        changeSupport.firePropertyChange("lenght", OldLenght, lenght);
        recomputeZincDrossUsage();

    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        double OldWidth = this.width;
        this.width = width;
        changeSupport.firePropertyChange("width", OldWidth, width);
        recomputeZincDrossUsage();

    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        double OldHeight = this.height;
        this.height = height;
        changeSupport.firePropertyChange("height", OldHeight, height);
        recomputeZincDrossUsage();
    }

    public double getFixFactor() {
        return fixFactor;
    }

    public void setFixFactor(double fixFactor) {
        double oldFixFactor = this.fixFactor;
        this.fixFactor = fixFactor;
        changeSupport.firePropertyChange("fixFactor", oldFixFactor, fixFactor);
        recomputeZincDrossUsage();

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

    @Override
    public int hashCode() {
        int hash = 0;
        // Only transactionNo contributes, so a null key hashes to 0 and two instances with the
        // same key hash alike regardless of their measurements.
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
        // Only the transaction date is checked; the measurement fields are not validated before
        // saving.
        if (transactionDate == null) {
            return msgValueRequired("Date");
        }

        return msgNoError();

    }

    //Calculation
    public void recomputeDifferenceCBM() {
        // Example: before 40, after 50 gives difference 10; after 30 gives -10; if either level is
        // 0 the difference is reset to 0 instead.
        if (levelAfterDrossing > 0 && levelBeforeDrossing > 0) {
            setDifference(levelAfterDrossing - levelBeforeDrossing);
        } else {
            setDifference(0);
        }
    }

    public void recomputeDifferenceCC() {
        // Example: difference 10 gives total 0.1; a zero or negative difference gives total 0,
        // which in turn makes the usage 0.
        if (getDifference() > 0) {
            setTotal(getDifference() / 100);

        } else {
            setTotal(0);
        }

    }

    public double getZincDrossUsage() {
        return zincDrossUsage;
    }

    public void setZincDrossUsage(double zincDrossUsage) {
        double oldZincDrossUsage = this.zincDrossUsage;
        this.zincDrossUsage = zincDrossUsage;
        changeSupport.firePropertyChange("zincDrossUsage", oldZincDrossUsage, zincDrossUsage);
        // Variance is recomputed here and again inside setZincDrossUsageKGS; both runs read
        // zincDrossUsage rather than the kilogram figure, so they give the same result.
        recomputeVariance();
        recomputeZincDrossUsageKGS();
    }

    public double getZincDrossUsageKGS() {
        return zincDrossUsageKGS;
    }

    public void setZincDrossUsageKGS(double zincDrossUsageKGS) {
        double oldZincDrossUsageKGS = this.zincDrossUsageKGS;
        this.zincDrossUsageKGS = zincDrossUsageKGS;
        changeSupport.firePropertyChange("zincDrossUsageKGS", oldZincDrossUsageKGS, zincDrossUsageKGS);
       recomputeVariance();
    }

    public double getVariance() {
        return variance;
    }

    public void setVariance(double variance) {
        double oldVariance = this.variance;
        this.variance = variance;
        changeSupport.firePropertyChange("variance", oldVariance, variance);
    }

    public void recomputeZincDrossUsage() {
        // Example with the constructor defaults and total 0.1: 8 * 1.5 * 0.1 * 6.66 = 7.992. If
        // any of the four factors is 0 or negative, the usage is reset to 0.
        if (lenght > 0 && width > 0 && total > 0 && fixFactor > 0) {
            setZincDrossUsage(lenght * width * total * fixFactor);


        } else {
            setZincDrossUsage(0.0);
        }

    }


    public void recomputeZincDrossUsageKGS() {
       
      // Example: usage 7.992 becomes 7992; a usage of 0 or below gives 0.
      if(getZincDrossUsage()>0){
        setZincDrossUsageKGS(getZincDrossUsage()*1000);
      }else{
        setZincDrossUsageKGS(0.0);
      }
        
    }

     public void recomputeVariance() {
      // Example: usage 7.992 and actual weight 5 give variance 2.992; if either is 0 or below, the
      // variance is 0.
      if(zincDrossUsage>0 && actualWeightofDross>0){
        setVariance(zincDrossUsage-actualWeightofDross);
      }else{
        setVariance(0.0);
      }
        
    }

   

    public void convertHeight() {
        // Uses the same divisor as total, but without the sign check, so a negative difference
        // produces a negative height.
        setHeight(getDifference() / 100);
    }
}
