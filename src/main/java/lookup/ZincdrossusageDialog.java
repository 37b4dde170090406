/*
 * Lists every zincdrossusage row with its level, dimension, factor and usage columns under display
 * headings, bound to the Zincdrossusage entity, optionally narrowed by a filter that begins with
 * AND.
 */
package lookup;

import entity.Zincdrossusage;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class ZincdrossusageDialog extends LookupDialog {

  public ZincdrossusageDialog(Frame parent, String filter, EntityManager entityManager){

    super(parent, entityManager);
    setTitle("Zinc Dross Usage");
    
    query.append("SELECT TransactionNo 'Transaction No' ");
    query.append(",TransactionDate 'Transaction Date' ");
    query.append(",LevelAfterDrossing 'Level After Drossing' ");
    query.append(",LevelBeforeDrossing 'Level Before Drossing' ");
    query.append(",Difference 'Height(cm)' ");
    // The headings are SQL aliases only; the values come straight from the table, with no unit
    // conversion in this query.
    query.append(",Total 'Height(m)' ");
    query.append(",Lenght 'Length(m)' ");
    query.append(",Width 'Width(m)' ");
    query.append(",FixFactor 'Fix Factor' ");
    query.append(",ZincDrossUsage 'ZincDrossUsage(m/t)' ");
    query.append(",ZincDrossUsageKGS 'ZincDrossUsage(kgs)' ");
    query.append("FROM zincdrossusage ");
    query.append("WHERE 1=1 ");
     
    if( filter != null ) 
      query.append( filter );

    entityClass  = Zincdrossusage.class;
  }
  @Override 
  protected void format(){
    // Column 1 holds TransactionDate, which gets the date renderer.
    table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
  }
}
