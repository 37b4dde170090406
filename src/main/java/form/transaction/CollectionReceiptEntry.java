/*
 * A Swing internal-frame form for entering collection receipts. The left pane loads Vouchersummary
 * headers through a JPQL filter that only matches transaction numbers beginning with "CRV". The
 * right pane shows the selected header's fields and its Voucher detail lines in an editable table.
 * Beans Binding ties the header widgets to whichever row is selected in vouchersummaryTable, and
 * ties voucherTable to voucherList; rowSelectionChanged refills that list and turns entity
 * references into display names. On save, canSave checks that debit equals credit, beforeSave maps
 * the typed names back to entities, and customSave numbers new headers; these overridden hooks are
 * where the form plugs into the inherited BaseTransaction flow.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.Java2sAutoComboBox;

import editor.DateEditor;
import editor.DoubleEditor;
import editor.StringEditor;

import entity.Account;
import entity.Expensetype;
import entity.Subsidiary;
import entity.Voucher;
import entity.Vouchersummary;

import form.BaseForm;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The FormFunction passed to the constructor decides which columns, buttons and date fields are
 * hidden. The detail editors, the customer lookup and the Load filter are the same for every
 * value.
 */
public class CollectionReceiptEntry extends BaseTransaction {

    /**
     * Set once in the constructor and only read there, so changing the function means building a
     * new form.
     */
    FormFunction formFunction;

    /**
     * The constructor only tests PV, JV, CV and AR for visible changes. Every other value gets the
     * same layout as a value that is none of those.
     */
    public enum FormFunction {

        AP, AR, CV, CR, PV, JV, CA, LV;
    }
    /**
     * Maps an account name to its Account entity, built once in the constructor from the active
     * accounts. beforeSave uses it to turn the name typed in the Account cell back into an entity.
     * If two accounts share a name, the one loaded later replaces the earlier entry.
     */
    HashMap accountMap = new HashMap();
    /**
     * Maps a subsidiary name to its Subsidiary entity, filled the same way as accountMap and read
     * in beforeSave for the Subsidiary cell.
     */
    HashMap subsidiaryMap = new HashMap();
    HashMap expenseMap = new HashMap();

    /**
     * Builds the widgets first, then hands the tables, list, entity manager, binding group and
     * main buttons to the base class, then adjusts the layout for the chosen function, and finally
     * installs the name combo editors on the detail table.
     */
    public CollectionReceiptEntry(FormFunction formFunction) {
        this.formFunction = formFunction;
        // Must run before the setBase calls below, because every argument they receive is a field
        // that initComponents creates; called later, they would pass null.
        initComponents();
        setBaseTable(vouchersummaryTable);
        setBaseList(vouchersummaryList);
        setBaseClass(Vouchersummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseFilterButton(loadButton);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        setBasePrintButton(print1Button);
        setBasePostButton(print2Button);
        // These header fields and detail buttons are registered with the base class as
        // always-editable controls, even though initComponents creates most of them disabled.
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(documentNoField);
        addBaseEditableAlways(particularsField);
        addBaseEditableAlways(releaseDateField);
        addBaseEditableAlways(forwardDateField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(employeeField);

        print3Button.setVisible(false);
        print4Button.setVisible(false);
        copyButton.setVisible(false);
        // Removes the Due column (view index 5) from the visible column model only. The binding
        // still carries dueDate, and the DateEditor installed on that column in initComponents no
        // longer shows. After this line, view indexes 0 to 4 are the only ones left.
        voucherTable.getColumnModel().removeColumn(voucherTable.getColumnModel().getColumn(5));

        if (formFunction != FormFunction.AP) {
        }
        if (formFunction == FormFunction.JV || formFunction == FormFunction.AR) {
        } else {
        }
        // For PV, the Remarks column (view index 2 of the summary table, as ordered in
        // initComponents) is hidden.
        if (formFunction == FormFunction.PV) {
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(2));
        }
        // JV hides the same Remarks column as PV.
        if (formFunction == FormFunction.JV) {
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(2));
        }
        if (formFunction == FormFunction.CV || formFunction == FormFunction.PV) {
        } else {
        }
        // Only CV keeps the release and forward date fields and the "Print Check" button. AR keeps
        // print2Button under a new label, and every other function hides it together with both
        // date fields and their labels.
        if (formFunction == FormFunction.CV) {
        } else {
            if (formFunction == FormFunction.AR) {
                print2Button.setText("Print Document w/ Balance");
            } else {
                print2Button.setVisible(false);
            }
            print3Button.setVisible(false);
            print4Button.setVisible(false);
            releaseDateField.setVisible(false);
            forwardDateField.setVisible(false);
            jLabel14.setVisible(false);
            jLabel15.setVisible(false);
        }
        if (formFunction == FormFunction.CR) {
        } else {
        }
        if (formFunction == FormFunction.LV) {
        } else {
        }

        // Here we customize some fields that are applicable on all formFunction;
        List<String> accounts = new ArrayList<String>();
        // A blank first entry gives the combo an empty choice above the real names.
        accounts.add("");
        // accountList holds only accounts with status 'A', ordered by name (see accountQuery), so
        // the combo lists names alphabetically and the map has entries for active accounts only.
        for (Account a : accountList) {
            accounts.add(a.getAccountName());
            accountMap.put(a.getAccountName(), a);
        }
        Java2sAutoComboBox accountCombo = new Java2sAutoComboBox(accounts);
        accountCombo.setStrict(false);
        // View column 0 is Account. The cell stores the chosen name as a string, and beforeSave
        // resolves that string through accountMap.
        voucherTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(accountCombo));

