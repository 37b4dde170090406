/*
 * Swing report window that lists zinc kettle readings for a chosen date range, fills the computed
 * columns row by row, and shows and prints the totals for the range. The constructor builds the
 * form, hands the table and entity manager to BaseReport, and sets the from date to the 1st of the
 * previous month. Load runs one MySQL query with a subquery per column for each reading's day,
 * loads the result into resultTable, and sets renderers by column position. It then calls
 * refreshZincUsed for the per-row figures and recomputeTotals for the totals panel.
 * computeLastTRansaction picks the opening day for both the query filter and the block count.
 * Print recomputes the totals and passes them with the table's rows to the report loader.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import control.ResultSetTable;

import entity.BaseEntity;
import entity.Zinclevel;

import java.beans.Beans;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.text.NumberFormatter;

import net.sf.jasperreports.engine.JRException;

import report.ReportLoader;

/**
 * Daily Zinc Consumption Report
 */
public class DailyZincReport extends BaseReport{
    
    /** Creates new form DailyZincReport */
    public DailyZincReport() {
        // initComponents has to run first, because it creates resultTable and entityManager, which
        // the next two calls pass to BaseReport; before it both are still null.
        initComponents( );
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
        
        // Default from date: clear the time on the 1st of this month, step back one day into the
        // previous month's last day, then set the day to 1. A run in January rolls back to
        // December 31 of the year before and ends on December 1. The to date is left empty, so
        // Load asks for it.
        Calendar date = Calendar.getInstance( );
        date.setTime(new Date());
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.add(Calendar.DAY_OF_MONTH, -1);
        date.set(Calendar.DAY_OF_MONTH, 1);
        fromDateField.setDate(date.getTime());

        setFieldProperties(fromDateField);
        setFieldProperties(toDateField);
        
    }

