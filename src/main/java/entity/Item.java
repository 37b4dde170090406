/*
 * A JPA entity for the item table, keyed by a string item code. It links to two units of measure
 * (buy and use), an item group and an account, and it holds prices plus lists of purchasing,
 * receiving and supplier rows. Setters publish old and new values through the inherited
 * changeSupport. setBuyUnit also resets the use unit, and the transient type chooses which stored
 * price the SRP accessors read and write. getLastMileage and getTotalBalanceQuantity derive values
 * by walking the loaded receiving rows, so those lists must be loaded before these methods are
 * called.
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
import javax.persistence.Transient;

@Entity
@Table(name = "item")
@NamedQueries({
    @NamedQuery(name = "Item.findAll", query = "SELECT i FROM Item i")})
public class Item extends BaseEntity implements Serializable {
    // This field is not persisted. 'S' makes getSRP and setSRP use sellingPriceSM; any other
    // value, including the default '\0', makes them use sellingPrice.
    @Transient
    char type;

    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    // The constructor sets conversion to 1, and getSaveError rejects 0.
    @Basic(optional = false)
    @Column(name = "Conversion", nullable = false)
    private float conversion;
    @Column(name = "SellingPriceSM")
    private Double sellingPriceSM;
    @Column(name = "SellingPrice")
    private Double sellingPrice;
    @Column(name = "Cost")
    private Double cost;
    // purchasingList cascades ALL, so persist, merge and remove on an item are applied to its
    // purchasing rows. receivingList cascades only DETACH.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "itemCode")
    private List<Purchasing> purchasingList;
    @OneToMany(cascade = CascadeType.DETACH, mappedBy = "itemCode")
    private List<Receiving> receivingList;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "ItemCode", nullable = false, length = 45)
    private String itemCode;
    @Basic(optional = false)
    @Column(name = "ItemDesc", nullable = false, length = 100)
    private String itemDesc;
    @Column(name = "ItemSpecs", length = 100)
    private String itemSpecs;
    @Column(name = "Sku", length = 15)
    private String sku;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    // Both unit fields reference UnitOfMeasureCode and are mandatory (optional = false).
    @JoinColumn(name = "UseUnit", referencedColumnName = "UnitOfMeasureCode", nullable = false)
    @ManyToOne(optional = false)
    private Unitofmeasure useUnit;
    @JoinColumn(name = "ItemGroupCode", referencedColumnName = "ItemGroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Itemgroup itemGroupCode;
    @JoinColumn(name = "BuyUnit", referencedColumnName = "UnitOfMeasureCode", nullable = false)
    @ManyToOne(optional = false)
    private Unitofmeasure buyUnit;
    @Column(name = "PartNumber")
    private Integer partNumber;

    // Supplier rows cascade ALL with the item, so they are saved and removed along with it.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "ItemCode")
    private List<Itemsupplier> itemsupplierList;
    @Column(name = "Imported", nullable = false)
    private Boolean imported;
    @Column(name = "MinimumQuantity", length = 15)
    private Double minimumQuantity;

    @Column(name = "LumpSum")
    private boolean lumpSum;

    @JoinColumn(name = "Account", referencedColumnName = "AccountID", nullable = false)
    @ManyToOne(optional = false)
    private Account account;

    // After create(), a new item starts with status 'A', conversion 1, imported false (the column
    // is not nullable) and an empty supplier list, so suppliers can be added at once.
    public Item() {
        create();
        this.status = 'A';
        this.conversion = 1;
        this.imported = false;
        this.itemsupplierList = new ArrayList<>();
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        String oldItemCode = this.itemCode;
        this.itemCode = itemCode;
        changeSupport.firePropertyChange("itemCode", oldItemCode, itemCode);
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        Account oldAccount = this.account;
        this.account = account;
        changeSupport.firePropertyChange("account", oldAccount, account);
    }

    public void setItemDesc(String itemDesc) {
        String oldItemDesc = this.itemDesc;
        this.itemDesc = itemDesc;
        changeSupport.firePropertyChange("itemDesc", oldItemDesc, itemDesc);
    }

    public String getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(String itemSpecs) {
        String oldItemSpecs = this.itemSpecs;
        this.itemSpecs = itemSpecs;
        changeSupport.firePropertyChange("itemSpecs", oldItemSpecs, itemSpecs);
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        String oldSku = this.sku;
        this.sku = sku;
        changeSupport.firePropertyChange("sku", oldSku, sku);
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

    public Unitofmeasure getUseUnit() {
        return useUnit;
    }

    public void setUseUnit(Unitofmeasure useUnit) {
        Unitofmeasure oldUseUnit = this.useUnit;
        this.useUnit = useUnit;
        changeSupport.firePropertyChange("useUnit", oldUseUnit, useUnit);
    }

    public Itemgroup getItemGroupCode() {
        return itemGroupCode;
    }

    public void setItemGroupCode(Itemgroup itemGroupCode) {
        Itemgroup oldItemGroupCode = this.itemGroupCode;
        this.itemGroupCode = itemGroupCode;
        changeSupport.firePropertyChange("itemGroupCode", oldItemGroupCode, itemGroupCode);
    }

    public Unitofmeasure getBuyUnit() {
        return buyUnit;
    }

    // Besides firing buyUnit, this calls setUseUnit with the same unit, which fires useUnit too.
    // Any use unit set earlier is overwritten, so a different use unit must be set after the buy
    // unit.
    public void setBuyUnit(Unitofmeasure buyUnit) {
        Unitofmeasure oldBuyUnit = this.buyUnit;
        this.buyUnit = buyUnit;
        changeSupport.firePropertyChange("buyUnit", oldBuyUnit, buyUnit);

        setUseUnit(buyUnit);
    }

    public Integer getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(Integer partNumber) {
        Integer oldPartNumber = this.partNumber;
        this.partNumber = partNumber;
        changeSupport.firePropertyChange("partNumber", oldPartNumber, partNumber);
    }

    public boolean isLumpSum() {
        return lumpSum;
    }

    public void setLumpSum(boolean lumpSum) {
        boolean oldLumpSum = this.lumpSum;
        this.lumpSum = lumpSum;
        changeSupport.firePropertyChange("lumpSum", oldLumpSum, lumpSum);
    }

    // The hash comes from itemCode alone and is 0 when the code is null, matching equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (itemCode != null ? itemCode.hashCode() : 0);
        return hash;
    }

    // Two items are equal when their codes are equal, including when both codes are null. For
    // example, two new items with no code compare equal.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Item)) {
            return false;
        }
        Item other = (Item) object;
        if ((this.itemCode == null && other.itemCode != null) || (this.itemCode != null && !this.itemCode.equals(other.itemCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Items in the PRODUCTS or CHARGES group show their specs. Every other item shows its
        // description, which may be null.
        if (itemGroupCode != null && (itemGroupCode.getItemGroupCode().equals("PRODUCTS") || itemGroupCode.getItemGroupCode().equals("CHARGES"))) {
            return itemSpecs;
        } else if (itemDesc != null && !itemDesc.isEmpty()) {
            return itemDesc;
        }
        return itemDesc;
    }

    @Override
    public Object getPrimarykey() {
        return itemCode;
    }

    // The checks run in order and the first failure is returned. An item with a description but no
    // buy unit reports "Buy Unit" even if conversion is also 0. Because setBuyUnit copies into
    // useUnit, the use-unit check fails only if useUnit is cleared afterwards.
    @Override
    public String getSaveError() {
        if (itemDesc == null || itemDesc.isEmpty()) {
            return msgValueRequired("Item Description");
        } else if (buyUnit == null) {
            return msgValueRequired("Buy Unit");
        } else if (useUnit == null) {
            return msgValueRequired("Use Unit");
        } else if (conversion == 0) {
            return msgValueCannotBeZero("Conversion");
        } else {
            return msgNoError();
        }
    }

    public List<Receiving> getReceivingList() {
        return receivingList;
    }

    public void setReceivingList(List<Receiving> receivingList) {
        this.receivingList = receivingList;
    }

    public float getConversion() {
        return conversion;
    }

    public void setConversion(float conversion) {
        float oldConversion = this.conversion;
        this.conversion = conversion;
        changeSupport.firePropertyChange("conversion", oldConversion, conversion);
    }

    public Double getSellingPriceSM() {
        return sellingPriceSM;
    }

    public void setSellingPriceSM(Double sellingPriceSM) {
        Double oldSellingPriceSM = this.sellingPriceSM;
        this.sellingPriceSM = sellingPriceSM;
        changeSupport.firePropertyChange("sellingPriceSM", oldSellingPriceSM, sellingPriceSM);
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        Double oldSellingPrice = this.sellingPrice;
        this.sellingPrice = sellingPrice;
        changeSupport.firePropertyChange("sellingPrice", oldSellingPrice, sellingPrice);
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        Double oldCost = this.cost;
        this.cost = cost;
        changeSupport.firePropertyChange("cost", oldCost, cost);
    }

    public List<Purchasing> getPurchasingList() {
        return purchasingList;
    }

    public void setPurchasingList(List<Purchasing> purchasingList) {
        this.purchasingList = purchasingList;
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

    // Returns the highest current mileage among the receiving rows, starting from 0.0. Mileages
    // 120.5 and 98.0 give 120.5, and an empty list gives 0.0. receivingList must be non-null here.
    public Double getLastMileage() {
        Double mileage = 0.0;
        for (int i = 0; i < receivingList.size(); i++) {
            if (receivingList.get(i).getCurrentMileage() > mileage) {
                mileage = receivingList.get(i).getCurrentMileage();
            }
        }
        return mileage;
    }

    // The SRP value is read under the old type and again under the new one. With sellingPriceSM 10
    // and sellingPrice 12, switching from 'S' to another type fires SRP 10 → 12.
    public void setType(char type) {
        Double oldSRP = getSRP();
        this.type = type;
        changeSupport.firePropertyChange("SRP", oldSRP, getSRP());
    }

    public Double getSRP() {
        if (type == 'S')
            return sellingPriceSM;
        else
            return sellingPrice;
    }

    // The price is written through the selected price setter, which fires its own event. SRP is
    // then fired with the old selected value and the new srp.
    public void setSRP(Double srp) {
        Double oldSRP = getSRP();
        if (type == 'S')
            setSellingPriceSM(srp);
        else
            setSellingPrice(srp);
        changeSupport.firePropertyChange("SRP", oldSRP, srp);
    }

    public List<Itemsupplier> getItemsupplierList() {
        return itemsupplierList;
    }

    public void setItemsupplierList(List<Itemsupplier> itemsupplierList) {
        this.itemsupplierList = itemsupplierList;
    }

    // The inherited registration is extended to each supplier row in the list. This is skipped
    // when the list is null.
    @Override
    public void addUpdateListener() {
        super.addUpdateListener();
        if (itemsupplierList != null) {
            for (int i = 0; i < itemsupplierList.size(); i++) itemsupplierList.get(i).addUpdateListener();
        }
    }

    public Boolean getImported() {
        return imported;
    }

    public void setImported(Boolean imported) {
        Boolean oldImported = this.imported;
        this.imported = imported;
        changeSupport.firePropertyChange("imported", oldImported, imported);
    }

    public Double getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(Double minimumQuantity) {
        Double oldMinimumQuantity = this.minimumQuantity;
        this.minimumQuantity = minimumQuantity;
        changeSupport.firePropertyChange("minimumQuantity", oldMinimumQuantity, minimumQuantity);
    }

    // Only receivings whose header status is 'A' count. For each, its received quantity is added
    // and the released quantity of each withdrawal whose header status is 'A' is subtracted.
    // Received 50 with withdrawals 10 (active) and 5 (inactive) gives 40. Withdrawals under
    // inactive receivings are ignored, and a null list gives 0.0.
    public Double getTotalBalanceQuantity() {
        Double temp = 0.0;
        if (receivingList != null) {
            for (Receiving r : receivingList) {
                if (r.getReceivingNo().getStatus() == 'A') {
                    temp += r.getReceivedQuantity();
                    for (Withdrawal w : r.getWithdrawalList()) {
                        if (w.getWithdrawalNo().getStatus() == 'A') {
                            temp -= w.getReleasedQuantity();
                        }
                    }
                }
            }
        }
        return temp;
    }
}
