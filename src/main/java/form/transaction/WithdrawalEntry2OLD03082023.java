/*
 * A Swing master-detail form for withdrawal headers (Withdrawalsummary) and their lines
 * (Withdrawal), where each line draws stock from one Receiving record. The left pane builds a
 * query from its filters in performFilter and fills withdrawalsummaryList. Choosing a header runs
 * rowSelectionChanged, which reloads withdrawalList for the detail table. Both lists are
 * observable and tied to tables and fields through bindingGroup, so changes to the lists or
 * entities show on screen. All reads and writes share one entityManager with the inherited form
 * logic: approval adds each line's released quantity to its receiving's issued quantity, and
 * deleting an approved header subtracts it again. The FormFunction given at construction picks the
 * labels, the header type ('W' or 'D'), the number prefix and the receiving filter used when lines
 * are added.
 */
package form.transaction;

import common.LoginInfo;

import entity.Item;
import entity.Receiving;
import entity.Withdrawal;
import entity.Withdrawalsummary;

import form.BaseForm;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.persistence.LockModeType;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import lookup.BaseDialog;
import lookup.ReceivingDialog;

import renderer.QuantityRenderer;

import report.ReportLoader;

/**
 * Builds on BaseTransaction: the constructor hands it the summary table, header list, entity
 * class, entity manager, binding group and the Add/Save/Cancel/Edit/Delete buttons, and this class
 * overrides its add, edit, save, filter, delete and selection hooks.
 */
public class WithdrawalEntry2OLD03082023 extends BaseTransaction {

    /**
     * Selects the form's mode. WITHDRAWAL stamps type 'W', numbers headers with "WD-" and hides
     * products and JO receivings. DR stamps type 'D', numbers with "TR-" and offers only
     * receivings whose supplier code matches the header's customer.
     */
    public enum FormFunction {
        WITHDRAWAL,
        DR
    }
    
    /**
     * Fixed for the life of the form; read by the constructor, addDetailButtonActionPerformed,
     * performAdd, customSave and performFilter.
     */
    private final FormFunction formFunction;
    
