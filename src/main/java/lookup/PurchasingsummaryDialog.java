/*
 * Lists active purchase orders whose total amount minus requestAmount is still above zero,
 * optionally for one supplier, ordered by PO number. The PO number is column 0 and so becomes the
 * picked key, while Balance, the last column, becomes the picked value.
 */
package lookup;

import entity.Purchasingsummary;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class PurchasingsummaryDialog extends LookupDialog {

	public PurchasingsummaryDialog(java.awt.Frame parent, String supplierCode, String filter, EntityManager entityManager) {
		
		super(parent, entityManager);
		setTitle("PO List");
		
		query.append("SELECT purchasingsummary.PurchasingNo 'PO #'");
		query.append("  ,purchasingsummary.purchasingDate 'Date' ");
		query.append("  ,purchasingsummary.remarks 'Remarks' ");
		query.append(",purchasingsummary.totalAmount - requestAmount 'Balance' ");

		query.append("FROM purchasingsummary ");
		query.append("WHERE purchasingsummary.Status = 'A' ");		
		// Balance in the SELECT list repeats this expression, so every listed row shows a positive
		// balance.
		query.append("  AND (purchasingsummary.totalAmount - requestAmount) > 0 ");
		if(supplierCode != null ) {
			query.append("AND SupplierCode = ? ");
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
		// Column 1 is Date and column 3 is Balance.
		table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
	}
}
