/*
 * Lists active deliveries from the past week with customer name, invoice number and date, newest
 * first, bound to the Withdrawalsummary entity. It takes no filter.
 */
package lookup;

import entity.Withdrawalsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class WithdrawalsummaryDialogPOS extends LookupDialog {

  public WithdrawalsummaryDialogPOS(
      Frame parent, 
      EntityManager entityManager){
    
    super(parent, entityManager);
    setTitle("Delivery List");

    query.append("  SELECT WithdrawalNo 'System #' ");  
    query.append("        ,CustomerName 'Customer' "); 
    query.append("        ,DocumentNo 'Invoice #' ");
    query.append("        ,DeliveryDate 'Date' ");
    query.append("    FROM withdrawalsummary ");
    query.append("    JOIN customer ");
    query.append("      ON withdrawalsummary.CustomerCode = customer.CustomerCode ");
    query.append("   WHERE withdrawalsummary.Status = 'A' ");
    // The window is computed by the database from its own current date: run on the 15th of a
    // month, it keeps deliveries dated the 8th or later.
    query.append("     AND DeliveryDate >= DATE_ADD(CURDATE(), INTERVAL -1 WEEK) ");
    query.append("ORDER BY DeliveryDate DESC ");

    entityClass    = Withdrawalsummary.class;
  }
  
  @Override 
  protected void format(){
    // Index 3 is DeliveryDate.
    table.getColumnModel().getColumn(3).setCellRenderer(new DateRenderer());
  }
}
