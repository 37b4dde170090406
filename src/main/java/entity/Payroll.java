/*
 * Maps one row of the payroll table for one Employee, holding a caller-assigned payroll number, a
 * period number and three hour totals, with created and updated stamps. The totals are derived:
 * recomputeHours walks the owned Payrollhours lines and writes their sums back through the
 * setters, so listeners see each total change. The lines are the inverse side of a one-to-many
 * relation and receive every persistence operation cascaded from the payroll. Identity rests on
 * payrollNo, and getSaveError requires only that number and the employee.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Payroll of one employee for one period. Its totals are summed from the hours lines.
 */
@Entity
@Table(name = "payroll")
@NamedQueries({
    @NamedQuery(name = "Payroll.findAll", query = "SELECT p FROM Payroll p")})
public class Payroll extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    // The payroll number is assigned by the caller rather than generated, and getSaveError checks
    // it for null or empty.
    @Id
    @Basic(optional = false)
    @Column(name = "PayrollNo", nullable = false, length = 20)
    private String payrollNo;
    @JoinColumn(name = "EmployeeCode", referencedColumnName = "EmployeeCode", nullable = false)
    @ManyToOne(optional = false)
    private Employee employeeCode;
    // The period is a plain integer column rather than a relation, and it is not checked before a
    // save.
    @Column(name = "PeriodID")
    private Integer periodID;
    // The three totals are written by recomputeHours, so any value set directly is replaced the
    // next time recomputeHours runs.
    @Column(name = "TotalHours")
    private Double totalHours;
    @Column(name = "Overtime")
    private Double overtime;
    @Column(name = "Undertime")
    private Double undertime;
    // mappedBy makes each Payrollhours' payrollNo field the owner of the link, so a line must
    // point back to this payroll for the link to be stored. Cascade ALL carries persist, merge,
    // remove, refresh and detach from the payroll to its lines.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "payrollNo")
    private List<Payrollhours> payrollhoursList;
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

    public Payroll() {
        create();
    }

    public String getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(String payrollNo) {
        String oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    public Employee getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Employee employeeCode) {
        Employee oldEmployeeCode = this.employeeCode;
        this.employeeCode = employeeCode;
        changeSupport.firePropertyChange("employeeCode", oldEmployeeCode, employeeCode);
    }

    public Integer getPeriodID() {
        return periodID;
    }

    public void setPeriodID(Integer periodID) {
        Integer oldPeriodID = this.periodID;
        this.periodID = periodID;
        changeSupport.firePropertyChange("periodID", oldPeriodID, periodID);
    }

    public Double getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(Double totalHours) {
        Double oldTotalHours = this.totalHours;
        this.totalHours = totalHours;
        changeSupport.firePropertyChange("totalHours", oldTotalHours, totalHours);
    }

    public Double getOvertime() {
        return overtime;
    }

    public void setOvertime(Double overtime) {
        Double oldOvertime = this.overtime;
        this.overtime = overtime;
        changeSupport.firePropertyChange("overtime", oldOvertime, overtime);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public List<Payrollhours> getPayrollhoursList() {
        return payrollhoursList;
    }

    public void setPayrollhoursList(List<Payrollhours> payrollhoursList) {
        // This setter fires no change notice and does not recompute, so after the list is replaced
        // the totals keep their old values until recomputeHours is called.
        this.payrollhoursList = payrollhoursList;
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

    // Called by each Payrollhours after it recomputes its own figures.
    public void recomputeHours() {
        // The sums start from zero on each call, so repeated calls do not accumulate across runs.
        double total = 0d;
        double over = 0d;
        double under = 0d;
        // A null list, as on a new payroll, results in 0 being written to all three totals.
        if (payrollhoursList != null) {
            for (Payrollhours hours : payrollhoursList) {
                // A null figure on a line counts as zero, and the overtime sum reads the approved
                // overtime of each line. Example: lines with totals 8 and 6, approved overtime 1
                // and null, and undertime 0.5 and 0 give 14, 1 and 0.5.
                total += hours.getTotal() == null ? 0d : hours.getTotal();
                over += hours.getOvertimeApproved() == null ? 0d : hours.getOvertimeApproved();
                under += hours.getUndertime() == null ? 0d : hours.getUndertime();
            }
        }
        // The results go through the setters, so each of the three totals fires its own change
        // notice.
        setTotalHours(total);
        setOvertime(over);
        setUndertime(under);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (payrollNo != null ? payrollNo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payroll)) {
            return false;
        }
        Payroll other = (Payroll) object;
        if ((this.payrollNo == null && other.payrollNo != null) || (this.payrollNo != null && !this.payrollNo.equals(other.payrollNo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return payrollNo;
    }

    @Override
    public Object getPrimarykey() {
        return payrollNo;
    }

    @Override
    public String getSaveError() {
        // Neither the period nor the totals are checked. A payroll whose number is empty reports
        // the number message even when the employee is also missing.
        if (payrollNo == null || payrollNo.isEmpty()) {
            return msgValueRequired("Payroll #");
        } else if (employeeCode == null) {
            return msgValueRequired("Employee");
        }
        return msgNoError();
    }
}
