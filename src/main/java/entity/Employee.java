/*
 * Maps one row of the employee table to a JPA entity keyed by employeeCode. It holds one
 * employee's personal details, government ID numbers, pay, allowance and deduction amounts, and
 * earlier-employer tax totals. Most setters keep the old value, assign the new one and then fire a
 * named change through the inherited changeSupport, so anything bound to the property gets both
 * values. A few setters chain into others: the movement type decides status, dateSeparated,
 * dateHired and sometimes employeeStatus, and the effectivity date is routed to dateSeparated or
 * dateHired by the current movement type. Age, length of service and the separated label are
 * computed on each call from other fields, while getSaveError checks required fields and length
 * limits in a fixed order before a save.
 */
package entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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
 * Implements the raw Comparable, so compareTo receives Object and casts it itself.
 */
@Entity
@Table(name = "employee")
@NamedQueries({
    // The single named query loads every employee row with no filter and no ORDER BY, so rows come
    // back in whatever order the database returns them.
    @NamedQuery(name = "Employee.findAll", query = "SELECT e FROM Employee e ")
})
public class Employee extends BaseEntity implements Serializable, Comparable{
    

    // Amounts are boxed Double, so null stands for an amount never entered and stays distinct from
    // 0.0.
    @Column(name = "Cola", precision = 53)
    private Double cola;
    
    @Column(name = "CopyAddress")
    private Boolean copyAddress;

    // Height and weight are free text rather than numbers, so no unit or range is enforced on
    // them.
    @Column(name = "Height")
    private String height;
    
    @Column(name = "Salary", precision = 53)
     private Double salary;
    
    @Column(name = "DeclaredSalary", precision = 53)
     private Double declaredSalary;
    
    @Column(name = "Sex")
    private Character sex;
    
    @Column(name = "Weight")
    private String weight;
    
    // Written directly by setDateSeparated and also by setEmployeeStatus, setEffectivityDate and
    // setMovementType; getLengthOfService uses it as the end point when it is set.
    @Column(name = "DateSeparated", precision = 53)
    @Temporal(TemporalType.DATE)
    private Date dateSeparated;

    @Column(name = "SeparationType", precision = 53)
    private String separationType;
     
    // Date of the latest movement; setEffectivityDate and setMovementType copy it into
    // dateSeparated or dateHired depending on movementType, and it may be null when copied.
    @Column(name = "EffectivityDate", precision = 53)
    @Temporal(TemporalType.DATE)
    private Date effectivityDate;
    
    @Column(name = "MovementRemarks")
    private String movementRemarks;
    
    // Primitive char, so a new object holds '\0' until set, which matches none of the codes 'S',
    // 'N', 'H' or 'R' that the setters test; with '\0' setEffectivityDate copies nothing.
    @Column(name = "MovementType")
    private char movementType;
    
    @Column(name = "LicenseNo")
    private String licenseNo;
    
    @Column(name = "LicenseRestriction")
    private String licenseRestriction;
    
    @Column(name = "LicenseExpire", precision = 53)
    @Temporal(TemporalType.DATE)
    private Date licenseExpire;
    
    @Column(name = "PermanentBarangay")
    private String permanentBarangay;

  @Column(name = "PresentAddress")
  private String presentAddress;
  
  // Stored column written only through setAge; getAge does not read it and computes the age from
  // birthDate on every call instead, so the two can differ.
  @Column(name = "Age")
  private Integer age;
    private static final long serialVersionUID = 1L;
    
    // Primary key of up to 15 characters; equals, hashCode, getPrimarykey and the equality branch
    // of compareTo all read only this field.
    @Id
    @Basic(optional = false)
    @Column(name = "EmployeeCode", nullable = false, length = 15)
    private String employeeCode;
    
    // Required by getSaveError, which also rejects an empty string, while the column itself only
    // forbids null.
    @Basic(optional = false)
    @Column(name = "IDNo", nullable = false, length = 15)
    private String iDNo;
    
    @Basic(optional = false)
    @Column(name = "BiometricsNo", nullable = false, length = 45)
    private String biometricsNo;
    
    @Basic(optional = false)
    @Column(name = "LastName", nullable = false, length = 45)
    private String lastName;
    
    @Basic(optional = false)
    @Column(name = "FirstName", nullable = false, length = 45)
    private String firstName;
    
    @Column(name = "MiddleName", length = 45)
    private String middleName;
    
    @Column(name = "ExtensionName", length = 45)
    private String extensionName;
    
    // Start point of getLengthOfService and source of getDateHiredString; setEffectivityDate and
    // setMovementType also write it for movement types 'N' and 'H'.
    @Column(name = "DateHired")
    @Temporal(TemporalType.DATE)
    private Date dateHired;
    
