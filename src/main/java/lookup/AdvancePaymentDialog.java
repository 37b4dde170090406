package lookup;

import entity.Paymentsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class AdvancePaymentDialog extends LookupDialog
{
	public AdvancePaymentDialog(Frame parent, String filter, EntityManager entityManager)
	{
		super(parent, entityManager);
		
		setTitle("Advance Payment List");
		
		query.append("SELECT ");
		query.append("      ps.paymentNo `System #` ");
		query.append("      ,ps.paymentDate `Payment Date`");
		// The first sum falls back to zero, so a payment with no detail rows shows a numeric Advance. The
		// last term subtracts what later payments drew on this advance: 1000 - 600 - 150 gives
		// 250.
		query.append("      ,IFNULL((SELECT SUM(paymentdetails.Amount) FROM paymentdetails  WHERE paymentdetails.PaymentNo = ps.PaymentNo),0) ");
		query.append("      - IFNULL((SELECT SUM(payment.PaidAmount) FROM payment  WHERE payment.PaymentNo = ps.PaymentNo),0)  ");
		query.append("      - (IFNULL((SELECT SUM(payment.PaidAmount) FROM payment WHERE payment.AdvancePaymentReference = ps.PaymentNo), 0)) as `Advance`  ");
		query.append(" FROM paymentsummary ps ");
		// The constant true condition lets a caller's filter start with " AND" without checking
		// whether any condition comes before it.
		query.append(" WHERE 1 = 1 ");
		
		if(filter!=null)
			query.append(filter);
			
		query.append(" ORDER BY ps.PaymentDate DESC ");
		
		entityClass = Paymentsummary.class;	
	}
	
	protected void format() 
	{
		// These indexes follow the SELECT order: 1 is Payment Date and 2 is Advance.
		table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
		table.getColumnModel().getColumn(2).setCellRenderer(new AmountRenderer());
	}
	
}
