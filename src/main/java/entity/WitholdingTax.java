/*
 * Persists a withholding tax record of code, description, rate and status plus audit fields, with
 * most setters firing property-change events through the inherited changeSupport. A new instance
 * calls create() and starts with status 'A'. getSaveError checks only that a description is
 * present.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "witholdingtax")
public class WitholdingTax extends BaseEntity implements Serializable {

    /**
     * Filled by the database identity column, so it stays null until the row is inserted;
     * getPrimarykey returns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "WTaxID")
    private Integer wTaxID;
    @Basic(optional = false)
    @Column(name = "WTaxAtcCode")
    private String wTaxAtcCode;
    @Basic(optional = false)
    @Column(name = "WTaxDesc", length = 100)
    private String wTaxDesc;
    @Basic(optional = false)
    @Column(name = "WTaxRate")
    private Double wTaxRate;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Basic(optional = false)
    @Column(name = "CreatedID")
    private String createdID;
    @Column(name = "UpdatedID")
    private String updatedID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;

    public WitholdingTax() {
        create();
        // Status 'A' is what every newly built record starts with.
        status = 'A';
    }

    public Integer getwTaxID() {
        return wTaxID;
    }

    public void setwTaxID(Integer wTaxID) {
        Integer oldWTaxID = this.wTaxID;
        this.wTaxID = wTaxID;
        changeSupport.firePropertyChange("wTaxID", oldWTaxID, wTaxID);
    }

    public String getwTaxAtcCode() {
        return wTaxAtcCode;
    }

    public void setwTaxAtcCode(String wTaxAtcCode) {
        String oldTaxAtcCode = this.wTaxAtcCode;
        this.wTaxAtcCode = wTaxAtcCode;
        changeSupport.firePropertyChange("wTaxAtcCode", oldTaxAtcCode, wTaxAtcCode);
    }

    public String getwTaxDesc() {
        return wTaxDesc;
    }

    public void setwTaxDesc(String wTaxDesc) {
        String oldWTaxDesc = this.wTaxDesc;
        this.wTaxDesc = wTaxDesc;
        changeSupport.firePropertyChange("wTaxDesc", oldWTaxDesc, wTaxDesc);
    }

    public Double getwTaxRate() {
        return wTaxRate;
    }

    public void setwTaxRate(Double wTaxRate) {
        Double oldwTaxRate = this.wTaxRate;
        this.wTaxRate = wTaxRate;
        changeSupport.firePropertyChange("wTaxRate", oldwTaxRate, wTaxRate);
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
    public int hashCode() {
        // Returns 0 for every instance, so hash-based sets and maps place all these records in one
        // bucket and fall back to equals for each lookup.
        return 0;
    }

    @Override
    public String toString() {
        // The description doubles as the display text and is null until set.
        return wTaxDesc;
    }

    @Override
    public Object getPrimarykey() {
        return wTaxID;
    }

    @Override
    public String getSaveError() {
        // Both null and empty descriptions fail, reported under the label "Mid Account
        // Description"; no other field is checked.
        if (wTaxDesc == null || wTaxDesc.isEmpty()) {
            return msgValueRequired("Mid Account Description");
        } else {
            return msgNoError();
        }
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Unlike the other audit setters, setCreatedDate and setUpdatedDate assign the field without
     * firing a property change.
     */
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
}
