/*
 * Maps one row of the usergroup table to a bean whose setters, except setUserList, fire
 * property-change events through the inherited changeSupport, so bound widgets follow edits. A new
 * instance runs create() and then starts with status 'A'. The key groupCode alone drives equals,
 * hashCode and getPrimarykey. getSaveError refuses a save while that key is null or empty. The
 * four audit fields override inherited accessors.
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

/**
 * User group. Its rights are rows of the usergroupright table (GroupCode, RightName), read by
 * LoginInfo.hasRights.
 */
@Entity
@Table(name = "usergroup")
@NamedQueries({
    // Loads every group with no filter or ordering.
    @NamedQuery(name = "Usergroup.findAll", query = "SELECT u FROM Usergroup u")})
public class Usergroup extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "GroupCode", nullable = false, length = 15)
    private String groupCode;
    @Column(name = "GroupDesc", length = 100)
    private String groupDesc;
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    // Inverse side of the relation: the groupCode field of User owns the join column, so changing
    // only this list writes nothing to the database.
    @OneToMany(mappedBy = "groupCode")
    private List<User> userList;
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

    // create() runs first, and the status default is set after it, so 'A' is what a new group
    // starts with.
    public Usergroup() {
        create();
        status = 'A';
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        String oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        String oldGroupDesc = this.groupDesc;
        this.groupDesc = groupDesc;
        changeSupport.firePropertyChange("groupDesc", oldGroupDesc, groupDesc);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        // The char values are boxed to Character for the event.
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    public List<User> getUserList() {
        return userList;
    }

    // Unlike the other setters this one fires no property-change event, so listeners are not told
    // when the list is replaced.
    public void setUserList(List<User> userList) {
        this.userList = userList;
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
        // The hash is groupCode's hash, or 0 when the code is null, so two groups that equals
        // treats as equal always hash alike.
        int hash = 0;
        hash += (groupCode != null ? groupCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Usergroup)) {
            return false;
        }
        Usergroup other = (Usergroup) object;
        // Two instances are equal when both codes are null or both are the same string;
        // description, status and audit fields play no part.
        if ((this.groupCode == null && other.groupCode != null) || (this.groupCode != null && !this.groupCode.equals(other.groupCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Display text is the description, so a group without one returns null here.
        return groupDesc;
    }

    @Override
    public Object getPrimarykey() {
        return groupCode;
    }

    @Override
    public String getSaveError() {
        // A null or empty code yields the "Code" required message. Otherwise msgNoError() is
        // returned, which BaseForm.performSave compares against to decide whether to go on.
        if (groupCode == null || groupCode.isEmpty()) {
            return msgValueRequired("Code");
        }
        return msgNoError();
    }
}
