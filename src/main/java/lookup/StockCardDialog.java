/*
 * Builds a stock card for one item: a date-ordered ledger that unions its receipts (In) with its
 * withdrawals (Out) and computes running quantity and amount balances on the client. The
 * constructor assembles one SQL statement over a derived table t whose balance columns are NULL.
 * format() walks the loaded rows in order to fill columns 8, 13 and 16, then sets renderers and
 * widths by column index. getResultSetTable hands the filled table to callers.
 */
package lookup;

import control.ResultSetTable;

import java.awt.Frame;
import java.util.Date;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;
import renderer.QuantityRenderer;

public class StockCardDialog extends LookupDialog {

    /**
     * The as-of date only caps the document dates; there is no lower bound, so the card covers all
     * history up to that day.
     */
    public StockCardDialog(Frame parent, String filter, Date asOfDate, String itemCode, EntityManager entityManager, Date minusSevenDays) {
        super(parent, entityManager);

        // escape the item code before placing it inside a quoted SQL literal
        String safeItemCode = itemCode == null ? null : itemCode.replace("\\", "\\\\").replace("'", "''");

        this.setTitle("Stock Card");
        // The outer select names 17 columns by the first branch's aliases, and format() depends on
        // this order: In at 6, Out at 7, Balance at 8, Vat-Ex Amount at 12 with its balance at 13,
        // and Vat-In Amount at 15 with its balance at 16.
        query.append("   SELECT  ");
        query.append("              `System #` ");
        query.append("              ,`Date` ");
        query.append("              ,`Supplier/Department` ");
        query.append("              ,`Document #` ");
        query.append("              ,`Description` ");
        query.append("              ,`Bundle` ");
        query.append("              ,`In` ");
        query.append("              ,`Out` ");
        query.append("              ,`Balance` ");
        query.append("              ,`User` ");
        query.append("              ,`Purpose` ");
        query.append("              ,`Vat-Ex Price` ");
        query.append("              ,`Vat-Ex Amount` ");
        query.append("              ,`Vat-Ex Balance Amount` ");
        query.append("              ,`Vat-In Price` ");
        query.append("              ,`Vat-In Amount` ");
        query.append("              ,`Vat-In Balance Amount` ");
        query.append("   FROM ( ");
        // In the receipt branch, each receiving number gives one row that sums the item's received
        // quantity and amounts and joins its lot numbers into the Bundle text. Out is fixed at 0.
        query.append("   SELECT receiving.ReceivingNo 'System #' ");
        query.append("         ,DocumentDate as `Date` ");
        query.append("         ,IFNULL(supplier.SupplierName, '') 'Supplier/Department' ");
        query.append("         ,IFNULL(ReceiptNo, '') 'Document #' ");
        query.append("         ,item.ItemDesc 'Description' ");
        query.append("         , GROUP_CONCAT(receiving.lotnumber) 'Bundle' ");
        query.append("         ,SUM(receiving.ReceivedQuantity) 'In' ");
        query.append("         ,0 'Out' ");
        query.append("         ,NULL 'Balance' ");
        query.append("         ,receivingsummary.PreparedBy 'User' ");
        query.append("         ,'' as RequestedBy");
        query.append("         ,receivingsummary.Remarks as 'Purpose' ");

        query.append("         ,(receiving.vatExPrice) as 'Vat-Ex Price' ");
        query.append("         ,sum(receiving.vatExAmount) as 'Vat-Ex Amount' ");
        query.append("         ,NULL as 'Vat-Ex Balance Amount' ");
        query.append("         ,(receiving.price) as 'Vat-In Price' ");
        query.append("         ,sum(receiving.amount) as 'Vat-In Amount' ");
        query.append("         ,NULL as 'Vat-In Balance Amount' ");
        query.append("     FROM receivingsummary ");
        query.append("     JOIN receiving ");
        query.append("       ON receiving.ReceivingNo = receivingsummary.ReceivingNo ");
        query.append("     JOIN item ");
        query.append("       ON item.ItemCode = receiving.ItemCode ");
        query.append("LEFT JOIN supplier ");
        query.append("       ON supplier.SupplierCode = receivingsummary.SupplierCode ");
        query.append("       LEFT JOIN purchasing ON purchasing.purchasingID = receiving.purchasingID ");
        query.append("       LEFT JOIN purchasingsummary ON purchasingsummary.purchasingNo = purchasing.purchasingNO ");
        // Uses the escaped copy of the item code. StringBuilder appends a null item code as the
        // text null.
        query.append("    WHERE item.ItemCode = '").append(safeItemCode).append("' ");
        query.append(" AND receivingsummary.status <> 'C' ");
        if (asOfDate != null) {
            // DATE() strips the time, so every document dated on the as-of day itself is included.
            query.append("      AND DATE(receivingsummary.DocumentDate) <= '").append(sqlDateFormat.format(asOfDate)).append("' ");
        }

        query.append(" GROUP BY receiving.ReceivingNo ");
        
        // UNION ALL keeps duplicate rows. Column names come from the first branch, so aliases
        // written in the second branch have no effect.
        query.append("    UNION ALL ");
        // In the withdrawal branch, each withdrawal number gives one row, with In fixed at 0 and
        // the released quantity summed into Out.
        query.append("   SELECT withdrawal.WithdrawalNo ");
        query.append("         ,withdrawalsummary.DocumentDate ");
        query.append("         ,IFNULL(customer.CustomerName, '') ");
        query.append("         ,IFNULL(withdrawalsummary.DocumentNo, '') ");
        query.append("         ,item.ItemDesc 'Description' ");
        query.append("         , GROUP_CONCAT(receiving.lotnumber) 'Bundle' ");
        query.append("         ,0 ");
        query.append("         ,SUM(withdrawal.ReleasedQuantity) ");
        query.append("         ,NULL ");
        query.append("         ,withdrawalsummary.PreparedBy ");
        query.append("         ,subsidiary.SubsidiaryName ");
        query.append("         ,withdrawalsummary.Remarks ");

        // Per-unit prices come from totals, so an amount of 300 over 12 released units gives 25.
        query.append("         , SUM(withdrawal.vatExAmount)/sum(withdrawal.releasedQuantity) ");
        query.append("         , SUM(withdrawal.vatexAmount) ");
        query.append("         , NULL ");
        query.append("         , SUM(withdrawal.vatInAmount)/sum(withdrawal.releasedQuantity) ");
        query.append("         , SUM(withdrawal.vatInAmount)  ");
        query.append("         , NULL ");

        query.append("     FROM withdrawalsummary ");
        query.append("     JOIN withdrawal ");
        query.append("       ON withdrawal.WithdrawalNo = withdrawalsummary.WithdrawalNo ");
        query.append("LEFT JOIN receiving ");
        query.append("       ON receiving.ReceivingID = withdrawal.ReceivingID ");
        query.append("LEFT JOIN receivingsummary ");
        query.append("       ON receivingsummary.ReceivingNo = receiving.ReceivingNo ");
        query.append("       LEFT JOIN purchasing ON purchasing.purchasingID = receiving.purchasingID ");
        query.append("       LEFT JOIN purchasingsummary ON purchasingsummary.purchasingNo = purchasing.purchasingNO ");

        // This inner join on receiving.ItemCode drops withdrawal lines without a receiving match,
        // which the left joins above would otherwise have kept.
        query.append("     JOIN item ");
        query.append("       ON item.ItemCode = receiving.ItemCode ");

        query.append("   LEFT  JOIN customer ");
        query.append("       ON customer.CustomerCode = withdrawalsummary.CustomerCode ");
        query.append(" LEFT JOIN subsidiary ");
        query.append("       ON subsidiary.subsidiaryID = withdrawalsummary.EmployeeSubsiID ");

        query.append("    WHERE item.ItemCode = '").append(safeItemCode).append("' ");
        query.append(" AND withdrawalsummary.status <> 'C'");
        if (asOfDate != null) {
            query.append("      AND DATE(withdrawalsummary.DocumentDate) <= '").append(sqlDateFormat.format(asOfDate)).append("' ");
        }

        query.append("      AND withdrawal.ReceivedQuantity > 0 ");
        query.append(" GROUP BY withdrawal.WithdrawalNo ");

        query.append("   ) as  t  ");

        // WHERE 1=1 lets the filter begin with AND. The filter runs against the outer columns, so
        // it must use names such as `Date`.
        query.append("   WHERE 1=1 ");
        if (filter != null) {
            query.append(filter);
        }

        // Rows that share a date have no fixed order among themselves, so their running balances
        // follow whatever order the database returns.
        query.append("   ORDER BY  Date ");
      
        // Prints the finished SQL to standard output.
        System.out.println(query.toString());

    }

