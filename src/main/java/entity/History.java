/*
 * Maps one row of the history table, recording a module, an action, a reference and a free-text
 * description, with the usual created and updated stamps. A row is built either empty or through
 * the four-argument constructor, and both call the inherited create() first. Setters report each
 * change through changeSupport. The key is a database-generated Long read by hashCode, equals and
 * getPrimarykey, and getSaveError places no condition on saving.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Audit row written by the forms, e.g. new History(baseTitle, "Delete", key, entity text).
 */
@Entity
@Table(name = "history")
@NamedQueries({
    @NamedQuery(name = "History.findAll", query = "SELECT h FROM History h")})
public class History extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is generated by the database on insert, so historyID is null on any History that has
    // not yet been stored.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "HistoryID", nullable = false)
    private Long historyID;
    @Column(name = "Module", length = 100)
    private String module;
    @Column(name = "Action", length = 45)
    private String action;
    @Column(name = "Reference", length = 45)
    private String reference;
    @Column(name = "Description", length = 1000)
    private String description;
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

    public History() {
        create();
    }

    // create() is called before the fields are filled, and the four values are assigned directly
    // rather than through the setters, so no change notices fire for them during construction.
    public History(String module, String action, String reference, String description) {
        create();
        this.module = module;
        this.action = action;
        this.reference = reference;
        this.description = description;
    }

    public Long getHistoryID() {
        return historyID;
    }

    public void setHistoryID(Long historyID) {
        // The previous key is captured before it is overwritten, so listeners receive both the old
        // and the new value.
        Long oldHistoryID = this.historyID;
        this.historyID = historyID;
        changeSupport.firePropertyChange("historyID", oldHistoryID, historyID);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        String oldModule = this.module;
        this.module = module;
        changeSupport.firePropertyChange("module", oldModule, module);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        String oldAction = this.action;
        this.action = action;
        changeSupport.firePropertyChange("action", oldAction, action);
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        String oldReference = this.reference;
        this.reference = reference;
        changeSupport.firePropertyChange("reference", oldReference, reference);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        changeSupport.firePropertyChange("description", oldDescription, description);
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
        int hash = 0;
        // A Long key of 42 hashes to 42, while a null key adds nothing and leaves the hash at 0.
        hash += (historyID != null ? historyID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof History)) {
            return false;
        }
        History other = (History) object;
        // Equality is by key alone: two rows with the same historyID but different module, action
        // or description still compare equal.
        if ((this.historyID == null && other.historyID != null) || (this.historyID != null && !this.historyID.equals(other.historyID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Before insert the key is null, giving entity.History[ historyID=null ]; after insert the
        // text reads, for example, entity.History[ historyID=42 ].
        return "entity.History[ historyID=" + historyID + " ]";
    }

    @Override
    public Object getPrimarykey() {
        return historyID;
    }

    @Override
    public String getSaveError() {
        // No field is checked, so any History passes the save check, even one whose four text
        // fields are all null.
        return msgNoError();
    }
}
