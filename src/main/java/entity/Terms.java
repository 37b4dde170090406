/*
 * Maps the terms table to a JPA entity keyed by a hand-entered string code. Each setter stores the
 * value and then passes the old and new value to the inherited changeSupport. hashCode, equals and
 * getPrimarykey all rest on the code, and toString yields the description. getSaveError checks
 * code, then description, before a save.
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

/**
 * Payment terms of suppliers, customers and their documents.
 */
@Entity
@Table(name = "terms")
@NamedQueries({
    @NamedQuery(name = "Terms.findAll", query = "SELECT t FROM Terms t")})
public class Terms extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the code must be filled in by hand; getSaveError refuses a null
    // or empty one.
    @Id
    @Basic(optional = false)
    @Column(name = "TermCode", nullable = false, length = 15)
    private String termCode;
    @Basic(optional = false)
    @Column(name = "TermDesc", nullable = false, length = 100)
    private String termDesc;
    // Nullable count, so callers must allow for a term with no day value; nothing here limits it
    // to positive numbers.
    @Column(name = "Days")
    private Integer days;
    // Primitive char set to 'A' by the constructor; it cannot hold null.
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

    // Also run by the JPA provider when loading, after which the stored status replaces 'A'.
    public Terms() {
        create();
        status = 'A';
    }

    public String getTermCode() {
        return termCode;
    }

    // Editing the code of a stored term changes the value hashCode and equals read, so hash-based
    // collections holding it lose track of it.
    public void setTermCode(String termCode) {
        String oldTermCode = this.termCode;
        this.termCode = termCode;
        changeSupport.firePropertyChange("termCode", oldTermCode, termCode);
    }

    public String getTermDesc() {
        return termDesc;
    }

    public void setTermDesc(String termDesc) {
        String oldTermDesc = this.termDesc;
        this.termDesc = termDesc;
        changeSupport.firePropertyChange("termDesc", oldTermDesc, termDesc);
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        // Null is allowed here and fires a change from the old value to null.
        Integer oldDays = this.days;
        this.days = days;
        changeSupport.firePropertyChange("days", oldDays, days);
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

    @Override
    public int hashCode() {
        // A null code hashes to 0, otherwise to the String hash, so equal codes always share a
        // hash as equals requires.
        int hash = 0;
        hash += (termCode != null ? termCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Terms)) {
            return false;
        }
        // Equal when both codes are null or the strings match exactly; the comparison is
        // case-sensitive, so "net30" and "NET30" differ.
        Terms other = (Terms) object;
        if ((this.termCode == null && other.termCode != null) || (this.termCode != null && !this.termCode.equals(other.termCode))) {
            return false;
        }
        return true;
    }

    // Also the text stored in subsidiary.Terms.
    @Override
    public String toString() {
        return termDesc;
    }

    @Override
    public Object getPrimarykey() {
        // Same value as the identity fields, returned as Object to satisfy the base class method.
        return termCode;
    }

    @Override
    public String getSaveError() {
        // Checks stop at the first failure, so a term missing both fields reports only Code; a
        // code of spaces passes.
        if (termCode == null || termCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (termDesc == null || termDesc.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
