/*
 * Provides an entry window for voucher summaries (Vouchersummary) and their detail lines
 * (Voucher). The constructor runs initComponents, which opens the JPA entity managers, starts the
 * lists empty or filled with active accounts and expense types, and binds the tables and header
 * fields. It then registers these with BaseTransaction and adjusts controls per FormFunction.
 * rowSelectionChanged copies the selected summary's vouchers into the observable voucherList shown
 * in the detail grid, which Add Detail and Delete Detail edit. beforeSave resolves typed names to
 * entities and ensures the chosen employee exists in the main persistence unit. customSave numbers
 * new summaries with a "PV-" series matched by performFilter's "PV%" pattern.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.Java2sAutoComboBox;

import entity.Account;
import entity.Employee;
import entity.Expensetype;
import entity.Voucher;
import entity.Vouchersummary;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Shares one layout across all FormFunction modes; the mode only decides, in the constructor,
 * which columns, date fields and print buttons stay visible. Header fields follow the selected row
 * of vouchersummaryTable through READ_WRITE bindings, and the detail grid follows voucherList, so
 * edits in either go straight into the bound entities.
 */
public class JournalVoucherEntry extends BaseTransaction {

    /**
     * Mode passed to the constructor; in the shown code it is read only by the constructor's
     * switches, so changing it afterwards changes nothing on screen.
     */
    FormFunction formFunction;

    /**
     * Mode chosen at construction; the constructor's switches map it to the summary columns, date
     * fields and print buttons that remain visible.
     */
    public static enum FormFunction {

        AP, AR, CV, CR, PV, JV, CA, LV
    }
    /**
     * Maps each active account's name to its Account, filled once in the constructor from
     * accountList. beforeSave uses it to resolve a voucher's account text; a name not in the map
     * resolves to null, and if two accounts share a name the later one in list order wins, since
     * put overwrites.
     */
    HashMap accountMap = new HashMap();
    HashMap subsidiaryMap = new HashMap();
    /**
     * Same name-to-entity lookup for active expense types, used by beforeSave to set each
     * voucher's Expensetype from the text held in the Expense Type column.
     */
    HashMap expenseMap = new HashMap();

