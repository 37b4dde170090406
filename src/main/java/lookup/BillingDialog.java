/*
 * Lists one customer's unpaid billing rows drawn from withdrawals, showing the balance still due
 * with the ID column hidden. A picked row resolves to a Withdrawal entity.
 */
package lookup;

import entity.Withdrawal;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class BillingDialog extends LookupDialog
{
	public BillingDialog(Frame parent, String customerCode, String filter, EntityManager entityManager)
	{
		super(parent, entityManager);
		
		setTitle("Billing List");
		
		query.append("  SELECT withdrawal.withdrawalID");
                // Only the displayed number changes here: the TR in the withdrawal number is shown
                // as BS in the Billing # column.
                query.append("        ,REPLACE(withdrawal.WithdrawalNo,'TR','BS') 'Billing #' ");
                query.append("        ,SalesInvoiceDate 'BS Date' ");
                query.append("        ,(Amount - PaidAmount - writeOffAmount) 'Amount' ");
                query.append("    FROM withdrawalsummary ");
                query.append("    JOIN customer ");
                query.append("      ON withdrawalsummary.CustomerCode = customer.CustomerCode ");
                query.append("    JOIN withdrawal ");
                query.append("      ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
                query.append("   WHERE withdrawalsummary.Status = 'A' ");
                query.append("   AND withdrawalsummary.pullout = 0 ");
                query.append("   AND withdrawalsummary.type = 'D' ");
                
                // The customer condition is always added, with the code passed through
                // escapeLiteral before it goes between the quotes.
                query.append("     AND withdrawalsummary.CustomerCode = '").append(escapeLiteral(customerCode)).append("' ");
                
		// filter is inserted after the customer condition and before the balance check, so it must
		// begin with a conjunction such as AND.
		if(filter!=null)
			query.append(filter);
		// The balance Amount - PaidAmount - writeOffAmount must exceed 0.1. For example, 500 - 450
		// - 49.95 = 0.05 drops the row, while 500 - 400 - 0 = 100 keeps it.
		query.append(" AND (withdrawal.amount - withdrawal.paidAmount - writeOffAmount) > 0.1 ");
                query.append("ORDER BY salesinvoicedate ");
		
		entityClass = Withdrawal.class;	
	}

    @Override
    protected void format() 
    {
        // Zero minimum and maximum width hides the ID column while keeping it in the model.
        // Indexes 2 and 3 are the BS Date and Amount columns.
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
    }
}
