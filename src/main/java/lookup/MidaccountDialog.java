/*
 * Lists midaccount IDs and descriptions; WHERE 1=1 lets the optional filter be appended as AND
 * conditions, with no special case for the first one.
 */
package lookup;

import entity.Midaccount;

import javax.persistence.EntityManager;

public class MidaccountDialog extends LookupDialog {

	public MidaccountDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {		
		super(parent, entityManager);
		setTitle("Midaccount List");
		
		query.append("SELECT MidaccountID 'ID' ");
		query.append(",MidaccountDesc 'Description' ");
		query.append("FROM midaccount ");
		query.append("WHERE 1=1 ");
		if (filter != null) {
			query.append(filter);
		}
			
		entityClass = Midaccount.class;			
	}
}