    /**
     * initComponents must run first: every component, list, entity manager and the binding group
     * passed to the base setters below is created there, and accountList and expensetypeList must
     * already be loaded before the name lists and maps are built.
     */
    public JournalVoucherEntry(FormFunction formFunction) {
        this.formFunction = formFunction;
        initComponents();
        // Registers the summary table, its backing list, the entity class, the entity manager and
        // the binding group with BaseTransaction, so its generic add, save, cancel, delete and
        // filter handling works on this form's Vouchersummary rows.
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
        // print2Button is handed to the base as its post button while initComponents also labels
        // it and attaches print2ButtonActionPerformed to it.
        setBasePostButton(print2Button);
        // Header fields, the two detail buttons and the employee lookup are registered through
        // addBaseEditableAlways; initComponents creates the header fields disabled, and in this
        // class this registration is the only place that hands them to the base.
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(documentNoField);
        addBaseEditableAlways(particularsField);
        addBaseEditableAlways(releaseDateField);
        addBaseEditableAlways(forwardDateField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(employeeField);
        // Both extra print buttons are hidden for every mode here; the default branch below hides
        // them again, and setFormState later only toggles their enabled state, not their
        // visibility.
        print3Button.setVisible(false);
        print4Button.setVisible(false);
        //define columns
        switch (formFunction) {
            case PV:
            case JV:
                // For PV and JV, removes view column index 2, which is Remarks in the order bound
                // in initComponents. removeColumn drops it only from the column model; the Remarks
                // text area is bound to the selected element, not to this column, so it still
                // shows the particulars.
                vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(2));
                break;
        }
        switch (formFunction) {
            case CV:
                break;
            case PV:
                break;
        }
        // Only CV keeps the released and forwarded date fields with their labels and the
        // check-printing button. Every other mode hides them; among those, AR keeps print2Button
        // under a new caption and all the rest hide it.
        switch (formFunction) {
            case CV:
                break;
            default:
                switch (formFunction) {
                    case AR:
                        print2Button.setText("Print Document w/ Balance");
                        break;
                    default:
                        print2Button.setVisible(false);
                }
                print3Button.setVisible(false);
                print4Button.setVisible(false);
                releaseDateField.setVisible(false);
                forwardDateField.setVisible(false);
                jLabel14.setVisible(false);
                jLabel15.setVisible(false);
        }
        switch (formFunction) {
            case CR:
                break;
        }
        switch (formFunction) {
            case LV:
                break;
        }

        // Builds the account name list with a blank entry ahead of the names, which keep
        // accountQuery's alphabetical order, while recording each name in accountMap for the save
        // step.
        List<String> accounts = new ArrayList<String>();
        accounts.add("");
        for (Account a : accountList) {
            accounts.add(a.getAccountName());
            accountMap.put(a.getAccountName(), a);
        }
        Java2sAutoComboBox accountCombo = new Java2sAutoComboBox(accounts);
        accountCombo.setStrict(false);
        {
            // Same for expense types: blank entry first, names in the query's name order, and each
            // name recorded in expenseMap.
            List<String> expense = new ArrayList<String>();
            expense.add("");
            for (Expensetype e : expensetypeList) {
                expense.add(e.getExpenseName());
                expenseMap.put(e.getExpenseName(), e);
            }
            Java2sAutoComboBox expenseCombo = new Java2sAutoComboBox(expense);
            expenseCombo.setStrict(false);
            // Installs the expense combo as the editor of detail column 0 (Expense Type, bound to
            // ${expense}), so a chosen or typed name lands in the voucher's expense text.
            // beforeSave later resolves that text through expenseMap, leaving Expensetype null for
            // any name that is not in the map.
            voucherTable.getColumnModel().getColumn(0).setCellEditor(new javax.swing.DefaultCellEditor(expenseCombo));
        }
    }

