/*
 * Persists a summary record that groups Logbook entries over a date range, keyed by a string ID of
 * up to 15 characters. A new instance calls the inherited create(), records the logged-in user and
 * the current time as preparer, and starts in status 'N'. Most setters store the new value and
 * then publish old and new values through the inherited changeSupport, so bound listeners see each
 * edit; the list setter does not. Identity in equals and hashCode rests on the ID alone, and
 * getTotalAmount derives a payment total from the attached logbooks.
 */
package entity;

import common.LoginInfo;

import java.io.Serializable;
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
@Table(name = "logbooksummary")
@NamedQueries({
    @NamedQuery(name = "Logbooksummary.findAll", query = "SELECT l FROM Logbooksummary l")})
public class Logbooksummary extends BaseEntity implements Serializable {
    @Transient
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "LogbooksummaryID", nullable = false, length = 15)
    private String logbooksummaryID;
    @Basic(optional = false)
    @Column(name = "DateFrom", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateFrom;
    @Basic(optional = false)
    @Column(name = "DateTo", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateTo;
    // Status code column; the constructor sets it to 'N', and other codes are assigned only
    // through setStatus.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;    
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
    // Required link to the preparing User, joined on the PreparedBy column against the user's
    // UserCode; optional=false tells the provider this reference must be present.
    @JoinColumn(name = "PreparedBy", referencedColumnName = "UserCode", nullable = false)
    @ManyToOne(optional = false)
    private User preparedBy;
    @Basic(optional = false)
    @Column(name = "PreparedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date preparedDate;
     @Basic(optional = false)
    @Column(name = "TransactionType")
    private char transactionType;
    @Basic(optional = false)
    @Column(name = "Type")
    private char type;
    // Inverse side of the relation: each Logbook's logbooksummaryID field owns the foreign key,
    // and CascadeType.ALL carries persist, merge, remove, refresh and detach from this summary to
    // its logbooks.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "logbooksummaryID")
    private List<Logbook> logbookList;  

    // create() runs first, then the preparer is taken from LoginInfo at construction time, so the
    // value depends on who is logged in when the object is built.
    public Logbooksummary() {
        create();
        preparedBy = LoginInfo.getUser();
        preparedDate = new Date();
        status = 'N';
    }

    public String getLogbooksummaryID() {
        return logbooksummaryID;
    }

    public void setLogbooksummaryID(String logbooksummaryID) {
        // The old value is captured before assignment so the change event can carry both the
        // previous and the new ID.
        String oldLogbooksummaryID = this.logbooksummaryID;
        this.logbooksummaryID = logbooksummaryID;
        changeSupport.firePropertyChange("logbooksummaryID", oldLogbooksummaryID, logbooksummaryID);
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        Date OldDateFrom = this.dateFrom;
        this.dateFrom = dateFrom;
        changeSupport.firePropertyChange("dateFrom", OldDateFrom, dateFrom);
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        Date oldDateTo = this.dateTo;
        this.dateTo = dateTo;
        changeSupport.firePropertyChange("dateTo", oldDateTo, dateTo);
    }

    public User getPreparedBy() {
        return preparedBy;
    }

    public void setPreparedBy(User preparedBy) {
        User oldPreparedBy = this.preparedBy;
        this.preparedBy = preparedBy;
        changeSupport.firePropertyChange("preparedBy", oldPreparedBy, preparedBy);
    }

    public Date getPreparedDate() {
        return preparedDate;
    }

    public void setPreparedDate(Date preparedDate) {
        Date oldPreparedDate = this.preparedDate;
        this.preparedDate = preparedDate;
        changeSupport.firePropertyChange("preparedDate", oldPreparedDate, preparedDate);
    }

    public char getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(char transactionType) {
        char oldTransactionType = this.transactionType;
        this.transactionType = transactionType;
        changeSupport.firePropertyChange("transactionType", oldTransactionType, transactionType);
    }

    public char getType() {
        return type;
    }

    public void setType(char type) {
        char oldType = this.type;
        this.type = type;
        changeSupport.firePropertyChange("type", oldType, type);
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

    // Only the ID feeds the hash, so an instance with a null ID hashes to 0; changing the ID after
    // the object sits in a hash-based collection moves it to a different bucket.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (logbooksummaryID != null ? logbooksummaryID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Logbooksummary)) {
            return false;
        }
        Logbooksummary other = (Logbooksummary) object;
        // Returns false when exactly one side has a null ID or the IDs differ; two instances that
        // both have null IDs fall through and compare equal.
        if ((this.logbooksummaryID == null && other.logbooksummaryID != null) || (this.logbooksummaryID != null && !this.logbooksummaryID.equals(other.logbooksummaryID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Text form shows only the class path and the ID, not dates or status.
        return "entity.Logbooksummary[ logbooksummaryID=" + logbooksummaryID + " ]";
    }

    
    // The string ID serves as the primary key reported to the base class.
    @Override
    public Object getPrimarykey() {
        return logbooksummaryID;
    }

    // No field checks run here; the inherited no-error message is returned for every state.
    @Override
    public String getSaveError() {
        return msgNoError();
    }

    public List<Logbook> getLogbookList() {
        return logbookList;
    }

    // Unlike the other setters, replacing the list fires no property change event.
    public void setLogbookList(List<Logbook> logbookList) {
        this.logbookList = logbookList;
    }
    // Adds the payment amount of each logbook whose done flag is TRUE; for example, logbooks done
    // with 100, not done with 50, and done with 30 give 130.0. An empty list yields 0.0, boxed as
    // a Double.
    public Double getTotalAmount(){
        double temp=0;
         for (Logbook l:logbookList){
        // Comparing through Boolean.TRUE.equals means any value other than TRUE, null included,
        // leaves the logbook out of the total.
        if(Boolean.TRUE.equals(l.isDone())){
            temp=temp+l.getPaymentdetails().getAmount();
        }
        }
        return temp;
    }
}
