/*
 * Provides a Swing screen for finding, creating, printing and cancelling memos whose detail lines
 * point at withdrawals on a customer's billing statement. The constructor hands the widgets, the
 * memo list and one entity manager to BaseTransaction, whose hooks (performFilter, performEdit,
 * customSave, performDelete and others) are overridden here. performFilter loads memoList for the
 * left table. Selecting a memo copies its lines into memosummaryList for the right table, and the
 * header fields are bound to that memo. The type field must be set, by the Add CM or Add DM button
 * or by performEdit, before customSave numbers a new memo and builds its vouchers.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;

import entity.BaseEntity;
import entity.Memo;
import entity.Memosummary;
import entity.Subsidiary;
import entity.Vouchersummary;
import entity.Withdrawal;
import entity.Withdrawalsummary;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;
import lookup.WithdrawalDialog;
import lookup.WithdrawalsummaryDialog;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.observablecollections.ObservableCollections;

import report.ReportLoader;

public class MemoEntry extends BaseTransaction {
    
    /**
     * Holds "CM" or "DM" for the memo being added or edited. addButton1 and addButton2 set it
     * after performAdd, and performEdit takes it from the first two characters of the memo number.
     * customSave reads it without a null check in the ADD state, so one of those paths must run
     * first. The sign loop at the end of customSave skips every withdrawal while it is null.
     */
    String type;

    /**
     * Wires the generated widgets into BaseTransaction. This must happen after initComponents,
     * because every component and list passed here is created there. Until these setters run, the
     * base class has no table, list, entity class or entity manager to work with.
     */
    public MemoEntry() {
        initComponents();
        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(memoList);
        setBaseClass(Memo.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);

        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        setBasePrintButton(printButton);
        setBaseDeleteButton(deleteButton);

        // The customer lookup is registered through the on-add variant, while the date, remarks
        // and the two detail buttons use the always variant. BaseTransaction therefore receives
        // two separate sets of header controls.
        addBaseEditableOnAdd(customerCodeField);
        addBaseEditableAlways(memoDateField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);

        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);

        // These calls run after initComponents, so they replace the empty filter that
        // initComponents gave customerCodeField. Both customer lookups then share the same clause,
        // limited to codes that start with "C-". Moving these lines above initComponents would
        // make them fail on null fields, and dropping them would let the editor's lookup show
        // every customer.
        customerCodeField.setFilter("AND CustomerCode LIKE 'C-%'");
        customerCodeFilter.setFilter("AND CustomerCode LIKE 'C-%'");
    }

    /**
     * Builds the entity manager, the observable lists and all widgets, then registers the
     * bindings. Each binding is added to bindingGroup, which is bound once at the end. The two
     * table bindings are also bound on their own as soon as they are built, so the column-model
     * lookups that follow them find columns.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();
        // At design time in a GUI builder no persistence unit is opened, and the lists fall back
        // to empty lists. At run time each form opens its own entity manager from the unit named
        // "PU", and every query and dialog on this form shares it.
        entityManager =
            Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // A condition of 0 = 1 matches no rows, so each list below starts empty but observable.
        // performFilter and rowSelectionChanged fill these lists later, and the bound tables
        // update as entries are added or removed.
        memoQuery =
                Beans.isDesignTime() ? null : entityManager.createQuery("SELECT m FROM Memo m WHERE 0 = 1");
        memoList =
                Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(memoQuery.getResultList());
        withdrawalQuery =
                Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM Withdrawal w WHERE 0 = 1");
        withdrawalList =
                Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(withdrawalQuery.getResultList());
        // memosummaryList is filled from the same always-empty withdrawal query. It only serves as
        // an empty observable list until rowSelectionChanged or addDetailButtonActionPerformed
        // puts memo lines into it.
        memosummaryList =
                Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(withdrawalQuery.getResultList());
        memosummaryQuery =
                Beans.isDesignTime() ? null : entityManager.createQuery("SELECT m FROM Memosummary m WHERE 0 = 1");
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel2 = new javax.swing.JPanel();
        withdrawalReceivingLabel = new javax.swing.JLabel();
        toDateFilter = new com.toedter.calendar.JDateChooser();
        customerSupplierLabel = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        fromDateFilter = new com.toedter.calendar.JDateChooser();
        withdrawalNoFilter = new lookup.BaseLookup();
        filterButton = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        customerCodeFilter = new lookup.BaseLookup();
        jScrollPane1 = new javax.swing.JScrollPane();
        summaryTable = new javax.swing.JTable();
        jPanel1 = new javax.swing.JPanel();
        saveButton = new javax.swing.JButton();
        addDetailButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        withdrawalTable = new javax.swing.JTable();
        deleteDetailButton = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        cancelButton = new javax.swing.JButton();
        customerCodeLabel = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        customerCodeField = new lookup.BaseLookup();
        jLabel9 = new javax.swing.JLabel();
        amountField = new javax.swing.JFormattedTextField();
        memoDateField = new com.toedter.calendar.JDateChooser();
        paymentNoField = new javax.swing.JTextField();
        preparedByField = new lookup.BaseLookup();
        withdrawalNoLabel = new javax.swing.JLabel();
        withdrawalNoLabel2 = new javax.swing.JLabel();
        addButton1 = new javax.swing.JButton();
        printButton = new javax.swing.JButton();
        remarksField = new javax.swing.JTextField();
        customerCodeLabel2 = new javax.swing.JLabel();
        deleteButton = new javax.swing.JButton();
        addButton2 = new javax.swing.JButton();
        transmittalNoField = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        billingStamentField = new javax.swing.JTextField();
        selectBillingStatementButton = new javax.swing.JButton();

        // The left pane holds the search filters and the memo list. The right pane holds the
        // header fields and the detail lines of the selected memo.
        jSplitPane1.setDividerLocation(500);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        withdrawalReceivingLabel.setText("B.S. #:");
        withdrawalReceivingLabel.setName("withdrawalReceivingLabel"); // NOI18N

        toDateFilter.setDateFormatString(dateFormat);
        toDateFilter.setName("toDateFilter"); // NOI18N

        customerSupplierLabel.setText("Customer:");
        customerSupplierLabel.setName("customerSupplierLabel"); // NOI18N

        jLabel15.setText("Date:");
        jLabel15.setName("jLabel15"); // NOI18N

        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter"); // NOI18N

        // The billing-statement filter lookup only offers withdrawal summaries whose number starts
        // with "TR-". That is the same prefix the billing statement field later strips for
        // display.
        withdrawalNoFilter.setFilter("AND withdrawalsummary.WithdrawalNo LIKE 'TR-%' ");
        withdrawalNoFilter.setLookupType(lookup.BaseLookup.LookupType.Withdrawalsummary);
        withdrawalNoFilter.setName("withdrawalNoFilter"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("To:");
        jLabel16.setName("jLabel16"); // NOI18N

        customerCodeFilter.setLookupType(lookup.BaseLookup.LookupType.Customer);
        customerCodeFilter.setName("customerCodeFilter"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // With auto-created sorters, view row indices can differ from list indices once the user
        // sorts. Code that maps a selected row to memoList or memosummaryList must convert the
        // index with convertRowIndexToModel.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N
        summaryTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        // The binding is READ_WRITE over the observable memoList. Clearing or adding to memoList
        // in performFilter redraws this table, and edits made through the bound fields write back
        // into the selected Memo object.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, memoList, summaryTable, "summaryTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${memoNo}"));
        columnBinding.setColumnName("Memo #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${customerCode.customerName}"));
        columnBinding.setColumnName("Customer");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${memoDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${totalAmount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Status is the only column here without setEditable(false), so it is the one cell the
        // binding does not lock.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(summaryTable);
        // Indices follow the order of the column bindings above: 1 is Customer, 2 is Date and 4 is
        // Status. If a column binding is added, removed or reordered, these indices must change to
        // match. The count check skips this step when no columns were created.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(1).setPreferredWidth(200);
            summaryTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
            summaryTable.getColumnModel().getColumn(4).setCellRenderer(statusRenderer);
        }

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(customerSupplierLabel)
                            .addComponent(withdrawalReceivingLabel)
                            .addComponent(jLabel15)
                            .addComponent(jLabel16, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fromDateFilter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(customerCodeFilter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(withdrawalNoFilter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(toDateFilter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(filterButton)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(customerCodeFilter, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerSupplierLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(withdrawalReceivingLabel)
                    .addComponent(withdrawalNoFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addComponent(fromDateFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(toDateFilter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE))
        );
        jPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {fromDateFilter, jLabel15});
        jPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {withdrawalNoFilter, withdrawalReceivingLabel});
        jPanel2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel16, toDateFilter});

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(723, 500));

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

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

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // The sorter created here is replaced on every memo selection by rowSelectionChanged, so
        // any sort order the user applies to the detail table is reset at that point.
        withdrawalTable.setAutoCreateRowSorter(true);
        withdrawalTable.setName("withdrawalTable"); // NOI18N
        withdrawalTable.setRowHeight(20);

        // Rows come from memosummaryList, not from the Memo entity itself. Detail lines must
        // therefore be added to or removed from both lists, as the add and remove item handlers
        // do. Most columns reach through the line's withdrawal and its receivingID, so those
        // columns show nothing when a line has no withdrawal.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, memosummaryList, withdrawalTable, "withdrawalTableElements");
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.receivingID.itemCode}"));
        columnBinding.setColumnName("Item Price Code");
        columnBinding.setColumnClass(entity.Item.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.receivingID.sackNo}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.receivingID.receivedQuantity}"));
        columnBinding.setColumnName("Quantity");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.receivingID.galvaWeight}"));
        columnBinding.setColumnName("Galva");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.price}"));
        columnBinding.setColumnName("Unit Cost");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${withdrawal.receivingID.amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentGalvaWeight}"));
        columnBinding.setColumnName("Adj. Galva");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // Adj. Unit Cost is the only detail column left editable in this binding. Because the
        // binding is READ_WRITE, typing in that cell writes into the Memosummary.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentUnitCost}"));
        columnBinding.setColumnName("Adj. Unit Cost");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${adjustmentAmount}"));
        columnBinding.setColumnName("Adj. Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(withdrawalTable);
        // Index 5 is Amount and index 8 is Adj. Amount, counted in the order of the column
        // bindings above. Both amount columns get the amount renderer, and a change to the binding
        // order must update these numbers.
        if (withdrawalTable.getColumnModel().getColumnCount() > 0) {
            withdrawalTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
            withdrawalTable.getColumnModel().getColumn(8).setCellRenderer(amountRenderer);
        }

        deleteDetailButton.setText("Remove Item");
        deleteDetailButton.setName("deleteDetailButton"); // NOI18N
        deleteDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        jSeparator1.setName("jSeparator1"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        customerCodeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        customerCodeLabel.setText("Customer:");
        customerCodeLabel.setName("customerCodeLabel"); // NOI18N

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel12.setText("Memo Date:");
        jLabel12.setName("jLabel12"); // NOI18N

        // The field starts disabled with an empty filter. The constructor replaces this filter
        // afterwards with the "C-%" clause, so the blank value here never takes effect at run
        // time.
        customerCodeField.setEnabled(false);
        customerCodeField.setFilter("");
        customerCodeField.setLookupType(lookup.BaseLookup.LookupType.Customer);
        customerCodeField.setName("customerCodeField"); // NOI18N

        // The lookup's entity follows the selected memo's customer. Because the binding is
        // READ_WRITE, picking a customer in the lookup sets the customer on that Memo. When no
        // memo is selected, or the path cannot be read, the lookup receives null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.customerCode}"), customerCodeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "customerCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel9.setText("Amount:");
        jLabel9.setName("jLabel9"); // NOI18N

        // The formatter shows two decimals with thousands separators, so a total of 1234.5 is
        // displayed as "1,234.50".
        amountField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        amountField.setEnabled(false);
        amountField.setName("amountField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalAmount}"), amountField, org.jdesktop.beansbinding.BeanProperty.create("value"), "amountFieldValue");
        bindingGroup.addBinding(binding);

        memoDateField.setDateFormatString(dateFormat);
        memoDateField.setEnabled(false);
        memoDateField.setName("memoDateField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.memoDate}"), memoDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "memoDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        paymentNoField.setEnabled(false);
        paymentNoField.setName("paymentNoField"); // NOI18N

        // Shows the selected memo's number. A null number, or no selected row, shows an empty
        // string instead of the text "null".
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.memoNo}"), paymentNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "memoNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        preparedByField.setEnabled(false);
        preparedByField.setLookupType(lookup.BaseLookup.LookupType.User);
        preparedByField.setName("preparedByField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.preparedBy}"), preparedByField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "preparedByFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        withdrawalNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        withdrawalNoLabel.setText("Memo No.:");
        withdrawalNoLabel.setName("withdrawalNoLabel"); // NOI18N

        withdrawalNoLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        withdrawalNoLabel2.setText("Prepared By:");
        withdrawalNoLabel2.setName("withdrawalNoLabel2"); // NOI18N

        addButton1.setMnemonic('A');
        addButton1.setText("Add CM");
        addButton1.setName("addButton1"); // NOI18N
        addButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButton1ActionPerformed(evt);
            }
        });

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        remarksField.setEnabled(false);
        remarksField.setName("remarksField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remarks}"), remarksField, org.jdesktop.beansbinding.BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        customerCodeLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        customerCodeLabel2.setText("Remarks:");
        customerCodeLabel2.setName("customerCodeLabel2"); // NOI18N

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        addButton2.setText("Add DM");
        addButton2.setName("addButton2"); // NOI18N
        addButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButton2ActionPerformed(evt);
            }
        });

        transmittalNoField.setEnabled(false);
        transmittalNoField.setName("transmittalNoField"); // NOI18N

        // Reads the number of the withdrawal summary attached to the memo. The field stays empty
        // until selectBillingStatementButtonActionPerformed sets that summary on the memo.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.withdrawalNo.withdrawalNo}"), transmittalNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "transmittalNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel10.setText("Transmittal #:");
        jLabel10.setName("jLabel10"); // NOI18N

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel11.setText("Billing Statement #:");
        jLabel11.setName("jLabel11"); // NOI18N

        billingStamentField.setEnabled(false);
        billingStamentField.setName("billingStamentField"); // NOI18N

        // Shows the sales invoice of the memo's attached withdrawal summary, passed through the
        // converter below.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.withdrawalNo.salesInvoice}"), billingStamentField, org.jdesktop.beansbinding.BeanProperty.create("text"), "billingStatementFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        binding.setConverter(new org.jdesktop.beansbinding.Converter<String, String>() {

            // Removes every "TR-" from the invoice text, so "TR-00125" is displayed as "00125".
            public String convertForward(String value) {
                return value.replace("TR-", "");
            }

            // In the reverse direction, any text typed in the field becomes this fixed string
            // instead of the typed value.
            public String convertReverse(String value) {
                return "### Read Only ###";
            }
        });
        bindingGroup.addBinding(binding);

        selectBillingStatementButton.setText("Select Billing Statement");
        selectBillingStatementButton.setName("selectBillingStatementButton"); // NOI18N
        selectBillingStatementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectBillingStatementButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(selectBillingStatementButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addDetailButton, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteDetailButton))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(printButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addButton1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(addButton2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(editButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(deleteButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(saveButton)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(cancelButton))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(withdrawalNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(customerCodeLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(customerCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(withdrawalNoLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(paymentNoField)
                                    .addComponent(customerCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(preparedByField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(remarksField))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel12)
                                    .addComponent(jLabel9)
                                    .addComponent(jLabel10)
                                    .addComponent(jLabel11))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(billingStamentField)
                                    .addComponent(memoDateField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(amountField, javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(transmittalNoField))))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(paymentNoField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(withdrawalNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(billingStamentField, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(customerCodeField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(memoDateField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(customerCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(withdrawalNoLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(preparedByField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(amountField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(customerCodeLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarksField, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(transmittalNoField, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(editButton)
                    .addComponent(addButton1)
                    .addComponent(printButton)
                    .addComponent(deleteButton)
                    .addComponent(addButton2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteDetailButton)
                    .addComponent(addDetailButton)
                    .addComponent(selectBillingStatementButton))
                .addContainerGap())
        );
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel12, memoDateField});
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {amountField, jLabel9});
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {paymentNoField, withdrawalNoLabel});
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {customerCodeField, customerCodeLabel});
        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {preparedByField, withdrawalNoLabel2});

        jSplitPane1.setRightComponent(jPanel1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 985, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jSplitPane1)
        );

        // Binds the auto bindings of the header fields. From here on they follow summaryTable's
        // selection.
        bindingGroup.bind();

        // Sizes the window to the preferred sizes set by the layouts. The detail panel's 723 by
        // 500 hint and the split divider at 500 set the starting size.
        pack();
    }

    /**
     * Adds detail lines by letting the user pick withdrawals from the memo's billing statement. It
     * requires that the memo returned by fetchEntityFromList already has a customer and a billing
     * statement. Withdrawals already on the memo are excluded from the picker. Each pick is loaded
     * under a pessimistic read lock, wrapped in a new Memosummary, linked to the memo, shown in
     * the table and persisted. This happens inside the entity manager's current transaction.
     */
    private void addDetailButtonActionPerformed(ActionEvent evt) {
        Memo memo = (Memo) fetchEntityFromList();
        if (memo.getCustomerCode() == null) {
            JOptionPane.showMessageDialog(this, "No Customer selected.");
        } else if (memo.getWithdrawalNo() == null) {
            JOptionPane.showMessageDialog(this, "No Billing Statement Selected");
        } else {
            StringBuilder filterLog = new StringBuilder();
            // The withdrawal dialog receives false for this flag and an empty string as its fourth
            // argument. Only the extra filter built below narrows what it shows.
            boolean isPayment = false;
            StringBuilder filterMemo = new StringBuilder();

            // Exclude withdrawals already on this memo
            for (Iterator<Memosummary> it = this.memosummaryList.iterator(); it.hasNext();) {
                // Inside this loop the name refers to a single line and hides the field of the
                // same name. That is why the loop iterates over this.memosummaryList.
                Memosummary memosummaryList = it.next();
                filterMemo.append("AND withdrawal.WithdrawalID <> ").append(memosummaryList.getWithdrawal().getWithdrawalID()).append(" ");
            }

            // The extra filter pins the dialog to the memo's billing statement and appends the
            // exclusions. For example, if the statement number is TR-5 and lines already hold
            // withdrawal IDs 7 and 9, the dialog gets "AND withdrawal.WithdrawalNo = 'TR-5'AND
            // withdrawal.WithdrawalID <> 7 AND withdrawal.WithdrawalID <> 9 ".
            WithdrawalDialog dialog = new WithdrawalDialog(null, memo.getCustomerCode().getCustomerCode(), isPayment, "", "AND withdrawal.WithdrawalNo = '"+memo.getWithdrawalNo().getWithdrawalNo()+"'" +filterMemo, getBaseEntityManager());
            // Places the dialog so that its right edge lines up with the button's right edge and
            // its bottom sits 5 pixels above the button. For example, a button at x=600 that is 85
            // wide and a dialog 400 wide give x = 600 - 400 + 85 = 285.
            Point p = addDetailButton.getLocationOnScreen();
            p.move(p.x - dialog.getWidth() + addDetailButton.getWidth(),
                    p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            // The data is loaded before the dialog is shown. getPrimaryKeyList is read only after
            // setVisible returns, and when it is null nothing is added.
            dialog.loadData();
            dialog.setVisible(true);

            if (dialog.getPrimaryKeyList() != null) {
                for (int i = 0; i < dialog.getPrimaryKeyList().size(); i++) {
                    try {
                        // In JPA a pessimistic lock needs an active transaction. If the lock
                        // cannot be taken, or anything else in this block throws, control goes to
                        // the catch below and that key is skipped.
                        Withdrawal withdrawal = entityManager.find(Withdrawal.class, dialog.getPrimaryKeyList().get(i), LockModeType.PESSIMISTIC_READ);

                        Memosummary memosummary = new Memosummary();
                        memosummary.setMemoNo(memo);
                        // The line is linked in both directions, to the memo and into the memo's
                        // own list. The memo and its lines therefore agree before anything is
                        // flushed.
                        memo.getMemosummaryList().add(memosummary);

                        // A new line starts with 1.0 released and received and a price of 0.0.
                        memosummary.setReleasedQuantity(1.0);
                        memosummary.setReceivedQuantity(1.0);
                        memosummary.setPrice(0.0);
                        // Sequence numbers follow the displayed list length. With three lines on
                        // screen, the new line gets seq 4, and the list is grown to four just
                        // below.
                        memosummary.setSeq(this.memosummaryList.size() + 1);

                        memosummary.setWithdrawal(withdrawal);
                        memosummary.setWithdrawalNo(withdrawal.getWithdrawalNo());
                        this.memosummaryList.add(memosummary);
                        // Selects the newly added last row and puts the cell cursor in column 2,
                        // which is Quantity in the binding order.
                        selectRow(withdrawalTable, this.memosummaryList.size() - 1);
                        withdrawalTable.requestFocusInWindow();
                        withdrawalTable.setColumnSelectionInterval(2, 2);

                        // The line is persisted only after it is fully linked and shown. If
                        // persist throws, the catch below still runs, but the line remains in both
                        // lists.
                        entityManager.persist(memosummary);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this, "Record is currently being used by another user.");
                        // Rolling back undoes the uncommitted work of the whole transaction, not
                        // just this pick. A new transaction is begun right away so that later
                        // picks and the rest of the edit still run inside an active transaction.
                        entityManager.getTransaction().rollback();
                        entityManager.getTransaction().begin();
                    }
                }
            }
        }
    }

    /**
     * A memo must always keep at least one detail line; to remove the last one, delete the header
     * instead. The selected view row is converted to a model row because the table is sortable.
     * The line is removed from the memo, from the displayed list and from the entity manager, so
     * all three stay consistent. By position and identity, since unsaved lines have no id and are
     * equal to each other.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {
        if (withdrawalTable.getRowCount() <= 1) {
            JOptionPane.showMessageDialog(this, "Cannot delete the last remaining detail. You may delete the header instead.");
        } else if (withdrawalTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No detail selected.");
        } else {
            int index = withdrawalTable.convertRowIndexToModel(withdrawalTable.getSelectedRow());
            Memosummary memosummary = memosummaryList.get(index);
            Memo memo = (Memo) fetchEntityFromList();
            memo.getMemosummaryList().removeIf(m -> m == memosummary);
            memosummaryList.remove(index);
            entityManager.remove(memosummary);
        }
        // This runs in every branch, so the table regains focus even when the delete was refused.
        selectRow(withdrawalTable, memosummaryList.size() - 1);
        withdrawalTable.requestFocusInWindow();
        // Column 3 is Galva in the binding order.
        withdrawalTable.setColumnSelectionInterval(3, 3);
    }

    /**
     * The base add runs first, and the memo type is set to "CM" afterwards. This leaves type ready
     * for customSave to choose the CM- series and the credit direction.
     */
    private void addButton1ActionPerformed(ActionEvent evt) {
        performAdd(evt);
        type = "CM";
        System.out.println((type.equalsIgnoreCase("CM")));
    }

    /**
     * Prints the memo returned by fetchEntityFromList, using the same entity manager the form
     * uses.
     */
    private void printButtonActionPerformed(ActionEvent evt) {

        Memo memo = (Memo) fetchEntityFromList();
        // Any memo number containing "CM" prints with the flag true, so "CM-0001" gives true and
        // "DM-0001" gives false.
        if(memo.getMemoNo().contains("CM")) {
            ReportLoader.showCreditMemo(true, memo.getMemoNo(), entityManager);
        } else ReportLoader.showCreditMemo(false, memo.getMemoNo(), entityManager);

    }

    /**
     * Works like the Add CM handler, but sets type to "DM" so that customSave uses the DM- series
     * and the opposite voucher directions.
     */
    private void addButton2ActionPerformed(ActionEvent evt) {
        performAdd(evt);
        type = "DM";

    }

    /**
     * Attaches a billing statement, that is a withdrawal summary, to the current memo. A customer
     * must be set first, because the dialog is built from the customer code. Once the bound fields
     * refresh, the new statement shows up in the transmittal and billing statement fields.
     */
    private void selectBillingStatementButtonActionPerformed(ActionEvent evt) {
        Memo memo = (Memo) fetchEntityFromList();
        if (memo.getCustomerCode() == null) {
            JOptionPane.showMessageDialog(this, "No Customer selected.");
        } else {
            WithdrawalsummaryDialog dialog = new WithdrawalsummaryDialog(null, memo.getCustomerCode().getCustomerCode(), " " , getBaseEntityManager());
            // The dialog is positioned against addDetailButton, with the same right-aligned,
            // 5-pixel-above placement as the add item dialog.
            Point p = addDetailButton.getLocationOnScreen();
            p.move(p.x - dialog.getWidth() + addDetailButton.getWidth(),
                    p.y - dialog.getHeight() - 5);
            dialog.setLocation(p);
            dialog.loadData();
            dialog.setVisible(true);

            if (dialog.getPrimaryKeyList() != null) {
                // Each picked key overwrites the memo's statement in turn. If several are picked,
                // the memo keeps the last one.
                for (int i = 0; i < dialog.getPrimaryKeyList().size(); i++) {
                    // Like the detail picker, this lock needs an active transaction. Unlike the
                    // detail picker, a failure here is not caught in this method.
                    Withdrawalsummary withdrawalsummary = entityManager.find(Withdrawalsummary.class, dialog.getPrimaryKeyList().get(i), LockModeType.PESSIMISTIC_READ);
                    memo.setWithdrawalNo(withdrawalsummary);
                    System.out.println("Shit!");
                }
            }
        }
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
    }

    private void filterButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Allows every delete request at this level. The checks for payment and return dependencies
     * are done inside performDelete.
     */
    protected boolean canDelete() {
        return true;
    }

    /**
     * A new memo cannot be saved without a customer. In any other form state this check always
     * passes.
     */
    protected boolean canSave() {
        if (formState == FormState.ADD && ((Memo) fetchEntityFromList()).getCustomerCode() == null) {
            JOptionPane.showMessageDialog(this, "No Customer selected.");
            return false;
        }
        return true;
    }

    /**
     * Runs on every change of the memo selection. It rebuilds the detail table from the selected
     * memo's lines and then lets the base class do its own handling last.
     */
    @Override
    protected void rowSelectionChanged() {
        // A fresh sorter drops any sort order left from the previous memo, so view rows again
        // match memosummaryList positions until the user sorts.
        withdrawalTable.setRowSorter(new TableRowSorter(withdrawalTable.getModel()));
        // The list is cleared even when no memo is selected, so the detail table is emptied when
        // the selection is lost.
        memosummaryList.clear();
        withdrawalTable.getTableHeader().resizeAndRepaint();
        if (summaryTable.getSelectedRow() != -1) {
            // Copies the memo's lines into the displayed list. The memo's own list and
            // memosummaryList are separate lists, which is why the add and remove item handlers
            // update both.
            memosummaryList.addAll(((Memo) fetchEntityFromList()).getMemosummaryList());
            if (!memosummaryList.isEmpty()) {
                // The first line is selected and scrolled into view, but only when the memo has
                // lines, because setRowSelectionInterval(0, 0) needs a row 0.
                withdrawalTable.setRowSelectionInterval(0, 0);
                withdrawalTable.scrollRectToVisible(withdrawalTable.getCellRect(0, 0, true));
            }
            // Button state is refreshed only when a memo is selected. With no selection, the
            // previous state stays until the next refresh.
            updateButtonState();
        }
        super.rowSelectionChanged();
    }

    /**
     * Turns the Adj. Galva column on, then turns it off again when a detail row is selected in the
     * NORMAL state. It also enables Add CM and Add DM only in the NORMAL state for a user who
     * holds the add right.
     */
    private void updateButtonState() {
        enableColumn(withdrawalTable, "Adj. Galva", true);
        // The right is looked up by baseTitle plus " - Add". For example, a title of "Memo" checks
        // the right "Memo - Add".
        if (LoginInfo.hasRights(baseTitle + " - Add") && formState == FormState.NORMAL) {
            addButton1.setEnabled(true);
            addButton2.setEnabled(true);
        } else {
            addButton1.setEnabled(false);
            addButton2.setEnabled(false);
        }

        if (withdrawalTable.getSelectedRow() != -1 && formState == FormState.NORMAL) {
            enableColumn(withdrawalTable, "Adj. Galva", false);
        }
    }

    /**
     * Reloads memoList from a query built out of the filters that are set. Each filter that holds
     * a value adds one AND clause and one named parameter, and empty filters add nothing. With no
     * filter set, every memo outside the two excluded prefixes is loaded.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        memoList.clear();
        HashMap param = new HashMap();
        StringBuilder query = new StringBuilder();
        // The query selects memos through their lines with DISTINCT, so a memo with several lines
        // appears once, and a memo with no lines never appears.
        query.append(" SELECT DISTINCT memo ");
        query.append("   FROM Memosummary memosummary ");
        query.append("   JOIN memosummary.memoNo memo ");
        // Memos numbered with the OC- or WO- prefixes never show on this screen.
        query.append("  WHERE memo.memoNo NOT LIKE 'OC-%' ");
        query.append("  AND memo.memoNo NOT LIKE 'WO-%' ");


        if (customerCodeFilter.getEntity() != null) {
            query.append("AND memo.customerCode = :customer ");
            param.put("customer", customerCodeFilter.getEntity());
        }
        if (withdrawalNoFilter.getEntity() != null) {
            query.append("AND memosummary.withdrawalNo = :withdrawalNo ");
            param.put("withdrawalNo", withdrawalNoFilter.getEntity());
        }
        // Both date bounds are inclusive. Setting only the from date, for example, returns every
        // memo dated on or after it.
        if (fromDateFilter.getDate() != null) {
            query.append("AND memo.memoDate >= :fromDate ");
            param.put("fromDate", fromDateFilter.getDate());
        }
        if (toDateFilter.getDate() != null) {
            query.append("AND memo.memoDate <= :toDate ");
            param.put("toDate", toDateFilter.getDate());
        }
        // The query field is replaced on each load, so it always holds the last filter query that
        // ran.
        memoQuery =
                entityManager.createQuery(query.toString());
        // Parameters are bound from the map, so only the names actually appended to the query are
        // set. The raw HashMap has no type parameters, so the key and value types are not checked
        // by the compiler.
        for (Iterator<String> it = param.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            memoQuery.setParameter(key, param.get(key));
        }
        // Adding to the observable list fills summaryTable through its binding.
        memoList.addAll(memoQuery.getResultList());
        updateButtonState();
    }

    /**
     * Reads the memo's type from its number, runs the base edit, and then reselects the detail row
     * that was selected before the edit.
     */
    @Override
    protected void performEdit(ActionEvent evt) {
        int row = withdrawalTable.getSelectedRow();
        Memo memo = (Memo) fetchEntityFromList();
        // The first two characters of the number become the type, so "CM-0012" gives "CM". The
        // number must have at least two characters, or substring throws.
        type = memo.getMemoNo().substring(0, 2);
        super.performEdit(evt);
        // The row index was read before super.performEdit ran, so the same detail row is selected
        // again afterwards, even if the base edit changed the selection.
        selectRow(withdrawalTable, row);
    }

    /**
     * Runs during the base save. For a new memo, it assigns the memo number and type and builds a
     * voucher summary with two or three entries. In any state, it then sets the signs of the
     * prices in withdrawalList to match the memo type.
     */
    @Override
    protected void customSave() {
        // Numbering and vouchers happen only when adding. An edited memo keeps its number, type
        // and vouchers.
        if (formState == FormState.ADD) {
            Memo memo = (Memo) fetchEntityFromList();
            if (type.equalsIgnoreCase("CM")) {
                // The numbers come from generateSeries with the prefix chosen by type. "CM" gives
                // a CM- number and type 'C', and any other value gives a DM- number and type 'D'.
                memo.setMemoNo(generateSeries("CM-"));
                memo.setType('C');
            } else {
                memo.setMemoNo(generateSeries("DM-"));
                memo.setType('D');
            }

            // The memo's voucher base is getTotalAmount minus getTotalAmount3. Only the
            // getTotalAmount value goes into the vouchers; getTotalAmount2 is just printed next to
            // it.
            Double tempAmount = memo.getTotalAmount() - memo.getTotalAmount3();
            Double tempTax = 0d;
            System.out.println("Temp Amount "+tempAmount);
            System.out.println("getTotalAmount Amount "+memo.getTotalAmount());
            System.out.println("getTotalAmount2 Amount "+memo.getTotalAmount2());
            // Split out the tax portion of a VAT-inclusive amount
            if (memo.getCustomerCode().getTaxType() == 'V') {
                // For a VAT-inclusive base, the tax is base / 1.12 * 0.12, passed through
                // BaseEntity.round2. For example, a base of 1120 gives a tax of 120 and a net
                // amount of 1000. For other tax types the tax stays 0 and the net equals the base.
                tempTax = BaseEntity.round2(tempAmount / 1.12 * .12);
                tempAmount = tempAmount - tempTax;
            }

            // The voucher summary is dated with the current time and uses the memo number as its
            // document number, so the vouchers can be traced back to this memo.
            Vouchersummary vouchersummary = new Vouchersummary();
            vouchersummary.setTransactionDate(new Date());
            vouchersummary.setDocumentNo(memo.getMemoNo());
            // The subsidiary is matched by name prefix. A customer named "Acme" matches any
            // subsidiary name that starts with "Acme". Characters such as % or _ in the customer
            // name act as LIKE wildcards.
            Query query2 = entityManager.createQuery("SELECT s FROM Subsidiary s WHERE s.subsidiaryName LIKE :subsidiaryName ");
            query2.setParameter("subsidiaryName", memo.getCustomerCode().getCustomerName() + "%");
            // The lines already persisted point at this memo, which is persisted only after customSave.
            query2.setFlushMode(javax.persistence.FlushModeType.COMMIT);
            List<Subsidiary> list = query2.getResultList();
            Subsidiary sub = null;
            // The first matching row is used. When nothing matches, the summary and every voucher
            // get a null subsidiary.
            if (list != null) {
                if (!list.isEmpty()) {
                    sub = list.get(0);
                }
            }
            vouchersummary.setSubsidiary(sub);

            // Entry for the full memo amount
            entity.Voucher voucher = new entity.Voucher();
            voucher.setTransactionNo(vouchersummary);
            // A credit memo credits this account and a debit memo debits it. The entries below
            // always take the opposite direction, so the memo balances when the tax entry is
            // present.
            if (type.equalsIgnoreCase("CM")) {
                voucher.setNature("CR");
            } else {
                voucher.setNature("DR");
            }
            voucher.setSubsidiaryID(sub);
            // The account is fetched by its primary key 6. The next entries use primary keys 43
            // and 30 in the same way.
            voucher.setAccountID(entityManager.find(entity.Account.class, 6));

            // Each voucher carries the size of the amount, and its nature gives the direction. A
            // base of -1120 is stored as 1120.
            voucher.setAmount((memo.getTotalAmount()-memo.getTotalAmount3()) < 0 ? (memo.getTotalAmount() - memo.getTotalAmount3())*-1 : memo.getTotalAmount()-memo.getTotalAmount3());

            // Entry for the amount net of tax
            voucher = new entity.Voucher();
            voucher.setTransactionNo(vouchersummary);
            if (type.equalsIgnoreCase("CM")) {
                voucher.setNature("DR");
            } else {
                voucher.setNature("CR");
            }
            voucher.setSubsidiaryID(sub);
            voucher.setAccountID(entityManager.find(entity.Account.class, 43));
            // Continuing the example, the net entry is 1000, or the full base when there is no
            // VAT.
            voucher.setAmount(tempAmount < 0 ? tempAmount*-1 : tempAmount);

            // Entry for the tax portion
            if (memo.getCustomerCode().getTaxType() == 'V') {
                voucher = new entity.Voucher();
                voucher.setTransactionNo(vouchersummary);
                if (type.equalsIgnoreCase("CM")) {
                    voucher.setNature("DR");
                } else {
                    voucher.setNature("CR");
                }
                voucher.setAccountID(entityManager.find(entity.Account.class, 30));
                voucher.setAmount(tempTax < 0 ? tempTax*-1 : tempTax);
                voucher.setSubsidiaryID(sub);
            }
            // The ARC- series number is drawn only after every entry is built, just before the
            // summary is persisted.
            vouchersummary.setTransactionNo(generateSeries("ARC-"));

            // Only the summary is persisted here directly. The vouchers are connected to it
            // through setTransactionNo.
            entityManager.persist(vouchersummary);
        }

        // Sets each priced withdrawal's sign to match the memo type. A credit memo forces prices
        // to zero or below, so 50 becomes -50, and a debit memo forces them to zero or above, so
        // -50 becomes 50. The sign is changed before reassignPayments runs on the withdrawal's
        // summary.
        for (Withdrawal withdrawal : withdrawalList) {
            if (withdrawal.getPrice() != null && type != null) {
                if (withdrawal.getPrice() > 0 && type.equals("CM") || withdrawal.getPrice() < 0 &&
                    type.equals("DM")) {
                    withdrawal.setPrice(withdrawal.getPrice() * -1);
                }
                withdrawal.getWithdrawalNo().reassignPayments();
            }
        }
    }

    /**
     * Button state is refreshed on every state change, so the add buttons turn off as soon as the
     * form leaves NORMAL.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }

    /**
     * Cancels the selected memo instead of removing it. The memo is refused if any line has a paid
     * amount above zero or a return number. After the user confirms, the memo is updated, given
     * status 'C', and its lines are merged and committed.
     */
    protected void performDelete(ActionEvent evt) {
        if (summaryTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected to delete.");
            return;
        } else if (performEdit(entityManager, summaryTable, memoList)) {
            Memo memo = (Memo) fetchEntityFromList();
            // The displayed lines are reloaded from the memo, so the checks below cover every line
            // of this memo.
            memosummaryList.clear();
            memosummaryList.addAll(memo.getMemosummaryList());
            for (int i = 0; i < memosummaryList.size(); i++) {
                // The first line with a dependency stops the loop. The transaction is rolled back
                // and the method returns without calling updateButtonState.
                if (memosummaryList.get(i).getPaidAmount() > 0) {
                    JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of payments.");
                    entityManager.getTransaction().rollback();
                    return;
                } else if (memosummaryList.get(i).getReturnNo() != null) {
                    JOptionPane.showMessageDialog(this, "Cannot delete the withdrawal due to dependency of return #: " + memosummaryList.get(i).getReturnNo().getReturnNo());
                    entityManager.getTransaction().rollback();
                    return;
                }
            }

            if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                // Nothing is removed. The memo is updated and its status set to 'C', and then each
                // line is merged before the commit.
                memo.update();
                memo.setStatus('C');
                for (Memosummary memosummary : memosummaryList) {
                    memosummary = entityManager.merge(memosummary);
                }
                entityManager.getTransaction().commit();
                JOptionPane.showMessageDialog(this, "Record deleted.");
            } else {
                // Answering No rolls back the transaction that performEdit opened, so the memo
                // keeps its status.
                entityManager.getTransaction().rollback();
            }
        }
        // Runs after a commit, after a rollback on No, or when performEdit returned false. It does
        // not run after the early returns above.
        updateButtonState();
    }
    private JButton addButton1;
    private JButton addButton2;
    private JButton addDetailButton;
    private JFormattedTextField amountField;
    private JTextField billingStamentField;
    private JButton cancelButton;
    private BaseLookup customerCodeField;
    private BaseLookup customerCodeFilter;
    private JLabel customerCodeLabel;
    private JLabel customerCodeLabel2;
    private JLabel customerSupplierLabel;
    private JButton deleteButton;
    private JButton deleteDetailButton;
    private JButton editButton;
    /**
     * The single entity manager used by this form, its queries, the lookup dialogs and the report
     * loader. The transaction it holds is the one rolled back, restarted and committed by the
     * handlers.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JDateChooser fromDateFilter;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    private JDateChooser memoDateField;
    /**
     * The observable list behind summaryTable, replaced in content by each performFilter.
     */
    private List<Memo> memoList;
    /**
     * Starts as the query that matches no rows and is replaced by each filter query.
     */
    private Query memoQuery;
    /**
     * The observable list behind withdrawalTable. It holds copies of the current memo's line
     * references, so the memo's own list must be kept in step with it.
     */
    private List<Memosummary> memosummaryList;
    private Query memosummaryQuery;
    private JTextField paymentNoField;
    private BaseLookup preparedByField;
    private JButton printButton;
    private JTextField remarksField;
    private JButton saveButton;
    private JButton selectBillingStatementButton;
    private JTable summaryTable;
    private JDateChooser toDateFilter;
    private JTextField transmittalNoField;
    /**
     * The list that customSave walks to set price signs. It starts empty from the query that
     * matches no rows.
     */
    private List<Withdrawal> withdrawalList;
    private lookup.BaseLookup withdrawalNoFilter;
    private JLabel withdrawalNoLabel;
    private JLabel withdrawalNoLabel2;
    private Query withdrawalQuery;
    private JLabel withdrawalReceivingLabel;
    private JTable withdrawalTable;
    /**
     * Holds every binding created in initComponents. It is also handed to BaseTransaction.
     */
    private BindingGroup bindingGroup;
}
