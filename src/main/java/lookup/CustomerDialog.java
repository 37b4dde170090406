/*
 * Lists active customers by code, name and address, sorted by name. Picks resolve to Customer
 * entities.
 */
package lookup;

import entity.Customer;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class CustomerDialog extends LookupDialog
{
	public CustomerDialog(Frame parent, String filter, EntityManager entityManager)
	{
		super(parent, entityManager);
		
		setTitle("Customer List");
		
		query.append("SELECT CustomerCode 'Code' ");
		query.append(",CustomerName 'Name' ");
		query.append(",Address 'Address' ");
		query.append("FROM customer ");
		query.append("WHERE Status = 'A' ");
		// filter sits between the status condition and ORDER BY with no space added. It must
		// therefore begin with a conjunction such as AND and end with whitespace.
		if(filter!=null)
			query.append(filter);
		query.append("ORDER BY CustomerName ");
		
		entityClass = Customer.class;	
	}
}
