/*
 * Maps the subsidiarytype table to a JPA entity whose identity is an integer id generated by the
 * database. Each scalar setter stores the new value and then passes the old and new value to the
 * inherited changeSupport, so listeners can follow edits; the list setter does not. hashCode,
 * equals and getPrimarykey all rest on that same id, and toString yields the description.
 * getSaveError lets a caller turn down a save that has no description before it reaches the
 * database.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Kind of subsidiary. The code looks up ids 1 supplier, 2 customer, 3 bank and 4 employee, and
 * compares descriptions such as "SUPPLIER" and "BANK".
 */
@Entity
@Table(name = "subsidiarytype")
@NamedQueries({
    @NamedQuery(name = "Subsidiarytype.findAll", query = "SELECT s FROM Subsidiarytype s")})
public class Subsidiarytype extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // With IDENTITY the database fills this in on insert, so a new instance carries null here
    // until it has been persisted and flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "SubsidiaryTypeID", nullable = false)
    private Integer subsidiaryTypeID;
    @Basic(optional = false)
    @Column(name = "SubsidiaryTypeDesc", nullable = false, length = 100)
    private String subsidiarytypeDesc;
    // Kept as a primitive char, so it can never be null; the constructor gives new rows 'A'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Inverse side of the relation: the subsidiaryTypeID field of Subsidiary owns the foreign key,
    // so changing this list alone does not change what is stored.
    @OneToMany(mappedBy = "subsidiaryTypeID")
    private List<Subsidiary> subsidiaryList;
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

    // The JPA provider also calls this no-argument constructor when it loads a row; because the
    // mappings sit on the fields, the loaded column values then replace the status set here.
    public Subsidiarytype() {
        create();
        status = 'A';
    }

    public Integer getSubsidiaryTypeID() {
        return subsidiaryTypeID;
    }

    public void setSubsidiaryTypeID(Integer subsidiaryTypeID) {
        Integer oldSubsidiaryTypeID = this.subsidiaryTypeID;
        this.subsidiaryTypeID = subsidiaryTypeID;
        changeSupport.firePropertyChange("subsidiaryTypeID", oldSubsidiaryTypeID, subsidiaryTypeID);
    }

    public String getSubsidiarytypeDesc() {
        return subsidiarytypeDesc;
    }

    public void setSubsidiarytypeDesc(String subsidiarytypeDesc) {
        String oldSubsidiarytypeDesc = this.subsidiarytypeDesc;
        this.subsidiarytypeDesc = subsidiarytypeDesc;
        changeSupport.firePropertyChange("subsidiarytypeDesc", oldSubsidiarytypeDesc, subsidiarytypeDesc);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public List<Subsidiary> getSubsidiaryList() {
        return subsidiaryList;
    }

    // Unlike the other setters, this fires no property change, so listeners are not told when the
    // list is swapped.
    public void setSubsidiaryList(List<Subsidiary> subsidiaryList) {
        this.subsidiaryList = subsidiaryList;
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
        // Derived only from the id: an unsaved instance with a null id hashes to 0, and a saved
        // one hashes like its Integer, e.g. id 3 gives 0 + 3 = 3.
        int hash = 0;
        hash += (subsidiaryTypeID != null ? subsidiaryTypeID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Subsidiarytype)) {
            return false;
        }
        // Two instances match when both ids are null or both hold equal Integers, so two unsaved
        // types compare equal to each other, and a saved one never equals an unsaved one.
        Subsidiarytype other = (Subsidiarytype) object;
        if ((this.subsidiaryTypeID == null && other.subsidiaryTypeID != null) || (this.subsidiaryTypeID != null && !this.subsidiaryTypeID.equals(other.subsidiaryTypeID))) {
            return false;
        }
        return true;
    }

    // CheckVoucherEntry compares this text with "SUPPLIER", "BANK" and "TYPE OF COSTS".
    @Override
    public String toString() {
        return subsidiarytypeDesc;
    }

    @Override
    public Object getPrimarykey() {
        return subsidiaryTypeID;
    }

    @Override
    public String getSaveError() {
        // A null or empty description yields msgValueRequired("Description"); anything else, even
        // a string of spaces, goes on to msgNoError().
        if (subsidiarytypeDesc == null || subsidiarytypeDesc.isEmpty()) {
            return msgValueRequired("Description");
        }
        return msgNoError();
    }
}
