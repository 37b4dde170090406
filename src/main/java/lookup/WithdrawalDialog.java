/*
 * Builds the lookup over withdrawal lines joined to their receiving record, item, unit and
 * summary, in one of two modes chosen by isPayment. Payment mode lists open invoice or DR lines of
 * one summary type with received quantity and unit. The other mode lists withdrawals not yet
 * returned, with released quantity and sack number. format then sizes the columns and renders the
 * quantity and amount columns.
 */
package lookup;

import entity.Withdrawal;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class WithdrawalDialog extends LookupDialog {

  boolean isPayment;
  
  public WithdrawalDialog(Frame parent, 
      String customerCode, boolean isPayment, String invoiceType, String filter, 
      EntityManager entityManager){

    super(parent, entityManager);
    this.isPayment = isPayment;
        
    if( isPayment ){
      if( invoiceType != null ){
        String list = invoiceType.equals("I") 
            ? "Invoice" : "DR";
        setTitle(list + " List");
      }
    }
    else {
      setTitle("Withdrawal List");
    }
    
    query.append("SELECT withdrawal.WithdrawalID 'ID' ");
    
    if( isPayment  ){
      if( "I".equals(invoiceType) ) query.append(",withdrawal.WithdrawalNo 'Invoice #' "); 
      else                          query.append(",withdrawal.WithdrawalNo 'DR #' ");
    }
    else {
      query.append(",withdrawal.WithdrawalNo 'System #' ");
    }

    query.append(",withdrawalsummary.DeliveryDate 'Date' ");
    query.append(",withdrawalsummary.DocumentNo 'Doc #' ");
    query.append(",ItemSpecs 'Item' "); 
    
    if( isPayment  ){
      query.append(",withdrawal.ReceivedQuantity 'Quantity' "); 
      query.append(",UnitOfMeasureDesc 'Unit' ");
    }
    else {
      query.append(",withdrawal.ReleasedQuantity 'Quantity' "); 
      query.append(",receiving.SackNo 'Description' ");
    }

    query.append(",withdrawal.Amount 'Amount' ");
    
    query.append("FROM withdrawal ");
    query.append("JOIN receiving ");
    query.append("ON receiving.ReceivingID = withdrawal.ReceivingID ");
    query.append("JOIN item ");
    query.append("ON item.ItemCode = receiving.ItemCode ");
    query.append("JOIN unitofmeasure ");
    query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
    query.append("JOIN withdrawalsummary ");
    query.append("ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
    query.append("WHERE 1 = 1 ");
    
    // The customer code goes through escapeLiteral before it is placed between quotes; a null code
    // leaves every customer in the list.
    if ( customerCode != null )
      query.append("AND withdrawalsummary.CustomerCode = '").append(escapeLiteral(customerCode)).append("' ");
    
    if( isPayment ){
      query.append("AND withdrawalsummary.Status = 'A' ");
      // Lines whose unpaid part is 0.01 or less drop out, so Amount 100.00 with PaidAmount 99.995
      // counts as settled.
      query.append("AND withdrawal.Amount - withdrawal.PaidAmount > 0.01 ");
      query.append("AND withdrawalsummary.Type = '").append(invoiceType).append("' ");
    }
    else {
      query.append("AND ReturnNo IS NULL ");
    }
    
    // The filter must begin with AND and end with whitespace, since ORDER BY follows it directly.
    if( filter != null ) 
      query.append( filter );

    query.append("ORDER BY ItemDesc, ItemSpecs ");

    System.out.println(query.toString());
    
    entityClass  = Withdrawal.class;
  }
  
  @Override 
  protected void format(){
    table.getColumnModel().getColumn(1).setPreferredWidth(100);
    table.getColumnModel().getColumn(2).setPreferredWidth(100);
    table.getColumnModel().getColumn(4).setPreferredWidth(100);
    table.getColumnModel().getColumn(5).setPreferredWidth(100);
    table.getColumnModel().getColumn(7).setPreferredWidth(100);
    table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
    table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
  }
}
