/*
 * Provides a Swing journal-entry window. On the left is a filterable list of voucher summaries,
 * and on the right are the selected summary's debit and credit lines. The BaseTransaction base
 * class drives the window through the table, list, entity manager, binding group and buttons
 * handed to it in the constructor. Selecting a summary copies its lines into voucherList and turns
 * their linked entities into display strings; beforeSave turns those strings back into entities
 * through name maps built once in the constructor, and customSave numbers a new summary by its
 * FormFunction before persisting it. The lookup handlers pass SQL filter fragments to picker
 * dialogs, load each chosen record through the shared entity manager and append derived lines,
 * while a table-model listener recomputes withholding-tax lines when certain columns change.
 */
package form.transaction;

import common.Java2sAutoComboBox;
import converter.NumberToWordsConverter;

import converter.DoubleConverter;

import editor.DoubleEditor;

import entity.Account;
import entity.BaseEntity;
import entity.Expensetype;
import entity.Paymentrequest;
import entity.Receivingsummary;
import entity.Subsidiary;
import entity.Vat;
import entity.Voucher;
import entity.Vouchersummary;
import entity.WitholdingTax;

import form.BaseForm;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.LockModeType;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import lookup.BaseLookup;
import lookup.OtherSupplyDialog;
import lookup.PaymentrequestDialog;
import lookup.ReceivingSummaryDialog;
import lookup.VoucherDialog;

import report.ReportLoader;

/**
 * One form class serves several journal kinds. The FormFunction passed to the constructor chooses
 * the series prefix for new summaries, the prefix that performFilter loads, the printed report and
 * whether the lookup handlers add a balancing credit line.
 */
public class BudgetEntry extends BaseTransaction {

    /**
     * Fixed at construction. It is read by print1ButtonActionPerformed, by the AP-only credit
     * lines in the RR, PR and ADJ handlers, by customSave's series prefix and by performFilter's
     * LIKE prefix.
     */
    FormFunction formFunction;
    public static enum FormFunction {

        /**
         * This class tests only AP, CV, JV and BDG by name. Any other value falls to the last else
         * branch of customSave and performFilter and to the non-AP branch of
         * print1ButtonActionPerformed.
         */
        AP, AR, CV, CR, PV, JV, CA, LV, BDG
    }

    /**
     * Creates new form BudgetEntry
     */
    public BudgetEntry(FormFunction formFunction) {
        this.formFunction = formFunction;
        // Must run before everything below it. It creates the entity manager, the lookup lists the
        // loops read, and the tables and buttons handed to the base class, and it binds the
        // binding group. Calling the setBase methods first would pass null fields.
        initComponents();

        // Hands the summary table, its observable list, the entity class, the entity manager and
        // the binding group to BaseTransaction. This class calls or overrides its
        // fetchEntityFromList, rowSelectionChanged, setFormState and performFilter further down.
        setBaseTable(vouchersummaryTable);
        setBaseList(vouchersummaryList);
        setBaseClass(Vouchersummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);


        // Registers the form's buttons under their base-class roles. loadButton is the filter
        // button, and print2Button, labelled Print Check, is the post button.
        setBaseFilterButton(loadButton);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        setBasePrintButton(print1Button);
        setBasePostButton(print2Button);

        // Passes header fields and line-level buttons to the base class's always-editable set.
        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(documentNoField);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(addRRButton);
        addBaseEditableAlways(addARButton);
        addBaseEditableAlways(deleteDetailButton);
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(addCVorLVButton);
        addBaseEditableAlways(loanLedgerField);
        addBaseEditableAlways(addPRButton);
        addBaseEditableAlways(addAPButton);
        addBaseEditableAlways(generateButton);
        addBaseEditableAlways(addADJButton);
        addBaseEditableAlways(computeVatButton);


        // Hides the lookup buttons (AR, RR, LV/CV, PR, AP, ADJ and Compute Vat), all four print
        // buttons, Copy, the account and subject filters, and the supplier, loan and reference
        // fields with their labels. What stays visible is the transaction number, date, line
        // table, DR and CR totals, the date and search filters, Load, and the Add, Edit, Delete,
        // Save, Cancel, Generate and two detail buttons.
        addARButton.setVisible(false);
        addRRButton.setVisible(false);
        addCVorLVButton.setVisible(false);
        addPRButton.setVisible(false);
        addAPButton.setVisible(false);
        addADJButton.setVisible(false);
        computeVatButton.setVisible(false);
        print1Button.setVisible(false);
        print3Button.setVisible(false);
        print4Button.setVisible(false);
        copyButton.setVisible(false);
        print2Button.setVisible(false);
        accountFilter.setVisible(false);
        subsidiaryFilter.setVisible(false);
        jLabel11.setVisible(false);
        jLabel12.setVisible(false);
        employeeField.setVisible(false);
        jLabel17.setVisible(false);
        loanLedgerField.setVisible(false);
        jLabel18.setVisible(false);
        documentNoField.setVisible(false);
        jLabel5.setVisible(false);
        
        // Builds the Account column's choices in the query's account-name order, after a leading
        // blank entry, together with the name-to-account map used at save. If two active accounts
        // share a name, both appear in the combo but the map keeps only the later one, so either
        // choice saves as that account.
        List<String> accounts = new ArrayList<>();
            accounts.add("");
        for (Account account : accountList) {
            accounts.add(account.getAccountName());
            accountMap.put(account.getAccountName(), account);
        }

        // The key joins tax type and description with a hyphen, which is the same string
        // rowSelectionChanged writes into a line's vat property. A loaded line's Vat text
        // therefore finds its Vat again in beforeSave; for example, type "VT" and description
        // "Goods" give the key "VT-Goods".
        for (Vat vat : vatList) {
            vatMap.put(vat.getVatTaxType() + "-" + vat.getVatDesc(), vat);
        }
        // Keyed by ATC code. That is the text rowSelectionChanged puts into a line's witholdingtax
        // property, and the key both beforeSave and the table listener look up.
        for (WitholdingTax witholdingTax : witholdingTaxList) {
            witholdingTaxMap.put(witholdingTax.getwTaxAtcCode(), witholdingTax);
        }
        // Keyed by subsidiary name, matching the text rowSelectionChanged sets on each line; when
        // two subsidiaries share a name, the later one wins.
        for (Subsidiary subsidiary : subsidiaryList) {
            subsidiaryMap.put(subsidiary.getSubsidiaryName(), subsidiary);
        }

        // Becomes the editor for view column 0, Account. The text it leaves in a line's account
        // property is what beforeSave looks up in accountMap, and what the table listener compares
        // against "WITHOLDING TAX PAYABLE".
        Java2sAutoComboBox accountCombo = new Java2sAutoComboBox(accounts);
        accountCombo.setStrict(false);
        voucherTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(accountCombo));
        