    int zincUsedColIndex = -1;
    /**
     * Writes the yyyy-MM-dd date literals in the SQL, which are compared with DATE_FORMAT(...,
     * "%Y-%m-%d"). It also makes the strings that computeZincBlockAdded compares with the table's
     * date text, so both depend on this exact pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Beans.isDesignTime is true inside a GUI builder, and then no persistence unit is opened.
        // At runtime a new factory for "PU" supplies the manager that computeLastTRansaction
        // queries.
        entityManager = (Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager());
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTable = new control.ResultSetTable();
        loadButton = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        fromDateField = new com.toedter.calendar.JDateChooser();
        toDateField = new com.toedter.calendar.JDateChooser();
        jPanel1 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        totalKGSField = new javax.swing.JFormattedTextField();
        totalBlocksField = new javax.swing.JFormattedTextField();
        totalKGSSteelField = new javax.swing.JFormattedTextField();
        totalZincConsumptionField = new javax.swing.JFormattedTextField();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // With a row sorter, JTable.getValueAt and setValueAt take view indices. The totals read
        // the model instead, so row 0, row 1 and the last row there keep the date order from the
        // query.
        resultTable.setAutoCreateRowSorter(true);
        // The table starts with no columns. The renderer setup in Load needs at least 15 columns,
        // and only the loaded query supplies them.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        jLabel5.setText("To:");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setText("Date From:");
        jLabel6.setName("jLabel6"); // NOI18N

        fromDateField.setDateFormatString(dateFormat);
        fromDateField.setName("fromDateField"); // NOI18N

        toDateField.setDateFormatString(dateFormat);
        toDateField.setName("toDateField"); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("MONTHLY TOTALS"));
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel7.setText("KGS ZN CONSUMED");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setText("BLOCKS OF ZN ADDED");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel9.setText("KGS STEEL PRODUCTION");
        jLabel9.setName("jLabel9"); // NOI18N

        jLabel10.setText("ZINC CONSUMPTION %");
        jLabel10.setName("jLabel10"); // NOI18N

        totalKGSField.setEditable(false);
        // Two decimals with grouping: a total of 2200 shows as 2,200.00. The blocks field below
        // uses the same pattern, so a count of 6 shows as 6.00.
        totalKGSField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalKGSField.setName("totalKGSField"); // NOI18N

        totalBlocksField.setEditable(false);
        totalBlocksField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalBlocksField.setName("totalBlocksField"); // NOI18N

        totalKGSSteelField.setEditable(false);
        totalKGSSteelField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalKGSSteelField.setName("totalKGSSteelField"); // NOI18N

        totalZincConsumptionField.setEditable(false);
        // The percent format multiplies by 100, so the ratio 0.02 that recomputeTotals stores
        // shows as 2%.
        totalZincConsumptionField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new NumberFormatter(NumberFormat.getPercentInstance())));
        totalZincConsumptionField.setName("totalZincConsumptionField"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(jLabel9)
                    .addComponent(jLabel8)
                    .addComponent(jLabel7))
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(totalKGSField)
                    .addComponent(totalBlocksField)
                    .addComponent(totalKGSSteelField)
                    .addComponent(totalZincConsumptionField))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(totalKGSField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(totalBlocksField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(totalKGSSteelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(totalZincConsumptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );

        // Vertical order is date choosers, totals panel, right-aligned Load and Print buttons,
        // then the table. The table and panel stretch horizontally, and the table takes the
        // remaining height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 933, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fromDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(toDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(loadButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(fromDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(loadButton)
                    .addComponent(printButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                .addContainerGap())
        );
        // pack sizes the window from both layouts, so it has to come after every component and
        // group has been added.
        pack();
    }// </editor-fold>
    //GEN-END:initComponents

    private Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
     
    private void loadButtonActionPerformed(java.awt.event.ActionEvent evt) {
        //GEN-FIRST:event_loadButtonActionPerformed

        if (fromDateField.getDate() == null || toDateField.getDate() == null) {
            JOptionPane.showMessageDialog(this, "From Date and To Date are required.");
            return;
        }

        // MySQL query (backticks, IFNULL, DATE_FORMAT) with one row per zinclevel reading. Each
        // subquery is tied to that row's calendar day. The 15 select items land at positions 0 to
        // 14, and every getColumn, getValueAt and setValueAt index below depends on that order.
        // Adding or moving an item shifts all of them.
        StringBuilder sb=new StringBuilder();

        sb.append("SELECT ");
        // DISTINCT applies to the whole selected row; the parentheses do not narrow it to
        // TransactionDate. Two readings on one date with different times therefore both stay.
        sb.append("     DISTINCT(zinclevel.TransactionDate) as `Transaction Date`");
        sb.append("     ,zinclevel.Oras as `Time`");
        sb.append("     ,zinclevel.FreeBoardHeight `Free Board Height`");
        sb.append("     ,zinclevel.ZincVolumeInKettleKgs as `Zinc Volume In Kettle (Kgs)`");
        // Column 4 is the kgs withdrawn that day for items whose group description contains ZINC,
        // on withdrawal documents whose status is not C, or 0 through IFNULL. Because the WHERE
        // tests itemgroup columns, a withdrawal without a matching group drops out even through
        // the LEFT JOINs.
        sb.append("     ,IFNULL((SELECT SUM(withdrawal.Weight)");
        sb.append("         FROM withdrawal");
        sb.append("         LEFT JOIN receiving");
        sb.append("           ON receiving.ReceivingID = withdrawal.ReceivingID");
        sb.append("         LEFT JOIN item ");
        sb.append("           ON item.ItemCode = receiving.ItemCode ");
        sb.append("         LEFT JOIN itemgroup ");
        sb.append("           ON itemgroup.ItemGroupCode = item.ItemGroupCode ");
        sb.append("         JOIN withdrawalsummary");
        sb.append("           ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo");
        sb.append("        WHERE withdrawalsummary.Status <> 'C' and itemgroup.ItemGroupDesc LIKE \"%ZINC%\" AND DATE_FORMAT(withdrawalsummary.DocumentDate, \"%Y-%m-%d\") = DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")");
        sb.append("                 ), 0 ) as `Zinc Added in Kettle(KGS)` ");
        // Columns 5, 7, 8 and 11 come back as 0.0 placeholders, and refreshZincUsed overwrites
        // them for every row.
        sb.append("     ,0.0 as `Zinc Used (KGS)`"); 
        // Column 6 is the sum of the three shift amounts, each NULL counted as 0, over production
        // rows on the reading's calendar day. The >= and <= on DATE() pin the match to that one
        // day.
        sb.append("   ,IFNULL((select sum(IFNULL(shift1amount,0)+IFNULL(shift2amount,0)+IFNULL(shift3amount,0)) from productiondetail where DATE(productionDate) >= DATE(zinclevel.TransactionDate) AND DATE(productionDate) <= DATE(zinclevel.TransactionDate)),0) AS `Daily Steel Production` "); 
        sb.append("     ,0.0 as `% of Daily Zinc Consumption`"); 
        sb.append("     ,0.0 as `% of Average Daily Zinc Consumption`"); 
        // Column 9 is the zinc stock in kgs as of the reading's day: all status-A zinc receipts
        // dated on or before it, minus all status-A zinc releases dated on or before it. For
        // example, 20000 received minus 14000 released gives 6000.
        sb.append("         ,IFNULL((SELECT SUM(receiving.ReceivedQuantity ) "); 
        sb.append("            FROM receiving"); 
        sb.append("            JOIN receivingsummary "); 
        sb.append("              ON receivingsummary.ReceivingNo = receiving.ReceivingNo"); 
        sb.append("            JOIN item "); 
        sb.append("              ON item.ItemCode = receiving.itemCode"); 
        sb.append("            JOIN itemgroup "); 
        sb.append("              ON item.ItemGroupCode = itemgroup.ItemGroupCode"); 
        sb.append("            WHERE itemgroup.ItemGroupDesc LIKE \"%ZINC%\" AND receivingsummary.status = 'A'  AND DATE_FORMAT(receivingsummary.DocumentDate, \"%Y-%m-%d\") <= DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")"); 
        sb.append("            ) , 0) ");
        sb.append("                         - IFNULL((SELECT SUM(withdrawal.releasedQuantity) FROM withdrawal ");
        sb.append("                         JOIN withdrawalsummary ");
        sb.append("                          ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo");
        sb.append("                         JOIN receiving ");
        sb.append("                          ON receiving.ReceivingID = withdrawal.ReceivingID");
        sb.append("                         JOIN item  ");
        sb.append("                          ON item.ItemCode = receiving.itemCode");
        sb.append("                         JOIN itemgroup  ");
        sb.append("                          ON item.ItemGroupCode = itemgroup.ItemGroupCode");
        sb.append("              WHERE itemgroup.ItemGroupDesc LIKE \"%ZINC%\" AND withdrawalsummary.status = 'A'  AND DATE_FORMAT(withdrawalsummary.DocumentDate, \"%Y-%m-%d\") <= DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")"); 
        sb.append("         ) ,0)  "); 
        sb.append("                                 as `Zinc Inventory (KGS)`"); 
        // Column 10 uses the same cumulative rule as column 9 but counts receiving and withdrawal
        // lines instead of summing quantities. Each line counts as one.
        sb.append("         ,IFNULL((SELECT COUNT(*) "); 
        sb.append("            FROM receiving"); 
        sb.append("            JOIN receivingsummary "); 
        sb.append("              ON receivingsummary.ReceivingNo = receiving.ReceivingNo"); 
        sb.append("            JOIN item "); 
        sb.append("              ON item.ItemCode = receiving.itemCode"); 
        sb.append("            JOIN itemgroup "); 
        sb.append("              ON item.ItemGroupCode = itemgroup.ItemGroupCode"); 
        sb.append("            WHERE itemgroup.ItemGroupDesc LIKE \"%ZINC%\" AND receivingsummary.status = 'A'  AND DATE_FORMAT(receivingsummary.DocumentDate, \"%Y-%m-%d\") <= DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")"); 
        sb.append("            ) , 0) ");
        sb.append("                         - IFNULL((SELECT COUNT(*) FROM withdrawal ");
        sb.append("                         JOIN withdrawalsummary ");
        sb.append("                          ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo");
        sb.append("                         JOIN receiving ");
        sb.append("                          ON receiving.ReceivingID = withdrawal.ReceivingID");
        sb.append("                         JOIN item  ");
        sb.append("                          ON item.ItemCode = receiving.itemCode");
        sb.append("                         JOIN itemgroup  ");
        sb.append("                          ON item.ItemGroupCode = itemgroup.ItemGroupCode     WHERE itemgroup.ItemGroupDesc LIKE \"%ZINC%\" AND withdrawalsummary.status = 'A'  AND DATE_FORMAT(withdrawalsummary.DocumentDate, \"%Y-%m-%d\") <= DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")"); 
        sb.append("         ) ,0)  "); 
        sb.append("                                 as 'Zinc Inventory (BLOCKS)'"); 
        sb.append("     ,0.0 as `Time to Zn Run (days)`"); 
        // Column 12 counts every withdrawal line of any item dated that day, with no item group or
        // status filter. It is hidden below but still read by recomputeTotals.
        sb.append(",IFNULL((SELECT COUNT(*)");
        sb.append("            FROM receiving");
        sb.append("            JOIN withdrawal");
        sb.append("              ON withdrawal.ReceivingID = receiving.ReceivingID");
        sb.append("            JOIN withdrawalsummary");
        sb.append("              ON withdrawalsummary.withdrawalNo = withdrawal.withdrawalNo");
        sb.append("           WHERE  DATE_FORMAT(withdrawalsummary.DocumentDate, \"%Y-%m-%d\") = DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")"); 
        sb.append("              ), 0 ) as `No. of Items`");
        // Column 13 is the kgs of zinc dross usage recorded that day, or 0. MySQL accepts the
        // quoted string as the column alias.
        sb.append(",IFNULL((SELECT SUM(zincdrossusage.ZincDrossUsageKGS) FROM zincdrossusage WHERE DATE_FORMAT(zincdrossusage.TransactionDate, \"%Y-%m-%d\") = DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")),0)'Zincdross Usage(KGS)'");
        // Column 14 counts zinc withdrawal lines on non-cancelled documents that day.
        // computeZincBlockAdded sums this column and zeroes it on the opening day.
        sb.append(", IFNULL((SELECT Count(*) FROM withdrawal ");
        sb.append(" LEFT JOIN receiving ON receiving.ReceivingID = withdrawal.ReceivingID ");
        sb.append(" LEFT JOIN item ON item.ItemCode = receiving.ItemCode  ");
        sb.append(" LEFT JOIN itemgroup ON itemgroup.ItemGroupCode = item.ItemGroupCode  ");
        sb.append(" LEFT JOIN withdrawalsummary ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
        sb.append(" WHERE withdrawalsummary.Status <> 'C' AND itemgroup.ItemGroupDesc LIKE \"%ZINC%\" ");
        sb.append(" AND DATE_FORMAT(withdrawalsummary.documentDate, \"%Y-%m-%d\") = DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\")");
        sb.append(" ),0) AS 'Zinc Blocks Added' ");
        sb.append("FROM zinclevel");
        // The constant true condition lets the date filter always start with AND.
        sb.append("   WHERE 1 = 1 ");
        sb.append(" AND ");

        
        if (toDateField.getDate() != null) {
            // The whole date filter is one CASE expression. On the to date, only rows whose Oras
            // contains PM are kept. On every other day, only AM rows from the date
            // computeLastTRansaction returns, or else the from date, up to the to date are kept. The WHEN, ELSE and END
            // pieces form valid SQL only together, and the early return on a missing date is what
            // guarantees all of them are appended.
            sb.append(" CASE WHEN DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\") = '").append(sdf.format(toDateField.getDate())).append("' ");
            sb.append(" THEN  zinclevel.Oras LIKE \"%PM%\" AND DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\") = '").append(sdf.format(toDateField.getDate())).append("' ");
        }
        if (fromDateField.getDate() != null) {
            String lastTransaction = computeLastTRansaction();
            sb.append(" ELSE zinclevel.Oras LIKE \"%AM%\" AND  DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\") >= '").append(lastTransaction != null ? lastTransaction : sdf.format(fromDateField.getDate())).append("' ");
        }
        if (toDateField.getDate() != null) {
            // This bound belongs to the ELSE branch, so AM rows after the to date are excluded.
            // To-date rows are handled by THEN. Example: from date on the 1st, to date on the
            // 10th, and the previous month's last AM reading on its last day. The rows kept are
            // the AM readings from that last day through the 9th, plus the PM readings on the
            // 10th.
            sb.append(" AND DATE_FORMAT(zinclevel.TransactionDate, \"%Y-%m-%d\") <= '").append(sdf.format(toDateField.getDate())).append("' ");
        }
        sb.append(" END ");

        // Ascending date order is what lets the first row act as the opening reading in
        // refreshZincUsed and recomputeTotals. Rows that share a date have no order set here.
        sb.append(" ORDER BY zinclevel.TransactionDate ASC");


        // The table's columns follow the select list, so the indices used from here on match the
        // query positions.
        resultTable.loadResultSet(getResultSet(sb.toString()));

        // Columns 2–6, 9–11, 13 and 14 use the amount renderer, 7 and 8 the percentage renderer,
        // and 0 the date renderer; column 1, the time, keeps the default. With fewer than 15
        // columns, getColumn throws ArrayIndexOutOfBoundsException.
        resultTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(7).setCellRenderer(percentageRenderer);
        resultTable.getColumnModel().getColumn(8).setCellRenderer(percentageRenderer);
        resultTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(10).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
        resultTable.getColumnModel().getColumn(11).setCellRenderer(amountRenderer);
        // A maximum width of 0 hides column 12 from view while leaving its values in the model,
        // where recomputeTotals reads them.
        resultTable.getColumnModel().getColumn(12).setMaxWidth(0);
        resultTable.getColumnModel().getColumn(13).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(14).setCellRenderer(amountRenderer);

        // refreshZincUsed fills the placeholder columns. recomputeTotals then fills the panel and,
        // through computeZincBlockAdded, zeroes column 14 on the opening day, so the table shown
        // after Load already reflects both.
        refreshZincUsed();
        recomputeTotals();

}//GEN-LAST:event_loadButtonActionPerformed
    
    /**
     * Returns the text before the first space, or the whole text when there is none. A date
     * printed with a trailing time can then match the yyyy-MM-dd strings that sdf produces, as
     * long as its date part is printed in that same form.
     */
    private String getFormatDate(String getDate){
        String [] arrDate = getDate.split(" ");

        return arrDate[0];
    }

