/*
 * A Swing form for recording zinc use over a date range and then approving it into a journal
 * voucher. The left pane filters Zincused headers whose numbers start with MU into zincUsedList,
 * which is bound to summaryTable. Selecting a header copies its Zincuseddetail rows into
 * zincuseddetailList, which feeds the detail table on the right. Generate sums the galvanized
 * weight withdrawn between the start and end dates and appends ZINC, ASH and DROSS rows. Approve
 * changes status N to A, builds a voucher summary with three debit lines and one credit line, and
 * commits. All handlers share one EntityManager and the two bound lists, so list contents are
 * replaced in place and never reassigned.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;

import editor.DoubleEditor;

import entity.Account;
import entity.Voucher;
import entity.Vouchersummary;
import entity.Withdrawal;
import entity.Zincdrossusage;
import entity.Zinclevel;
import entity.Zincused;
import entity.Zincuseddetail;

import form.BaseForm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.AmountRenderer;
import renderer.PercentageRenderer2;

/**
 * Most of the add, edit, save, cancel and delete flow is driven by BaseTransaction through the
 * components registered in the constructor. This class supplies the Zincused-specific filter,
 * save, row-selection and approval logic.
 */
public class MaterialUsedEntry extends BaseTransaction {
    /**
     * Set once from the constructor argument and stored on the instance. No handler in this class
     * branches on it.
     */
    FormFunction formFunction;
    public enum FormFunction {AP, AR, CV, CR, PV, JV, CA, LV, ZD}
    
    HashMap accountMap = new HashMap();
    HashMap subsidiaryMap = new HashMap();
    /**
     * Formats a date as year-month-day digits, for example the fifth day of the third month prints
     * as the day number 05 after month 03.
     */
    SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * The single-letter M pattern prints the month number without zero padding, so the third
         * month formats as 3 rather than 03.
         */
        SimpleDateFormat sqlMonthGetter = new SimpleDateFormat("M");
    
    private JButton addButton;
    private JButton addItemButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton deleteItemButton;
    private JButton editButton;
    private JDateChooser endDateField;
    private EntityManager entityManager;
    private JButton generateButton;
    private JButton generateButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JPanel leftPanel;
    private JButton loadButton;
    private JPanel rightPanel;
    private JButton saveButton;
    private JDateChooser startDateField;
    private JTable summaryTable;
    private JTextField transactionFilter;
    private JDateChooser transactionFromDateFilter;
    private JTextField transactionNoField;
    private JDateChooser transactionToDateFilter;
    private List<Withdrawal> withdrawalList;
    private Query withdrawalQuery;
    /**
     * Bound to summaryTable and handed to the base class as its list. It must stay the same
     * observable instance for the table and the base class to see the same rows.
     */
    private List<Zincused> zincUsedList;
    private Query zincUsedQuery;
    private List<Zincdrossusage> zincdrossusageList;
    private Query zincdrossusageQuery;
    private List<Zinclevel> zinclevelList;
    private Query zinclevelQuery;
    private JTable zincusedDetailTable;
    /**
     * Holds only the detail rows of the currently selected header. rowSelectionChanged rebuilds
     * it, and the item handlers and Generate append to it.
     */
    private List<Zincuseddetail> zincuseddetailList;
    private Query zincuseddetailQuery;
    private BindingGroup bindingGroup;