        // Registered after initComponents, so the line table's model already exists; the listener
        // attaches to that model object.
        addTableListener();
    }

    /**
     * The class fills these maps only in the constructor, from the active lists loaded in
     * initComponents. An account, VAT code, tax or subsidiary created after the form opens is not
     * found until a new form is built, and a lookup miss yields null.
     */
    HashMap accountMap = new HashMap<>();
    HashMap vatMap = new HashMap<>();
    HashMap witholdingTaxMap = new HashMap<>();
    HashMap subsidiaryMap = new HashMap<>();
    HashMap expenseMap=new HashMap<>();

    /**
     * Builds the components, queries and bindings. Order matters here: each list must exist before
     * the JTableBinding that wraps it, and bindingGroup.bind() runs only after every binding has
     * been added.
     */
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Outside a GUI builder, each form builds its own EntityManagerFactory and EntityManager
        // from the "PU" unit. The summary list, the lookups, every entity find and the persist in
        // customSave all go through this one manager.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollEntityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        // The "WHERE 0 = 1" queries return no rows, so both tables start empty. Wrapping the
        // results in observable lists lets the table bindings see the clears and adds made later
        // by performFilter, rowSelectionChanged and the line handlers.
        voucherQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Voucher v WHERE 0 = 1");
        voucherList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(voucherQuery.getResultList());
        vouchersummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e from Vouchersummary e WHERE 0 = 1");
        vouchersummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vouchersummaryQuery.getResultList());
        // The lookup lists hold only rows with status 'A'. The constructor builds the combo and
        // the name maps from them, so inactive accounts, VAT codes, taxes and subsidiaries cannot
        // be chosen or matched at save.
        accountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' ORDER BY a.accountName");
        accountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(accountQuery.getResultList());
        expensetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Expensetype e WHERE e.status = 'A' ORDER BY e.expenseName");
        expensetypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(expensetypeQuery.getResultList());
        subsidiaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subsidiary s  WHERE s.status = 'A' ORDER BY s.subsidiaryName ");
        subsidiaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(subsidiaryQuery.getResultList());
        vatQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v FROM Vat v WHERE v.status = 'A' ");
        vatList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vatQuery.getResultList());
        witholdingTaxQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM WitholdingTax w WHERE w.status = 'A' ");
        witholdingTaxList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(witholdingTaxQuery.getResultList());
        natureCombo = new javax.swing.JComboBox<>();
        jSplitPane1 = new javax.swing.JSplitPane();
        rightPanel = new javax.swing.JPanel();
        rightPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        voucherTable = new javax.swing.JTable();
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        addButton = new javax.swing.JButton();
        print1Button = new javax.swing.JButton();
        print2Button = new javax.swing.JButton();
        print3Button = new javax.swing.JButton();
        print4Button = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        documentNoField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        transactionDateField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        transactionField = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        employeeField = new BaseLookup();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        loanLedgerField = new BaseLookup();
        generateButton = new javax.swing.JButton();
        deleteDetailButton = new javax.swing.JButton();
        addDetailButton = new javax.swing.JButton();
        addRRButton = new javax.swing.JButton();
        addCVorLVButton = new javax.swing.JButton();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jLabel7 = new javax.swing.JLabel();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jLabel10 = new javax.swing.JLabel();
        addPRButton = new javax.swing.JButton();
        addAPButton = new javax.swing.JButton();
        addADJButton = new javax.swing.JButton();
        computeVatButton = new javax.swing.JButton();
        addARButton = new javax.swing.JButton();
        leftPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        vouchersummaryTable = new javax.swing.JTable();
        transactionFromDateFilter = new com.toedter.calendar.JDateChooser();
        jLabel8 = new javax.swing.JLabel();
        transactionFilter = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        loadButton = new javax.swing.JButton();
        accountFilter = new BaseLookup();
        jLabel11 = new javax.swing.JLabel();
        transactionToDateFilter = new com.toedter.calendar.JDateChooser();
        subsidiaryFilter = new BaseLookup();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();

        // Choices for the Nature column's editor; the lookup handlers set these same two strings
        // on the lines they add.
        natureCombo.setModel(new javax.swing.DefaultComboBoxModel<>(
            new String[] { "DR", "CR" }
        ));

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setMaximumSize(new java.awt.Dimension(1300, 600));
        setPreferredSize(new java.awt.Dimension(1300, 600));

        jSplitPane1.setDividerLocation(400);

        // With a row sorter the view order can differ from voucherList order. That is why
        // deleteDetailButtonActionPerformed converts the selected view row to a model index before
        // indexing voucherList.
        voucherTable.setAutoCreateRowSorter(true);
        voucherTable.setRowHeight(28);

        // A READ_WRITE binding whose Account, Nature and Amount columns read and write the Voucher
        // properties account, nature and amount. All three start non-editable, and setFormState
        // switches them by column name whenever the form leaves NORMAL state.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, voucherList, voucherTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${account}"));
        columnBinding.setColumnName("Account");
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
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        voucherTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                voucherTableMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(voucherTable);
        // Columns exist only once the binding is bound, and indexes 0, 1 and 2 are Account, Nature
        // and Amount in the order they were added. The Amount editor is built with the #,##0.00
        // pattern, and the renderer comes from the base class.
        if (voucherTable.getColumnModel().getColumnCount() > 0) {
            voucherTable.getColumnModel().getColumn(0).setPreferredWidth(150);
            voucherTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(natureCombo));
            voucherTable.getColumnModel().getColumn(2).setCellEditor(new DoubleEditor("#,##0.00"));
            voucherTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
        }

        // Cancel and Delete get no listener in this method; they reach the base class through
        // setBaseCancelButton and setBaseDeleteButton in the constructor.
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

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
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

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

        jLabel5.setText("Reference");

        documentNoField.setEnabled(false);
        // Header fields follow the selected element of the summary table. With no selection, the
        // null or unreadable source shows as an empty string, and because the binding is
        // READ_WRITE, an edit in the field writes back to the selected summary.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.documentNo}"), documentNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "documentNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Date:");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);
        // A null value leaves the date chooser empty, both when no summary is selected and when
        // the summary has no date.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Transaction No:");

        transactionField.setEnabled(false);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionNo}"), transactionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "transactionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Bound to the selected summary's subsidiary. The RR, LV/CV, PR and AR handlers require
        // this value before opening their dialogs, and the AP credit lines and VAT lines copy it.
        employeeField.setEnabled(false);
        employeeField.setFilter(" AND subsidiary.SubsidiaryTypeID = '1'");
        employeeField.setFocusCycleRoot(true);
        employeeField.setLookupType(BaseLookup.LookupType.Subsidiary);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.subsidiary}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel17.setText("Supplier:");

        jLabel18.setText("Loan #:");

        loanLedgerField.setEnabled(false);
        loanLedgerField.setFilter("");
        loanLedgerField.setFocusCycleRoot(true);
        loanLedgerField.setLookupType(BaseLookup.LookupType.Loanledger);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.loanledger}"), loanLedgerField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        generateButton.setText("Generate");
        generateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        // Upper part of the right side: the header labels and fields, a separator, the print and
        // edit button row, then the line table, which takes the spare height from a preferred 392.
        org.jdesktop.layout.GroupLayout rightPanel1Layout = new org.jdesktop.layout.GroupLayout(rightPanel1);
        rightPanel1.setLayout(rightPanel1Layout);
        rightPanel1Layout.setHorizontalGroup(
            rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(2, rightPanel1Layout.createSequentialGroup()
                        .add(840, 840, 840)
                        .add(jSeparator1))
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel5)
                            .add(jLabel17))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(1, documentNoField)
                            .add(transactionField)
                            .add(1, employeeField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(rightPanel1Layout.createSequentialGroup()
                                .add(108, 108, 108)
                                .add(jLabel4)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(transactionDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(rightPanel1Layout.createSequentialGroup()
                                .add(93, 93, 93)
                                .add(jLabel18)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(loanLedgerField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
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
                        .add(generateButton)
                        .add(18, 18, 18)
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
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(transactionDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(loanLedgerField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(transactionField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(rightPanel1Layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(employeeField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jLabel17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(2, rightPanel1Layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(documentNoField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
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
                    .add(print4Button)
                    .add(generateButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE))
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

        addRRButton.setMnemonic('R');
        addRRButton.setText("Add RR");
        addRRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addRRButtonActionPerformed(evt);
            }
        });

        addCVorLVButton.setMnemonic('L');
        addCVorLVButton.setText("Add LV or CV");
        addCVorLVButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addCVorLVButtonActionPerformed(evt);
            }
        });

        // A disabled display of the selected summary's totalDRAmount, formatted #,##0.00 and
        // converted by DoubleConverter; the Total CR field below does the same for totalCRAmount.
        jFormattedTextField1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new java.text.DecimalFormat("#,##0.00"))));
        jFormattedTextField1.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
        jFormattedTextField1.setEnabled(false);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalDRAmount}"), jFormattedTextField1, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalDRFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel7.setText("Total DR:");

        jFormattedTextField2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter( new java.text.DecimalFormat("#,##0.00"))));
        jFormattedTextField2.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
        jFormattedTextField2.setEnabled(false);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalCRAmount}"), jFormattedTextField2, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalCRAmountField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel10.setText("Total CR:");

        addPRButton.setMnemonic('P');
        addPRButton.setText("Add PR");
        addPRButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addPRButtonActionPerformed(evt);
            }
        });

        addAPButton.setMnemonic('P');
        addAPButton.setText("Add AP");
        addAPButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAPButtonActionPerformed(evt);
            }
        });

        addADJButton.setMnemonic('P');
        addADJButton.setText("Add ADJ");
        addADJButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addADJButtonActionPerformed(evt);
            }
        });

        computeVatButton.setMnemonic('P');
        computeVatButton.setText("Compute Vat");
        computeVatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                computeVatButtonActionPerformed(evt);
            }
        });

        addARButton.setMnemonic('R');
        addARButton.setText("Add AR");
        addARButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addARButtonActionPerformed(evt);
            }
        });

        // Lower strip of the right side: the lookup buttons at the left, then the CR and DR
        // totals, then Add Detail and Delete Detail at the right edge.
        org.jdesktop.layout.GroupLayout rightPanelLayout = new org.jdesktop.layout.GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(rightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(rightPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(rightPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(addARButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addRRButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addCVorLVButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addPRButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addAPButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addADJButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(computeVatButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel10)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jFormattedTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 114, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jLabel7)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jFormattedTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 121, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(addDetailButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(deleteDetailButton)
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
                    .add(deleteDetailButton)
                    .add(addRRButton)
                    .add(addCVorLVButton)
                    .add(jFormattedTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jFormattedTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(addPRButton)
                    .add(addAPButton)
                    .add(addADJButton)
                    .add(computeVatButton)
                    .add(addARButton))
                .add(8, 8, 8))
        );

        jSplitPane1.setRightComponent(rightPanel);

        // Summary list columns are System # (transactionNo) and Date, the latter drawn by the base
        // class's dateRenderer; neither can be edited in the table.
        vouchersummaryTable.setAutoCreateRowSorter(true);
        vouchersummaryTable.setMaximumSize(new java.awt.Dimension(600, 600));
        vouchersummaryTable.setRowHeight(24);

        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryList, vouchersummaryTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(vouchersummaryTable);
        if (vouchersummaryTable.getColumnModel().getColumnCount() > 0) {
            vouchersummaryTable.getColumnModel().getColumn(0).setPreferredWidth(15);
            vouchersummaryTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            vouchersummaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
        }

        transactionFromDateFilter.setDateFormatString(dateFormat);

        jLabel8.setText("From Date");

        jLabel9.setText("Search");

        loadButton.setMnemonic('L');
        loadButton.setText("Load");
        loadButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadButtonActionPerformed(evt);
            }
        });

        jLabel11.setText("Account");

        transactionToDateFilter.setDateFormatString(dateFormat);

        jLabel12.setText("Subject");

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
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Gives each filter label the same height as its field so the rows line up.
        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel8, transactionFromDateFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {accountFilter, jLabel11}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel12, subsidiaryFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new java.awt.Component[] {jLabel13, transactionToDateFilter}, org.jdesktop.layout.GroupLayout.VERTICAL);

        jSplitPane1.setLeftComponent(leftPanel);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(0, 0, 0)
                .add(jSplitPane1)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSplitPane1)
        );

        // Binds every binding added above in one call; a binding added to the group after this
        // line would need its own bind.
        bindingGroup.bind();

        pack();
    }//end Initcomponents

    /**
     * Appends an empty line tied to the selected summary. Unlike the lookup handlers it sets no
     * seq, nature or amount: the user fills Account, Nature and Amount in the table, and
     * beforeSave resolves the typed account name to an entity.
     */
    private void addDetailButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();

        Voucher voucher = new Voucher();
        voucher.setTransactionNo(vouchersummary);
        voucherList.add(voucher);
    }

    /**
     * Removes one selected line, the first one if several are selected, and renumbers the rest
     * from 1.
     */
    private void deleteDetailButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (voucherTable.getSelectedRowCount() != 0) {
            // Converts the view row to a model index because the table may be sorted.
            int index = voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow());
            Voucher voucher = voucherList.get(index);
            // By position and identity, since unsaved lines without seq are equal to each other.
            vouchersummary.getVoucherList().removeIf(v -> v == voucher);
            // The line is removed in three places: from the summary's own list above, from the
            // displayed voucherList by index here, and from the entity manager below.
            voucherList.remove(index);
            entityManager.remove(voucher);
            int seq = 0;
            for (int x = 0; x < vouchersummary.getVoucherList().size(); x++) {
                seq++;
                vouchersummary.getVoucherList().get(x).setSeq(seq);
            }
            seq = 0;
            for (int x = 0; x < voucherList.size(); x++) {
                seq++;
                voucherList.get(x).setSeq(seq);
            }
        }
    }

    /**
     * Prints a document for the selected summary. For AP it passes the summary's credit in words.
     * Otherwise it sums the lines whose account ID is 2, 3 or 4, skipping lines with no account,
     * and passes that sum in words; for example, lines of 1,000.00 and 500.00 on those accounts
     * give 1,500.00.
     */
    private void print1ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Double temp = 0.00;
        for (Voucher v : vouchersummary.getVoucherList()) {
            if (v.getAccountID() != null && (v.getAccountID().getAccountID() == 2 || v.getAccountID().getAccountID() == 3 || v.getAccountID().getAccountID() == 4)) {
                temp = temp + v.getAmount();
            }
        }
        if (formFunction == FormFunction.AP) {
            ReportLoader.showAccountsPayableVoucher(NumberToWordsConverter.convert(vouchersummary.getCredit()),
                    vouchersummary.getTransactionNo(), entityManager);
        } else {
            ReportLoader.showCheckVoucher(NumberToWordsConverter.convert(temp),
                    vouchersummary.getTransactionNo(), entityManager);
        }
    }
    private void print2ButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void print3ButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void print4ButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void copyButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void editButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Adds lines for receiving reports picked for the selected summary's supplier; a summary
     * without a supplier stops here with a message and adds nothing.
     */
    private void addRRButtonActionPerformed(java.awt.event.ActionEvent evt) {

        StringBuilder filter = new StringBuilder();
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (vouchersummary.getSubsidiary() == null) {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }

        // Filter fragment appended to the dialog's query. It leaves out receiving numbers already
        // used as some voucher's reference, and numbers starting with JO- or Q-.
        filter.append(" AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.reference = receivingsummary.receivingNo) ");
        filter.append(" AND ReceivingNo NOT LIKE 'JO-%' ");
        filter.append(" AND ReceivingNo NOT LIKE 'Q-%' ");

        if (vouchersummary.getSubsidiary() != null) {
            // The supplier code has each single quote doubled before it goes between quotes, so a
            // code AB'C is written as 'AB''C'.
            filter.append(" AND receivingsummary.SupplierCode = '").append(String.valueOf(vouchersummary.getSubsidiary().getSubsidiaryCode()).replace("'", "''")).append("' ");
        }

        ReceivingSummaryDialog receivingsummaryDialog = new ReceivingSummaryDialog(null,
                filter.toString(), entityManager);
        java.awt.Point p = addRRButton.getLocationOnScreen();
        p.move(p.x - receivingsummaryDialog.getWidth() + addRRButton.getWidth(), p.y - receivingsummaryDialog.getHeight() - 5);
        receivingsummaryDialog.setLocationRelativeTo(this);
        // loadData runs before setVisible so the dialog opens with its rows; the chosen keys are
        // read once setVisible returns.
        receivingsummaryDialog.loadData();
        receivingsummaryDialog.setVisible(true);

        // A null key list adds nothing. Each key is loaded with a PESSIMISTIC_READ lock, then
        // turned into one to three lines.
        if (receivingsummaryDialog.getPrimaryKeyList() != null) {
            for (int k = 0; k < receivingsummaryDialog.getPrimaryKeyList().size(); k++) {
                Receivingsummary receivingsummary = entityManager.find(Receivingsummary.class,
                        receivingsummaryDialog.getPrimaryKeyList().get(k),
                        LockModeType.PESSIMISTIC_READ);

                // Gross total: each receiving line's price times received quantity goes through
                // BaseEntity.round2 before summing. For example, 100.00 × 1 plus 6.00 × 2 gives
                // 112.00.
                Double temp = 0.00;
                for (int x = 0; x < receivingsummary.getReceivingList().size(); x++) {
                    temp = temp + BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity());
                }

                //Compute vatable Amount if applicable
                Double tempTaxedAmount = 0.00;
                // Adds price × quantity / 1.12, through round2, for each receiving line whose
                // purchase order is marked withVat; a 112.00 line gives 100.00. Lines without that
                // flag add nothing to this sum.
                for (int x = 0; x < receivingsummary.getReceivingList().size(); x++) {
                    if (receivingsummary.getReceivingList().get(x).getPurchasingID().getPurchasingNo().getWithVat()) {
                        tempTaxedAmount = tempTaxedAmount + BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice()
                                * receivingsummary.getReceivingList().get(x).getReceivedQuantity() / 1.12);
                    }
                }

                // The DR line carries the receiving key as its reference and no account. It takes
                // the taxed amount when that amount is above zero, and otherwise the gross total.
                Voucher voucher = new Voucher();

                voucher.setTransactionNo(vouchersummary);
                voucher.setReference(receivingsummary.getPrimarykey().toString());
                if (tempTaxedAmount > 0.00) {
                    voucher.setAmount(tempTaxedAmount);
                } else {
                    voucher.setAmount(temp);
                }
                voucher.setNature("DR");
                voucherList.add(voucher);
                //ADD also the CR

                if (formFunction == FormFunction.AP) {
                    // For AP only: a CR line on account 27 for the gross total and the summary's
                    // supplier. In the 112.00 example, this gives DR 100.00 above, CR 112.00 here
                    // and DR 12.00 on the next line, so both sides total 112.00.
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setAmount(temp);
                    voucher.setNature("CR");
                    voucher.setAccountID(entityManager.find(Account.class, 27));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }

                // The extra DR line on account 22 takes the gross total minus the taxed amount and
                // repeats the reference. It is added only when the taxed amount is above zero.
                if (tempTaxedAmount > 0.00) {
                    //Add vat
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setReference(receivingsummary.getPrimarykey().toString());
                    voucher.setAmount(temp - tempTaxedAmount);
                    voucher.setNature("DR");
                    voucher.setAccountID(entityManager.find(Account.class, 22));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }

            }
        }
    }

    /**
     * Adds DR lines copied from vouchers picked in the dialog; a summary without a supplier stops
     * here with a message.
     */
    private void addCVorLVButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        StringBuilder filter = new StringBuilder();
        if (vouchersummary.getSubsidiary() == null) {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }

        // The filter leaves out one expense type, and any voucher whose summary number is already
        // some voucher's Reference, which is the Reference the new lines below set.
        filter.append("  AND voucherMain.ExpenseType <> 'EX-00023'\t ");
        filter.append("  AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.Reference = voucherMain.TransactionNo)\t ");
        if (vouchersummary.getSubsidiary() != null) {
        }

        VoucherDialog voucherDialog = new VoucherDialog(null,
                filter.toString(), entityManager);
        voucherDialog.setLocationRelativeTo(this);
        voucherDialog.loadData();
        voucherDialog.setVisible(true);

        if (voucherDialog.getPrimaryKeyList() != null) {
            for (int k = 0; k < voucherDialog.getPrimaryKeyList().size(); k++) {
                Voucher voucherTemp = entityManager.find(Voucher.class,
                        voucherDialog.getPrimaryKeyList().get(k),
                        LockModeType.PESSIMISTIC_READ);

                Voucher voucher = new Voucher();

                voucher.setTransactionNo(vouchersummary);
                // Reference is the source voucher's summary number, so once this line is saved,
                // the NOT EXISTS filter above hides that source from the next pick.
                voucher.setReference(voucherTemp.getTransactionNo().getTransactionNo());
                voucher.setSubsidiaryID(voucherTemp.getSubsidiaryID());
                voucher.setAmount(voucherTemp.getAmount());
                voucher.setNature("DR");
                // Explanation is the source's transaction reference, a hyphen, then its
                // explanation. With no transaction reference it is empty whatever the explanation
                // says; for example, "PR-7" with a null explanation gives "PR-7-".
                voucher.setExplanation(voucherTemp.getTransactionReference() == null ? ""
                        : voucherTemp.getTransactionReference() + "-" + (voucherTemp.getExplanation() == null ? ""
                                : voucherTemp.getExplanation()));
                // Seq continues from the last line in voucherList, which after sorting is the last
                // in model order and not necessarily the highest. A last seq of 4 gives 5, an
                // empty list gives 1, and any exception while reading the last seq also gives 1.
                try {
                    if (!voucherList.isEmpty()) {
                        voucher.setSeq(voucherList.get(voucherList.size() - 1).getSeq() + 1);
                    } else {
                        voucher.setSeq(1);
                    }
                } catch (Exception e) {
                    voucher.setSeq(1);
                    System.out.println(e.getMessage());
                }
                voucherList.add(voucher);
            }
        }
    }

    /**
     * Adds one DR line per payment request picked for the selected supplier, plus a balancing CR
     * line for each when the form is AP.
     */
    private void addPRButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        StringBuilder filter = new StringBuilder();
        if (vouchersummary.getSubsidiary() == null) {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }

        // Requests whose ID already sits in some voucher's TransactionReference are hidden. These
        // lines set that field to the request ID, so a request drops out of the picker once its
        // line is saved. The supplier name is placed in a LIKE condition after doubling its single
        // quotes.
        filter.append("  AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.TransactionReference = paymentrequest.PaymentRequestID)\t ");
        if (vouchersummary.getSubsidiary() != null) {
            filter.append("  AND ( subsidiary.SubsidiaryName LIKE '").append(String.valueOf(vouchersummary.getSubsidiary().getSubsidiaryName()).replace("'", "''")).append("' ) ");
        }

        PaymentrequestDialog paymentrequestDialog = new PaymentrequestDialog(null,
                filter.toString(), entityManager);
        paymentrequestDialog.setLocationRelativeTo(this);
        paymentrequestDialog.loadData();
        paymentrequestDialog.setVisible(true);

        if (paymentrequestDialog.getPrimaryKeyList() != null) {
            for (int k = 0; k < paymentrequestDialog.getPrimaryKeyList().size(); k++) {
                // Each dialog key is turned into text and parsed as a long before the lookup, so a
                // key whose text is not a whole number throws NumberFormatException.
                Paymentrequest paymentrequestTemp = entityManager.find(Paymentrequest.class,
                        Long.parseLong(paymentrequestDialog.getPrimaryKeyList().get(k).toString()),
                        LockModeType.PESSIMISTIC_READ);

                Voucher voucher = new Voucher();

                voucher.setTransactionNo(vouchersummary);
                // Reference and payor come from the record returned by getPaymentRequestNo(); the
                // amount, purpose and ID come from the request itself.
                voucher.setReference(paymentrequestTemp.getPaymentRequestNo().getPaymentRequestNo());
                voucher.setSubsidiaryID(paymentrequestTemp.getPaymentRequestNo().getPayor());
                voucher.setAmount(paymentrequestTemp.getRequestAmount());
                voucher.setNature("DR");
                voucher.setExplanation(paymentrequestTemp.getPurpose());
                voucher.setTransactionReference(paymentrequestTemp.getPaymentRequestID().toString());
                try {
                    if (!voucherList.isEmpty()) {
                        voucher.setSeq(voucherList.get(voucherList.size() - 1).getSeq() + 1);
                    } else {
                        voucher.setSeq(1);
                    }
                } catch (Exception e) {
                    voucher.setSeq(1);
                    System.out.println(e.getMessage());
                }
                voucherList.add(voucher);

                // For AP only: a balancing CR line on account 27 for the same request amount,
                // placed on the summary's supplier rather than the payor.
                if (formFunction == FormFunction.AP) {
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setAmount(paymentrequestTemp.getRequestAmount());
                    voucher.setNature("CR");
                    voucher.setAccountID(entityManager.find(Account.class, 27));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }

            }
        }
    }

    private void loadButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }
    
    /**
     * Adds lines settling vouchers picked from the AP dialog. Unlike the RR and PR handlers it
     * does not require a supplier, and it passes a null subsidiary to the dialog when there is
     * none.
     */
    private void addAPButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Integer subsidiary = null;
        if (vouchersummary.getSubsidiary() != null) {
            subsidiary = vouchersummary.getSubsidiary().getSubsidiaryID();
        }
        StringBuilder sb = new StringBuilder();
        // Excludes vouchers that current lines already reference; for example, references 15 and
        // 18 give " AND TransactionID <> 15 AND TransactionID <> 18".
        for (Voucher voucher : voucherList) {
            if (voucher.getReferenceID() != null) {
                sb.append(" AND TransactionID <> ").append(voucher.getReferenceID().getTransactionID());
            }
        }

        VoucherDialog voucherDialog = new VoucherDialog(null,
                "AP", subsidiary, sb.toString(), entityManager);
        voucherDialog.loadData();

        // Places the dialog so its right edge sits 5 pixels right of the button's right edge and
        // its bottom sits 5 pixels above the button.
        Point p = addAPButton.getLocationOnScreen();
        p.move(p.x - voucherDialog.getWidth() + addAPButton.getWidth() + 5, p.y - voucherDialog.getHeight() - 5);
        voucherDialog.setLocation(p);
        voucherDialog.setVisible(true);
        for (int i = 0; i < voucherDialog.getPrimaryKeyList().size(); i++) {
            Voucher reference = entityManager.find(Voucher.class,
                    voucherDialog.getPrimaryKeyList().get(i));

            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setReferenceID(reference);
            // Amount is the reference's amount less its balance, so 1,000.00 with a 250.00 balance
            // gives 750.00. No nature or seq is set on these lines.
            voucher.setAmount(reference.getAmount() - reference.getBalance());
            voucher.setSubsidiaryID(reference.getSubsidiaryID());
            voucher.setExplanation(reference.getExplanation());
            voucherList.add(voucher);
        }
    }

    private void addButtonActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Adds one line with no amount for each active account of type 'IS', with the nature taken
     * from the account itself. The query result goes into a local list that shadows the
     * accountList field.
     */
    private void generateButtonActionPerformed(java.awt.event.ActionEvent evt) {

        Query query = entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' AND a.accountType = 'IS' ");
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        List<Account> accountList = query.getResultList();
        for (Account account : accountList) {
            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setAccountID(account);
            voucher.setNature(account.getNature());
            // Seq is the list size plus one at each add, so with 2 lines already present, three
            // accounts get seqs 3, 4 and 5.
            voucher.setSeq(voucherList.size() + 1);
            voucherList.add(voucher);
        }

    }

    /**
     * The same receiving-report picker as Add RR, but through OtherSupplyDialog, with no supplier
     * check and no supplier condition in the filter.
     */
    private void addADJButtonActionPerformed(java.awt.event.ActionEvent evt) {

        StringBuilder filter = new StringBuilder();
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();

        filter.append(" AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.reference = receivingsummary.receivingNo) ");
        filter.append(" AND ReceivingNo NOT LIKE 'JO-%' ");
        filter.append(" AND ReceivingNo NOT LIKE 'Q-%' ");

        OtherSupplyDialog othersupplyDialog = new OtherSupplyDialog(null, filter.toString(), entityManager);
        Point p = addRRButton.getLocationOnScreen();
        p.move(p.x - othersupplyDialog.getWidth() + addRRButton.getWidth(), p.y - othersupplyDialog.getHeight() - 5);
        othersupplyDialog.setLocationRelativeTo(this);
        othersupplyDialog.loadData();
        othersupplyDialog.setVisible(true);

        if (othersupplyDialog.getPrimaryKeyList() != null) {
            for (int k = 0; k < othersupplyDialog.getPrimaryKeyList().size(); k++) {
                Receivingsummary receivingsummary = entityManager.find(Receivingsummary.class,
                        othersupplyDialog.getPrimaryKeyList().get(k),
                        LockModeType.PESSIMISTIC_READ);

                // Gross total as in Add RR: round2 of price × received quantity for each receiving
                // line, summed.
                Double temp = 0.00;
                for (int x = 0; x < receivingsummary.getReceivingList().size(); x++) {
                    temp = temp + BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice()
                            * receivingsummary.getReceivingList().get(x).getReceivedQuantity());
                }

                Double tempTaxedAmount = 0.00;
                for (int x = 0; x < receivingsummary.getReceivingList().size(); x++) {
                }

                Voucher voucher = new Voucher();

                voucher.setTransactionNo(vouchersummary);
                voucher.setReference(receivingsummary.getPrimarykey().toString());
                if (tempTaxedAmount > 0.00) {
                    voucher.setAmount(tempTaxedAmount);
                } else {
                    voucher.setAmount(temp);
                }
                voucher.setNature("DR");
                voucherList.add(voucher);
                //ADD also the CR

                if (formFunction == FormFunction.AP) {
                    // For AP only: a CR line on account 27 for the gross total and the summary's
                    // supplier, as in Add RR.
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setAmount(temp);
                    voucher.setNature("CR");
                    voucher.setAccountID(entityManager.find(Account.class, 27));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }

                if (tempTaxedAmount > 0.00) {
                    //Add vat
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setReference(receivingsummary.getPrimarykey().toString());
                    voucher.setAmount(temp - tempTaxedAmount);
                    voucher.setNature("DR");
                    voucher.setAccountID(entityManager.find(Account.class, 22));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }

            }
        }
    }

    private void voucherTableMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Splits VAT out of every line that has a non-blank Vat text and an amount. Each such amount
     * becomes round2(amount / 1.12), and the differences are summed into one new DR line on
     * account 22 for the summary's supplier.
     */
    private void computeVatButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Double tempTotal = 0.00;
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();

        for (Voucher v : voucherList) {
            // For example, 224.00 becomes 200.00 and 56.00 becomes 50.00, adding 24.00 and 6.00
            // for a 30.00 line. Amounts are replaced in place, so pressing the button again
            // divides them again: 200.00 becomes 178.57.
            if (v.getVat() != null && !v.getVat().trim().isEmpty() && v.getAmount() != null) {
                Double temp = BaseEntity.round2(v.getAmount() / 1.12);
                tempTotal = tempTotal + (v.getAmount() - temp);
                v.setAmount(temp);
            }
        }

        // No line is added when no line qualified, or when the differences sum to zero or less.
        if (tempTotal > 0.00) {
            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setAmount(tempTotal);
            voucher.setNature("DR");
            voucher.setAccountID(entityManager.find(Account.class, 22));
            voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
            voucherList.add(voucher);
            // The line's setNature has already recomputed both totals, as it does for the lines
            // the other handlers add; this call repeats the DR total.
            vouchersummary.recomputeTotalDRAmount();
        }
    }

    /**
     * Adds lines settling AR vouchers of the selected supplier; without a supplier it stops here
     * with a message.
     */
    private void addARButtonActionPerformed(java.awt.event.ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Integer subsidiary = null;
        if (vouchersummary.getSubsidiary() == null) {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        subsidiary = vouchersummary.getSubsidiary().getSubsidiaryID();
        if (subsidiary != null) {
            // This fragment starts with WHERE, not AND. It limits the dialog to summaries whose
            // number starts with ARC, to the supplier's ID and to DR lines; a supplier with a null
            // ID leaves the fragment empty.
            sb.append(" WHERE LEFT(vouchersummary.TransactionNo,3) ='ARC' AND subsidiary.SubsidiaryID = '").append(subsidiary).append("' AND main.Nature = 'DR' ");
        }
        VoucherDialog voucherDialog = new VoucherDialog(null, "AR", subsidiary, sb.toString(), entityManager);
        voucherDialog.loadData();
        // Positions the dialog against the Delete button: its right edge sits 5 pixels past the
        // button's, and its top sits at the button's top plus the dialog's height minus 400.
        java.awt.Point p = deleteButton.getLocationOnScreen();
        p.move(p.x - voucherDialog.getWidth() + deleteButton.getWidth() + 5, p.y + voucherDialog.getHeight() - 400);
        voucherDialog.setLocation(p);
        voucherDialog.setVisible(true);

        if (voucherDialog.getPrimaryKeyList() != null) {
            for (int i = 0; i < voucherDialog.getPrimaryKeyList().size(); i++) {
                Voucher reference = entityManager.find(Voucher.class,
                        voucherDialog.getPrimaryKeyList().get(i));

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setReferenceID(reference);
                // Same amount rule as Add AP: the reference's amount less its balance.
                voucher.setAmount(reference.getAmount() - reference.getBalance());
                voucher.setSubsidiaryID(reference.getSubsidiaryID());
                voucher.setExplanation(reference.getExplanation());
                voucherList.add(voucher);
            }
        }

    }

    @Override
    protected void performEdit(java.awt.event.ActionEvent evt) {
        super.performEdit(evt);
    }

    /**
     * No delete check: returns true unconditionally.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * No save check: returns true unconditionally.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * Turns each line's display strings back into entities just before saving. The maps are filled
     * in the constructor from the active lookup lists, and a HashMap lookup that misses, including
     * one on a null key, returns null. That null overwrites whatever reference the line held.
     */
    @Override
    protected void beforeSave() {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        System.out.println(vouchersummary.getVoucherList().size());
        // Maps only the lines in voucherList, which holds the selected summary's lines as loaded
        // by rowSelectionChanged plus any lines the handlers have appended since.
        for (Voucher voucher : voucherList) {
            voucher.setAccountID((Account) accountMap.get(voucher.getAccount()));
            voucher.setVatID((Vat) vatMap.get(voucher.getVat()));
            voucher.setwTaxID((WitholdingTax) witholdingTaxMap.get(voucher.getWitholdingtax()));
            voucher.setSubsidiaryID((Subsidiary) subsidiaryMap.get(voucher.getSubsidiary()));
        }

    }

    /**
     * Line columns become editable in every state except NORMAL. Print Deposit Slip and Print
     * Transmittal are enabled the other way round, and Copy follows Add's enabled state as the
     * base class has just set it.
     */
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        boolean val = formState != BaseForm.FormState.NORMAL;
        enableColumn(voucherTable, "Due", val);
        enableColumn(voucherTable, "Account", val);
        enableColumn(voucherTable, "Subsidiary", val);
        enableColumn(voucherTable, "Nature", val);
        enableColumn(voucherTable, "Amount", val);
        enableColumn(voucherTable, "Explanation", val);
        enableColumn(voucherTable, "Vat", val);

        print3Button.setEnabled(!val);
        print4Button.setEnabled(!val);

        copyButton.setEnabled(addButton.isEnabled());
    }

    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
    }

    /**
     * On ADD, the summary gets a series number from generateSeries: prefix JV-, AP- or BDG- for
     * those functions and CHV- for any other. In other states the existing number is kept, and
     * persist runs in every state.
     */
    @Override
    protected void customSave() {
        Vouchersummary v = (Vouchersummary) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            if (formFunction == FormFunction.JV) {
                v.setTransactionNo(generateSeries("JV-"));
            } else if (formFunction == FormFunction.AP) {
                v.setTransactionNo(generateSeries("AP-"));
            } else if (formFunction == FormFunction.BDG) {
                v.setTransactionNo(generateSeries("BDG-"));
            } else {
                v.setTransactionNo(generateSeries("CHV-"));
            }
        }

        entityManager.persist(v);
    }

    /**
     * Reloads the line table for the newly selected summary. voucherList is cleared first, so with
     * no row selected the line table is empty.
     */
    @Override
    protected void rowSelectionChanged() {
        voucherList.clear();
        if (vouchersummaryTable.getSelectedRow() != -1) {
            Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
            if (vouchersummary != null) {
                voucherList.addAll(vouchersummary.getVoucherList());
                for (Voucher voucher : voucherList) {
                    // Fills each line's display strings from its linked entities, in the same
                    // formats the constructor's maps use as keys, so beforeSave turns unchanged
                    // text back into the same entities. A line with a null link keeps whatever
                    // text it had.
                    if (voucher.getAccountID() != null) {
                        voucher.setAccount(voucher.getAccountID().getAccountName());
                    }
                    if (voucher.getExpensetype() != null) {
                        voucher.setExpense(voucher.getExpensetype().getExpenseName());
                    }
                    if (voucher.getSubsidiaryID() != null) {
                        voucher.setSubsidiary(voucher.getSubsidiaryID().getSubsidiaryName());
                    }
                    if (voucher.getVatID() != null) {
                        voucher.setVat(voucher.getVatID().getVatTaxType() + "-" + voucher.getVatID().getVatDesc());
                    }
                    if (voucher.getwTaxID() != null) {
                        voucher.setWitholdingtax(voucher.getwTaxID().getwTaxAtcCode());
                    }

                }
                // Sorts by Voucher's natural order and selects the first line when there is one.
                Collections.sort(voucherList);
                if (!voucherList.isEmpty()) {
                    selectRow(voucherTable, 0);
                }
            }
        }
        // The base handling runs last, after the lines are loaded.
        super.rowSelectionChanged();
    }

    /**
     * Loads the summaries whose transaction number starts with the prefix for this form's
     * function, newest date first, within the search and date filters. The account and subject
     * filters are hidden, so they stay empty.
     */
    @Override
    protected void performFilter(java.awt.event.ActionEvent evt) {
        HashMap map = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        sb.append("SELECT vs ");
        sb.append("FROM Vouchersummary vs ");
        sb.append(" WHERE 1=1 ");

        // CV maps to 'CHV%', AP to 'AP%', BDG to 'BDG%', and every other function to 'JV%'.
        if (formFunction == FormFunction.CV) {
            sb.append(" AND vs.transactionNo LIKE 'CHV%' ");
        } else if (formFunction == FormFunction.AP) {
            sb.append(" AND vs.transactionNo LIKE 'AP%' ");
        } else if (formFunction == FormFunction.BDG) {
            sb.append(" AND vs.transactionNo LIKE 'BDG%' ");
        } else {
            sb.append(" AND vs.transactionNo LIKE 'JV%' ");
        }

        // Appends conditions from the search box, the date range and the two lookups, recording
        // named parameters in map; each key must match a placeholder written into sb.
        CheckVoucherEntry.appendVoucherFilters(sb, map, transactionFilter, transactionFromDateFilter, transactionToDateFilter, accountFilter, subsidiaryFilter);

        sb.append(" ORDER BY vs.transactionDate DESC ");
        Query query = entityManager.createQuery(sb.toString());

        // Binds each recorded value to its named parameter; JPA's setParameter throws
        // IllegalArgumentException for a name the query does not contain.
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            query.setParameter(key, map.get(key));
        }

        // Clearing and refilling the observable list in place lets the table binding show the new
        // rows.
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
     * Recomputes the amount of any line named "WITHOLDING TAX PAYABLE" whenever model column 0, 2,
     * 3 or 5 changes. An event covering all columns reports -1, so it does not match here.
     */
    private void addTableListener() {
        TableModelListener listener = new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent tme) {
                if (tme.getColumn() == 0 || tme.getColumn() == 2 || tme.getColumn() == 3 || tme.getColumn() == 5) {
                    // The sum runs in list order, so a withholding line gets only the tax of the
                    // lines before it. For example, a 1,000.00 line at rate 0.02 followed by the
                    // withholding line gives 20.00, and a 500.00 line after it adds nothing to
                    // that amount.
                    double witholdingAmount = 0;
                    for (Voucher voucher : BudgetEntry.this.voucherList) {
                        // Every line's wTaxID is reset from its text first, including lines
                        // without an account; text that is not in the map clears the link.
                        voucher.setwTaxID((WitholdingTax) witholdingTaxMap.get(voucher.getWitholdingtax()));
                        if (voucher.getAccount() != null) {
                            if (voucher.getAccount().equals("WITHOLDING TAX PAYABLE")) {
                                voucher.setAmount(witholdingAmount);
                                continue;
                            }
                            // Each line's tax is its amount times the tax's rate. Lines with no
                            // amount, no tax or no account add nothing.
                            if (voucher.getAmount() != null && voucher.getwTaxID() != null) {
                                witholdingAmount += (voucher.getAmount() * voucher.getwTaxID().getwTaxRate());
                            }
                        }
                    }
                    System.out.println(tme.getColumn());
                }
            }
        };
        // Attaches to the model the table holds at this point.
        voucherTable.getModel().addTableModelListener(listener);
    }

    private javax.swing.JComboBox<String> natureCombo;

    /**
     * Lines shown in the right table. rowSelectionChanged refills the list, the handlers append to
     * it, and beforeSave and the table listener walk it.
     */
    private List<Voucher> voucherList;
    /**
     * Summaries shown in the left table; performFilter refills the list in place.
     */
    private List<Vouchersummary> vouchersummaryList;
    private List<Account> accountList;
    private List<Expensetype> expensetypeList;
    private List<Subsidiary> subsidiaryList;
    private List<Vat> vatList;
    private List<WitholdingTax> witholdingTaxList;

    /**
     * The one manager used for every query, find, remove and persist in this form.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.persistence.EntityManager payrollEntityManager;
    private javax.persistence.Query voucherQuery;
    private javax.persistence.Query vouchersummaryQuery;
    private javax.persistence.Query accountQuery;
    private javax.persistence.Query expensetypeQuery;
    private javax.persistence.Query subsidiaryQuery;
    private javax.persistence.Query vatQuery;
    private javax.persistence.Query witholdingTaxQuery;

    private BaseLookup accountFilter;
    private javax.swing.JButton addADJButton;
    private javax.swing.JButton addAPButton;
    private javax.swing.JButton addARButton;
    private javax.swing.JButton addButton;
    private javax.swing.JButton addCVorLVButton;
    private javax.swing.JButton addDetailButton;
    private javax.swing.JButton addPRButton;
    private javax.swing.JButton addRRButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton computeVatButton;
    private javax.swing.JButton copyButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton deleteDetailButton;
    private javax.swing.JTextField documentNoField;
    private javax.swing.JButton editButton;
    private BaseLookup employeeField;
    private javax.swing.JButton generateButton;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JButton loadButton;
    private BaseLookup loanLedgerField;
    private javax.swing.JButton print1Button;
    private javax.swing.JButton print2Button;
    private javax.swing.JButton print3Button;
    private javax.swing.JButton print4Button;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JPanel rightPanel1;
    private javax.swing.JButton saveButton;
    private BaseLookup subsidiaryFilter;
    private com.toedter.calendar.JDateChooser transactionDateField;
    private javax.swing.JTextField transactionField;
    private javax.swing.JTextField transactionFilter;
    private com.toedter.calendar.JDateChooser transactionFromDateFilter;
    private com.toedter.calendar.JDateChooser transactionToDateFilter;
    private javax.swing.JTable voucherTable;
    private javax.swing.JTable vouchersummaryTable;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
