/*
 * Lists withdrawal lines with item description, specs, quantity, price and amount, for one
 * customer or for all of them. A picked row resolves to a Withdrawal entity. The unit shown is the
 * item's buying unit, reached through the receiving row.
 */
package lookup;

import entity.Withdrawal;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class BranchWithdrawalDialog extends LookupDialog
{
	public BranchWithdrawalDialog(Frame parent, String customerCode, EntityManager entityManager)
	{
		super(parent, entityManager);
		
		setTitle("Withdrawal List");
		
		query.append("SELECT withdrawal.WithdrawalID 'ID' ");
		query.append(",withdrawal.WithdrawalNo 'DR #' ");
		query.append(",ItemDesc 'Description' ");
		query.append(",ItemSpecs 'Specs' ");
		query.append(",withdrawal.ReceivedQuantity 'Quantity' ");
		query.append(",UnitOfMeasureDesc 'Unit' ");
		query.append(",withdrawal.Price 'Price' ");
		query.append(",withdrawal.Amount 'Amount' ");
		query.append("FROM withdrawal ");
		query.append("JOIN receiving ");
		query.append("ON receiving.ReceivingID = withdrawal.ReceivingID ");
		query.append("JOIN item ");
		query.append("ON item.ItemCode = receiving.ItemCode ");
		query.append("JOIN unitofmeasure ");
		query.append("ON item.BuyUnit = unitofmeasure.UnitOfMeasureCode ");
		query.append("JOIN withdrawalsummary ");
		query.append("ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
		// WHERE 1=1 lets the optional customer condition start with AND either way. A null
		// customerCode lists withdrawals for every customer.
		query.append("WHERE 1=1 ");
		if(customerCode!=null)
                    query.append("AND CustomerCode = '").append(escapeLiteral(customerCode)).append("' ");
		query.append("ORDER BY ItemDesc, ItemSpecs ");
		
		entityClass = Withdrawal.class;	
	}

    @Override
    protected void format() 
    {
        // These indexes follow the SELECT order: 2 is Description, 3 Specs, 6 Price and 7 Amount.
        // Both money columns get AmountRenderer, and reordering the SELECT shifts all of these.
        table.getColumnModel().getColumn(2).setPreferredWidth(200);
        table.getColumnModel().getColumn(3).setPreferredWidth(100);
        table.getColumnModel().getColumn(6).setPreferredWidth(50);
        table.getColumnModel().getColumn(7).setPreferredWidth(50);
        table.getColumnModel().getColumn(6).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
    }
}