    /**
     * Builds the components first, because the setBase calls below need the table, list, entity
     * manager, binding group and buttons that initComponents creates.
     */
    public MaterialUsedEntry(FormFunction formFunction) {
        this.formFunction = formFunction;
        initComponents();
        // These calls give the base form the table, list, entity class, entity manager, binding
        // group and action buttons it drives. customSave, performFilter and rowSelectionChanged
        // below are its hooks into this form.
        setBaseTable(summaryTable);
        setBaseList(zincUsedList);
        setBaseClass(Zincused.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // The date fields and Generate are passed to addBaseEditableAlways. They are created
        // disabled in initComponents, so their enabled state is left to the base form.
        addBaseEditableAlways(startDateField);
        addBaseEditableAlways(endDateField);
        addBaseEditableAlways(generateButton);
        // The item buttons are hidden, so detail rows normally come only from Generate. Their
        // handlers stay wired and would run if the buttons were shown.
        addItemButton.setVisible(false);
        deleteItemButton.setVisible(false);
    }

    /**
     * Builds the entity manager, the queries and lists, the two bound tables, the field bindings
     * and the split-pane layout. The bindings are then activated.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened. The queries below are then null and the
        // lists are empty, so the builder can lay out the form without a database.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The WHERE 1=0 condition returns no rows, so the header list starts empty until
        // performFilter fills it.
        zincUsedQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT z from Zincused z WHERE 1=0");
        // Wrapping the result in an observable list lets the JTableBinding see the later clear and
        // addAll calls and repaint summaryTable.
        zincUsedList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(zincUsedQuery.getResultList());
        zincdrossusageQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT z FROM Zincdrossusage z");
        // This query and the level query below load every row once, when the form is built. No
        // handler in this class reloads them.
        zincdrossusageList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : zincdrossusageQuery.getResultList();
        withdrawalQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM Withdrawal w WHERE 1=0");
        withdrawalList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(withdrawalQuery.getResultList());
        zinclevelQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT z FROM Zinclevel z");
        zinclevelList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : zinclevelQuery.getResultList();
        zincuseddetailQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT z FROM Zincuseddetail z WHERE 1=0");
        zincuseddetailList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(zincuseddetailQuery.getResultList());
        jSplitPane1 = new JSplitPane();
        leftPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        transactionFromDateFilter = new JDateChooser();
        jLabel8 = new JLabel();
        transactionFilter = new JTextField();
        jLabel9 = new JLabel();
        loadButton = new JButton();
        transactionToDateFilter = new JDateChooser();
        jLabel13 = new JLabel();
        rightPanel = new JPanel();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        transactionNoField = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        startDateField = new JDateChooser();
        jLabel10 = new JLabel();
        endDateField = new JDateChooser();
        jScrollPane2 = new JScrollPane();
        zincusedDetailTable = new JTable();
        addItemButton = new JButton();
        deleteItemButton = new JButton();
        generateButton = new JButton();
        generateButton1 = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setMaximumSize(new Dimension(1300, 600));
        setPreferredSize(new Dimension(1300, 600));

        jSplitPane1.setDividerLocation(370);

        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setMaximumSize(new Dimension(600, 600));
        summaryTable.setRowHeight(24);
        summaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The header table shows only the transaction number and date, and both columns are
        // read-only. Other header fields are edited through the bound fields on the right.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, zincUsedList, summaryTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionNo}"));
        columnBinding.setColumnName("Transaction No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Transaction Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // The width and renderer calls index columns 0 and 1, so they run only if the binding
        // actually produced columns.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(15);
            summaryTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            summaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
        }

        transactionFromDateFilter.setDateFormatString(dateFormat);

        jLabel8.setText("From Date");

        jLabel9.setText("Search");

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        transactionToDateFilter.setDateFormatString(dateFormat);

        jLabel13.setText("To Date");

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(leftPanelLayout.createSequentialGroup()
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel8)
                            .add(jLabel13)
                            .add(jLabel9))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(transactionToDateFilter, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                            .add(transactionFromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(transactionFilter)))
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(loadButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(transactionFromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(transactionToDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel9, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(transactionFilter, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(loadButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                .add(6, 6, 6))
        );

        leftPanelLayout.linkSize(new Component[] {jLabel8, transactionFromDateFilter}, GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new Component[] {jLabel13, transactionToDateFilter}, GroupLayout.VERTICAL);

        jSplitPane1.setLeftComponent(leftPanel);

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        transactionNoField.setEnabled(false);
        transactionNoField.setMinimumSize(new Dimension(1, 1));

        // This binding and the two below follow selectedElement of summaryTable. Changing the
        // selected row refreshes the number and date fields. Because the bindings are READ_WRITE,
        // editing a date writes it back into the selected Zincused.
        org.jdesktop.beansbinding.Binding binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.transactionNo}"), transactionNoField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding6);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Transaction No:");

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Date Start:");

        startDateField.setDateFormatString(dateFormat);
        startDateField.setEnabled(false);
        startDateField.setMinimumSize(new Dimension(1, 1));
        // The start and end dates bound here are what Generate reads to choose the withdrawal
        // window.
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.beginningTransactionDate}"), startDateField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding6);

        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Date End:");

        endDateField.setDateFormatString(dateFormat);
        endDateField.setEnabled(false);
        endDateField.setMinimumSize(new Dimension(1, 1));
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.endTransactionDate}"), endDateField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding6);

        zincusedDetailTable.setToolTipText("");
        zincusedDetailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The model columns are 0 Seq, 1 Item Name, 2 Percentage, 3 Tonnage Produced, 4 Price and
        // 5 Amount. The renderer and editor indexes below depend on this order.
        jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, zincuseddetailList, zincusedDetailTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${seq}"));
        columnBinding.setColumnName("Seq");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${itemName}"));
        columnBinding.setColumnName("Item Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${percentage}"));
        columnBinding.setColumnName("Percentage");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Tonnage Produced is the only detail column left with the default editable flag, apart
        // from Seq.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${tonnageProduced}"));
        columnBinding.setColumnName("Tonnage Produced");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${price}"));
        columnBinding.setColumnName("Price");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(zincusedDetailTable);
        // Sets percentage formatting on column 2, amount rendering on columns 3 to 5, and decimal
        // editors on Price and Amount. This runs only once the six columns exist.
        if (zincusedDetailTable.getColumnModel().getColumnCount() > 0) {
            zincusedDetailTable.getColumnModel().getColumn(2).setCellRenderer(new PercentageRenderer2("#0.00"));
            zincusedDetailTable.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
            zincusedDetailTable.getColumnModel().getColumn(4).setCellEditor(new DoubleEditor("#,##0.00"));
            zincusedDetailTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
            zincusedDetailTable.getColumnModel().getColumn(5).setCellEditor(new DoubleEditor("#.##"));
            zincusedDetailTable.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
        }

        addItemButton.setMnemonic('A');
        addItemButton.setText("Add Item");
        addItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addItemButtonActionPerformed(evt);
            }
        });

        deleteItemButton.setMnemonic('A');
        deleteItemButton.setText("Delete Item");
        deleteItemButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteItemButtonActionPerformed(evt);
            }
        });

        generateButton.setMnemonic('A');
        generateButton.setText("Generate");
        generateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        generateButton1.setMnemonic('A');
        generateButton1.setText("Approve");
        generateButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateButton1ActionPerformed(evt);
            }
        });

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 895, Short.MAX_VALUE)
                    .add(rightPanelLayout.createSequentialGroup()
                        .add(rightPanelLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, jLabel10, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                            .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(rightPanelLayout.createSequentialGroup()
                                .add(12, 12, 12)
                                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, startDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(transactionNoField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .add(GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(endDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .add(GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(generateButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(generateButton1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(addButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(editButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(deleteButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(saveButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
            .add(GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(addItemButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(deleteItemButton)
                .add(13, 13, 13))
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(transactionNoField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(startDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jLabel10, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
                    .add(endDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(addButton)
                    .add(editButton)
                    .add(deleteButton)
                    .add(saveButton)
                    .add(cancelButton)
                    .add(generateButton)
                    .add(generateButton1))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(addItemButton)
                    .add(deleteItemButton))
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(rightPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSplitPane1)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSplitPane1)
        );

        // Activates the field auto-bindings added to the group. Both table bindings were already
        // bound directly above.
        bindingGroup.bind();

        pack();
    }

    private void editButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editButtonActionPerformed
    }

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed
    }

    /**
     * Appends a blank detail row to the selected header. The row is linked both ways, set on the
     * detail and added to the header's own list, so a persist of the header sees it. It is also
     * added to zincuseddetailList so the table shows it.
     */
    private void addItemButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addItemButtonActionPerformed
        // fetchEntityFromList returns the header for the selected summary row. This handler
        // assumes a row is selected.
        Zincused z = (Zincused) fetchEntityFromList();
        Zincuseddetail zud = new Zincuseddetail();
        zud.setTransactionNo(z);
        z.getZincuseddetailList().add(zud);
        zincuseddetailList.add(zud);
        try {
            // The check runs after the add, so the list holds at least the new row. The new row's
            // Seq is therefore the new size: with two rows already shown it becomes 3.
            if (!zincuseddetailList.isEmpty()) {
                zud.setSeq(zincuseddetailList.size());
            } else zud.setSeq(1);
        }
        catch (Exception e) {
            zud.setSeq(1);
        }
    }//GEN-LAST:event_addItemButtonActionPerformed

