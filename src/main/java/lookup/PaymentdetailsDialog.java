/*
 * Lists payment detail lines joined to their payment summary and customer, showing type, bank,
 * check details, dates and amount. The optional filter follows WHERE 1=1 and is written as extra
 * AND conditions. With the default key index 0 the picked key is PaymentDetailsID, and the picked
 * value is Amount, the last column.
 */
package lookup;

import entity.Paymentdetails;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class PaymentdetailsDialog extends LookupDialog {

	public PaymentdetailsDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
		super(parent, entityManager);
		setTitle("Transaction List");
		
		query.append("SELECT PaymentDetailsID 'No' ");
		query.append(",paymentdetails.PaymentNo 'Reference' ");
		query.append(",CustomerName 'Customer' ");
		query.append(",paymentdetails.PaymentType 'Type' ");
		query.append(",paymentdetails.BankCode 'Bank' ");
		query.append(",paymentdetails.CheckNo 'Check No' ");
		query.append(",paymentdetails.DepositDate 'Deposit Date' ");
		query.append(",paymentdetails.CheckDate 'Check Date' ");
		query.append(",paymentdetails.Amount 'Amount' ");
		query.append("FROM paymentdetails ");
		query.append("JOIN paymentsummary ");
		query.append("ON paymentsummary.paymentNo = paymentdetails.paymentNo ");
		query.append("JOIN customer ");
		query.append("ON customer.CustomerCode = paymentsummary.CustomerCode ");
		query.append(" WHERE 1=1 ");
		if(filter != null)
			query.append(filter);
			
		entityClass = Paymentdetails.class;			
	}

	@Override
	protected void format() {
		// Columns 6 and 7 are Deposit Date and Check Date and column 8 is Amount, counting the
		// SELECT list from 0.
		table.getColumnModel().getColumn(6).setCellRenderer(new DateRenderer());
		table.getColumnModel().getColumn(7).setCellRenderer(new DateRenderer());
		table.getColumnModel().getColumn(8).setCellRenderer(new AmountRenderer());
	}
	
}
