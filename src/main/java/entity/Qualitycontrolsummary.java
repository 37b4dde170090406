/*
 * Persists a quality-control summary row keyed by a string number and owning a list of
 * Qualitycontrol details, with every persistence operation cascading to them. The constructor runs
 * the inherited create() and starts with an empty detail list, so getSaveError refuses to save
 * until at least one detail has been added. The setters for the key and the audit IDs fire
 * property-change events through the inherited changeSupport, while the date setters and the list
 * setter fire none. addUpdateListener registers on this summary first and then on each detail, so
 * it reaches only the details present when it is called.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "qualitycontrolsummary")
@NamedQueries({
    @NamedQuery(name = "Qualitycontrolsummary.findAll", query = "SELECT q FROM Qualitycontrolsummary q")})
public class Qualitycontrolsummary extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "QualityControlSummaryNo", nullable = false, length = 45)
    private String qualityControlSummaryNo;
    @Column(name = "CreatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    //relationship
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "QualityControlSummaryNo")
    private List<Qualitycontrol> qualityControlList;
    
    public Qualitycontrolsummary() {
        create();
        // Starting with an empty list rather than null lets getSaveError call isEmpty on a fresh
        // instance without a null check.
        qualityControlList = new ArrayList<>();
    }

    public String getQualityControlSummaryNo() {
        return qualityControlSummaryNo;
    }

    public void setQualityControlSummaryNo(String qualityControlSummaryNo) {
        String oldQualityControlSummaryNo = this.qualityControlSummaryNo;
        this.qualityControlSummaryNo = qualityControlSummaryNo;
        changeSupport.firePropertyChange("qualityControlSummaryNo", oldQualityControlSummaryNo, qualityControlSummaryNo);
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

    public List<Qualitycontrol> getQualityControlList() {
        return qualityControlList;
    }

    public void setQualityControlList(List<Qualitycontrol> qualityControlList) {
        // Stores the caller's list as given; passing null makes getSaveError throw
        // NullPointerException, since it calls isEmpty with no null check.
        this.qualityControlList = qualityControlList;
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on the key, which keeps it consistent with equals; a summary with
        // no key yet hashes to 0.
        hash += (qualityControlSummaryNo != null ? qualityControlSummaryNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Qualitycontrolsummary)) {
            return false;
        }
        Qualitycontrolsummary other = (Qualitycontrolsummary) object;
        // Two summaries match when their keys are equal or both null, so two unsaved instances
        // with no key compare equal.
        if ((this.qualityControlSummaryNo == null && other.qualityControlSummaryNo != null) || (this.qualityControlSummaryNo != null && !this.qualityControlSummaryNo.equals(other.qualityControlSummaryNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return qualityControlSummaryNo;
    }
    
    @Override
    public Object getPrimarykey() {
        return qualityControlSummaryNo;
    }

    @Override
    public String getSaveError() {
        // A summary with zero details gets this message and one or more details passes; no field
        // of the summary itself is checked.
        if(qualityControlList.isEmpty()) return "Record must have at least one detail.";
        return msgNoError();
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

    @Override
    public void addUpdateListener() {
        super.addUpdateListener();
        // This null check matters because setQualityControlList can replace the list with null,
        // while the constructor always supplies one.
        if(qualityControlList != null)
            for(int i=0; i<qualityControlList.size(); i++)
                qualityControlList.get(i).addUpdateListener();
    }
}
