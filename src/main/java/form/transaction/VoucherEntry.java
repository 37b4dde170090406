/*
 * Swing internal frame for entering vouchers, with a date-filtered list of voucher summaries on
 * the left and, on the right, the selected summary's header fields above an editable table of its
 * detail lines. Beans Binding ties the header fields to the summary table's selected element and
 * ties both tables to observable lists, so the code changes those lists in place rather than
 * replacing them. The constructor hands the tables, summary list, entity manager, binding group
 * and buttons to BaseTransaction and then trims columns and buttons by FormFunction. The
 * overridden hooks do the rest: performFilter loads summaries, rowSelectionChanged copies a
 * summary's detail lines into voucherList, beforeSave resolves account and expense names to
 * entities, and customSave numbers new summaries.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import common.Java2sAutoComboBox;
import common.LoginInfo;

import converter.DoubleConverter;

import editor.DateEditor;
import editor.DoubleEditor;

import entity.Account;
import entity.Expensetype;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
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

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import renderer.DateRenderer;

import report.ReportLoader;

/**
 * Form class that specializes BaseTransaction for Vouchersummary headers and their Voucher detail
 * lines; most components it uses are created in initComponents and registered with the base class
 * in the constructor.
 */
public class VoucherEntry extends BaseTransaction 
{
    /**
     * Chosen once per form instance; the constructor reads it to decide which summary-table
     * columns and buttons remain, and updateButtonState only gates the edit button when the value
     * is CV.
     */
    public enum FormFunction 
    {
    	AP,
    	AR,
    	CV,
    	CR,
    	PV,
    	JV,
    	CA,
    	LV
    }
    
    /**
     * Maps an account name to its Account, built once from accountList in the constructor;
     * beforeSave uses it to turn a detail line's account name into an entity, and a name listed
     * twice keeps the last Account put.
     */
    HashMap accountMap = new HashMap();
    HashMap subsidiaryMap = new HashMap();
    /**
     * Maps an expense name to its Expensetype, filled alongside the expense combo entries so that
     * the string a user picks in the Expense Type column can be turned back into an entity in
     * beforeSave.
     */
    HashMap expenseMap = new HashMap();
    
    
    /**
     * Fixed at construction and never reassigned, so the column and button layout chosen in the
     * constructor holds for the life of the form.
     */
    FormFunction formFunction;
    
