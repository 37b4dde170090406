/*
 * Maps the user table to a JPA entity keyed by a hand-entered user code, with a required
 * many-to-one link to Usergroup. Each scalar and group setter stores the value and then passes the
 * old and new value to the inherited changeSupport. hashCode, equals and getPrimarykey rest on the
 * code, and toString joins last and first name. getSaveError checks code, last name, first name
 * and group in that order.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Login user. Its code is what create() and update() write into CreatedID and UpdatedID, so it
 * holds at most 15 characters.
 */
@Entity
@Table(name = "user")
@NamedQueries({
    @NamedQuery(name = "User.findAll", query = "SELECT u FROM User u")})
public class User extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // No generator is declared, so the code must be entered; getSaveError refuses a null or empty
    // one.
    @Id
    @Basic(optional = false)
    @Column(name = "UserCode", nullable = false, length = 15)
    private String userCode;
    // Required by the column and by getSaveError; the value is used as given, without trimming.
    @Basic(optional = false)
    @Column(name = "LastName", nullable = false, length = 45)
    private String lastName;
    @Basic(optional = false)
    @Column(name = "FirstName", nullable = false, length = 45)
    private String firstName;
    @Column(name = "Position", length = 45)
    private String position;
    @Column(name = "Password", length = 45)
    private String password;
    // Marked required on both the association and the join column; getSaveError catches a null
    // group earlier and returns a message instead.
    @JoinColumn(name = "GroupCode", referencedColumnName = "GroupCode", nullable = false)
    @ManyToOne(optional = false)
    private Usergroup groupCode;
    // Primitive char: never null, starting at 'A' from the constructor.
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

    // The JPA provider also calls this when loading, after which the stored status replaces 'A'.
    public User() {
        create();
        status = 'A';
    }

    public String getUserCode() {
        return userCode;
    }

    // The code is the identity for hashCode and equals, so changing it on an instance already held
    // in a hash-based collection strands it under the old hash.
    public void setUserCode(String userCode) {
        String oldUserCode = this.userCode;
        this.userCode = userCode;
        changeSupport.firePropertyChange("userCode", oldUserCode, userCode);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        String oldLastName = this.lastName;
        this.lastName = lastName;
        changeSupport.firePropertyChange("lastName", oldLastName, lastName);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldFirstName = this.firstName;
        this.firstName = firstName;
        changeSupport.firePropertyChange("firstName", oldFirstName, firstName);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        String oldPosition = this.position;
        this.position = position;
        changeSupport.firePropertyChange("position", oldPosition, position);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        String oldPassword = this.password;
        this.password = password;
        changeSupport.firePropertyChange("password", oldPassword, password);
    }

    public Usergroup getGroupCode() {
        return groupCode;
    }

    // Takes the Usergroup entity, not a code string; null is accepted here but stopped by
    // getSaveError.
    public void setGroupCode(Usergroup groupCode) {
        Usergroup oldGroupCode = this.groupCode;
        this.groupCode = groupCode;
        changeSupport.firePropertyChange("groupCode", oldGroupCode, groupCode);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        char oldStatus = this.status;
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
    }

    // The audit accessors override base class methods and follow the same store-then-notify
    // pattern as the other setters.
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
        // A null code gives 0, otherwise the String hash, so equal codes always hash alike.
        hash += (userCode != null ? userCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof User)) {
            return false;
        }
        // Two null codes count as equal, so two unsaved users with no code yet compare equal.
        User other = (User) object;
        if ((this.userCode == null && other.userCode != null) || (this.userCode != null && !this.userCode.equals(other.userCode))) {
            return false;
        }
        return true;
    }

    // The same "Last, First" form the reports build by hand.
    @Override
    public String toString() {
        // String concatenation turns a missing part into the text null: a last name "A" with no
        // first name gives "A, null".
        return lastName + ", " + firstName;
    }

    @Override
    public Object getPrimarykey() {
        // Same value that equals and hashCode use.
        return userCode;
    }

    @Override
    public String getSaveError() {
        // Checks stop at the first failure, so a user missing everything reports Code; strings of
        // spaces are not empty and pass.
        if (userCode == null || userCode.isEmpty()) {
            return msgValueRequired("Code");
        } else if (lastName == null || lastName.isEmpty()) {
            return msgValueRequired("Last Name");
        } else if (firstName == null || firstName.isEmpty()) {
            return msgValueRequired("First Name");
        } else if (groupCode == null) {
            return msgValueRequired("Group");
        }
        // Reaching here means the code and both names are non-empty and a group is set; position
        // and password are optional.
        return msgNoError();
    }
}
