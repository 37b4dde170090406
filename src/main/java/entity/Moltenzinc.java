/*
 * A JPA entity for one row of the moltenzinc table, holding a quantity and amount plus kilogram
 * and money figures for zinc inventory. Most persisted setters notify listeners through the
 * inherited changeSupport and then recompute derived values. Amount and quantity feed unitPrice.
 * The four kilogram inputs feed totalInvKg, and the four money inputs feed totalInvAmt. Either
 * total then recomputes invPricePerKg from both totals as they currently stand. Identity uses id
 * (and seq for equality), and sorting uses seq.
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
 * The named query Moltenzinc.findAll returns every row with no ORDER BY, so callers wanting
 * sequence order must sort the result, for example with compareTo.
 */
@Entity
@Table(name = "moltenzinc")
@NamedQueries({
    @NamedQuery(name = "Moltenzinc.findAll", query = "SELECT p FROM Moltenzinc p")})
public class Moltenzinc extends BaseEntity implements Serializable, Comparable{

    private static final long serialVersionUID = 1L;
    // Fields
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    // Seq may be null; compareTo then treats the row as equal to any other, while equals still
    // requires both seq values to match.
    @Column(name = "Seq")
    private Integer seq;
    // Quantity and amount are primitive doubles on non-null columns, and a change to either one
    // rewrites unitPrice as amount divided by quantity.
    @Basic(optional = false)
    @Column(name = "Quantity", nullable = false)
    private double quantity;
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private double amount;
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
    @Column(name = "Date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    // Derived by recomputeUnitPrice, but still persisted and publicly settable; the next quantity
    // or amount change overwrites a manually set value.
    @Basic(optional = false)
    @Column(name = "UnitPrice", nullable = false)
    private double unitPrice;
    // The Unit column stores the referenced row's UnitOfMeasureCode value, so the association
    // follows that code column.
    @JoinColumn(name = "Unit", referencedColumnName = "UnitOfMeasureCode")
    @ManyToOne
    private Unitofmeasure unit; 
    // TemporalType.DATE keeps only the calendar day, unlike the other dates here, which are
    // timestamps.
    @Column(name = "LcDate")
    @Temporal(TemporalType.DATE)
    private Date lcDate;
    @Column(name = "Materials")
    private String materials;    
    
    // Transient, so it is never written to the table and is lost when the entity is reloaded.
    @Transient
    private String unitString;
    
    // Kilogram inputs: beginning stock, used, dross and dropped combine into totalInvKg in
    // recomputeZincInvKg.
    @Column(name = "TotalInvKgBeg")
    private double totalInvKgBeg;
    @Column(name = "ZincUsedKg")
    private double zincUsedKg;
    @Column(name = "ZincDrossKg")
    private double zincDrossKg;
    @Column(name = "TotalInvKg")
    private double totalInvKg;
    // Money inputs mirror the kilogram group and combine into totalInvAmt in recomputeZincInvAmt.
    @Column(name = "TotalInvAmtBeg")
    private double totalInvAmtBeg;
    @Column(name = "ZincUsedAmt")
    private double zincUsedAmt;
    @Column(name = "ZincDrossAmt")
    private double zincDrossAmt;
    @Column(name = "ZincDroppedAmt")
    private double zincDroppedAmt;
    @Column(name = "ZincDroppedKg")
    private double zincDroppedKg;
    @Column(name = "TotalInvAmt")
    private double totalInvAmt;
    // Always totalInvAmt divided by totalInvKg, as of the last recomputation triggered by an input
    // setter.
    @Column(name = "InvPricePerKg")
    private double invPricePerKg;

    // Zeroes amount and quantity directly rather than through the setters, so no change events
    // fire and unitPrice keeps its default 0 instead of becoming 0/0.
    public Moltenzinc() {
        create();
        amount = 0;
        quantity = 0;
   }

   public double getTotalInvKgBeg() {
        return totalInvKgBeg;
    }

    // Each kilogram setter stores the value, notifies with old and new values, then recomputes
    // totalInvKg and invPricePerKg. The price uses totalInvAmt as it stands, so setting amounts
    // afterwards refreshes the price again.
    public void setTotalInvKgBeg(double totalInvKgBeg) {
        double oldTotalInvKgBeg = this.totalInvKgBeg;
        this.totalInvKgBeg = totalInvKgBeg;
        changeSupport.firePropertyChange("totalInvKgBeg", oldTotalInvKgBeg, totalInvKgBeg);
        
        recomputeZincInvKg();
    }

    public double getZincUsedKg() {
        return zincUsedKg;
    }

    public void setZincUsedKg(double zincUsedKg) {
        double oldZincUsedKg = this.zincUsedKg;
        this.zincUsedKg = zincUsedKg;
        changeSupport.firePropertyChange("zincUsedKg", oldZincUsedKg, zincUsedKg);
        
        recomputeZincInvKg();
    }

    public double getZincDrossKg() {
        return zincDrossKg;
    }

    public void setZincDrossKg(double zincDrossKg) {
        double oldZincDrossKg = this.zincDrossKg;
        this.zincDrossKg = zincDrossKg;
        changeSupport.firePropertyChange("zincDrossKg", oldZincDrossKg, zincDrossKg);
        
        recomputeZincInvKg();
    }

    public double getTotalInvKg() {
        return totalInvKg;
    }

    // Only stores and notifies; a direct call does not recompute invPricePerKg, and the next
    // kilogram setter replaces this value with the derived sum.
    public void setTotalInvKg(double totalInvKg) {
        double oldTotalInvKg = this.totalInvKg;
        this.totalInvKg = totalInvKg;
        changeSupport.firePropertyChange("totalInvKg", oldTotalInvKg, totalInvKg);
    }

    public double getTotalInvAmtBeg() {
        return totalInvAmtBeg;
    }

    // Money setters follow the same pattern but drive recomputeZincInvAmt, which also refreshes
    // invPricePerKg.
    public void setTotalInvAmtBeg(double totalInvAmtBeg) {
        double oldTotalInvAmtBeg= this.totalInvAmtBeg;
        this.totalInvAmtBeg = totalInvAmtBeg;
        changeSupport.firePropertyChange("totalInvAmtBeg", oldTotalInvAmtBeg, totalInvAmtBeg);
        
        recomputeZincInvAmt();
    }

    public double getZincUsedAmt() {
        return zincUsedAmt;
    }

    public void setZincUsedAmt(double zincUsedAmt) {
        double oldZincUsedAmt = this.zincUsedAmt;
        this.zincUsedAmt = zincUsedAmt;
        changeSupport.firePropertyChange("zincUsedAmt", oldZincUsedAmt, zincUsedAmt);
        
        recomputeZincInvAmt();
    }

    public double getZincDrossAmt() {
        return zincDrossAmt;
    }

    public void setZincDrossAmt(double zincDrossAmt) {
        double oldZincDrossAmt = this.zincDrossAmt;
        this.zincDrossAmt = zincDrossAmt;
        changeSupport.firePropertyChange("zincDrossAmt", oldZincDrossAmt, zincDrossAmt);
        
        recomputeZincInvAmt();
    }

    public double getZincDroppedAmt() {
        return zincDroppedAmt;
    }

    public void setZincDroppedAmt(double zincDroppedAmt) {
        double oldZincDroppedAmt = this.zincDroppedAmt;
        this.zincDroppedAmt = zincDroppedAmt;
        changeSupport.firePropertyChange("zincDroppedAmt", oldZincDroppedAmt, zincDroppedAmt);
        
        recomputeZincInvAmt();
    }

    public double getZincDroppedKg() {
        return zincDroppedKg;
    }

    // Dropped kilograms are added to the total rather than subtracted, matching the sign used in
    // recomputeZincInvKg.
    public void setZincDroppedKg(double zincDroppedKg) {
        double oldZincDroppedKg = this.zincDroppedKg;

        this.zincDroppedKg = zincDroppedKg;
        changeSupport.firePropertyChange("zincDroppedKg", oldZincDroppedKg, zincDroppedKg);
        
        recomputeZincInvKg();
     }

    public double getTotalInvAmt() {
        return totalInvAmt;
    }

    // Like setTotalInvKg, this stores and notifies without recomputing the price.
    public void setTotalInvAmt(double totalInvAmt) {
        double oldTotalInvAmt = this.totalInvAmt;
        this.totalInvAmt = totalInvAmt;
        changeSupport.firePropertyChange("totalInvAmt", oldTotalInvAmt, totalInvAmt);
    }

    public double getInvPricePerKg() {
        return invPricePerKg;
    }

    // Stores whatever it is given, including Infinity or NaN from recomputePricePerKg.
    public void setInvPricePerKg(double invPricePerKg) {
        double oldInvPricePerKg = this.invPricePerKg;
        this.invPricePerKg = invPricePerKg;
        changeSupport.firePropertyChange("invPricePerKg", oldInvPricePerKg, invPricePerKg);
    }

   

    
    public Long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the seq
     */
    public Integer getSeq() {
        return seq;
    }

    /**
     * @param seq the seq to set
     */
    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq",oldSeq, seq);

    }