    // Required by getSaveError; setting it to 'S' copies effectivityDate into dateSeparated, and
    // setMovementType('R') sets it to 'R'.
    @Column(name = "EmployeeStatus")
    private Character employeeStatus;
    
    @Column(name = "ContactNo")
    private String contactNo;
    
    @Column(name = "BirthDate")
    @Temporal(TemporalType.DATE)
    private Date birthDate;
    
    @Column(name = "BirthPlace")
    private String birthPlace;
    
    @Column(name = "Citizenship", length = 45)
    private String citizenship;
    
    @Column(name = "CivilStatus")
    private Character civilStatus;
    
    @Column(name = "EyeColor")
    private String eyeColor;
    
    @Column(name = "BloodType")
    private String bloodType;
    
    @Column(name = "Religion")
    private String religion;
    
    @Column(name = "DistinguishingMarks")
    private String distinguishingMarks;
    
    @Column(name = "FathersName")
    private String fathersName;
    
    @Column(name = "SpouseName")
    private String spouseName;
    
    @Column(name = "MarriageDate")
    @Temporal(TemporalType.DATE)
    private Date marriageDate;
    
    @Column(name = "NoOfChildren")
    private Integer noOfChildren;
    
    @Column(name = "ContactPersonName")
    private String contactPersonName;
    
    @Column(name = "ContactPersonRelationShip")
    private String contactPersonRelationShip;
    
    @Column(name = "ContactPersonAddress")
    private String contactPersonAddress;
    
    @Column(name = "ContactPersonContactNo")
    private String contactPersonContactNo;
    
    @Column(name = "SssNo")
    private String sssNo;
    
    @Column(name = "PhilhealthNo")
    private String philhealthNo;
    
    @Column(name = "PagibigNo")
    private String pagibigNo;
    
    @Column(name = "PagibigContribution")
    private Double pagibigContribution;
    
    @Column(name = "Tin")
    private String tin;
    
    @Column(name = "PayType")
    private Character payType;
    
    
    @Column(name = "BankAccountNo", length = 20)
    private String bankAccountNo;
    
    // Primitive char that is 'A' after the no-arg constructor; setMovementType sets 'I' for
    // movement type 'S' and 'A' for every other type, and getSeparated reports "Separated" only
    // for 'I'.
    @Basic(optional = false)
    @Column(name = "Status", nullable = false)
    private char status;
    
    // The four audit fields back accessors overridden from the base entity, so calls made through
    // the base type read and write these columns.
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
    
    // Earlier-employer tax figures; their setters return early on null, so once a value is set it
    // can be replaced but not cleared through the setter.
    @Column(name = "NontaxPrev13thMonth")
    private Double nontaxPrev13thMonth;
    
    @Column(name = "NontaxPrevDeMinimis")
    private Double nontaxPrevDeMinimis;
    
    @Column(name = "NontaxPrevUnion")
    private Double nontaxPrevUnion;
    
    @Column(name = "NontaxPrevOther")
    private Double nontaxPrevOther;
    
    @Column(name = "TaxablePrevSalary")
    private Double taxablePrevSalary;
    
    @Column(name = "TaxablePrev13thMonth")
    private Double taxablePrev13thMonth;
    
    @Column(name = "TaxablePrevOther")
    private Double taxablePrevOther;
    
    @Column(name = "TaxWithheldPrev")
    private Double taxWithheldPrev;
    // Allowance amounts, each paired with a status character; among these setters only
    // setAllowance ignores null.
    @Column(name = "LoadAllowance")
    private Double loadAllowance;

    @Column(name = "LoadStatus")
    private Character loadStatus;

    @Column(name = "GasolineAllowance")
    private Double gasolineAllowance;

    @Column(name = "GasolineStatus")
    private Character gasolineStatus;

    @Column(name = "Allowance")
    private Double allowance;

    @Column(name = "SSSAmount", precision = 53)
    private Double sssAmount;

    @Column(name = "PhilhealthAmount", precision = 53)
    private Double philhealthAmount;

    @Column(name = "PagibigAmount", precision = 53)
    private Double pagibigAmount;

    @Column(name = "Category")
    private Character category;

  @Column(name = "AddCola", precision = 53)
  private Double addCola;

    // Starts a new record with the placeholder key "temp", runs the inherited create() and only
    // then assigns status 'A', so the object ends with status 'A' whatever create() did to that
    // field. Because equals and hashCode use the key, two objects made here compare equal until
    // one gets a different code.
    public Employee() {
        this.employeeCode = "temp";
        create();
        status = 'A';
    }

