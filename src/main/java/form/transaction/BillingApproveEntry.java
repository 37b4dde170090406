/*
 * Lets a user load withdrawal summaries whose numbers start with "TR" into a table, preview the
 * selected one as a "BillingStatement" Jasper report, and approve the rows ticked in the Include
 * column. performFilter clears and refills the observable withdrawalsummaryList that summaryTable
 * is bound to. rowSelectionChanged fills the report for the selected row and places its viewer in
 * the right half of splitPane. approveButtonActionPerformed walks the same list and sets each
 * included record with status 'N' to 'A'. For records that are not pull-outs it also builds a
 * voucher summary with debit and credit vouchers. One EntityManager, created in initComponents,
 * serves the list query, the approval transactions and the report fill, so their transactions
 * interleave on it.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;

import converter.TransactionStatusConverter;

import entity.Account;
import entity.BaseEntity;
import entity.Receiving;
import entity.Subsidiary;
import entity.Voucher;
import entity.Vouchersummary;
import entity.Withdrawalsummary;

import form.BaseForm;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.type.WhenNoDataTypeEnum;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JRViewer;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Base-class form for withdrawal summaries; the constructor hands BaseTransaction this form's
 * table, list, entity class, EntityManager, binding group and Load button through its setters.
 */
public class BillingApproveEntry extends BaseTransaction {
    
