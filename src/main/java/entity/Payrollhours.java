/*
 * Holds one day's clock-in and clock-out times for a payroll as a JPA row, and derives that day's
 * worked, lunch, coffee, break, undertime and overtime hours from them. Each setter stores its
 * value and fires a property change through the inherited changeSupport. The setters for the three
 * in/out pairs and for leaves, legal and special call recomputeHours. recomputeHours rewrites the
 * derived fields through their own setters, so each of those changes fires an event too.
 * setOvertimeActual then rounds into overtimeApproved, and the recompute ends by calling the
 * attached Payroll's recomputeHours.
 */
package entity;

import java.io.Serializable;
import java.sql.Time;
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
@Table(name = "payrollhours")
public class Payrollhours extends BaseEntity implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "PayrollHoursID", nullable = false)
    private Long payrollHoursID;
    @Basic(optional = false)
    @Column(name = "PayrollDate", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date payrollDate;
    @Column(name = "In1")
    private Time in1;
    @Column(name = "Out1")
    private Time out1;
    @Column(name = "In2")
    private Time in2;
    @Column(name = "Out2")
    private Time out2;
    @Column(name = "In3")
    private Time in3;
    @Column(name = "Out3")
    private Time out3;
    @Column(name = "Total")
    private Double total;
    @Column(name = "OvertimeActual")
    private Double overtimeActual;
    @Column(name = "OvertimeApproved")
    private Double overtimeApproved;
    @Column(name = "Lunch")
    private Double lunch;
    @Column(name = "Coffee")
    private Double coffee;
    @Column(name = "Break")
    private Double breaktime;
    @Column(name = "Undertime")
    private Double undertime;
    @Column(name = "Legal")
    private boolean legal;
    @Column(name = "Special")
    private boolean special;
    @Column(name = "Leaves")
    private Double leaves;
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
    @JoinColumn(name = "PayrollNo", referencedColumnName = "PayrollNo", nullable = false)
    @ManyToOne(optional = false)
    private Payroll payrollNo;

    /**
     * Leaves payrollNo null, so recomputes on this instance do not reach a Payroll until
     * setPayrollNo is called.
     */
    public Payrollhours() {
        create();
    }

    public Payrollhours(Payroll payrollNo, Date payrollDate) {
        create();
        this.payrollNo = payrollNo;
        this.payrollDate = payrollDate;
    }

    public Long getPayrollHoursID() {
        return payrollHoursID;
    }

    public void setPayrollHoursID(Long payrollHoursID) {
        Long oldPayrollHoursID = this.payrollHoursID;
        this.payrollHoursID = payrollHoursID;
        changeSupport.firePropertyChange("payrollHoursID", oldPayrollHoursID, payrollHoursID);
    }

    public Date getPayrollDate() {
        return payrollDate;
    }

    public void setPayrollDate(Date payrollDate) {
        Date oldPayrollDate = this.payrollDate;
        this.payrollDate = payrollDate;
        changeSupport.firePropertyChange("payrollDate", oldPayrollDate, payrollDate);
    }

    public Time getIn1() {
        return in1;
    }

    public void setIn1(Time in1) {
        Time oldIn1 = this.in1;
        this.in1 = in1;
        changeSupport.firePropertyChange("in1", oldIn1, in1);
        // Every punch change rebuilds all derived hours, so setting the six times one by one
        // recomputes six times. In the states in between, a pair with one side missing simply
        // contributes zero.
        recomputeHours();
    }

    public Time getOut1() {
        return out1;
    }

    public void setOut1(Time out1) {
        Time oldOut1 = this.out1;
        this.out1 = out1;
        changeSupport.firePropertyChange("out1", oldOut1, out1);
        recomputeHours();
    }

    public Time getIn2() {
        return in2;
    }

    public void setIn2(Time in2) {
        Time oldIn2 = this.in2;
        this.in2 = in2;
        changeSupport.firePropertyChange("in2", oldIn2, in2);
        recomputeHours();
    }

    public Time getOut2() {
        return out2;
    }

    public void setOut2(Time out2) {
        Time oldOut2 = this.out2;
        this.out2 = out2;
        changeSupport.firePropertyChange("out2", oldOut2, out2);
        recomputeHours();
    }

    public Time getIn3() {
        return in3;
    }

    public void setIn3(Time in3) {
        Time oldIn3 = this.in3;
        this.in3 = in3;
        changeSupport.firePropertyChange("in3", oldIn3, in3);
        recomputeHours();
    }

    public Time getOut3() {
        return out3;
    }

    public void setOut3(Time out3) {
        Time oldOut3 = this.out3;
        this.out3 = out3;
        changeSupport.firePropertyChange("out3", oldOut3, out3);
        recomputeHours();
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        Double oldTotal = this.total;
        this.total = total;
        changeSupport.firePropertyChange("total", oldTotal, total);
    }

    public Double getOvertimeActual() {
        return overtimeActual;
    }

    public void setOvertimeActual(Double overtimeActual) {
        Double oldOvertimeActual = this.overtimeActual;
        this.overtimeActual = overtimeActual;
        changeSupport.firePropertyChange("overtimeActual", oldOvertimeActual, overtimeActual);

        // Approved overtime is counted in half hours; a remainder above 0.41 h counts as a full half hour
        if (overtimeActual != null && overtimeActual > 0) {
            // Example: 1.45 h actual gives floor(2.9) = 2 half hours with 0.45 left over, which
            // exceeds 0.41, so 3 half hours and 1.5 h approved. 1.3 h gives 2 half hours with 0.3
            // left over, so 1.0 h approved.
            int halfHours = (int) Math.floor(overtimeActual * 2);
            if (((overtimeActual - (halfHours * 0.5)) > 0.41)) {
                halfHours++;
            }
            setOvertimeApproved(halfHours * 0.5);
        } else if(overtimeActual != null && overtimeActual == 0.0) {
            // Only an exact zero resets approved overtime; a negative or null actual leaves the
            // previous approved value as it was.
            setOvertimeApproved(0.0);
        }
    }

    public Double getOvertimeApproved() {
        return overtimeApproved;
    }

    /**
     * Also called from setOvertimeActual, so a value set here directly holds only until the next
     * overtime update.
     */
    public void setOvertimeApproved(Double overtimeApproved) {
        Double oldOvertimeApproved = this.overtimeApproved;
        this.overtimeApproved = overtimeApproved;
        changeSupport.firePropertyChange("overtimeApproved", oldOvertimeApproved, overtimeApproved);
    }

    public Double getLunch() {
        return lunch;
    }

    public void setLunch(Double lunch) {
        Double oldLunch = this.lunch;
        this.lunch = lunch;
        changeSupport.firePropertyChange("lunch", oldLunch, lunch);
    }

    public Double getCoffee() {
        return coffee;
    }

    public void setCoffee(Double coffee) {
        Double oldCoffee = this.coffee;
        this.coffee = coffee;
        changeSupport.firePropertyChange("coffee", oldCoffee, coffee);
    }

    public Double getBreaktime() {
        return breaktime;
    }

    public void setBreaktime(Double breaktime) {
        Double oldBreaktime = this.breaktime;
        this.breaktime = breaktime;
        changeSupport.firePropertyChange("breaktime", oldBreaktime, breaktime);
    }

    public Double getUndertime() {
        return undertime;
    }

    public void setUndertime(Double undertime) {
        Double oldUndertime = this.undertime;
        this.undertime = undertime;
        changeSupport.firePropertyChange("undertime", oldUndertime, undertime);
    }

    public boolean getLegal() {
        return legal;
    }

    public void setLegal(boolean legal) {
        boolean oldLegal = this.legal;
        this.legal = legal;
        changeSupport.firePropertyChange("legal", oldLegal, legal);
        recomputeHours();
    }

    public boolean getSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        boolean oldSpecial = this.special;
        this.special = special;
        changeSupport.firePropertyChange("special", oldSpecial, special);
        recomputeHours();
    }

    public Double getLeaves() {
        return leaves;
    }

    public void setLeaves(Double leaves) {
        Double oldLeaves = this.leaves;
        this.leaves = leaves;
        changeSupport.firePropertyChange("leaves", oldLeaves, leaves);
        recomputeHours();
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

    public Payroll getPayrollNo() {
        return payrollNo;
    }

    public void setPayrollNo(Payroll payrollNo) {
        Payroll oldPayrollNo = this.payrollNo;
        this.payrollNo = payrollNo;
        changeSupport.firePropertyChange("payrollNo", oldPayrollNo, payrollNo);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash depends only on the generated ID, so it changes when the row is first
        // persisted; an instance put in a hash collection before insert is no longer found by
        // lookup afterwards.
        hash += (payrollHoursID != null ? payrollHoursID.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Identity is the ID alone: two instances that both lack an ID compare equal, and null or
        // non-Payrollhours arguments give false.
        if (!(object instanceof Payrollhours)) {
            return false;
        }
        Payrollhours other = (Payrollhours) object;
        if ((this.payrollHoursID == null && other.payrollHoursID != null) || (this.payrollHoursID != null && !this.payrollHoursID.equals(other.payrollHoursID))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public Object getPrimarykey() {
        return payrollHoursID;
    }

    @Override
    public String getSaveError() {
        return this.msgNoError();
    }

    @Override
    public int compareTo(Object t) {
        // Throws ClassCastException for other types and NullPointerException when this row's
        // payrollDate is null.
        return payrollDate.compareTo(((Payrollhours)t).getPayrollDate());
    }

    public void recomputeHours()
    {
        // Each pair contributes only when both times are present and out is later than in, so a
        // pair crossing midnight or entered backwards adds nothing.
        double hours = 0d;        

        if(in1 != null && out1 != null && out1.getTime()>in1.getTime())
        {
            // The long divisions truncate to whole minutes before the final /60.0 gives fractional
            // hours. For 08:00 to 12:00, 14,400,000 ms becomes 240 minutes and then 4.0 h; a gap
            // of 90.5 seconds would count as 1 minute.
            hours = hours + ((((out1.getTime() - in1.getTime()) / 1000) / 60) / 60.0) ;
        }
        if(in2 != null && out2 != null && out2.getTime()>in2.getTime())
        {
            hours = hours + ((((out2.getTime() - in2.getTime()) / 1000) / 60) / 60.0) ;
        }
        if(in3 != null && out3 != null && out3.getTime()>in3.getTime())
        {
            hours = hours + ((((out3.getTime() - in3.getTime()) / 1000) / 60) / 60.0) ;
        }
        if(leaves != null)
        {
            hours = hours + leaves;
        }

        // Lunch is the gap between the end of the first pair and the start of the second. 12:00 to
        // 12:30 gives 0.5 h; a missing or non-positive gap gives 0.
        if (in2 != null && out1 != null && in2.getTime() > out1.getTime())
        {
            setLunch(((((in2.getTime() - out1.getTime()) / 1000) / 60) / 60.0));
        }
        else
        {
            setLunch(0.0);
        }

        // A lunch shorter than one hour is still deducted as a full hour
        if(lunch != null) {
            if(lunch < 1.0 && lunch > 0.0)
            {
                // Example: a 0.5 h lunch removes another 0.5 h, so 9 h of punches become 8.5 h. A
                // lunch of an hour or more is not deducted here, since it already lies outside the
                // pairs.
                hours = hours - (1.0 - lunch);
            } 
        }

        // Worked example: 08:00–12:00 and 12:30–17:30 give 9 h, less 0.5 h for the short lunch, so
        // the total is 8.5 h.
        setTotal(hours);

        // Eight hours is the baseline, and zero hours yields no undertime, so a day with no
        // punches shows neither undertime nor overtime. Continuing the example, 8.5 h gives
        // undertime 0 and actual overtime 0.5, which setOvertimeActual keeps at 0.5 approved.
        if(hours< 8 && hours > 0) {
            setUndertime(8.0-hours);
        }else setUndertime(0.0);

        if(hours > 8) {
            setOvertimeActual(hours-8);            
        } else {
            setOvertimeActual(0.0);
        }
        
        // Coffee is computed after the total, so it is not deducted from worked hours and only
        // feeds breaktime.
        if (in3 != null && out2 != null && in3.getTime() > out2.getTime()) {
            setCoffee(((((in3.getTime() - out2.getTime()) / 1000) / 60) / 60.0));
        } else {
            setCoffee(0.0);
        }

        // Both operands were set to non-null values just above, so the unboxing here cannot meet a
        // null.
        setBreaktime(lunch+coffee);

        // Runs last so that the owning Payroll sees this row's final derived values.
        if(this.payrollNo != null) 
            this.payrollNo.recomputeHours();
    }
}
