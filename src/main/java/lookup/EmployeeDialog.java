/*
 * Lists employees by code, ID number, name and status, optionally only the active ones. format
 * draws the Status column with ActiveSeparatedRenderer.
 */
package lookup;

import entity.Employee;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.ActiveSeparatedRenderer;

public class EmployeeDialog extends LookupDialog {
    
    public EmployeeDialog(Frame parent, String filter, String periodID, boolean includeSeparated, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Employee List");
        query.append("SELECT employee.EmployeeCode 'Code' ");
        query.append(",IDNo 'ID #' ");
        query.append(",LastName 'Last Name' ");
        query.append(",FirstName 'First Name' ");
        query.append(",employee.Status 'Status' ");
        query.append("FROM employee ");
        // With a period ID, that period's payroll rows are left-joined so a filter can test them,
        // and employees without payroll still appear. The ID is appended unquoted, so it has to be
        // numeric.
        if (periodID != null) {
            query.append("LEFT JOIN payroll ");
            query.append("ON payroll.EmployeeCode = employee.EmployeeCode ");
            query.append("AND PeriodID = ").append(periodID).append(" ");
        }
        // The always-true test lets every optional clause that follows begin with AND.
        query.append("WHERE 1 = 1 ");
        if (!includeSeparated) {
            query.append(" AND employee.Status = 'A' ");
        }
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Employee.class;
    }
    
    @Override
    protected void format() {
        table.getColumnModel().getColumn(4).setCellRenderer(new ActiveSeparatedRenderer());
    }
}
