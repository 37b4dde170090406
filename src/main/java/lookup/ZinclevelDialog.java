/*
 * Lists zinc level readings with date, Oras and kettle zinc volume, bound to the Zinclevel entity.
 * A filter beginning with AND may narrow the rows, which come in database order.
 */
package lookup;

import entity.Zinclevel;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class ZinclevelDialog extends LookupDialog {

  public ZinclevelDialog(Frame parent, String filter, EntityManager entityManager){

    super(parent, entityManager);
    setTitle("Zinc Level List");
    
    query.append("SELECT TransactionNo 'Transaction No' ");
    query.append(",TransactionDate 'Transaction Date' ");
    query.append(",Oras 'Time' ");
    query.append(",ZincVolumeInKettleKgs 'Zinc Volume In Kettle(Kgs)' ");
    query.append("FROM zinclevel ");
    query.append("WHERE 1=1 ");
     
    if( filter != null ) 
      query.append( filter );

    entityClass  = Zinclevel.class;
  }
  @Override 
  protected void format(){
    // Index 1 is TransactionDate, rendered with DateRenderer.
    table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
  }
}