    /**
     * Removes every selected detail row from the header, from the displayed list and from the
     * entity manager. The survivors are then renumbered from 1.
     */
    private void deleteItemButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteItemButtonActionPerformed
        Zincused z = (Zincused) fetchEntityFromList();
        List<Zincuseddetail> list = new ArrayList<>();
        // Selected view indexes are converted to model indexes, because the table can be sorted.
        // The rows are collected before anything is removed, so removing one row does not shift
        // the indexes of the rest.
        for (int i=0; i<zincusedDetailTable.getSelectedRows().length; i++) {
            list.add(zincuseddetailList.get(zincusedDetailTable.convertRowIndexToModel(zincusedDetailTable.getSelectedRows()[i])));
        }

        // Each row is removed from three places. If the header's list still held it, cascading
        // persistence could keep it. entityManager.remove schedules the database delete for the
        // next commit.
        for (int i=0; i< list.size(); i++) {
            z.getZincuseddetailList().remove(list.get(i));
            zincuseddetailList.remove(list.get(i));
            entityManager.remove(list.get(i));
        }

        // Both lists are renumbered separately, since each holds its own order. For example,
        // deleting Seq 2 from 1, 2, 3 leaves two rows numbered 1 and 2.
        int a = 0;
        for (int x=0; x<z.getZincuseddetailList().size(); x++) {
            a++;
            z.getZincuseddetailList().get(x).setSeq(a);
        }

