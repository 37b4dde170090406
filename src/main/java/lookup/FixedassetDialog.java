/*
 * Lists voucher lines that could still be registered as fixed assets, showing each amount with
 * AmountRenderer.
 */
package lookup;

import entity.Voucher;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class FixedassetDialog extends LookupDialog {
    
    public FixedassetDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Voucher List");
        query.append("SELECT voucher.TransactionID 'ID' ");
        query.append(",voucher.TransactionNo 'Trans #' ");
        query.append(",AccountName 'Account' ");
        query.append(",Particulars ");
        query.append(",Explanation ");
        query.append(",voucher.Amount 'Amount' ");
        query.append("FROM voucher ");
        query.append("JOIN vouchersummary ");
        query.append("ON voucher.TransactionNo = vouchersummary.TransactionNo ");
        query.append("JOIN account ");
        query.append("ON account.AccountID = voucher.AccountID ");
        // This inner join keeps only lines whose account appears in depreciationaccount.
        query.append(" JOIN depreciationaccount ");
        query.append("ON depreciationaccount.AccountID = voucher.AccountID ");
        // Together with the FixedAssetID IS NULL test below, this left join drops any voucher line
        // that already has a fixedasset row.
        query.append("LEFT JOIN fixedasset ");
        query.append("ON fixedasset.TransactionID = voucher.TransactionID ");
        // Only lines posted on the account's own nature pass, and transaction numbers starting
        // with BDG are left out.
        query.append("WHERE voucher.Nature = account.Nature ");
        query.append("AND voucher.TransactionNo NOT LIKE 'BDG%' ");
        query.append("AND fixedasset.FixedAssetID IS NULL ");
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Voucher.class;
    }
    
    @Override
    protected void format() {
        table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
    }
}
