/*
 * Lists active receivings whose number starts with ADJ, with the most recent received date first
 * and an amount computed per receiving. The optional filter is appended before ORDER BY so that
 * the ordering stays last, and format gives the Amount column the amount renderer.
 */
package lookup;

import entity.Receivingsummary;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class OtherSupplyDialog extends LookupDialog {

	public OtherSupplyDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {		
		super(parent, entityManager);
		setTitle("Other Supply & Parts List");
		
		query.append("SELECT ReceivingNo 'System #' ");
		query.append(",ActualReceivedDate 'Date' ");
		// Sums quantity times price over the receiving's lines and adds the purchase order
		// summary's VAT, with IFNULL using 0 when VAT is null.
		query.append(",(SELECT SUM(receiving.ReceivedQuantity * receiving.Price) + IFNULL(purchasingsummary.vat, 0) FROM receiving JOIN purchasing ON purchasing.purchasingID = receiving.purchasingID JOIN purchasingsummary ON purchasingsummary.PurchasingNo = purchasing.purchasingNo WHERE receiving.receivingNo = receivingsummary.receivingNo) as  Amount");
		query.append(",receivingsummary.Status 'Status' ");
		query.append("FROM receivingsummary ");
		query.append("LEFT JOIN supplier ");
		query.append("ON receivingsummary.SupplierCode = supplier.SupplierCode ");
		query.append("WHERE receivingsummary.Status = 'A' ");
		query.append(" AND receivingsummary.ReceivingNo LIKE 'ADJ%' ");

		if(filter != null)
			query.append(filter);
		query.append(" ORDER BY receivingsummary.ActualReceivedDate DESC ");
		entityClass = Receivingsummary.class;			
	}
	
	@Override
	protected void format() {
		// Column 2 is Amount, counting the SELECT list from 0.
		table.getColumnModel().getColumn(2).setCellRenderer(new AmountRenderer());
	}
}
