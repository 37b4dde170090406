/*
 * JPA entity for one row of the purchasingsummary table: a purchase header that links a supplier,
 * terms, the preparing and approving users and two subsidiaries, and owns its Purchasing lines and
 * Paymentrequest records. Each setter of a bound property stores the value and then announces it
 * through the inherited changeSupport so that listeners can refresh. Several setters chain into
 * others: a supplier brings its terms and VAT flag, the VAT flag recomputes vat, and the charge
 * and discount setters recompute totalAmount2, which resets vat again. Both totals are summed from
 * purchasingList at the moment they are read rather than stored, and identity rests only on
 * purchasingNo.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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
@Table(name = "purchasingsummary")
@NamedQueries({
    // The single named query loads every summary row with no filter or ordering.
    @NamedQuery(name = "Purchasingsummary.findAll", query = "SELECT p FROM Purchasingsummary p")})
public class Purchasingsummary extends BaseEntity implements Serializable {
    // Non-null column; the constructor sets it to the creation time, and setAmended resets it to
    // the current time.
    @Basic(optional = false)
    @Column(name = "PurchasingDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date purchasingDate;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "PurchasingNo", nullable = false, length = 45)
    private String purchasingNo;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode")
    @ManyToOne
    private Terms termCode;
    // Starts as 'N' from the constructor, and setAmended sets it back to 'N' when an amendment is
    // flagged.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Line items owned by this summary; CascadeType.ALL passes persist, merge and remove on to
    // every Purchasing row. The constructor leaves this list null until it is set or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "purchasingNo")
    private List<Purchasing> purchasingList;
    // Persisted payment requests, also cascaded; recomputeRequestAmount reads them only when
    // paymentrequestList1 is empty.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "PurchasingNo")
    private List<Paymentrequest> paymentrequestList;
    @JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode", nullable = false)
    @ManyToOne(optional = false)
    private Supplier supplierCode;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "Remarks")
    private String remarks;
    @Column(name = "ImportType")
    private Boolean importType;
    @Column(name = "DeliveryTerm")
    private Character deliveryTerm;
    @Column(name = "DeliveryDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date deliveryDate;
    @Column(name = "PortOfShipment")
    private String portOfShipment;
    @Column(name = "Destination")
    private String destination;
    @Column(name = "DeliveryTime")
    @Temporal(TemporalType.TIMESTAMP)
    private Date deliveryTime;
    @Column(name = "Origin")
    private String origin;
    @Column(name = "LCNo")
    private String lcNo;
    @Column(name = "PaymentRefNo")
    private String paymentRefNo;
    @Column(name = "VesselNo")
    private String vesselNo;
    // Starts as 'D' from the constructor.
    @Basic(optional = false)
    @Column(name = "Currency", nullable = false)
    private char currency;
    @Basic(optional = false)
    @Column(name = "Paid", nullable = false)
    private Boolean paid;
    @Basic(optional = false)
    @Column(name = "Vat", nullable = false)
    private Double vat;
    @Basic(optional = false)
    @Column(name = "ShippingCharges", nullable = false)
    private Double shippingCharges;
    @Basic(optional = false)
    @Column(name = "OtherCharges", nullable = false)
    private Double otherCharges;
    // Mapped to the TotalAmount column, unlike the computed getTotalAmount, which is never stored;
    // recomputeTotalAmount2 writes it.
    @Basic(optional = false)
    @Column(name = "TotalAmount", nullable = false)
    private Double totalAmount2;
    @Basic(optional = false)
    @Column(name = "Discount", nullable = false)
    private Double discount;
    @JoinColumn(name = "Requisitioner", referencedColumnName = "SubsidiaryID", nullable = false)
    @ManyToOne(optional = false)
    private Subsidiary requisitioner;
    @Column(name = "DelTerm")
    private String delTerm;
    @JoinColumn(name = "NotedBy", referencedColumnName = "SubsidiaryID", nullable = false)
    @ManyToOne(optional = false)
    private Subsidiary notedBy;
    @Column(name = "PaymentRemarks")
    private String paymentRemarks;
    @Column(name = "Insurance")
    private Double insurance;
    @Column(name = "Freight")
    private Double freight;
    @Column(name = "Others")
    private Double others;
    @Column(name = "Amended")
    private Boolean amended;
    @Column(name = "WithVat")
    private Boolean withVat;
    @Column(name = "RequestAmount")
    private Double requestAmount;
    // Not persisted, so it holds only requests gathered during the current session;
    // recomputeRequestAmount gives it priority over paymentrequestList when it is non-empty.
    @Transient
    private List<Paymentrequest> paymentrequestList1;
    
    @Basic(optional = false)
    @Column(name = "OpeningCharges")
    private Double openingCharges;
    @Basic(optional = false)
    @Column(name = "DocStamps")
    private Double docStamps;
    @Basic(optional = false)
    @Column(name = "BrokersFee")
    private Double brokersFee;
    @Basic(optional = false)
    @Column(name = "FinalDuties")
    private Double finalDuties;
    @Basic(optional = false)
    @Column(name = "InterestCharges")
    private Double interestCharges;
    @Basic(optional = false)
    @Column(name = "InsurancePeso")
    private Double insurancePeso;

    // create() runs first so that whatever the base class prepares is in place before the defaults
    // are assigned. The preparer is taken from the logged-in user. Both payment request lists
    // start empty, not null, because recomputeRequestAmount calls isEmpty on them.
    public Purchasingsummary() {
        create();
        preparedBy = LoginInfo.getUser();
        purchasingDate = new Date();
        status = 'N';
        currency = 'D';
        paid = false;
        amended = false;
        withVat = false;
        paymentrequestList= new ArrayList();
        paymentrequestList1= new ArrayList();
    }

    public String getPurchasingNo() {
        return purchasingNo;
    }

    public void setPurchasingNo(String purchasingNo) {
        String oldPurchasingNo = this.purchasingNo;
        this.purchasingNo = purchasingNo;
        changeSupport.firePropertyChange("purchasingNo", oldPurchasingNo, purchasingNo);
    }

    
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }
    
    
    public String getDelTerm() {
        return delTerm;
    }

    public void setDelTerm(String delTerm) {
        String oldDelTerm = this.delTerm;
        this.delTerm = delTerm;
        changeSupport.firePropertyChange("delTerm", oldDelTerm, delTerm);
    }

    
    public Double getOpeningCharges() {
        return openingCharges;
    }

    public void setOpeningCharges(Double openingCharges) {
        // The peso total is read before the field changes, so the event for totalPesoAmount
        // carries real before and after values. The same order is used in every setter for the
        // peso charges.
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldOpeningCharges = this.openingCharges;
        this.openingCharges = openingCharges;
        changeSupport.firePropertyChange("openingCharges", oldOpeningCharges, openingCharges);
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getDocStamps() {
        return docStamps;
    }

    public void setDocStamps(Double docStamps) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldDocStamps = this.docStamps;
        this.docStamps = docStamps;
        changeSupport.firePropertyChange("docStamps", oldDocStamps, docStamps);
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getBrokersFee() {
        return brokersFee;
    }

    public void setBrokersFee(Double brokersFee) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldBrokersFee = this.brokersFee;
        this.brokersFee = brokersFee;
        changeSupport.firePropertyChange("brokersFee", oldBrokersFee, brokersFee);
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getFinalDuties() {
        return finalDuties;
    }

    public void setFinalDuties(Double finalDuties) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldFinalDuties = this.finalDuties;
        this.finalDuties = finalDuties;
        changeSupport.firePropertyChange("finalDuties", oldFinalDuties, finalDuties);
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getInterestCharges() {
        return interestCharges;
    }

    public void setInterestCharges(Double interestCharges) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldInterestCharges = this.interestCharges;
        this.interestCharges = interestCharges;
        changeSupport.firePropertyChange("interestCharges", oldInterestCharges, interestCharges);
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getInsurancePeso() {
        return insurancePeso;
    }

    public void setInsurancePeso(Double insurancePeso) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldInsurancePeso = this.insurancePeso;
        this.insurancePeso = insurancePeso;
        changeSupport.firePropertyChange("insurancePeso", oldInsurancePeso, insurancePeso);
        // null is passed as the old totalAmount because the total was not captured before the
        // field changed.
        changeSupport.firePropertyChange("totalAmount", null, getTotalAmount());
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    
    public Terms getTermCode() {
        return termCode;
    }

    public void setTermCode(Terms termCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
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

      // Returns the stored request amount; recomputeRequestAmount is what refreshes it from the
      // payment requests.
      public Double getRequestAmount() {
       
        return requestAmount;
    }

    // Unlike most setters here it fires no change event, so a view bound to requestAmount does not
    // see updates made by recomputeRequestAmount.
    public void setRequestAmount(Double requestAmount) {
       
        this.requestAmount = requestAmount;
        
        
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

    public List<Purchasing> getPurchasingList() {
        return purchasingList;
    }

    // Replaces the list reference without firing an event, so neither total is announced as
    // changed.
    public void setPurchasingList(List<Purchasing> purchasingList) {
        this.purchasingList = purchasingList;
    }

    public List<Paymentrequest> getPaymentrequestList1() {
       
        return paymentrequestList1;
    }

    public void setPaymentrequestList1(List<Paymentrequest> paymentrequestList1) {
       
        this.paymentrequestList1 = paymentrequestList1;
    }

    public Supplier getSupplierCode() {
        return supplierCode;
    }

    // Changing the supplier also sets the terms to the supplier's own term code and derives the
    // VAT flag from the supplier. A null supplier fires the event and leaves the terms and VAT
    // untouched.
    public void setSupplierCode(Supplier supplierCode) {
        Supplier oldSupplierCode = this.supplierCode;
        this.supplierCode = supplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, supplierCode);
        if (this.supplierCode != null) {
            setTermCode(supplierCode.getTermCode());
            // Only tax type 'V' turns VAT on; any other type, or a missing one, turns it off. Both
            // paths go through setWithVat, so vat is recomputed as well.
            if (supplierCode.getTaxType() != null) {
                if (supplierCode.getTaxType() =='V') {
                    setWithVat(true);
                } else {
                    setWithVat(false);
                }
            } else {
                setWithVat(false);
            }
        }
    }

    public Subsidiary getRequisitioner() {
        return requisitioner;
    }

    public void setRequisitioner(Subsidiary requisitioner) {
        Subsidiary oldRequisitioner = this.requisitioner;
        this.requisitioner = requisitioner;
        changeSupport.firePropertyChange("requisitioner", oldRequisitioner, requisitioner);
    }

    public Subsidiary getNotedBy() {
        return notedBy;
    }

    public void setNotedBy(Subsidiary notedBy) {
        Subsidiary oldNotedBy = this.notedBy;
        this.notedBy = notedBy;
        changeSupport.firePropertyChange("notedBy", oldNotedBy, notedBy);
    }

    public List<Paymentrequest> getPaymentrequestList() {
        return paymentrequestList;
    }

    public void setPaymentrequestList(List<Paymentrequest> paymentrequestList) {
        this.paymentrequestList = paymentrequestList;
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    // Hash and equality both depend only on purchasingNo, so a summary's hash changes once its
    // number is assigned, and two summaries with null numbers are equal.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (purchasingNo != null ? purchasingNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Purchasingsummary)) {
            return false;
        }
        Purchasingsummary other = (Purchasingsummary) object;
        if ((this.purchasingNo == null && other.purchasingNo != null) || (this.purchasingNo != null && !this.purchasingNo.equals(other.purchasingNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return purchasingNo;
    }

    @Override
    public Object getPrimarykey() {
        return purchasingNo;
    }

    // Checks run in a fixed order and the first failure is returned as the message: supplier,
    // terms, PO date present, PO date not later than now. After that, validation of each line goes
    // to the inherited list check.
    @Override
    public String getSaveError() {
        if (supplierCode == null) {
            return msgValueRequired("Supplier");
        }
        if (termCode == null) {
            return msgValueRequired("Terms");
        }
        if (purchasingDate == null) {
            return msgValueRequired("PO Date");
        }
        if (purchasingDate.after(new Date())) {
            return msgValueCannotBeLater("PO Date", "Today");
        }
        return getSaveError(purchasingList);
    }

    // Returns 0 when the line list is still null, for example on a newly constructed summary.
    public int getNumberOfItems() {
        if (purchasingList != null) {
            return purchasingList.size();
        } else {
            return 0;
        }
    }

    // Adds the amount of every line and then the six peso charges, skipping any null. Example:
    // lines of 100 and 50 with brokersFee 20 and every other charge null give 170. A null line
    // list adds nothing.
    public Double getTotalPesoAmount() {
        double amount = 0;
        if (purchasingList != null) {
            for (int i = 0; i < purchasingList.size(); i++) {
                if (purchasingList.get(i).getAmount() != null) {
                    amount = amount + purchasingList.get(i).getAmount();
                }
            }
        }
        if (insurancePeso != null) {
            amount += insurancePeso;
        }
        
        if (openingCharges != null) {
            amount += openingCharges;
        }
        
        if (docStamps != null) {
            amount += docStamps;
        }
        
        if (brokersFee != null) {
            amount += brokersFee;
        }
        
        if (finalDuties != null) {
            amount += finalDuties;
        }
        
        if (interestCharges != null) {
            amount += interestCharges;
        }
        return amount;

    }

    
    // The lines used depend on importType. If it is null the result is 0 whatever the lines hold.
    // Import adds the foreign amount of each line plus insurance, others and freight. Local adds
    // only the amount of each line. Example: an import with foreign amounts 200 and 300 and
    // freight 50 totals 550.
    public Double getTotalAmount() {
        Double totalAmount = 0d;
        if (isImport()!= null) {
            if (purchasingList != null) {
                for (int i = 0; i < purchasingList.size(); i++) {
                    if (isImport()) {
                        if (purchasingList.get(i).getForeignAmount() != null) {
                            totalAmount = totalAmount + purchasingList.get(i).getForeignAmount();
                        }
                    } else {
                        if (purchasingList.get(i).getAmount() != null) {
                            totalAmount = totalAmount + purchasingList.get(i).getAmount();
                        }
                    }
                }
            }
            if (isImport()) {
                if (insurance != null) {
                    totalAmount = totalAmount + insurance;
                }
                if (others != null) {
                    totalAmount = totalAmount + others;
                }
                if (freight != null) {
                    totalAmount = totalAmount + freight;
                }
            }
        }
        return totalAmount;
    }

    public Date getPurchasingDate() {
        return purchasingDate;
    }

    public void setPurchasingDate(Date purchasingDate) {
        Date oldPurchasingDate = this.purchasingDate;
        this.purchasingDate = purchasingDate;
        changeSupport.firePropertyChange("purchasingDate", oldPurchasingDate, purchasingDate);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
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

    // Registers listeners on this summary through the base class and then on each existing line,
    // so that edits to a line can reach this object. Lines added later are not registered by this
    // call.
    @Override
    public void addUpdateListener() {
        super.addUpdateListener();
        if (purchasingList != null) {
            for (int i = 0; i < purchasingList.size(); i++) {
                purchasingList.get(i).addUpdateListener();
            }
        }
        
    }

    // Returns the same Boolean as getImportType. Callers that unbox it, such as getTypeByCode,
    // throw NullPointerException while it is null.
    public Boolean isImport() {
        return importType;
    }
    
    public Boolean getImportType() {
        return importType;
    }

    public void setImportType(Boolean importType) {
        Boolean oldImportType = this.importType;
        this.importType = importType;
        changeSupport.firePropertyChange("importType", oldImportType, importType);
    }

    public Character getDeliveryTerm() {
        return deliveryTerm;
    }

    public void setDeliveryTerm(Character deliveryTerm) {
        Character oldDeliveryTerm = this.deliveryTerm;
        this.deliveryTerm = deliveryTerm;
        changeSupport.firePropertyChange("deliveryTerm", oldDeliveryTerm, deliveryTerm);
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        Date oldDeliveryDate = this.deliveryDate;
        this.deliveryDate = deliveryDate;
        changeSupport.firePropertyChange("deliveryDate", oldDeliveryDate, deliveryDate);
    }

    public String getPortOfShipment() {
        return portOfShipment;
    }

    public void setPortOfShipment(String portOfShipment) {
        String oldPortOfShipment = this.portOfShipment;
        this.portOfShipment = portOfShipment;
        changeSupport.firePropertyChange("portOfShipment", oldPortOfShipment, portOfShipment);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        String oldDestination = this.destination;
        this.destination = destination;
        changeSupport.firePropertyChange("destination", oldDestination, destination);
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        Date oldDeliveryTime = this.deliveryTime;
        this.deliveryTime = deliveryTime;
        changeSupport.firePropertyChange("deliveryTime", oldDeliveryTime, deliveryTime);
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        String oldOrigin = this.origin;
        this.origin = origin;
        changeSupport.firePropertyChange("origin", oldOrigin, origin);
    }

    public String getLCNo() {
        return lcNo;
    }

    public void setLCNo(String lcNo) {
        
        String oldLcNo = this.lcNo;
        this.lcNo = lcNo;
        changeSupport.firePropertyChange("lcNo", oldLcNo, lcNo);
        
    }

    public String getPaymentRefNo() {
        return paymentRefNo;
    }

    public void setPaymentRefNo(String paymentRefNo) {
        String oldPaymentRefNo = this.paymentRefNo;
        this.paymentRefNo = paymentRefNo;
        changeSupport.firePropertyChange("paymentRefNo", oldPaymentRefNo, paymentRefNo);
    }

    public String getVesselNo() {
        return vesselNo;
    }

    public void setVesselNo(String vesselNo) {
        String oldVesselNo = this.vesselNo;
        this.vesselNo = vesselNo;
        changeSupport.firePropertyChange("vesselNo", oldVesselNo, vesselNo);
    }

    public char getCurrency() {
        return currency;
    }

    public void setCurrency(char currency) {
        
        char oldCurrency = this.currency;
        this.currency = currency;
        changeSupport.firePropertyChange("currency", oldCurrency, currency);
        
    }
    
    
    // Adds the order quantity of each line whose item's buy unit code is exactly "KGS"; lines with
    // other units or with no item add nothing. It walks purchasingList without a null check, so
    // the list must already be set.
    public Double getTotalWeight() {
        double temp = 0;
        for (int x = 0; x < purchasingList.size(); x++) {
            Purchasing p = purchasingList.get(x);
            if (p.getItemCode() != null) {
                if (p.getItemCode().getBuyUnit().getUnitOfMeasureCode().equals("KGS")) {
                    temp += p.getOrderQuantity();
                }
            }
        }
        return temp;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        Boolean oldPaid = this.paid;
        this.paid = paid;
        changeSupport.firePropertyChange("paid", oldPaid, paid);
    }
    
    public Boolean isPaid() {
        return paid;
    }

    
    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        Double oldVat = this.vat;
        this.vat = vat;
        changeSupport.firePropertyChange("vat", oldVat, vat);
    }

    public Double getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(Double shippingCharges) {
        Double oldShippingCharges = this.shippingCharges;
        this.shippingCharges = shippingCharges;
        changeSupport.firePropertyChange("shippingCharges", oldShippingCharges, shippingCharges);
        recomputeTotalAmount2();
    }

    public Double getOtherCharges() {
        return otherCharges;
    }

    public void setOtherCharges(Double otherCharges) {
        Double oldOtherCharges = this.otherCharges;
        this.otherCharges = otherCharges;
        changeSupport.firePropertyChange("otherCharges", oldOtherCharges, otherCharges);
        recomputeTotalAmount2();
    }

    public Double getTotalAmount2() {
        return totalAmount2;
    }

    // After storing the total it sets vat to the 12% VAT portion of a VAT-inclusive amount: 112
    // gives 112 / 1.12 * 0.12 = 12. A null argument throws NullPointerException when it is
    // unboxed.
    public void setTotalAmount2(Double totalAmount2) {
        Double oldTotalAmount2 = this.totalAmount2;
        this.totalAmount2 = totalAmount2;
        changeSupport.firePropertyChange("totalAmount2", oldTotalAmount2, totalAmount2);
        this.setVat((totalAmount2 / 1.12) * 0.12);
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        Double oldDiscount = this.discount;
        this.discount = discount;
        changeSupport.firePropertyChange("discount", oldDiscount, discount);
        recomputeTotalAmount2();
    }
    
    
    
    public void recomputeTotalAmount2() {
        double tempTotal = 0.0;
        double tempVat = vat == null ? 0.0 : vat;
        double tempOtherCharges = otherCharges == null ? 0.0 : otherCharges;
        double tempShipping = shippingCharges == null ? 0.0 : shippingCharges;
        double tempDiscount = discount == null ? 0.0 : discount;
        tempTotal += tempOtherCharges;
        tempTotal += tempShipping;
        tempTotal += getTotalAmount();
        tempTotal -= tempDiscount;
        setTotalAmount2(round2(tempTotal));
    }

    public String getPaymentRemarks() {
        return paymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        String oldPaymentRemarks = this.paymentRemarks;
        this.paymentRemarks = paymentRemarks;
        changeSupport.firePropertyChange("paymentRemarks", oldPaymentRemarks, paymentRemarks);
    }

    public Double getInsurance() {
        return insurance;
    }

    public void setInsurance(Double insurance) {
        Double oldTotalPesoAmount = getTotalPesoAmount();
        Double oldInsurance = this.insurance;
        this.insurance = insurance;
        changeSupport.firePropertyChange("insurance", oldInsurance, insurance);
        changeSupport.firePropertyChange("totalAmount", null, getTotalAmount());
        changeSupport.firePropertyChange("totalPesoAmount", oldTotalPesoAmount, getTotalPesoAmount());
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        Double oldFreight = this.freight;
        this.freight = freight;
        changeSupport.firePropertyChange("freight", oldFreight, freight);
        changeSupport.firePropertyChange("totalAmount", null, getTotalAmount());
    }

    public Double getOthers() {
        return others;
    }

    public void setOthers(Double others) {
        Double oldOthers = this.others;
        this.others = others;
        changeSupport.firePropertyChange("others", oldOthers, others);
        changeSupport.firePropertyChange("totalAmount", null, getTotalAmount());
    }

    public Boolean isAmended() {
        return amended;
    }

    public Boolean getAmended() {
        return amended;
    }

    // Each call also sets the PO date to the current time and fires customPurchasingNo, because
    // that value depends on the flag. Setting it to true clears the approver and approval date and
    // returns status to 'N'. A null argument throws NullPointerException at the if.
    public void setAmended(Boolean amended) {
        Boolean oldAmended = this.amended;
        this.amended = amended;
        changeSupport.firePropertyChange("amended", oldAmended, amended);
        changeSupport.firePropertyChange("customPurchasingNo", null, getCustomPurchasingNo());
        setPurchasingDate(new Date());
        if (amended) {
            setApprovedBy(null);
            setApprovedDate(null);
            setStatus('N');
        }
    }
    
    // An amended summary shows its number with the suffix "-R1", for example "PO100" becomes
    // "PO100-R1"; otherwise the plain number is returned.
    public String getCustomPurchasingNo() {
        if (isAmended()) {
            return purchasingNo + "-R1";
        } else {
            return purchasingNo;
        }
    }

    
    public Boolean getWithVat() {
        return withVat;
    }

    // Every change recomputes vat, so turning the flag off also clears vat to null.
    public void setWithVat(Boolean withVat) {
        Boolean oldWithVat = this.withVat;
        this.withVat = withVat;
        changeSupport.firePropertyChange("withVat", oldWithVat, withVat);
        recomputeVat();
    }

    public Boolean isWithVat() {
        return withVat;
    }

    // With VAT on, vat = (totalAmount2 - discount) / 1.12 * 0.12, with a null treated as 0: total
    // 1120 and discount 0 give 120. With VAT off, vat becomes null. withVat must not be null,
    // because isWithVat() is unboxed.
    public void recomputeVat() {
       Double temp = 0.0;
        Double tempDiscount = discount != null ? discount : 0.0;
        Double temmpTotalAmount2 = totalAmount2 != null ? totalAmount2 : 0.0;

        
        if (isWithVat()) {
            temp = (temmpTotalAmount2-tempDiscount)/1.12*0.12;
            setVat(temp);
        } else {
            setVat(null);
        }
    }

    // Gathers the receiving number of every receiving record on every line. Going through a
    // HashSet drops duplicates, and the order is not specified. Each number is followed by a
    // space, so a non-empty result ends with a trailing space, and a summary with no receivings
    // gives "".
    public String getRRReference() {
        StringBuilder temp = new StringBuilder();
        List<Receiving> tempList = new ArrayList();
        Set<String> receivingNos= new HashSet<String>();
        
         for (Purchasing p : purchasingList) {
            for(Receiving r: p.getReceivingList()){
                tempList.add(r);
            }
        }
            
        for (Receiving r :tempList){
            receivingNos.add(r.getReceivingNo().getReceivingNo());
        }
        
        Iterator itr = receivingNos.iterator();
        
        while (itr.hasNext()) {                     
            temp.append(itr.next());
            temp.append(" ");
        }
        return temp.toString();
    }

    // Any non-true importType other than null gives "Local"; null throws on unboxing.
    public String getTypeByCode() {
        if (isImport()) {
            return "Import";
        } else {
            return "Local";
        }
    }

    // Sums the request amounts from the transient paymentrequestList1 if it has entries, and
    // otherwise from the persisted paymentrequestList, never both. Example: transient requests of
    // 40 and 60 give 100 even if persisted ones exist. When both lists are empty the amount
    // becomes 0.0.
    public void recomputeRequestAmount() {
          Double amount = 0.0;
          if(!paymentrequestList1.isEmpty()){
              for (Paymentrequest pr : paymentrequestList1) {
              amount = amount + pr.getRequestAmount();             
          }      
        }else if (!paymentrequestList.isEmpty()) {
            for (Paymentrequest pr : paymentrequestList) {
                amount = amount + pr.getRequestAmount();             
            }
        }
       setRequestAmount(amount);
    }
}
