/*
 * Lists active receiving summaries received within the last week, newest first, so a recent
 * receipt can be picked; it takes no filter.
 */
package lookup;

import entity.Receivingsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class ReceivingsummaryDialogPOS extends LookupDialog {
    
    public ReceivingsummaryDialogPOS (Frame parent, EntityManager entityManager) {
        super(parent, entityManager);
        
        this.setTitle("Receiving List");
        
        query.append("  SELECT ReceivingNo 'System #' ");
        query.append("        ,SupplierName 'Customer' ");
        query.append("        ,ReceiptNo 'Invoice #' ");
        query.append("        ,ActualReceivedDate 'Date' ");
        query.append("    FROM receivingsummary ");
        query.append("    JOIN supplier ");
        query.append("      ON supplier.SupplierCode = receivingsummary.SupplierCode ");
        query.append("   WHERE receivingsummary.Status = 'A' ");
        // DATE_ADD with -1 WEEK gives today minus seven days, so receipts from that day onward are
        // kept. The inner supplier join drops summaries without a supplier.
        query.append("     AND ActualReceivedDate >= DATE_ADD(CURDATE(), INTERVAL -1 WEEK) ");
        query.append("ORDER BY ActualReceivedDate DESC ");
        entityClass = Receivingsummary.class;
        
        
        
    }

    @Override
    protected void format() {
        
        // In the select order above, column 3 is the date column.
        table.getColumnModel().getColumn(3).setCellRenderer(new DateRenderer());
        
    }
    
    
}
