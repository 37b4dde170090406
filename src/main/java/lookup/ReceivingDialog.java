/*
 * Builds the SQL for a lookup of receiving lines that still hold stock. Four constructor variants
 * differ in the columns shown, the status rule and the title. Each constructor fills the inherited
 * query buffer clause by clause, adds an optional caller filter just before ORDER BY, and sets
 * entityClass to Receiving. format() then hides the ID column and narrows the third column.
 */
package lookup;

import entity.Receiving;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class ReceivingDialog extends LookupDialog {
    
    /**
     * Lists lines from active receiving summaries (status 'A') with black and galva weights and
     * the remaining quantity. Receiving numbers that start with Q- are skipped.
     */
    public ReceivingDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
                  
        this.setTitle("Receiving List");
        
        query.append("SELECT ReceivingID 'ID'");
        query.append(",receiving.ReceivingNo 'Receiving #' ");
        query.append(",receiving.Seq as 'Item #'");
        query.append(",item.ItemDesc 'Description' ");
        query.append(",receiving.Blackweight 'Black Weight' ");
        query.append(",receiving.Galvaweight 'Galva Weight' ");
        // Remaining quantity is received minus issued, so 10 received and 7.5 issued shows 2.5.
        query.append(",ReceivedQuantity - IssuedQuantity 'Quantity' ");
        query.append("FROM receiving ");
        query.append("JOIN item ");
        query.append("ON item.ItemCode = receiving.ItemCode ");
        // The inner joins to unitofmeasure and itemgroup drop any receiving line whose item has no
        // matching unit or group, even though neither table supplies a selected column.
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("JOIN itemgroup ");
        query.append("ON item.ItemGroupCode = itemgroup.ItemGroupCode ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        // These left joins keep lines that have no match and add no selected column. A filter may
        // still refer to their columns.
        query.append("LEFT JOIN withdrawalreturn ");
        query.append("ON ReturnNo = receivingsummary.ReceivingNo ");
        query.append("LEFT JOIN customer ");
        query.append("ON withdrawalreturn.CustomerCode = customer.CustomerCode ");
        query.append("WHERE receivingsummary.Status = 'A' ");
        query.append("AND receiving.ReceivingNo NOT LIKE 'Q-%' ");
        
        // The 0.01 floor on remaining quantity applies only when a filter is given, so a null
        // filter also lists fully issued lines. With a filter, 10 received and 9.995 issued leaves
        // 0.005, and the line is dropped. The filter goes in raw after a clause ending in a space
        // and right before ORDER BY, so it must start with a connector such as AND and end with a
        // space.
        if (filter != null) {
            query.append("AND ReceivedQuantity - IssuedQuantity >= 0.01 ");
            query.append(filter);
        }
        query.append("ORDER BY receiving.ReceivingNo, Seq ");
        
        entityClass = Receiving.class;
                    
    }

    /**
     * Java picks this overload when the fourth argument is a Boolean object, since a literal true
     * or false matches the primitive boolean overload without boxing. This variant shows sack
     * number, item code and unit, and also requires the item group's Inventory flag to be '1'.
     */
    public ReceivingDialog(Frame parent, String filter, EntityManager entityManager, Boolean isZincDropUse) {
        super(parent, entityManager);

        this.setTitle("Receiving List");

        query.append("SELECT ReceivingID 'ID'");
        query.append(",receiving.ReceivingNo 'Receiving #' ");
        query.append(",SackNo 'Description' ");
        query.append(",item.ItemCode 'Item Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",ReceivedQuantity - IssuedQuantity 'Quantity' ");
        query.append("FROM receiving ");
        query.append("JOIN item ");
        query.append("ON item.ItemCode = receiving.ItemCode ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("JOIN itemgroup ");
        query.append("ON item.ItemGroupCode = itemgroup.ItemGroupCode ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("LEFT JOIN withdrawalreturn ");
        query.append("ON ReturnNo = receivingsummary.ReceivingNo ");
        query.append("LEFT JOIN customer ");
        query.append("ON withdrawalreturn.CustomerCode = customer.CustomerCode ");
        query.append("WHERE receivingsummary.Status = 'A' ");
        query.append("AND itemgroup.Inventory = '1' ");
        query.append("AND receiving.ReceivingNo NOT LIKE 'Q-%' ");

        if (filter != null) {
            query.append("AND ReceivedQuantity - IssuedQuantity >= 0.01 ");
            query.append(filter);
        }
        query.append("ORDER BY receiving.ReceivingNo, Seq ");

        entityClass = Receiving.class;

    }

    /**
     * Collapses column 0 to zero width so the ID stays in the model but is hidden. It also narrows
     * column 2, which holds the item sequence in most variants and the sack number in the Boolean
     * one.
     */
    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(2).setPreferredWidth(15);     
    }
    
    
 /**
  * Java picks this overload for a primitive boolean fourth argument. It shows the lot number as
  * the bundle, accepts any summary status except 'C' rather than only 'A', and excludes lines with
  * a null receiving number.
  */
 public ReceivingDialog(Frame parent, String filter, EntityManager entityManager,boolean value) {
        super(parent, entityManager);
                  
        this.setTitle("Receiving List");
        
        query.append("SELECT ReceivingID 'ID'");
        query.append(",receiving.ReceivingNo 'Receiving #' ");
        query.append(",receiving.Seq as 'Item #'");
        query.append(",item.ItemDesc 'Description' ");
        query.append(",receiving.LotNumber 'Bundle #' ");
        query.append(",receiving.ReceivedQuantity - receiving.IssuedQuantity 'Quantity' ");
        query.append("FROM receiving ");
        query.append("JOIN item ");
        query.append("ON item.ItemCode = receiving.ItemCode ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("JOIN itemgroup ");
        query.append("ON item.ItemGroupCode = itemgroup.ItemGroupCode ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("LEFT JOIN withdrawalreturn ");
        query.append("ON ReturnNo = receivingsummary.ReceivingNo ");
        query.append("LEFT JOIN customer ");
        query.append("ON withdrawalreturn.CustomerCode = customer.CustomerCode ");
        query.append("WHERE receivingsummary.Status <> 'C' ");
        query.append("AND receiving.ReceivingNo NOT LIKE 'Q-%' ");
        query.append("AND receiving.ReceivingNo IS NOT NULL  ");
                
        if (filter != null) {
            query.append("AND ReceivedQuantity - IssuedQuantity >= 0.01 ");
            query.append(filter);
        }
        query.append("ORDER BY receiving.ReceivingNo, Seq ");
        
        entityClass = Receiving.class;
                    
    }
    /**
     * Uses the same filtering as the three-argument constructor but is titled as a job order list.
     * It shows item specs and sack number, followed by the quantity and weights.
     */
    public ReceivingDialog(Frame parent, String filter,String filter2, EntityManager entityManager) {
        super(parent, entityManager);
                  
        this.setTitle("Job Order List");
        
        query.append("SELECT ReceivingID 'ID'");
        query.append(",receiving.ReceivingNo 'JO #' ");
        query.append(",receiving.Seq as 'Item #'");
        query.append(",item.ItemSpecs 'Item Price Code' ");
        query.append(",receiving.SackNo 'Description' ");
        query.append(",ReceivedQuantity - IssuedQuantity 'Quantity' ");
        query.append(",receiving.Blackweight 'Black Weight' ");
        query.append(",receiving.Galvaweight 'Galva Weight' ");
        query.append("FROM receiving ");
        query.append("JOIN item ");
        query.append("ON item.ItemCode = receiving.ItemCode ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("JOIN itemgroup ");
        query.append("ON item.ItemGroupCode = itemgroup.ItemGroupCode ");
        query.append("JOIN receivingsummary ");
        query.append("ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("LEFT JOIN withdrawalreturn ");
        query.append("ON ReturnNo = receivingsummary.ReceivingNo ");
        query.append("LEFT JOIN customer ");
        query.append("ON withdrawalreturn.CustomerCode = customer.CustomerCode ");
        query.append("WHERE receivingsummary.Status = 'A' ");
        query.append("AND receiving.ReceivingNo NOT LIKE 'Q-%' ");
        
        if (filter != null) {
            query.append("AND ReceivedQuantity - IssuedQuantity >= 0.01 ");
            query.append(filter);
        }
        query.append("ORDER BY receiving.ReceivingNo, Seq ");
        
        entityClass = Receiving.class;
                    
    }
}
