/*
 * Lists landed cost summaries with the supplier name, LC number, PO and cost per kilogram, newest
 * document date first.
 */
package lookup;

import entity.Landedcostsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class LandedcostDialog extends LookupDialog {
    
    public LandedcostDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Transaction List");
        query.append("SELECT LandedcostSummaryNo 'System #' ");
        query.append(",supplier.supplierName 'Supplier' ");
        query.append(",landedcostsummary.LCNo 'LC #' ");
        query.append(",purchasingNo 'PO' ");
        // IFNULL shows a missing cost per kilogram as 0.
        query.append(",(IFNULL(costPerKgIn,0))'Cost per KG' ");
        query.append(",DocumentDate 'Document Date' ");
        query.append("FROM landedcostsummary ");
        query.append("JOIN supplier ");
        query.append("ON supplier.supplierCode = landedcostsummary.supplierCode ");
        // The always-true test lets an optional filter sit before ORDER BY; the filter has to
        // start with AND and end with a space.
        query.append("WHERE 1 = 1 ");
        
        if (filter != null) {
            query.append(filter);
        }
        
        query.append("ORDER BY DocumentDate DESC ");
        
        entityClass = Landedcostsummary.class;        
        
    }
    
    
    
    @Override
    protected void format() {
        // Column 5 is the document date and column 4 is the cost per kilogram.
        table.getColumnModel().getColumn(5).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
    }
}
