/*
 * Lists active receiving summaries newest first, with supplier name, received date, a computed
 * amount and status. format() attaches date, amount and status renderers to columns 2 to 4 by
 * position.
 */
package lookup;

import entity.Receivingsummary;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.TransactionStatusRenderer;

public class ReceivingSummaryDialog extends LookupDialog {
    
    public ReceivingSummaryDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
                  
        this.setTitle("Receiving Summary List");
        
        query.append("SELECT ReceivingNo 'System #' ");
        query.append(",SupplierName 'Supplier' ");
        
        query.append(",ActualReceivedDate 'Date' ");        
        // For each summary, sums quantity times price over the receiving lines that join to a
        // purchasing line, then adds the purchasing summary VAT, counted as zero when null. Lines
        // of 5×10 and 2×25 with VAT 12 give 112. With no joined lines SUM yields NULL, so the
        // whole amount is NULL.
        query.append(",(SELECT SUM(receiving.ReceivedQuantity * receiving.Price) + IFNULL(purchasingsummary.vat, 0) "
                + "FROM receiving JOIN purchasing ON purchasing.purchasingID = receiving.purchasingID "
                + "JOIN purchasingsummary ON purchasingsummary.PurchasingNo = purchasing.purchasingNo "
                + "WHERE receiving.receivingNo = receivingsummary.receivingNo) as  Amount");
        query.append(",receivingsummary.Status 'Status' ");
        
        query.append("FROM receivingsummary ");
        // The left join keeps summaries that have no supplier; their supplier name shows as null.
        query.append("LEFT JOIN supplier ");
        query.append("ON receivingsummary.SupplierCode = supplier.SupplierCode ");
        
        query.append("WHERE receivingsummary.Status = 'A' ");
         
        if (filter != null) {
            query.append(filter);
        }
        query.append(" ORDER BY receivingsummary.ActualReceivedDate DESC ");
        entityClass = Receivingsummary.class;
        
         
                    
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new TransactionStatusRenderer());
        
    }
    
    
}
