/*
 * Lists active items with their unit of measure for picking, and each constructor applies a
 * different filter over the same six columns. Column 0 is the item code, which format hides, and
 * column 5 is a price drawn as an amount. The price is SellingPrice in the two isProduct
 * constructors and Cost in the others. Every constructor drops inactive items and sorts by
 * description, then specs.
 */
package lookup;

import entity.Item;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class ItemDialog extends LookupDialog {
    
    /**
     * isProduct picks either only the PRODUCTS group or every other group, and BRANCHMEAT is
     * excluded in both cases.
     */
    public ItemDialog(Frame parent, boolean isProduct, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Item List");
        query.append("SELECT ItemCode 'Code' ");
        // ItemCode is selected twice: the first copy sits in the zero-width column 0, and the
        // second is the visible code.
        query.append(",ItemCode 'Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",ItemGroupCode 'Group' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",SellingPrice 'Price' ");
        query.append("FROM item ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("WHERE item.Status = 'A' ");
        if (isProduct) {
            query.append(" AND ItemGroupCode = 'PRODUCTS' ");
        } else {
            query.append(" AND ItemGroupCode <> 'PRODUCTS' ");
        }
        
        query.append("AND ItemGroupCode <> 'BRANCHMEAT' ");
        query.append("ORDER BY ItemDesc, ItemSpecs ");
        entityClass = Item.class;
    }
    
    /**
     * Each flag removes item groups: removeCharges drops CHARGES and PRODUCTS, removeRaw drops Raw
     * Materials, and removeZinc drops ZINC. With all flags false, only the status test applies.
     */
    public ItemDialog(Frame parent, EntityManager entityManager, boolean removeCharges, boolean removeRaw, boolean removeZinc) {
        super(parent, entityManager);
        setTitle("Item List");
        query.append("SELECT ItemCode 'Code' ");
        query.append(",ItemCode 'Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",ItemGroupCode 'Group' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",Cost 'Price' ");
        query.append("FROM item ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("WHERE item.Status = 'A' ");
        
        if (removeCharges) {
            query.append(" AND ItemGroupCode <> 'CHARGES'");            
            query.append("AND ItemGroupCode <> 'PRODUCTS'");            
        }
        
        if (removeRaw) {
            query.append(" AND ItemGroupCode <> 'Raw Materials' ");
        }
        
        if (removeZinc) {
            query.append(" AND ItemGroupCode <> 'ZINC' ");
        }
        query.append("ORDER BY ItemDesc, ItemSpecs ");
        entityClass = Item.class;
    }
    
    /**
     * The filter is spliced in between the WHERE clause and ORDER BY, so it has to start with AND
     * and end with a space.
     */
    public ItemDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Item List");
        query.append("SELECT ItemCode 'Code' ");
        query.append(",ItemCode 'Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",ItemGroupCode 'Group' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",Cost 'Price' ");
        query.append("FROM item ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("WHERE item.Status = 'A' ");
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY ItemDesc, ItemSpecs ");
        // Prints the finished SQL text to standard output.
        System.out.println(query);
        entityClass = Item.class;
    }

    /**
     * removeCharges drops the CHARGES and PRODUCTS groups, and isImported keeps only items whose
     * imported flag is true.
     */
    public ItemDialog(Frame parent, EntityManager entityManager, boolean removeCharges, boolean isImported) {
        super(parent, entityManager);
        setTitle("Item List");
        query.append("SELECT ItemCode 'Code' ");
        query.append(",ItemCode 'Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",ItemGroupCode 'Group' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",Cost 'Price' ");
        query.append("FROM item ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("WHERE item.Status = 'A' ");
        if (removeCharges) {
            query.append(" AND ItemGroupCode <> 'CHARGES'");            
            query.append("AND ItemGroupCode <> 'PRODUCTS'");            
        }
        if (isImported) {
            query.append("AND item.imported = TRUE ");
        }
        query.append("ORDER BY ItemDesc, ItemSpecs ");
        entityClass = Item.class;
        
    }
    
    /**
     * Follows the same group rules as the isProduct constructor and adds an optional filter. Here
     * the visible second column shows ItemSpecs instead of a repeated ItemCode.
     */
    public ItemDialog(Frame parent, String filter, boolean isProduct, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Item List");
        query.append("SELECT ItemCode 'Code' ");
        query.append(",ItemSpecs 'Code' ");
        query.append(",ItemDesc 'Description' ");
        query.append(",ItemGroupCode 'Group' ");
        query.append(",UnitOfMeasureDesc 'Unit' ");
        query.append(",SellingPrice 'Price' ");
        query.append("FROM item ");
        query.append("JOIN unitofmeasure ");
        query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
        query.append("WHERE item.Status = 'A' ");
        if (isProduct) {
            query.append(" AND ItemGroupCode = 'PRODUCTS' ");
        } else {
            query.append(" AND ItemGroupCode <> 'PRODUCTS' ");
        }
        
        query.append("AND ItemGroupCode <> 'BRANCHMEAT' ");
        if (filter != null) {
            query.append(filter);
        }
        query.append("ORDER BY ItemDesc, ItemSpecs ");
        entityClass = Item.class;
    }
    
    @Override
    protected void format() {
        
        // Setting the minimum and maximum width to zero hides column 0 while its value stays in
        // the table.
        table.getColumnModel().getColumn(0).setMinWidth(0);
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        
        table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
        
    }
}
