/*
 * Persists an account row to the account table through JPA and exposes it as a bindable bean. Most
 * setters record the old value and fire a property change through the inherited changeSupport, so
 * listeners see edits. Each account can link to a subaccount, a head account and a mid account,
 * and it lists its vouchers and depreciation accounts from their side of the relation. The
 * database generates the ID on insert, and getSaveError checks the required text fields before a
 * save.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "account")
public class Account extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until the entity is inserted and the database fills it in.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "AccountID")
    private Integer accountID;
    @Basic(optional = false)
    @Column(name = "AccountName")
    private String accountName;
    @Basic(optional = false)
    @Column(name = "AccountType")
    private String accountType;
    @Basic(optional = false)
    @Column(name = "Nature", nullable = false)
    private String nature;
    /**
     * Set to 'A' by the no-argument constructor.
     */
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    @Column(name = "CreatedID")
    private String createdID;
    @Basic(optional = false)
    @Column(name = "CreatedDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate;
    @Column(name = "UpdatedID")
    private String updatedID;
    @Column(name = "UpdatedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date updatedDate;
    /**
     * Owned by the accountID field on Voucher. Only refresh cascades, so vouchers added here are
     * not saved with the account, and the list stays null until it is loaded or set.
     */
    @OneToMany(cascade = CascadeType.REFRESH, mappedBy = "accountID")
    private List<Voucher> voucherList;
     @JoinColumn(name = "SubaccountID", referencedColumnName = "SubaccountID")
    @ManyToOne
    private Subaccount subaccountID;
    @JoinColumn(name = "HeadAccountID", referencedColumnName = "HeadAccountID")
    @ManyToOne
    private Headaccount headaccountID;
    @Basic(optional = false)
    @Column(name = "CashFlowType", nullable = false)
    private char cashFlowType;
    
    @JoinColumn(name = "MidaccountID", referencedColumnName = "MidaccountID")
    @ManyToOne
    private Midaccount midaccountID;
    
    /**
     * Unlike voucherList, starts as an empty list for new accounts.
     */
    @OneToMany(cascade = CascadeType.REFRESH, mappedBy = "accountID")
    private List<Depreciationaccount> depList;


    /**
     * Runs the inherited create() first, then defaults status to 'A' and the depreciation list to
     * empty; cashFlowType and the text fields stay unset.
     */
    public Account() {
         create();
        status='A';
        this.depList=new ArrayList<>();
    }

    
    public Integer getAccountID() {
        return accountID;
    }

    public void setAccountID(Integer accountID) {
        Integer oldAccountID=this.accountID;
         this.accountID = accountID;
        changeSupport.firePropertyChange("accountID", oldAccountID, accountID);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        String oldAccountName=this.accountName;
        this.accountName = accountName;
        changeSupport.firePropertyChange("accountName", oldAccountName, accountName);
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        String oldAccountType=this.accountType;
        this.accountType = accountType;
        changeSupport.firePropertyChange("accountType", oldAccountType, accountType);
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        String oldNature=this.nature;
        this.nature = nature;
        changeSupport.firePropertyChange("nature", oldNature, nature);
    }

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    /**
     * Replaces the list without firing a change event, unlike the scalar setters.
     */
    public void setVoucherList(List<Voucher> voucherList) {
        this.voucherList = voucherList;
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus=this.status;
        this.status = status;
         changeSupport.firePropertyChange("status", oldStatus, status);
    }

    @Override
    public String getCreatedID() {
        return createdID;
    }

    @Override
    public void setCreatedID(String createdID) {
        String oldCreatedID=this.createdID;
        this.createdID = createdID;
        changeSupport.firePropertyChange("createdID", oldCreatedID, createdID);
    }

    @Override
    public String getUpdatedID() {
        return updatedID;
    }

    @Override
    public void setUpdatedID(String updatedID) {
        String oldUpdatedID=this.updatedID;
        this.updatedID = updatedID;
        changeSupport.firePropertyChange("updatedID", oldUpdatedID, updatedID);
    }
    
    
    public Midaccount getMidaccountID() {
        return midaccountID;
    }

    public void setMidaccountID(Midaccount midaccountID) {
        Midaccount oldMidaccountID=this.midaccountID;
        this.midaccountID = midaccountID;
        changeSupport.firePropertyChange("midaccountID", oldMidaccountID, midaccountID);
    }
    

    /**
     * A constant stays consistent with equals even when the generated ID changes from null to a
     * value after insert. The cost is that all accounts share one hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Compares only accountID. Two unsaved accounts with null IDs are equal, while a saved and an
     * unsaved one are not; a null argument gives false through instanceof.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Account)) {
            return false;
        }
        Account other = (Account) object;
        if ((this.accountID == null && other.accountID != null) || (this.accountID != null && !this.accountID.equals(other.accountID))) {
            return false;
        }
        return true;
    }

    /**
     * Shows the account name, which is null on a new account until set.
     */
    @Override
    public String toString() {
        return accountName;
    }


    @Override
    public Object getPrimarykey() {
       return accountID;
    }

    /**
     * Checks name, type and nature in that order and reports only the first gap. An empty string
     * counts as missing but blanks do not, so a type of " " passes.
     */
    @Override
    public String getSaveError() {
        if(accountName==null || accountName.isEmpty()){
            return msgValueRequired("Account Name");
        }else if(accountType==null || accountType.isEmpty()){
            return msgValueRequired("Account Type");
        }else if(nature==null || nature.isEmpty()){
            return msgValueRequired("Nature");    
        }
        return msgNoError();
       
    }

    @Override
    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Neither date setter fires a change event, so bound views do not refresh on them.
     */
    @Override
    public void setCreatedDate(Date createdDate) {
        this.createdDate=createdDate;
    }

    @Override
    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    @Override
    public void setUpdatedDate(Date updatedDate) {
       this.updatedDate=updatedDate;
    }

    public Subaccount getSubaccountID() {
        return subaccountID;
    }

    public void setSubaccountID(Subaccount subaccountID) {
        Subaccount oldSubaccountID=this.subaccountID;
        this.subaccountID = subaccountID;
        changeSupport.firePropertyChange("subaccountID", oldSubaccountID, subaccountID);
    }

    public Headaccount getHeadAccountID() {
        return headaccountID;
    }

    /**
     * The event uses the name headAccountID, matching the getter rather than the field, and that
     * is the name a binding path must use.
     */
    public void setHeadAccountID(Headaccount headaccountID) {
        Headaccount oldHeadAccountID=this.headaccountID;
        this.headaccountID = headaccountID;
        changeSupport.firePropertyChange("headAccountID", oldHeadAccountID, headaccountID);
    }

    public char getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(char cashFlowType) {
        char oldCashFlowType=this.cashFlowType;
        this.cashFlowType = cashFlowType;
        changeSupport.firePropertyChange("cashFlowType", oldCashFlowType, cashFlowType);  
    }
    
    /**
     * Exposed as the property depreciationaccountList although the field is depList.
     */
    public List<Depreciationaccount> getDepreciationaccountList() {
        return depList;
    }

    public void setDepreciationaccountList(List<Depreciationaccount> depList) {
        this.depList = depList;
    }
    
}
