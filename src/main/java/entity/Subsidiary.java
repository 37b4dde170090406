/*
 * Maps one row of the subsidiary table to a JPA entity holding a name, an optional code, contact
 * and payment details, and a link to one Subsidiarytype row. Every setter except the two date
 * setters stores the new value and then fires a property change named after the field through the
 * inherited changeSupport. Bound listeners therefore receive the old and new values. The
 * constructor sets the starting state, and getSaveError is the check run before saving.
 * getPrimarykey, toString and hashCode supply the inherited contract's key, display text and hash.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "subsidiary")
public class Subsidiary extends BaseEntity implements Serializable {
    
    /**
     * Stays null until the row is inserted, since the IDENTITY strategy lets the database generate
     * it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional=false)
    @Column(name = "SubsidiaryID")    
    private Integer subsidiaryID;
    
    @Column(name = "SubsidiaryCode", length=45)
    private String subsidiaryCode;
    
    @Basic(optional=false)
    @Column(name = "SubsidiaryName", length = 100)
    private String subsidiaryName;
    
    /**
     * Many subsidiaries can share one type, and the SubsidiaryTypeID column holds that type's key.
     * No optional=false is set, so the link may stay null.
     */
    @JoinColumn(name = "SubsidiaryTypeID", referencedColumnName = "SubsidiaryTypeID")
    @ManyToOne
    private Subsidiarytype subsidiaryTypeID;
    
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    
    @Basic(optional=false)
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
    
    /**
     * The address, contact number, payee, terms, currency and TIN columns are all optional, and
     * currency is limited to three characters.
     */
    @Column(name = "Address", length=255)
    private String subsidiaryAddress;
    
    @Column(name = "ContactNo", length=45)
    private String subsidiaryContactNo;
    
    @Column(name = "Payee", length=100)
    private String subsidiaryPayee;
    
    @Column(name = "Terms", length=255)
    private String subsidiaryTerms;
    
    @Column(name = "Currency", length=3)
    private String currency;
    
    @Column(name = "Tin", length=45)
    private String tin;
    
    public Subsidiary() {
        // Runs the inherited create() first, then marks the new subsidiary with status 'A'.
        super.create();
        this.status='A';   
    }

    public Integer getSubsidiaryID() {
        return subsidiaryID;
    }

    public void setSubsidiaryID(Integer subsidiaryID) {
        Integer oldSubsidiaryID = this.subsidiaryID;
        this.subsidiaryID = subsidiaryID;
        this.changeSupport.firePropertyChange("subsidiaryID", oldSubsidiaryID, subsidiaryID);
    }

    public String getSubsidiaryCode() {
        return subsidiaryCode;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        String oldSubsidiaryCode = this.subsidiaryCode;
        this.subsidiaryCode = subsidiaryCode;
        this.changeSupport.firePropertyChange("subsidiaryCode", oldSubsidiaryCode, subsidiaryCode);
    }

    public String getSubsidiaryName() {
        return subsidiaryName;
    }

    public void setSubsidiaryName(String subsidiaryName) {
        String oldSubsidiaryName = this.subsidiaryName;
        this.subsidiaryName = subsidiaryName;
        this.changeSupport.firePropertyChange("subsidiaryName", oldSubsidiaryName, subsidiaryName);
    }

    public Subsidiarytype getSubsidiaryTypeID() {
        return subsidiaryTypeID;
    }

    /**
     * The change event carries the whole Subsidiarytype objects as its old and new values, not
     * their keys.
     */
    public void setSubsidiaryTypeID(Subsidiarytype subsidiaryTypeID) {
        Subsidiarytype oldSubsidiaryTypeID = this.subsidiaryTypeID;
        this.subsidiaryTypeID = subsidiaryTypeID;
        this.changeSupport.firePropertyChange("subsidiaryTypeID", oldSubsidiaryTypeID, subsidiaryTypeID);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        this.changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public String getSubsidiaryAddress() {
        return subsidiaryAddress;
    }

    public void setSubsidiaryAddress(String subsidiaryAddress) {
        String oldSubsidiaryAddress = this.subsidiaryAddress;
        this.subsidiaryAddress = subsidiaryAddress;
        this.changeSupport.firePropertyChange("subsidiaryAddress", oldSubsidiaryAddress, subsidiaryAddress);
    }

    public String getSubsidiaryContactNo() {
        return subsidiaryContactNo;
    }

    public void setSubsidiaryContactNo(String subsidiaryContactNo) {
        String oldSubsidiaryContactNo = this.subsidiaryContactNo;
        this.subsidiaryContactNo = subsidiaryContactNo;
        this.changeSupport.firePropertyChange("subsidiaryContactNo", oldSubsidiaryContactNo, subsidiaryContactNo);
    }

    public String getSubsidiaryPayee() {
        return subsidiaryPayee;
    }

    public void setSubsidiaryPayee(String subsidiaryPayee) {
        String oldSubsidiaryPayee = this.subsidiaryPayee;
        this.subsidiaryPayee = subsidiaryPayee;
        this.changeSupport.firePropertyChange("subsidiaryPayee", oldSubsidiaryPayee, subsidiaryPayee);
    }

    public String getSubsidiaryTerms() {
        return subsidiaryTerms;
    }

    public void setSubsidiaryTerms(String subsidiaryTerms) {
        String oldSubsidiaryTerms = this.subsidiaryTerms;
        this.subsidiaryTerms = subsidiaryTerms;
        this.changeSupport.firePropertyChange("subsidiaryTerms", oldSubsidiaryTerms, subsidiaryTerms);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        String oldCurrency = this.currency;
        this.currency = currency;
        this.changeSupport.firePropertyChange("currency", oldCurrency, currency);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        this.changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID = this.createdID;
        this.createdID = createdID;
        this.changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID = this.updatedID;
        this.updatedID = updatedID;
        this.changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }
    /**
     * Every instance hashes to 0, so the value does not shift when the database assigns
     * subsidiaryID after insert.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Shows the name alone, which is null until setSubsidiaryName is called.
        return subsidiaryName;
    }

    @Override
    public Object getPrimarykey() {
        return subsidiaryID;
    }

    @Override
    public String getSaveError() {
        // Checks only the name: null or "" returns the required-value message, and any other
        // string passes. The type, code and contact fields are not checked here, so a subsidiary
        // with no type still passes.
        if(subsidiaryName != null && !subsidiaryName.isEmpty()) 
            return msgNoError();
        else
            return msgValueRequired("Subsidiary Type Description Required");
    }

    @Override
    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * The created and updated date setters store the value without firing a property change.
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
