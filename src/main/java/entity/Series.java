/*
 * Persists a numbering series made of a code, a description, a configured length and the last
 * number issued, together with a non-cascading list of Itemgroup rows mapped back through their
 * seriesCode field. The no-argument constructor runs the inherited create(). The three-argument
 * constructor fills the code, description and length directly, starts lastSeries at 0 and stamps
 * the created ID and date itself without calling create(). getSaveError checks the code,
 * description, lastSeries and length in that order and returns the first failure. Identity,
 * hashing and the primary key rest on seriesCode.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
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
@Table(name = "series")
@NamedQueries({
    @NamedQuery(name = "Series.findAll", query = "SELECT s FROM Series s")})
public class Series extends BaseEntity implements Serializable {    
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    //relationship
    @OneToMany(mappedBy = "seriesCode")
    private List<Itemgroup> itemgroupList;
    
    @Basic(optional = false)
    @Column(name = "SeriesLength", nullable = false)
    private int seriesLength;
    @Basic(optional = false)
    @Column(name = "SeriesDesc", nullable = false, length = 45)
    private String seriesDesc;
    // Held as a long while seriesLength is an int; getSaveError rejects only negative values, so 0
    // is a valid starting point.
    @Basic(optional = false)
    @Column(name = "LastSeries", nullable = false)
    private long lastSeries;
    
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "SeriesCode", nullable = false, length = 15)
    private String seriesCode;
    @Basic(optional = false)
    @Column(name = "CreatedID", length = 15)
    private String createdID;
    @Column(name = "UpdatedID", length = 15)
    private String updatedID;
    
    public Series() {
        create();
    }

    // Assigns the fields directly rather than through the setters, so no property-change events
    // fire during construction, and createdID becomes the literal "UPDATE".
    public Series(String seriesCode, String seriesDesc, int seriesLength) {
        this.seriesCode = seriesCode;
        this.seriesDesc = seriesDesc;
        this.seriesLength = seriesLength;
        lastSeries = 0;
        createdID = "UPDATE";
        // updatedDate and updatedID stay null, and itemgroupList stays null until setItemgroupList
        // is called.
        createdDate = new Date();
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        String oldSeriesCode = this.seriesCode;
        this.seriesCode = seriesCode;
        changeSupport.firePropertyChange("seriesCode", oldSeriesCode, seriesCode);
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
    
    public int getSeriesLength() {
        return seriesLength;
    }

    public void setSeriesLength(int seriesLength) {
        int oldValue = this.seriesLength;
        this.seriesLength = seriesLength;
        // The ints are autoboxed and compared before any event fires, so setting 5 over 5 sends no
        // event.
        changeSupport.firePropertyChange("seriesLength", oldValue, seriesLength);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (seriesCode != null ? seriesCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Series)) {
            return false;
        }
        Series other = (Series) object;
        // Codes that are equal or both null count as equal, so two series built without a code
        // match each other.
        if ((this.seriesCode == null && other.seriesCode != null) || (this.seriesCode != null && !this.seriesCode.equals(other.seriesCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description, not the key, so two unequal series with the same description
        // print the same.
        return seriesDesc;
    }

    public String getSeriesDesc() {
        return seriesDesc;
    }

    public void setSeriesDesc(String seriesDesc) {
        String oldSeriesDesc = this.seriesDesc;
        this.seriesDesc = seriesDesc;
        changeSupport.firePropertyChange("seriesDesc", oldSeriesDesc, seriesDesc);
    }

    public long getLastSeries() {
        return lastSeries;
    }

    public void setLastSeries(long lastSeries) {
        long oldLastSeries = this.lastSeries;
        this.lastSeries = lastSeries;
        changeSupport.firePropertyChange("lastSeries", oldLastSeries, lastSeries);
    }
    
    @Override
    public Object getPrimarykey() {
        return seriesCode;
    }
    
    @Override
    public String getSaveError() {
        // An empty code is treated like null, but a code made only of spaces passes, because
        // isEmpty does not trim.
        if (seriesCode == null || seriesCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (seriesDesc == null || seriesDesc.isEmpty()) {
            return msgValueRequired("Description");
        } else if (lastSeries < 0) {
            return msgValueCannotBeNegative("Last Series");
        } else if (seriesLength < 5){      
            return msgCustom("Series Lenght Cannot be less than to 5");
        }
        return msgNoError();
    }

    public List<Itemgroup> getItemgroupList() {
        return itemgroupList;
    }

    public void setItemgroupList(List<Itemgroup> itemgroupList) {
        this.itemgroupList = itemgroupList;
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(Date createdDate) {
        // The date setters fire no event, unlike the setters for seriesCode, seriesDesc,
        // seriesLength and lastSeries.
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
    
}
