/*
 * Stores one receiving record as a JPA entity on the receivingsummary table. It holds the header
 * data and references to users, supplier, customer, shipper, terms, subsidiaries and a landed cost
 * summary, and it owns its Receiving detail lines and Document attachments. Most setters store the
 * value and then publish the old and new values through the inherited changeSupport, so bound
 * views follow edits. A few setters do more: choosing a customer or supplier looks up the record
 * of the other kind under the same code and copies its subsidiary, and assigning a landed cost
 * summary reprices every detail line. Totals and reference strings are derived on each call from
 * the detail lines, and getSaveError checks the header in a fixed order before saving.
 */
package entity;

import common.LoginInfo;
import common.Variables;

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

/**
 * The mapping annotations sit on fields, so the persistence provider uses field access. Loading a
 * row fills the fields directly and runs no setter, which means the lookups, repricing and change
 * events in the setters happen only on edits made in code.
 */
@Entity
@Table(name = "receivingsummary")
@NamedQueries({
    // Returns every row with no filter or ordering.
    @NamedQuery(name = "Receivingsummary.findAll", query = "SELECT r FROM Receivingsummary r")})
public class Receivingsummary extends BaseEntity implements Serializable{
    // Required timestamp; the constructor fills it with the creation moment.
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    // Mapped as DATE, so the time of day is dropped when stored. getSaveError requires it unless
    // type is 'D'.
    @Column(name = "DeliveryDate")
    @Temporal(TemporalType.DATE)
    private Date deliveryDate;
    @Column(name = "ActualReceivedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date actualReceivedDate;
    @Column(name = "ApprovedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    @Column(name = "ContainerNo")
    private String containerNo;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Column(name = "DateRequired")
    @Temporal(TemporalType.TIMESTAMP)
    private Date requiredDate;
    private static final long serialVersionUID = 1L;
    // Primary key of up to 45 characters; equals, hashCode, toString and getPrimarykey all depend
    // on it. The constructor does not assign it, so a new instance has a null number until one is
    // set.
    @Id
    @Basic(optional = false)
    @Column(name = "ReceivingNo", nullable = false, length = 45)
    private String receivingNo;
    // getSaveError skips the delivery date checks for 'D' and adds the received-by and receipt
    // checks for 'A'.
    @Basic(optional = false)
    @Column(name = "Type", nullable = false)
    private char type;
    // Starts as 'N' from the constructor, as does status2.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;   
    @Column(name = "ReceiptNo", length = 45)
    private String receiptNo;
    @JoinColumn(name = "SupplierCode", referencedColumnName = "SupplierCode")
    @ManyToOne
    private Supplier supplierCode;
    @JoinColumn(name = "ReceivedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User receivedBy;
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy;
    @JoinColumn(name = "ShipperCode", referencedColumnName = "ShipperCode")
    @ManyToOne
    private Shipper shipperCode;
    // Inverse side of the relation: the receivingNo field of Receiving holds the foreign key, so
    // adding a line to this list alone does not link it in the database. Cascade ALL carries
    // persist, merge and remove from this summary to its lines.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "receivingNo")
    private List<Receiving> receivingList;
    @JoinColumn(name = "TermCode", referencedColumnName = "TermCode")
    @ManyToOne
    private Terms termCode;
    @Column(name = "PreparedFor", length = 100)
    private String preparedFor;
    @Column(name = "Remarks", length = 100)
    private String remarks;
    @Column(name = "Finalize", length = 100)
    private boolean finalize;
    @Column(name = "ApprovedDate2")
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate2;
    @JoinColumn(name = "ApprovedBy2", referencedColumnName = "UserCode")
    @ManyToOne
    private User approvedBy2;
    @Basic(optional = false)
    @Column(name = "Status2", nullable = false)
    private char status2;
    @JoinColumn(name = "SalesRep", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User salesRep;
    @JoinColumn(name = "NotedBy1", referencedColumnName = "UserCode")
    private User notedBy1;
    @Basic(optional = false)
    @Column(name = "Position1", nullable = false)
    private String position1;
    @JoinColumn(name = "NotedBy2", referencedColumnName = "UserCode")
    private User notedBy2;
    @Basic(optional = false)
    @Column(name = "Position2", nullable = false)
    private String position2;
    @Basic(optional = false)
    @Column(name = "PriceValidity", nullable = false)
    private String priceValidity;
    @Basic(optional = false)
    @Column(name = "LeadTime", nullable = false)
    private String leadTime;
    @Basic(optional = false)
    @Column(name = "Delivery", nullable = false)
    private String delivery;
    // Assigning it through the setter reprices all detail lines via recomputePrice.
    @JoinColumn(name = "LandedcostsummaryNo", referencedColumnName = "LandedcostsummaryNo")
    @ManyToOne
    private Landedcostsummary landedCostSummaryNo;
    @Column(name = "Remarks2", length = 100)
    private String remarks2;
    @Column(name = "LCNo")
    private String lcNo;
    @JoinColumn(name = "CertTestedBy", referencedColumnName = "UserCode")
    private User certTestedBy;
    @JoinColumn(name = "CertCertifiedBy", referencedColumnName = "UserCode")
    private User certCertifiedBy;
    @Column(name = "CertRemarks1")
    private String certRemarks1;
    @Column(name = "CertRemarks2")
    private String certRemarks2;
    // Besides its own setter, setCustomerCode and setSupplierCode overwrite it from the matching
    // customer's subsidiary.
    @JoinColumn(name = "SubsidiaryID", referencedColumnName = "SubsidiaryID")
    @ManyToOne
    private Subsidiary subsidiaryID;  
    
    @JoinColumn(name ="CertCertifiedBySubsiID", referencedColumnName="SubsidiaryID")
    @ManyToOne
    private Subsidiary certCertifiedBySubsiID;
    
    @JoinColumn(name ="CertTestedBySubsiID", referencedColumnName="SubsidiaryID")
    @ManyToOne
    private Subsidiary certTestedBySubsiID;
    
    @Column(name ="Issued", length = 100)
    private boolean issued;
    
    @Column(name = "DateIssued")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateIssued;

    
    // Required by getSaveError for numbered records of type 'A'.
    @JoinColumn(name ="ReceivedBySubsidiaryID", referencedColumnName="SubsidiaryID")
    @ManyToOne
    private Subsidiary receivedBySubsidiaryID;
    
    @JoinColumn(name ="CustomerCode", referencedColumnName="CustomerCode")
    @ManyToOne
    private Customer customerCode;
    
    // Not initialized by the constructor, so a new instance returns null from getDocumentList
    // until setDocumentList or the provider fills it.
    @OneToMany(cascade = CascadeType.ALL,mappedBy = "ReceivingNo")
    private List<Document> documentList;
    
    @Column(name = "AirWayBill")
    private String airWayBill;

     
    // Sets defaults on a new record before any binding: both statuses 'N', the logged-in user from
    // LoginInfo as preparer, document and delivery dates at the current moment, an empty detail
    // list and not issued. The inherited create() runs first.
    public Receivingsummary() {
        create();
        this.status = 'N';
        this.status2 = 'N';
        this.preparedBy = LoginInfo.getUser();
        this.documentDate = new Date();
        this.deliveryDate = new Date();
        this.receivingList = new ArrayList<Receiving>();   
        issued = false;
    }

    public String getReceivingNo() {
        return receivingNo;
    }

    // equals and hashCode use this number, so changing it after the instance sits in a hash-based
    // set or map means it is no longer found under its new hash.
    public void setReceivingNo(String receivingNo) {
        String oldReceivingNo = this.receivingNo;
        this.receivingNo = receivingNo;
        changeSupport.firePropertyChange("receivingNo", oldReceivingNo, receivingNo);
    }

    public boolean getFinalize() {
        return finalize;
    }

    public void setFinalize(boolean Finalize) {
        boolean oldFinalize = this.finalize;
        this.finalize = Finalize;
        changeSupport.firePropertyChange("finalize", oldFinalize, Finalize);
    }
    
    
    public char getType() {
        return type;
    }

    public void setType(char Type) {
        char oldType = this.type;
        this.type = Type;
        changeSupport.firePropertyChange("type", oldType, Type);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char Status) {
        char oldStatus = this.status;
        this.status = Status;
        changeSupport.firePropertyChange("status", oldStatus, Status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String CreatedID) {
        String oldCreatedID = this.createdID;
        this.createdID = CreatedID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, CreatedID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String UpdatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = UpdatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, UpdatedID);
    }

    
    public String getPreparedFor() {
        return preparedFor;
    }

    public void setPreparedFor(String PreparedFor) {
        String oldPreparedFor = this.preparedFor;
        this.preparedFor = PreparedFor;
        changeSupport.firePropertyChange("preparedFor", oldPreparedFor, PreparedFor);

    }
    
    public User getSalesRep() {
        return salesRep;
    }

    public void setSalesRep(User SalesRep) {
        User oldSalesRep = this.salesRep;
        this.salesRep = SalesRep;
        changeSupport.firePropertyChange("salesRep", oldSalesRep, SalesRep);
    }

    
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String Remarks) {
        String oldRemarks = this.remarks;
        this.remarks = Remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, Remarks);
    }

    public Terms getTermCode() {
        return termCode;
    }

    public void setTermCode(Terms TermCode) {
        Terms oldTermCode = this.termCode;
        this.termCode = TermCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, TermCode);
    }

    public Supplier getSupplierCode() {
        return supplierCode;
    }

    // Fires the supplier change before the lookup below, so listeners see the supplier first and
    // the subsidiary change second.
    public void setSupplierCode(Supplier SupplierCode) {
        Supplier oldSupplierCode = this.supplierCode;
        this.supplierCode = SupplierCode;
        changeSupport.firePropertyChange("supplierCode", oldSupplierCode, SupplierCode);
        
        // The supplier's code is used as the primary key of a Customer. When such a customer
        // exists and has a subsidiary, that subsidiary replaces the current one through
        // setSubsidiaryID, which fires its own event. Passing null clears only the supplier and
        // leaves the subsidiary as it was.
        if(SupplierCode!=null){
            Customer customer = Variables.getEntityManager().find(Customer.class, SupplierCode.getSupplierCode());
            if(customer!=null){
                if(customer.getSubsidiaryID()!=null){
                    setSubsidiaryID(customer.getSubsidiaryID());
                }
            }
        }
    }
    public Shipper getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(Shipper ShipperCode) {
        Shipper oldShipperCode = this.shipperCode;
        this.shipperCode = ShipperCode;
        changeSupport.firePropertyChange("shipperCode", oldShipperCode, ShipperCode);
    }

    public User getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(User ReceivedBy) {
        User oldReceivedBy = this.receivedBy;
        this.receivedBy = ReceivedBy;
        changeSupport.firePropertyChange("receivedBy", oldReceivedBy, ReceivedBy);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User PreparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = PreparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, PreparedBy);
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String ReceiptNo) {
        String oldReceiptNo = this.receiptNo;
        this.receiptNo = ReceiptNo;
        changeSupport.firePropertyChange("receiptNo", oldReceiptNo, ReceiptNo);
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User ApprovedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = ApprovedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, ApprovedBy);
    }

    public List<Receiving> getReceivingList() {
        return receivingList;
    }

    // Keeps the given list reference and fires no event, so bound views are not told of the swap,
    // and later changes the caller makes to that list show up in the totals.
    public void setReceivingList(List<Receiving> ReceivingList) {
         this.receivingList = ReceivingList;
    }

    // Counts detail lines and returns 0 when the list is null.
    public int getNumberOfItems(){
        if (receivingList != null) {
                return receivingList.size();
        } else {
            return 0;
        }
    
    }
    
    // Adds each line amount and skips nulls. For example, amounts 10.0, null and 5.5 give 15.5,
    // and an empty or null list gives 0.0.
    public Double getTotalAmount() {
        Double totalAmount = 0D;
        if (receivingList != null) {
            for (int i = 0; i < receivingList.size(); i++) {
                if (receivingList.get(i).getAmount() != null) {
                    totalAmount = totalAmount + receivingList.get(i).getAmount();
                }
            }
        }
        return totalAmount;
    }

    // Hash comes only from the receiving number and is 0 when it is null, which keeps it
    // consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (receivingNo != null ? receivingNo.hashCode() : 0);
        return hash;
    }

    // Compares only receiving numbers. Two records whose numbers are both null count as equal, and
    // so do two instances loaded separately with the same number.
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Receivingsummary)) {
            return false;
        }
        Receivingsummary other = (Receivingsummary) object;
        if ((this.receivingNo == null && other.receivingNo != null) || (this.receivingNo != null && !this.receivingNo.equals(other.receivingNo))) {
            return false;
        }
        return true;
    }

    // Returns null until a receiving number is set.
    @Override
    public String toString() {
        return receivingNo;
    }

    @Override
    public Object getPrimarykey() {
        return receivingNo;
    }

    // Returns the message of the first check that fails, in the order written, or msgNoError()
    // when all checks pass. A record with several problems therefore reports one at a time. For
    // example, a type 'A' record with tomorrow's delivery date gets the later-than-today message
    // before any other check runs.
    @Override
    public String getSaveError() {
        if(this.type!='D'){
            if(deliveryDate==null){
                return msgValueRequired("Delivery Date");
            }
            // Compares against the current instant, so a delivery date of today with an earlier
            // time of day passes.
            if(deliveryDate.after(new Date())){
                return msgValueCannotBeLater("Delivery Date", "Today");
            }
        }
        if (documentDate == null) {
            return msgValueRequired("Document Date");
        }
        
        // Applies only once a number exists and only for type 'A'. Because only null is tested, an
        // empty receipt string passes.
        if (receivingNo != null && type == 'A') {
            if(receivedBySubsidiaryID==null){
                return msgValueRequired("Received by");
            }
            if (receiptNo == null) {
                return msgValueRequired("Invioce No");
            }
        }
        // The approved date is optional; only a date in the future is rejected.
        if (approvedDate != null) {
            if (approvedDate.after(new Date())) {
                return msgValueCannotBeLater("Approved Date", "Today");
            }
        }
        // An empty detail list is rejected when a customer or a supplier is set. A record with
        // neither can be saved with no lines, and both checks return the same text.
        if (receivingList.isEmpty() && customerCode != null) {
                return "Record must have at least one detail.";
        }
        if (receivingList.isEmpty() && supplierCode != null) {
                return "Record must have at least one detail.";
        }

        return msgNoError();
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    // Unlike most setters here, fires no change event, as do setCreatedDate, setUpdatedDate and
    // setDocumentList.
    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Date getActualReceivedDate() {
        return actualReceivedDate;
    }

    public void setActualReceivedDate(Date actualReceivedDate) {
        Date oldActualReceivedDate = this.actualReceivedDate;
        this.actualReceivedDate = actualReceivedDate;
        changeSupport.firePropertyChange("actualReceivedDate", oldActualReceivedDate, actualReceivedDate);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        String oldContainerNo = this.containerNo;
        this.containerNo = containerNo;
        changeSupport.firePropertyChange("containerNo", oldContainerNo, containerNo);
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

    public Date getRequiredDate() {
        return requiredDate;
    }

    public void setRequiredDate(Date requiredDate) {
        Date oldRequiredDate = this.requiredDate;
        this.requiredDate = requiredDate;
        changeSupport.firePropertyChange("requiredDate", oldRequiredDate, requiredDate);
    }
// Registers on this record through super, then on each detail line present at the time of the
// call. Lines added later are not covered unless this method runs again.
@Override
public void addUpdateListener() {
        super.addUpdateListener();
        if (receivingList != null) {
            for(int i=0;i<receivingList.size();i++){
                receivingList.get(i).addUpdateListener();
            }
        }
}

    /**
     * @return the approvedBy2
     */
    public User getApprovedBy2() {
        return approvedBy2;
    }

    /**
     * @param approvedBy2 the approvedBy2 to set
     */
    public void setApprovedBy2(User approvedBy2) {
        User oldApprovedBy2 = this.approvedBy2;
        this.approvedBy2 = approvedBy2;
        changeSupport.firePropertyChange("approvedBy2", oldApprovedBy2, approvedBy2);
    }

    /**
     * @return the approvedDate2
     */
    public Date getApprovedDate2() {
        return approvedDate2;
    }

    /**
     * @param approvedDate2 the approvedDate2 to set
     */
    public void setApprovedDate2(Date approvedDate2) {
        Date oldapprovedDate2 = this.approvedDate2;
        this.approvedDate2 = approvedDate2;
        changeSupport.firePropertyChange("approvedDate2", oldapprovedDate2, approvedDate2);
    }

    /**
     * @return the status2
     */
    public char getStatus2() {
        return status2;
    }

    /**
     * @param status2 the status2 to set
     */
    public void setStatus2(char status2) {
        char oldStatus = this.status2;
        this.status2 = status2;
        changeSupport.firePropertyChange("status2", oldStatus, status2);    
    }

    /**
     * @return the notedBy1
     */
    public User getNotedBy1() {
        return notedBy1;
    }

    /**
     * @param notedBy1 the notedBy1 to set
     */
    public void setNotedBy1(User notedBy1) {
        User oldNotedBy1 = this.notedBy1;
        this.notedBy1 = notedBy1;
        changeSupport.firePropertyChange("notedBy1", oldNotedBy1, notedBy1);
        
    }

    /**
     * @return the notedBy2
     */
    public User getNotedBy2() {
        return notedBy2;
    }

    /**
     * @param notedBy2 the notedBy2 to set
     */
    public void setNotedBy2(User notedBy2) {
        User oldNotedBy2 = this.notedBy2;
        this.notedBy2 = notedBy2;
        changeSupport.firePropertyChange("notedBy2", oldNotedBy2, notedBy2);
    }

    public String getPosition1() {
        return position1;
    }

    public void setPosition1(String position1) {
        String oldPosition1 = this.position1;
        this.position1 = position1;
        changeSupport.firePropertyChange("position1", oldPosition1, position1);
    }
    
     public String getPosition2() {
        return position2;
    }

    public void setPosition2(String position2) {
        String oldPosition2 = this.position2;
        this.position2 = position2;
        changeSupport.firePropertyChange("position2", oldPosition2, position2);
    }

    /**
     * @return the priceValidity
     */
    public String getPriceValidity() {
        return priceValidity;
    }

    /**
     * @param priceValidity the priceValidity to set
     */
    public void setPriceValidity(String priceValidity) {
        String oldPriceValidity = this.priceValidity;
        this.priceValidity = priceValidity;
        changeSupport.firePropertyChange("priceValidity", oldPriceValidity, priceValidity);
    }

    /**
     * @return the leadTime
     */
    public String getLeadTime() {
        return leadTime;
    }

    /**
     * @param leadTime the leadTime to set
     */
    public void setLeadTime(String leadTime) {
        String oldLeadTime = this.leadTime;
        this.leadTime = leadTime;
        changeSupport.firePropertyChange("leadTime", oldLeadTime, leadTime);
    }

    /**
     * @return the delivery
     */
    public String getDelivery() {
        return delivery;
    }

    /**
     * @param delivery the delivery to set
     */
    public void setDelivery(String delivery) {
        String oldDelivery = this.delivery;
        this.delivery = delivery;
        changeSupport.firePropertyChange("delivery", oldDelivery, delivery);
    }

    /**
     * @return the landedCostSummaryNo
     */
    public Landedcostsummary getLandedCostSummaryNo() {
        return landedCostSummaryNo;
    }

    /**
     * @param landedCostSummaryNo the landedCostSummaryNo to set
     */
    public void setLandedCostSummaryNo(Landedcostsummary landedCostSummaryNo) {
        Landedcostsummary oldlandedCostSummaryNo = this.landedCostSummaryNo;      
        this.landedCostSummaryNo = landedCostSummaryNo;
        changeSupport.firePropertyChange("landedCostSummaryNo", oldlandedCostSummaryNo, landedCostSummaryNo);
        // Runs on every assignment, even to null or to the same summary, and overwrites the prices
        // on all detail lines. With null, every line's price and VAT-exclusive price become 0.
        recomputePrice();
    }

    /**
     * @return the remarks2
     */
    public String getRemarks2() {
        return remarks2;
    }

    /**
     * @param remarks2 the remarks2 to set
     */
    public void setRemarks2(String remarks2) {
        String oldRemarks2 = this.remarks2;
        this.remarks2 = remarks2;
        changeSupport.firePropertyChange("remarks2", oldRemarks2, remarks2);                
    }

    /**
     * @return the lcNo
     */
    public String getLCNo() {
        return lcNo;
    }

    /**
     * @param lcNo the lcNo to set
     */
    public void setLCNo(String lcNo) {
        String oldlcNo = this.lcNo;
        this.lcNo = lcNo;
        changeSupport.firePropertyChange("lcNo", oldlcNo, lcNo);    

    }

    /**
     * @return the certTestedBy
     */
    public User getCertTestedBy() {
        return certTestedBy;
    }

    /**
     * @param certTestedBy the certTestedBy to set
     */
    public void setCertTestedBy(User certTestedBy) {
        User oldCertTestedBy = this.certTestedBy;
        this.certTestedBy = certTestedBy;
        changeSupport.firePropertyChange("certTestedBy", oldCertTestedBy, certTestedBy);
    }

   

    /**
     * @return the certCertifiedBy
     */
    public User getCertCertifiedBy() {
        return certCertifiedBy;
    }

    /**
     * @param certCertifiedBy the certCertifiedBy to set
     */
    public void setCertCertifiedBy(User certCertifiedBy) {
        User oldCertCertifiedBy = this.certCertifiedBy;
        this.certCertifiedBy = certCertifiedBy;
        changeSupport.firePropertyChange("certCertifiedBy", oldCertCertifiedBy, certCertifiedBy);
    }

    /**
     * @return the certRemarks1
     */
    public String getCertRemarks1() {
        return certRemarks1;
    }

    /**
     * @param certRemarks1 the certRemarks1 to set
     */
    public void setCertRemarks1(String certRemarks1) {
        String oldCertRemarks1 = this.certRemarks1;
        this.certRemarks1 = certRemarks1;
        changeSupport.firePropertyChange("certRemarks1", oldCertRemarks1, certRemarks1);    
    }

    /**
     * @return the certRemarks2
     */
    public String getCertRemarks2() {
        return certRemarks2;
    }

    /**
     * @param certRemarks2 the certRemarks2 to set
     */
    public void setCertRemarks2(String certRemarks2) {
        String oldCertRemarks2 = this.certRemarks2;
        this.certRemarks2 = certRemarks2;
        changeSupport.firePropertyChange("certRemarks2", oldCertRemarks2, certRemarks2);    
    }

    /**
     * @return the subsidiaryID
     */
    public Subsidiary getSubsidiaryID() {
        return subsidiaryID;
    }

    /**
     * @param subsidiaryID the subsidiaryID to set
     */
    public void setSubsidiaryID(Subsidiary subsidiaryID) {
        Subsidiary oldSubsidiaryID = this.subsidiaryID;
        this.subsidiaryID = subsidiaryID;
        changeSupport.firePropertyChange("subsidiaryID", oldSubsidiaryID, subsidiaryID);
    }

    public Subsidiary getCertCertifiedBySubsiID() {
        return certCertifiedBySubsiID;
    }

    public void setCertCertifiedBySubsiID(Subsidiary certCertifiedBySubsiID) {
        Subsidiary oldCertCertifiedBySubsiID = this.certCertifiedBySubsiID;
        this.certCertifiedBySubsiID = certCertifiedBySubsiID;
        changeSupport.firePropertyChange("certCertifiedBySubsiID", oldCertCertifiedBySubsiID, certCertifiedBySubsiID);
    }

    public Subsidiary getCertTestedBySubsiID() {
        return certTestedBySubsiID;
    }

    public void setCertTestedBySubsiID(Subsidiary certTestedBySubsiID) {
        Subsidiary oldCertTestedBySubsiID = this.certTestedBySubsiID;
        this.certTestedBySubsiID = certTestedBySubsiID;
        changeSupport.firePropertyChange("certTestedBySubsiID", oldCertTestedBySubsiID, certTestedBySubsiID);
    }

    public boolean getIssued() {
        return issued;
    }

    public void setIssued(boolean Issued) {
        boolean oldIssued = this.issued;
        this.issued = Issued;
        changeSupport.firePropertyChange("issued", oldIssued, Issued);
    }

    public Date getDateIssued() {
        return dateIssued;
    }

    public void setDateIssued(Date dateIssued) {
        Date oldDateIssued = this.dateIssued;
        this.dateIssued = dateIssued;
        changeSupport.firePropertyChange("dateIssued", oldDateIssued, dateIssued);
    }

    public Subsidiary getReceivedBySubsidiaryID() {
        return receivedBySubsidiaryID;
    }

    public void setReceivedBySubsidiaryID(Subsidiary receivedBySubsidiaryID) {
        Subsidiary oldReceivedBySubsidiaryID = this.receivedBySubsidiaryID;
        this.receivedBySubsidiaryID = receivedBySubsidiaryID;
        changeSupport.firePropertyChange("receivedBySubsidiaryID", oldReceivedBySubsidiaryID, receivedBySubsidiaryID);
    }

    public Customer getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Customer customerCode) {
        Customer oldCustomerCode = this.customerCode;
        this.customerCode = customerCode;
        changeSupport.firePropertyChange("customerCode", oldCustomerCode, customerCode);
        
        // The customer's own subsidiary is copied first. Then a Supplier keyed by the same code is
        // looked up and, if found, set through setSupplierCode, which looks up the Customer under
        // that same code and may set the subsidiary again. setSupplierCode does not call this
        // setter, so the chain stops after one step. Passing null clears only the customer.
        if(customerCode!=null){
            if(customerCode.getSubsidiaryID()!=null){
                setSubsidiaryID(customerCode.getSubsidiaryID());
            }
            
            Supplier supplier = Variables.getEntityManager().find(Supplier.class, customerCode.getCustomerCode());
            if(supplier!=null){
                setSupplierCode(supplier);
            }
        }
        
    }

    public List<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(List<Document> documentList) {
        this.documentList = documentList;
    }

    
    // Collects the withdrawals linked to every detail line whose parent withdrawal is not marked
    // pull-out, and keeps each withdrawal number once.
    public String getReferecentTR(){
        StringBuilder temp = new StringBuilder();
        List<Withdrawal> tempList = new ArrayList<Withdrawal>();
        Set<String> withdrawalNos = new HashSet<String>();
        for(Receiving r: receivingList){
            for(Withdrawal w: r.getWithdrawalList()){
                if(!w.getWithdrawalNo().getPullOut()){
                    tempList.add(w);
                }
            }
        }
        for(Withdrawal w:tempList){
            withdrawalNos.add(w.getWithdrawalNo().getWithdrawalNo());
        }
        // A HashSet decides the order, so the numbers come out in no fixed order. Each number is
        // followed by a space, so a non-empty result ends in a space and no matches give an empty
        // string. For example, numbers TR1, TR1 and TR2 yield TR1 and TR2, each followed by a
        // space.
        Iterator<String> itr = withdrawalNos.iterator();
        while(itr.hasNext()){
            temp.append(itr.next());
            temp.append(" ");
        }
        return temp.toString();
    }
    
        // Builds the same list as getReferecentTR but also skips detail lines that are themselves
        // marked pull-out, then rewrites the numbers.
        public String getReferecentBS(){
        StringBuilder temp = new StringBuilder();
        List<Withdrawal> tempList = new ArrayList<Withdrawal>();
        Set<String> withdrawalNos = new HashSet<String>();
        for(Receiving r: receivingList){
            if(!r.getPullOut()){
                for(Withdrawal w: r.getWithdrawalList()){
                    if(!w.getWithdrawalNo().getPullOut()){
                        tempList.add(w);
                    }
                }
            }
        }
        for(Withdrawal w:tempList){
            withdrawalNos.add(w.getWithdrawalNo().getWithdrawalNo());
        }
        Iterator<String> itr = withdrawalNos.iterator();
        while(itr.hasNext()){
            // replaceAll takes "TR" as a pattern that matches just those two letters and replaces
            // every occurrence, so TR-0012 becomes BS-0012 and a number containing TR twice
            // changes in both places.
            temp.append(itr.next().replaceAll("TR", "BS"));
            temp.append(" ");
        }
        return temp.toString();
    }    

    /**
     * @return the airWayBill
     */
    public String getAirWayBill() {
        return airWayBill;
    }

    /**
     * @param airWayBill the airWayBill to set
     */
    public void setAirWayBill(String airWayBill) {
        // Trims before storing and before the event, so listeners and the database see the trimmed
        // value: "  AB12 " becomes "AB12" and a blank string becomes empty. null passes through
        // unchanged.
        if(airWayBill!=null){
            airWayBill = airWayBill.trim();
        }
        String oldairWayBill = this.airWayBill;
        this.airWayBill = airWayBill;
        changeSupport.firePropertyChange("airWayBill", oldairWayBill, airWayBill);
    }

    public String getVoucherReference(){
        String voucherReference = null;
        // Calls Variables.getVoucherSummary twice, once to test for null and once to format. It
        // returns the summary's toString, or null when there is none.
        if(Variables.getVoucherSummary(receivingNo)!=null){
            voucherReference = Variables.getVoucherSummary(receivingNo).toString();
        }else{
            voucherReference = null;
        }        
        return voucherReference;
    }
    
     // Multiplies price by received quantity and adds only lines where both are non-null. For
     // example, price 2.5 with quantity 4 and price 1.0 with no quantity give 10.0.
     public Double getTotalRRCostAmount() {
            double amount = 0d;
            for(Receiving r:receivingList){
                if(r.getReceivedQuantity()!=null && r.getPrice()!=null){
                    amount += (r.getPrice()*r.getReceivedQuantity());
                }                
            }
            return amount;
    }
     
     public void recomputePrice(){
         double costPerKgIn = 0d;
         double costPerKgEx = 0d;
        // Both rates come from the landed cost summary only when a summary is set and its landed
        // cost in is non-null; otherwise both stay 0.
        if(landedCostSummaryNo!=null && landedCostSummaryNo.getLandedCostIn()!=null){
            costPerKgIn = landedCostSummaryNo.getCostPerKgIn();
            costPerKgEx = landedCostSummaryNo.getCostPerKgEx();
        }
        Double oldTotalRRCostAmount = getTotalRRCostAmount();
        // Every line gets the VAT-inclusive rate as its price and the VAT-exclusive rate as its
        // VAT-exclusive price. The VAT-exclusive amount is updated only when a quantity exists;
        // otherwise it keeps its old value. With rates 12.0 and 10.0 and quantity 50, a line gets
        // price 12.0, VAT-exclusive amount 500.0, and adds 600.0 to the RR cost total.
        for(Receiving r:receivingList){
            r.setPrice(costPerKgIn);
            r.setVatExPrice(costPerKgEx);
            if(r.getReceivedQuantity()!=null){
                r.setVatExAmount(costPerKgEx * r.getReceivedQuantity());
            }
        }
        // The old value passed is the total before repricing, so the event is delivered whenever
        // the recomputed total differs from it.
        changeSupport.firePropertyChange("totalRRCostAmount", oldTotalRRCostAmount, getTotalRRCostAmount());
     }
}
