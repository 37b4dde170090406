/*
 * Lists purchase order lines from active summaries that still have quantity left to receive,
 * optionally limited to one supplier, and orders them by item description and specs. The ID column
 * at index 0 supplies the picked key and is shrunk to zero width by format, and the Date column
 * uses the date renderer.
 */
package lookup;

import entity.Purchasing;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class PurchasingDialog extends LookupDialog {

	public PurchasingDialog(java.awt.Frame parent, String supplierCode, String filter, EntityManager entityManager) {
		super(parent, entityManager);
		setTitle("Purchasing List");
		
		query.append("SELECT PurchasingID 'ID'");
		query.append("  ,purchasing.PurchasingNo 'PO #' ");
		query.append("  ,purchasingsummary.purchasingDate 'Date' ");
		query.append("  ,ItemDesc 'Description' ");
		query.append("  ,UnitOfMeasureDesc 'Unit' ");
		query.append(",OrderQuantity - ReceivedQuantity 'Balance' ");

		query.append("FROM purchasing ");
		query.append("JOIN item ");
		query.append("ON item.ItemCode = purchasing.ItemCode ");
		query.append("JOIN unitofmeasure ");
		query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
		query.append("JOIN purchasingsummary ");
		query.append("ON purchasingsummary.PurchasingNo = purchasing.PurchasingNo ");
		query.append("WHERE purchasingsummary.Status = 'A' ");
		// The condition and its bound value are added together, so the placeholders and
		// queryParameters stay in step.
		if(supplierCode != null ) {
			query.append("AND SupplierCode = ? ");
			queryParameters.add(supplierCode);
		}
		query.append("  AND OrderQuantity > ReceivedQuantity ");
		// Besides the line's own ReceivedQuantity, the order quantity must also exceed the sum of
		// its receiving rows, with IFNULL giving 0 when there are none.
		query.append("  AND OrderQuantity > (SELECT IFNULL(SUM(receiving.receivedQuantity), 0) FROM receiving WHERE receiving.PurchasingID = purchasing.PurchasingID ) ");
		if(filter != null)
			query.append(filter);
		query.append("ORDER BY ItemDesc, ItemSpecs ");
		
		entityClass = Purchasing.class;			
	}

	@Override
	protected void format() {
		// Preferred and maximum width 0 hide the ID column while it stays readable as the key.
		table.getColumnModel().getColumn(0).setPreferredWidth(0);
		table.getColumnModel().getColumn(0).setMaxWidth(0);
		table.getColumnModel().getColumn(2).setCellRenderer(new DateRenderer());
	}
}
