/*
 * Lists withdrawal lines whose item belongs to a group whose description starts with ZINC, with
 * item, packaging, quantity, bundle and weight details, bound to the Withdrawal entity; format
 * renders the transaction date column.
 */
package lookup;

import entity.Withdrawal;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class ZincdroppedDialog extends LookupDialog {

  public ZincdroppedDialog(Frame parent, String filter, EntityManager entityManager){

    super(parent, entityManager);
    setTitle("Zinc Dropped List");

    query.append("SELECT withdrawal.withdrawalNo 'Transaction #' ");
    query.append(",withdrawalsummary.DocumentDate 'Transaction Date' ");
    query.append(",item.ItemDesc 'Item' ");
    query.append(",item.Sku 'Packaging' ");
    query.append(",withdrawal.ReleasedQuantity 'Released Qty' ");
    query.append(",withdrawal.Remarks 'Remarks' ");
    query.append(",receiving.lotNumber 'Bundle #' ");
    query.append(",withdrawal.Weight 'Weight(KGS)' ");
    query.append(" FROM withdrawal ");
    query.append(" JOIN receiving ");
    query.append(" ON receiving.ReceivingID = withdrawal.ReceivingID ");
    query.append(" JOIN item ");
    query.append(" ON item.ItemCode = receiving.ItemCode ");
    // itemgroup is joined only to test its description; LIKE 'ZINC%' matches ZINC itself and any
    // longer description with that prefix.
    query.append(" JOIN itemgroup ");
    query.append(" ON item.ItemGroupCode = itemgroup.ItemGroupCode ");
    query.append(" JOIN withdrawalsummary ");
    query.append(" ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
    query.append(" WHERE 1=1 ");
    query.append(" AND itemgroup.ItemGroupDesc like 'ZINC%' ");
   
    // No ORDER BY follows, so row order is left to the database, and a filter must begin with AND.
    if( filter != null ) 
      query.append( filter );

    entityClass  = Withdrawal.class;
  }
  @Override 
  protected void format(){
    table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
  }
}
