/*
 * Lists each active withdrawal number with its outstanding total, optionally for one customer,
 * bound to the Withdrawalsummary entity; format renders the date and amount columns.
 */
package lookup;

import entity.Withdrawalsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class WithdrawalsummaryDialog extends LookupDialog {

  public WithdrawalsummaryDialog(
      Frame parent, 
      String customerCode, 
      String filter, 
      EntityManager entityManager){
    
    super(parent, entityManager);
    setTitle("Transaction List");

    query.append("  SELECT withdrawal.WithdrawalNo 'System #' ");  
    query.append("        ,withdrawalsummary.DocumentNo 'Billing #' "); 
    query.append("        ,SalesInvoiceDate 'BS Date' ");
    // Outstanding is Amount minus PaidAmount minus writeoffamount, summed over every line of the
    // number: lines of 500/200/0 and 300/300/0 give 300.
    query.append("        ,SUM(Amount - PaidAmount - writeoffamount) 'Amount' ");
    query.append("    FROM withdrawalsummary ");
    query.append("    JOIN customer ");
    query.append("      ON withdrawalsummary.CustomerCode = customer.CustomerCode ");
    query.append("    JOIN withdrawal ");
    query.append("      ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
    query.append("   WHERE withdrawalsummary.Status = 'A' ");
    if( customerCode != null )
      query.append("     AND withdrawalsummary.CustomerCode = '").append(escapeLiteral(customerCode)).append("' ");
    
    // The filter lands before GROUP BY, so it can only add row conditions, and it must start with
    // AND and end with whitespace.
    if( filter != null ) 
      query.append( filter );
    
    query.append("GROUP BY withdrawal.WithdrawalNo ");
    // HAVING drops numbers whose outstanding sum is zero or below, so fully paid or written-off
    // numbers never appear.
    query.append("HAVING SUM(Amount - PaidAmount - writeoffamount) > 0.00 ");

    query.append("ORDER BY withdrawal.WithdrawalNo asc ");

    entityClass    = Withdrawalsummary.class;
  }
  
  @Override 
  protected void format(){
    table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
    table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
  }
}
