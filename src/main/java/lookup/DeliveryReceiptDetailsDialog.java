/*
 * Builds a statement for one withdrawal: a delivery row, one row per return and one row per
 * payment, merged with UNION ALL and sorted by date. The filter is a withdrawal number, quoted
 * into all three branches. Deliveries count as positive amounts, while returns and payments count
 * as negative. format then fills the Balance column with a running total down the sorted rows.
 */
package lookup;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class DeliveryReceiptDetailsDialog extends LookupDialog {
    
    public DeliveryReceiptDetailsDialog(Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Transaction List");
        // The labels of this first SELECT name the result columns, so every later branch must keep
        // six columns in this same order.
        query.append("   SELECT DeliveryDate 'Date' ");
        query.append("         ,withdrawalsummary.WithdrawalNo 'Transaction #' ");
        query.append("         ,withdrawalsummary.DocumentNo 'Ref #' ");
        query.append("         ,'DELIVERY' AS 'Details' ");
        query.append("         ,SUM(withdrawal.Price * ReleasedQuantity) 'Amount' ");
        query.append("         ,0.0 'Balance' ");
        query.append("     FROM withdrawalsummary ");
        query.append("     JOIN withdrawal ");
        query.append("       ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
        // Grouping by the withdrawal number folds all its lines into one delivery row, whose
        // amount is the sum of price times released quantity.
        query.append("    WHERE withdrawalsummary.WithdrawalNo = '").append(filter).append("' ");
        query.append(" GROUP BY withdrawalsummary.WithdrawalNo ");
        query.append("UNION ALL ");
        query.append("   SELECT ReturnDate ");
        query.append("         ,withdrawalreturn.ReturnNo ");
        query.append("         ,withdrawalsummary.DocumentNo ");
        query.append("         ,'RETURN' ");
        // Multiplying by -1 makes each return lower the balance, and each return number gives one
        // row.
        query.append("         ,SUM(withdrawal.Price * ReturnQuantity * -1) 'Amount' ");
        query.append("         ,0.0 'Balance' "); 
        query.append("     FROM withdrawalsummary ");
        query.append("     JOIN withdrawal ");
        query.append("       ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
        query.append("     JOIN withdrawalreturn ");
        query.append("       ON withdrawalreturn.ReturnNo = withdrawal.ReturnNo ");
        query.append("    WHERE withdrawalsummary.WithdrawalNo = '").append(filter).append("' "); 
        query.append(" GROUP BY withdrawalreturn.ReturnNo ");
        query.append("UNION ALL ");
        query.append("   SELECT PaymentDate ");
        query.append("         ,paymentsummary.PaymentNo ");
        query.append("         ,paymentsummary.DocumentNo ");
        // There is no ELSE branch, so a payment type other than M, C or O gives a null Details
        // value.
        query.append("         ,CASE PaymentType ");
        query.append("          WHEN 'M' THEN 'CASH' ");
        query.append("          WHEN 'C' THEN 'CHECK' ");
        query.append("          WHEN 'O' THEN 'ONLINE' ");
        query.append("          END ' PAYMENT' ");
        query.append("         ,SUM(payment.PaidAmount) * -1 ");
        query.append("         ,0.0 'Balance' ");
        query.append("     FROM paymentsummary ");
        query.append("     JOIN payment ");
        query.append("       ON payment.PaymentNo = paymentsummary.PaymentNo ");
        query.append("     JOIN withdrawalsummary ");
        query.append("       ON withdrawalsummary.WithdrawalNo = payment.WithdrawalNo ");
        query.append("    WHERE payment.WithdrawalNo = '").append(filter).append("' "); 
        query.append(" GROUP BY payment.PaymentNo ");                    
        // Sorts the merged rows by the first column, the date, so the running balance follows time
        // order.
        query.append(" ORDER BY 1 ");
    }
    
    @Override
    protected void format() {
        table.getColumnModel().getColumn(0).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(3).setPreferredWidth(250);
        table.getColumnModel().getColumn(1).setPreferredWidth(120);
        setPrimaryKeyIndex(1);

        // Each Balance is the sum of Amount up to and including its row; for example, amounts
        // 1000, -200 and -500 give 1000, 800 and 300.
        double balance = 0;
        for (int i = 0; i < table.getRowCount(); i++) {
            balance += (double) table.getValueAt(i, 4);
            table.setValueAt(balance, i, 5);
        }
        
    }
}