    /**
     * Takes the opening day from computeLastTRansaction, which means another database query and a
     * non-null from date. Rows whose date text equals that day get 0 written into column 14, so
     * the display and the print show no blocks for it. All other rows are summed. Example: rows
     * for the opening day, then two more days, holding 3, 2 and 4 give a total of 6. A null
     * opening day matches no row, so every row is summed.
     */
    private Double computeZincBlockAdded(){
        double total=0;

        String lastDate = computeLastTRansaction();
        if (resultTable.getRowCount() > 0) {
            for (int i = 0; i < resultTable.getRowCount(); i++) {
                String currentDate = getFormatDate(resultTable.getValueAt(i, 0).toString());
                if(currentDate.equals(lastDate)){
                    // This writes an Integer 0 where the query put a count. The toString and
                    // Double.valueOf read below accepts either type.
                    resultTable.setValueAt(0, i, 14);
                }else{
                    total += Double.valueOf(resultTable.getValueAt(i, 14).toString());
                }
            }
        }

        return total;
    }

    /**
     * Walks the rows in the table's displayed order, and the running average depends on that
     * order. The temporaries start at 0 and are only updated from the second row on.
     */
    private void refreshZincUsed() {
        
        double total=0, tempGRNOut = 0, tempDailySteelProdcution=0, tempOfDailyZincConsumption=0,tempTimeTo=0, tempZincdrossing=0,
                totalF=0, sumOfDailyZincConsumption=0;

        if (resultTable.getRowCount() > 0) {
            for (int i = 0; i < resultTable.getRowCount(); i++) {
                // zinc added and dross usage are only taken from the second row on
                if(i!=0){
                    // The casts expect the driver to return Double for columns 4 and 13; any other
                    // type throws ClassCastException. The first row keeps 0 added and 0 dross, so
                    // its zinc used is 0.
                    tempGRNOut = (Double)resultTable.getValueAt(i, 4);
                    tempZincdrossing = (Double)resultTable.getValueAt(i, 13);
                }
               
                // Zinc used is zinc added minus dross usage: 500 added and 50 dross give 450 in
                // column 5.
                total = tempGRNOut-tempZincdrossing;
                resultTable.setValueAt(total, i, 5);

                tempDailySteelProdcution = (Double)resultTable.getValueAt(i, 6);
                if(tempDailySteelProdcution >0){
                    // Daily ratio of zinc used to steel produced, e.g. 450 / 30000 = 0.015, kept
                    // unrounded for the percent display. A day with no steel production gets 0
                    // instead of a division by zero.
                    tempOfDailyZincConsumption = (total/tempDailySteelProdcution);
                }else{
                    tempOfDailyZincConsumption = BaseEntity.round2(0);
                }
                resultTable.setValueAt(tempOfDailyZincConsumption, i, 7);

                
                // % average is the running mean of % daily up to this row.
                sumOfDailyZincConsumption += tempOfDailyZincConsumption;
                // The divisor counts the first row too: daily ratios 0, 0.015 and 0.02 give 0.035
                // / 3 ≈ 0.0117 on the third row.
                double averageDailyZincConsumption = sumOfDailyZincConsumption/(i+1);
                resultTable.setValueAt(averageDailyZincConsumption, i, 8);
                
                // Column 11 divides the kgs inventory in column 9 by the running average, so 6000
                // / 0.015 = 400000. A non-positive average gives 0 instead of the Infinity or NaN
                // that double division would produce.
                tempTimeTo = averageDailyZincConsumption > 0 ? (Double)resultTable.getValueAt(i, 9)/averageDailyZincConsumption : 0;
                resultTable.setValueAt(tempTimeTo, i, 11);

            }
        }
    }

    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        try {
            // Recomputing first means the printed totals come from the table as it is now. This
            // also repeats the opening-day query and column 14 zeroing in computeZincBlockAdded.
            recomputeTotals( );
            
            // Jasper parameters are matched by name, so these keys and value types have to line up
            // with what the DailyZincReport template declares. The block count is passed as a
            // double. ToDate is whatever the chooser holds when Print is pressed.
            HashMap map = new HashMap( );
            map.put("TotalKGS", totalKGS);
            map.put("TotalBlocks", totalBlocks.doubleValue( ));
            map.put("TotalKGSSteel", totalKGSSteel );
            map.put("TotalZinc", totalZinc );
            map.put("ToDate", toDateField.getDate());
            // The rows printed are those that the table's filtered model supplies.
            ReportLoader.loadReport("DailyZincReport", map, resultTable.getFilteredModel( ));
            
        } catch (JRException ex) {
            // Only JRException is caught here. Its stack trace is printed and its message shown in
            // a dialog, and any other exception propagates out of the handler.
            ex.printStackTrace( );
            JOptionPane.showMessageDialog(this, ex.getMessage( ));
        }
    }//GEN-LAST:event_printButtonActionPerformed
    
    /**
     * Calendar.add rolls across month and year ends, so the 1st minus one day is the previous
     * month's last day. The callers shown only use the result through sdf, so only its date
     * matters to them.
     */
    public Date minusDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }
    
    /**
     * Calendar.add keeps the day within the target month: the 31st minus one month into a 30-day
     * month gives the 30th.
     */
    public Date minusMonth(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND,0);
        cal.add(Calendar.MONTH, -month);
        return cal.getTime();
    }
    
    /**
     * Clears the four totals first, so nothing carries over from an earlier load when the table
     * has fewer rows.
     */
    public void recomputeTotals() {

        totalKGS = 0D;
        totalBlocks = 0l;
        totalKGSSteel = 0D;
        totalZinc = 0D;
        double totalZincAdded = 0D, totalZincDrossing = 0D, tempZincVolumeInKettleSecondRow = 0,
                tempZincVolumeInKettleLastRow = 0;

        // Row 1 is read as the opening kettle volume, so the volumes are read only when at least
        // two rows are loaded. The model keeps the date order of the query whatever the view sort.
        javax.swing.table.TableModel model = resultTable.getModel();
        if (model.getRowCount() > 1) {
            // The casts expect column 3 to be a Double. Row 1 is the opening volume and the last
            // row the closing volume.
            tempZincVolumeInKettleSecondRow = (Double) model.getValueAt(1, 3);
            tempZincVolumeInKettleLastRow = (Double) model.getValueAt(model.getRowCount()-1, 3);
        }
        
            if (model.getRowCount() > 0) {
                // The first row is skipped, as in refreshZincUsed. Its added kgs, dross, items and
                // steel fall before the range being totalled.
                for (int i = 0; i < model.getRowCount(); i++) {
                    if(i!=0){
                        totalZincAdded += (Double)model.getValueAt(i, 4);
                        totalZincDrossing += (Double)model.getValueAt(i, 13);
                        // COUNT comes back as a Long, which this cast relies on.
                        totalBlocks += (Long)model.getValueAt(i, 12);
                        totalKGSSteel += (Double)model.getValueAt(i, 6);
                    }
                }
            }
        
        // Opening volume plus zinc added, minus closing volume plus dross: 10000 + 2000 − (9500 +
        // 300) = 2200 kg consumed.
        totalKGS = ((tempZincVolumeInKettleSecondRow+totalZincAdded)-(tempZincVolumeInKettleLastRow+totalZincDrossing));

        // The blocks figure shown and printed is the one computeZincBlockAdded returns, which
        // replaces the value from the loop. That call also zeroes column 14 on the opening day.
        totalBlocks = computeZincBlockAdded().longValue();
        // Zinc per kg of steel: 2200 / 110000 = 0.02, shown as 2%. With no steel the result is 0
        // instead of a division by zero.
        totalZinc = (totalKGSSteel > 0 ? totalKGS /totalKGSSteel : 0D);

        // Fill totals
        totalKGSField.setValue(  totalKGS );
        // The Long block count goes through the two-decimal pattern set up in initComponents.
        totalBlocksField.setValue(  totalBlocks );
        totalKGSSteelField.setValue(  totalKGSSteel );
        totalZincConsumptionField.setValue( totalZinc );
    }
    /**
     * Returns the date, as yyyy-MM-dd, of the latest AM reading up to the day before the from date
     * within that day's calendar month, or null when there is none. With a from date on the 1st,
     * the day before falls in the previous month, so that month's last AM reading starts the
     * report. With a from date on the 15th, the latest AM reading from the 1st to the 14th is used.
     */
    private String computeLastTRansaction() {
        // Stays null when no earlier AM reading exists, and the query then falls back to the from
        // date.
        String transactionDate=null;

        // This tests the components, not their dates. fromDateField.getDate() must be non-null
        // here, or minusDay's Calendar.setTime throws NullPointerException.
        if(toDateField != null && fromDateField != null){
        // Both literals are the day before the from date. EXTRACT(YEAR_MONTH) limits the search to
        // that day's calendar month, the AM filter keeps only morning readings, and the newest one
        // comes first with LIMIT 1.
        List transactionList = entityManager.createNativeQuery(
                "select TransactionNo from zinclevel where extract(YEAR_MONTH from zinclevel.TransactionDate) = extract(YEAR_MONTH from '"+sdf.format(minusDay(fromDateField.getDate(),1))+"') AND DATE_FORMAT(zinclevel.TransactionDate, '%Y-%m-%d') <= '"+sdf.format(minusDay(fromDateField.getDate(),1))+"' AND zinclevel.Oras LIKE '%AM%' order by TransactionDate desc limit 1 ").getResultList();
        // LIMIT 1 makes this loop run at most once. The id is passed to find as a String.
        for (int i = 0; i < transactionList.size(); i++) {
            Zinclevel zinclevel = entityManager.find(Zinclevel.class, transactionList.get(i).toString());
            // Formatting with sdf makes the result usable both as an SQL literal and for comparing
            // with table date text.
            transactionDate = sdf.format(zinclevel.getTransactionDate());
        }

}
        return transactionDate;
    }
        
/**
 * Created once in initComponents, shared with BaseReport through setBaseEntityManager, and queried
 * by computeLastTRansaction.
 */
private EntityManager entityManager;
    private JDateChooser fromDateField;
    private JLabel jLabel10;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private JButton printButton;
    /**
     * Holds every per-row value. JTable calls take view indices, while recomputeTotals reads the
     * model.
     */
    private ResultSetTable resultTable;
    private JDateChooser toDateField;
    private JFormattedTextField totalBlocksField;
    private JFormattedTextField totalKGSField;
    private JFormattedTextField totalKGSSteelField;
    private JFormattedTextField totalZincConsumptionField;
    // End of variables declaration//GEN-END:variables
    private Double totalKGS = 0D;
    private Long totalBlocks = 0l;
    private Double totalKGSSteel = 0D;
    private Double totalZinc = 0D;
}