        List<String> expense = new ArrayList<String>();
        expense.add("");
        for (Expensetype e : expensetypeList) {
            expense.add(e.getExpenseName());
            expenseMap.put(e.getExpenseName(), e);
        }
        Java2sAutoComboBox expenseCombo = new Java2sAutoComboBox(expense);
        expenseCombo.setStrict(false);

        List<String> subsidiaries = new ArrayList<String>();
        subsidiaries.add("");
        // Like the account list, subsidiaryList only holds status 'A' records ordered by name.
        for (Subsidiary s : subsidiaryList) {
            subsidiaries.add(s.getSubsidiaryName());
            subsidiaryMap.put(s.getSubsidiaryName(), s);
        }
        Java2sAutoComboBox subsidiaryCombo = new Java2sAutoComboBox(subsidiaries);
        subsidiaryCombo.setStrict(false);
        // View column 1 is Subsidiary, resolved on save through subsidiaryMap.
        voucherTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(subsidiaryCombo));
    }

    /**
     * Creates the persistence objects, the widgets, the table and field bindings and the
     * GroupLayouts, then binds the group and packs. In design mode, the entity managers and
     * queries stay null and the lists are empty, so the form can render without a database.
     */
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Each call builds a new EntityManagerFactory from the "PU" persistence unit. The form
        // does all of its loading, finding and removing through this single manager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollEntityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        // "WHERE 0 = 1" matches no rows, so voucherList starts as an empty observable list.
        // rowSelectionChanged fills it later, and the table binding sees each change.
        voucherQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Voucher v WHERE 0 = 1");
        voucherList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(voucherQuery.getResultList());
        // The summary list also starts empty and is only filled when performFilter runs on Load.
        vouchersummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e from Vouchersummary e WHERE 0 = 1");
        vouchersummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vouchersummaryQuery.getResultList());
        // Only active accounts are loaded, once, when the form opens. The constructor builds the
        // account combo and accountMap from this snapshot.
        accountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' ORDER BY a.accountName");
        accountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(accountQuery.getResultList());
        expensetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Expensetype e WHERE e.status = 'A' ORDER BY e.expenseName");
        expensetypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(expensetypeQuery.getResultList());
        subsidiaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subsidiary s WHERE s.status = 'A' ORDER BY s.subsidiaryName");
        subsidiaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(subsidiaryQuery.getResultList());
        jSplitPane1 = new JSplitPane();
        rightPanel = new JPanel();
        rightPanel1 = new JPanel();
        jScrollPane3 = new JScrollPane();
        voucherTable = new JTable();
        cancelButton = new JButton();
        saveButton = new JButton();
        deleteButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        print1Button = new JButton();
        print2Button = new JButton();
        print3Button = new JButton();
        print4Button = new JButton();
        copyButton = new JButton();
        jLabel14 = new JLabel();
        releaseDateField = new JDateChooser();
        jLabel5 = new JLabel();
        documentNoField = new JTextField();
        jLabel4 = new JLabel();
        transactionDateField = new JDateChooser();
        jLabel2 = new JLabel();
        transactionField = new JTextField();
        jLabel6 = new JLabel();
        jScrollPane2 = new JScrollPane();
        particularsField = new JTextArea();
        jLabel15 = new JLabel();
        forwardDateField = new JDateChooser();
        employeeField = new BaseLookup();
        jLabel17 = new JLabel();
        jSeparator1 = new JSeparator();
        deleteDetailButton = new JButton();
        addDetailButton = new JButton();
        jLabel10 = new JLabel();
        jFormattedTextField2 = new JFormattedTextField();
        jLabel7 = new JLabel();
        jFormattedTextField1 = new JFormattedTextField();
        leftPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        vouchersummaryTable = new JTable();
        fromDateFilter = new JDateChooser();
        jLabel8 = new JLabel();
        transactionFilter = new JTextField();
        jLabel9 = new JLabel();
        loadButton = new JButton();
        toDateFilter = new JDateChooser();
        jLabel13 = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setMaximumSize(new Dimension(1300, 600));
        setPreferredSize(new Dimension(1300, 600));

        // Gives the left filter and summary pane 400 pixels, and the rest to the header and detail
        // pane.
        jSplitPane1.setDividerLocation(400);

        // The row sorter lets users reorder detail rows, which is why the handlers convert view
        // rows with convertRowIndexToModel before indexing voucherList.
        voucherTable.setAutoCreateRowSorter(true);
        voucherTable.setRowHeight(28);

        // The detail columns are Account(0), Subsidiary(1), Nature(2), Amount(3), Explanation(4)
        // and Due(5), in that order. The editors below and the constructor address columns by
        // these indexes. Account and Subsidiary bind to the Voucher's string properties, not to
        // its AccountID and SubsidiaryID entities.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, voucherList, voucherTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${account}"));
        columnBinding.setColumnName("Account");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiary}"));
        columnBinding.setColumnName("Subsidiary");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${nature}"));
        columnBinding.setColumnName("Nature");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${explanation}"));
        columnBinding.setColumnName("Explanation");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dueDate}"));
        columnBinding.setColumnName("Due");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(voucherTable);
        // Guards the index-based setup so it only runs once the binding has produced columns.
        if (voucherTable.getColumnModel().getColumnCount() > 0) {
            voucherTable.getColumnModel().getColumn(0).setPreferredWidth(150);
            voucherTable.getColumnModel().getColumn(2).setCellEditor(new StringEditor());
            // Amounts are edited and shown with the pattern #,##0.00; for example, 1234.5 is shown
            // as 1,234.50. amountRenderer and dateRenderer are inherited.
            voucherTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.00"));
            voucherTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
            voucherTable.getColumnModel().getColumn(4).setPreferredWidth(100);
            voucherTable.getColumnModel().getColumn(4).setCellEditor(new StringEditor());
            voucherTable.getColumnModel().getColumn(5).setCellEditor(new DateEditor());
            voucherTable.getColumnModel().getColumn(5).setCellRenderer(dateRenderer);
        }

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        // Only edit, print, copy and the detail buttons get listeners here. Add, save, cancel,
        // delete and load are handed to the base class in the constructor.
        editButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.editButtonActionPerformed(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");

        print1Button.setText("Print Document");
        print1Button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.print1ButtonActionPerformed(evt);
            }
        });

        print2Button.setText("Print Check");
        print2Button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.print2ButtonActionPerformed(evt);
            }
        });

        print3Button.setText("Print Deposit Slip");
        print3Button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.print3ButtonActionPerformed(evt);
            }
        });

        print4Button.setText("Print Transmittal");
        print4Button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.print4ButtonActionPerformed(evt);
            }
        });

        copyButton.setText("Copy");
        copyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.copyButtonActionPerformed(evt);
            }
        });

        jLabel14.setText("Released Date:");

        releaseDateField.setDateFormatString(dateFormat);
        releaseDateField.setEnabled(false);

        // Each header field below follows the selected row of vouchersummaryTable through its
        // selectedElement property. With READ_WRITE, edits in the field flow back into that
        // Vouchersummary.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.releasedDate}"), releaseDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        jLabel5.setText("Reference");

        documentNoField.setEnabled(false);

        // When no row is selected or documentNo is null, the text field shows "" instead of
        // failing to convert.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.documentNo}"), documentNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "documentNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Date:");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);

        // For the transaction date, a null or unreadable source clears the date chooser.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Transaction No:");

        transactionField.setEnabled(false);

        // The transaction number is displayed here but the field is created disabled. For new
        // records, customSave assigns the number.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionNo}"), transactionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "transactionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // The leading spaces pad the label so it lines up with the fields in the column beside it.
        jLabel6.setText("             Remarks:");
        jLabel6.setHorizontalTextPosition(SwingConstants.RIGHT);

        particularsField.setColumns(20);
        particularsField.setRows(5);
        particularsField.setEnabled(false);

        // Remarks maps to the particulars property, which is also the Remarks column of the
        // summary table.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.particulars}"), particularsField, org.jdesktop.beansbinding.BeanProperty.create("text"), "particularsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jScrollPane2.setViewportView(particularsField);

        jLabel15.setText("Forwarded Date:");

        forwardDateField.setDateFormatString(dateFormat);
        forwardDateField.setEnabled(false);

        // The forward date is only visible for CV; the constructor hides it, with its label, for
        // every other function.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.forwardDate}"), forwardDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        employeeField.setEnabled(false);
        // The lookup searches subsidiaries, and the appended clause keeps only those whose type
        // description begins with "Customer". The chosen entity is bound to the summary's
        // subsidiary, and canSave uses it to decide whether to check the balance.
        employeeField.setFilter(" AND SubsidiaryTypeDesc LIKE 'Customer%'");
        employeeField.setLookupType(BaseLookup.LookupType.Subsidiary);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.subsidiary}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Customer:");

        // Header fields sit in two label and field column pairs, above a separator, the row of
        // action buttons, and the detail table, which takes any extra height.
        GroupLayout rightPanel1Layout = new GroupLayout(rightPanel1);
        rightPanel1.setLayout(rightPanel1Layout);
        rightPanel1Layout.setHorizontalGroup(
            rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(2, jSeparator1)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel4)
                            .add(jLabel5)
                            .add(jLabel14))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, documentNoField)
                            .add(GroupLayout.LEADING, transactionDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(transactionField)
                            .add(releaseDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(2, jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(2, jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jScrollPane2)
                            .add(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(forwardDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(21, 21, 21))
                    .add(jScrollPane3)
                    .add(2, rightPanel1Layout.createSequentialGroup()
                        .add(print1Button)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(print2Button)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(print3Button)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(print4Button)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(copyButton)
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
        );
        // The vertical groups line up each label with its field on a shared row. The detail
        // table's scroll pane grows from 294 pixels.
        rightPanel1Layout.setVerticalGroup(
            rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(transactionField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(transactionDateField, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                            .add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(documentNoField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel5, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(releaseDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(8, 8, 8)
                        .add(employeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(jLabel6, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                            .add(rightPanel1Layout.createSequentialGroup()
                                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .add(1, 1, 1)
                                .add(forwardDateField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))))
                .add(14, 14, 14)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(copyButton)
                    .add(addButton)
                    .add(editButton)
                    .add(deleteButton)
                    .add(saveButton)
                    .add(cancelButton)
                    .add(print1Button)
                    .add(print2Button)
                    .add(print3Button)
                    .add(print4Button))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE))
        );

        // Removes the first selected detail row from both lists and from the entity manager (see
        // deleteDetailButtonActionPerformed).
        deleteDetailButton.setText("Delete Detail");
        deleteDetailButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.deleteDetailButtonActionPerformed(evt);
            }
        });

        // Alt+T triggers Add Detail, because 'A' is already taken by the Add button.
        addDetailButton.setMnemonic('t');
        addDetailButton.setText("Add Detail");
        addDetailButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CollectionReceiptEntry.this.addDetailButtonActionPerformed(evt);
            }
        });

        // jFormattedTextField2 shows the selected summary's totalCRAmount, and
        // jFormattedTextField1 its totalDRAmount. Both are disabled, so they are display only.
        jLabel10.setText("Total CR:");

        // Formats totals with grouping and two decimals; for example, 98765.4 displays as
        // 98,765.40.
        jFormattedTextField2.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        jFormattedTextField2.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField2.setEnabled(false);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalCRAmount}"), jFormattedTextField2, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        jLabel7.setText("Total DR:");

        jFormattedTextField1.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        jFormattedTextField1.setHorizontalAlignment(SwingConstants.RIGHT);
        jFormattedTextField1.setEnabled(false);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalDRAmount}"), jFormattedTextField1, org.jdesktop.beansbinding.BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        // Stacks the header panel above a right-aligned row holding the totals and the Add Detail
        // and Delete Detail buttons.
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(rightPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(rightPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(rightPanelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel10)
                        .add(18, 18, 18)
                        .add(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(jLabel7)
                        .add(18, 18, 18)
                        .add(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                        .add(31, 31, 31)
                        .add(addDetailButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(deleteDetailButton, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .add(7, 7, 7)))
                .add(0, 0, 0))
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(0, 0, 0)
                .add(rightPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(rightPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel10, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel7, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .add(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(rightPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(addDetailButton)
                        .add(deleteDetailButton)))
                .add(8, 8, 8))
        );

        jSplitPane1.setRightComponent(rightPanel);

        // The summary columns are System #(0), Date(1) and Remarks(2). The constructor removes
        // index 2 for PV and JV.
        vouchersummaryTable.setAutoCreateRowSorter(true);
        vouchersummaryTable.setMaximumSize(new Dimension(600, 600));
        vouchersummaryTable.setRowHeight(24);

        // The summary table binds to vouchersummaryList, so performFilter changes the list's
        // contents and never replaces the list object.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryList, vouchersummaryTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${particulars}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(vouchersummaryTable);
        if (vouchersummaryTable.getColumnModel().getColumnCount() > 0) {
            // The small preferred widths for number and date leave most of the 400-pixel pane to
            // the Remarks column.
            vouchersummaryTable.getColumnModel().getColumn(0).setPreferredWidth(15);
            vouchersummaryTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            vouchersummaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
            vouchersummaryTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        }

        // Both date filters are optional. performFilter adds a bound only when a date is picked.
        fromDateFilter.setDateFormatString(dateFormat);

        jLabel8.setText("From Date :");

        jLabel9.setText("System # :");

        loadButton.setMnemonic('L');
        loadButton.setText("Load");

        toDateFilter.setDateFormatString(dateFormat);

        jLabel13.setText("To :");

        // Filter fields and their labels sit above a full-width Load button, with the summary list
        // filling the remaining height.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(loadButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                    .add(leftPanelLayout.createSequentialGroup()
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel9)
                            .add(leftPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(jLabel13)
                                .add(jLabel8)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(toDateFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(fromDateFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(transactionFilter))))
                .addContainerGap())
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(fromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel8, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(toDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(transactionFilter, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel9, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(loadButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Forces each date chooser and its label to the same height so the two rows line up.
        leftPanelLayout.linkSize(new Component[] {fromDateFilter, jLabel8}, GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new Component[] {jLabel13, toDateFilter}, GroupLayout.VERTICAL);

        jSplitPane1.setLeftComponent(leftPanel);

        // The content pane holds only the split pane, with no margin around it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(0, 0, 0)
                .add(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1485, Short.MAX_VALUE)
                .add(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSplitPane1, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
        );

        // Activates the header-field bindings added to the group above, so the fields begin
        // tracking the summary table's selection.
        bindingGroup.bind();

        // Sizes the frame to its preferred size, set to 1300 by 600 above.
        pack();
    }

    /**
     * Adds a blank line tied to the selected summary. setTransactionNo also adds it to the
     * summary's own voucher list.
     */
    private void addDetailButtonActionPerformed(ActionEvent evt) {
        // The new line has no account, subsidiary or amount yet. Adding it to voucherList makes it
        // appear in voucherTable at once, and beforeSave resolves its names when the user saves.
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Voucher voucher = new Voucher();
        voucher.setTransactionNo(vouchersummary);
        voucherList.add(voucher);
    }

    /**
     * Deletes one detail line: the lowest selected row in view order, even when several rows are
     * selected. Nothing happens when no row is selected.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (voucherTable.getSelectedRowCount() != 0) {
            // The view row is converted to a model index because sorting may reorder the table;
            // for example, with the table sorted by Amount, view row 0 can be model row 3.
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            // The line is removed from the summary's own collection, from the displayed list, and
            // then from the entity manager. Without the first step the summary would still hold a
            // removed entity.
            vouchersummary.getVoucherList().remove(voucher);
            voucherList.remove(voucher);
            entityManager.remove(voucher);
        }
    }

    private void print1ButtonActionPerformed(ActionEvent evt) {
    }

    private void print2ButtonActionPerformed(ActionEvent evt) {
    }

    private void print3ButtonActionPerformed(ActionEvent evt) {
    }

    private void print4ButtonActionPerformed(ActionEvent evt) {
    }

    private void copyButtonActionPerformed(ActionEvent evt) {
    }

    private void editButtonActionPerformed(ActionEvent evt) {
    }

    @Override
    protected void performEdit(ActionEvent evt) {
        super.performEdit(evt);
    }

    /**
     * No condition on this form blocks a delete.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * The balance check only applies when a customer is set on the summary; a summary with no
     * subsidiary always passes.
     */
    @Override
    protected boolean canSave() {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (vouchersummary.getSubsidiary() != null) {
            // round2 is applied to both sides before comparing, so tiny rounding leftovers in the
            // totals do not block the save.
            if (!round2(vouchersummary.getDebit()).equals(round2(vouchersummary.getCredit()))) {
                // For example, a debit of 1500 and a credit of 1200 show "Debit: 1,500.00 is not
                // equal to Credit: 1,200.00", and the save stops.
                JOptionPane.showMessageDialog(this, "Debit: " + new DecimalFormat("#,##0.00").format(vouchersummary.getDebit()) + " is not equal to Credit: " + new DecimalFormat("#,##0.00").format(vouchersummary.getCredit()));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void beforeSave() {
        // Turns the names shown in the Account and Subsidiary cells back into entities. A name
        // missing from the map, such as a blank cell or a record that was not active when the form
        // opened, sets the ID to null.
        for (Voucher voucher : voucherList) {
            voucher.setAccountID((Account) accountMap.get(voucher.getAccount()));
            voucher.setSubsidiaryID((Subsidiary) subsidiaryMap.get(voucher.getSubsidiary()));
        }
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
    }

    /**
     * After the base class applies the state, the six detail columns are enabled by their header
     * names in any state other than NORMAL. These names must match the setColumnName strings in
     * initComponents.
     */
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        // val is true while adding or editing (any state other than NORMAL) and false while only
        // browsing.
        boolean val = (formState != BaseForm.FormState.NORMAL ? true : false);
        enableColumn(voucherTable, "Due", val);
        enableColumn(voucherTable, "Account", val);
        enableColumn(voucherTable, "Subsidiary", val);
        enableColumn(voucherTable, "Nature", val);
        enableColumn(voucherTable, "Amount", val);
        enableColumn(voucherTable, "Explanation", val);

        print3Button.setEnabled(!val);
        print4Button.setEnabled(!val);
        // Reads addButton after super.setFormState has run, so Copy follows whatever enabled state
        // the base class just gave Add.
        copyButton.setEnabled(addButton.isEnabled());
    }

    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
    }

    /**
     * Only a record in the ADD state gets a new number from generateSeries with the "CRV-" prefix;
     * edited records keep theirs. The prefix matches the LIKE 'CRV%' clause in performFilter, so
     * saved receipts show up on the next Load.
     */
    @Override
    protected void customSave() {
        Vouchersummary v = (Vouchersummary) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            v.setTransactionNo(generateSeries("CRV-"));
        }
    }

    @Override
    protected void rowSelectionChanged() {
        // With no row selected (-1), voucherList keeps its old contents and only the base class is
        // told about the change.
        if (vouchersummaryTable.getSelectedRow() != -1) {
            Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
            // Clears and refills the displayed list, not the summary's collection, so the table
            // shows only the selected summary's lines.
            voucherList.clear();
            if (vouchersummary != null) {
                voucherList.addAll(vouchersummary.getVoucherList());
                // The Account and Subsidiary cells bind to string properties, so each line's
                // entity names are copied into them for display. A null reference leaves the
                // existing string unchanged.
                for (Voucher voucher : voucherList) {
                    if (voucher.getAccountID() != null) {
                        voucher.setAccount(voucher.getAccountID().getAccountName());
                    }
                    if (voucher.getSubsidiaryID() != null) {
                        voucher.setSubsidiary(voucher.getSubsidiaryID().getSubsidiaryName());
                    }
                }
                // Sorts with Voucher's natural ordering, then selects the first detail row when
                // there is one.
                Collections.sort(voucherList);
                if (!voucherList.isEmpty()) {
                    selectRow(voucherTable, 0);
                }
            }
        }
        // Called last, so the base class sees the detail list already loaded for the new
        // selection.
        super.rowSelectionChanged();
    }

    /**
     * Builds the JPQL text piece by piece and keeps each named parameter in a map. "WHERE 1=1"
     * lets every optional condition begin with AND.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT vs ");
        sb.append("FROM Vouchersummary vs ");
        sb.append(" WHERE 1=1 ");
        sb.append(" AND vs.transactionNo LIKE 'CRV%' ");
        // Both date bounds are inclusive. For example, picking only a from-date adds ">=
        // :fromDate" and one parameter, and the query returns every CRV summary from that date
        // onward.
        if (fromDateFilter.getDate() != null) {
            sb.append(" AND vs.transactionDate >= :fromDate ");
            map.put("fromDate", fromDateFilter.getDate());
        }
        if (toDateFilter.getDate() != null) {
            sb.append(" AND vs.transactionDate <= :toDate ");
            map.put("toDate", toDateFilter.getDate());
        }
        if (transactionFilter != null) {
            // An exact match on the trimmed transaction number. A blank text field adds no
            // condition.
            if (transactionFilter.getText() != null) {
                if (!transactionFilter.getText().isEmpty()) {
                    sb.append(" AND vs.transactionNo = :filter ");
                    map.put("filter", transactionFilter.getText().trim());
                }
            }
        }
        sb.append(" ORDER BY vs.transactionDate DESC ");
        Query query = entityManager.createQuery(sb.toString());
        // Each map key is the same as its placeholder name, so every clause added above gets its
        // value, and no parameter is set that the text lacks.
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            query.setParameter(key, map.get(key));
        }
        // Replaces the contents, not the list object, because the table binding holds this exact
        // list. Results come newest first.
        vouchersummaryList.clear();
        vouchersummaryList.addAll(query.getResultList());
    }

    private void split(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                for (Voucher other : voucher.getReferenceID().getTransactionNo().getVoucherList()) {
                    if (other.getAccountID().getAccountID().equals(16)) {
                        vat = true;
                    }
                }
                if (vat) {
                    totalTaxable += voucher.getAmount() / 1.12;
                } else {
                    totalTaxable += voucher.getAmount();
                }
            }
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            Voucher split = new Voucher();
            split.setTransactionNo(voucher.getTransactionNo());
            split.setAccountID(entityManager.find(Account.class, 41));
            if (voucher.getNature().equals("DR")) {
                split.setNature("CR");
            } else {
                split.setNature("DR");
            }
            Double amount = totalTaxable * percent;
            split.setAmount(amount);
            voucherList.add(split);
        }
    }

    private void splits(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                if (vat && percent != 0.12) {
                    totalTaxable += voucher.getAmount() / 1.12;
                } else {
                    totalTaxable += voucher.getAmount();
                }
            }
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            Voucher splits = new Voucher();
            splits.setTransactionNo(voucher.getTransactionNo());
            splits.setAccountID(entityManager.find(Account.class, 16));
            if (voucher.getNature().equals("DR")) {
                splits.setNature("DR");
            } else {
                splits.setNature("DR");
            }
            Double amount = totalTaxable * percent;
            splits.setAmount(amount);
            voucherList.add(splits);
        }
    }

    /**
     * Backs vouchersummaryTable. It is created in initComponents and refilled by performFilter.
     */
    private java.util.List<entity.Vouchersummary> vouchersummaryList;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton copyButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton deleteDetailButton;
    private javax.swing.JTextField documentNoField;
    private javax.swing.JButton editButton;
    /**
     * Customer lookup bound to the selected summary's subsidiary. canSave reads that value to
     * decide whether to check the balance.
     */
    private lookup.BaseLookup employeeField;
    /**
     * The one entity manager behind this form's queries, the finds and the detail deletes, and the
     * one passed to the base class.
     */
    private javax.persistence.EntityManager entityManager;
    private java.util.List<entity.Expensetype> expensetypeList;
    private javax.persistence.Query expensetypeQuery;
    private com.toedter.calendar.JDateChooser forwardDateField;
    private com.toedter.calendar.JDateChooser fromDateFilter;
    /**
     * Displays totalDRAmount. jFormattedTextField2 below displays totalCRAmount.
     */
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JButton loadButton;
    /**
     * Active accounts loaded once at startup, the source of the account combo and accountMap.
     */
    private java.util.List<entity.Account> accountList;
    private javax.persistence.Query accountQuery;
    private javax.swing.JButton addButton;
    private javax.swing.JButton addDetailButton;
    /**
     * Active subsidiaries loaded once at startup, the source of the subsidiary combo and
     * subsidiaryMap.
     */
    private java.util.List<entity.Subsidiary> subsidiaryList;
    private javax.persistence.Query subsidiaryQuery;
    private javax.swing.JTextArea particularsField;
    private javax.persistence.EntityManager payrollEntityManager;
    private javax.swing.JButton print1Button;
    private javax.swing.JButton print2Button;
    private javax.swing.JButton print3Button;
    private javax.swing.JButton print4Button;
    private com.toedter.calendar.JDateChooser releaseDateField;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JPanel rightPanel1;
    private javax.swing.JButton saveButton;
    /**
     * Backs voucherTable and holds the detail lines of the currently selected summary. It is
     * changed in place by rowSelectionChanged and the detail buttons.
     */
    private java.util.List<entity.Voucher> voucherList;
    private javax.persistence.Query voucherQuery;
    /**
     * Detail grid. Columns are addressed by index in setup and by header name in setFormState.
     */
    private javax.swing.JTable voucherTable;
    private com.toedter.calendar.JDateChooser toDateFilter;
    private com.toedter.calendar.JDateChooser transactionDateField;
    private javax.swing.JTextField transactionField;
    /**
     * Optional exact transaction number filter used by performFilter.
     */
    private javax.swing.JTextField transactionFilter;
    /**
     * Summary list. Its selection drives every header field binding and the contents of
     * voucherList.
     */
    private javax.swing.JTable vouchersummaryTable;
    private javax.persistence.Query vouchersummaryQuery;
}
