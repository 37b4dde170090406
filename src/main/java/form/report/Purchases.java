/*
 * Builds a purchase-order report window: the user picks a status, an optional supplier and an
 * optional PO date range, and the Load button turns those choices into one SQL query whose rows
 * fill the result table. The query text is assembled in loadButtonActionPerformed and run through
 * getResultSet from BaseReport, after which fixed column positions get date and amount renderers.
 * Copy, Print and Save to Excel all work from whatever the table last received, so Load must run
 * first for them to have rows. The constructor hands the table and entity manager to BaseReport
 * once initComponents has created them.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import control.ResultSetTable;

import entity.Supplier;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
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

@SuppressWarnings("serial")
public class Purchases extends BaseReport {
	
	private JButton copyButton;
    /**
     * Opened from persistence unit "PU" at run time and left null when Beans.isDesignTime is true,
     * so laying out the form in a GUI designer never opens a database connection.
     */
    private EntityManager entityManager;
    private JButton excelButton;
    private JDateChooser fromDateField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private JButton printButton;
    private ResultSetTable resultTable;
    /**
     * Holds the three literal choices set in initComponents, and the query builder compares the
     * selection against those same strings.
     */
    private JComboBox statusField;
    /**
     * Supplier picker whose selected entity, when present, narrows the query to that one supplier
     * code.
     */
    private BaseLookup supplierCodeField;
    private JDateChooser toDateField;
    
    

    public Purchases() {
        // initComponents has to run first because it creates resultTable and entityManager;
        // calling the two setters before it would pass null to BaseReport.
        initComponents();
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
    }

    private void initComponents() {

        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jScrollPane1 = new JScrollPane();
        resultTable = new ResultSetTable();
        excelButton = new JButton();
        loadButton = new JButton();
        printButton = new JButton();
        jLabel1 = new JLabel();
        fromDateField = new JDateChooser();
        toDateField = new JDateChooser();
        statusField = new JComboBox<String>();
        jLabel4 = new JLabel();
        supplierCodeField = new BaseLookup();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        copyButton = new JButton();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // The table starts with an empty model and gets real columns only when loadResultSet runs;
        // the auto-created row sorter lets the user reorder rows by clicking a header.
        resultTable.setAutoCreateRowSorter(true);
        resultTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        excelButton.setMnemonic('S');
        excelButton.setText("Save to Excel");
        excelButton.setName("excelButton"); // NOI18N
        excelButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                excelButtonActionPerformed(evt);
            }
        });

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("PO Date From:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Both pickers display dates with the dateFormat inherited from BaseReport, while the
        // query writes them with sqlDateFormat, so what the user sees and what the SQL receives
        // can be in different formats.
        fromDateField.setDateFormatString(dateFormat);
        fromDateField.setName("fromDateField"); // NOI18N

        toDateField.setDateFormatString(dateFormat);
        toDateField.setName("toDateField"); // NOI18N

        // Each choice maps to a status filter in the query: All to status A or N, Approved to A
        // only, New to N only.
        statusField.setModel(new DefaultComboBoxModel<String>(new String[] { "All", "Approved", "New"}));
        statusField.setName("statusField"); // NOI18N

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        // The lookup is given an extra condition that limits its choices to supplier codes
        // beginning with "S-".
        supplierCodeField.setFilter("AND supplierCode LIKE 'S-%'");
        supplierCodeField.setLookupType(BaseLookup.LookupType.Supplier);
        supplierCodeField.setName("supplierCodeField"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText("Supplier:");
        jLabel3.setName("jLabel3"); // NOI18N

        copyButton.setMnemonic('C');
        copyButton.setText("Copy");
        copyButton.setName("copyButton"); // NOI18N
        copyButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The left column pairs the Supplier and PO Date From labels with their fields and the
        // right column pairs Status and To; the leading gap with zero minimum that stretches to
        // Short.MAX_VALUE pushes the four buttons to the right edge, and the scroll pane takes the
        // full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(loadButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(copyButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(excelButton))
                    .addComponent(jScrollPane1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(supplierCodeField, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
                            .addComponent(fromDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(47, 47, 47)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(toDateField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                            .addComponent(statusField, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Rows run supplier and status, then the two dates, then the buttons, then the table,
        // which is the only part that grows vertically beyond its 342 preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(supplierCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel4, GroupLayout.Alignment.TRAILING)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel2)
                        .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(excelButton)
                    .addComponent(printButton)
                    .addComponent(copyButton)
                    .addComponent(loadButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Each label is linked in height to the field beside it so that label text and field sit
        // on the same line.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel4, statusField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel3, supplierCodeField});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateField, jLabel1});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel2, toDateField});

        pack();
    }

    /**
     * Export reads from the table registered with BaseReport in the constructor.
     */
    private void excelButtonActionPerformed(ActionEvent evt) {

        exportToExcel();

    }

    private void loadButtonActionPerformed(ActionEvent evt) {
        // The query joins each purchase line to its summary, item and supplier, so one result row
        // is one item line of a PO with supplier name, buy unit and terms attached.
        StringBuilder sb = new StringBuilder();

        sb.append("   SELECT ");
        sb.append("     purchasingsummary.PurchasingNo as 'PO Nos.'");
        sb.append("     ,PurchasingDate 'P.O. Date' ");
        sb.append("     ,SupplierName 'Supplier' ");
        sb.append("     ,ItemDesc 'Description' ");
        sb.append("     ,purchasing.OrderQuantity as 'Qty.'");
        sb.append("     ,item.BuyUnit as 'Unit'");
        sb.append("     ,purchasing.Price as 'Price'");
        sb.append("     ,Amount ");
        sb.append("     ,supplier.TermCode as 'Terms' ");

        // This correlated subquery lists every distinct receiving number recorded against the
        // purchase line, joined with group_concat's comma separator; a line received twice as R1
        // and R2 shows "R1,R2", and a line not yet received shows NULL.
        sb.append("     ,(SELECT group_concat(DISTINCT receiving.ReceivingNo,'') ");
        sb.append("          FROM receiving   ");
        sb.append("          WHERE receiving.PurchasingID = purchasing.PurchasingID) 'Receiving No.' ");

        // Same pattern for receipt dates; DATE() drops the time part, so two receipts on the same
        // day collapse into a single entry under DISTINCT.
        sb.append("     ,(SELECT group_concat(DISTINCT DATE(rs.ActualReceivedDate),'') ");
        sb.append("          FROM receiving   ");
        sb.append("          JOIN receivingsummary rs ON rs.ReceivingNo = receiving.ReceivingNo   ");
        sb.append("          WHERE receiving.PurchasingID = purchasing.PurchasingID) 'Receiving Date' ");

        sb.append("     ,purchasingsummary.Paid as 'Paid'");
        sb.append("   FROM purchasing");
        sb.append("     JOIN purchasingsummary");
        sb.append("         ON purchasingsummary.PurchasingNo = purchasing.PurchasingNo");
        sb.append("     JOIN item");
        sb.append("         ON item.ItemCode = purchasing.ItemCode");
        sb.append("     JOIN supplier");
        sb.append("         ON supplier.SupplierCode = purchasingsummary.SupplierCode");

        // The combo box holds only these three strings, so one branch always runs and the query
        // always has a WHERE, which the AND clauses appended below depend on.
        if (statusField.getSelectedItem() == "All") {
            sb.append("   WHERE (purchasingsummary.status = 'A' OR purchasingsummary.status = 'N') ");
        } else if (statusField.getSelectedItem() == "Approved") {
            sb.append("   WHERE purchasingsummary.status = 'A' ");
        } else if (statusField.getSelectedItem() == "New") {
            sb.append("   WHERE purchasingsummary.status = 'N' ");
        }

        // Appended only when the lookup holds an entity; with no supplier chosen, every supplier
        // is included.
        if (((Supplier) supplierCodeField.getEntity()) != null) {
            sb.append("   AND purchasingsummary.SupplierCode = '").append(((Supplier) supplierCodeField.getEntity()).getSupplierCode()).append("' ");
        }

        // DATE() compares calendar days only and both bounds are inclusive, so setting From and To
        // to the same day returns that day's orders; either bound can be left empty for an
        // open-ended range.
        if (fromDateField.getDate() != null) {
            sb.append("      AND DATE(PurchasingDate) >= '").append(sqlDateFormat.format(fromDateField.getDate())).append("' ");
        }

        if (toDateField.getDate() != null) {
            sb.append("      AND  DATE(PurchasingDate) <= '").append(sqlDateFormat.format(toDateField.getDate())).append("' ");
        }

        // Newest orders come first; header clicks afterwards re-sort only the rows already loaded.
        sb.append("           Order By PurchasingDate DESC");
        resultTable.loadResultSet(getResultSet(sb.toString()));
        // Renderers are attached by position in the select list: index 0 is PO Nos., 1 is P.O.
        // Date, 6 is Price and 7 is Amount, so adding or reordering a select column before Amount
        // shifts which column gets which renderer.
        resultTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
        resultTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
        resultTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
    }

    private void printButtonActionPerformed(ActionEvent evt) {

        try {
            // Sends the table's filtered model to the report named "Purchases" with an empty
            // parameter map; a JasperReports failure is shown to the user as a dialog carrying the
            // exception message instead of propagating.
            ReportLoader.loadReport("Purchases", new HashMap(), resultTable.getFilteredModel());
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }

    private void copyButtonActionPerformed(ActionEvent evt) {
        // Copies from the same table BaseReport received in the constructor.
        copyToClipboard();
    }
}