    ReportViewer viewer;
    /**
     * Truncates a date to midnight of the same day in the default time zone, leaving hour, minute,
     * second and millisecond at zero. For example, a date at 14:35:20.500 becomes 00:00:00.000 of
     * that day. performFilter uses it on both ends of the date range.
     */
    private Date removeTime(Date date) {   
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
    
    public enum FormFunction {SUPPLIER_RECEIVING, JOB_ORDER, SALES_ORDER};
    private FormFunction formFunction;
    
    private JButton approveButton;
    /**
     * The single persistence context for this form; performFilter queries through it, approval
     * merges, locks and commits through it, and getloadReport unwraps its JDBC connection for
     * report filling.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JButton filterButton2;
    private JButton filterButton3;
    private JDateChooser fromDateFilter;
    private JDateChooser fromDateFilter1;
    private JComboBox<String> itemCombo;
    /**
     * Items whose codes begin with "P-" or "X-", bound as the contents of itemCombo.
     */
    private List itemList;
    private Query itemQuery;
    private JInternalFrame jInternalFrame1;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JProgressBar jProgressBar;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private List<Receiving> receivingList;
    private Query receivingQuery;
    private JSplitPane splitPane;
    private JSplitPane splitPane1;
    private JComboBox<String> statusFilter;
    private JComboBox<String> statusFilter1;
    private JTable summaryTable;
    private JTable summaryTable1;
    private JLabel supOrCusLabel;
    private JLabel supOrCusLabel1;
    private BaseLookup supplierCodeFilter;
    private BaseLookup supplierCodeFilter1;
    private JDateChooser toDateFilter;
    private JDateChooser toDateFilter1;
    /**
     * Observable list bound to summaryTable; performFilter clears and refills this same instance
     * instead of assigning a new list, because the table binding keeps a reference to it.
     */
    private List<Withdrawalsummary> withdrawalsummaryList;
    private Query withdrawalsummaryQuery;
    private BindingGroup bindingGroup;
    /**
     * initComponents must run first, because every setter below receives a component or list it
     * creates.
     */
    public BillingApproveEntry() {
        initComponents();
        
        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(withdrawalsummaryList);
        setBaseClass(Withdrawalsummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        // Sets the from-date to today, so until the user changes it a load returns only documents
        // dated today or later.
        fromDateFilter.setDate(new Date());

        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);
        
        
        // Preselects the fourth entry of the model built by TransactionStatusConverter;
        // performFilter always adds a status clause from this selection, so one status is shown
        // per load.
        statusFilter.setSelectedIndex(3);
    }
    
    /**
     * Builds the components, the bindings and both layouts. The entity manager and lists must
     * exist before the bindings that read them are created, and bindingGroup.bind() and pack()
     * come last, once everything is registered and laid out.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // In a GUI builder at design time there is no persistence unit, so the field stays null.
        // At run time a factory for unit "PU" is created and only its EntityManager is kept.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // "0 = 1" matches no rows, so the list starts empty until performFilter builds the real
        // query.
        withdrawalsummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM Withdrawalsummary w WHERE 0 = 1");
        withdrawalsummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(withdrawalsummaryQuery.getResultList());
        receivingQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT r FROM Receiving r WHERE 0 = 1");
        receivingList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(receivingQuery.getResultList());
        itemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Item i WHERE i.itemCode LIKE 'P-%' OR i.itemCode LIKE 'X-%'");
        itemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(itemQuery.getResultList());
        itemCombo = new JComboBox<String>();
        jProgressBar = new JProgressBar();
        splitPane = new JSplitPane();
        jPanel2 = new JPanel();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        jPanel5 = new JPanel();
        supplierCodeFilter = new BaseLookup();
        supOrCusLabel = new JLabel();
        fromDateFilter = new JDateChooser();
        jLabel18 = new JLabel();
        toDateFilter = new JDateChooser();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        statusFilter = new JComboBox<String>();
        approveButton = new JButton();
        jPanel1 = new JPanel();
        jInternalFrame1 = new JInternalFrame();
        splitPane1 = new JSplitPane();
        jPanel3 = new JPanel();
        filterButton2 = new JButton();
        jScrollPane2 = new JScrollPane();
        summaryTable1 = new JTable();
        jPanel6 = new JPanel();
        supplierCodeFilter1 = new BaseLookup();
        supOrCusLabel1 = new JLabel();
        fromDateFilter1 = new JDateChooser();
        jLabel21 = new JLabel();
        toDateFilter1 = new JDateChooser();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        statusFilter1 = new JComboBox<String>();
        filterButton3 = new JButton();
        jPanel4 = new JPanel();

        itemCombo.setName("itemCombo"); // NOI18N

        // Fills itemCombo's entries from itemList and keeps the combo in step with changes to that
        // list.
        org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, itemList, itemCombo);
        bindingGroup.addBinding(jComboBoxBinding);

        // Indeterminate mode animates continuously with no progress value.
        jProgressBar.setIndeterminate(true);
        jProgressBar.setName("jProgressBar"); // NOI18N

        setPreferredSize(new java.awt.Dimension(1300, 619));

        splitPane.setDividerLocation(700);
        splitPane.setName("splitPane"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Header clicks sort only the table view; the bound list keeps the order performFilter
        // loaded, which is newest document date first.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // Binds one row per Withdrawalsummary in the list. The first four columns are made
        // read-only, which leaves Include as the only editable column; rowSelectionChanged then
        // toggles that column per row.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, withdrawalsummaryList, summaryTable, "summaryTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawalNo}"));
        columnBinding.setColumnName("B.S. No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${customerCode}"));
        columnBinding.setColumnName("Supplier Code");
        columnBinding.setColumnClass(entity.Customer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${documentDate}"));
        columnBinding.setColumnName("Document Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${include}"));
        columnBinding.setColumnName("Include");
        columnBinding.setColumnClass(Boolean.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Single selection means rowSelectionChanged previews exactly one record at a time.
        summaryTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(summaryTable);
        // After the bind above, the model has the five bound columns, so indices 0 to 4 exist. The
        // check skips the width setup when no columns are present.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setMinWidth(90);
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(0).setMaxWidth(110);
            summaryTable.getColumnModel().getColumn(1).setMinWidth(270);
            summaryTable.getColumnModel().getColumn(2).setMinWidth(110);
            summaryTable.getColumnModel().getColumn(2).setPreferredWidth(10);
            // dateRenderer and statusRenderer are not declared in this class, so they come from
            // its superclasses.
            summaryTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            summaryTable.getColumnModel().getColumn(3).setMinWidth(80);
            summaryTable.getColumnModel().getColumn(3).setMaxWidth(90);
            summaryTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
            summaryTable.getColumnModel().getColumn(4).setMinWidth(70);
            summaryTable.getColumnModel().getColumn(4).setMaxWidth(70);
        }

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setName("jPanel5"); // NOI18N

        // The entity chosen here is compared with withdrawalsummary.customerCode in performFilter;
        // when nothing is chosen, no customer clause is added.
        supplierCodeFilter.setLookupType(lookup.BaseLookup.LookupType.Customer);
        supplierCodeFilter.setName("supplierCodeFilter"); // NOI18N

        supOrCusLabel.setText("Customer:");
        supOrCusLabel.setName("supOrCusLabel"); // NOI18N

        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter"); // NOI18N

        jLabel18.setText("Date:");
        jLabel18.setName("jLabel18"); // NOI18N

        toDateFilter.setDateFormatString(dateFormat);
        toDateFilter.setName("toDateFilter"); // NOI18N

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("To:");
        jLabel19.setName("jLabel19"); // NOI18N

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Status:");
        jLabel20.setName("jLabel20"); // NOI18N

        // performFilter converts the selected text back with convertReverse, so every entry this
        // model offers must be one the same converter can reverse.
        statusFilter.setModel(new converter.TransactionStatusConverter().getModel());
        statusFilter.setName("statusFilter"); // NOI18N

        // Two columns: right-aligned labels on the left, with the lookup, both date choosers and
        // the status combo stretching on the right.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel20, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel19, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18, GroupLayout.Alignment.TRAILING)
                    .addComponent(supOrCusLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(fromDateFilter, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(supplierCodeFilter, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)
                    .addComponent(toDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusFilter, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(supOrCusLabel)
                    .addComponent(supplierCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(toDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(statusFilter)
                    .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the label and the lookup the same height so their rows line up.
        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[] {supOrCusLabel, supplierCodeFilter});

        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateFilter, jLabel18});

        approveButton.setMnemonic('L');
        approveButton.setText("Approve");
        approveButton.setName("approveButton"); // NOI18N
        approveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                approveButtonActionPerformed(evt);
            }
        });

        // Places the filter panel on top, then a row with Approve and Load, then the table scroll
        // pane taking the remaining height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(approveButton, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
                        .addGap(121, 121, 121)
                        .addComponent(filterButton, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterButton)
                    .addComponent(approveButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE))
        );

        // The left half holds the filters and table; the right half starts as the empty jPanel1
        // and is replaced by a report viewer on each row selection.
        splitPane.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(723, 500));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 567, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 582, Short.MAX_VALUE)
        );

        splitPane.setRightComponent(jPanel1);

        // A second, parallel set of controls using a supplier lookup instead of a customer lookup,
        // with its own table and buttons.
        jInternalFrame1.setName("jInternalFrame1"); // NOI18N
        jInternalFrame1.setPreferredSize(new java.awt.Dimension(1300, 619));

        splitPane1.setDividerLocation(700);
        splitPane1.setName("splitPane1"); // NOI18N

        jPanel3.setName("jPanel3"); // NOI18N

        filterButton2.setMnemonic('L');
        filterButton2.setText("Load");
        filterButton2.setName("filterButton2"); // NOI18N
        filterButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filterButton2ActionPerformed(evt);
            }
        });

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        summaryTable1.setAutoCreateRowSorter(true);
        summaryTable1.setName("summaryTable1"); // NOI18N
        
        summaryTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(summaryTable1);
        // A JTable built without a model has no columns, and summaryTable1 is given no table
        // binding here, so this block runs only if columns exist by this point.
        if (summaryTable1.getColumnModel().getColumnCount() > 0) {
            summaryTable1.getColumnModel().getColumn(0).setMinWidth(90);
            summaryTable1.getColumnModel().getColumn(0).setPreferredWidth(10);
            summaryTable1.getColumnModel().getColumn(0).setMaxWidth(110);
            summaryTable1.getColumnModel().getColumn(1).setMinWidth(270);
            summaryTable1.getColumnModel().getColumn(2).setMinWidth(110);
            summaryTable1.getColumnModel().getColumn(2).setPreferredWidth(10);
            summaryTable1.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            summaryTable1.getColumnModel().getColumn(3).setMinWidth(80);
            summaryTable1.getColumnModel().getColumn(3).setMaxWidth(90);
            summaryTable1.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
            summaryTable1.getColumnModel().getColumn(4).setMinWidth(70);
            summaryTable1.getColumnModel().getColumn(4).setMaxWidth(70);
        }

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setName("jPanel6"); // NOI18N

        // Searches suppliers, unlike supplierCodeFilter, which searches customers.
        supplierCodeFilter1.setLookupType(lookup.BaseLookup.LookupType.Supplier);
        supplierCodeFilter1.setName("supplierCodeFilter1"); // NOI18N

        supOrCusLabel1.setText("Supplier:");
        supOrCusLabel1.setName("supOrCusLabel1"); // NOI18N

        fromDateFilter1.setDateFormatString(dateFormat);
        fromDateFilter1.setName("fromDateFilter1"); // NOI18N

        jLabel21.setText("Date:");
        jLabel21.setName("jLabel21"); // NOI18N

        toDateFilter1.setDateFormatString(dateFormat);
        toDateFilter1.setName("toDateFilter1"); // NOI18N

        jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel22.setText("To:");
        jLabel22.setName("jLabel22"); // NOI18N

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel23.setText("Status:");
        jLabel23.setName("jLabel23"); // NOI18N

        statusFilter1.setModel(new converter.TransactionStatusConverter().getModel());
        statusFilter1.setName("statusFilter1"); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel23, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel22, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel21, GroupLayout.Alignment.TRAILING)
                    .addComponent(supOrCusLabel1, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(fromDateFilter1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(supplierCodeFilter1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)
                    .addComponent(toDateFilter1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(statusFilter1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(supOrCusLabel1)
                    .addComponent(supplierCodeFilter1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromDateFilter1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel21))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(toDateFilter1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(statusFilter1)
                    .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        filterButton3.setMnemonic('L');
        filterButton3.setText("Approve");
        filterButton3.setName("filterButton3"); // NOI18N
        filterButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                filterButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                        .addComponent(filterButton3, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                        .addGap(121, 121, 121)
                        .addComponent(filterButton2, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterButton2)
                    .addComponent(filterButton3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 27, Short.MAX_VALUE))
        );

        splitPane1.setLeftComponent(jPanel3);

        jPanel4.setName("jPanel4"); // NOI18N
        jPanel4.setPreferredSize(new java.awt.Dimension(723, 500));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        splitPane1.setRightComponent(jPanel4);

        // splitPane1 fills the internal frame's content pane apart from the container gaps.
        GroupLayout jInternalFrame1Layout = new GroupLayout(jInternalFrame1.getContentPane());
        jInternalFrame1.getContentPane().setLayout(jInternalFrame1Layout);
        jInternalFrame1Layout.setHorizontalGroup(
            jInternalFrame1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jInternalFrame1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(splitPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
        );
        jInternalFrame1Layout.setVerticalGroup(
            jInternalFrame1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jInternalFrame1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(splitPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
        );

        // splitPane fills the form. jInternalFrame1 sits in a parallel group whose size is pinned
        // to a preferred size of 0 and centred by flexible gaps, so it takes up no visible space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 1331, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jInternalFrame1, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(splitPane))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jInternalFrame1, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        // Activates the bindings registered in the group, including the item combo binding.
        bindingGroup.bind();

        // Sizes the frame to its preferred size, set to 1300 by 619 above.
        pack();
    }
    
    private void filterButtonActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Handles rows in list order. An included row with status 'N' needs a term code, and the
     * handler returns at the first one without it. Rows approved earlier in the same pass stay
     * committed, and later rows are not touched. Each approval commits its own transaction and
     * then opens a new one, so one record's failure does not undo the others already committed.
     */
    private void approveButtonActionPerformed(ActionEvent evt) {
        
        for(Withdrawalsummary w : withdrawalsummaryList) {
            if (w.isInclude()) {
                // Included rows with any status other than 'N' go to the else branch below, which
                // shows a message for each such row.
                if(w.getStatus() == 'N') {
                    if (w.getTermCode()== null ) {
                         JOptionPane.showMessageDialog(null,"Value required for Terms.");
                         return;
                    }
                    // From the second approval on, a transaction is already open because one is
                    // started right after each commit, so begin is called only when none is
                    // active.
                    if (!entityManager.getTransaction().isActive()) {
                        entityManager.getTransaction().begin();
                    }
                    BaseEntity e = w;

                    // merge returns the managed instance for w (w itself when this EntityManager
                    // already manages it). refresh reloads that instance from the database and
                    // takes a pessimistic read lock, which lasts until the transaction ends. The
                    // second merge then copies w's state onto the managed instance.
                    entityManager.refresh(entityManager.merge(e), LockModeType.PESSIMISTIC_READ);
                    e = entityManager.merge(e);
                    Withdrawalsummary ws = (Withdrawalsummary) e;
                    ws.setStatus('A');
                    // Merges the logged-in user so that approvedBy refers to an instance managed
                    // by this persistence context.
                    ws.setApprovedBy(entityManager.merge(LoginInfo.getUser()));
                    ws.setApprovedDate(new Date());
                    
                    //generate voucher
                    if (!w.getPullOut()) {
                        Vouchersummary voucherSummary = new Vouchersummary();
                        voucherSummary.setTransactionDate(new Date());
                        // Takes the withdrawal number after its "TR-" prefix. For example,
                        // "TR-00004" with remarks "May" gives "BS-00004 / May". Null remarks give
                        // "BS-00004 / ".
                        voucherSummary.setDocumentNo("BS-" + w.getWithdrawalNo().substring(3) + " / " + (w.getRemarks()!=null?w.getRemarks():""));

                        // The parameter is the customer code with no wildcard added, so LIKE
                        // matches codes equal to it, unless the code itself contains % or _. Only
                        // the first match is used.
                        Query query = entityManager.createQuery("SELECT s FROM Subsidiary s WHERE s.subsidiaryCode LIKE :subsidiaryCode ");
                        query.setParameter("subsidiaryCode", w.getCustomerCode().getCustomerCode());
                        List<Subsidiary> customerSubsidiary = query.getResultList();

                        Subsidiary sub = null;
                        // A null or empty result leaves sub null, so the summary and every voucher
                        // below carry no subsidiary.
                        if (customerSubsidiary != null && !customerSubsidiary.isEmpty()) {
                            sub = customerSubsidiary.get(0);
                        }

                        voucherSummary.setSubsidiary(sub);

                        //calculate tax
                        Double tempAmount = w.getTotalAmount();
                        Double tempTax = 0.0;

                        // Tax type 'V' treats the total as tax-inclusive. Take a total of 1120.00:
                        // 1120 / 1.12 * 0.12 is about 120, and round2 of that gives tempTax. If
                        // that is 120.00, tempAmount becomes 1000.00, and the debit of 1120.00
                        // equals the credits of 1000.00 plus 120.00. For other tax types tempTax
                        // stays 0 and the credit equals the total.
                        boolean isVat = w.getCustomerCode().getTaxType() == 'V';
                        if (isVat){
                           tempTax =BaseEntity.round2(tempAmount/1.12 *.12);
                           tempAmount = tempAmount - tempTax;
                        }

                        //generate voucher
                        Voucher voucher = new Voucher();
                        // Debit entry on account id 5 for the full tax-inclusive total, linked to
                        // the summary through setTransactionNo.
                        voucher.setTransactionNo(voucherSummary);
                        voucher.setNature("DR");
                        voucher.setAccountID(entityManager.find( Account.class, 5));
                        voucher.setAmount(w.getTotalAmount());
                        voucher.setSubsidiaryID(sub);


                        // The local variable is reused for each entry. This credit goes to account
                        // id 41 for the total minus any tax.
                        voucher = new Voucher();
                        voucher.setTransactionNo(voucherSummary);
                        voucher.setNature("CR");
                        voucher.setAccountID(entityManager.find( Account.class, 41));
                        voucher.setAmount(tempAmount);
                        voucher.setSubsidiaryID(sub);

                        // The third entry is built only when tax type is 'V': a credit to account
                        // id 30 for the tax amount.
                        if (isVat){
                             voucher = new Voucher();
                             voucher.setTransactionNo(voucherSummary);
                             voucher.setNature("CR");
                             voucher.setAccountID(entityManager.find( Account.class, 30));
                             voucher.setAmount(tempTax);
                             voucher.setSubsidiaryID(sub);
                         }
                        // The series number from generateSeries with prefix "ARC-" is set just
                        // before the summary is persisted.
                        voucherSummary.setTransactionNo(generateSeries("ARC-"));
                        entityManager.persist(voucherSummary);
                    }
                    // Commit writes this record's approval and voucher summary and releases the
                    // lock from the refresh. The new transaction that follows is the one the next
                    // included row finds already active.
                    entityManager.getTransaction().commit();
                    entityManager.getTransaction().begin();
                    // Sets the same approval fields on the list element itself, so the bound table
                    // row shows the new status.
                    w.setStatus('A');
                    w.setApprovedBy(entityManager.merge(LoginInfo.getUser()));
                    w.setApprovedDate(new Date());
                } else {
                    // Shown with this form as parent, once for every included row not in status
                    // 'N'; the loop then moves on to the next row.
                    JOptionPane.showMessageDialog( this, "This record is already approved.");
                    entityManager.getTransaction().rollback();
                }
            }
        }
    }

    private void filterButton2ActionPerformed(ActionEvent evt) {
        
    }

    private void filterButton3ActionPerformed(ActionEvent evt) {
        
    }
    
    /**
     * Returns true in every state.
     */
    @Override
    protected boolean canDelete() {
       return true;
    }
    
    /**
     * Returns true in every state.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    private void JasperPrintView(JasperPrint jasperPrint) {
    }
    
    /**
     * A JRViewer with nothing added. rowSelectionChanged creates a new one for each selection and
     * puts it in the right half of splitPane.
     */
    private class ReportViewer extends JRViewer {
       public ReportViewer(JasperPrint jasperPrint) {
           super(jasperPrint);
        }
    }

    /**
     * Loads the compiled report "report/<rptName>.jasper" from the system class path and fills it
     * with map over the JDBC connection unwrapped from ent. It adds SUBREPORT_DIR to the caller's
     * map. If no transaction is active, it opens one and always rolls it back in finally, so the
     * fill never commits anything. A transaction the caller already had open is left as it was.
     */
    private JasperPrint getloadReport(String rptName, HashMap map, EntityManager ent) throws JRException {
        boolean closeEntityManager = false;
        map.put("SUBREPORT_DIR", "report/");
        if (!ent.getTransaction().isActive()) {
            ent.getTransaction().begin();
            closeEntityManager = true;
        } 
        try {
            JasperReport rpt = (JasperReport) JRLoader
                    .loadObject(ClassLoader.getSystemResourceAsStream("report/" + rptName + ".jasper"));
            // With BLANK_PAGE, a report whose query returns no rows still produces a page instead
            // of an empty print.
            rpt.setWhenNoDataType(WhenNoDataTypeEnum.BLANK_PAGE);

            return JasperFillManager.fillReport(rpt, map, ent.unwrap(java.sql.Connection.class));
        } finally {
            if(closeEntityManager){
                ent.getTransaction().rollback();
            }
        }
    }
    
    public static void showSalesOrder(String jobOrderNo, EntityManager entityManager) {
    }

    /**
     * Runs the selection logic only when a row is selected. Include is editable only for status
     * 'N'. The billing statement for the selected withdrawal number is filled with the logo image
     * and shown as the right pane. super.rowSelectionChanged() runs in every case, including when
     * nothing is selected.
     */
    @Override
    protected void rowSelectionChanged() {
        // getSelectedRow is -1 when nothing is selected, for example right after performFilter
        // clears the list.
        if (summaryTable.getSelectedRow() != -1) {
            Withdrawalsummary r = (Withdrawalsummary) fetchEntityFromList(); 
            if (r.getStatus() == 'N') {
                enableColumn(summaryTable, "Include", true);
            } else {
                enableColumn(summaryTable, "Include", false);
            }
            
            // Any failure while reading the logo, loading or filling the report is caught here and
            // only its message is printed. In that case the right pane keeps whatever viewer it
            // showed before.
            try {
                 HashMap hparam = new HashMap();
                 hparam.put("WithdrawalNo", r.getWithdrawalNo());
                 // getSystemResourceAsStream returns null for a missing resource, and ImageIO.read
                 // rejects a null stream with IllegalArgumentException, which the catch below
                 // handles.
                 hparam.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal.png")));
                 ReportViewer prnFrame = new ReportViewer(getloadReport("BillingStatement", hparam, entityManager));
                 splitPane.setRightComponent(prnFrame);
                
            }catch (Exception e2) {
                System.out.println(e2.getMessage());
            }
            updateButtonState();
        }
        super.rowSelectionChanged();       
    }
    
    private void updateButtonState() {
        boolean value = formState != BaseForm.FormState.NORMAL;
    }
    
    /**
     * Builds the JPQL text and its parameter map together, adding a clause only for each filter
     * that is set. It binds every collected parameter and runs the query with at most 1000
     * results. It then refills the bound list and clears every Include flag, so no row is marked
     * for approval until the user ticks it.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Clearing the observable list empties the table first, which also drops the current
        // selection.
        withdrawalsummaryList.clear();

        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        // DISTINCT is needed because the join from Withdrawal yields one row per Withdrawal that
        // references a summary; a summary referenced by several withdrawals would otherwise be
        // listed several times.
        query.append(" SELECT DISTINCT withdrawalsummary ");
        query.append("   FROM Withdrawal withdrawal ");
        query.append("   JOIN withdrawal.withdrawalNo withdrawalsummary ");
        query.append("   WHERE 1=1 ");
        //Constant
        query.append(" AND withdrawalsummary.status <> 'C' ");
        
        //Predicate
        query.append(" AND withdrawalsummary.status = :status ");
        // convertReverse turns the selected combo text back into the stored status value. Records
        // in 'C' are excluded by the clause above, so an entry that maps to 'C' always loads
        // nothing.
        param.put("status", new TransactionStatusConverter().convertReverse(statusFilter.getSelectedItem().toString()));
        
        // With no entity chosen, no customer clause and no "supplier" parameter are added, so
        // every customer matches.
        if (supplierCodeFilter.getEntity()!=null) {
            query.append("AND withdrawalsummary.customerCode = :supplier ");            
            param.put("supplier", supplierCodeFilter.getEntity());
        }    
        
        // The lower bound is midnight of the chosen day. A from-date chosen as a day at 15:40
        // still includes documents from earlier that same day.
        if (fromDateFilter.getDate()!=null) {
            query.append("AND withdrawalsummary.documentDate >= :fromDate ");            
            param.put("fromDate", removeTime(fromDateFilter.getDate()));
        }
        
        // The upper bound is also truncated to midnight at the start of the chosen day. A
        // documentDate carrying a later time on that day is greater than the bound and is left
        // out.
        if (toDateFilter.getDate()!=null) {
            query.append("AND withdrawalsummary.documentDate <= :toDate ");            
            param.put("toDate", removeTime(toDateFilter.getDate()));
        }
        
        // Limits the list to numbers starting with "TR"; approval later drops the first three
        // characters of these numbers with substring(3).
        query.append(" AND withdrawalsummary.withdrawalNo LIKE \"TR%\" ");
        query.append("   ORDER BY withdrawalsummary.documentDate DESC ");        
        
        // Returns at most the 1000 newest matching summaries; older matches are not listed.
        withdrawalsummaryQuery = entityManager.createQuery(query.toString()).setMaxResults(1000);

        // The map holds only keys whose clause was appended, so each named parameter in the text
        // receives exactly one value and no extra ones are set.
        Set keyset = param.keySet();
        for (Iterator it = keyset.iterator(); it.hasNext();) {
            String key = (String) it.next();
            withdrawalsummaryQuery.setParameter(key, param.get(key));
        }

        // The EclipseLink refresh hint reloads matching entities from the database instead of
        // returning cached state, so statuses changed elsewhere show up on reload.
        withdrawalsummaryQuery.setHint("eclipselink.refresh", "true");
        withdrawalsummaryList.addAll(withdrawalsummaryQuery.getResultList());
        // New results start with Include false, so an approval acts only on rows the user ticks
        // after this load.
        for(Withdrawalsummary r : withdrawalsummaryList) {
            r.setInclude(false);
        }

        updateButtonState();
        setCursor(Cursor.getDefaultCursor());
    }
   
   
}