    /**
     * Builds the components first, because every setter call after it needs the tables, lists,
     * buttons and binding group that initComponents creates; calling the setters earlier would
     * pass nulls to the base form.
     */
    public VoucherEntry(FormFunction formFunction) 
    {
        this.formFunction = formFunction;
            
    	initComponents();
        
        // Registers the summary table, its list, entity class, entity manager and binding group
        // with the base form; the buttons that follow are handed over the same way, with
        // print2Button passed in the post-button slot.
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
        // Header fields and detail buttons are added to the base form's always-editable set; what
        // that set changes is decided in BaseTransaction, so keep this list in step with the
        // fields bound to the selected summary below.
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(documentNoField);
        addBaseEditableAlways(particularsField);
        addBaseEditableAlways(releaseDateField);
        addBaseEditableAlways(forwardDateField);
        
        addBaseEditableAlways(addDetailButton);
        addBaseEditableAlways(deleteDetailButton);
        
        addBaseEditableAlways(employeeField);
        

        
        // These hides run for every FormFunction and nothing later in the constructor calls
        // setVisible(true), so the deposit-slip, transmittal and second print buttons, plus both
        // date fields and their labels, stay hidden whatever function is chosen.
        print3Button.setVisible(false);
        print4Button.setVisible(false);
        
        
        forwardDateField.setVisible(false);
        jLabel15.setVisible(false);
        releaseDateField.setVisible(false);
        jLabel14.setVisible(false);
        print2Button.setVisible(false);
        if(formFunction == FormFunction.AP){
            
        }
        if (formFunction == FormFunction.JV || formFunction == FormFunction.AR) {
            
        }
        // The index passed to removeColumn is read from the current column model. Each removal
        // shifts the columns after it, so the order of these blocks decides which column each
        // index hits. Before any removal the columns are 0 System #, 1 Date, 2 Remarks, 3 Status,
        // so here PV and JV lose Remarks, and every function but CV and PV then loses Status, the
        // last column.
        if (formFunction == FormFunction.PV) {
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(2));
            
        }
        if (formFunction == FormFunction.JV) {
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(2));
            
        }
        if (formFunction == FormFunction.CV || formFunction == FormFunction.PV) {
            
        } else {
            // Uses getColumnCount() - 1 instead of a fixed index because PV and JV have already
            // lost a column above, so the last column is Status in every case that reaches this
            // line.
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().getColumn(vouchersummaryTable.getColumnCount() - 1));
        }
        if (formFunction == FormFunction.CV) {
            
            
            
        } else {
            // AR only relabels print2Button; it was set invisible earlier in the constructor and
            // this branch does not make it visible again.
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
           
        }
        if (formFunction == FormFunction.LV) {
            
        }
        
        
        // The list starts with an empty entry so the combo offers a blank choice; the blank string
        // is never put into accountMap, so choosing it leaves the account lookup in beforeSave
        // returning null.
        List<String> accounts = new ArrayList<String>();
        accounts.add("");
        // accountList was loaded once in initComponents (active accounts ordered by name), so
        // accounts added later are not offered until a new form is opened.
        for(Account a : accountList){
            accounts.add(a.getAccountName());
            accountMap.put(a.getAccountName(), a);
        }
        
        Java2sAutoComboBox accountCombo = new Java2sAutoComboBox(accounts);
        accountCombo.setStrict(false);
        
        // Same pattern as the accounts: a leading blank entry, then one combo entry and one map
        // entry per active expense type, in the query's name order.
        List<String> expense = new ArrayList<String>();
        expense.add("");
        for(Expensetype e : expensetypeList){
            expense.add(e.getExpenseName());
            expenseMap.put(e.getExpenseName(), e);
        }
        
        Java2sAutoComboBox expenseCombo = new Java2sAutoComboBox(expense);
        expenseCombo.setStrict(false);

    
        // Column 4 of the detail table is the Expense Type column, bound to the voucher's expense
        // string, so the combo writes the chosen name into that string and beforeSave later maps
        // it to an Expensetype; this must run after initComponents has bound the table, because
        // the columns only exist once the binding is bound.
        voucherTable.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(expenseCombo));
        
        
    }
    
    
    /**
     * Builds the entity managers, queries, observable lists, components, bindings and layouts in
     * that order; the lists must exist before the table bindings that read them, and
     * bindingGroup.bind() at the end activates the field bindings added along the way.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // Two entity managers come from separately created factories for the persistence units
        // "PU" and "payrollPU"; at design time every query and list is skipped so a GUI builder
        // can instantiate the form without a database.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollEntityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        // The WHERE 0 = 1 queries match no row, so voucherList and vouchersummaryList start empty
        // but observable; performFilter and rowSelectionChanged later fill them in place, which
        // the table bindings pick up.
        voucherQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Voucher v WHERE 0 = 1");
        voucherList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : (List<Voucher>) ObservableCollections.observableList(voucherQuery.getResultList());
        vouchersummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e from Vouchersummary e WHERE 0 = 1");
        vouchersummaryList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : (List<Vouchersummary>) ObservableCollections.observableList(vouchersummaryQuery.getResultList());
        // Accounts and expense types are restricted to status 'A' and ordered by name; the
        // constructor builds its combo entries and lookup maps from these lists in this order.
        accountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' ORDER BY a.accountName");
        accountList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : (List<Account>) ObservableCollections.observableList(accountQuery.getResultList());
        expensetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Expensetype e WHERE e.status = 'A' ORDER BY e.expenseName");
        expensetypeList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : (List<Expensetype>) ObservableCollections.observableList(expensetypeQuery.getResultList());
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
        releaseDateField = new com.toedter.calendar.JDateChooser();
        jLabel5 = new JLabel();
        documentNoField = new JTextField();
        jLabel4 = new JLabel();
        transactionDateField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new JLabel();
        transactionField = new JTextField();
        jLabel6 = new JLabel();
        jScrollPane2 = new JScrollPane();
        particularsField = new JTextArea();
        jLabel15 = new JLabel();
        forwardDateField = new com.toedter.calendar.JDateChooser();
        employeeField = new lookup.BaseLookup();
        jLabel17 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel16 = new JLabel();
        employeeField1 = new lookup.BaseLookup();
        jLabel18 = new JLabel();
        releaseDateField1 = new com.toedter.calendar.JDateChooser();
        deleteDetailButton = new JButton();
        addDetailButton = new JButton();
        jFormattedTextField1 = new JFormattedTextField();
        jLabel1 = new JLabel();
        leftPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        vouchersummaryTable = new JTable();
        transactionFromDateFilter = new com.toedter.calendar.JDateChooser();
        jLabel8 = new JLabel();
        transactionFilter = new JTextField();
        jLabel9 = new JLabel();
        loadButton = new JButton();
        transactionToDateFilter = new com.toedter.calendar.JDateChooser();
        jLabel13 = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Maximum and preferred size are both 1300 by 600, and pack() at the end sizes the frame
        // from the preferred size.
        setMaximumSize(new Dimension(1300, 600));
        setPreferredSize(new Dimension(1300, 600));

        jSplitPane1.setDividerLocation(400);

        voucherTable.setAutoCreateRowSorter(true);
        voucherTable.setRowHeight(28);
        voucherTable.getTableHeader().setReorderingAllowed(false);

        // READ_WRITE binds voucherList rows to the detail table, so edits in editable cells are
        // written back to the Voucher beans, and adding to or removing from the observable list
        // adds or removes table rows.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, voucherList, voucherTable);
        // Column order here fixes the indices used elsewhere: 0 #, 1 Date, 2 Reference, 3
        // Particulars, 4 Expense Type, 5 Amount; the constructor's expense editor and the width
        // and renderer setup below depend on it.
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${seq}"));
        columnBinding.setColumnName("#");
        columnBinding.setColumnClass(Integer.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${dueDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        // Columns start non-editable; setFormState switches Date, Particulars, Reference, Amount
        // and Expense Type on by column name while the form is out of the NORMAL state, while the
        // # column's editability is left unchanged.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${transactionReference}"));
        columnBinding.setColumnName("Reference");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${explanation}"));
        columnBinding.setColumnName("Particulars");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${expense}"));
        columnBinding.setColumnName("Expense Type");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound now instead of with the group at the end, because the table's column model is only
        // built when the binding binds, and the width, editor and renderer setup just below needs
        // those columns.
        jTableBinding.bind();
        jScrollPane3.setViewportView(voucherTable);
        // The guard skips the column tweaks when the binding produced no columns; otherwise column
        // 0 is pinned to 50 pixels and column 5 gets a two-decimal editor such as 1,234.50.
        if (voucherTable.getColumnModel().getColumnCount() > 0) {
            voucherTable.getColumnModel().getColumn(0).setMinWidth(50);
            voucherTable.getColumnModel().getColumn(0).setMaxWidth(50);
            voucherTable.getColumnModel().getColumn(1).setCellEditor(new DateEditor());
            voucherTable.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());
            voucherTable.getColumnModel().getColumn(4).setPreferredWidth(150);
            voucherTable.getColumnModel().getColumn(5).setCellEditor(new DoubleEditor("#,##0.00"));
            voucherTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
        }

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        saveButton.setMnemonic('S');
        saveButton.setText("Save");

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");

        print1Button.setText("Print Document");
        print1Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                print1ButtonActionPerformed(evt);
            }
        });

        print2Button.setText("Print Check");
        print2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                print2ButtonActionPerformed(evt);
            }
        });

        print3Button.setText("Print Deposit Slip");
        print3Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                print3ButtonActionPerformed(evt);
            }
        });

        print4Button.setText("Print Transmittal");
        print4Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                print4ButtonActionPerformed(evt);
            }
        });

        copyButton.setText("Copy");
        copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        jLabel14.setText("Released Date:");

        releaseDateField.setDateFormatString(dateFormat);
        releaseDateField.setEnabled(false);

        // Every header field binds READ_WRITE to a property of the summary table's
        // selectedElement, so selecting a summary row refreshes the fields and edits in a field
        // write straight into that Vouchersummary.
        Binding binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.releasedDate}"), releaseDateField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding16);

        jLabel5.setText("Reference");

        documentNoField.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.documentNo}"), documentNoField, BeanProperty.create("text"), "documentNoFieldText");
        // When the summary's property is null or cannot be read (no row selected), the text field
        // shows an empty string instead of failing.
        binding16.setSourceNullValue("");
        binding16.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding16);

        jLabel4.setText("Date:");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, BeanProperty.create("date"));
        // For the date chooser a null or unreadable source gives a null date, which clears the
        // chooser when no summary is selected.
        binding16.setSourceNullValue(null);
        binding16.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding16);

        jLabel2.setText("Transaction No:");

        transactionField.setToolTipText("");
        transactionField.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.transactionNo}"), transactionField, BeanProperty.create("text"), "transactionFieldText");
        binding16.setSourceNullValue("");
        binding16.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding16);

        jLabel6.setText("Remarks:");

        particularsField.setColumns(20);
        particularsField.setRows(5);
        particularsField.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.particulars}"), particularsField, BeanProperty.create("text"), "particularsFieldText");
        binding16.setSourceNullValue("");
        binding16.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding16);

        jScrollPane2.setViewportView(particularsField);

        jLabel15.setText("Forwarded Date:");

        forwardDateField.setDateFormatString(dateFormat);
        forwardDateField.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.forwardDate}"), forwardDateField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding16);

        employeeField.setEnabled(false);
        employeeField.setFilter("");
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);

        // BaseLookup exposes an entity property, so the lookup shows and sets the summary's
        // subsidiary object directly; the empty filter puts no extra restriction on its lookup.
        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.subsidiary}"), employeeField, BeanProperty.create("entity"), "employeeFieldEntity");
        binding16.setSourceNullValue(null);
        binding16.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding16);

        jLabel17.setText("Name:");

        jLabel16.setText("Appoved By:");

        employeeField1.setEnabled(false);
        // This lookup adds a filter clause limiting the choice to subsidiary types whose
        // description starts with Employee; the clause begins with AND, so it is appended to a
        // condition built by BaseLookup.
        employeeField1.setFilter(" AND SubsidiaryTypeDesc LIKE 'Employee%'");
        employeeField1.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.approvedBy}"), employeeField1, BeanProperty.create("entity"), "approvedByFieldEntity");
        binding16.setSourceNullValue(null);
        binding16.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding16);

        jLabel18.setText("Appoved Date:");

        releaseDateField1.setDateFormatString(dateFormat);
        releaseDateField1.setEnabled(false);

        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.approvedDate}"), releaseDateField1, BeanProperty.create("date"), "approvedDateFieldDate");
        bindingGroup.addBinding(binding16);

        // Right header panel: labels and fields in two column pairs, then a separator, the print
        // and action buttons, and the detail table at the bottom taking the spare height.
        GroupLayout rightPanel1Layout = new GroupLayout(rightPanel1);
        rightPanel1.setLayout(rightPanel1Layout);
        rightPanel1Layout.setHorizontalGroup(
            rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jSeparator1)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel2)
                            .add(jLabel4)
                            .add(jLabel5)
                            .add(jLabel14)
                            .add(jLabel16))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(employeeField1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(documentNoField)
                            .add(transactionDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, transactionField)
                            .add(GroupLayout.TRAILING, releaseDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(34, 34, 34)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jLabel15)
                            .add(jLabel17)
                            .add(jLabel6)
                            .add(jLabel18))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(employeeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 451, Short.MAX_VALUE)
                            .add(forwardDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(releaseDateField1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(jScrollPane3)
                    .add(GroupLayout.TRAILING, rightPanel1Layout.createSequentialGroup()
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
        rightPanel1Layout.setVerticalGroup(
            rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(transactionField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(transactionDateField, GroupLayout.PREFERRED_SIZE, 27, Short.MAX_VALUE)
                            .add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(documentNoField, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel5, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(releaseDateField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel14, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(employeeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(forwardDateField, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel6, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel16, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .add(employeeField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel18, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .add(releaseDateField1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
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
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
        );

        deleteDetailButton.setText("Delete Detail");
        deleteDetailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteDetailButtonActionPerformed(evt);
            }
        });

        addDetailButton.setMnemonic('t');
        addDetailButton.setText("Add Detail");
        addDetailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addDetailButtonActionPerformed(evt);
            }
        });

        jFormattedTextField1.setEditable(false);
        jFormattedTextField1.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        jFormattedTextField1.setHorizontalAlignment(SwingConstants.RIGHT);

        // The read-only total field shows the selected summary's totalAmount; DoubleConverter
        // converts between the property and the field value, and the formatter displays it with
        // two decimals, for example 1500 as 1,500.00.
        binding16 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, ELProperty.create("${selectedElement.totalAmount}"), jFormattedTextField1, BeanProperty.create("value"), "totalAmountFieldValue");
        binding16.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding16);

        jLabel1.setText("Total Amount:");

        // Outer right panel stacks the header panel above a row holding the total, Add Detail and
        // Delete Detail, with the row pushed to the right edge.
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(rightPanelLayout.createSequentialGroup()
                .add(rightPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(rightPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(rightPanelLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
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
                .add(rightPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(rightPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(addDetailButton)
                        .add(deleteDetailButton))
                    .add(jFormattedTextField1)
                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(8, 8, 8))
        );

        jSplitPane1.setRightComponent(rightPanel);

        vouchersummaryTable.setAutoCreateRowSorter(true);
        vouchersummaryTable.setMaximumSize(new Dimension(600, 600));
        vouchersummaryTable.setRowHeight(24);

        // Summary columns are System #, Date, Remarks and Status in that order; the constructor
        // removes some of them by index per FormFunction, so reordering these bindings changes
        // which column it drops.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryList, vouchersummaryTable);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${transactionNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${particulars}"));
        columnBinding.setColumnName("Remarks");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound here for the same reason as the detail table: the column widths and renderers set
        // just after need the columns that binding creates.
        jTableBinding.bind();
        jScrollPane1.setViewportView(vouchersummaryTable);
        if (vouchersummaryTable.getColumnModel().getColumnCount() > 0) {
            vouchersummaryTable.getColumnModel().getColumn(0).setPreferredWidth(15);
            vouchersummaryTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            vouchersummaryTable.getColumnModel().getColumn(1).setCellRenderer(dateRenderer);
            vouchersummaryTable.getColumnModel().getColumn(2).setPreferredWidth(120);
            vouchersummaryTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
        }

        transactionFromDateFilter.setDateFormatString(dateFormat);

        jLabel8.setText("From Date");

        jLabel9.setText("Search");

        loadButton.setMnemonic('L');
        loadButton.setText("Load");

        transactionToDateFilter.setDateFormatString(dateFormat);

        jLabel13.setText("To Date");

        // Left panel: from-date, to-date and search rows with the Load button, and the summary
        // table filling the rest of the height.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(leftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                    .add(leftPanelLayout.createSequentialGroup()
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel8)
                            .add(jLabel9)
                            .add(jLabel13))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(transactionToDateFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, leftPanelLayout.createSequentialGroup()
                                .add(transactionFilter)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(loadButton, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                .add(1, 1, 1))
                            .add(transactionFromDateFilter, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addContainerGap())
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
                .add(leftPanelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, leftPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(transactionFilter, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel9, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                    .add(GroupLayout.TRAILING, loadButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
                .addContainerGap())
        );

        // linkSize gives each date filter and its label the same height so they line up in the
        // row.
        leftPanelLayout.linkSize(new Component[] {jLabel8, transactionFromDateFilter}, GroupLayout.VERTICAL);

        leftPanelLayout.linkSize(new Component[] {jLabel13, transactionToDateFilter}, GroupLayout.VERTICAL);

        jSplitPane1.setLeftComponent(leftPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(0, 0, 0)
                .add(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1277, Short.MAX_VALUE)
                .add(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSplitPane1, GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
        );

        // Activates the header-field bindings added above; this comes after every binding has been
        // added so all of them start together.
        bindingGroup.bind();

        pack();
    }

    /**
     * Appends a new detail line to the selected summary and to the table, numbered one past the
     * last row's seq; for example rows numbered 1, 2, 3 give the new line seq 4, and an empty list
     * gives 1.
     */
    private void addDetailButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary)fetchEntityFromList();
        Voucher voucher = new Voucher();
        // Only the new line points at the summary here; it is not added to the summary's own
        // voucher list at this point.
        voucher.setTransactionNo(vouchersummary);
        try{
            if(!voucherList.isEmpty()){
                voucher.setSeq(voucherList.get(voucherList.size() - 1).getSeq() + 1);
            }else{
                voucher.setSeq(1);
            }
            
        }catch(Exception e){
            voucher.setSeq(1);
            System.out.println(e.getMessage());
        }
        voucherList.add(voucher);
    }

    /**
     * Deletes the selected detail line from the summary's collection, from the table list and from
     * the entity manager, then renumbers what remains; for example deleting seq 2 of 1, 2, 3, 4
     * leaves 1, 2, 3.
     */
    private void deleteDetailButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if (voucherTable.getSelectedRowCount() != 0) {
            // The selected view row is converted to a model index because the detail table has a
            // row sorter, so after sorting by a column the view index no longer matches
            // voucherList.
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            vouchersummary.getVoucherList().remove(voucher);
            voucherList.remove(voucher);
            // Under JPA, remove on a managed entity schedules its delete for the next commit; a
            // line just added with Add Detail and never persisted is not yet managed.
            entityManager.remove(voucher);
            int a = 0;
            // Both lists are renumbered in their own order; where they hold the same Voucher
            // objects, the second loop's numbering over voucherList is the one that stays.
            for(int x = 0; x < vouchersummary.getVoucherList().size(); x++){
                a = a + 1;
                vouchersummary.getVoucherList().get(x).setSeq(a);
            }
            a = 0;
            for(int x = 0; x < voucherList.size(); x++){
                a = a + 1;
                voucherList.get(x).setSeq(a);
            }
            
        }
    }

    /**
     * Prints the selected summary by passing its transaction number and this form's entity manager
     * to ReportLoader.showPettyCashVoucher.
     */
    private void print1ButtonActionPerformed(ActionEvent evt) {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        ReportLoader.showPettyCashVoucher(vouchersummary.getTransactionNo(), entityManager);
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
     * Deletes and saves are always allowed at this level; no field checks block them here.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    @Override
    protected boolean canSave() {
        return true;
    }

    @Override
    protected void beforeSave() {
        
        for(Voucher voucher : voucherList){
            voucher.setAccountID((Account) accountMap.get(voucher.getAccount()));
            voucher.setExpensetype((Expensetype) expenseMap.get(voucher.getExpense()));
            
        }
        
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
               
    }
    
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        // val is true in every state other than NORMAL, that is while adding or editing, and it
        // makes the named detail columns editable then.
        boolean val = formState != BaseForm.FormState.NORMAL;
        
        enableColumn(voucherTable, "Date", val);
        enableColumn(voucherTable, "Particulars", val);
        enableColumn(voucherTable, "Reference", val);
        enableColumn(voucherTable, "Amount", val);
        enableColumn(voucherTable, "Expense Type", val);
        
        // The deposit-slip and transmittal buttons are enabled only in NORMAL state, the opposite
        // of the detail columns.
        print3Button.setEnabled(!val);
        print4Button.setEnabled(!val);
        copyButton.setEnabled(addButton.isEnabled());
    }

    @Override
    protected void performCancel(ActionEvent evt) {
        super.performCancel(evt);
    }

    @Override
    protected void customSave() {
        
        Vouchersummary v = (Vouchersummary) fetchEntityFromList();
        if (formState == BaseForm.FormState.ADD) {
            v.setTransactionNo(generateSeries("CV-"));
        }        
    }

    @Override
    protected void rowSelectionChanged() {
        if (vouchersummaryTable.getSelectedRow() != -1) {            
            Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
            // Clearing in place instead of assigning a new list keeps the table binding attached
            // to voucherList.
            voucherList.clear();
            
            if (vouchersummary != null) {
                voucherList.addAll(vouchersummary.getVoucherList()); 
                
                // The expense string is not filled when detail lines are loaded, so it is set here
                // from the linked Expensetype, letting the Expense Type column and beforeSave work
                // on names.
                for (Voucher voucher : voucherList) {
                    if (voucher.getExpensetype() != null) {
                        voucher.setExpense(voucher.getExpensetype().getExpenseName());
                    }
                }
                
                // Collections.sort uses Voucher's own compareTo, so the displayed order is
                // whatever that comparison defines; the first row is then selected when there is
                // one.
                Collections.sort(voucherList);
                if (!voucherList.isEmpty()) {
                    selectRow(voucherTable, 0);
                }
            }
            // Called only when a summary row is selected, and it reads the summary fetched from
            // that selection.
            updateButtonState();
        }
        super.rowSelectionChanged();
    }

    @Override
    protected void performFilter(ActionEvent evt) {
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT vs ");
        sb.append("FROM Vouchersummary vs ");
        sb.append(" WHERE 1=1 ");
        sb.append(" AND vs.transactionNo LIKE 'CV%' ");
        
        if (transactionFromDateFilter.getDate() != null) {
            // FUNCTION('DATE', ...) compares only the date part, so a record at 15:00 still
            // matches a to-date chosen at 09:00 on the same day.
            sb.append(" AND FUNCTION('DATE', vs.transactionDate) >= FUNCTION('DATE', :fromDate) ");
            // Parameters are collected in the map alongside the clauses that use them, so the loop
            // below binds exactly the parameters present in the query text.
            map.put("fromDate", transactionFromDateFilter.getDate());
        }
        if (transactionToDateFilter.getDate() != null) {
            sb.append(" AND FUNCTION('DATE', vs.transactionDate) <= FUNCTION('DATE', :toDate) ");
            map.put("toDate", transactionToDateFilter.getDate());
        }
        sb.append(" ORDER BY vs.transactionDate DESC ");
        
        Query query = entityManager.createQuery(sb.toString());
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            query.setParameter(key, map.get(key));
        }
        
        // The result replaces the list's contents in place so the summary table binding stays
        // attached and redraws.
        vouchersummaryList.clear();
        vouchersummaryList.addAll(query.getResultList());
        
    }
    
    /**
     * Adds a line for account 41 whose amount is percent times the sum of the selected rows; a
     * selected row counts as amount / 1.12 when any line in the voucher list of its referenced
     * transaction uses account 16, otherwise at full amount, so 112 with such a line adds 100.
     */
    private void split(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                for(Voucher other : voucher.getReferenceID().getTransactionNo().getVoucherList()){
                    if(other.getAccountID().getAccountID().equals(16)){
                        vat = true;
                    }
                }
                if(vat){
                    totalTaxable += voucher.getAmount() / 1.12;
                }else{
                    totalTaxable += voucher.getAmount();
                }
            }
            
            // The new line copies its transaction from the lead selected row and takes the nature
            // opposite to that row's, so a DR row gives a CR line.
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
    
    /**
     * Adds a DR line for account 16 whose amount is percent times the summed amounts of the
     * selected rows; with 0.12 and selected rows of 100 and 50 the new line is 18.
     */
    private void splits(double percent) {
        if (voucherTable.getSelectedRow() != -1) {
            double totalTaxable = 0;
            
            for (int i = 0; i < voucherTable.getSelectedRowCount(); i++) {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                if(vat && percent != 0.12){
                    totalTaxable += voucher.getAmount() / 1.12;
                }else{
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
     * For CV only, the edit button requires the user's "<baseTitle> - Edit" right when the
     * selected summary's status is 'A' and is always enabled for any other status; other functions
     * leave the button as the base form set it.
     */
    private void updateButtonState() {
        Vouchersummary vs = (Vouchersummary) fetchEntityFromList();
        if (formFunction == FormFunction.CV) {
            if (vs.getStatus() == 'A') {
                if (LoginInfo.hasRights(baseTitle + " - Edit")) {
                    editButton.setEnabled(true);
                } else {
                    editButton.setEnabled(false);
                }
                
            } else {
                editButton.setEnabled(true);
            }
        }
    }
    

    // Variables declaration - do not modify                     
 
    private Query accountQuery;
    /**
     * Active accounts loaded once when the form is built; used only to fill the account name list
     * and accountMap.
     */
    private List<Account> accountList;
    private JButton addButton;
    private JButton addDetailButton;
    private JButton cancelButton;
    private JButton copyButton;
    private JButton deleteButton;
    private JButton deleteDetailButton;
    private JTextField documentNoField;
    private JButton editButton;
    private BaseLookup employeeField;
    private BaseLookup employeeField1;
    /**
     * Entity manager from the "PU" unit, shared by every query, find, remove and report call in
     * this form and handed to the base form for its own work.
     */
    private EntityManager entityManager;
    private Query expensetypeQuery;
    private List<Expensetype> expensetypeList;
    private JDateChooser forwardDateField;
    private JFormattedTextField jFormattedTextField1;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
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
    private EntityManager payrollEntityManager;
    private JButton print1Button;
    private JButton print2Button;
    private JButton print3Button;
    private JButton print4Button;
    private JDateChooser releaseDateField;
    private JDateChooser releaseDateField1;
    private JPanel rightPanel;
    private JPanel rightPanel1;
    private JButton saveButton;
    private JDateChooser transactionDateField;
    private JTextField transactionField;
    private JTextField transactionFilter;
    private JDateChooser transactionFromDateFilter;
    private JDateChooser transactionToDateFilter;
    private Query voucherQuery;
    /**
     * Observable list of the selected summary's detail lines, bound to voucherTable; it is emptied
     * and refilled on each summary selection and edited in place by the detail buttons.
     */
    private List<Voucher> voucherList;
    private JTable voucherTable;
    private Query vouchersummaryQuery;
    /**
     * Observable list of loaded summaries, bound to vouchersummaryTable; performFilter replaces
     * its contents and the header fields follow its selected element.
     */
    private List<Vouchersummary> vouchersummaryList;
    private JTable vouchersummaryTable;
    /**
     * Holds the table and field bindings; bound at the end of initComponents and also passed to
     * the base form.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration
}
