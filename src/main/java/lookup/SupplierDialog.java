/*
 * Fills the inherited query buffer with the code, name and address of every supplier whose Status
 * is A, appends an optional filter that must begin with AND, and binds the results to the Supplier
 * entity.
 */
package lookup;

import entity.Supplier;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class SupplierDialog extends LookupDialog {

  public SupplierDialog(Frame parent, String filter, EntityManager entityManager){
    super(parent, entityManager);
    setTitle("Supplier List");

    query.append("SELECT SupplierCode 'Code' ");   
    query.append(",SupplierName 'Name' "); 
    query.append(",Address 'Address' "); 
    query.append("FROM supplier ");
    query.append("WHERE supplier.Status = 'A' ");
    
    if( filter != null ) 
      query.append( filter );
    
    entityClass    = Supplier.class;

    System.out.println(query.toString());
  }
  
}