    public String getUnitString() {
        return unitString;
    }

    // Fires no change event, unlike the persisted numeric setters.
    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }    
    
    public double getQuantity() {
        return quantity;
    }

    // After notifying, the unit price is rederived; with amount 1200, setting quantity 40 gives
    // unitPrice 30.
    public void setQuantity(double quantity) {
        double oldQuantity = this.quantity;
        this.quantity = quantity;
        changeSupport.firePropertyChange("quantity", oldQuantity, quantity);
        recomputeUnitPrice();

    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        double oldUnitPrice = this.unitPrice;
        this.unitPrice = unitPrice;
        changeSupport.firePropertyChange("unitPrice", oldUnitPrice, unitPrice);
    }

    public double getAmount() {
        return amount;
    }    
    
    public Date getDate() {
        return date;
    }

   
    public void setDate(Date date) {
        Date oldDate = this.date;
        this.date = date;
        changeSupport.firePropertyChange("date", oldDate, date);

    }

        
    
    // Changing the amount likewise rederives unitPrice from the current quantity.
    public void setAmount(double amount) {
        double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
        
        recomputeUnitPrice();
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    // The audit setters, and setUnit, setLcDate and setMaterials below, assign directly without
    // firing change events.
    @Override
    public void setCreatedID(String createdID) {
        this.createdID = createdID;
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
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
       this.updatedID = updatedID;
    }

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
       this.updatedDate = updatedDate;
    }
    
    public Unitofmeasure getUnit() {
        return this.unit;
    }

    public void setUnit(Unitofmeasure unit) {
        this.unit = unit;
    }

    public Date getLcDate() {
        return lcDate;
    }

    public void setLcDate(Date lcDate) {
        this.lcDate = lcDate;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }
    
    // Only id contributes, so every unsaved record with a null id hashes to 0; records that are
    // equal share an id, which keeps this consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    // A null or non-Moltenzinc argument fails the instanceof test and gives false; otherwise both
    // id and seq must match, with null matching only null.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Moltenzinc)) {
            return false;
        }
        Moltenzinc other = (Moltenzinc) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        if ((this.seq == null && other.seq != null) || (this.seq != null && !this.seq.equals(other.seq))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entity.Moltenzinc[ id=" + id + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return id;
    }

    @Override
    public String getSaveError() {
        return msgNoError();
    }

    // Uses double division. A quantity of 0 yields Infinity for a nonzero amount and NaN when the
    // amount is also 0, and that result is stored through setUnitPrice.
    private void recomputeUnitPrice() {
        setUnitPrice(amount/quantity);
    }

    // Orders by seq ascending and returns 0 when either seq is null. The cast throws
    // ClassCastException for any argument that is not a Moltenzinc.
    @Override
    public int compareTo(Object t) {
        Moltenzinc other = (Moltenzinc)t;
        int val = 0;
        
        if ((this.seq != null) && (other.getSeq() != null)) {
            val = this.seq.compareTo(other.getSeq());
        }
        return val;        
    }

    // Example: beginning 1000, used 300, dross 50 and dropped 200 give 1000 − 300 − 50 + 200 = 850
    // kg, which is stored before the price is recomputed.
    private void recomputeZincInvKg() {
        double kg = 0;
        kg += totalInvKgBeg;
        kg -= zincUsedKg;
        kg -= zincDrossKg;
        kg += zincDroppedKg;
        setTotalInvKg(kg);
        recomputePricePerKg();
    }

    // Example: beginning 50000, used 9000, dross 1500 and dropped 3000 give 50000 − 9000 − 1500 +
    // 3000 = 42500.
    private void recomputeZincInvAmt() {
        double amt = 0;
        amt += totalInvAmtBeg;
        amt -= zincUsedAmt;
        amt -= zincDrossAmt;
        amt += zincDroppedAmt;
        setTotalInvAmt(amt);
        recomputePricePerKg();
    }

    // Example: 42500 / 850 = 50 per kg. A totalInvKg of 0 gives Infinity, or NaN when totalInvAmt
    // is also 0.
    private void recomputePricePerKg() {
        double price = 0.0;
        price = totalInvAmt;
        price /= totalInvKg;
        setInvPricePerKg(price);
     }
    
}