    /**
     * Creates new form WithdrawalEntry
     */
    public WithdrawalEntry2OLD03082023(FormFunction formFunction) {
        this.formFunction = formFunction;
        
        // Has to run before the setBase and addBaseEditableAlways calls below, because those pass
        // in the components, lists and entity manager that it creates; called earlier, they would
        // pass nulls.
        initComponents();
        
        // Registers this form's widgets and data with the inherited form logic, which drives the
        // shared Add/Edit/Save/Cancel/Delete buttons against the summary table and header list.
        setBaseFilterButton(filterButton);
        
        setBaseTable(summaryTable);
        setBaseList(withdrawalsummaryList);
        setBaseClass(Withdrawalsummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        setBaseDeleteButton(deleteButton);
        
        // The header fields plus the Add Item and Remove Item buttons are registered with the
        // inherited form logic as its set of always-editable controls.
        addBaseEditableAlways(departmentCodeField);
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(equipmentField);
        addBaseEditableAlways(documentDateField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        
        // initComponents sets customerCodeLabel to "Department:" and wdLabel to "Withdrawal No:";
        // here only the number label changes in DR mode, and both are set in WITHDRAWAL mode.
        if (formFunction == FormFunction.WITHDRAWAL) {
            wdLabel.setText("Withdrawal #:");
            customerCodeLabel.setText("Department:");
        } else {
            wdLabel.setText("Delivery Receipt #:");
        }

        // The two date filters of the left pane go through the inherited setFieldProperties.
        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);
        
        // "All" is appended after the converter's status entries. performFilter leaves out the
        // status condition when it is chosen, so the first load lists every status.
        statusFilter.addItem("All");
        statusFilter.setSelectedItem("All");
    }

    /**
     * The query result lists are raw Lists assigned to typed fields in the body below, which is
     * where the unchecked conversions arise.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every field and table binding below is added to this group, and the group is bound once
        // near the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time no persistence unit is opened and the lists stay empty. At run time one
        // entity manager for unit "PU" is created and kept for the life of the form.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 yields no rows, so the header list starts empty; performFilter later
        // fills it in place.
        withdrawalsummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM Withdrawalsummary w JOIN FETCH w.customerCode WHERE 0 = 1"); // NOI18N
        // Wrapping the result in an observable list lets the table binding see each add, remove
        // and set, which is why later code changes this list in place instead of replacing it.
        withdrawalsummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(withdrawalsummaryQuery.getResultList());
        // Same empty start for the detail lines; rowSelectionChanged fills withdrawalList once a
        // header is selected.
        withdrawalQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM Withdrawal w Where 0 = 1");
        withdrawalList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(withdrawalQuery.getResultList());
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel2 = new javax.swing.JPanel();
        customerCodeFilter = new lookup.BaseLookup();
        jLabel6 = new javax.swing.JLabel();
        filterButton = new javax.swing.JButton();
        jLabel17 = new javax.swing.JLabel();
        withdrawalNoFilter = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        summaryTable = new javax.swing.JTable();
        statusFilter = new javax.swing.JComboBox<>();
        jLabel19 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        fromDateFilter = new com.toedter.calendar.JDateChooser();
        jLabel16 = new javax.swing.JLabel();
        toDateFilter = new com.toedter.calendar.JDateChooser();
        itemCodeFilter = new lookup.BaseLookup();
        jLabel7 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        addDetailButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        addButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        withdrawalTable = new javax.swing.JTable();
        deleteDetailButton = new javax.swing.JButton();
        approveButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        printButton2 = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        viewTotalButton = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        approvedByField = new lookup.BaseLookup();
        jLabel18 = new javax.swing.JLabel();
        preparedByField = new lookup.BaseLookup();
        jLabel13 = new javax.swing.JLabel();
        departmentCodeField = new lookup.BaseLookup();
        customerCodeLabel = new javax.swing.JLabel();
        withdrawalNoField = new javax.swing.JTextField();
        wdLabel = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        documentDateField = new com.toedter.calendar.JDateChooser();
        jLabel8 = new javax.swing.JLabel();
        numberOfItemsField = new javax.swing.JFormattedTextField();
        jLabel4 = new javax.swing.JLabel();
        remarksField = new javax.swing.JTextField();
        jLabel20 = new javax.swing.JLabel();
        employeeField = new lookup.BaseLookup();
        jLabel21 = new javax.swing.JLabel();
        equipmentField = new lookup.BaseLookup();

        // The left filter pane starts 500 pixels wide.
        jSplitPane1.setDividerLocation(500);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setPreferredSize(new java.awt.Dimension(550, 661));

        // The department filter in the left pane; performFilter compares its entity with the
        // header's customerCode.
        customerCodeFilter.setLookupType(lookup.BaseLookup.LookupType.Department);
        customerCodeFilter.setName("customerCodeFilter"); // NOI18N

        jLabel6.setText("Department:");
        jLabel6.setName("jLabel6"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        // The Load button's listener goes to filterButtonActionPerformed; the same button is also
        // handed to the inherited logic through setBaseFilterButton.
        filterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jLabel17.setText("Withdrawal #:");
        jLabel17.setHorizontalTextPosition(SwingConstants.RIGHT);
        jLabel17.setName("jLabel17"); // NOI18N

        withdrawalNoFilter.setName("withdrawalNoFilter"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // With a row sorter, view row numbers can differ from positions in withdrawalsummaryList.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // Binds the header list to the summary table with four columns (number, department, date,
        // status), all read-only in the table.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, withdrawalsummaryList, summaryTable, "summaryTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawalNo}"));
        columnBinding.setColumnName("WD #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${customerCode}"));
        columnBinding.setColumnName("Department");
        columnBinding.setColumnClass(entity.Customer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${documentDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // Widths and renderers are set only when the binding produced columns. Column 2 is the
        // date and column 3 the status, drawn with the inherited dateRenderer and statusRenderer.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setMaxWidth(80);
            summaryTable.getColumnModel().getColumn(2).setMaxWidth(100);
            summaryTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            summaryTable.getColumnModel().getColumn(3).setMaxWidth(80);
            summaryTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
        }

        // The status choices come from TransactionStatusConverter, and performFilter maps the
        // chosen entry back with convertReverse.
        statusFilter.setModel(new converter.TransactionStatusConverter().getModel());
        statusFilter.setName("statusFilter"); // NOI18N

        jLabel19.setText("Status:");
        jLabel19.setName("jLabel19"); // NOI18N

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Document Date"));
        jPanel3.setName("jPanel3"); // NOI18N

        jLabel15.setText("Date:");
        jLabel15.setName("jLabel15"); // NOI18N

        // Both date filters use the inherited dateFormat pattern, as does documentDateField.
        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter"); // NOI18N

        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("To:");
        jLabel16.setName("jLabel16"); // NOI18N

        toDateFilter.setDateFormatString(dateFormat);
        toDateFilter.setName("toDateFilter"); // NOI18N

        // Lays out the Document Date box: labels in one column, the from and to choosers
        // stretching beside them.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
                    .addComponent(toDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addComponent(fromDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16, GroupLayout.Alignment.TRAILING)
                    .addComponent(toDateFilter, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );
        // Makes each label the same height as its date chooser so the rows line up.
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateFilter, jLabel15});
        jPanel3Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel16, toDateFilter});

        // Item filter; performFilter matches it against the item of any line under a header.
        itemCodeFilter.setLookupType(lookup.BaseLookup.LookupType.Item);
        itemCodeFilter.setName("itemCodeFilter"); // NOI18N

        jLabel7.setText("Item:");
        jLabel7.setName("jLabel7"); // NOI18N

        // Left pane layout: the department, number and status filters with their labels, then the
        // item filter, the date box, the Load button and the summary table filling the rest.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel17)
                                        .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel19, GroupLayout.Alignment.TRAILING))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(statusFilter, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(withdrawalNoFilter)
                                        .addComponent(customerCodeFilter, javax.swing.GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                    .addGap(0, 0, Short.MAX_VALUE)
                                    .addComponent(jLabel7)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(itemCodeFilter, GroupLayout.PREFERRED_SIZE, 378, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addComponent(jScrollPane1)
                    .addGap(19, 19, 19))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(customerCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(withdrawalNoFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(statusFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(jLabel6)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel19)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(itemCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel7))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(1, 1, 1)
                    .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE))
        );
        // The department lookup and its label share a height.
        jPanel2Layout.linkSize(SwingConstants.VERTICAL, new Component[] {customerCodeFilter, jLabel6});

        // Limits the department lookup to customer codes that begin with "D-".
        customerCodeFilter.setFilter(" AND customerCode LIKE 'D-%'");
        customerCodeFilter.setFilter(" AND customerCode LIKE 'D-%'");

        // The filter and summary pane becomes the left side of the split.
        jSplitPane1.setLeftComponent(jPanel2);

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        jPanel1.setName("jPanel1"); // NOI18N
        // Right pane holding the header fields, the action buttons and the detail table.
        jPanel1.setPreferredSize(new java.awt.Dimension(618, 500));

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        // Add Item opens the receiving picker in addDetailButtonActionPerformed.
        addDetailButton.setMnemonic('t');
        addDetailButton.setText("Add Item");
        addDetailButton.setName("addDetailButton"); // NOI18N
        addDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addDetailButtonActionPerformed(evt);
            }
        });

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // The detail table sorts too, so code that reads its selection converts view rows to model
        // rows, and rowSelectionChanged installs a fresh sorter on each header change.
        withdrawalTable.setAutoCreateRowSorter(true);
        withdrawalTable.setName("withdrawalTable"); // NOI18N

        // Binds withdrawalList to the detail table. Description, Received Qty and Receiving No.
        // are read through the line's receiving and are read-only; the other columns keep the
        // binding's default editability.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, withdrawalList, withdrawalTable, "receivingTableElements");
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${seq}"));
        columnBinding.setColumnName("#");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivingID.itemCode.itemDesc}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivingID.receivedQuantity}"));
        columnBinding.setColumnName("Received Qty");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${releasedQuantity}"));
        columnBinding.setColumnName("Release Qty");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remarks}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivingID.lotNumber}"));
        columnBinding.setColumnName("Bundle #");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${weight}"));
        columnBinding.setColumnName("Weight");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivingID.receivingNo.receivingNo}"));
        columnBinding.setColumnName("Receiving No.");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${receivingID.itemCode.useUnit}"));
        columnBinding.setColumnName("Unit");
        columnBinding.setColumnClass(entity.Unitofmeasure.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(withdrawalTable);
        // Settings are by position: 0 is "#", 1 Description, 2 Received Qty and 3 Release Qty.
        if (withdrawalTable.getColumnModel().getColumnCount() > 0) {
            withdrawalTable.getColumnModel().getColumn(0).setMinWidth(30);
            withdrawalTable.getColumnModel().getColumn(0).setMaxWidth(30);
            withdrawalTable.getColumnModel().getColumn(1).setPreferredWidth(100);
            withdrawalTable.getColumnModel().getColumn(2).setMinWidth(140);
            withdrawalTable.getColumnModel().getColumn(2).setPreferredWidth(50);
            withdrawalTable.getColumnModel().getColumn(2).setMaxWidth(150);
            withdrawalTable.getColumnModel().getColumn(2).setCellEditor(new editor.DoubleEditor("#,##0.00"));
            withdrawalTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            withdrawalTable.getColumnModel().getColumn(3).setMinWidth(140);
            withdrawalTable.getColumnModel().getColumn(3).setMaxWidth(150);
        }

        // Remove Item deletes the selected lines in deleteDetailButtonActionPerformed.
        deleteDetailButton.setText("Remove Item");
        deleteDetailButton.setName("deleteDetailButton"); // NOI18N
        deleteDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        // Approve runs approveButtonActionPerformed; updateButtonState enables it only for status
        // 'N' headers and users with the Approve right.
        approveButton.setMnemonic('v');
        approveButton.setText("Approve");
        approveButton.setName("approveButton"); // NOI18N
        approveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                approveButtonActionPerformed(evt);
            }
        });

        jSeparator1.setName("jSeparator1"); // NOI18N

        // Print runs printButton2ActionPerformed for the selected header.
        printButton2.setMnemonic('P');
        printButton2.setText("Print");
        printButton2.setName("printButton2"); // NOI18N
        printButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButton2ActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        // View Totals opens a per-item summary of the loaded lines.
        viewTotalButton.setText("View Totals");
        viewTotalButton.setName("viewTotalButton"); // NOI18N
        viewTotalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewTotalButtonActionPerformed(evt);
            }
        });

        // Header detail panel with an etched border.
        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setName("jPanel4"); // NOI18N

        // Display-only lookup for the approver, which is set by approval or by editing an approved
        // header.
        approvedByField.setEnabled(false);
        approvedByField.setLookupType(lookup.BaseLookup.LookupType.User);
        approvedByField.setName("approvedByField"); // NOI18N

        // Each field binding reads ${selectedElement...} from the summary table, so the field
        // follows the selected header. READ_WRITE pushes field changes back into that header. A
        // null or unreadable source, such as no selected row, puts null in the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.approvedBy}"), approvedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "approvedByFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("Approved By:");
        jLabel18.setName("jLabel18"); // NOI18N

        preparedByField.setEnabled(false);
        preparedByField.setLookupType(lookup.BaseLookup.LookupType.User);
        preparedByField.setName("preparedByField"); // NOI18N

        // Preparer lookup, bound to the selected header in the same way and shown disabled.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.preparedBy}"), preparedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "preparedByFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Prepared By:");
        jLabel13.setName("jLabel13"); // NOI18N

        // Department of the header; addDetailButtonActionPerformed refuses to add lines while it
        // is empty.
        departmentCodeField.setEnabled(false);
        departmentCodeField.setLookupType(lookup.BaseLookup.LookupType.Department);
        departmentCodeField.setName("departmentCodeField"); // NOI18N

        // Binds the header's customerCode, the same property shown in the summary table's
        // Department column.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.customerCode}"), departmentCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "customerCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        customerCodeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        customerCodeLabel.setText("Department:");
        customerCodeLabel.setName("customerCodeLabel"); // NOI18N

        // Header number shown disabled; customSave fills it with a generated series for new
        // headers.
        withdrawalNoField.setEnabled(false);
        withdrawalNoField.setName("withdrawalNoField"); // NOI18N

        // Text bindings use an empty string instead of null for a missing source, so the field
        // shows blank.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.withdrawalNo}"), withdrawalNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "withdrawalNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        wdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        wdLabel.setText("Withdrawal No:");
        wdLabel.setName("wdLabel"); // NOI18N

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Document Date:");
        jLabel12.setName("jLabel12"); // NOI18N

        // Document date of the header, formatted like the filters.
        documentDateField.setDateFormatString(dateFormat);
        documentDateField.setEnabled(false);
        documentDateField.setName("documentDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.documentDate}"), documentDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "documentDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("No. of Items:");
        jLabel8.setName("jLabel8"); // NOI18N

        // Shows the line count with grouping, for example 1234 as "1,234".
        numberOfItemsField.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0"))));
        numberOfItemsField.setEnabled(false);
        numberOfItemsField.setName("numberOfItemsField"); // NOI18N

        // READ only: the count is never written from the field. addDetailButtonActionPerformed and
        // deleteDetailButtonActionPerformed fire property changes on numberOfItems so this field
        // refreshes.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.numberOfItems}"), numberOfItemsField, org.jdesktop.beansbinding.BeanProperty.create("value"), "numberOfItemsFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Remarks:");
        jLabel4.setName("jLabel4"); // NOI18N

        remarksField.setName("remarksField"); // NOI18N

        // Remarks are written straight into the selected header as the text changes.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Employee:");
        jLabel20.setName("jLabel20"); // NOI18N

        // Employee lookup over subsidiaries, narrowed by the subsidiary type ID in the filter;
        // canSave requires it.
        employeeField.setEnabled(false);
        employeeField.setFilter(" AND subsidiarytype.subsidiaryTypeID = 4 ");
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);
        employeeField.setName("employeeField"); // NOI18N

        // Binds the header's employeeSubsiID; printing passes this subsidiary's name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employeeSubsiID}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFIeldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("Equipment:");
        jLabel21.setName("jLabel21"); // NOI18N

        // Equipment lookup over subsidiaries, narrowed by a different subsidiary type ID; canSave
        // also requires it.
        equipmentField.setEnabled(false);
        equipmentField.setFilter(" AND subsidiarytype.subsidiaryTypeID = 7 ");
        equipmentField.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);
        equipmentField.setName("equipmentField"); // NOI18N

        // Binds the header's equipmentSubsiID, which is also passed by name to the printed report.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.equipmentSubsiID}"), equipmentField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "equipmentFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // Header panel layout: the number and department rows on top, then the labelled date,
        // count, remarks, preparer, approver, employee and equipment rows.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addGap(19, 19, 19)
                            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(customerCodeLabel)
                                .addComponent(wdLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(departmentCodeField, GroupLayout.DEFAULT_SIZE, 693, Short.MAX_VALUE)
                                .addComponent(withdrawalNoField)))
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(jLabel21, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel20, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(jPanel4Layout.createSequentialGroup()
                                    .addGap(12, 12, 12)
                                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(numberOfItemsField, GroupLayout.Alignment.TRAILING)
                                        .addComponent(documentDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(GroupLayout.Alignment.LEADING, jPanel4Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(approvedByField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(preparedByField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(remarksField)))
                                .addGroup(jPanel4Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel4Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(equipmentField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                    .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(withdrawalNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addComponent(wdLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(departmentCodeField, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                        .addComponent(customerCodeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(documentDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(numberOfItemsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(remarksField)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(preparedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(approvedByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(employeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel20, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel21, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(equipmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The count field and its label share a height.
        jPanel4Layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel8, numberOfItemsField});

        // Right pane layout: header panel, the row of action buttons, a separator, the detail
        // table, then the detail buttons.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane2)
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(viewTotalButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 516, Short.MAX_VALUE)
                                    .addComponent(addDetailButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteDetailButton))
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addGap(222, 222, 222)
                                    .addComponent(approveButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(addButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(editButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(saveButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(deleteButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(cancelButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(printButton2))
                                .addComponent(jSeparator1))))
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(addButton)
                        .addComponent(saveButton)
                        .addComponent(cancelButton)
                        .addComponent(editButton)
                        .addComponent(approveButton)
                        .addComponent(printButton2)
                        .addComponent(deleteButton))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(deleteDetailButton)
                        .addComponent(addDetailButton)
                        .addComponent(viewTotalButton))
                    .addContainerGap())
        );

        // Putting the right pane inside a scroll pane lets it scroll when the split leaves it too
        // little room.
        jScrollPane3.setViewportView(jPanel1);

        jSplitPane1.setRightComponent(jScrollPane3);

        // The split pane fills the frame's content pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1350, Short.MAX_VALUE)
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE)
        );

        // Activates the field bindings added to the group; the two table bindings were already
        // bound as they were created.
        bindingGroup.bind();

        // Sizes the frame to the preferred sizes set by the layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds a filter of extra conditions for the receiving picker. Each line already loaded
     * excludes its receiving; for example lines on receivings 12 and 15 give "AND ReceivingID <>
     * 12 AND ReceivingID <> 15 ".
     */
    private void addDetailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addDetailButtonActionPerformed
        StringBuilder filter = new StringBuilder();
        for (Withdrawal withdrawal : withdrawalList) {
            filter.append("AND ReceivingID <> ").append(withdrawal.getReceivingID().getReceivingID().toString()).append(" ");
        }

        // The header the new lines will belong to, taken from the inherited fetchEntityFromList.
        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();

        // Stops before the picker opens when the header has no department or customer; the message
        // names the one the mode uses.
        if (withdrawalsummary.getCustomerCode() == null) {
            if (formFunction == FormFunction.WITHDRAWAL) {
                JOptionPane.showMessageDialog(this, "Please select Department first.");
            } 
            else {
                JOptionPane.showMessageDialog(this, "Please select Customer first.");
            }
            return;
        }

        // Backslashes and single quotes are doubled before the code goes inside the quoted
        // literal; for example A'B becomes A''B and A\B becomes A\\B.
        if (formFunction == FormFunction.DR) {
            filter.append("AND SupplierCode = '").append(withdrawalsummary.getCustomerCode().getCustomerCode().replace("\\", "\\\\").replace("'", "''")).append("' ");
        } 
        else {
            // Withdrawal mode leaves out items in the PRODUCTS group and receivings whose number
            // starts with "JO".
            filter.append("AND item.ItemGroupCode <> 'PRODUCTS' ");
            filter.append("AND receiving.ReceivingNo NOT LIKE 'JO%' ");
        }

        // The picker shares this form's entity manager, so the receivings it returns keys for are
        // looked up in the same persistence context.
        ReceivingDialog receivingDialog = new ReceivingDialog(null, filter.toString(), getBaseEntityManager(), true);
        // Place the dialog just above the button, right-aligned with it
        Point p = addDetailButton.getLocationOnScreen();
        // For example a button at (700, 600) that is 100 wide, with a 500×300 dialog, puts the
        // dialog at (300, 295): right edges meet and the dialog ends 5 pixels above the button.
        p.move(p.x - receivingDialog.getWidth() + addDetailButton.getWidth(), p.y - receivingDialog.getHeight() - 5);
        receivingDialog.setLocation(p);
        
        // Rows are loaded before the dialog is shown; the chosen keys are read right after
        // setVisible returns.
        receivingDialog.loadData();
        receivingDialog.setVisible(true);

        // A null key list means nothing was chosen. Each key is handled in its own try, so a
        // failed key leads to the recovery below and the loop goes on to the next key.
        if (receivingDialog.getPrimaryKeyList() != null) {
            for (int k = 0; k < receivingDialog.getPrimaryKeyList().size(); k++) {
                try {
                    // Reads the receiving under a pessimistic read lock. If the lookup or any step
                    // after it throws, the catch below shows the "being used by another user"
                    // message.
                    Receiving receiving = entityManager.find(Receiving.class, receivingDialog.getPrimaryKeyList().get(k), LockModeType.PESSIMISTIC_READ);
                    Withdrawal withdrawal = new Withdrawal();
                    withdrawal.setWithdrawalNo(withdrawalsummary);
                    // The count is read before and after the line joins the header's list, so the
                    // property change carries old and new values and the bound count field
                    // updates.
                    int oldNumberOfItems = withdrawalsummary.getNumberOfItems();
                    withdrawalsummary.getWithdrawalList().add(withdrawal);
                    withdrawalsummary.firePropertyChange("numberOfItems", oldNumberOfItems, withdrawalsummary.getNumberOfItems());
                    
                    withdrawal.setReceivingID(receiving);
                    // The release quantity starts at the receiving's open balance; for example
                    // received 10 and issued 4 gives 6. Received quantity and price are copied
                    // from the receiving.
                    withdrawal.setReleasedQuantity(receiving.getReceivedQuantity() - receiving.getIssuedQuantity());
                    withdrawal.setReceivedQuantity(receiving.getReceivedQuantity());
                    withdrawal.setPrice(receiving.getPrice());

                    // The new seq is one more than the seq of the list's last entry, for example 3
                    // gives 4. An empty list, or any exception while reading the last seq, gives
                    // 1.
                    try {
                        if (!withdrawalList.isEmpty()) {
                            withdrawal.setSeq(withdrawalList.get(withdrawalList.size() - 1).getSeq() + 1);
                        }
                        else {
                            withdrawal.setSeq(1);
                        }
                    } 
                    catch (Exception e) {
                        withdrawal.setSeq(1);
                    }

                    // Adding to the observable list shows the line; the new last row is then
                    // selected with focus on column 2.
                    withdrawalList.add(withdrawal);
                    selectRow(withdrawalTable, withdrawalList.size() - 1);
                    withdrawalTable.requestFocusInWindow();
                    withdrawalTable.setColumnSelectionInterval(2, 2);
                } 
                catch (Exception e) {
                    // Recovery: the transaction is rolled back and a new one begun, so the form
                    // keeps an open transaction. JPA rollback detaches managed entities, so the
                    // header and every loaded line are merged back and the managed copies are put
                    // in their list slots.
                    JOptionPane.showMessageDialog(this, "Record is currently being used by another user.");
                    System.out.println(e);
                    entityManager.getTransaction().rollback();
                    entityManager.getTransaction().begin();
                    // indexOf finds the header's slot so its managed copy takes the same position
                    // in the header list.
                    withdrawalsummaryList.set(withdrawalsummaryList.indexOf(fetchEntityFromList()), (Withdrawalsummary) entityManager.merge(fetchEntityFromList()));
                    for (int i = 0; i < withdrawalList.size(); i++) {
                        withdrawalList.set(i, entityManager.merge(withdrawalList.get(i)));
                    }
                }
            }
        }
    }//GEN-LAST:event_addDetailButtonActionPerformed

