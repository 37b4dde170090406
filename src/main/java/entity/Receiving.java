/*
 * Holds one received line of a receiving report, with its quantities, weights, prices and derived
 * amounts, mapped to the receiving table through JPA and tied to a receiving header
 * (Receivingsummary), an optional purchase line (Purchasing) and the withdrawals drawn against it.
 * Most setters fire property-change events through the inherited changeSupport, and several of
 * them cascade: item or galva weight resets the price, price re-derives amounts and the
 * VAT-exclusive price, and received quantity re-derives foreign, line and VAT-exclusive amounts
 * and asks the purchase line to recount. Most derived amounts are only recomputed once receivingNo
 * is set, so the header should be assigned before item, quantity and price. getSaveError checks
 * the line before saving, and compareTo sorts lines for display.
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
@Table(name = "receiving")
@NamedQueries({
    // The Receiving.findAll query returns every row with no filter or ordering; callers sort with
    // compareTo if needed.
    @NamedQuery(name = "Receiving.findAll", query = "SELECT r FROM Receiving r")})
public class Receiving extends BaseEntity implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;
    // Filled by the database identity column, so it stays null until the row is persisted;
    // hashCode, equals and getPrimarykey all read it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ReceivingID", nullable = false)
    private Long receivingID;
    @Basic(optional = false)
    @Column(name = "BlackWeight", nullable = false)
    private Double blackWeight;
    // Used as the multiplier in recomputeAmount for non-charge items on type 'B' headers, in place
    // of the received quantity.
    @Basic(optional = false)
    @Column(name = "GalvaWeight", nullable = false)
    private Double galvaWeight;
    // Drives getAvailable, the foreign amount, the line amount, the VAT-exclusive amount and the
    // purchase line's received total.
    @Basic(optional = false)
    @Column(name = "ReceivedQuantity", nullable = false)
    private Double receivedQuantity;
    // Meant to hold the sum of released withdrawals from recomputeIssuedQuantity; the constructor
    // starts it at 0.
    @Basic(optional = false)
    @Column(name = "IssuedQuantity", nullable = false)
    private Double issuedQuantity;
    @Basic(optional = false)
    @Column(name = "Price", nullable = false)
    private Double price;
    // Normally written by recomputeAmount, but setAmount is public and can also set it directly.
    @Basic(optional = false)
    @Column(name = "Amount", nullable = false)
    private Double amount;
    // First sort key in compareTo, used only when both lines have one.
    @Column(name = "Seq")
    private Integer seq;
    // Part of equals, a sort key in compareTo and the text returned by toString; setItemCode may
    // overwrite it with an item description.
    @Column(name = "SackNo")
    private String sackNo;
    @Column(name = "PreviousMileage")
    private Double previousMileage;
    @Column(name = "CurrentMileage")
    private Double currentMileage;
    // Final tie-break in compareTo.
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    // Cascades persist, merge and refresh but not remove to withdrawals, which point back through
    // their receivingID field.
    @OneToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, mappedBy = "receivingID")
    private List<Withdrawal> withdrawalList;
    // Optional; when present, quantity changes make it recount its received quantity and
    // getSaveError checks its order balance.
    @JoinColumn(name = "PurchasingID")
    @ManyToOne
    private Purchasing purchasingID;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    // Required header, joined on the ReceivingNo column; its type and its supplier's type choose
    // the amount and VAT branches below.
    @JoinColumn(name = "ReceivingNo", referencedColumnName = "ReceivingNo", nullable = false)
    @ManyToOne(optional = false)
    private Receivingsummary receivingNo;
    @JoinColumn(name = "ItemCode", referencedColumnName = "ItemCode", nullable = false)
    @ManyToOne(optional = false)
    private Item itemCode;
    @JoinColumn(name = "UnitOfMeasureCode", referencedColumnName = "UnitOfMeasureCode", nullable = false)
    @ManyToOne(optional = false)
    private Unitofmeasure unitOfMeasureCode;
    @Column(name = "Unit")
    private String unit;
    // Fifteen columns named 1A through 3E follow, each a required Double with a plain event-firing
    // setter and no other logic.
    @Basic(optional = false)
    @Column(name = "1A", nullable = false)
    private Double A1;
    @Basic(optional = false)
    @Column(name = "1B", nullable = false)
    private Double B1;
    @Basic(optional = false)
    @Column(name = "1C", nullable = false)
    private Double C1;
    @Basic(optional = false)
    @Column(name = "1D", nullable = false)
    private Double D1;
    @Basic(optional = false)
    @Column(name = "1E", nullable = false)
    private Double E1;
    @Basic(optional = false)
    @Column(name = "2A", nullable = false)
    private Double A2;
    @Basic(optional = false)
    @Column(name = "2B", nullable = false)
    private Double B2;
    @Basic(optional = false)
    @Column(name = "2C", nullable = false)
    private Double C2;
    @Basic(optional = false)
    @Column(name = "2D", nullable = false)
    private Double D2;
    @Basic(optional = false)
    @Column(name = "2E", nullable = false)
    private Double E2;
    @Basic(optional = false)
    @Column(name = "3A", nullable = false)
    private Double A3;
    @Basic(optional = false)
    @Column(name = "3B", nullable = false)
    private Double B3;
    @Basic(optional = false)
    @Column(name = "3C", nullable = false)
    private Double C3;
    @Basic(optional = false)
    @Column(name = "3D", nullable = false)
    private Double D3;
    @Basic(optional = false)
    @Column(name = "3E", nullable = false)
    private Double E3;
    @Column(name = "Description")
    private String description;
    // A primitive, so a new line starts at false.
    @Basic(optional = false)
    @Column(name = "PullOut", nullable = false)
    private boolean pullOut;
    @Column(name = "LotNumber")
    private String lotNumber;
    @Column(name = "Weight", nullable = false)
    private Double weight;
    @Column(name = "OperationQuantity", nullable = false)
    private Double operationQuantity;
    // Written by setOperationQuantity as received minus operation quantity.
    @Column(name = "OperationBalance", nullable = false)
    private Double operationBalance;
    @Column(name = "OperationDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date operationDate;
    @Column(name = "JIGQuantity", nullable = false)
    private Double jigQuantity;
    // Written by setJigQuantity as received minus jig quantity.
    @Column(name = "JIGBalance", nullable = false)
    private Double jigBalance;
    @Column(name = "JIGDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date jigDate;
    // Derived as receivedQuantity times importPrice by recomputeForeignAmount, or 0 when either is
    // missing.
    @Basic(optional = false)
    @Column(name = "ForeignAmount", nullable = false)
    private Double foreignAmount;
    @Column(name = "ImportPrice")
    private Double importPrice;
    @Column(name = "VatExPrice")
    private Double vatExPrice;
    @Column(name = "VatExAmount")
    private Double vatExAmount;

    // Runs the inherited create() first, then seeds defaults: issuedQuantity 0 lets getAvailable
    // return a number as soon as a received quantity exists, and the empty list makes
    // recomputeIssuedQuantity give 0 rather than fail on a null list.
    public Receiving() {
        create();
        issuedQuantity = 0d;
        withdrawalList = new ArrayList<>();
        importPrice = 0d;
    }

    public String getUnit() {
        return unit;
    }

    public Double getA1() {
        return A1;
    }

    public void setA1(Double A1) {
        Double oldA1 = this.A1;
        this.A1 = A1;
        // Event names for these fifteen columns use a lowercase letter first, such as "a1".
        changeSupport.firePropertyChange("a1", oldA1, A1);
    }

    public Double getVatExPrice() {
        return vatExPrice;
    }

    public void setVatExPrice(Double vatExPrice) {
        Double oldVatExPrice = this.vatExPrice;
        this.vatExPrice = vatExPrice;
        changeSupport.firePropertyChange("vatExPrice", oldVatExPrice, vatExPrice);
        // Only a non-null price re-derives vatExAmount; clearing the price leaves the previous
        // amount in place.
        if (vatExPrice != null) {
            recomputeVatExAmount();
        }
    }

    public Double getVatExAmount() {
        return vatExAmount;
    }

    public void setVatExAmount(Double vatExAmount) {
        Double oldVatExAmount = this.vatExAmount;
        this.vatExAmount = vatExAmount;
        changeSupport.firePropertyChange("vatExAmount", oldVatExAmount, vatExAmount);
    }

    public Double getB1() {
        return B1;
    }

    public void setB1(Double B1) {
        Double oldB1 = this.B1;
        this.B1 = B1;
        changeSupport.firePropertyChange("b1", oldB1, B1);
    }

    public Double getImportPrice() {
        return importPrice;
    }

    public void setImportPrice(Double importPrice) {
        Double oldImportPrice = this.importPrice;
        this.importPrice = importPrice;
        changeSupport.firePropertyChange("importPrice", oldImportPrice, importPrice);
        // Recomputed whether or not a header is set; for example quantity 10 and import price 2.5
        // give a foreign amount of 25.
        recomputeForeignAmount();
    }

    public Double getC1() {
        return C1;
    }

    public void setC1(Double C1) {
        Double oldC1 = this.C1;
        this.C1 = C1;
        changeSupport.firePropertyChange("c1", oldC1, C1);
    }

    public Double getD1() {
        return D1;
    }

    public void setD1(Double D1) {
        Double oldD1 = this.D1;
        this.D1 = D1;
        changeSupport.firePropertyChange("d1", oldD1, D1);
    }

    public Double getE1() {
        return E1;
    }

    public void setE1(Double E1) {
        Double oldE1 = this.E1;
        this.E1 = E1;
        changeSupport.firePropertyChange("e1", oldE1, E1);
    }

    public Double getA2() {
        return A2;
    }

    public void setA2(Double A2) {
        Double oldA2 = this.A2;
        this.A2 = A2;
        changeSupport.firePropertyChange("a2", oldA2, A2);
    }

    public Double getB2() {
        return B2;
    }

    public void setB2(Double B2) {
        Double oldB2 = this.B2;
        this.B2 = B2;
        changeSupport.firePropertyChange("b2", oldB2, B2);
    }

    public Double getC2() {
        return C2;
    }

    public void setC2(Double C2) {
        Double oldC2 = this.C2;
        this.C2 = C2;
        changeSupport.firePropertyChange("c2", oldC2, C2);
    }

    public Double getD2() {
        return D2;
    }

    public void setD2(Double D2) {
        Double oldD2 = this.D2;
        this.D2 = D2;
        changeSupport.firePropertyChange("d2", oldD2, D2);
    }

    public Double getE2() {
        return E2;
    }

    public void setE2(Double E2) {
        Double oldE2 = this.E2;
        this.E2 = E2;
        changeSupport.firePropertyChange("e2", oldE2, E2);
    }

    public Double getA3() {
        return A3;
    }

    public void setA3(Double A3) {
        Double oldA3 = this.A3;
        this.A3 = A3;
        changeSupport.firePropertyChange("a3", oldA3, A3);
    }

    public Double getB3() {
        return B3;
    }

    public void setB3(Double B3) {
        Double oldB3 = this.B3;
        this.B3 = B3;
        changeSupport.firePropertyChange("b3", oldB3, B3);
    }

    public Double getC3() {
        return C3;
    }

    public void setC3(Double C3) {
        Double oldC3 = this.C3;
        this.C3 = C3;
        changeSupport.firePropertyChange("c3", oldC3, C3);
    }

    public Double getD3() {
        return D3;
    }

    public void setD3(Double D3) {
        Double oldD3 = this.D3;
        this.D3 = D3;
        changeSupport.firePropertyChange("d3", oldD3, D3);
    }

    public Double getE3() {
        return E3;
    }

    public void setE3(Double E3) {
        Double oldE3 = this.E3;
        this.E3 = E3;
        changeSupport.firePropertyChange("e3", oldE3, E3);
    }

    public void setUnit(String unit) {
        String oldUnit = this.unit;
        this.unit = unit;
        changeSupport.firePropertyChange("unit", oldUnit, unit);
    }

    public Long getReceivingID() {
        return receivingID;
    }

    public void setReceivingID(Long receivingID) {
        Long oldReceivingID = this.receivingID;
        this.receivingID = receivingID;
        changeSupport.firePropertyChange("receivingID", oldReceivingID, receivingID);
    }

    public Double getBlackWeight() {
        return blackWeight;
    }

    public void setBlackWeight(Double blackWeight) {
        Double oldBlackWeight = this.blackWeight;
        this.blackWeight = blackWeight;
        changeSupport.firePropertyChange("blackWeight", oldBlackWeight, blackWeight);
    }

    public Double getGalvaWeight() {
        return galvaWeight;
    }

    public void setGalvaWeight(Double galvaWeight) {
        Double oldGalvaWeight = this.galvaWeight;
        this.galvaWeight = galvaWeight;
        changeSupport.firePropertyChange("galvaWeight", oldGalvaWeight, galvaWeight);
        // Resets price to the item's selling price, which through setPrice also re-derives the
        // amounts, so any price typed earlier is replaced.
        recomputePrice();
    }

    public Purchasing getPurchasingID() {
        return purchasingID;
    }

    public void setPurchasingID(Purchasing purchasingID) {
        Purchasing oldPurchasingID = this.purchasingID;
        this.purchasingID = purchasingID;
        changeSupport.firePropertyChange("purchasingID", oldPurchasingID, purchasingID);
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

    public Receivingsummary getReceivingNo() {
        return receivingNo;
    }

    public void setReceivingNo(Receivingsummary receivingNo) {
        Receivingsummary oldReceivingNo = this.receivingNo;
        this.receivingNo = receivingNo;
        changeSupport.firePropertyChange("receivingNo", oldReceivingNo, receivingNo);
    }

    public Item getItemCode() {
        return itemCode;
    }

    public void setItemCode(Item itemCode) {
        Item oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
        // The price becomes the item's selling price, or 0 when the item is cleared, and setPrice
        // then cascades into the amounts.
        recomputePrice();

        if (itemCode != null) {
            // On receiving numbers containing "JO", a CHARGES item (group matched ignoring case)
            // copies its description into sackNo, which changes toString and the equals and sort
            // keys.
            if (receivingNo.getReceivingNo() != null && receivingNo.getReceivingNo().contains("JO")) {
                if (itemCode.getItemGroupCode() != null && itemCode.getItemGroupCode().getItemGroupCode().equalsIgnoreCase("CHARGES")) {
                    setSackNo(itemCode.getItemDesc());
                }
            }
        }
    }

    public Unitofmeasure getUnitOfMeasureCode() {
        return unitOfMeasureCode;
    }

    public void setUnitOfMeasureCode(Unitofmeasure unitOfMeasureCode) {
        Unitofmeasure oldUnitOfMeasureCode = this.unitOfMeasureCode;
        this.unitOfMeasureCode = unitOfMeasureCode;
        changeSupport.firePropertyChange("unitOfMeasureCode", oldUnitOfMeasureCode, unitOfMeasureCode);
    }

    public Double getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(Double receivedQuantity) {
        // Available is read before the assignment so its event carries both the before and after
        // values.
        Double oldAvailable = getAvailable();
        Double oldReceivedQuantity = this.receivedQuantity;
        this.receivedQuantity = receivedQuantity;
        changeSupport.firePropertyChange("receivedQuantity", oldReceivedQuantity, receivedQuantity);
        changeSupport.firePropertyChange("available", oldAvailable, getAvailable());

        // Order matters: the amount is recomputed before the VAT-exclusive amount, and for import
        // suppliers ('I') the header then recomputes its price from the updated lines.
        if (receivingNo != null) {
            recomputeForeignAmount();
            recomputeAmount();
            recomputeVatExAmount();
            if (receivingNo.getSupplierCode() != null) {
                if (receivingNo.getSupplierCode().getType() == 'I') {
                    receivingNo.recomputePrice();
                }
            }
        }

        // The purchase line recounts from all of its receiving lines so its received total
        // includes this change.
        if (purchasingID != null) {
            purchasingID.recomputeReceivedQuantity();
        }

        // The previous balance is not kept, so the event passes null as the old value.
        changeSupport.firePropertyChange("orderQuantityBalance", null, getOrderQuantityBalance());
    }

    public Double getIssuedQuantity() {
        return issuedQuantity;
    }

    // Unlike setReceivedQuantity, this touches no amounts; it only refreshes available and the
    // purchase line's count.
    public void setIssuedQuantity(Double issuedQuantity) {
        Double oldAvailable = getAvailable();
        Double oldIssuedQuantity = this.issuedQuantity;
        this.issuedQuantity = issuedQuantity;
        changeSupport.firePropertyChange("issuedQuantity", oldIssuedQuantity, issuedQuantity);
        changeSupport.firePropertyChange("available", oldAvailable, getAvailable());

        if (purchasingID != null) {
            purchasingID.recomputeReceivedQuantity();
        }
    }

    // Null when either quantity is missing; otherwise the difference goes through round2, so
    // received 10 and issued 3.5 give 6.5.
    public Double getAvailable() {
        if (receivedQuantity == null || issuedQuantity == null) {
            return null;
        } else {
            return round2(receivedQuantity - issuedQuantity);
        }
    }

    public Double getPrice() {
        return price;
    }

    // Besides the amounts, for type 'A' headers with a local supplier ('L') this also derives
    // vatExPrice, which in turn re-derives vatExAmount.
    public void setPrice(Double price) {
        Double oldPrice = this.price;
        this.price = price;
        changeSupport.firePropertyChange("price", oldPrice, price);

        if (receivingNo != null) {
            recomputeForeignAmount();
            recomputeAmount();
            if (receivingNo.getType() == 'A') {
                if (receivingNo.getSupplierCode().getType() == 'L') {
                    // With no price or no purchase line the VAT-exclusive price equals the price;
                    // with a VAT-inclusive purchase, a price of 112 becomes 100.
                    if (price == null || purchasingID == null) {
                        setVatExPrice(price);
                    } else {
                        if (purchasingID.getPurchasingNo().getWithVat() == true) {
                            // strip 12% VAT from the price
                            setVatExPrice(price / 1.12);
                        } else {
                            setVatExPrice(price);
                        }
                    }
                }
            }
        }
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        Double oldAmount = this.amount;
        this.amount = amount;
        changeSupport.firePropertyChange("amount", oldAmount, amount);
    }

    public Double getForeignAmount() {
        return foreignAmount;
    }

    public void setForeignAmount(Double foreignAmount) {
        Double oldForeignAmount = this.foreignAmount;
        this.foreignAmount = foreignAmount;
        changeSupport.firePropertyChange("foreignAmount", oldForeignAmount, foreignAmount);
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        Integer oldSeq = this.seq;
        this.seq = seq;
        changeSupport.firePropertyChange("seq", oldSeq, seq);
    }

    public String getSackNo() {
        return sackNo;
    }

    public void setSackNo(String sackNo) {
        String oldSackNo = this.sackNo;
        this.sackNo = sackNo;
        changeSupport.firePropertyChange("sackNo", oldSackNo, sackNo);
    }

    public Double getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Double currentMileage) {
        Double oldCurrentMileage = this.currentMileage;
        this.currentMileage = currentMileage;
        changeSupport.firePropertyChange("currentMileage", oldCurrentMileage, currentMileage);
    }

    public Double getPreviousMileage() {
        return previousMileage;
    }

    public void setPreviousMileage(Double previousMileage) {
        Double oldPreviousMileage = this.previousMileage;
        this.previousMileage = previousMileage;
        changeSupport.firePropertyChange("previousMileage", oldPreviousMileage, previousMileage);
    }

    // Picks one rule: a lump-sum item's amount is just the price; on a type 'B' header a CHARGES
    // item uses quantity times price and any other item uses galva weight times price (250 times 4
    // gives 1000); every other header uses quantity times price. Missing inputs leave the old
    // amount, which becomes 0 only if it is still null.
    private void recomputeAmount() {
        // Captured before the amount changes so the header's totalAmount event has a true old
        // value.
        Double oldTotalAmount = receivingNo.getTotalAmount();
        if (itemCode != null && itemCode.isLumpSum()) {
            setAmount(price);
        } else if (receivingNo.getType() == 'B') {

            if (itemCode != null && "CHARGES".equals(itemCode.getItemGroupCode().getItemGroupCode())) {
                if (receivedQuantity != null && price != null) {
                    setAmount(receivedQuantity * price);
                }
            } else {
                if (galvaWeight != null && price != null) {
                    setAmount(galvaWeight * price);
                }
            }

        } else {
            if (receivedQuantity != null && price != null) {
                setAmount(receivedQuantity * price);
            }

        }

        if (amount == null) {
            setAmount(0d);
        }

        receivingNo.firePropertyChange("totalAmount", oldTotalAmount, receivingNo.getTotalAmount());
        // The cost total's old value is not tracked, so 0 is passed as the old value.
        receivingNo.firePropertyChange("totalRRCostAmount", 0d, receivingNo.getTotalRRCostAmount());
    }

    private void recomputeForeignAmount() {
        if (receivedQuantity != null && importPrice != null) {
            setForeignAmount(receivedQuantity * importPrice);
        } else {
            setForeignAmount(0d);
        }
    }

    // Called from setItemCode and setGalvaWeight; the price always comes from the item, or 0
    // without one.
    private void recomputePrice() {
        if (itemCode != null) {
            setPrice(itemCode.getSellingPrice());
        } else {
            setPrice(0d);
        }
    }

    // Withdrawals whose header status is 'C' or still 'N' (issued only on approval) and those with
    // no released quantity are skipped. An empty list gives 0. The withdrawal header must be non-null.
    public void recomputeIssuedQuantity() {
        // The total goes through setIssuedQuantity so available and the purchase line refresh;
        // releases of 5 and 3 on counted headers plus 2 on a 'C' header give 8.
        Double total = 0d;
        for (Withdrawal withdrawal : withdrawalList) {
            if (withdrawal.getReleasedQuantity() != null && withdrawal.getWithdrawalNo().getStatus() != 'C'
                    && withdrawal.getWithdrawalNo().getStatus() != 'N') {
                total += withdrawal.getReleasedQuantity();
            }
        }
        setIssuedQuantity(total);
    }

    @Override
    public int hashCode() {
        // Only the generated id feeds the hash, so every unsaved line hashes to 0; equal lines
        // share an id and therefore a hash.
        int hash = 0;
        hash += (receivingID != null ? receivingID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Lines match only when id, purchase line, item and sack number all match, so two unsaved
        // lines with the same purchase line, item and sack number count as equal.
        if (!(object instanceof Receiving)) {
            return false;
        }
        Receiving other = (Receiving) object;
        if ((this.receivingID == null && other.receivingID != null) || (this.receivingID != null && !this.receivingID.equals(other.receivingID))) {
            return false;
        }
        if ((this.purchasingID == null && other.purchasingID != null) || (this.purchasingID != null && !this.purchasingID.equals(other.purchasingID))) {
            return false;
        }
        if ((this.itemCode == null && other.itemCode != null) || (this.itemCode != null && !this.itemCode.equals(other.itemCode))) {
            return false;
        }
        if ((this.sackNo == null && other.sackNo != null) || (this.sackNo != null && !this.sackNo.equals(other.sackNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the sack number, which may be null.
        return getSackNo();
    }

    @Override
    public Object getPrimarykey() {
        return receivingID;
    }

    // Checks run in order and the first failing message is returned: header present, quantity
    // neither zero nor negative (skipped when null), purchase balance not overdrawn, then
    // available not negative.
    @Override
    public String getSaveError() {
        if (receivingNo == null) {
            return msgValueRequired("Receiving Report No.");

        }

        if (receivedQuantity != null) {
            if (receivedQuantity == 0d) {
                return msgValueCannotBeZero("Quantity");
            }

            if (receivedQuantity < 0d) {
                return msgValueCannotBeNegative("Quantity");
            }
        }

        if (purchasingID != null) {
            // Recounts first so the balance check sees current quantities; an order of 100 against
            // 100.5 received rounds to -0.5 and is rejected.
            purchasingID.recomputeReceivedQuantity();
            if (round2(purchasingID.getOrderQuantity() - purchasingID.getReceivedQuantity()) < 0) {
                return "Cannot receive more than PO available balance.";
            }
        }

        if (getAvailable() != null && getAvailable() < 0) {
            return "Received quantity cannot be less than Issued quantity.";
        }

        return msgNoError();
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    // Unlike most setters, the date setters fire no change event.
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

    public List<Withdrawal> getWithdrawalList() {
        return withdrawalList;
    }

    // Replaces the list without an event; recomputeIssuedQuantity reads whatever list is set here.
    public void setWithdrawalList(List<Withdrawal> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }

    // Sorts by seq when both have one; the item description, item specs, sack number and created
    // date are consulted in turn only when this line's item has a description, so otherwise the
    // seq result or 0 stands. Both lines "Bolt" and "Nut" at seq 1 give a negative result.
    @Override
    public int compareTo(Object object) {
        Receiving other = (Receiving) object;
        int val = 0;
        if (seq != null && other.getSeq() != null) {
            val = seq.compareTo(other.getSeq());
        }

        if (itemCode != null && itemCode.getItemDesc() != null) {
            if (val == 0 && itemCode != null && itemCode.getItemDesc() != null && other.getItemCode() != null && other.getItemCode().getItemDesc() != null) {
                val = itemCode.getItemDesc().compareTo(other.getItemCode().getItemDesc());
            }

            if (val == 0 && itemCode != null && itemCode.getItemSpecs() != null && other.getItemCode() != null && other.getItemCode().getItemSpecs() != null) {
                val = itemCode.getItemSpecs().compareTo(other.getItemCode().getItemSpecs());
            }

            if (val == 0 && sackNo != null && other.getSackNo() != null) {
                val = sackNo.compareTo(other.getSackNo());
            }

            if (val == 0) {
                // Both created dates must be non-null here, since neither is checked first.
                val = createdDate.compareTo(other.getCreatedDate());
            }
        }
        return val;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
    }

    public boolean getPullOut() {
        return pullOut;
    }

    public void setPullOut(boolean pullOut) {
        boolean oldPullOut = this.pullOut;
        this.pullOut = pullOut;
        changeSupport.firePropertyChange("pullOut", oldPullOut, pullOut);
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        String oldlotNumber = this.lotNumber;
        this.lotNumber = lotNumber;
        changeSupport.firePropertyChange("lotNumber", oldlotNumber, lotNumber);
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        Double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
    }

    public Double getOperationQuantity() {
        return operationQuantity;
    }

    // A non-null value stamps the current time, sets the balance to received minus operation
    // quantity (50 and 20 give 30) and calls setInclude(true); receivedQuantity must already be
    // set because the subtraction unboxes it.
    public void setOperationQuantity(Double operationQuantity) {
        Double oldOperationQuantity = this.operationQuantity;
        this.operationQuantity = operationQuantity;
        changeSupport.firePropertyChange("operationQuantity", oldOperationQuantity, operationQuantity);
        if (operationQuantity != null) {
            setOperationDate(new Date());
            setOperationBalance(receivedQuantity - operationQuantity);
            setInclude(true);
        }
    }

    public Double getOperationBalance() {
        return operationBalance;
    }

    public void setOperationBalance(Double operationBalance) {
        Double oldOperationBalance = this.operationBalance;
        this.operationBalance = operationBalance;
        changeSupport.firePropertyChange("operationBalance", oldOperationBalance, operationBalance);
    }

    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        Date oldOperationDate = this.operationDate;
        this.operationDate = operationDate;
        changeSupport.firePropertyChange("operationDate", oldOperationDate, operationDate);
    }

    public Double getJigQuantity() {
        return jigQuantity;
    }

    // Same pattern as setOperationQuantity: a non-null value stamps the date, sets the balance to
    // received minus jig quantity and calls setInclude(true), with receivedQuantity required.
    public void setJigQuantity(Double jigQuantity) {
        Double oldJigQuantity = this.jigQuantity;
        this.jigQuantity = jigQuantity;
        changeSupport.firePropertyChange("jigQuantity", oldJigQuantity, jigQuantity);
        if (jigQuantity != null) {
            setJigDate(new Date());
            setJigBalance(receivedQuantity - jigQuantity);
            setInclude(true);
        }
    }

    public Double getJigBalance() {
        return jigBalance;
    }

    public void setJigBalance(Double jigBalance) {
        Double oldJigBalance = this.jigBalance;
        this.jigBalance = jigBalance;
        changeSupport.firePropertyChange("jigBalance", oldJigBalance, jigBalance);
    }

    public Date getJigDate() {
        return jigDate;
    }

    public void setJigDate(Date jigDate) {
        Date oldJigDate = this.jigDate;
        this.jigDate = jigDate;
        changeSupport.firePropertyChange("jigDate", oldJigDate, jigDate);
    }

    // Sums the received quantities of every receiving line on the purchase line and subtracts the
    // total from its order quantity: an order of 100 with lines of 40 and 35 gives 25. Returns
    // null when nothing remains, when there is no purchase line, or when this line has no
    // quantity.
    public Double getOrderQuantityBalance() {
        Double temp = 0d;
        Double temp2 = 0d;
        if (purchasingID != null) {
            if (receivedQuantity != null) {
                for (Receiving r : purchasingID.getReceivingList()) {
                    if (r.getReceivedQuantity() != null) {
                        temp2 += r.getReceivedQuantity();
                    }
                }
                temp = purchasingID.getOrderQuantity() - temp2;
            }
        }
        return (temp > 0d) ? temp : null;
    }
    
    // Type 'A' headers with a local supplier multiply vatExPrice by quantity and need a purchase
    // line; with an import supplier they use vatExPrice, or the price when vatExPrice is null;
    // type 'D' headers use vatExPrice. Any other header type, or missing inputs, leaves
    // vatExAmount as it was; vatExPrice 100 and quantity 3 give 300.
    private void recomputeVatExAmount() {
        if (receivingNo.getType() == 'A') {
            if (receivingNo.getSupplierCode().getType() == 'L') {
                if (vatExPrice == null || purchasingID == null || receivedQuantity == null) {
                } else {
                    setVatExAmount(vatExPrice * receivedQuantity);
                }
            } else if (receivingNo.getSupplierCode().getType() == 'I') {
                if (receivedQuantity == null || price == null || vatExPrice == null) {
                    if (receivedQuantity == null || price == null) {
                    } else {
                        setVatExAmount(receivedQuantity * price);
                    }
                } else {
                    setVatExAmount(receivedQuantity * vatExPrice);
                }
            }
        } else if (receivingNo.getType() == 'D') {
            if (receivedQuantity == null || vatExPrice == null) {
            } else {
                setVatExAmount(receivedQuantity * vatExPrice);
            }
        }
    }
    
}