    // Builds an object holding only the key, without calling create(), with status left at '\0'
    // and every other field null; equals and hashCode already work on it because they read nothing
    // else.
    public Employee(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    // Fills the key, names, status and creation audit fields without calling create(); every other
    // field stays null or at its default.
    public Employee(String employeeCode, String iDNo, String lastName, String firstName, char status, String createdID, Date createdDate) {
        this.employeeCode = employeeCode;
        this.iDNo = iDNo;
        this.lastName = lastName;
        this.firstName = firstName;
        this.status = status;
        this.createdID = createdID;
        this.createdDate = createdDate;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    // Changing the code changes hashCode and the result of equals, so an instance held in a
    // HashSet or used as a HashMap key must be removed before the change and re-added after it.
    public void setEmployeeCode(String employeeCode) {
        String oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public String getiDNo() {
        return iDNo;
    }

    public void setiDNo(String iDNo) {
        String oldIDNo = this.iDNo;
        this.iDNo = iDNo;
        changeSupport.firePropertyChange("iDNo", oldIDNo, iDNo);
    }

    public String getBiometricsNo() {
        return biometricsNo;
    }

    public void setBiometricsNo(String biometricsNo) {
        String oldBiometricsNo = this.biometricsNo;
        this.biometricsNo = biometricsNo;
        changeSupport.firePropertyChange("biometricsNo", oldBiometricsNo, biometricsNo);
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

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        String oldMiddleName = this.middleName;
        this.middleName = middleName;
        changeSupport.firePropertyChange("middleName", oldMiddleName, middleName);
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        String oldExtensionName = this.extensionName;
        this.extensionName = extensionName;
        changeSupport.firePropertyChange("extensionName", oldExtensionName, extensionName);
    }

    public Date getDateHired() {
        return dateHired;
    }

    // Gives the hire date as MM/dd/yyyy, moved to January 1 of the current year when the hire year
    // is earlier than the current year; a hire in the current year or a later year is printed
    // unchanged. Example: a hire in June of last year prints as 01/01 of this year, while a hire
    // in March of this year prints that March date.
    public String getDateHiredString() {
        Calendar hired = Calendar.getInstance();
        hired.setTime(dateHired);

        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.YEAR) > hired.get(Calendar.YEAR)) {
            hired.set(today.get(Calendar.YEAR), Calendar.JANUARY, 1);
        }
        return new SimpleDateFormat("MM/dd/yyyy").format(hired.getTime());
    }

    // The old length of service is read before the field changes, so the second event carries the
    // value under the old hire date and the value under the new one; reading it after the
    // assignment would make both values equal.
    public void setDateHired(Date dateHired) {
        Double oldLengthOfService = getLengthOfService();
        Date oldDateHired = this.dateHired;

        this.dateHired = dateHired;
        changeSupport.firePropertyChange("dateHired", oldDateHired, dateHired);
        changeSupport.firePropertyChange("lengthOfService", oldLengthOfService, getLengthOfService());
    }

    // Returns years of service as a fraction. The millisecond gap is a long, so integer division
    // cuts it to whole days, and only the last step divides by 365.25 in floating point. The end
    // point is dateSeparated when set, otherwise the current time, and null comes back when
    // dateHired is null. Example: a gap of 3652 days and 20 hours counts as 3652 days, giving 3652
    // / 365.25 ≈ 9.998 years.
    public Double getLengthOfService() {
        if (dateHired != null) {
            if (dateSeparated != null) {
                return ((dateSeparated.getTime() - dateHired.getTime()) / 1000 / 60 / 60 / 24 / 365.25);
            } else {
                return ((new Date().getTime() - dateHired.getTime()) / 1000 / 60 / 60 / 24 / 365.25);
            }
        } else {
            return null;
        }
    }

    public Character getEmployeeStatus() {
        return employeeStatus;
    }

    // The employeeStatus event fires before any dateSeparated change, so a listener on
    // employeeStatus still sees the earlier separation date.
    public void setEmployeeStatus(Character employeeStatus) {
        Character oldEmployeeStatus = this.employeeStatus;
        this.employeeStatus = employeeStatus;
        changeSupport.firePropertyChange("employeeStatus", oldEmployeeStatus, employeeStatus);
        
        // A null status, which the editable combo gives for text it does not know, copies nothing.
        // A separated status copies effectivityDate into dateSeparated, even when effectivityDate
        // is null.
        if (employeeStatus != null && employeeStatus == 'S') {
            this.setDateSeparated(effectivityDate);
        }
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        String oldContactNo = this.contactNo;
        this.contactNo = contactNo;
        changeSupport.firePropertyChange("contactNo", oldContactNo, contactNo);
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        Date oldBirthDate = this.birthDate;
        this.birthDate = birthDate;
        changeSupport.firePropertyChange("birthDate", oldBirthDate, birthDate);
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        String oldBirthPlace = this.birthPlace;
        this.birthPlace = birthPlace;
        changeSupport.firePropertyChange("birthPlace", oldBirthPlace, birthPlace);
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        String oldCitizenship = this.citizenship;
        this.citizenship = citizenship;
        changeSupport.firePropertyChange("citizenship", oldCitizenship, citizenship);
    }

    public Character getCivilStatus() {
        return civilStatus;
    }

    public void setCivilStatus(Character civilStatus) {
        Character oldCivilStatus = this.civilStatus;
        this.civilStatus = civilStatus;
        changeSupport.firePropertyChange("civilStatus", oldCivilStatus, civilStatus);
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public void setEyeColor(String eyeColor) {
        String oldEyeColor = this.eyeColor;
        this.eyeColor = eyeColor;
        changeSupport.firePropertyChange("eyeColor", oldEyeColor, eyeColor);
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        String oldBloodType = this.bloodType;
        this.bloodType = bloodType;
        changeSupport.firePropertyChange("bloodType", oldBloodType, bloodType);
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        String oldReligion = this.religion;
        this.religion = religion;
        changeSupport.firePropertyChange("religion", oldReligion, religion);
    }

    public String getDistinguishingMarks() {
        return distinguishingMarks;
    }

    public void setDistinguishingMarks(String distinguishingMarks) {
        String oldDistinguishingMarks = this.distinguishingMarks;
        this.distinguishingMarks = distinguishingMarks;
        changeSupport.firePropertyChange("distinguishingMarks", oldDistinguishingMarks, distinguishingMarks);
    }

    public String getFathersName() {
        return fathersName;
    }

    public void setFathersName(String fathersName) {
        String oldFathersName = this.fathersName;
        this.fathersName = fathersName;
        changeSupport.firePropertyChange("fathersName", oldFathersName, fathersName);
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        String oldSpouseName = this.spouseName;
        this.spouseName = spouseName;
        changeSupport.firePropertyChange("spouseName", oldSpouseName, spouseName);
    }

    public Date getMarriageDate() {
        return marriageDate;
    }

    public void setMarriageDate(Date marriageDate) {
        Date oldMarriageDate = this.marriageDate;
        this.marriageDate = marriageDate;
        changeSupport.firePropertyChange("marriageDate", oldMarriageDate, marriageDate);
    }

    public Integer getNoOfChildren() {
        return noOfChildren;
    }

    public void setNoOfChildren(Integer noOfChildren) {
        Integer oldNoOfChildren = this.noOfChildren;
        this.noOfChildren = noOfChildren;
        changeSupport.firePropertyChange("noOfChildren", oldNoOfChildren, noOfChildren);
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        String oldContactPersonName = this.contactPersonName;
        this.contactPersonName = contactPersonName;
        changeSupport.firePropertyChange("contactPersonName", oldContactPersonName, contactPersonName);
    }

    public String getContactPersonRelationShip() {
        return contactPersonRelationShip;
    }

    public void setContactPersonRelationShip(String contactPersonRelationShip) {
        String oldContactPersonRelationShip = this.contactPersonRelationShip;
        this.contactPersonRelationShip = contactPersonRelationShip;
        changeSupport.firePropertyChange("contactPersonRelationShip", oldContactPersonRelationShip, contactPersonRelationShip);
    }

    public String getContactPersonAddress() {
        return contactPersonAddress;
    }

    public void setContactPersonAddress(String contactPersonAddress) {
        String oldContactPersonAddress = this.contactPersonAddress;
        this.contactPersonAddress = contactPersonAddress;
        changeSupport.firePropertyChange("contactPersonAddress", oldContactPersonAddress, contactPersonAddress);
    }

    public String getContactPersonContactNo() {
        return contactPersonContactNo;
    }

    public void setContactPersonContactNo(String contactPersonContactNo) {
        String oldContactPersonContactNo = this.contactPersonContactNo;
        this.contactPersonContactNo = contactPersonContactNo;
        changeSupport.firePropertyChange("contactPersonContactNo", oldContactPersonContactNo, contactPersonContactNo);
    }

    public String getSssNo() {
        return sssNo;
    }

    public void setSssNo(String sssNo) {
        String oldSssNo = this.sssNo;
        this.sssNo = sssNo;
        changeSupport.firePropertyChange("sssNo", oldSssNo, sssNo);
    }

    public String getPhilhealthNo() {
        return philhealthNo;
    }

    public void setPhilhealthNo(String philhealthNo) {
        String oldPhilhealthNo = this.philhealthNo;
        this.philhealthNo = philhealthNo;
        changeSupport.firePropertyChange("philhealthNo", oldPhilhealthNo, philhealthNo);
    }

    public String getPagibigNo() {
        return pagibigNo;
    }

    public void setPagibigNo(String pagibigNo) {
        String oldPagibigNo = this.pagibigNo;
        this.pagibigNo = pagibigNo;
        changeSupport.firePropertyChange("pagibigNo", oldPagibigNo, pagibigNo);
    }

    public void setPagibigContribution(Double pagibigContribution) {
        Double oldPagibigContribution = this.pagibigContribution;
        this.pagibigContribution = pagibigContribution;
        changeSupport.firePropertyChange("pagibigContribution", oldPagibigContribution, pagibigContribution);
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        String oldTin = this.tin;
        this.tin = tin;
        changeSupport.firePropertyChange("tin", oldTin, tin);
    }

    public Character getPayType() {
        return payType;
    }

    public void setPayType(Character payType) {
        Character oldPayType = this.payType;
        this.payType = payType;
        changeSupport.firePropertyChange("payType", oldPayType, payType);
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        String oldBankAccountNo = this.bankAccountNo;
        this.bankAccountNo = bankAccountNo;
        changeSupport.firePropertyChange("bankAccountNo", oldBankAccountNo, bankAccountNo);
    }

    public char getStatus() {
        return status;
    }

    // getSeparated is read before the assignment so the separated event carries the label for the
    // old status and for the new one; for example 'A' to 'I' reports "" then "Separated", while
    // 'A' to 'R' reports "" both times.
    public void setStatus(char status) {
        char oldStatus = this.status;
        String oldSeparated = getSeparated();
        this.status = status;
        changeSupport.firePropertyChange("status", oldStatus, status);
        changeSupport.firePropertyChange("separated", oldSeparated, getSeparated());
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
        // Built from employeeCode alone, with 0 for a null code, which keeps it in step with
        // equals: equal codes give equal hashes.
        int hash = 0;
        hash += (employeeCode != null ? employeeCode.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Employee)) {
            return false;
        }
        Employee other = (Employee) object;
        if ((this.employeeCode == null && other.employeeCode != null) || (this.employeeCode != null && !this.employeeCode.equals(other.employeeCode))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Formats the last name, a comma, then the first name, and adds the middle name after a
        // space only when it is non-null. lastName "L", firstName "F" and a null middleName give
        // "L, F", and middleName "M" gives "L, F M"; a null last or first name appears as the text
        // null.
        return lastName + ", " + firstName + (middleName == null ? "" : " " + middleName);
    }

    // Wraps the display name in a fixed label, so lastName "L" and firstName "F" give "Employee
    // Master (L, F)".
    public String getString() {
        return "Employee Master" + " (" + toString() + ")";
    }

    public void reassignLoans() {
    }

    public String getPermanentBarangay() {
        return permanentBarangay;
    }

    public void setPermanentBarangay(String permanentBarangay) {
        String oldPermanentBarangay = this.permanentBarangay;
        this.permanentBarangay = permanentBarangay;
        changeSupport.firePropertyChange("permanentBarangay", oldPermanentBarangay, permanentBarangay);
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    public void setPresentAddress(String presentAddress) {
        String oldPresentAddress = this.presentAddress;
        this.presentAddress = presentAddress;
        changeSupport.firePropertyChange("presentAddress", oldPresentAddress, presentAddress);
    }

    // Computes the age from birthDate on each call with the same whole-day division as
    // getLengthOfService, then drops the fraction: 12000 days gives 12000 / 365.25 ≈ 32.85, which
    // is returned as 32. Returns null when birthDate is null and never reads the stored age field.
    public Integer getAge() {
        if (birthDate != null) {
            Double a = ((new Date().getTime() - birthDate.getTime()) / 1000 / 60 / 60 / 24 / 365.25);
            return a.intValue();
        } else {
            return null;
        }
    }

    // The event carries stored values only, which need not match what getAge computes.
    public void setAge(Integer age) {
        Integer oldAge = this.age;
        this.age = age;
        changeSupport.firePropertyChange("age", oldAge, age);
    }

    // Returns the same field that equals and hashCode use, as the key the base entity asks for.
    @Override
    public Object getPrimarykey() {
        return employeeCode;
    }

    // Checks run in order and the first failure returns its message, so the caller sees one
    // problem at a time: with iDNo empty and lastName null, only the ID No message comes back.
    // iDNo is rejected when null or empty, while the names are rejected only when null, so an
    // empty name passes. When every check passes, the result of msgNoError() is returned.
    @Override
    public String getSaveError() {
        if (iDNo == null || iDNo.isEmpty()) {
            return msgValueRequired("ID No");
        }
        if (lastName == null) {
            return msgValueRequired("Last Name");
        }
        if (firstName == null) {
            return msgValueRequired("First Name");
        }
        if (employeeStatus == null) {
            return msgValueRequired("Employment Status");
        }
        if (birthDate==null){
         return msgValueRequired("Birthdate");
        }
        if (sex==null) {
         return msgValueRequired("Sex");
        }
        if (civilStatus==null){
         return msgValueRequired("Civil Status");
        }
        if (payType==null) { 
            return msgValueRequired("Pay Type");
        }
        if (salary==null){
           return msgValueRequired("Basic Pay");
        }
        
        // Length limits are checked only after all required fields pass; a contact string of 76
        // characters fails and one of 75 passes.
        if (contactNo != null) {
            if (contactNo.length()>75 ){
                return msgStringMustBeLessThan("Contact Nos.", String.valueOf(75));
            }
        }
        // The 45-character limits on last and middle name match the lengths declared on those
        // columns, so a value that passes here fits its column.
        if (lastName != null ){
            if(lastName.length()>45) {
                    return msgStringMustBeLessThan("Last Name", String.valueOf(45));
            }
        }
        if (middleName != null ){
            if(middleName.length()>45) {
                    return msgStringMustBeLessThan("Middle Name", String.valueOf(45));
            }
        }
        if (pagibigNo!=null){
            if (pagibigNo.length()>45) {
                return msgStringMustBeLessThan("Pagibig No", String.valueOf(45));
            }
        }
     
        return msgNoError();
    }

    public Date getEffectivityDate() {
        return effectivityDate;
    }

    // After firing its own event, routes the date by the current movementType: 'S' copies it to
    // dateSeparated, and 'N' or 'H' copy it to dateHired, which also updates lengthOfService. Any
    // other type, including the default '\0', copies nothing. Because setMovementType copies
    // effectivityDate the same way, the date lands in the same field whichever of the two setters
    // runs last.
    public void setEffectivityDate(Date effectivityDate) {
        Date oldEffectivityDate = this.effectivityDate;
        this.effectivityDate = effectivityDate;
        changeSupport.firePropertyChange("effectivityDate", oldEffectivityDate, effectivityDate);
        if (movementType== 'S') {
           setDateSeparated(effectivityDate);

        } else if (movementType == 'N' || movementType=='H') {
            setDateHired(effectivityDate);
        }
    }

    public String getMovementRemarks() {
        return movementRemarks;
    }

    public void setMovementRemarks(String movementRemarks) {
        String oldMovementRemarks = this.movementRemarks;
        this.movementRemarks = movementRemarks;
        changeSupport.firePropertyChange("movementRemarks", oldMovementRemarks, movementRemarks);
    }

  public char getMovementType() {
    return movementType;
  }

    // Status follows the type: 'S' makes status 'I' and copies effectivityDate into dateSeparated,
    // and any other type makes status 'A' and clears dateSeparated. In that second branch 'R' also
    // sets employeeStatus to 'R', and 'N' or 'H' copy effectivityDate into dateHired. Example:
    // switching from 'S' to 'R' fires status 'I' to 'A', separated "Separated" to "",
    // dateSeparated to null and employeeStatus to 'R'.
    public void setMovementType(char movementType) {
        char oldMovementType = this.movementType;
        this.movementType = movementType;
        changeSupport.firePropertyChange("movementType", oldMovementType, movementType);

        if (movementType == 'S') {
            setStatus('I');
            setDateSeparated(effectivityDate);
         
        } else {
            setStatus('A');
            // Clearing here also drops a separation date entered directly, whenever the type moves
            // to anything other than 'S'.
            setDateSeparated(null);
            if (movementType == 'R') {
                this.setEmployeeStatus('R');
            } else if (movementType == 'N' || movementType == 'H') {
                // effectivityDate may still be null here, in which case dateHired becomes null and
                // getLengthOfService then returns null.
                setDateHired(effectivityDate);
            }

        }
    }

  // Label derived only from status; setStatus fires its change, so bound views refresh even though
  // no separated column exists.
  public String getSeparated() {
    if (status == 'I') {
      return "Separated";
    } else {
      return "";
    }
  }

  public Date getDateSeparated() {
    return dateSeparated;
  }

    public void setDateSeparated(Date dateSeparated) {
        Date oldDateSeparated = this.dateSeparated;
        this.dateSeparated = dateSeparated;
        changeSupport.firePropertyChange("dateSeparated", oldDateSeparated, dateSeparated);
    }

    // Uses the same MM/dd/yyyy pattern as getDateHiredString but without any year adjustment.
    public String getDateSeparatedString() {
        return new SimpleDateFormat("MM/dd/yyyy").format(dateSeparated);
    }

    public String getSeparationType() {
        return separationType;
    }

    public void setSeparationType(String separationType) {
        String oldSeparationType = this.separationType;
        this.separationType = separationType;
        changeSupport.firePropertyChange("separationType", oldSeparationType, separationType);
    }

    @Override
    public void addUpdateListener() {
        super.addUpdateListener();
    }

    public void setCola(Double cola) {
        Double oldCola = this.cola;
        this.cola = cola;
        changeSupport.firePropertyChange("cola", oldCola, cola);
    }

    public Boolean getCopyAddress() {
        return copyAddress;
    }

    public void setCopyAddress(Boolean copyAddress) {
        Boolean oldCopyAddress = this.copyAddress;
        this.copyAddress = copyAddress;
        changeSupport.firePropertyChange("copyAddress", oldCopyAddress, copyAddress);
        
        if (copyAddress) {
        }
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        String oldHeight = this.height;
        this.height = height;
        changeSupport.firePropertyChange("height", oldHeight, height);
    }

    // A null argument returns before any change or event, so salary cannot be cleared here; the
    // Basic Pay check in getSaveError therefore fails only while the field still holds null from
    // loading or construction.
    public void setSalary(Double salary) {
        if (salary==null) return;
        
        Double oldSalary = this.salary;
        this.salary = salary;
        changeSupport.firePropertyChange("salary", oldSalary, salary);
    }    
    
    public Double getDeclaredSalary() {
        return declaredSalary;
    }

    public void setDeclaredSalary(Double declaredSalary) {
        Double oldDeclaredSalary = this.declaredSalary;
        this.declaredSalary = declaredSalary;
        changeSupport.firePropertyChange("declaredSalary", oldDeclaredSalary, declaredSalary);
    }
    
    public Double getSalaryOriginal() {
        return salary;
    }
    
    public Character getSex() {
        return sex;
    }

    public void setSex(Character sex) {
        Character oldSex = this.sex;
        this.sex = sex;
        changeSupport.firePropertyChange("sex", oldSex, sex);
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        String oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
    }

    // Returns early on null, as the other earlier-employer setters below do, so passing null
    // leaves the earlier amount in place and fires no event.
    public void setNontaxPrev13thMonth(Double nontaxPrev13thMonth) {
        if(nontaxPrev13thMonth==null) return;
        Double oldNontaxPrev13thMonth = this.nontaxPrev13thMonth;
        this.nontaxPrev13thMonth = nontaxPrev13thMonth;
        changeSupport.firePropertyChange("nontaxPrev13thMonth", oldNontaxPrev13thMonth, nontaxPrev13thMonth);
    }

    public void setNontaxPrevDeMinimis(Double nontaxPrevDeMinimis) {
        if(nontaxPrevDeMinimis==null) return;
        Double oldNontaxPrevDeMinimis = this.nontaxPrevDeMinimis;
        this.nontaxPrevDeMinimis = nontaxPrevDeMinimis;
        changeSupport.firePropertyChange("nontaxPrevDeMinimis", oldNontaxPrevDeMinimis, nontaxPrevDeMinimis);
    }

    public void setNontaxPrevUnion(Double nontaxPrevUnion) {
        if(nontaxPrevUnion==null) return;
        Double oldNontaxPrevUnion = this.nontaxPrevUnion;
        this.nontaxPrevUnion = nontaxPrevUnion;
        changeSupport.firePropertyChange("nontaxPrevUnion", oldNontaxPrevUnion, nontaxPrevUnion);
    }

    public void setNontaxPrevOther(Double nontaxPrevOther) {
        if(nontaxPrevOther==null) return;
        Double oldNontaxPrevOther = this.nontaxPrevOther;
        this.nontaxPrevOther = nontaxPrevOther;
        changeSupport.firePropertyChange("nontaxPrevOther", oldNontaxPrevOther, nontaxPrevOther);
    }

    public void setTaxablePrevSalary(Double taxablePrevSalary) {
        if(taxablePrevSalary==null) return;
        Double oldTaxablePrevSalary = this.taxablePrevSalary;
        this.taxablePrevSalary = taxablePrevSalary;
        changeSupport.firePropertyChange("taxablePrevSalary", oldTaxablePrevSalary, taxablePrevSalary);
    }

    public void setTaxablePrev13thMonth(Double taxablePrev13thMonth) {
        if(taxablePrev13thMonth==null) return;
        Double oldTaxablePrev13thMonth = this.taxablePrev13thMonth;
        this.taxablePrev13thMonth = taxablePrev13thMonth;
        changeSupport.firePropertyChange("taxablePrev13thMonth", oldTaxablePrev13thMonth, taxablePrev13thMonth);
    }

    public void setTaxablePrevOther(Double taxablePrevOther) {
        if(taxablePrevOther==null) return;
        Double oldTaxablePrevOther = this.taxablePrevOther;
        this.taxablePrevOther = taxablePrevOther;
        changeSupport.firePropertyChange("taxablePrevOther", oldTaxablePrevOther, taxablePrevOther);
    }

    public void setTaxWithheldPrev(Double taxWithheldPrev) {
        if(taxWithheldPrev==null) return;
        Double oldTaxWithheldPrev = this.taxWithheldPrev;
        this.taxWithheldPrev = taxWithheldPrev;
        changeSupport.firePropertyChange("taxWithheldPrev", oldTaxWithheldPrev, taxWithheldPrev);
    }
      
    public Double getLoadAllowance() {
        return loadAllowance;
    }

    public void setLoadAllowance(Double loadAllowance) {
        Double oldLoadAllowance = this.loadAllowance;
        this.loadAllowance = loadAllowance;
        changeSupport.firePropertyChange("loadAllowance", oldLoadAllowance, loadAllowance);
    }
    
    public Character getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(Character loadStatus) {
        Character oldLoadStatus = this.loadStatus;
        this.loadStatus = loadStatus;
        changeSupport.firePropertyChange("loadStatus", oldLoadStatus, loadStatus);
    }

    public Double getGasolineAllowance() {
        return gasolineAllowance;
    }

    public void setGasolineAllowance(Double gasolineAllowance) {
        Double oldGasolineAllowance = this.gasolineAllowance;
        this.gasolineAllowance = gasolineAllowance;
        changeSupport.firePropertyChange("gasolineAllowance", oldGasolineAllowance, gasolineAllowance);
    }

    public Character getGasolineStatus() {
        return gasolineStatus;
    }

    public void setGasolineStatus(Character gasolineStatus) {
        Character oldGasolineStatus = this.gasolineStatus;
        this.gasolineStatus = gasolineStatus;
        changeSupport.firePropertyChange("gasolineStatus", oldGasolineStatus, gasolineStatus);
    }

    // Null is ignored here as well, unlike the load and gasoline allowance setters, which accept
    // null and fire with it.
    public void setAllowance(Double allowance) {
        if(allowance==null) return;
        Double oldAllowance = this.allowance;
        this.allowance = allowance;
        changeSupport.firePropertyChange("allowance", oldAllowance, allowance);
    }

    public Double getSssAmount() {
        return sssAmount;
    }

    public void setSssAmount(Double sssAmount) {
        Double oldPSssAmount = this.sssAmount;
        this.sssAmount = sssAmount;
        changeSupport.firePropertyChange("sssAmount", oldPSssAmount, sssAmount);
    }

    public Double getPhilhealthAmount() {
        return philhealthAmount;
    }

    public void setPhilhealthAmount(Double philhealthAmount) {
        Double oldPhilhealthAmount = this.philhealthAmount;
        this.philhealthAmount = philhealthAmount;
        changeSupport.firePropertyChange("philhealthAmount", oldPhilhealthAmount, philhealthAmount);
    }

    public Double getPagibigAmount() {
        return pagibigAmount;
    }

    public void setPagibigAmount(Double pagibigAmount) {
        Double oldPagibigAmount = this.pagibigAmount;
        this.pagibigAmount = pagibigAmount;
        changeSupport.firePropertyChange("pagibigAmount", oldPagibigAmount, pagibigAmount);
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    // Assigns without firing a change event, as the restriction and expiry setters below also do,
    // so no property listener is notified of license changes.
    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseRestriction() {
        return licenseRestriction;
    }

    public void setLicenseRestriction(String licenseRestriction) {
        this.licenseRestriction = licenseRestriction;
    }

    public Date getLicenseExpire() {
        return licenseExpire;
    }

    public void setLicenseExpire(Date licenseExpire) {
        this.licenseExpire = licenseExpire;
    }

    @Override
    public int compareTo(Object t) {
        Employee other = (Employee) t;
        if (employeeCode != null && !employeeCode.equals(other.employeeCode)) {
            return toString().compareTo(other.toString());
        } else {
            return 0;
        }
    }

    public Character getCategory() {
        return category;
    }

    public void setCategory(Character category) {
        Character oldCategory = this.category;
        this.category = category;
        changeSupport.firePropertyChange("category", oldCategory, category);
    }

    public Double getAddCola() {
        return addCola;
    }

    public void setAddCola(Double addCola) {
        Double oldAddCola = this.addCola;
        this.addCola = addCola;
        changeSupport.firePropertyChange("addCola", oldAddCola, addCola);
    }

    
    
}