    /**
     * Opens one entity manager per persistence unit, creates the queries and their observable
     * result lists, binds both tables and the header fields, lays out the two panels inside the
     * split pane, and finally binds the whole group and packs the window. Any change to column
     * order here must be matched by the index-based column settings in the constructor and right
     * after each table binding.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Under Beans.isDesignTime no database is touched and these fields stay null or empty.
        // Otherwise each line creates its own EntityManagerFactory from the named unit: "PU" for
        // vouchers, summaries, accounts and expense types, "payrollPU" for the employee lookup.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollEntityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        // WHERE 0 = 1 matches no row, so the voucher and summary lists start empty yet are already
        // observable lists the table bindings can watch; rows appear only when rowSelectionChanged
        // or performFilter fill them.
        voucherQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Voucher v WHERE 0 = 1");
        voucherList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(voucherQuery.getResultList());
        vouchersummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e from Vouchersummary e WHERE 0 = 1");
        vouchersummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vouchersummaryQuery.getResultList());
        // Only accounts and expense types with status 'A' are loaded, sorted by name, and only
        // once here; entries added after the window opens never reach the name lists or the maps.
        accountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' ORDER BY a.accountName");
        accountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(accountQuery.getResultList());
        expensetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Expensetype e WHERE e.status = 'A' ORDER BY e.expenseName");
        expensetypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(expensetypeQuery.getResultList());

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
        leftPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        vouchersummaryTable = new JTable();
        transactionFromDateFilter = new JDateChooser();
        jLabel8 = new JLabel();
        transactionFilter = new JTextField();
        jLabel9 = new JLabel();
        loadButton = new JButton();
        accountFilter = new BaseLookup();
        jLabel11 = new JLabel();
        transactionToDateFilter = new JDateChooser();
        subsidiaryFilter = new BaseLookup();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Maximum and preferred size are both 1300 by 600; pack at the end of this method sizes
        // the window from the preferred sizes.
        setMaximumSize(new java.awt.Dimension(1300, 600));
        setPreferredSize(new java.awt.Dimension(1300, 600));

        jSplitPane1.setDividerLocation(400);

        // The row sorter lets view row order differ from voucherList order, which is why every
        // handler converts the selected view row with convertRowIndexToModel before indexing
        // voucherList.
        voucherTable.setAutoCreateRowSorter(true);
        voucherTable.setRowHeight(28);

        // READ_WRITE binding of voucherList to the detail table with Expense Type, Amount and
        // Explanation at indices 0, 1 and 2; the constructor's editor for column 0 and the
        // settings below rely on this order.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, voucherList, voucherTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${expense}"));
        columnBinding.setColumnName("Expense Type");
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
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane3.setViewportView(voucherTable);
        // The column count check keeps the index-based settings from running when the binding
        // produced no columns. Column 1 gets a DoubleEditor with the "#,##0.00" pattern and the
        // shared amountRenderer for display.
        if (voucherTable.getColumnModel().getColumnCount() > 0) {
            voucherTable.getColumnModel().getColumn(0).setPreferredWidth(150);
            voucherTable.getColumnModel().getColumn(1).setCellEditor(new editor.DoubleEditor("#,##0.00"));
            voucherTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
            voucherTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        }

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");

        print1Button.setText("Print Document");
        print1Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                print1ButtonActionPerformed(evt);
            }
        });

        print2Button.setText("Print Check");
        print2Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                print2ButtonActionPerformed(evt);
            }
        });

        print3Button.setText("Print Deposit Slip");
        print3Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                print3ButtonActionPerformed(evt);
            }
        });

        print4Button.setText("Print Transmittal");
        print4Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                print4ButtonActionPerformed(evt);
            }
        });

        copyButton.setText("Copy");
        copyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        jLabel14.setText("Released Date:");

        releaseDateField.setDateFormatString(dateFormat);
        releaseDateField.setEnabled(false);

        // Each header control is bound READ_WRITE to a property of vouchersummaryTable's selected
        // element: picking another row refreshes the control, and an edit in the control is
        // written back into the selected Vouchersummary.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.releasedDate}"), releaseDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        jLabel5.setText("Reference");

        documentNoField.setEnabled(false);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.documentNo}"), documentNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "documentNoFieldText");
        // With no selection the source is unreadable, and a null documentNo is a null source; both
        // show as an empty field instead of failing the binding. The transaction date and employee
        // use null instead, which clears the control.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Date:");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Transaction No:");

        transactionField.setEnabled(false);

        // transactionField shows the number customSave assigns; unlike the other header fields it
        // is not registered with addBaseEditableAlways in the constructor.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionNo}"), transactionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "transactionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setText("Remarks:");

        particularsField.setColumns(20);
        particularsField.setRows(5);
        particularsField.setEnabled(false);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.particulars}"), particularsField, org.jdesktop.beansbinding.BeanProperty.create("text"), "particularsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jScrollPane2.setViewportView(particularsField);

        jLabel15.setText("Forwarded Date:");

        forwardDateField.setDateFormatString(dateFormat);
        forwardDateField.setEnabled(false);

        // The released and forwarded dates set no null or unreadable value, unlike the transaction
        // date; in every mode except CV both choosers are hidden by the constructor.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.forwardDate}"), forwardDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        employeeField.setEnabled(false);
        employeeField.setLookupType(BaseLookup.LookupType.Employee);

        // The employee lookup shows the selected summary's employee, and its entityManager
        // property is bound to payrollEntityManager, so the lookup is given the payroll unit
        // rather than entityManager; beforeSave therefore looks the picked Employee up again in
        // entityManager by its code.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.employee}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, payrollEntityManager, org.jdesktop.beansbinding.ObjectProperty.create(), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entityManager"), "employeeFieldEntityManager");
        bindingGroup.addBinding(binding);

        jLabel17.setText("Employee:");

        // Right header layout: a trailing-aligned label column and field column for transaction
        // number, date, reference and released date, a second pair for remarks, forwarded date and
        // employee, then the separator, the button row with print buttons on the left and Copy to
        // Cancel on the right, and the detail table taking the remaining height.
        org.jdesktop.layout.GroupLayout rightPanel1Layout = new org.jdesktop.layout.GroupLayout(rightPanel1);
        rightPanel1.setLayout(rightPanel1Layout);
        rightPanel1Layout.setHorizontalGroup(
            rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(2, jSeparator1)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel4)
                            .add(jLabel5)
                            .add(jLabel14))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(1, documentNoField)
                            .add(1, transactionDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(transactionField)
                            .add(releaseDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(34, 34, 34)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jLabel6)
                            .add(jLabel15)
                            .add(jLabel17))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(employeeField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE)
                            .add(forwardDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(jScrollPane3)
                    .add(2, rightPanel1Layout.createSequentialGroup()
                        .add(print1Button)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(print2Button)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(print3Button)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(print4Button)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(copyButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(editButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(deleteButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(saveButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
        );
        rightPanel1Layout.setVerticalGroup(
            rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(transactionField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(transactionDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                            .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(documentNoField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(releaseDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(rightPanel1Layout.createSequentialGroup()
                                .add(1, 1, 1)
                                .add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 59, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jLabel15, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(forwardDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(employeeField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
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
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE))
        );

        deleteDetailButton.setText("Delete Detail");
        deleteDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        addDetailButton.setMnemonic('t');
        addDetailButton.setText("Add Detail");
        addDetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addDetailButtonActionPerformed(evt);
            }
        });

        // The outer right panel stacks rightPanel1 above a row holding Add Detail and Delete
        // Detail against the right edge.
        org.jdesktop.layout.GroupLayout rightPanelLayout = new org.jdesktop.layout.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(rightPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(rightPanelLayout.createSequentialGroup()
                        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(addDetailButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(deleteDetailButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(7, 7, 7)))
                .add(0, 0, 0))
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(0, 0, 0)
                .add(rightPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(addDetailButton)
                    .add(deleteDetailButton))
                .add(8, 8, 8))
        );

        jSplitPane1.setRightComponent(rightPanel);

        // Sorting is enabled here too, so the view order of summaries can differ from
        // vouchersummaryList order.
        vouchersummaryTable.setAutoCreateRowSorter(true);
        vouchersummaryTable.setMaximumSize(new java.awt.Dimension(600, 600));
        vouchersummaryTable.setRowHeight(24);

        // Summary columns are System # (transactionNo), Date and Remarks at indices 0, 1 and 2;
        // index 2 is the one the constructor removes for PV and JV, and column 1 gets dateRenderer
        // just below.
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
            vouchersummaryTable.getColumnModel().getColumn(0).setPreferredWidth(15);
            vouchersummaryTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            vouchersummaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
            vouchersummaryTable.getColumnModel().getColumn(2).setPreferredWidth(120);
        }

        transactionFromDateFilter.setDateFormatString(dateFormat);

        jLabel8.setText("From Date");

        jLabel9.setText("Search");

        loadButton.setMnemonic('L');
        loadButton.setText("Load");

        jLabel11.setText("Account");

        // The account and subject lookups, the two date choosers and the search text are the
        // inputs performFilter passes to CheckVoucherEntry.appendVoucherFilters.
        accountFilter.setLookupType(BaseLookup.LookupType.Account);

        transactionToDateFilter.setDateFormatString(dateFormat);

        jLabel12.setText("Subject");

        subsidiaryFilter.setLookupType(BaseLookup.LookupType.Subsidiary);

        jLabel13.setText("To Date");

        org.jdesktop.layout.GroupLayout leftPanelLayout = new org.jdesktop.layout.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(leftPanelLayout.createSequentialGroup()
                        .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel8)
                            .add(jLabel9)
                            .add(jLabel11)
                            .add(jLabel12)
                            .add(jLabel13))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(transactionToDateFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(2, subsidiaryFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(2, accountFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(2, leftPanelLayout.createSequentialGroup()
                                .add(transactionFilter)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(loadButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 62, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(1, 1, 1))
                            .add(transactionFromDateFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addContainerGap())
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(transactionFromDateFilter, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel13)
                    .add(transactionToDateFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(2, jLabel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(accountFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(subsidiaryFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel12))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(2, leftPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(transactionFilter, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(2, loadButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Each linkSize pair gives a filter label and its input the same height, keeping the
        // labels level with their fields.
        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel8, transactionFromDateFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {accountFilter, jLabel11}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel12, subsidiaryFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel13, transactionToDateFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        jSplitPane1.setLeftComponent(leftPanel);

        // The content pane holds only the split pane, whose divider starts 400 pixels from the
        // left, giving the filter panel that width.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(0, 0, 0)
                .add(jSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1127, Short.MAX_VALUE)
                .add(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
        );

        // Binding the group after every binding was added activates the header field bindings; the
        // two table bindings were already bound right after their columns were defined.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Creates an empty detail line tied to the currently selected summary through setTransactionNo
     * and appends it to voucherList, which the bound grid shows at once. The line is not put into
     * the summary's own voucher list or persisted here.
     */
    private void addDetailButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();

