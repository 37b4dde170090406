/*
 * Builds the lookup query for active supplier rows whose code starts with C-. The rows are shown
 * under a customer title and bound to the Supplier entity.
 */
package lookup;

import entity.Supplier;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SupplierCustomerDialog extends LookupDialog {

  public SupplierCustomerDialog(Frame parent, String filter, EntityManager entityManager){
    super(parent, entityManager);
    setTitle("Customer List");

    query.append("SELECT SupplierCode 'Code' ");   
    query.append(",SupplierName 'Name' "); 
    query.append(",Address 'Address' "); 
    query.append("FROM supplier ");
    query.append("WHERE supplier.Status = 'A' ");
    query.append("AND supplierCode LIKE 'C-%' ");
    
    // The filter is appended right after the code condition, so it must begin with AND.
    if( filter != null ) 
      query.append( filter );
    
    entityClass    = Supplier.class;

    System.out.println(query.toString());
  }
  
}