        a = 0;
        for (int x=0; x<zincuseddetailList.size(); x++) {
            a++;
            zincuseddetailList.get(x).setSeq(a);
        }
    }//GEN-LAST:event_deleteItemButtonActionPerformed

    /**
     * Needs both dates. Otherwise the handler does nothing, with no message.
     */
    private void generateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateButtonActionPerformed
        // The existing detail rows are not cleared. Each run appends three more rows, numbered 1
        // to 3 again.
        if (startDateField.getDate()!=null && endDateField.getDate() != null) {
            Zincused z = (Zincused) fetchEntityFromList();

            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // Both dates are turned into year-month-day text, which is placed directly into the
            // native SQL below.
            String startDate = simpleDateFormat.format(startDateField.getDate());
            String endDate = simpleDateFormat.format(endDateField.getDate());

            // Sums receiving.GalvaWeight over withdrawals whose summary DocumentDate falls on any
            // day from start to end, both included. DATE() drops the time part, so a start and end
            // on the same day cover that whole day. SUM over no matching rows gives one row
            // holding null, so tonnage.get(0) is null in that case.
            List<Double> tonnage = entityManager.createNativeQuery("SELECT SUM(receiving.GalvaWeight) FROM receiving JOIN withdrawal ON withdrawal.ReceivingID = receiving.ReceivingID JOIN withdrawalsummary ON withdrawalsummary.withdrawalNo = withdrawal.withdrawalNo"
                    + " where receiving.Galvaweight is not null"
                    + " and DATE (withdrawalsummary.DocumentDate) between Date('" + startDate + "') and Date ('" + endDate + "')").getResultList();
            // ZINC uses account 88 at 0.5, ASH uses account 89 at 0.65 and DROSS uses account 90
            // at 0.71. All three get the same summed tonnage. Approve later looks rows up by these
            // exact item names.
            Zincuseddetail zud = new Zincuseddetail();
            zud.setAccountID(entityManager.find(Account.class, 88));
            zud.setItemName("ZINC");
            zud.setTransactionNo(z);
            zud.setPercentage(.5);
            // Only this ZINC row gets an explicit price of 0. The ASH and DROSS rows leave price
            // at whatever Zincuseddetail defaults to.
            zud.setTonnageProduced(tonnage.get(0));
            zud.setSeq(1);
            zud.setPrice(0d);

            Zincuseddetail zud2 = new Zincuseddetail();
            zud2.setAccountID(entityManager.find(Account.class, 89));
            zud2.setItemName("ASH");
            zud2.setTransactionNo(z);
            zud2.setPercentage(.65);
            zud2.setTonnageProduced(tonnage.get(0));
            zud2.setSeq(2);

            Zincuseddetail zud3 = new Zincuseddetail();
            zud3.setAccountID(entityManager.find(Account.class, 90));
            zud3.setItemName("DROSS");
            zud3.setTransactionNo(z);
            zud3.setPercentage(.71);
            zud3.setTonnageProduced(tonnage.get(0));
            zud3.setSeq(3);


            // The rows are added to the header's list, so they are saved with it. They are also
            // added to zincuseddetailList so they show at once, without waiting for a selection
            // change.
            z.getZincuseddetailList().add(zud);
            z.getZincuseddetailList().add(zud2);
            z.getZincuseddetailList().add(zud3);
            zincuseddetailList.add(zud);
            zincuseddetailList.add(zud2);
            zincuseddetailList.add(zud3);
        }
    }//GEN-LAST:event_generateButtonActionPerformed

    /**
     * The Approve button. It turns a header with status N into an approved record and writes its
     * journal voucher in the same commit.
     */
    private void generateButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateButton1ActionPerformed
        // Runs only when the base form's performEdit returns true. The commit and rollback below
        // expect an active transaction on entityManager afterwards. JPA throws
        // IllegalStateException if either is called with none active.
        if (performEdit(entityManager, summaryTable, zincUsedList)) {
            Zincused z = (Zincused) fetchEntityFromList();
            // Any status other than N is reported as already approved, and the open transaction is
            // rolled back.
            if (z.getStatus()=='N') {
                z.setStatus('A');
                z.setUpdatedID(LoginInfo.getUser().getUserCode());
                z.setUpdatedDate(new Date());

                //generate JV
                Vouchersummary vouchersummary = new Vouchersummary();
                vouchersummary.setTransactionDate(z.getEndTransactionDate());
                vouchersummary.setDocumentNo(z.getTransactionNo());

                // Each amount stays 0 when no detail row carries that item name. If a name appears
                // more than once, the last row wins. A row whose item name is null throws
                // NullPointerException here.
                Double tempASHAmount = 0d;
                Double tempZINCAmount = 0d;
                Double tempDROSSAmount = 0d;
                for (Zincuseddetail zd : z.getZincuseddetailList()) {
                    if (zd.getItemName().equals("ASH")) {
                        tempASHAmount = zd.getAmount();
                    }
                    if (zd.getItemName().equals("ZINC")) {
                        tempZINCAmount = zd.getAmount();
                    }
                    if (zd.getItemName().equals("DROSS")) {
                        tempDROSSAmount = zd.getAmount();
                    }
                }

                // Each Voucher points at the new summary through setTransactionNo. The voucher
                // variable is reused for all four lines.
                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setNature("DR");
                // The debit accounts 89, 88 and 90 match the accounts Generate gives to ASH, ZINC
                // and DROSS. With ASH 100, ZINC 250 and DROSS 40, the lines debit 100, 250 and 40.
                voucher.setAccountID(entityManager.find(Account.class, 89));
                voucher.setAmount(tempASHAmount);

                voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setNature("DR");
                voucher.setAccountID(entityManager.find(Account.class, 88));
                voucher.setAmount(tempZINCAmount);

                voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setNature("DR");
                voucher.setAccountID(entityManager.find(Account.class, 90));
                voucher.setAmount(tempDROSSAmount);

                // The single credit line takes the header's total amount, not a sum of the three
                // amounts read above.
                voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setNature("CR");
                voucher.setAccountID(entityManager.find(Account.class, 46));
                voucher.setAmount(z.getTotalAmount());

                // The JV number is drawn from the series only when approval succeeds, just before
                // the summary is persisted.
                vouchersummary.setTransactionNo(generateSeries("JV-"));
                entityManager.persist(vouchersummary);




                // One commit covers the status change, the updated user and date, and the new
                // voucher summary. The confirmation message shows only after it returns.
                entityManager.getTransaction().commit();
                JOptionPane.showMessageDialog(this, z.getTransactionNo() + " has been approved.");
            }
            else {
                JOptionPane.showMessageDialog(this, "This record is already approved.");
                // Undoes whatever the transaction opened by performEdit would have written,
                // leaving the record as it was.
                entityManager.getTransaction().rollback();
            }
            // Runs after either outcome. It reloads the detail rows of the selected header and
            // reapplies the column state.
            rowSelectionChanged();
        }
    }//GEN-LAST:event_generateButton1ActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
    }

    /**
     * Load only delegates to the filter hook, which the base form can also call.
     */
    private void loadButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadButtonActionPerformed
        performFilter(evt);
    }

    /**
     * The save hook for the base form. It assigns identity fields for new headers and then
     * persists the selected Zincused.
     */
    @Override
    protected void customSave() {
        Zincused z = (Zincused) fetchEntityFromList();
        // Only new records get an MU number and a transaction date. Editing keeps both. The
        // transaction date copies the end date, so the list filters and sorts by the end of the
        // range.
        if (formState == BaseForm.FormState.ADD) {
            z.setTransactionNo(generateSeries("MU-"));
            z.setTransactionDate(z.getEndTransactionDate());
        }
        entityManager.persist(z);
    }

    /**
     * Rebuilds zincUsedList from a JPQL query. The query is assembled from whichever of the text,
     * from-date and to-date filters are filled in.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        HashMap map = new HashMap();

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT z ");
        sb.append("FROM Zincused z ");
        sb.append("WHERE 1 = 1");
        // This prefix limits the list to MU-numbered records, the series customSave draws from.
        sb.append(" AND z.transactionNo LIKE 'MU%' ");
        // document no filter
        if (transactionFilter != null && !transactionFilter.getText().isEmpty()) {
            sb.append(" AND z.transactionNo LIKE :filter");
            // The search text is wrapped in percent signs, so typing 12 matches any number
            // containing 12 anywhere.
            map.put("filter", "%" + transactionFilter.getText() + "%");
        }
        if (transactionFromDateFilter.getDate() != null) {
            // FUNCTION('DATE', ...) passes the database DATE function through, so the time of day
            // is ignored. A record dated on the from day is included.
            sb.append(" AND FUNCTION('DATE', z.transactionDate) >= FUNCTION('DATE', :fromDate)");
            map.put("fromDate", transactionFromDateFilter.getDate());
        }
        if (transactionToDateFilter.getDate() != null) {
            sb.append(" AND FUNCTION('DATE', z.transactionDate) <= FUNCTION('DATE', :toDate)");
            map.put("toDate", transactionToDateFilter.getDate());
        }

        // Newest transaction dates come first.
        sb.append(" ORDER BY z.transactionDate DESC ");
        Query query = entityManager.createQuery(sb.toString());

        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();

            // Every named parameter added above is bound here. Each key in the map matches exactly
            // one placeholder in the query text.
            query.setParameter(key, map.get(key));

        }

        // The list is cleared and refilled, not replaced. The observable instance is the one bound
        // to summaryTable and handed to the base form.
        zincUsedList.clear();
        zincUsedList.addAll(query.getResultList());
    }

    private void split(double percent) {
    }

    private void splits(double percent) {

    }

    /**
     * Called by the base form when the summary selection changes, and directly after approval.
     */
    @Override
    protected void rowSelectionChanged() {
        zincuseddetailList.clear();
        // With no selection, the detail table is left empty.
        if (summaryTable.getSelectedRow() != -1) {
            Zincused zincused = (Zincused) fetchEntityFromList();
            zincuseddetailList.addAll(zincused.getZincuseddetailList());
            // Collections.sort needs Zincuseddetail to be Comparable. The display order is
            // whatever its compareTo defines, separate from the header's own list.
            Collections.sort(zincuseddetailList);
        }
        updateButtonState();
    }

    /**
     * Passes true to enableColumn for the four detail columns first. It then passes false when a
     * header is selected and the form is in NORMAL state, so they are enabled only while adding,
     * editing or with nothing selected.
     */
    private void updateButtonState() {
        enableColumn(zincusedDetailTable, "Item Name", true);
        enableColumn(zincusedDetailTable, "Percentage", true);
        enableColumn(zincusedDetailTable, "Tonnage Produced", true);
        enableColumn(zincusedDetailTable, "Price", true);

        // Both conditions must hold. In ADD or EDIT state the earlier true calls stand.
        if (summaryTable.getSelectedRow() != -1 && formState==BaseForm.FormState.NORMAL) {
            enableColumn(zincusedDetailTable, "Item Name", false);
            enableColumn(zincusedDetailTable, "Percentage", false);
            enableColumn(zincusedDetailTable, "Tonnage Produced", false);
            enableColumn(zincusedDetailTable, "Price", false);
        }
    }

    /**
     * Reapplies the detail column state each time the base form changes state, for example when
     * entering EDIT.
     */
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }
}
