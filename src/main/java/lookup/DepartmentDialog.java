/*
 * Lists active customer records of type D by code, name and address, ordered by name, for picking
 * a department.
 */
package lookup;

import entity.Customer;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class DepartmentDialog extends LookupDialog {

    public DepartmentDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Department List");
        query.append("SELECT CustomerCode 'Code' ");
        query.append(",CustomerName 'Name' ");
        query.append(",Address 'Address' ");
        query.append("FROM customer ");
        query.append("WHERE Status = 'A' ");
        query.append("  AND Type = 'D'  ");
        // The filter is spliced in verbatim between the WHERE tests and ORDER BY, so it has to
        // start with AND and end with a space.
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY CustomerName ");
        entityClass = Customer.class;
    }
    
}
