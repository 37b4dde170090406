/*
 * Builds a report window that lists received goods lines from the receiving tables, filtered by
 * supplier, item group, item, receiving number, status and a received-date range. The constructor
 * builds the widgets, passes the result table and entity manager to the base report, and defaults
 * the start date to the first day of the previous month. Load assembles a SQL string from
 * whichever filters are set and fills the sortable table with the result. Copy, Print and Save to
 * Excel work on what the table holds afterwards, so they only have data once Load has run.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import control.ResultSetTable;

import entity.Item;
import entity.Itemgroup;
import entity.Supplier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;

import report.ReportLoader;

public class ReceivingReport extends BaseReport {

    private JButton copyButton;
    private EntityManager entityManager;
    private JDateChooser fromDateField;
    private BaseLookup itemCodeField;
    private BaseLookup itemGroupCodeField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private JButton printButton;
    private ResultSetTable resultTable;
    private BaseLookup rrNoField;
    private JButton saveToExcelButton;
    private JComboBox statusField;
    private BaseLookup supplierCodeField;
    private JDateChooser toDateField;

    /** Creates new form ReceivingReport */
    public ReceivingReport() {
        // Must run first: the fields handed to the base class just below are null until the
        // widgets are created here.
        initComponents();
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);

        // Moves the start date to the first day of the previous month at midnight. Worked example:
        // March 15 becomes March 1 00:00, stepping back one day gives February 28 (or 29), and
        // setting day 1 gives February 1. For January, the day before January 1 is December 31 of
        // the prior year, so the result is December 1 of that year. The end date is left empty, so
        // by default the range has no upper bound.
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.set(Calendar.DATE, 1);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.add(Calendar.DATE, -1);
        date.set(Calendar.DATE, 1);
        fromDateField.setDate(date.getTime());
        setFieldProperties(fromDateField);
        setFieldProperties(toDateField);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // At design time no entity manager is made, so a GUI builder can show the form without a
        // database. Otherwise each new form creates its own factory from the "PU" persistence
        // unit.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jScrollPane1 = new JScrollPane();
        resultTable = new ResultSetTable();
        copyButton = new JButton();
        loadButton = new JButton();
        printButton = new JButton();
        supplierCodeField = new BaseLookup();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        fromDateField = new JDateChooser();
        toDateField = new JDateChooser();
        statusField = new JComboBox<>();
        jLabel4 = new JLabel();
        itemGroupCodeField = new BaseLookup();
        jLabel5 = new JLabel();
        itemCodeField = new BaseLookup();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        rrNoField = new BaseLookup();
        saveToExcelButton = new JButton();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The table starts with no rows and no columns; Load replaces the model, and the row
        // sorter lets users reorder rows by clicking column headers.
        resultTable.setAutoCreateRowSorter(true);
        resultTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        copyButton.setMnemonic('C');
        copyButton.setText("Copy");
        copyButton.setToolTipText("Highlight items that you want to copy.");
        copyButton.setName("copyButton"); // NOI18N
        copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // The lookup filter is a SQL fragment starting with AND; here it limits supplier choices
        // to codes beginning with S.
        supplierCodeField.setFilter(" AND supplierCode LIKE 'S%'");
        supplierCodeField.setLookupType(BaseLookup.LookupType.Supplier);
        supplierCodeField.setName("supplierCodeField"); // NOI18N

        jLabel3.setText("Supplier:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel1.setText("Received Date From:");
        jLabel1.setName("jLabel1"); // NOI18N

        fromDateField.setDateFormatString(dateFormat);
        fromDateField.setName("fromDateField"); // NOI18N

        toDateField.setDateFormatString(dateFormat);
        toDateField.setName("toDateField"); // NOI18N

        // These labels must match the literals checked in the load handler. That check compares
        // references, which match because both sides are the same string literals. "All" matches
        // neither branch, so it adds no status condition.
        statusField.setModel(new DefaultComboBoxModel<>(new String[] { "All", "Approved", "New" }));
        statusField.setName("statusField"); // NOI18N

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        itemGroupCodeField.setLookupType(BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N

        jLabel5.setText("Item:");
        jLabel5.setName("jLabel5"); // NOI18N

        // Limits the item lookup to items whose group is not PRODUCTS.
        itemCodeField.setFilter(" AND ItemGroupCode <> 'PRODUCTS' ");
        itemCodeField.setLookupType(BaseLookup.LookupType.Item);
        itemCodeField.setName("itemCodeField"); // NOI18N

        jLabel6.setText("Group:");
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel7.setText("System #:");
        jLabel7.setName("jLabel7"); // NOI18N

        // Hides receiving numbers that start with Q or JO from the lookup. The fragment uses
        // double-quoted strings with tab and newline padding, so it is added to the lookup's query
        // as-is.
        rrNoField.setFilter("\tAND receivingsummary.ReceivingNo NOT LIKE \"Q%\"\n\tAND receivingsummary.ReceivingNo NOT LIKE \"JO%\"\t");
        rrNoField.setLookupType(BaseLookup.LookupType.Receivingsummary);
        rrNoField.setName("rrNoField"); // NOI18N
        rrNoField.setOpaque(false);

        saveToExcelButton.setMnemonic('P');
        saveToExcelButton.setText("Save to Excel");
        saveToExcelButton.setName("saveToExcelButton"); // NOI18N
        saveToExcelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveToExcelButtonActionPerformed(evt);
            }
        });

        // Lays out two columns of labelled filters, with a row of buttons under the right-hand
        // column and the result table filling the rest. The table's height starts at 289 and grows
        // with the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(13, 13, 13)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel3, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(supplierCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(itemGroupCodeField, 0, 376, Short.MAX_VALUE)
                            .addComponent(itemCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(rrNoField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(25, 25, 25)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel4, GroupLayout.Alignment.TRAILING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(toDateField, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
                                    .addComponent(fromDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(loadButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(copyButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(printButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(saveToExcelButton)))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel3)
                                    .addComponent(supplierCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel6)))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel4)
                                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel1)
                                    .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)
                            .addComponent(jLabel2, GroupLayout.Alignment.TRAILING)))
                    .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rrNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(loadButton)
                        .addComponent(copyButton)
                        .addComponent(printButton)
                        .addComponent(saveToExcelButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Each linked group shares one height so that every label lines up with its field.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel3, supplierCodeField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateField, jLabel1, jLabel2, toDateField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel4, statusField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemCodeField, itemGroupCodeField, jLabel5, jLabel6});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel7, rrNoField});

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void copyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButtonActionPerformed
        // The copy is done by the base report; per the tooltip, the user highlights rows first.
        this.copyToClipboard();
    }//GEN-LAST:event_copyButtonActionPerformed

    private void loadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
        // The column order below fixes the indexes used by the renderers at the end of this
        // method: 0 Received Date, 7 Quantity, 9 Price, 10 Amount.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ActualReceivedDate 'Received Date' ");
        sb.append("      ,ReceiptNo 'Receipt #' ");
        sb.append("      ,supplier.SupplierCode 'Supplier Code' ");
        sb.append("      ,SupplierName 'Name' ");
        sb.append("      ,receiving.ReceivingNo 'System #' ");
        sb.append("      ,item.ItemCode 'Code' ");
        sb.append("      ,ItemDesc 'Description' ");
        sb.append("      ,ReceivedQuantity 'Quantity' ");
        sb.append("      ,BuyUnit 'Unit' ");
        sb.append("      ,Price ");
        // Amount is worked out per row in the query. For example, quantity 4 at price 12.50 gives
        // 50.00.
        sb.append("      ,ReceivedQuantity * Price `Amount` ");
        sb.append("      ,item.ItemGroupCode 'Group' ");
        // The left joins keep receiving lines even when no item or supplier matches, leaving those
        // columns null. Lines with no summary row are still dropped by the ReceivingNo prefix test
        // below, because a LIKE on null is never true.
        sb.append("    FROM receiving");
        sb.append("    LEFT JOIN receivingsummary");
        sb.append("      ON receivingsummary.ReceivingNo = receiving.ReceivingNo");
        sb.append("    LEFT JOIN item");
        sb.append("      ON item.ItemCode = receiving.ItemCode");
        sb.append("    LEFT JOIN supplier");
        sb.append("      ON supplier.SupplierCode = receivingsummary.SupplierCode");
        // The always-true condition lets every later filter begin with AND, whichever of them are
        // present.
        sb.append("   WHERE 1 = 1 ");
        // Only receiving numbers starting with GRN-IN, RR or ADJ are reported.
        sb.append(" AND (receivingsummary.ReceivingNo LIKE 'GRN-IN%' OR ");
        sb.append("  receivingsummary.ReceivingNo LIKE 'RR%' OR ");
        sb.append("  receivingsummary.ReceivingNo LIKE 'ADJ%' ) ");

        // Approved maps to status 'A' and New to 'N'.
        if (statusField.getSelectedItem() == "Approved") {
            sb.append(" AND receivingsummary.status = 'A' ");
        } else if (statusField.getSelectedItem() == "New") {
            sb.append(" AND receivingsummary.status = 'N' ");
        }

        // Each lookup adds a condition only when it holds a chosen entity. Codes pass through
        // escapeLiteral before they are placed inside quotes.
        if (this.supplierCodeField.getEntity() != null) {
            sb.append(" AND receivingsummary.SupplierCode = '").append(escapeLiteral(((Supplier) this.supplierCodeField.getEntity()).getSupplierCode())).append("' ");
        }
        if (this.itemGroupCodeField.getEntity() != null) {
            sb.append(" AND item.ItemGroupCode = '").append(escapeLiteral(((Itemgroup) this.itemGroupCodeField.getEntity()).getItemGroupCode())).append("' ");
        }
        if (this.itemCodeField.getEntity() != null) {
            sb.append(" AND receiving.ItemCode = '").append(escapeLiteral(((Item) this.itemCodeField.getEntity()).getItemCode())).append("' ");
        }
        // Here the lookup's entity is escaped directly rather than cast, so its string form from
        // String.valueOf is what gets compared with ReceivingNo.
        if (this.rrNoField.getEntity() != null) {
            sb.append("  AND receivingsummary.ReceivingNo = '").append(escapeLiteral(this.rrNoField.getEntity())).append("' ");
        }
        // Both date bounds are inclusive and use the base class's SQL date format; an empty date
        // chooser leaves that side open.
        if (this.fromDateField.getDate() != null) {
            sb.append(" AND ActualReceivedDate >= '").append(sqlDateFormat.format(this.fromDateField.getDate())).append("' ");
        }
        if (this.toDateField.getDate() != null) {
            sb.append(" AND ActualReceivedDate <= '").append(sqlDateFormat.format(this.toDateField.getDate())).append("' ");
        }
        // Rows with status 'C' are always excluded, even when "All" is selected.
        sb.append(" AND receivingsummary.status <> 'C' ");

        // Newest first, though the table's row sorter can reorder the display afterwards.
        sb.append(" ORDER BY ActualReceivedDate DESC ");

        // Replaces the table's contents with the new result set, built from the assembled query
        // text.
        this.resultTable.loadResultSet(getResultSet(sb.toString()));

        // Renderers are set only after loading, because the starting model has no columns and
        // these indexes exist only once a result is in. Reordering the SELECT list would move them
        // onto the wrong columns.
        this.resultTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
        this.resultTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
        this.resultTable.getColumnModel().getColumn(10).setCellRenderer(amountRenderer);
        this.resultTable.getColumnModel().getColumn(9).setCellRenderer(amountRenderer);
    }//GEN-LAST:event_loadButtonActionPerformed

    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        try {
            // Sends the table's filtered model to the "Receiving" report with no parameters, so
            // the printout follows what the table currently shows.
            ReportLoader.loadReport("Receiving", new HashMap(), this.resultTable.getFilteredModel());
        } catch (JRException ex) {
            // Report errors are shown to the user as a message dialog instead of being thrown.
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }//GEN-LAST:event_printButtonActionPerformed

    private void saveToExcelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveToExcelButtonActionPerformed
        // The export is done by the base report from the loaded table.
        this.exportToExcel();
    }//GEN-LAST:event_saveToExcelButtonActionPerformed

    /**
     * Escapes a value for use inside a single-quoted SQL literal. Backslashes are doubled first,
     * then each single quote is doubled. For example, O'Brien\ becomes O''Brien\\. A null value
     * becomes the text "null", but callers only pass values from lookups whose entity is set.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }
}
