/*
 * Builds a lookup of receiving lines from active summaries of type 'A' whose supplier has type
 * 'I', showing item description and lot number per line. format() hides column 0 and narrows
 * column 2.
 */
package lookup;

import entity.Receiving;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class ReceivingDialogForMoltenZinc extends LookupDialog {
    
    public ReceivingDialogForMoltenZinc(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
                  
        this.setTitle("Receiving List");
        
        query.append("SELECT ReceivingID 'ID'");
        query.append(",receiving.ReceivingNo 'Receiving #' ");
        query.append(",receiving.Seq as 'Item #'");
        query.append(",item.ItemDesc 'Description' ");
        query.append(",receiving.lotNumber 'Bundle' ");
        query.append("FROM receiving ");
        query.append("JOIN item ");
        query.append("ON item.ItemCode = receiving.ItemCode ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("JOIN supplier ");
        query.append("ON supplier.supplierCode = receivingsummary.supplierCode ");
        query.append("WHERE receivingsummary.Status = 'A' ");
        query.append("AND receivingsummary.type = 'A' ");
        // The inner join to supplier drops receivings without a matching supplier. No
        // remaining-quantity floor is applied here. The filter goes in raw between these
        // conditions and ORDER BY, so it must begin with AND and end with a space.
        query.append("AND supplier.type = 'I' ");
        
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY receiving.ReceivingNo, Seq ");
        
        entityClass = Receiving.class;
                    
    }

    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(2).setPreferredWidth(15);     
    }
}
