/*
 * Lists active items in one fixed item group with their buying unit, sorted by description and
 * specs. It takes no filter, so callers cannot narrow the list further. Picks resolve to Item
 * entities.
 */
package lookup;

import entity.Item;

import java.awt.Frame;

import javax.persistence.EntityManager;

public class BranchitemDialog extends LookupDialog
{
	public BranchitemDialog(Frame parent, EntityManager entityManager)
	{
		super(parent, entityManager);
		
		setTitle("Item List");
		
		query.append("SELECT ItemCode 'Code' ");
		query.append(",ItemDesc 'Description' ");
		query.append(",ItemSpecs 'Specs' ");
		query.append(",UnitOfMeasureDesc 'Unit' ");
		query.append("FROM item ");
		query.append("JOIN unitofmeasure ");
		// Only items whose BuyUnit matches a unitofmeasure row appear, because of the inner join.
		query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
		query.append("WHERE item.Status = 'A' ");
                query.append("AND ItemGroupCode = 'BRANCHMEAT' ");
		query.append("ORDER BY ItemDesc, ItemSpecs ");
		
		entityClass = Item.class;	
	}
}
