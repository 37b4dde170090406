/*
 * Lists payment numbers with their customer names; the optional filter follows WHERE 1=1, and
 * format is overridden to do nothing.
 */
package lookup;

import entity.Paymentsummary;

import javax.persistence.EntityManager;

public class PaymentsummaryDialog extends LookupDialog {

	public PaymentsummaryDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
		super(parent, entityManager);
		setTitle("Transaction List");
		
		query.append("SELECT PaymentNo 'No' ");
		query.append(",CustomerName 'Customer' ");
		query.append("FROM paymentsummary ");
		query.append("JOIN customer ");
		query.append("ON customer.CustomerCode = paymentsummary.CustomerCode ");
		query.append(" WHERE 1=1 ");
		if(filter != null)
			query.append(filter);
			
		entityClass = Paymentsummary.class;			
	}

	@Override
	protected void format() {}
	
}
