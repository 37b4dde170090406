/*
 * A JPA entity for the document table that keeps a file's raw bytes along with its name, type,
 * date, description and remarks. It is tied by required many-to-one joins to a receiving summary,
 * a payment request summary and the uploading user. A new instance runs the inherited create(),
 * then stamps the current login as uploader and the present moment as upload time. Most setters
 * capture the old value and fire a property change through the inherited changeSupport, so bound
 * listeners see each edit. getSaveError is the check a caller can run before saving, and equality
 * follows the generated documentID.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.swing.ImageIcon;

@Entity
@Table(name = "document")
public class Document extends BaseEntity implements Serializable {

    /**
     * Raw file content mapped as a LOB; getImageIcon decodes it on demand. Its setter assigns
     * without firing a property change, so listeners are not told when the bytes are replaced.
     */
    @Lob
    @Column(name = "DocumentFile")
    private byte[] documentFile;
    private static final long serialVersionUID = 1L;
    /**
     * Filled by the database identity column, so it stays null until the row is inserted;
     * getPrimarykey, equals and hashCode all read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "DocumentID", nullable = false)
    private Integer documentID;
    /**
     * Joined on ReceivingNo and marked non-optional; getSaveError reports a null value before the
     * persistence layer would reject it.
     */
    @JoinColumn(name = "ReceivingNo", referencedColumnName = "ReceivingNo", nullable = false)
    @ManyToOne(optional = false)
    private Receivingsummary receivingNo;
    /**
     * This mapping and the description, type and remarks columns are capped at 15 characters;
     * getSaveError checks presence only, never length.
     */
    @Basic(optional = false)
    @Column(name = "FileName", nullable = false, length = 15)
    private String fileName;
    @Basic(optional = false)
    @Column(name = "DocumentDescription", nullable = false, length = 15)
    private String documentDescription;
    @Basic(optional = false)
    @Column(name = "DocumentType", nullable = false, length = 15)
    private String documentType;
    @Basic(optional = false)
    @Column(name = "DocumentDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date documentDate;
    @Basic(optional = false)
    @Column(name = "DocumentRemarks", nullable = false, length = 15)
    private String documentRemarks;
    /**
     * Kept to the full timestamp, while documentDate keeps only the date part.
     */
    @Basic(optional = false)
    @Column(name = "UploadedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date uploadDate;
    /**
     * Joined to the user's UserCode column; the constructor fills it from the current login.
     */
    @JoinColumn(name = "UploadedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User uploadedBy;
    @Basic(optional = false)
    @Column(name = "CreatedID", nullable = false, length = 15)
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Basic(optional = false)
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    @Basic(optional = false)
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Required join on PaymentRequestNo; its accessors are named getPaymentrequestsummary and
     * setPaymentrequestsummary, not after the field.
     */
    @JoinColumn(name = "PaymentRequestNo", referencedColumnName = "PaymentRequestNo", nullable = false)
    @ManyToOne(optional = false)
    private Paymentrequestsummary paymentRequestNo;

    /**
     * create() runs first, and then uploader and upload time are set, so a fresh document already
     * carries both before any field is bound.
     */
    public Document() {
        create();
        uploadedBy = LoginInfo.getUser();
        uploadDate = new Date();
    }

    @Override
    public Object getPrimarykey() {
        // Null for an unsaved document, because the key comes from the identity column.
        return documentID;
    }

    /**
     * Checks run in this order and only the first missing value is reported. For description and
     * remarks an empty string counts as missing.
     */
    @Override
    public String getSaveError() {
        // Relations are checked before scalar fields: a document with no receiving summary and no
        // file name reports only the receiving summary.
        if (receivingNo == null) {
            return msgValueRequired("Receivingsummary Reference No");
        } else if (paymentRequestNo == null) {
            return msgValueRequired("Paymentrequestsummary Reference No");
        } else if (fileName == null) {
            return msgValueRequired("FileName");
        } else if (documentType == null) {
            return msgValueRequired("DocumentType");
        } else if (documentDate == null) {
            return msgValueRequired("DocumentDate");
        } else if (documentDescription == null || documentDescription.isEmpty()) {
            return msgValueRequired("DocumentDescription");
        } else if (documentRemarks == null || documentRemarks.isEmpty()) {
            return msgValueRequired("DocumentRemarks");
        } else {
            return msgNoError();
        }
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        // The old value is read before assignment so the event carries both the previous and the
        // new value.
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        String oldDocumentType = this.documentType;
        this.documentType = documentType;
        changeSupport.firePropertyChange("documentType", oldDocumentType, documentType);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        String oldfileName = this.fileName;
        this.fileName = fileName;
        changeSupport.firePropertyChange("fileName", oldfileName, fileName);
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        String oldDocumentDescription = this.documentDescription;
        this.documentDescription = documentDescription;
        changeSupport.firePropertyChange("documentDescription", oldDocumentDescription, documentDescription);
    }

    public String getDocumentRemarks() {
        return documentRemarks;
    }

    public void setDocumentRemarks(String documentRemarks) {
        String oldDocumentRemarks = this.documentRemarks;
        this.documentRemarks = documentRemarks;
        changeSupport.firePropertyChange("documentRemarks", oldDocumentRemarks, documentRemarks);
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date docDate) {
        Date oldDocDate = this.documentDate;
        this.documentDate = docDate;
        changeSupport.firePropertyChange("documentDate", oldDocDate, docDate);
    }

    public Date getUploadedDate() {
        return uploadDate;
    }

    public void setUploadedDate(Date uploadDate) {
        // The event is named "uploadDate" while the accessors say UploadedDate; listeners bound by
        // name must use "uploadDate".
        Date olduploadDate = this.uploadDate;
        this.uploadDate = uploadDate;
        changeSupport.firePropertyChange("uploadDate", olduploadDate, uploadDate);
    }

    public User getUploadedBy() {
        return uploadedBy;
    }

    public void setUploadedBy(User uploadedBy) {
        User olduploadedBy = this.uploadedBy;
        this.uploadedBy = uploadedBy;
        changeSupport.firePropertyChange("uploadedBy", olduploadedBy, uploadedBy);
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        Date oldCreatedDate = this.createdDate;
        this.createdDate = createdDate;
        changeSupport.firePropertyChange("createdDate", oldCreatedDate, createdDate);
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

    @Override
    public Date getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
        Date oldUpdatedDate = this.updatedDate;
        this.updatedDate = updatedDate;
        changeSupport.firePropertyChange("updatedDate", oldUpdatedDate, updatedDate);
    }

    public ImageIcon getImageIcon() {
        // A new ImageIcon is built from the bytes on every call; with no file content the method
        // returns null instead of an icon.
        if (documentFile != null) {
            return new ImageIcon(documentFile);
        } else {
            return null;
        }
    }

    public Integer getDocumentID() {
        return this.documentID;
    }

    public void setDocumentID(Integer documentID) {
        Integer oldDocumentID = this.documentID;
        this.documentID = documentID;
        changeSupport.firePropertyChange("documentID", oldDocumentID, documentID);
        // After the event, the inherited update() is called; no other setter here calls it.
        update();
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Only documentID feeds the hash, and it counts as 0 while the ID is null.
        hash += (documentID != null ? documentID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Document)) {
            return false;
        }
        Document other = (Document) object;
        // Two documents that both have null IDs compare equal, such as two unsaved new instances;
        // a null ID against a set one compares unequal.
        if ((this.documentID == null && other.documentID != null) || (this.documentID != null && !this.documentID.equals(other.documentID))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString(){
        // Returns the file name, which is null until one is set.
        return this.fileName;
    }

    public byte[] getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(byte[] documentFile) {
        this.documentFile = documentFile;
    }

    public Receivingsummary getReceivingNo() {
        return receivingNo;
    }

    public void setReceivingNo(Receivingsummary receivingNo) {
        Receivingsummary oldReceivingNo = this.receivingNo;
        this.receivingNo = receivingNo;
        changeSupport.firePropertyChange("receivingNo", oldReceivingNo, receivingNo);
    }

    public Paymentrequestsummary getPaymentrequestsummary() {
        return paymentRequestNo;
    }

    public void setPaymentrequestsummary(Paymentrequestsummary paymentRequestNo) {
        Paymentrequestsummary oldPaymentRequestNo = this.paymentRequestNo;
        this.paymentRequestNo = paymentRequestNo;
        // The event uses the field name "paymentRequestNo", not the accessor's name.
        changeSupport.firePropertyChange("paymentRequestNo", oldPaymentRequestNo, paymentRequestNo);
    }

}
