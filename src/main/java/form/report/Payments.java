/*
 * Builds a Swing report window that lists payments filtered by status, customer, payment date and
 * delivery date, and shows their summed amount. The constructor lays out the controls, then hands
 * the result table and entity manager to the inherited report machinery. Pressing Load assembles a
 * SQL string from the current filter values and runs it through the inherited getResultSet. It
 * then fills the table, styles the date and amount columns and recomputes the total from the table
 * rows. The total changes only after a load, so it always reflects the rows last fetched.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import control.ResultSetTable;

import entity.Customer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

public class Payments extends BaseReport {
    
    /**
     * Display of the sum of the Amount column, rewritten by refreshTotal after every load; nothing
     * in this class reads its value back.
     */
    private JFormattedTextField amountField;
    private JButton copyButton;
    private BaseLookup customerCodeField;
    private JDateChooser deliveryDateFrom;
    private JDateChooser deliveryDateTo;
    /**
     * Stays null when built inside a GUI builder at design time, so the form can render without a
     * database; otherwise it comes from the persistence unit named PU.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JButton loadButton;
    private JDateChooser paymentDateFrom;
    private JDateChooser paymentDateTo;
    private ResultSetTable resultTable;
    private JComboBox statusField;
    
    /**
     * initComponents must run first, because the calls after it pass the freshly created table,
     * entity manager and date choosers to inherited setters and would pass null otherwise.
     */
    public Payments() {
        initComponents();
        setBaseTable(resultTable);
        setBaseEntityManager(entityManager);
        setFieldProperties(paymentDateFrom);
        setFieldProperties(paymentDateTo);
        setFieldProperties(deliveryDateFrom);
        setFieldProperties(deliveryDateTo);
    }
    
    /**
     * Sums the Amount column (index 4, the fifth SELECT column) over every table row and shows it
     * as #,##0.00; rows of 10.50 and 1234.25 show 1,244.75, and an empty result shows 0.00. Each
     * cell is cast to Double, so a null or non-Double value in that column would throw.
     */
    private void refreshTotal() {
        double amount = 0.00;
        if (resultTable.getRowCount() > 0) {
            for (int i=0; i<resultTable.getRowCount(); i++) {
                // getRowCount and getValueAt work on view rows; the row sorter has no filter, so
                // the loop still visits every row, only in displayed order.
                amount += (Double) resultTable.getValueAt(i, 4);
            }
        }
        amountField.setValue(amount);
    }
    
    private void initComponents() {
        // Beans.isDesignTime is true inside GUI builders, which skips opening the persistence unit
        // there.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jScrollPane1 = new JScrollPane();
        resultTable = new ResultSetTable();
        copyButton = new JButton();
        loadButton = new JButton();
        jLabel1 = new JLabel();
        paymentDateFrom = new JDateChooser();
        paymentDateTo = new JDateChooser();
        statusField = new JComboBox<>();
        jLabel4 = new JLabel();
        customerCodeField = new BaseLookup();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        deliveryDateTo = new JDateChooser();
        deliveryDateFrom = new JDateChooser();
        jLabel6 = new JLabel();
        amountField = new JFormattedTextField();
        jLabel7 = new JLabel();

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Clicking a header sorts only the view, so sorting never changes the total.
        resultTable.setAutoCreateRowSorter(true);
        // Starts with no rows and no columns; the table gets its contents only when Load fills it.
        resultTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        resultTable.setName("resultTable"); // NOI18N
        jScrollPane1.setViewportView(resultTable);

        copyButton.setText("Copy");
        copyButton.setName("copyButton"); // NOI18N
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        // The mnemonic L lets the keyboard trigger Load.
        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.setName("loadButton"); // NOI18N
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Payment Date From:");
        jLabel1.setName("jLabel1"); // NOI18N

        // dateFormat is inherited and sets only how the chooser displays dates; the query formats
        // them separately as yyyy-MM-dd.
        paymentDateFrom.setDateFormatString(dateFormat);
        paymentDateFrom.setName("paymentDateFrom"); // NOI18N

        paymentDateTo.setDateFormatString(dateFormat);
        paymentDateTo.setName("paymentDateTo"); // NOI18N

        // These three labels are matched in loadButtonActionPerformed by reference, which works
        // because the model holds the same interned literals; renaming a label here means changing
        // the matching literal there too.
        statusField.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "All", "Approved", "New" }));
        statusField.setName("statusField"); // NOI18N

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Restricts the lookup to customers, so the entity that Load casts to Customer is a
        // customer record.
        customerCodeField.setLookupType(BaseLookup.LookupType.Customer);
        customerCodeField.setName("customerCodeField"); // NOI18N

        jLabel2.setText("To:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText("Customer:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel5.setText("To:");
        jLabel5.setName("jLabel5"); // NOI18N

        deliveryDateTo.setDateFormatString(dateFormat);
        deliveryDateTo.setName("deliveryDateTo"); // NOI18N

        deliveryDateFrom.setDateFormatString(dateFormat);
        deliveryDateFrom.setName("deliveryDateFrom"); // NOI18N

        jLabel6.setText("Delivery Date From:");
        jLabel6.setName("jLabel6"); // NOI18N

        // Groups thousands and keeps two decimals, so 1234.5 is shown as 1,234.50.
        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setName("amountField"); // NOI18N

        jLabel7.setText("Total Amount:");
        jLabel7.setName("jLabel7"); // NOI18N

        // The horizontal group puts the customer and payment-date fields on the left and the
        // status and delivery-date fields on the right, with the buttons, table and total below;
        // the vertical group lines these up as three filter rows.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(loadButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(copyButton)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addGap(95, 95, 95)
                                        .addComponent(jLabel2)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(paymentDateTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(jLabel3)
                                            .addComponent(jLabel1))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(paymentDateFrom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(customerCodeField, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE))))
                                .addGap(42, 42, 42)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel4)
                                    .addComponent(jLabel6)
                                    .addComponent(jLabel5))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(statusField, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(deliveryDateFrom, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                            .addComponent(deliveryDateTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3)
                    .addComponent(customerCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel4, GroupLayout.Alignment.TRAILING)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(paymentDateFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(deliveryDateFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.Alignment.LEADING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(paymentDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(deliveryDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(copyButton)
                    .addComponent(loadButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addContainerGap())
        );

        // Each linkSize pair gives a label and its field the same height, so the label text stays
        // aligned with the control in its row.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {jLabel1, paymentDateFrom});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {customerCodeField, jLabel3});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {jLabel4, statusField});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {jLabel2, paymentDateTo});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {deliveryDateFrom, jLabel6});

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {deliveryDateTo, jLabel5});

        // pack sizes the window to the preferred sizes set above, including the 250-pixel
        // preferred table height.
        pack();
    }

    /**
     * Copying is inherited; this handler only forwards the click.
     */
    private void copyButtonActionPerformed(ActionEvent evt) {
        copyToClipboard();
    }

    /**
     * Builds the query as one SQL string in a fixed order: column list, inner joins, WHERE from
     * the status choice, optional AND filters, then GROUP BY. Each fragment begins with spaces,
     * which keeps words from fusing where the previous fragment has no trailing space.
     */
    private void loadButtonActionPerformed(ActionEvent evt) {
        // Dates go into the SQL as quoted yyyy-MM-dd text, whatever the chooser's display format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder sb = new StringBuilder();
        // The five selected columns fix the indices used later: 3 is Date and 4 is Amount, the
        // per-payment sum of PaidAmount.
        sb.append("SELECT paymentsummary.PaymentNo 'System #' ");
        sb.append("      ,paymentsummary.DocumentNo 'Document #' ");
        sb.append("      ,CustomerName 'Customer' ");
        sb.append("      ,PaymentDate 'Date' ");
        sb.append("      ,SUM(payment.PaidAmount) 'Amount' ");
        sb.append("    FROM paymentsummary ");
        // These are all inner joins, so a payment line with no matching withdrawal, withdrawal
        // summary, receiving, item or customer row drops out of both the listing and its sum.
        sb.append("    JOIN payment ");
        sb.append("      ON payment.PaymentNo = paymentsummary.PaymentNo ");
        sb.append("    JOIN withdrawal ");
        sb.append("      ON withdrawal.WithdrawalID = payment.WithdrawalID ");
        sb.append("    JOIN withdrawalsummary ");
        sb.append("      ON withdrawalsummary.WithdrawalNo = withdrawal.WithdrawalNo ");
        sb.append("    JOIN receiving");
        sb.append("      ON receiving.ReceivingID = withdrawal.ReceivingID");
        sb.append("    JOIN item");
        sb.append("      ON item.ItemCode = receiving.ItemCode");
        sb.append("    JOIN customer");
        sb.append("      ON customer.CustomerCode = paymentsummary.CustomerCode");

        // The status filter always opens the WHERE clause, which the later clauses extend with
        // AND; All selects both codes A and N, so rows with any other status never appear.
        if (statusField.getSelectedItem() == "All") {
            sb.append("   WHERE (paymentsummary.status = 'A' OR paymentsummary.status = 'N') ");
        } else if (statusField.getSelectedItem() == "Approved") {
            sb.append("   WHERE paymentsummary.status = 'A' ");
        } else if (statusField.getSelectedItem() == "New") {
            sb.append("   WHERE paymentsummary.status = 'N' ");
        }

        // Applied only when a customer is chosen; a code of A'B becomes the literal 'A''B'.
        if (customerCodeField.getEntity() != null) {
            // escape backslashes and quotes so the code stays inside the SQL literal
            sb.append("   AND paymentsummary.CustomerCode = '").append(String.valueOf(((Customer) customerCodeField.getEntity()).getCustomerCode()).replace("\\", "\\\\").replace("'", "''")).append("' ");
        }

        // From bounds are inclusive, so payments dated on the chosen day are kept.
        if (paymentDateFrom.getDate() != null) {
            sb.append("      AND PaymentDate >= '").append(sdf.format(paymentDateFrom.getDate())).append("' ");
        }

        // To bounds are exclusive: choosing the 10th leaves out payments dated the 10th itself.
        if (paymentDateTo.getDate() != null) {
            sb.append("      AND PaymentDate <'").append(sdf.format(paymentDateTo.getDate())).append("' ");
        }
        
        // DeliveryDate is unqualified, so it must belong to exactly one of the joined tables; the
        // same inclusive-from, exclusive-to rule applies.
        if (deliveryDateFrom.getDate() != null) {
            sb.append("      AND DeliveryDate >= '").append(sdf.format(deliveryDateFrom.getDate())).append("' ");
        }

        if (deliveryDateTo.getDate() != null) {
            sb.append("      AND DeliveryDate <'").append(sdf.format(deliveryDateTo.getDate())).append("' ");
        }

        // Grouping by PaymentNo yields one row per payment summary, with Amount summed across its
        // payment lines.
        sb.append(" GROUP BY paymentsummary.PaymentNo ");
        // The inherited getResultSet runs the assembled text, and the table is refilled with its
        // rows.
        resultTable.loadResultSet(getResultSet(sb.toString()));
        // Renderers are reapplied after each load on the columns the query just produced; the
        // indices match Date and Amount in the SELECT order, so reordering the SELECT means
        // changing these lines and refreshTotal.
        resultTable.getColumnModel().getColumn(3).setCellRenderer(dateRenderer);
        resultTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
        // The total is recomputed last, once the table holds the new rows.
        refreshTotal();
    }
}