    @Override
    protected void format() {

        // All three totals start at zero on the first loaded row, so a filter that hides earlier
        // rows shifts every later balance.
        double running = 0;
        double vatExAmount = 0;
        double vatInAmount = 0;
        // Each cell is read through toString and Double.valueOf, so any numeric value works but a
        // non-numeric string throws NumberFormatException. For example, In 10, then Out 4, then In
        // 5 gives balances 10, 6 and 11.
        for (int i = 0; i < table.getRowCount(); i++) {

            if (table.getValueAt(i, 6) != null) {
                running += Double.valueOf(table.getValueAt(i, 6).toString());

            }
            if (table.getValueAt(i, 7) != null) {
                running -= Double.valueOf(table.getValueAt(i, 7).toString());

            }
            // The SQL yields 0 rather than NULL for In and Out, so every row gets a quantity
            // balance.
            if (table.getValueAt(i, 6) != null || table.getValueAt(i, 7) != null) {
                table.setValueAt(running, i, 8);
            }

            // An amount is added when the row's In is above zero and subtracted when its Out is
            // above zero, so receiving 500 and then withdrawing 200 gives 500 and then 300. A row
            // with a null amount leaves its balance cell empty, but the total carries forward.
            if (table.getValueAt(i, 12) != null) {
                if (table.getValueAt(i, 6) != null && Double.valueOf(table.getValueAt(i, 6).toString()) > 0) {
                    vatExAmount += Double.valueOf(table.getValueAt(i, 12).toString());
                }
                if (table.getValueAt(i, 7) != null && Double.valueOf(table.getValueAt(i, 7).toString()) > 0) {
                    vatExAmount -= Double.valueOf(table.getValueAt(i, 12).toString());
                }

            }
            if (table.getValueAt(i, 12) != null) {
                table.setValueAt(vatExAmount, i, 13);
            }

            //vat in 
            if (table.getValueAt(i, 15) != null) {
                // Applies the same rule to the VAT-inclusive amounts in column 15, writing the
                // balance to column 16.
                if (table.getValueAt(i, 6) != null && Double.valueOf(table.getValueAt(i, 6).toString()) > 0) {
                    vatInAmount += Double.valueOf(table.getValueAt(i, 15).toString());
                }
                if (table.getValueAt(i, 7) != null && Double.valueOf(table.getValueAt(i, 7).toString()) > 0) {
                    vatInAmount -= Double.valueOf(table.getValueAt(i, 15).toString());
                }

            }
            if (table.getValueAt(i, 15) != null) {
                table.setValueAt(vatInAmount, i, 16);
            }

        }

        // One renderer of each kind is shared by several columns.
        AmountRenderer amountRenderer = new AmountRenderer();
        QuantityRenderer quantityRenderer = new QuantityRenderer();

        table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(quantityRenderer);
        table.getColumnModel().getColumn(6).setCellRenderer(quantityRenderer);
        table.getColumnModel().getColumn(7).setCellRenderer(quantityRenderer);
        table.getColumnModel().getColumn(8).setCellRenderer(quantityRenderer);
        table.getColumnModel().getColumn(11).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(12).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(13).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(14).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(15).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(16).setCellRenderer(amountRenderer);
        // These widths are only preferences; the doLayout call below makes the table lay out its
        // columns again using them.
        table.getColumnModel().getColumn(0).setPreferredWidth(100);
        table.getColumnModel().getColumn(1).setPreferredWidth(80);
        table.getColumnModel().getColumn(13).setPreferredWidth(150);
        table.getColumnModel().getColumn(8).setPreferredWidth(150);
        table.getColumnModel().getColumn(16).setPreferredWidth(150);

        table.doLayout();

    }

    /**
     * Returns the inherited table, which carries the balances computed in format().
     */
    public ResultSetTable getResultSetTable() {
        return this.table;
    }

}
