/*
 * Builds a lookup of voucher summaries joined to their subsidiary name, newest transaction number
 * first, bound to the Vouchersummary entity; format sets a width range on the second column.
 */
package lookup;

import entity.Vouchersummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class VouchersummaryDialog extends LookupDialog {

  public VouchersummaryDialog(Frame parent, String filter, EntityManager entityManager){
    super(parent, entityManager);
    setTitle("Transaction List");

    query.append("SELECT vouchersummary.TransactionNo 'Trans #' ");     
    query.append(",subsidiary.SubsidiaryName 'Name' "); 
    query.append(",vouchersummary.TransactionReference 'Reference' "); 
    query.append(",vouchersummary.Explanation 'Particulars' ");
    query.append(",vouchersummary.Amount 'Amount' ");
    query.append("FROM vouchersummary ");
    query.append("  JOIN subsidiary ");
    query.append("  ON subsidiary.SubsidiaryID = vouchersummary.SubsidiaryID ");  
       query.append(" WHERE 1=1 ");    
    
    // ORDER BY is appended without a leading space, so a filter must begin with AND and end with
    // whitespace.
    if( filter != null ) 
      query.append( filter );
    
    query.append("ORDER BY vouchersummary.TransactionNo DESC ");
    
    entityClass    = Vouchersummary.class;
  }
  
   @Override 
  protected void format(){
    // With no ID column in this query, index 1 is the subsidiary Name, kept between 100 and 150
    // pixels.
    table.getColumnModel().getColumn(1).setMinWidth(100);
    table.getColumnModel().getColumn(1).setMaxWidth(150);
  }
  
}
