/*
 * Builds a Swing window that lists monthly costing records in a table on the left and shows the
 * selected record's system number, date, and diesel, zinc and other-materials amounts on the
 * right. The right-hand fields are bound to the table's selected element with Beans Binding, so
 * editing a field writes straight into the entity held in the shared list. The constructor hands
 * the table, list, entity manager, binding group and buttons to the inherited transaction form,
 * and the overridden hooks plug into it. performFilter refills the list from a JPQL query built
 * from the filter fields, customSave stamps a series number on new records, and Print opens an
 * income statement report for the selected record's date.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;

import entity.Monthlycosting;

import form.BaseForm;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import report.ReportLoader;

/**
 * Entry form for Monthlycosting entities; most of the add, edit, save, delete and filter flow is
 * driven by BaseTransaction through the components and hooks registered here.
 */
public class MonthlyCostingEntry extends BaseTransaction {

    private JButton addButton;
    private JButton addButton1;
    private JButton cancelButton;
    private JButton deleteButton;
    /**
     * Public, like zincField and otherMaterialsField, so code outside the class can reach these
     * inputs directly.
     */
    public JFormattedTextField dieselField;
    private JButton editButton;
    private EntityManager entityManager;
    private JButton filterButton;
    private JDateChooser fromDateFilter;
    private JTextField itemCodeField;
    public JLabel itemGroupLabel;
    private JLabel itemPurchasingLabel;
    private JLabel jLabel1;
    private JLabel jLabel18;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    /**
     * Observable list shared by the table binding and the base form; it must stay the same object
     * for the whole life of the window, so callers change its contents, never the reference.
     */
    private List<Monthlycosting> monthlycostingList;
    /**
     * Holds the query last built; performFilter replaces it on every reload.
     */
    private Query monthlyostingQuery;
    public JFormattedTextField otherMaterialsField;
    private JButton saveButton;
    private JTable summaryTable;
    private JTextField systemNoFilter;
    private JDateChooser transactionDateField;
    public JFormattedTextField zincField;
    /**
     * Collects the table binding and the four field bindings so they can be bound together.
     */
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first: every setBase and addBase call below passes a component or
     * collection it creates, and calling them earlier would hand null to the base form.
     */
    public MonthlyCostingEntry() {
        initComponents();

        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(monthlycostingList);
        setBaseClass(Monthlycosting.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);

        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseDeleteButton(deleteButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);

        // The four value inputs are registered as always editable; itemCodeField is left out
        // because the system number is assigned in customSave rather than typed.
        addBaseEditableAlways(zincField);
        addBaseEditableAlways(dieselField);
        addBaseEditableAlways(otherMaterialsField);
        addBaseEditableAlways(transactionDateField);

        setFieldProperties(fromDateFilter);
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();
        // At design time no persistence unit is opened, so the GUI builder can render the form; at
        // run time the entity manager comes from the unit named "PU".
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so the window opens with an empty but real list that
        // the bindings can attach to before any filter has run.
        monthlyostingQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Monthlycosting l WHERE 0 = 1");
        // Wrapping the result in an observable list lets the table binding see later clear and
        // addAll calls and repaint rows without being rebound.
        monthlycostingList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(monthlyostingQuery.getResultList());
        jSplitPane1 = new JSplitPane();
        jPanel2 = new JPanel();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        jPanel5 = new JPanel();
        systemNoFilter = new JTextField();
        itemPurchasingLabel = new JLabel();
        fromDateFilter = new JDateChooser();
        jLabel18 = new JLabel();
        jPanel1 = new JPanel();
        saveButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        jPanel3 = new JPanel();
        itemCodeField = new JTextField();
        jLabel1 = new JLabel();
        transactionDateField = new JDateChooser();
        itemGroupLabel = new JLabel();
        jSeparator1 = new JSeparator();
        dieselField = new JFormattedTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        zincField = new JFormattedTextField();
        jLabel4 = new JLabel();
        otherMaterialsField = new JFormattedTextField();
        addButton1 = new JButton();

        setPreferredSize(new Dimension(1300, 619));

        // Gives the left list pane about 450 pixels before the user drags the divider.
        jSplitPane1.setDividerLocation(450);
        jSplitPane1.setName("jSplitPane1");

        jPanel2.setName("jPanel2");

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton");
        filterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1");

        // Clicking a column header sorts only the view, so the on-screen row order can differ from
        // the order of monthlycostingList.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable");

        // READ_WRITE binds the table to the list's elements; both columns below are marked
        // non-editable, so cell edits never go through the table itself.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, monthlycostingList, summaryTable, "summaryTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${costingNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        // Single selection keeps selectedElement, which all the detail bindings read, pointing at
        // exactly one entity.
        summaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(summaryTable);
        // The guard avoids indexing columns that do not exist yet; the date column uses the
        // inherited dateRenderer so dates appear in the form's format.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(1).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
        }

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setName("jPanel5");