    /**
     * When the inherited performEdit returns true, every branch below ends the entity manager's
     * transaction with either a commit or a rollback.
     */
    private void approveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_approveButtonActionPerformed
        if (performEdit(entityManager, summaryTable, withdrawalsummaryList)) {
            Withdrawalsummary w = (Withdrawalsummary) fetchEntityFromList();
            boolean isEmptyRRQty = true;
            if (!withdrawalList.isEmpty()) {
                for (Withdrawal withdrawal : withdrawalList) {
                   if (withdrawal.getReceivedQuantity() == null) {
                       isEmptyRRQty = true;
                       break;
                   }
                   isEmptyRRQty = false;
                }
            }

            // Only a status 'N' header with a type set is approved; a missing type rolls back with
            // a required-value message, and any other status rolls back as already approved.
            if (w.getStatus() == 'N' && w.getType() != null) {
                w.setStatus('A');
                // The approver is the logged-in user merged into this entity manager, so the
                // header refers to a managed user.
                w.setApprovedBy(entityManager.merge(LoginInfo.getUser()));
                w.setApprovedDate(new java.util.Date());

                // Approval is where stock is taken: each line's released quantity is added to its
                // receiving's issued quantity, for example issued 4 plus released 6 gives 10.
                // performDelete reverses this only for approved headers.
                for (Withdrawal wd : w.getWithdrawalList()) {
                    wd.getReceivingID().setIssuedQuantity(wd.getReceivingID().getIssuedQuantity() + wd.getReleasedQuantity());
                }

                entityManager.getTransaction().commit();
                JOptionPane.showMessageDialog(this, w.getWithdrawalNo() + " has been approved.");
            } 
            else if(w.getType() == null) {
                JOptionPane.showMessageDialog(this, w.msgValueRequired("Type"));
                entityManager.getTransaction().rollback();
            }
            else {
                JOptionPane.showMessageDialog(this, "This record is already approved.");
                entityManager.getTransaction().rollback();
            }
            // Reloads the detail lines and button states after the commit or rollback.
            rowSelectionChanged();
        }
    }//GEN-LAST:event_approveButtonActionPerformed

    /**
     * Selected lines are collected first, mapped from view rows to model rows through the sorter,
     * because removing lines shifts the row indexes.
     */
    private void deleteDetailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteDetailButtonActionPerformed
        List<Withdrawal> list = new ArrayList<>();
        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();
        for (int i = 0; i < withdrawalTable.getSelectedRows().length; i++) {
            list.add(withdrawalList.get(withdrawalTable.convertRowIndexToModel(withdrawalTable.getSelectedRows()[i])));
        }

        for (Withdrawal selectedWithdrawal : list) {
            // The row count is checked for each selected line, so selecting all of 3 lines removes
            // two and refuses the third.
            if (withdrawalTable.getRowCount() <= 1) {
                JOptionPane.showMessageDialog(this, "Cannot delete the last remaining detail. You may delete the header instead.");
            } 
            else {
                Withdrawal withdrawal = selectedWithdrawal;
                // A line with a paid amount above zero can be removed only by users in group
                // "ADMIN"; a line tied to a return number cannot be removed by anyone.
                if (withdrawal.getPaidAmount() > 0 && !(LoginInfo.getUser().getGroupCode().getGroupCode().equals("ADMIN"))) {
                    JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of payments.");
                } 
                else if (withdrawal.getReturnNo() != null) {
                    JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of return #: "+withdrawal.getReturnNo().getReturnNo());
                } 
                else {
                    // The line is taken off the receiving's list, the form list, the persistence
                    // context and the header's list. Each list that is shown or saved then agrees
                    // on the remaining lines. The receiving's issued quantity is then what its
                    // approved withdrawals make it.
                    withdrawal.getReceivingID().getWithdrawalList().remove(withdrawal);
                    withdrawal.getReceivingID().recomputeIssuedQuantity();
                    withdrawalList.remove(withdrawal);
                    // Schedules the line's deletion in the persistence context; it reaches the
                    // database only when the transaction is committed.
                    entityManager.remove(withdrawal);
                    // Read before and after the removal so the bound count field gets old and new
                    // values.
                    int oldNumberOfItems = withdrawalsummary.getNumberOfItems();
                    withdrawalsummary.getWithdrawalList().remove(withdrawal);
                    withdrawalsummary.firePropertyChange("numberOfItems", oldNumberOfItems, withdrawalsummary.getNumberOfItems());
                    // After a removal the last remaining row is selected with focus on column 2.
                    selectRow(withdrawalTable, withdrawalList.size() - 1);
                    withdrawalTable.requestFocusInWindow();
                    withdrawalTable.setColumnSelectionInterval(2, 2);
                }
            }

            // Renumbers seq from 1 on both the header's list and the form list after each selected
            // line, whether or not it was removed; for example seqs 1,2,3 with 2 removed become
            // 1,2.
            int seqNo = 0;
            for (int x = 0; x < withdrawalsummary.getWithdrawalList().size(); x++) {
               seqNo++;
               withdrawalsummary.getWithdrawalList().get(x).setSeq(seqNo);
            }

            seqNo = 0;
            for (int x = 0; x < withdrawalList.size(); x++) {
               seqNo++;
               withdrawalList.get(x).setSeq(seqNo);
            }
        }
    }//GEN-LAST:event_deleteDetailButtonActionPerformed

    /**
     * Gathers the names shown on the report, using an empty string for any missing department,
     * equipment, employee or approver, and opens the report for the selected header's number.
     */
    private void printButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printButton2ActionPerformed
        Withdrawalsummary w = (Withdrawalsummary) fetchEntityFromList();
        String department = w.getCustomerCode() != null ? w.getCustomerCode().getCustomerName() : "";
        String equipment = w.getEquipmentSubsiID() != null ? w.getEquipmentSubsiID().getSubsidiaryName() : "";
        String employee = w.getEmployeeSubsiID() != null ? w.getEmployeeSubsiID().getSubsidiaryName() : "";
        String releasedBy = w.getApprovedBy() != null ? w.getApprovedBy().toString() : "";

        ReportLoader.showGRNOut(((Withdrawalsummary) fetchEntityFromList()).getWithdrawalNo(), entityManager, department, equipment, employee, releasedBy);
    }//GEN-LAST:event_printButton2ActionPerformed

    /**
     * Builds a read-only table with one row per item on the loaded lines: the total released
     * quantity and the VAT-exclusive and VAT-inclusive amounts.
     */
    private void viewTotalButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewTotalButtonActionPerformed
        List<Item> itemList = new ArrayList<>();
        DefaultTableModel model = new DefaultTableModel();

        model.addColumn("Item");
        model.addColumn("Released Qty.");
        model.addColumn("Released Vat Ex-Amt");
        model.addColumn("ReleaseD VAT In-Amt");

        // Items are listed in order of first appearance; contains relies on Item.equals to skip
        // repeats.
        for (Withdrawal withdrawal : withdrawalList) {
            if (!itemList.contains(withdrawal.getReceivingID().getItemCode())) {
                itemList.add(withdrawal.getReceivingID().getItemCode());
            }
        }

        for (Item item : itemList) {
            double releasedquantity = 0d, releasedVatExAmount = 0d, releasedVatInAmount = 0d;
            // Sums each line of the item. The amounts count only for lines whose receiving has a
            // VAT-exclusive amount; for example lines releasing 2 and 3 of one item give a
            // quantity of 5.
            for (Withdrawal withdrawal : withdrawalList) {
               if (item.equals(withdrawal.getReceivingID().getItemCode())) {
                  releasedquantity += withdrawal.getReleasedQuantity();
                  if (withdrawal.getReceivingID().getVatExAmount() != null) {
                     releasedVatExAmount += withdrawal.getVatExAmount();
                     releasedVatInAmount += withdrawal.getVatInAmount();
                  }
               }
            }

             model.addRow(new Object[]{item.getItemDesc(), releasedquantity, releasedVatExAmount, releasedVatInAmount});
        }

        JTable table = new JTable(model);

        // Columns 2 and 3 use the inherited amountRenderer and column 1 a QuantityRenderer.
        table.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
        table.getColumnModel().getColumn(1).setCellRenderer(new QuantityRenderer());
        table.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);

        // A disabled table takes no edits or selection, so the totals are display only.
        table.setEnabled(false);

        JScrollPane scrollPane = new JScrollPane(table);
        table.setFillsViewportHeight(true);
        table.setRowHeight(20);

        BaseDialog dialog = new BaseDialog(null, true);
        // The position is computed from the form's width and height, not from its place on screen.
        dialog.setLocation(this.getWidth() / 2, this.getHeight() / 2);
        dialog.add(scrollPane);
        dialog.setSize(600, 400);
        dialog.setTitle("Withdrawal Totals");
        dialog.setVisible(true);
    }//GEN-LAST:event_viewTotalButtonActionPerformed

    private void filterButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_filterButtonActionPerformed
    }//GEN-LAST:event_filterButtonActionPerformed

    /**
     * Always allows deletion here; performDelete makes its own payment and return checks before
     * deleting.
     */
    protected boolean canDelete() {
       return true;
    }
    
    @Override
    protected boolean canSave() {
        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();

        // Lines are checked before the header fields, and the first failing line stops the save.
        // The comparison is against received minus issued, the figure the message shows. An
        // approved header's lines are already counted in issued, so they compare against received.
        boolean approved = Character.valueOf('A').equals(withdrawalsummary.getStatus());
        for (Withdrawal w : withdrawalsummary.getWithdrawalList()) {
            // For example, not approved, received 10 and issued 4 gives a balance of 6, so
            // releasing 7 is refused and the message shows 6.0; once approved, the balance is 10
            // and 7 passes.
            double balance = approved ? w.getReceivingID().getReceivedQuantity() : w.getReceivingID().getReceivedQuantity() - w.getReceivingID().getIssuedQuantity();
            if (balance < w.getReleasedQuantity()) {
                JOptionPane.showMessageDialog(this, "Cannot issued more than receiving balance on item # "+w.getSeq()+"\n The remaining balance is "+balance);
                return false;
            }
        }

        // After the lines pass, the employee and then the equipment must be set; the first one
        // missing stops the save with a required-value message.
        if (withdrawalsummary.getEmployeeSubsiID() == null) {
            JOptionPane.showMessageDialog(this, withdrawalsummary.msgValueRequired("Employee"));
            return false;
        }

        if (withdrawalsummary.getEquipmentSubsiID() == null) {
            JOptionPane.showMessageDialog(this, withdrawalsummary.msgValueRequired("Equipment"));
            return false;
        }

        return true;
    }

    @Override
    protected void rowSelectionChanged() {
        // A fresh sorter drops any sort the user set on the detail table, and clearing the list
        // first leaves the table empty when no header is selected.
        withdrawalTable.setRowSorter(new TableRowSorter<TableModel>(withdrawalTable.getModel()));
        withdrawalList.clear();
        withdrawalTable.getTableHeader().resizeAndRepaint();
        
        if (summaryTable.getSelectedRow() != -1) {
            // Named parameters are gathered in a map and applied after the query text is complete,
            // so the optional filter condition and its value stay paired.
            HashMap param = new HashMap();
            Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();
            param.put("withdrawalNo", withdrawalsummary);
            StringBuilder query = new StringBuilder();
                         query.append("SELECT withdrawal ");
                         query.append("  FROM Withdrawal withdrawal ");
                         query.append(" WHERE withdrawal.withdrawalNo = :withdrawalNo ");

            // The number filter text also narrows the lines. It matches the header number, its
            // document number, the receiving's sack number or the receiving number; for example
            // "12" becomes the pattern "%12%".
            if (!withdrawalNoFilter.getText().isEmpty()) {
               query.append("AND (withdrawal.withdrawalNo.withdrawalNo LIKE :filter OR withdrawal.withdrawalNo.documentNo LIKE :filter OR withdrawal.receivingID.sackNo LIKE :filter OR withdrawal.receivingID.receivingNo.receivingNo LIKE :filter) ");
               param.put("filter", "%" + withdrawalNoFilter.getText() + "%");
            }

            withdrawalQuery = entityManager.createQuery(query.toString());

            for (Object key : param.keySet()) {
               withdrawalQuery.setParameter((String) key, param.get(key));
            }

            // The EclipseLink refresh hint makes the lines come from the database instead of the
            // cached copies in the entity manager.
            withdrawalQuery.setHint("eclipselink.refresh", "true");
            withdrawalList.addAll(withdrawalQuery.getResultList());
            
            // Row 0 is selected and scrolled into view before the list is sorted.
            if(!withdrawalList.isEmpty()) {
               withdrawalTable.setRowSelectionInterval(0, 0);
               withdrawalTable.scrollRectToVisible(withdrawalTable.getCellRect(0, 0, true));
            }
            
            Collections.sort(withdrawalList);
            
            // Button states depend on the header just selected, so they are recomputed before the
            // inherited selection handling.
            updateButtonState();
        }
        super.rowSelectionChanged();
    }
    
    /**
     * Starts from Approve, Print, Edit and Delete disabled and the Release Qty column editable.
     * Only a selected header in NORMAL state turns buttons on and locks that column. Rights are
     * named from the inherited baseTitle, for example a title T needs "T - Approve".
     */
    private void updateButtonState() {
        approveButton.setEnabled(false);
        printButton2.setEnabled(false);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
       
        enableColumn(withdrawalTable, "Release Qty", true);
        
        if (summaryTable.getSelectedRow() != -1) {
            Withdrawalsummary w = (Withdrawalsummary) fetchEntityFromList();

            if (formState == BaseForm.FormState.NORMAL) {
               if (w.getStatus() == 'N' && LoginInfo.hasRights(baseTitle+" - Approve")) {
                  approveButton.setEnabled(true);
               }
               
               if (w.getStatus() == 'A' && LoginInfo.hasRights(baseTitle+" - Print")) {
                   
               }
               
               if (LoginInfo.hasRights(baseTitle+" - Print")) {
                  printButton2.setEnabled(true);
               } 

               // Edit needs the Edit right for status 'N' headers and the Edit Approved right for
               // status 'A' headers.
               if (w.getStatus() == 'N' && LoginInfo.hasRights(baseTitle+" - Edit")) {
                  editButton.setEnabled(true);
               }
               
               if (w.getStatus() == 'A' && LoginInfo.hasRights(baseTitle+" - Edit Approved")) {
                  editButton.setEnabled(true);
               }

               if (LoginInfo.hasRights(baseTitle+" - Delete")) {
                  deleteButton.setEnabled(true);
               }
               
               // A header of type 'S' turns all four buttons off again, whatever rights the user
               // holds.
               if (w.getType() != null && w.getType().equals('S')) {
                  editButton.setEnabled(false);
                  approveButton.setEnabled(false);
                  deleteButton.setEnabled(false);
                  printButton2.setEnabled(false);
               }
               
               // In NORMAL state the release quantities cannot be typed into; in the other states
               // the column stays editable.
               enableColumn(withdrawalTable, "Release Qty", false);
            }
        }
    }
    
    @Override
    protected Object performAdd(java.awt.event.ActionEvent evt) {
        // The header created by the inherited add gets the mode's type, which performFilter
        // matches, so the new header is listed in this mode only.
        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) super.performAdd(evt);
        if (formFunction == FormFunction.WITHDRAWAL) {
            withdrawalsummary.setType('W');
        } else if (formFunction == FormFunction.DR) {
            withdrawalsummary.setType('D');
        }
        return withdrawalsummary;
    }
    
    @Override
    protected void performEdit(ActionEvent evt) {
        // The selected detail row is noted before the inherited edit and selected again after it,
        // so the user stays on the same line.
        int row = withdrawalTable.getSelectedRow();
        super.performEdit(evt);
        selectRow(withdrawalTable, row);

        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();

        // Editing an approved header stamps the current time and user as approver again.
        if (withdrawalsummary.getStatus() == 'A')  {
            withdrawalsummary.setApprovedDate(new Date());
            withdrawalsummary.setApprovedBy(entityManager.merge(LoginInfo.getUser()));
        }
    }

    @Override
    protected void customSave() {
        Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();
        // New headers are marked with transactionType 'A' and given a number from generateSeries
        // with the mode's prefix.
        if (formState == BaseForm.FormState.ADD) {
            withdrawalsummary.setTransactionType('A');
            if (formFunction == FormFunction.WITHDRAWAL) {
                withdrawalsummary.setWithdrawalNo(generateSeries("WD-"));
            } else if (formFunction == FormFunction.DR) {
                withdrawalsummary.setWithdrawalNo(generateSeries("TR-"));
                // In DR mode a header flagged pull-out marks each of its lines' receivings as
                // pull-out too.
                if (withdrawalsummary.getPullOut()) {
                    for (int i = 0; i < withdrawalsummary.getWithdrawalList().size(); i++) {
                        withdrawalsummary.getWithdrawalList().get(i).getReceivingID().setPullOut(true);
                    }
                }
            }
        }
        else {
           // Saves of existing headers call the header's reassignPayments instead.
           withdrawalsummary.reassignPayments();
        }

        // Focus goes to Add after saving.
        addButton.requestFocusInWindow();
    }
    
    @Override
    protected void performFilter(ActionEvent evt) {
        // Clears and refills the bound list in place, so the table keeps its binding to the same
        // list object.
        withdrawalsummaryList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
                     // Headers are reached through their lines, so a header with no lines is not
                     // listed; DISTINCT stops a header with several lines from appearing once per
                     // line.
                     query.append(" SELECT DISTINCT withdrawalsummary ");
                     query.append("   FROM Withdrawal withdrawal ");
                     query.append("   JOIN withdrawal.withdrawalNo withdrawalsummary ");
                     query.append("  WHERE 1 = 1 ");

        // The type is bound as a char, 'W' or 'D', the same values performAdd stamps.
        query.append("AND withdrawalsummary.type = :type ");
        if (formFunction == FormFunction.WITHDRAWAL) {
            param.put("type", 'W');
        } 
        else {
            param.put("type", 'D');
        }

        // Leaving "All" selected adds no status condition; any other entry is converted back to
        // its status value.
        if (statusFilter.getSelectedItem() != "All") {
            query.append("AND withdrawalsummary.status = :status ");
            param.put("status", new converter.TransactionStatusConverter().convertReverse(statusFilter.getSelectedItem()));
        }

        if (customerCodeFilter.getEntity() != null) {
            query.append("AND withdrawalsummary.customerCode = :customer ");
            param.put("customer", customerCodeFilter.getEntity());
        }

        // Keeps headers where at least one line's receiving is for the chosen item.
        if (itemCodeFilter.getEntity() != null) {
            query.append("AND withdrawal.receivingID.itemCode = :item ");
            param.put("item", itemCodeFilter.getEntity());
        }

        if (!withdrawalNoFilter.getText().isEmpty()) {
            query.append("AND withdrawalsummary.withdrawalNo LIKE :filter  ");
            param.put("filter", "%" + withdrawalNoFilter.getText() + "%");
        }

        // Both dates are cut to midnight and compared as dates, so the range includes both end
        // days; from and to set to the same day list that day alone.
        if (fromDateFilter.getDate() != null) {
            query.append("AND CAST(withdrawalsummary.documentDate AS DATE) >= CAST(:fromDate AS DATE) ");
            param.put("fromDate", removeTime(fromDateFilter.getDate()));
        }

        if (toDateFilter.getDate() != null) {
            query.append("AND CAST(withdrawalsummary.documentDate AS DATE) <= CAST(:toDate AS DATE) ");
            param.put("toDate", removeTime(toDateFilter.getDate()));
        }

        // Only headers with transactionType 'A' are listed. customSave stamps that value on new
        // headers.
        query.append("  AND withdrawalsummary.transactionType = 'A' ");
        // Newest headers first, by creation date.
        query.append("  ORDER BY withdrawalsummary.createdDate DESC ");
        
        withdrawalsummaryQuery = entityManager.createQuery(query.toString());
        
        for (Object key : param.keySet()) {
            withdrawalsummaryQuery.setParameter((String) key, param.get(key));
        }
        
        // The refresh hint rereads the headers from the database instead of the cached entities.
        withdrawalsummaryQuery.setHint("eclipselink.refresh", "true");
        withdrawalsummaryList.addAll(withdrawalsummaryQuery.getResultList());

        // Button states are reset after the list changes.
        updateButtonState();
    }
    
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        // Buttons and the Release Qty column follow each change of form state.
        super.setFormState(formState);
        updateButtonState();
    }

    @Override
    protected void performDelete(ActionEvent evt) {
        // Without a selected header the delete stops with a message, and the return skips the
        // button update at the end.
        if (summaryTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected to delete.");
            return;
        } 
        else {
            // After a true result from the inherited performEdit, each path below commits or rolls
            // back the entity manager's transaction.
            if (performEdit(entityManager, summaryTable, withdrawalsummaryList)) {
                Withdrawalsummary withdrawalsummary = (Withdrawalsummary) fetchEntityFromList();
                // Loads every line of the header, including any that the number filter had hidden
                // from the table, so the checks and the stock return cover them all.
                withdrawalList.clear();
                withdrawalList.addAll(withdrawalsummary.getWithdrawalList());

                for (int i = 0; i < withdrawalList.size(); i++) {
                   // Any line with payments or a return number stops the delete and rolls back;
                   // unlike Remove Item there is no exception for "ADMIN", and the return skips
                   // the final button update.
                   if (withdrawalList.get(i).getPaidAmount() > 0) {
                       JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of payments.");
                       entityManager.getTransaction().rollback();
                       return;
                   }
                   else if (withdrawalList.get(i).getReturnNo() != null) {
                       JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of return #: "+withdrawalList.get(i).getReturnNo().getReturnNo());
                       entityManager.getTransaction().rollback();
                       return;
                   }
                }
                
                if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {                    
                    // The approved flag is read before the status is overwritten; after
                    // setStatus('C') it could not tell that stock had been issued. The header is
                    // kept with status 'C' rather than removed.
                    withdrawalsummary.update();
                    boolean approved = withdrawalsummary.getStatus() == 'A';
                    withdrawalsummary.setStatus('C');

                    // Each line is merged before its receiving is touched, so the change lands on
                    // managed instances and is written by the commit below. Only approval took the
                    // released amounts, so only an approved header gives them back, e.g. issued 8,
                    // released 3 gives 5.
                    for (Withdrawal withdrawal : withdrawalList) {
                        withdrawal = entityManager.merge(withdrawal);
                        if (approved) {
                            withdrawal.getReceivingID().setIssuedQuantity(withdrawal.getReceivingID().getIssuedQuantity() - withdrawal.getReleasedQuantity());
                        }
                    }
                    
                    // Writes the cancelled status and the returned stock in one commit.
                    entityManager.getTransaction().commit();
                    JOptionPane.showMessageDialog(this, "Record deleted.");
                }
                else {
                    // Answering No rolls back the transaction that the edit call opened.
                    entityManager.getTransaction().rollback();
                }
            }
        }
        // Recomputes buttons once the deletion has been committed or rolled back.
        updateButtonState();
    }

    /**
     * Returns the same calendar day at midnight in the default time zone, for example 14:35:10.250
     * becomes 00:00:00.000 on that day. performFilter uses it for both date parameters.
     */
    public Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JButton addDetailButton;
    private javax.swing.JButton approveButton;
    private lookup.BaseLookup approvedByField;
    private javax.swing.JButton cancelButton;
    private lookup.BaseLookup customerCodeFilter;
    private javax.swing.JLabel customerCodeLabel;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton deleteDetailButton;
    private lookup.BaseLookup departmentCodeField;
    private com.toedter.calendar.JDateChooser documentDateField;
    private javax.swing.JButton editButton;
    private lookup.BaseLookup employeeField;
    /**
     * One entity manager for the whole form, shared with the inherited form logic, the receiving
     * picker and the report.
     */
    private javax.persistence.EntityManager entityManager;
    private lookup.BaseLookup equipmentField;
    private javax.swing.JButton filterButton;
    private com.toedter.calendar.JDateChooser fromDateFilter;
    private lookup.BaseLookup itemCodeFilter;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JFormattedTextField numberOfItemsField;
    private lookup.BaseLookup preparedByField;
    private javax.swing.JButton printButton2;
    private javax.swing.JTextField remarksField;
    private javax.swing.JButton saveButton;
    /**
     * Holds the converter's status entries plus the "All" entry added by the constructor.
     */
    private javax.swing.JComboBox statusFilter;
    private javax.swing.JTable summaryTable;
    private com.toedter.calendar.JDateChooser toDateFilter;
    private javax.swing.JButton viewTotalButton;
    private javax.swing.JLabel wdLabel;
    /**
     * Observable list bound to the detail table; code empties and refills it instead of assigning
     * a new list, which the binding would not see.
     */
    private List<Withdrawal> withdrawalList;
    private javax.swing.JTextField withdrawalNoField;
    private javax.swing.JTextField withdrawalNoFilter;
    /**
     * Rebuilt on each header selection with that header as a parameter.
     */
    private javax.persistence.Query withdrawalQuery;
    private javax.swing.JTable withdrawalTable;
    /**
     * Observable list bound to the summary table and, through selectedElement, to the header
     * fields.
     */
    private List<Withdrawalsummary> withdrawalsummaryList;
    /**
     * Rebuilt by performFilter from the current filter values.
     */
    private javax.persistence.Query withdrawalsummaryQuery;
    /**
     * Owns every binding of the form; bound once at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