        Voucher voucher = new Voucher();
        voucher.setTransactionNo(vouchersummary);
        voucherList.add(voucher);
    }

    /**
     * Acts on getSelectedRow, the lowest selected view row, so with several rows selected only one
     * is removed. That row is converted to a model index, taken out of the summary's voucher list
     * and voucherList so neither the entity nor the grid keeps it, then passed to
     * entityManager.remove; under JPA, remove ignores an entity that was never persisted, so an
     * unsaved line added with Add Detail simply disappears.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (voucherTable.getSelectedRowCount() != 0) {
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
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
     * Main entity manager: used for the queries, handed to the base class, and used for detail
     * removal, the employee find, persist and merge, and the account finds in split and splits.
     */
    private EntityManager entityManager;
    /**
     * Opened on the "payrollPU" unit and used only as the employee lookup's entity manager through
     * a binding.
     */
    private EntityManager payrollEntityManager;
    private Query vouchersummaryQuery;
    /**
     * Observable list behind vouchersummaryTable; performFilter clears and refills this same
     * instance so the table binding keeps tracking it.
     */
    private List<Vouchersummary> vouchersummaryList;
    private Query voucherQuery;
    /**
     * Observable list behind the detail grid, holding the vouchers of the selected summary;
     * rowSelectionChanged replaces its contents, the detail buttons and split helpers add or
     * remove rows, and beforeSave walks it.
     */
    private List<Voucher> voucherList;
    private Query accountQuery;
    /**
     * Active accounts loaded once at construction; used only to build accountMap and the account
     * name list.
     */
    private List<Account> accountList;
    private Query expensetypeQuery;
    private List<Expensetype> expensetypeList;

    /**
     * Returns true unconditionally, so this form places no condition of its own on deleting a
     * summary.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * Likewise true, so no check in this class refuses a save.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * First turns each detail line's typed account and expense names into Account and Expensetype
     * entities through the maps, so a line whose name is missing from a map ends up with a null
     * reference. Then the employee picked in the lookup, which works on the payroll entity
     * manager, is found in entityManager by employee code; if absent, a copy with its names,
     * status, ID number, dates and category is persisted, otherwise the found instance is merged.
     */
    @Override
    protected void beforeSave() {
        for (Voucher voucher : voucherList) {
            // Every line in voucherList is processed, including lines added with Add Detail, and
            // both references are reassigned on each save even when the text did not change.
            voucher.setAccountID((Account) accountMap.get(voucher.getAccount()));
            voucher.setExpensetype((Expensetype) expenseMap.get(voucher.getExpense()));
        }

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();

        // The find runs against the main persistence unit, so an employee known only to payroll is
        // absent here and takes the persist branch below.
        Employee employee = entityManager.find(Employee.class, ((Employee) employeeField.getEntity()).getEmployeeCode());
        if (employee == null) {
            employee = new Employee();
            employee.setEmployeeCode(((Employee) employeeField.getEntity()).getEmployeeCode());
            employee.setFirstName(((Employee) employeeField.getEntity()).getFirstName());
            employee.setLastName(((Employee) employeeField.getEntity()).getLastName());
            employee.setMiddleName(((Employee) employeeField.getEntity()).getMiddleName());
            employee.setEmployeeStatus(((Employee) employeeField.getEntity()).getEmployeeStatus());
            employee.setiDNo(((Employee) employeeField.getEntity()).getiDNo());
            employee.setDateHired(((Employee) employeeField.getEntity()).getDateHired());
            employee.setCategory(((Employee) employeeField.getEntity()).getCategory());
            employee.setDateSeparated(((Employee) employeeField.getEntity()).getDateSeparated());
            // persist makes the new copy managed, so it is written at entityManager's next flush
            // or commit.
            entityManager.persist(employee);
        } else {
            entityManager.merge(employee);
        }
    }

    /**
     * Calls the base first so addButton already reflects the new state when copyButton copies its
     * enabled flag. val is true in any state other than NORMAL, so detail columns are editable
     * only then, and the deposit slip and transmittal buttons are enabled only in NORMAL.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        boolean val = (formState != FormState.NORMAL) ? true : false;
        enableColumn(voucherTable, "Due", val);
        enableColumn(voucherTable, "Expense Type", val);
        enableColumn(voucherTable, "Subsidiary", val);
        enableColumn(voucherTable, "Nature", val);
        enableColumn(voucherTable, "Amount", val);
        enableColumn(voucherTable, "Explanation", val);
        print3Button.setEnabled(!val);
        print4Button.setEnabled(!val);
        copyButton.setEnabled(addButton.isEnabled());
    }

    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
    }

    /**
     * Only a summary in ADD state gets a new transaction number from generateSeries with the "PV-"
     * prefix; an edited summary keeps its number. The prefix is the same in every FormFunction
     * mode and is what performFilter's LIKE 'PV%' selects.
     */
    @Override
    protected void customSave() {
        Vouchersummary v = (Vouchersummary) fetchEntityFromList();
        if (formState == FormState.ADD) {
            v.setTransactionNo(generateSeries("PV-"));
        }
    }

    /**
     * With a row selected, voucherList is cleared before the summary's vouchers are copied in, so
     * lines of two summaries never mix; with no row selected the list keeps its old rows. The base
     * method is called last, after the detail list is ready.
     */
    @Override
    protected void rowSelectionChanged() {
        if (vouchersummaryTable.getSelectedRow() != -1) {
            Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
            voucherList.clear();
            if (vouchersummary != null) {
                voucherList.addAll(vouchersummary.getVoucherList());
                // expense is the text the Expense Type column shows and edits; it is filled from
                // the linked Expensetype so a loaded line shows its name, and a line without an
                // Expensetype keeps whatever text it had.
                for (Voucher voucher : voucherList) {
                    if (voucher.getExpensetype() != null) {
                        voucher.setExpense(voucher.getExpensetype().getExpenseName());
                    }
                }
                // Collections.sort needs Voucher to provide a natural ordering, which sets the
                // grid order; the first row is then selected whenever the summary has lines.
                Collections.sort(voucherList);
                if (!voucherList.isEmpty()) {
                    selectRow(voucherTable, 0);
                }
            }
        }
        super.rowSelectionChanged();
    }

    /**
     * Loads this form's PV vouchers within the search, date, account and subject filters. Any key
     * put in map must match a named parameter in the query text, or setParameter throws
     * IllegalArgumentException.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        // WHERE 1=1 lets every condition that follows start with AND, whether or not any filter
        // adds one. The fixed 'PV%' condition limits results to summaries numbered by customSave's
        // series.
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT vs ");
        sb.append("FROM Vouchersummary vs ");
        sb.append(" WHERE 1=1 ");
        sb.append(" AND vs.transactionNo LIKE 'PV%' ");
        // The shared helper appends the conditions for the search text, date range, account and
        // subject and records their named parameters in map.
        CheckVoucherEntry.appendVoucherFilters(sb, map, transactionFilter, transactionFromDateFilter, transactionToDateFilter, accountFilter, subsidiaryFilter);
        Query query = entityManager.createQuery(sb.toString());
        // Binds every collected parameter by name; map is raw, so each key is cast to String.
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            query.setParameter(key, map.get(key));
        }
        // Clearing and refilling the bound list updates the summary table in place; the detail
        // grid is refilled only when rowSelectionChanged runs for a new selection.
        vouchersummaryList.clear();
        vouchersummaryList.addAll(query.getResultList());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BaseLookup accountFilter;
    private JButton addButton;
    private JButton addDetailButton;
    private JButton cancelButton;
    private JButton copyButton;
    private JButton deleteButton;
    private JButton deleteDetailButton;
    private JTextField documentNoField;
    private JButton editButton;
    private BaseLookup employeeField;
    private JDateChooser forwardDateField;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JSplitPane jSplitPane1;
    private JPanel leftPanel;
    private JButton loadButton;
    private JTextArea particularsField;
    private JButton print1Button;
    private JButton print2Button;
    private JButton print3Button;
    private JButton print4Button;
    private JDateChooser releaseDateField;
    private JPanel rightPanel;
    private JPanel rightPanel1;
    private JButton saveButton;
    private BaseLookup subsidiaryFilter;
    private JDateChooser transactionDateField;
    private JTextField transactionField;
    private JTextField transactionFilter;
    private JDateChooser transactionFromDateFilter;
    private JDateChooser transactionToDateFilter;
    private JTable voucherTable;
    private JTable vouchersummaryTable;
    // End of variables declaration//GEN-END:variables
    private BindingGroup bindingGroup;

    /**
     * Adds one offsetting line for the selected detail rows. For each row it scans the voucher
     * list of the summary behind that row's reference; if any line there has account ID 16, the
     * row's amount is divided by 1.12, otherwise it counts in full. The sum times percent becomes
     * the amount of a new line on account 41. Example: rows of 112 (flagged) and 50 with percent
     * 0.02 give about 100 + 50 = 150, so an amount of about 3.0.
     */
    private void split(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                // getReferenceID links a row to another Voucher, whose summary's lines are
                // scanned, so each selected row needs a reference.
                Iterator iterator = voucher.getReferenceID().getTransactionNo().getVoucherList().iterator();
                while (iterator.hasNext()) {
                    Voucher vchsum = (Voucher) iterator.next();
                    // The scan does not stop at a match; any single matching line in that summary
                    // is enough to divide the row's amount.
                    if (vchsum.getAccountID().getAccountID().equals(16)) {
                        vat = true;
                    }
                }

                if (vat) {
                    totalTaxable += voucher.getAmount() / 1.12;
                } else {
                    totalTaxable += voucher.getAmount();
                }
            }
            // The lead row is getSelectedRow, the lowest selected view row; its summary becomes
            // the new line's summary, and its nature decides the new line's nature.
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));

            Voucher split = new Voucher();
            split.setTransactionNo(voucher.getTransactionNo());
            split.setAccountID(entityManager.find(Account.class, 41));
            // Any nature other than "DR", "CR" included, gives the new line "DR".
            if (voucher.getNature().equals("DR")) {
                split.setNature("CR");
            } else {
                split.setNature("DR");
            }
            // The amount is stored unrounded, about 150 × 0.02 = 3.0 in the example, and the line
            // goes only into voucherList.
            Double amount = totalTaxable * percent;
            split.setAmount(amount);
            voucherList.add(split);
        }
    }

    /**
     * Adds one line on account 16 for the selected detail rows, with nature DR and an amount equal
     * to the plain sum of their amounts times percent. Example: rows of 100 and 50 with percent
     * 0.12 give 150 × 0.12 = 18.0. Like split, it takes the lead selected row's summary and adds
     * the line only to voucherList.
     */
    private void splits(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                if (vat && percent != .12) {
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
}
