/*
 * Persistent header of a payment request, keyed by an assigned PaymentRequestNo string rather than
 * a generated ID. It holds the payor, payment type, requester, approver, dates, status and release
 * flag. It owns a list of Paymentrequest lines and a list of Document records, both mapped with
 * cascade ALL so that persistence operations on the header pass on to them. Scalar and link
 * setters fire property changes through the inherited changeSupport, but the two list setters do
 * not. Lines call back into getTotalAmount when their amount changes, and getSaveError demands a
 * payor, a payment type and at least one line.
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

@Entity
@Table(name = "paymentrequestsummary")
@NamedQueries({
    @NamedQuery(name = "Paymentrequestsummary.findAll", query = "SELECT p FROM Paymentrequestsummary p")})
public class Paymentrequestsummary extends BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    // Assigned, not generated: every constructor but the two keyed ones leaves it null, so it must
    // be set before saving. equals, hashCode, toString and getPrimarykey all depend on it.
    @Id
    @Basic(optional = false)
    @Column(name = "PaymentRequestNo", nullable = false, length = 15)
    private String paymentRequestNo;
    @Column(name = "DocumentDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date documentDate;
    // Boxed Character, so null means no type was chosen, which getSaveError rejects.
    @Basic(optional = false)
    @Column(name = "PaymentType", nullable = false)
    private Character paymentType;
    @JoinColumn(name = "Payor", referencedColumnName = "SubsidiaryID", nullable = false)
    @ManyToOne(optional = false)
    private Subsidiary payor;
    @Column(name = "DateNeeded")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateNeeded;
    @Basic(optional = false)
    @Column(name = "RequestedBy", nullable = false)
    private String requestedBy;
    @Basic(optional = false)
    @Column(name = "NotedBy", nullable = false)
    private String notedBy;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Column(name = "Remarks", length = 15)
    private String remarks;
    // The header owns its lines: with cascade ALL, persisting, merging or removing the header does
    // the same to each line in this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "PaymentRequestNo")
    private List<Paymentrequest> paymentrequestList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "PaymentRequestNo")
    private List<Document> documentList;
    @JoinColumn(name = "ApprovedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User approvedBy;
    @Basic(optional = false)
    @Column(name = "ApprovedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date approvedDate;
    // Boxed Boolean: false from the default constructor, null from the other two.
    @Column(name = "Released")
    private Boolean released;

    // Sets a new header's defaults: status 'N', the current time as document date, an empty line
    // list and released false. documentList is not created and stays null.
    public Paymentrequestsummary() {
        create();
        status = 'N';
        documentDate = new Date();
        paymentrequestList = new ArrayList<Paymentrequest>();
        released = false;
    }

    // Skips create() and every default, so status is the char zero and both the line list and
    // released stay null until set.
    public Paymentrequestsummary(String paymentRequestNo) {
        this.paymentRequestNo = paymentRequestNo;
    }

    public Paymentrequestsummary(String paymentRequestNo, char status, String createdID, Date createdDate) {
        this.paymentRequestNo = paymentRequestNo;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getPaymentRequestNo() {
        return paymentRequestNo;
    }

    public void setPaymentRequestNo(String paymentRequestNo) {
        String oldPaymentRequestNo = this.paymentRequestNo;
        this.paymentRequestNo = paymentRequestNo;
        changeSupport.firePropertyChange("paymentRequestNo", oldPaymentRequestNo, paymentRequestNo);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date documentDate) {
        Date oldDocumentDate = this.documentDate;
        this.documentDate = documentDate;
        changeSupport.firePropertyChange("documentDate", oldDocumentDate, documentDate);
    }

    public Character getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Character paymentType) {
        Character oldPaymentType = this.paymentType;
        this.paymentType = paymentType;
        changeSupport.firePropertyChange("paymentType", oldPaymentType, paymentType);
    }

    public Subsidiary getPayor() {
        return payor;
    }

    public void setPayor(Subsidiary payor) {
        Subsidiary oldpayor = this.payor;
        this.payor = payor;
        changeSupport.firePropertyChange("payor", oldpayor, payor);
    }

    public Date getDateNeeded() {
        return dateNeeded;
    }

    public void setDateNeeded(Date dateNeeded) {
        Date oldDateNeeded = this.dateNeeded;
        this.dateNeeded = dateNeeded;
        changeSupport.firePropertyChange("dateNeeded", oldDateNeeded, dateNeeded);
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        String oldRequestedBy = this.requestedBy;
        this.requestedBy = requestedBy;
        changeSupport.firePropertyChange("requestedBy", oldRequestedBy, requestedBy);
    }

    public String getNotedBy() {
        return notedBy;
    }

    public void setNotedBy(String notedBy) {
        String oldNotedBy = this.notedBy;
        this.notedBy = notedBy;
        changeSupport.firePropertyChange("notedBy", oldNotedBy, notedBy);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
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
        // The hash is the number's String hash, or 0 when it is unset, matching equals, which
        // compares only the number.
        hash += (paymentRequestNo != null ? paymentRequestNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Paymentrequestsummary)) {
            return false;
        }
        Paymentrequestsummary other = (Paymentrequestsummary) object;
        // Two headers that both lack a number are equal, since this check fails only on a
        // mismatch.
        if ((this.paymentRequestNo == null && other.paymentRequestNo != null) || (this.paymentRequestNo != null && !this.paymentRequestNo.equals(other.paymentRequestNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the raw number, so an unsaved header gives null rather than text.
        return paymentRequestNo;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    @Override
    public Object getPrimarykey() {
        return paymentRequestNo;
    }

    @Override
    public String getSaveError() {
        // Checks stop at the first gap, in the order payor, payment type, then lines. A header
        // with no payor reports Payor even if it also has no lines. A null or empty line list
        // returns its own fixed message instead of msgValueRequired.
        if (payor == null) {
            return msgValueRequired("Payor");
        } else if (paymentType == null) {
            return msgValueRequired("Payment Type");
        } else if (paymentrequestList == null || paymentrequestList.isEmpty()) {
            return "Atleast must have one detail!";
        }
        return msgNoError();
    }

    public List<Paymentrequest> getPaymentrequestList() {
        return paymentrequestList;
    }

    // Replaces the list without firing a change, so bound listeners are not told. getTotalAmount
    // reads whichever list is set at the time of the call.
    public void setPaymentrequestList(List<Paymentrequest> paymentrequestList) {
        this.paymentrequestList = paymentrequestList;
    }

    // Recomputed on each call by summing the lines, so it is never stale but costs a pass over the
    // list. Lines with a null amount are skipped: amounts 100.0, null and 50.5 give 150.5, and a
    // null or empty list gives 0.0.
    public Double getTotalAmount() {
        Double temp = 0d;
        if (paymentrequestList != null) {
            for (Paymentrequest pr : paymentrequestList) {
                if(pr.getRequestAmount() != null)
                    temp += pr.getRequestAmount();
            }
        }
        return temp;
    }

    public List<Document> getDocumentList() {
        return documentList;
    }

    // Like the line setter, this fires no change event.
    public void setDocumentList(List<Document> documentList) {
        this.documentList = documentList;
    }

    public User getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(User approvedBy) {
        User oldApprovedBy = this.approvedBy;
        this.approvedBy = approvedBy;
        changeSupport.firePropertyChange("approvedBy", oldApprovedBy, approvedBy);
    }

    public Date getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(Date approvedDate) {
        Date oldApprovedDate = this.approvedDate;
        this.approvedDate = approvedDate;
        changeSupport.firePropertyChange("approvedDate", oldApprovedDate, approvedDate);
    }

    // Both this and getReleased return the same boxed value. It can be null after the one- or
    // four-argument constructors, and unboxing it then throws NullPointerException.
    public Boolean isReleased() {
        return released;
    }

    public Boolean getReleased() {
        return released;
    }

    public void setReleased(Boolean released) {
        Boolean oldReleased = this.released;
        this.released = released;
        changeSupport.firePropertyChange("released", oldReleased, released);
    }
    
}
