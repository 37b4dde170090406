/*
 * Lists active purchase orders from suppliers of type I, with supplier name, remarks and balance,
 * optionally for one supplier, ordered by PO number. Unlike the plain PO list it keeps orders
 * whatever their balance, and format sets only the date renderer on column 1.
 */
package lookup;

import entity.Purchasingsummary;

import javax.persistence.EntityManager;

import renderer.DateRenderer;

public class PurchasingsummaryForLandedCostDialog extends LookupDialog {

	public PurchasingsummaryForLandedCostDialog(java.awt.Frame parent, String supplierCode, String filter, EntityManager entityManager) {
		super(parent, entityManager);
		setTitle("PO List");
		
		query.append("SELECT purchasingsummary.PurchasingNo 'PO #'");
		query.append("  ,purchasingsummary.purchasingDate 'Date' ");
		query.append("  ,supplierName 'Supplier' ");
		query.append("  ,purchasingsummary.remarks 'Remarks' ");
		query.append(",purchasingsummary.totalAmount - requestAmount 'Balance' ");

		query.append("FROM purchasingsummary ");
		query.append(" JOIN supplier ON supplier.supplierCode = purchasingsummary.supplierCode ");
		query.append("WHERE purchasingsummary.Status = 'A' ");		
		query.append("  AND supplier.type = 'I' ");
		if(supplierCode != null ) {
			// Qualified with the table name because both joined tables have a SupplierCode column.
			query.append("AND purchasingsummary.SupplierCode = ? ");
			queryParameters.add(supplierCode);
		}
		if(filter != null)
			query.append(filter);
		query.append("ORDER BY purchasingNo ");
		
		entityClass = Purchasingsummary.class;			
	}

	@Override
	protected void format() {
		table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
	}
}