        systemNoFilter.setName("systemNoFilter");

        itemPurchasingLabel.setText("System #:");
        itemPurchasingLabel.setName("itemPurchasingLabel");

        // Uses the inherited dateFormat string so the filter shows dates the same way as the table
        // and the detail field.
        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter");

        jLabel18.setText("Date:");
        jLabel18.setName("jLabel18");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(itemPurchasingLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(systemNoFilter))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jLabel18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, 356, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(systemNoFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemPurchasingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18))
                .addContainerGap())
        );
        // Forces the date chooser and its label to share one height so they line up in the filter
        // panel.
        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateFilter, jLabel18});

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(285, 285, 285)
                        .addComponent(filterButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE))
        );

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1");
        jPanel1.setPreferredSize(new Dimension(723, 500));

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton");

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton");

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton");

        jPanel3.setName("jPanel3");

        itemCodeField.setEnabled(false);
        itemCodeField.setName("itemCodeField");
        // Shows the selected row's costingNo; when no row is selected the path is unreadable and
        // the null source values make the field blank instead of keeping the previous record's
        // number.
        Binding binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.costingNo}"), itemCodeField, BeanProperty.create("text"));
        binding6.setSourceNullValue(null);
        binding6.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding6);

        jLabel1.setText("System #:");
        jLabel1.setName("jLabel1");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);
        transactionDateField.setName("transactionDateField");
        // Binds the chooser's date property to the selected entity's transactionDate in both
        // directions, so picking a date changes the entity in the list.
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, BeanProperty.create("date"));
        binding6.setSourceNullValue(null);
        binding6.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding6);

        itemGroupLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        itemGroupLabel.setText("Date:");
        itemGroupLabel.setName("itemGroupLabel");

        jSeparator1.setName("jSeparator1");

        // The pattern groups thousands and keeps two decimals, so a diesel amount of 1234.5
        // displays as 1,234.50.
        dieselField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        dieselField.setEnabled(false);
        dieselField.setName("dieselField");
        // Reads and writes the selected entity's diesel value, passing it through DoubleConverter
        // on the way in and out.
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.diesel}"), dieselField, BeanProperty.create("value"));
        binding6.setSourceNullValue(null);
        binding6.setSourceUnreadableValue(null);
        binding6.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding6);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Diesel:");
        jLabel2.setName("jLabel2");

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Zinc:");
        jLabel3.setName("jLabel3");

        zincField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincField.setEnabled(false);
        zincField.setName("zincField");
        // Same two-way pattern as diesel, bound to the zinc property.
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zinc}"), zincField, BeanProperty.create("value"));
        binding6.setSourceNullValue(null);
        binding6.setSourceUnreadableValue(null);
        binding6.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding6);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Other Materials:");
        jLabel4.setName("jLabel4");

        otherMaterialsField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        otherMaterialsField.setEnabled(false);
        otherMaterialsField.setName("otherMaterialsField");
        // Same two-way pattern again, bound to otherMaterials; all three amounts share one format
        // and converter.
        binding6 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.otherMaterials}"), otherMaterialsField, BeanProperty.create("value"));
        binding6.setSourceNullValue(null);
        binding6.setSourceUnreadableValue(null);
        binding6.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding6);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(itemGroupLabel, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(transactionDateField, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(dieselField, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                    .addGap(7, 7, 7)
                                    .addComponent(zincField, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(otherMaterialsField, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(itemGroupLabel))
                    .addComponent(transactionDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dieselField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zincField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherMaterialsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(410, Short.MAX_VALUE))
        );

        // Despite its name, addButton1 is the Print button.
        addButton1.setMnemonic('P');
        addButton1.setText("Print");
        addButton1.setName("addButton1");
        addButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(addButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(addButton1))
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1336, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1))
        );

        // Binds every binding added to the group once all target components exist, so the detail
        // fields start out tracking the table selection.
        bindingGroup.bind();

        // Sizes the window to the preferred layout sizes set above.
        pack();
    }

    private void filterButtonActionPerformed(ActionEvent evt) {
    }

    private void addButton1ActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected, in which case the click does nothing
        // rather than fetching an entity.
        if (summaryTable.getSelectedRow() != -1) {
            // Passes only the selected record's transaction date plus the shared entity manager to
            // the report loader, so the report is keyed by date, not by costing number.
            report.ReportLoader.showIncomeStatementReport(((Monthlycosting) fetchEntityFromList()).getTransactionDate(), entityManager);
        }
    }

    /**
     * Returns true unconditionally, so this form adds no condition of its own before a delete.
     */
    protected boolean canDelete() {
        return true;
    }

    /**
     * Returns true unconditionally, so this form adds no validation of its own before a save.
     */
    protected boolean canSave() {
        return true;
    }

    /**
     * Defers entirely to the base form's selection handling.
     */
    protected void rowSelectionChanged() {
        super.rowSelectionChanged();
    }

    /**
     * Called after a filter, after performDelete and after every form-state change; it reads
     * formState, so callers must set that first.
     */
    private void updateButtonState() {
        boolean value = (formState != BaseForm.FormState.NORMAL);

    }

    /**
     * Reloads the Monthlycosting rows matching the filter fields into the list the table is bound
     * to. The list is cleared and refilled rather than replaced, because the table binding and the
     * base form both hold this same list object. A new list would never reach the screen.
     */
    protected void performFilter(ActionEvent evt) {
        // The wait cursor is shown while the query runs and reset at the end of this method.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        monthlycostingList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        query.append(" SELECT monthlycosting ");
        query.append("   FROM Monthlycosting monthlycosting ");
        // WHERE 1=1 lets each optional filter be appended with AND without tracking whether it is
        // the first condition; with both filters empty the query returns every Monthlycosting row.
        query.append("  WHERE 1=1 ");
        // Blank or whitespace-only input adds no condition; the value is trimmed both for the test
        // and as the parameter, so " CO-7 " matches a costingNo of CO-7 exactly, with no partial
        // matching.
        if (systemNoFilter.getText() != null && !systemNoFilter.getText().trim().isEmpty()) {
            query.append("    AND monthlycosting.costingNo = :costingNo ");
            param.put("costingNo", systemNoFilter.getText().trim());
        }
        // Wrapping both sides in the database DATE function drops the time of day, so a record
        // stamped at 09:00 on a given day still passes when the chooser holds that day at 15:00.
        // This is a lower bound only; there is no upper date limit.
        if (fromDateFilter.getDate() != null) {
            query.append("    AND FUNCTION('DATE', monthlycosting.transactionDate) >= FUNCTION('DATE', :fromDate) ");
            param.put("fromDate", fromDateFilter.getDate());
        }
        // The query is untyped, so getResultList yields a raw list added to the typed list as is.
        monthlyostingQuery = entityManager.createQuery(query.toString());
        // Each key in param is bound as a named parameter of the query. Any ":name" added to the
        // query text needs a matching key.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            monthlyostingQuery.setParameter(key, param.get(key));
        }
        // The refresh hint makes EclipseLink overwrite cached entities with the database state, so
        // rows changed outside this entity manager show current values after reloading.
        monthlyostingQuery.setHint("eclipselink.refresh", "true");
        // Adding to the same observable list fires change events, which is how the new rows reach
        // the table.
        monthlycostingList.addAll(monthlyostingQuery.getResultList());
        updateButtonState();
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Only refreshes the button state; no entity is removed in this method.
     */
    protected void performDelete(ActionEvent evt) {
        updateButtonState();
    }

    /**
     * Runs only for a new record: in ADD state the selected entity gets a series number generated
     * with prefix "CO-", while edits keep their existing costingNo.
     */
    protected void customSave() {
        if (formState == BaseForm.FormState.ADD) {
            ((Monthlycosting) fetchEntityFromList()).setCostingNo(this.generateSeries("CO-"));
        }
    }

    /**
     * super runs first so the formState field already holds the new state when updateButtonState
     * reads it.
     */
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }
}
