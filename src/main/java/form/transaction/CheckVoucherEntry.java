/*
 * Runs a voucher entry screen: a filtered list of Vouchersummary headers on the left and a table
 * of the selected header's Voucher lines on the right. The FormFunction passed in chooses which
 * controls, columns and lookups show, and which number prefix is listed and issued. performFilter
 * fills the header list, and rowSelectionChanged copies the selected header's lines into
 * voucherList and writes display text for their links. The add-button handlers append lines built
 * from receiving summaries, payment requests or other vouchers picked in lookup dialogs. For
 * saving, beforeSave maps cell text back to entities, canSave compares debit with credit, and
 * customSave numbers and persists the header.
 */
package form.transaction;

import common.Java2sAutoComboBox;
import converter.NumberToWordsConverter;

import entity.Account;
import entity.BaseEntity;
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
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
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

import lookup.OtherSupplyDialog;
import lookup.PaymentrequestDialog;
import lookup.ReceivingSummaryDialog;
import lookup.VoucherDialog;

import report.ReportLoader;

/**
 * One entityManager owns every entity this form loads, finds, persists or removes. voucherList is
 * the observable list bound to the detail table, and every add handler appends to it. The four
 * name maps declared at the end of the class are the only route from cell text back to entities.
 * They are filled once in the constructor, so they must exist before beforeSave runs.
 */
public class CheckVoucherEntry extends BaseTransaction {

    /**
     * Selects the variant of the form. The constructor branches on AP, BDG, PV, JV, CV and AR.
     * performFilter picks a listing prefix for CV, AP and BDG and uses JV for every other value.
     * customSave picks a numbering prefix for JV, AP and BDG and uses CHV- for every other value.
     */
    public static enum FormFunction
    {
        /**
         * AP and CV are the only values that keep the Vat and Witholding Tax columns and get combo
         * editors for them. BDG is the only value with no subsidiary editor, and it has the
         * narrowest detail view.
         */
        AP, AR, CV, CR, PV, JV, CA, LV, BDG
    }

    /**
     * Set once by the constructor. It is read afterwards by the constructor's layout branches, the
     * print handler, the RR, PR and ADJ handlers (AP adds a balancing CR line there), customSave
     * and performFilter.
     */
    FormFunction formFunction;
    /**
     * Creates the voucher entry form for the given function.
     */
    public CheckVoucherEntry(FormFunction formFunction) {
        this.formFunction = formFunction;
        // Must run before everything below. It creates the components, the entity manager, the
        // bound lists and the binding group that the setBase calls, the column removals and the
        // combo setup all use; any of them called earlier would meet null fields.
        initComponents();

        // baseXXXX assignment for every component of this form
        // this will manage adding, saving, restoring, deleting and editing
        // data for this GUI
        // this will also block access to component that is not needed for
        // adding data
        //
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

        // if you want to add a component to be editable even if the form
        // is still not on editing mode put this here, otherwise omit this code

        addBaseEditableAlways(employeeField);
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(documentNoField);
        addBaseEditableAlways(particularsField);
        addBaseEditableAlways(releaseDateField);
        addBaseEditableAlways(forwardDateField);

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
        // Hidden for every function at first; the JV branch below is the only place that shows it
        // again.
        addARButton.setVisible(false);
        print3Button.setVisible(false);
        print4Button.setVisible(false);
        // The released and forwarded date fields and their labels are hidden for every function,
        // although initComponents still binds them to the selected header.
        releaseDateField.setVisible(false);
        jLabel14.setVisible(false);
        forwardDateField.setVisible(false);
        jLabel15.setVisible(false);
        copyButton.setVisible(false);

        // Removes Explanation, at view position 6, from the view only. The binding and the table
        // model keep all nine columns, so the model indices stay Account 0, Subsidiary 1, Vat 2,
        // Witholding Tax 3, Nature 4, Amount 5, Explanation 6, Reference 7 and Due 8. Every later
        // removeColumn counts positions in the view as it stands after the previous removal, so
        // the order of these calls matters.
        voucherTable.getColumnModel().removeColumn(voucherTable.getColumnModel().
                getColumn(6));

        // AP hides the loan field, the CV/LV and AP buttons and Generate, and keeps the RR, PR and
        // ADJ lookups.
        if(formFunction == FormFunction.AP)
        {
            loanLedgerField.setVisible(false);
            jLabel18.setVisible(false);
            addCVorLVButton.setVisible(false);
            addAPButton.setVisible(false);
            generateButton.setVisible(false);
        }
        // BDG hides the subject, loan, reference and total fields, the print button and the AP,
        // PR, CV/LV and RR lookups. Generate, ADJ, Compute Vat and the detail buttons stay
        // visible.
        if(formFunction == FormFunction.BDG)
        {
            employeeField.setVisible(false);
            jLabel17.setVisible(false);
            loanLedgerField.setVisible(false);
            jLabel18.setVisible(false);
            documentNoField.setVisible(false);
            jLabel5.setVisible(false);
            print1Button.setVisible(false);
            jFormattedTextField1.setVisible(false);
            jLabel7.setVisible(false);
            jFormattedTextField2.setVisible(false);
            jLabel10.setVisible(false);
            addAPButton.setVisible(false);
            addPRButton.setVisible(false);
            addCVorLVButton.setVisible(false);
            addRRButton.setVisible(false);
            // Traced for BDG: after the Explanation removal the view is Account, Subsidiary, Vat,
            // Witholding Tax, Nature, Amount, Reference, Due. Dropping position 1 removes
            // Subsidiary, then dropping position 3 twice removes Nature and then Amount. The
            // shared removal further down takes position 2 twice (Witholding Tax, then Reference),
            // which leaves Account, Vat and Due.
            voucherTable.getColumnModel().removeColumn(
                    voucherTable.getColumnModel().getColumn(1));
            voucherTable.getColumnModel().removeColumn(
                    voucherTable.getColumnModel().getColumn(3));
            voucherTable.getColumnModel().removeColumn(
                    voucherTable.getColumnModel().getColumn(3));
        }
        if(formFunction == FormFunction.PV)
        {
            // The header table's view columns are System #, Date, Name and Remarks. Position 2
            // drops the Name column for PV, and the JV branch does the same.
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().
                    getColumn(2));
            addAPButton.setVisible(false);
            generateButton.setVisible(false);

        }
        if(formFunction == FormFunction.JV)
        {
            vouchersummaryTable.getColumnModel().removeColumn(vouchersummaryTable.getColumnModel().
                    getColumn(2));
            addCVorLVButton.setVisible(false);
            addPRButton.setVisible(false);
            addAPButton.setVisible(false);
            generateButton.setVisible(false);
            // JV shows the AR lookup in place of the AP, PR and CV/LV buttons.
            addARButton.setVisible(true);
            // Replaces the type filter that initComponents set on this lookup, and the label
            // beside it is renamed to match.
            employeeField.setFilter(null);
            jLabel17.setText("Subject");
        }
        // CV keeps the AP, PR, RR and CV/LV lookups but hides Generate and the loan ledger.
        if(formFunction == FormFunction.CV)
        {
            generateButton.setVisible(false);
            loanLedgerField.setVisible(false);
            jLabel18.setVisible(false);
        }
        // Only AR keeps print2Button, under a new caption; every other function hides it.
        if(formFunction == FormFunction.AR)
        {
            print2Button.setText("Print Document w/ Balance");
            
        }
        else
        {
            print2Button.setVisible(false);
        }
        if(formFunction == FormFunction.CR)
        {

        }
        if(formFunction == FormFunction.LV)
        {

        }

        // For every function except BDG, Vat and then Witholding Tax sit at view position 2 once
        // Explanation is gone, so removing position 2 twice takes exactly those two columns. For
        // JV, for example, the view ends as Account, Subsidiary, Nature, Amount, Reference, Due.
        // BDG is traced above.
        if( formFunction != FormFunction.CV && formFunction != FormFunction.AP)
        {
            voucherTable.
                getColumnModel().removeColumn(voucherTable.
                getColumnModel().getColumn(2));
            voucherTable.
                getColumnModel().removeColumn(voucherTable.
                getColumnModel().getColumn(2));
        }

        // preload the values in the auto complete combo box values here
        List<String> accounts = new ArrayList<String>();
        // The leading empty string gives the combo a blank choice. It gets no map entry, so a
        // blank cell resolves to no account in beforeSave.
        accounts.add("");
        for(Account account : accountList)
        {
            accounts.add(account.getAccountName());
            // accountMap is keyed by display name. If two active accounts share a name, both
            // appear in the combo but the later one overwrites the map entry, so either choice
            // saves as that later account.
            accountMap.put(account.getAccountName(),account);
        }
        Java2sAutoComboBox accountCombo = new Java2sAutoComboBox(accounts);
        accountCombo.setStrict(false);
        // Column 0 is Account in every function's view because no branch removes it. The editor
        // returns the combo's text, and the READ_WRITE binding writes that text into the line's
        // account text, not into its Account link.
        voucherTable.getColumnModel().getColumn(0).
                setCellEditor(new DefaultCellEditor(accountCombo));
        
        if(formFunction == FormFunction.AP || formFunction == FormFunction.CV)
        {
            // VAT choices exist only for AP and CV. For every other function vatMap and
            // witholdingTaxMap stay empty, so beforeSave sets each line's VAT and withholding tax
            // links to null.
            List<String> vats = new ArrayList<String>();
            vats.add("");
            for(Vat v : vatList)
            {
                // The key text is the type, a hyphen, then the description. rowSelectionChanged
                // builds the same text from a saved line's Vat, so a reloaded line resolves to the
                // same entity on save.
                vats.add(v.getVatTaxType() + "-" + v.getVatDesc());
                vatMap.put(v.getVatTaxType() + "-" + v.getVatDesc(),v);
            }
            Java2sAutoComboBox vatCombo = new Java2sAutoComboBox(vats);
            vatCombo.setStrict(false);
            // Column 2 is Vat here because AP and CV keep every column except Explanation.
            voucherTable.getColumnModel().getColumn(2).
                    setCellEditor(new DefaultCellEditor(vatCombo));



            List<String> witholdingTaxs = new ArrayList<String>();
            witholdingTaxs.add("");
            for(WitholdingTax w : witholdingTaxList)
            {
                // The rate is multiplied by 100 as a double and printed as Java's default double
                // text, so a rate of 0.02 shows as 2.0%. The same string is both the combo entry
                // and the map key.
                witholdingTaxs.add(w.getwTaxAtcCode() + "-" + w.getwTaxDesc() + "-(" + w.getwTaxRate() * 100 + "%)");
                witholdingTaxMap.put(w.getwTaxAtcCode() + "-" + w.getwTaxDesc() + "-(" + w.getwTaxRate() * 100 + "%)", w);
            }
            Java2sAutoComboBox witholdingTaxCombo = new Java2sAutoComboBox(witholdingTaxs);
            witholdingTaxCombo.setStrict(false);
            // Column 3 is Witholding Tax, the column whose edits the table listener reacts to.
            voucherTable.getColumnModel().getColumn(3).
                    setCellEditor(new DefaultCellEditor(witholdingTaxCombo));
        }

        // BDG gets no subsidiary combo and no subsidiaryMap entries, so its lines save with no
        // subsidiary link.
        if(formFunction != FormFunction.BDG)
        {
            List<String> subsidiaries = new ArrayList<String>();
            subsidiaries.add("");
            for (Subsidiary s : subsidiaryList)
            {
                if( formFunction == FormFunction.AP || formFunction == FormFunction.CV)
                {
                    // For AP and CV, only subsidiaries whose type id text is SUPPLIER, BANK or
                    // TYPE OF COSTS are offered and mapped, and a subsidiary with no type id is
                    // left out. Other functions take every active subsidiary.
                    if(s.getSubsidiaryTypeID() != null &&
                            (s.getSubsidiaryTypeID().toString().equals("SUPPLIER") ||
                            s.getSubsidiaryTypeID().toString().equals("BANK") ||
                                    s.getSubsidiaryTypeID().toString().equals("TYPE OF COSTS")))
                    {
                        subsidiaries.add(s.getSubsidiaryName());
                        subsidiaryMap.put(s.getSubsidiaryName(),s);
                    }
                }
                else
                {
                    subsidiaries.add(s.getSubsidiaryName());
                    subsidiaryMap.put(s.getSubsidiaryName(),s);    
                }

                
                // The combo and its editor are built on every pass of the loop. The editor left on
                // column 1 is therefore the one from the last pass, which holds every name
                // collected. With no active subsidiaries the column gets no combo editor.
                Java2sAutoComboBox subsidiaryCombo = new Java2sAutoComboBox(subsidiaries);
                subsidiaryCombo.setStrict(false);
                // Column 1 is Subsidiary in every non-BDG view, since only BDG removes it.
                voucherTable.getColumnModel().getColumn(1).
                        setCellEditor(new DefaultCellEditor(subsidiaryCombo));
            }
        }


        // Added last, after initComponents has created the table model that the listener is
        // registered on.
        addTableListener();
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // The form's only entity manager for accounting data. Every query, find, persist and
        // remove in this class goes through it, so the headers and lines in both lists belong to
        // this one persistence context. At design time it is null and the lists below are empty.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        payrollEntityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        // WHERE 0 = 1 matches no row, so the detail and header lists start empty. They are wrapped
        // as observable lists so the table bindings see later clear, add and remove calls.
        voucherQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Voucher v WHERE 0 = 1");
        voucherList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(voucherQuery.getResultList());
        vouchersummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e from Vouchersummary e WHERE 0 = 1");
        vouchersummaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vouchersummaryQuery.getResultList());
        // Reads active accounts sorted by name. The constructor turns this list into the account
        // combo and accountMap, so an account activated after the form opens appears only in a
        // newly created form.
        accountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A' ORDER BY a.accountName");
        accountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(accountQuery.getResultList());
        expensetypeQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT e FROM Expensetype e WHERE e.status = 'A' ORDER BY e.expenseName");
        expensetypeList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(expensetypeQuery.getResultList());
        subsidiaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subsidiary s  WHERE s.status = 'A' ORDER BY s.subsidiaryName ");
        subsidiaryList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(subsidiaryQuery.getResultList());
        // Active VAT and withholding tax rows are read without ORDER BY, so their combos list them
        // in the order the database returns them.
        vatQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v FROM Vat v WHERE v.status = 'A' ");
        vatList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(vatQuery.getResultList());
        witholdingTaxQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT w FROM WitholdingTax w WHERE w.status = 'A' ");
        witholdingTaxList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(witholdingTaxQuery.getResultList());
        natureCombo = new javax.swing.JComboBox<String>();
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
        jLabel14 = new javax.swing.JLabel();
        releaseDateField = new com.toedter.calendar.JDateChooser();
        jLabel5 = new javax.swing.JLabel();
        documentNoField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        transactionDateField = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        transactionField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        forwardDateField = new com.toedter.calendar.JDateChooser();
        jSeparator1 = new javax.swing.JSeparator();
        employeeField = new lookup.BaseLookup();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        loanLedgerField = new lookup.BaseLookup();
        generateButton = new javax.swing.JButton();
        particularsField = new javax.swing.JTextField();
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
        accountFilter = new lookup.BaseLookup();
        jLabel11 = new javax.swing.JLabel();
        transactionToDateFilter = new com.toedter.calendar.JDateChooser();
        subsidiaryFilter = new lookup.BaseLookup();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();

        // Limits Nature to DR or CR. This combo becomes the editor of model column 4 below.
        natureCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "DR", "CR" }));

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setMaximumSize(new java.awt.Dimension(1300, 600));
        setPreferredSize(new java.awt.Dimension(1300, 600));

        jSplitPane1.setDividerLocation(400);

        voucherTable.setAutoCreateRowSorter(true);
        voucherTable.setRowHeight(28);

        // READ_WRITE binds voucherList to the detail table: a cell edit writes straight into the
        // Voucher's property, and adding or removing list elements adds or removes table rows.
        // Account, Subsidiary, Vat and Witholding Tax are bound to text properties rather than to
        // the entity links, which is why beforeSave has to resolve them.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, voucherList, voucherTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${account}"));
        columnBinding.setColumnName("Account");
        columnBinding.setColumnClass(String.class);
        // Account starts not editable at binding level, and so do Amount and Explanation further
        // down.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiary}"));
        columnBinding.setColumnName("Subsidiary");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${vat}"));
        columnBinding.setColumnName("Vat");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${witholdingtax}"));
        columnBinding.setColumnName("Witholding Tax");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${nature}"));
        columnBinding.setColumnName("Nature");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${amount}"));
        columnBinding.setColumnName("Amount");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${explanation}"));
        columnBinding.setColumnName("Explanation");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${reference}"));
        columnBinding.setColumnName("Reference");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dueDate}"));
        columnBinding.setColumnName("Due");
        columnBinding.setColumnClass(java.util.Date.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        voucherTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                voucherTableMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(voucherTable);
        // These settings run before the constructor removes any column, so getColumn here indexes
        // the full model order: 4 Nature, 5 Amount, 6 Explanation and 8 Due.
        if (voucherTable.getColumnModel().getColumnCount() > 0) {
            voucherTable.getColumnModel().getColumn(0).setPreferredWidth(150);
            voucherTable.getColumnModel().getColumn(4).setCellEditor(new javax.swing.DefaultCellEditor(natureCombo));
            voucherTable.getColumnModel().getColumn(5).setCellEditor(new editor.DoubleEditor("#,##0.00"));
            voucherTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
            voucherTable.getColumnModel().getColumn(6).setPreferredWidth(100);
            voucherTable.getColumnModel().getColumn(6).setCellEditor(new editor.StringEditor());
            voucherTable.getColumnModel().getColumn(8).setCellEditor(new editor.DateEditor());
            voucherTable.getColumnModel().getColumn(8).setCellRenderer(dateRenderer);
        }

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

        jLabel14.setText("Released Date:");

        releaseDateField.setDateFormatString(dateFormat);
        releaseDateField.setEnabled(false);
        // Each header field below is bound READ_WRITE to a property of the header selected in
        // vouchersummaryTable. The fields follow the selection, and typing writes back into that
        // header.
        org.jdesktop.beansbinding.Binding binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.releasedDate}"), releaseDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding21);

        jLabel5.setText("Reference");

        documentNoField.setEnabled(false);
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.documentNo}"), documentNoField, org.jdesktop.beansbinding.BeanProperty.create("text"), "documentNoFieldText");
        // A null document number shows as empty text, and so does a property that cannot be read.
        binding21.setSourceNullValue("");
        binding21.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding21);

        jLabel4.setText("Date:");

        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionDate}"), transactionDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        binding21.setSourceNullValue(null);
        binding21.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding21);

        jLabel2.setText("Transaction No:");

        transactionField.setEnabled(false);
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.transactionNo}"), transactionField, org.jdesktop.beansbinding.BeanProperty.create("text"), "transactionFieldText");
        binding21.setSourceNullValue("");
        binding21.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding21);

        jLabel6.setText("Remarks:");

        jLabel15.setText("Forwarded Date:");

        forwardDateField.setDateFormatString(dateFormat);
        forwardDateField.setEnabled(false);
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.forwardDate}"), forwardDateField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding21);

        employeeField.setEnabled(false);
        // Passed to the lookup as extra query text, restricting it to subsidiaries with type id
        // '1'. This holds for every function except JV, which clears it in the constructor.
        employeeField.setFilter(" AND subsidiary.SubsidiaryTypeID = '1'");
        employeeField.setFocusCycleRoot(true);
        employeeField.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);

        // The header's subsidiary is what the RR, CV/LV, PR and AR handlers require before they
        // open a lookup. canSave checks it before comparing totals.
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.subsidiary}"), employeeField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "employeeFieldEntity");
        binding21.setSourceNullValue(null);
        binding21.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding21);

        jLabel17.setText("Supplier:");

        jLabel18.setText("Loan #:");

        loanLedgerField.setEnabled(false);
        loanLedgerField.setFilter("");
        loanLedgerField.setFocusCycleRoot(true);
        loanLedgerField.setLookupType(lookup.BaseLookup.LookupType.Loanledger);

        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.loanledger}"), loanLedgerField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding21);

        generateButton.setText("Generate");
        generateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.particulars}"), particularsField, org.jdesktop.beansbinding.BeanProperty.create("text"), "particularsFieldText");
        binding21.setSourceNullValue("");
        binding21.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding21);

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
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(rightPanel1Layout.createSequentialGroup()
                                .add(34, 34, 34)
                                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(jLabel6)
                                    .add(jLabel15)))
                            .add(2, rightPanel1Layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(2, jLabel17)
                                    .add(2, jLabel18))))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(2, employeeField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(forwardDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(loanLedgerField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(particularsField)))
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
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(transactionField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 27, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(jLabel17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(transactionDateField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                            .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(2, rightPanel1Layout.createSequentialGroup()
                        .add(employeeField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(7, 7, 7)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(particularsField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(documentNoField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jLabel18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(loanLedgerField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(rightPanel1Layout.createSequentialGroup()
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(releaseDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(14, 14, 14))
                    .add(2, rightPanel1Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(rightPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jLabel15, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(forwardDateField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(18, 18, 18)))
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
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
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

        jFormattedTextField1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFormattedTextField1.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextField1.setEnabled(false);
        // Total DR is disabled here and shows the header's totalDRAmount through DoubleConverter.
        // computeVat asks the header to recompute it after adding its VAT line.
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalDRAmount}"), jFormattedTextField1, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalDRFieldValue");
        binding21.setSourceNullValue(null);
        binding21.setSourceUnreadableValue(null);
        binding21.setConverter(new converter.DoubleConverter());
        bindingGroup.addBinding(binding21);

        jLabel7.setText("Total DR:");

        jFormattedTextField2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFormattedTextField2.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextField2.setEnabled(false);
        binding21 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.totalCRAmount}"), jFormattedTextField2, org.jdesktop.beansbinding.BeanProperty.create("value"), "totalCRAmountField");
        binding21.setSourceNullValue(null);
        binding21.setSourceUnreadableValue(null);
        binding21.setConverter(new converter.DoubleConverter());
        bindingGroup.addBinding(binding21);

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

        vouchersummaryTable.setAutoCreateRowSorter(true);
        vouchersummaryTable.setMaximumSize(new java.awt.Dimension(600, 600));
        vouchersummaryTable.setRowHeight(24);

        // The header table's model columns are System #, Date, Name and Remarks, in that order.
        // The widths below are set before PV and JV remove Name from the view.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, vouchersummaryList, vouchersummaryTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${transactionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiary.subsidiaryName}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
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
            vouchersummaryTable.getColumnModel().getColumn(3).setPreferredWidth(120);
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

        accountFilter.setLookupType(lookup.BaseLookup.LookupType.Account);

        transactionToDateFilter.setDateFormatString(dateFormat);

        jLabel12.setText("Subject");

        subsidiaryFilter.setLookupType(lookup.BaseLookup.LookupType.Subsidiary);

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
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                .addContainerGap())
        );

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
            .add(jSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
        );

        // Activates the header field bindings collected in the group above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void addDetailButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addDetailButtonActionPerformed
    {//GEN-HEADEREND:event_addDetailButtonActionPerformed
        // The new line carries only its header: no seq, account, nature or amount. It is appended
        // to voucherList, so it shows as an empty row for the user to fill.
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Voucher voucher = new Voucher();
        voucher.setTransactionNo(vouchersummary);
        voucherList.add(voucher);
    }//GEN-LAST:event_addDetailButtonActionPerformed

    private void deleteDetailButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_deleteDetailButtonActionPerformed
    {//GEN-HEADEREND:event_deleteDetailButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        if(voucherTable.getSelectedRowCount() != 0)
        {
            // The table sorts rows through its auto row sorter, so the selected view row is
            // converted to the model index of voucherList before the lookup. Only the first
            // selected row is deleted, even when several are selected.
            int index = voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow());
            Voucher voucher = voucherList.get(index);
            // Removed from both lists and from the entity manager, so neither list nor the pending
            // save keeps the line. By position and identity, since unsaved lines without seq are
            // equal to each other.
            vouchersummary.getVoucherList().removeIf(v -> v == voucher);
            voucherList.remove(index);
            // For a line that was never persisted, JPA ignores remove, so deleting an unsaved line
            // only changes the lists.
            entityManager.remove(voucher);

            // renumber the remaining details
            int seq = 0;
            // With seq 1, 2 and 3 and the second line deleted, the header's list ends as 1 and 2.
            for(int x = 0 ; x < vouchersummary.getVoucherList().size() ; x++)
            {
                seq++;
                vouchersummary.getVoucherList().get(x).setSeq(seq);
            }

            // voucherList is a different list from the header's, so it is renumbered by its own
            // loop.
            seq = 0;
            for(int x = 0 ; x < voucherList.size() ; x++)
            {
                seq++;
                voucherList.get(x).setSeq(seq);
            }
        }
    }//GEN-LAST:event_deleteDetailButtonActionPerformed

    private void print1ButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_print1ButtonActionPerformed
    {//GEN-HEADEREND:event_print1ButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        // Sums the amounts of lines posted to account ids 2, 3 or 4; that total, in words, is what
        // the non-AP report receives. For example, lines of 1,000.00 on account 2 and 500.00 on
        // account 4 give 1,500.00. A line with no account is skipped.
        Double temp = 0d;
        for(Voucher v : vouchersummary.getVoucherList())
        {
            if(v.getAccountID() != null &&
                    (v.getAccountID().getAccountID() == 2 ||
                    v.getAccountID().getAccountID() == 3 ||
                    v.getAccountID().getAccountID() == 4))
            {
                 temp += v.getAmount();
            }
        }
        // AP prints from the header's credit total instead of the sum above. Both reports are
        // found by the header's transaction number through entityManager.
        if(formFunction == FormFunction.AP)
        {
            ReportLoader.showAccountsPayableVoucher(
                    NumberToWordsConverter.convert(vouchersummary.getCredit()),
                    vouchersummary.getTransactionNo(),
                    entityManager);
        }
        else
        {
            ReportLoader.showCheckVoucher(
                NumberToWordsConverter.convert(temp),
                vouchersummary.getTransactionNo(),
                entityManager);
        }
        
    }//GEN-LAST:event_print1ButtonActionPerformed

    private void print2ButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_print2ButtonActionPerformed
    {//GEN-HEADEREND:event_print2ButtonActionPerformed
    }//GEN-LAST:event_print2ButtonActionPerformed

    private void print3ButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_print3ButtonActionPerformed
    {//GEN-HEADEREND:event_print3ButtonActionPerformed
    }//GEN-LAST:event_print3ButtonActionPerformed

    private void print4ButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_print4ButtonActionPerformed
    {//GEN-HEADEREND:event_print4ButtonActionPerformed
    }//GEN-LAST:event_print4ButtonActionPerformed

    private void copyButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_copyButtonActionPerformed
    {//GEN-HEADEREND:event_copyButtonActionPerformed
    }//GEN-LAST:event_copyButtonActionPerformed

    private void editButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_editButtonActionPerformed
    {//GEN-HEADEREND:event_editButtonActionPerformed

    }//GEN-LAST:event_editButtonActionPerformed

    private void addRRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addRRButtonActionPerformed
    {//GEN-HEADEREND:event_addRRButtonActionPerformed
        StringBuilder filter = new StringBuilder();
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        // The supplier is required because the lookup is narrowed to its SupplierCode.
        if(vouchersummary.getSubsidiary() == null)
        {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }
        // Each condition is appended as query text to the dialog's query. Receiving summaries
        // already named as a voucher reference are excluded, as are numbers starting JO- or Q-.
        // The supplier code passes through escapeSql, so an apostrophe in it cannot end the quoted
        // literal.
        filter.append(" AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.reference = receivingsummary.receivingNo) ");
        filter.append(" AND ReceivingNo NOT LIKE 'JO-%' ");
        filter.append(" AND ReceivingNo NOT LIKE 'Q-%' ");
        if(vouchersummary.getSubsidiary() != null)
        {
            filter.append(" AND receivingsummary.SupplierCode = '").append(escapeSql(vouchersummary.getSubsidiary().getSubsidiaryCode())).append("' ");
        }
        ReceivingSummaryDialog receivingsummaryDialog = new ReceivingSummaryDialog(null,filter.toString(),
                entityManager);

        Point p = addRRButton.getLocationOnScreen();
        p.move(p.x - receivingsummaryDialog.getWidth() + addRRButton.getWidth(),
                p.y - receivingsummaryDialog.getHeight() - 5);

        receivingsummaryDialog.setLocationRelativeTo(this);
        receivingsummaryDialog.loadData();
        receivingsummaryDialog.setVisible(true);

        // The chosen keys are read after setVisible returns; a null list adds nothing.
        if(receivingsummaryDialog.getPrimaryKeyList() != null)
        {
            for(int k = 0 ; k < receivingsummaryDialog.getPrimaryKeyList().size() ; k++)
            {
                // Each chosen summary is found with the PESSIMISTIC_READ lock mode.
                Receivingsummary receivingsummary =
                        entityManager.find(Receivingsummary.class,
                            receivingsummaryDialog.getPrimaryKeyList().get(k),
                            LockModeType.PESSIMISTIC_READ);

                // temp is the gross: each receiving line's price times received quantity, rounded
                // with round2 per line before adding. For example, 10 at 112.00 gives 1,120.00.
                Double temp = 0d;
                for(int x = 0 ; x < receivingsummary.getReceivingList().size() ; x++)
                {
                    temp += BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity());
                }
                Double tempTaxedAmount = 0d;
                Double tempVatAmount = 0d;
                // Only lines whose purchasing order is flagged withVat contribute. Their net is
                // the rounded gross divided by 1.12, and their VAT part is the rounded gross minus
                // that net, so a 1,120.00 line gives 1,000.00 net and 120.00 VAT. tempTaxedAmount
                // serves only as the test for whether any such line exists.
                for(int x = 0 ; x < receivingsummary.getReceivingList().size() ; x++)
                {
                    if(receivingsummary.getReceivingList().get(x).getPurchasingID().getPurchasingNo().getWithVat())
                    {
                        tempTaxedAmount += BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity() / 1.12);
                        tempVatAmount += BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity()) - BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity() / 1.12);
                    }
                }

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                // The reference carries the receiving summary's primary key as text; the VAT line
                // below carries the same reference.
                voucher.setReference(receivingsummary.getPrimarykey().toString());
                // With any VAT line, the DR is the gross less the VAT part of the VAT lines;
                // otherwise it is the gross. This line has no account set; the user picks it.
                if(tempTaxedAmount > 0)
                {
                    voucher.setAmount(temp - tempVatAmount);
                }
                else
                {
                    voucher.setAmount(temp);
                }
                voucher.setNature("DR");
                voucherList.add(voucher);

                // Only AP adds the balancing credit: the full gross on account 27, against the
                // header's supplier. Other functions get debit lines only, so their credit has to
                // be entered by hand before canSave accepts the voucher.
                if(formFunction == FormFunction.AP)
                {
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setAmount(temp);
                    voucher.setNature("CR");
                    voucher.setAccountID(entityManager.find(Account.class, 27));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }
                // The VAT part of the VAT lines goes to account 22. A 1,120.00 VAT line plus a
                // 500.00 non-VAT line gives DR 1,500.00 and DR 120.00, matching a CR of 1,620.00.
                if(tempTaxedAmount > 0)
                {
                    // The VAT line is posted against the header's supplier, like the AP credit.
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setReference(receivingsummary.getPrimarykey().toString());
                    voucher.setAmount(tempVatAmount);
                    voucher.setNature("DR");
                    voucher.setAccountID(entityManager.find(Account.class, 22));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }
            }
        }
    }//GEN-LAST:event_addRRButtonActionPerformed

    private void addCVorLVButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addCVorLVButtonActionPerformed
    {//GEN-HEADEREND:event_addCVorLVButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        StringBuilder filter = new StringBuilder();
        if(vouchersummary.getSubsidiary() == null)
        {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }
        // The filter leaves out vouchers whose header has expense type EX-00023. It also leaves
        // out any voucher whose TransactionNo already appears as the Reference of some voucher
        // line.
        filter.append("  AND voucherMain.ExpenseType <> 'EX-00023'\t ");
        filter.append("  AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.Reference = voucherMain.TransactionNo)\t ");
        if(vouchersummary.getSubsidiary() != null)
        {
        }
        VoucherDialog voucherDialog = new VoucherDialog(null,filter.toString(), entityManager);

        voucherDialog.setLocationRelativeTo(this);
        voucherDialog.loadData();
        voucherDialog.setVisible(true);

        if(voucherDialog.getPrimaryKeyList() != null)
        {
            for(int k = 0 ; k < voucherDialog.getPrimaryKeyList().size() ; k++)
            {
                Voucher voucherTemp = entityManager.find(Voucher.class,
                        voucherDialog.getPrimaryKeyList().get(k),
                        LockModeType.PESSIMISTIC_READ);

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                // Each copied line is a DR for the source line's amount and subsidiary. Its
                // reference is the source header's transaction number, the value the filter
                // checks, so that header is no longer offered once this line is saved.
                voucher.setReference(voucherTemp.getTransactionNo().getTransactionNo());
                voucher.setSubsidiaryID(voucherTemp.getSubsidiaryID());
                voucher.setAmount(voucherTemp.getAmount());
                voucher.setNature("DR");
                // The explanation joins the source's transaction reference and explanation with a
                // hyphen, so R1 and Rent give R1-Rent, and R1 with a null explanation gives R1-.
                // With no transaction reference the explanation is empty.
                voucher.setExplanation(
                        voucherTemp.getTransactionReference() == null ?
                            "" : voucherTemp.getTransactionReference() + "-" +
                                (voucherTemp.getExplanation() == null ? "" : voucherTemp.getExplanation()));
                try
                {
                    // The new seq follows the last line's seq, so a last line of 3 gives 4. An
                    // empty list, or any exception while reading the last seq, starts at 1.
                    if(!voucherList.isEmpty())
                    {

                        voucher.setSeq(voucherList.get(voucherList.size() -1).getSeq() + 1);
                    }
                    else
                    {
                        voucher.setSeq(1);
                    }
                }
                catch(Exception e)
                {
                    voucher.setSeq(1);
                    System.out.println(e.getMessage());
                }

                voucherList.add(voucher);

  
            }
        }
    }//GEN-LAST:event_addCVorLVButtonActionPerformed

    private void addPRButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addPRButtonActionPerformed
    {//GEN-HEADEREND:event_addPRButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        StringBuilder filter = new StringBuilder();
        if(vouchersummary.getSubsidiary() == null)
        {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }
        // Leaves out payment requests already cited as a TransactionReference on a voucher line.
        // It keeps only requests whose subsidiary name matches the header's through LIKE, so a %
        // or _ in the name acts as a wildcard.
        filter.append("  AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.TransactionReference = paymentrequest.PaymentRequestID)\t ");
        if(vouchersummary.getSubsidiary() != null)
        {
            filter.append("  AND ( subsidiary.SubsidiaryName LIKE '").append(escapeSql(vouchersummary.getSubsidiary().getSubsidiaryName())).append("' ) ");
        }
        PaymentrequestDialog paymentrequestDialog = new PaymentrequestDialog(null,filter.toString(), entityManager);

        paymentrequestDialog.setLocationRelativeTo(this);
        paymentrequestDialog.loadData();
        paymentrequestDialog.setVisible(true);

        if(paymentrequestDialog.getPrimaryKeyList() != null)
        {
            for(int k = 0 ; k < paymentrequestDialog.getPrimaryKeyList().size() ; k++)
            {
                // The dialog's key is turned into a long through its text before the find.
                Paymentrequest paymentrequestTemp = entityManager.find(Paymentrequest.class,
                        Long.parseLong(paymentrequestDialog.getPrimaryKeyList().get(k).toString()),
                        LockModeType.PESSIMISTIC_READ);

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                // The line takes its reference and its subsidiary (the payor) from the request's
                // header, and its amount and explanation from the request. transactionReference
                // gets the request id as text, the value the filter above tests.
                voucher.setReference(paymentrequestTemp.getPaymentRequestNo().getPaymentRequestNo());
                voucher.setSubsidiaryID(paymentrequestTemp.getPaymentRequestNo().getPayor());
                voucher.setAmount(paymentrequestTemp.getRequestAmount());
                voucher.setNature("DR");
                voucher.setExplanation(paymentrequestTemp.getPurpose());
                voucher.setTransactionReference(paymentrequestTemp.getPaymentRequestID().toString());
                try
                {
                    if(!voucherList.isEmpty())
                    {

                        // Same seq rule as the CV/LV handler.
                        voucher.setSeq(voucherList.get(voucherList.size() -1).getSeq() + 1);
                    }
                    else
                    {
                        voucher.setSeq(1);
                    }
                }
                catch(Exception e)
                {
                    voucher.setSeq(1);
                    System.out.println(e.getMessage());
                }

                voucherList.add(voucher);

                // AP balances each request with a CR on account 27 for the same amount, against
                // the header's subsidiary. That credit line gets no seq.
                if(formFunction == FormFunction.AP)
                {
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
    }//GEN-LAST:event_addPRButtonActionPerformed

    private void loadButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_loadButtonActionPerformed
    {//GEN-HEADEREND:event_loadButtonActionPerformed

    }//GEN-LAST:event_loadButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveButtonActionPerformed
    {//GEN-HEADEREND:event_saveButtonActionPerformed

    }//GEN-LAST:event_saveButtonActionPerformed

    private void addAPButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addAPButtonActionPerformed
    {//GEN-HEADEREND:event_addAPButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        // The subsidiary is optional here; with no header subsidiary, null is passed to the
        // dialog.
        Integer subsidiary = null;
        if(vouchersummary.getSubsidiary() != null)
        {
            subsidiary = vouchersummary.getSubsidiary().getSubsidiaryID();
        }
        StringBuilder sb = new StringBuilder();
        // exclude vouchers already referenced in the detail list
        for(Voucher voucher : voucherList)
        {
            // Lines referencing transactions 15 and 18 give " AND TransactionID <> 15 AND
            // TransactionID <> 18", so vouchers already picked on this form are not offered again.
            if(voucher.getReferenceID() != null)
            {
                sb.append(" AND TransactionID <> ").append(voucher.getReferenceID().getTransactionID());
            }
        }
        VoucherDialog voucherDialog = new VoucherDialog(
                null,
                "AP",
                subsidiary,
                sb.toString(),
                entityManager);
                voucherDialog.loadData();
        // Places the dialog so its right edge sits 5 pixels right of the button's right edge and
        // its bottom 5 pixels above the button's top. The x is the button's x minus the dialog
        // width, plus the button width, plus 5.
        Point p = addAPButton.getLocationOnScreen();
        p.move(p.x - voucherDialog.getWidth() + addAPButton.getWidth() + 5,
                p.y - voucherDialog.getHeight() - 5);
        voucherDialog.setLocation(p);
        voucherDialog.setVisible(true);

        for(int i = 0 ; i < voucherDialog.getPrimaryKeyList().size() ; i++)
        {
            Voucher reference = entityManager.find(Voucher.class,
                    voucherDialog.getPrimaryKeyList().get(i));

            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setReferenceID(reference);
            // The amount is the reference's amount less its balance, so 5,000.00 with a 2,000.00
            // balance gives 3,000.00. No nature or seq is set, so the user picks the side.
            voucher.setAmount(reference.getAmount() - reference.getBalance());
            voucher.setSubsidiaryID(reference.getSubsidiaryID());
            voucher.setExplanation(reference.getExplanation());
            voucherList.add(voucher);
        }
    }//GEN-LAST:event_addAPButtonActionPerformed

    private void addButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addButtonActionPerformed
    {//GEN-HEADEREND:event_addButtonActionPerformed
        
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Adds one line per active account, with that account's nature; setTransactionNo also puts it
     * in the summary's list. Pressing the button twice adds every account again.
     */
    private void generateButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_generateButtonActionPerformed
    {//GEN-HEADEREND:event_generateButtonActionPerformed
        // Unlike accountQuery, this query has no ORDER BY, so the lines come in database order and
        // carry no amount.
        Query query = entityManager.createQuery("SELECT a FROM Account a WHERE a.status = 'A'");
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        List<Account> accountList = query.getResultList();
        for(Account account : accountList)
        {
            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setAccountID(account);
            voucher.setNature(account.getNature());
            voucherList.add(voucher);
        }
    }//GEN-LAST:event_generateButtonActionPerformed

    private void addADJButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addADJButtonActionPerformed
    {//GEN-HEADEREND:event_addADJButtonActionPerformed
        StringBuilder filter = new StringBuilder();
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        // Same exclusions as the RR lookup, but with no supplier condition, and no header
        // subsidiary is required first.
        filter.append(" AND NOT EXISTS (SELECT 1 FROM voucher WHERE voucher.reference = receivingsummary.receivingNo) ");
        filter.append(" AND ReceivingNo NOT LIKE 'JO-%' ");
        filter.append(" AND ReceivingNo NOT LIKE 'Q-%' ");
        OtherSupplyDialog othersupplyDialog = new OtherSupplyDialog(null,filter.toString(),
                entityManager);

        Point p = addRRButton.getLocationOnScreen();
        p.move(p.x - othersupplyDialog.getWidth() + addRRButton.getWidth(),
                p.y - othersupplyDialog.getHeight() - 5);

        othersupplyDialog.setLocationRelativeTo(this);
        othersupplyDialog.loadData();
        othersupplyDialog.setVisible(true);

        if(othersupplyDialog.getPrimaryKeyList() != null)
        {
            for(int k = 0 ; k < othersupplyDialog.getPrimaryKeyList().size() ; k++)
            {
                Receivingsummary receivingsummary =
                        entityManager.find(Receivingsummary.class,
                            othersupplyDialog.getPrimaryKeyList().get(k),
                            LockModeType.PESSIMISTIC_READ);

                // The gross is built the same way as in the RR handler, rounding per receiving
                // line.
                Double temp = 0d;
                for(int x = 0 ; x < receivingsummary.getReceivingList().size() ; x++)
                {
                    temp += BaseEntity.round2(receivingsummary.getReceivingList().get(x).getPrice() * receivingsummary.getReceivingList().get(x).getReceivedQuantity());
                }
                Double tempTaxedAmount = 0d;
                for(int x = 0 ; x < receivingsummary.getReceivingList().size() ; x++)
                {
                }

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setReference(receivingsummary.getPrimarykey().toString());
                if(tempTaxedAmount > 0)
                {
                    voucher.setAmount(tempTaxedAmount);
                }
                else
                {
                    voucher.setAmount(temp);
                }
                voucher.setNature("DR");
                voucherList.add(voucher);

                // For AP the gross is credited to account 27 against the header's subsidiary,
                // which may be null here since nothing checks it.
                if(formFunction == FormFunction.AP)
                {
                    voucher = new Voucher();
                    voucher.setTransactionNo(vouchersummary);
                    voucher.setAmount(temp);
                    voucher.setNature("CR");
                    voucher.setAccountID(entityManager.find(Account.class, 27));
                    voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
                    voucherList.add(voucher);
                }
                if(tempTaxedAmount > 0)
                {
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
    }//GEN-LAST:event_addADJButtonActionPerformed

    private void voucherTableMouseClicked(MouseEvent evt)//GEN-FIRST:event_voucherTableMouseClicked
    {//GEN-HEADEREND:event_voucherTableMouseClicked
    }//GEN-LAST:event_voucherTableMouseClicked

    private void computeVatButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_computeVatButtonActionPerformed
    {//GEN-HEADEREND:event_computeVatButtonActionPerformed
        Double tempTotal = 0d;
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        for(Voucher v : voucherList)
        {
            // Only lines with non-blank VAT text and an amount are split. The amount becomes
            // round2(amount / 1.12) and the removed part is totalled, so 2,240.00 becomes 2,000.00
            // and adds 240.00.
            if(v.getVat() != null && !v.getVat().trim().isEmpty() && v.getAmount() != null)
            {
                Double temp = BaseEntity.round2(v.getAmount() / 1.12);
                tempTotal += v.getAmount() - temp;
                v.setAmount(temp);
            }
        }
        // The VAT total is posted as one DR on account 22 only when it is positive, but the
        // amounts above are reduced either way. The new line has no VAT text, so pressing again
        // leaves it alone. Pressing again does divide the reduced amounts once more, e.g. 2,000.00
        // becomes 1,785.71 and adds 214.29.
        if(tempTotal > 0)
        {
            Voucher voucher = new Voucher();
            voucher.setTransactionNo(vouchersummary);
            voucher.setAmount(tempTotal);
            voucher.setNature("DR");
            voucher.setAccountID(entityManager.find(Account.class, 22));
            voucher.setSubsidiaryID(vouchersummary.getSubsidiary());
            voucherList.add(voucher);
            // Runs only in this branch, after the VAT line has joined voucherList.
            vouchersummary.recomputeTotalDRAmount();
        }
    }//GEN-LAST:event_computeVatButtonActionPerformed

    private void addARButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_addARButtonActionPerformed
    {//GEN-HEADEREND:event_addARButtonActionPerformed
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        Integer subsidiary = null;
        if(vouchersummary.getSubsidiary() == null)
        {
            JOptionPane.showMessageDialog(this, "Please select Supplier first!");
            return;
        }
        StringBuilder sb = new StringBuilder();
        subsidiary = vouchersummary.getSubsidiary().getSubsidiaryID();
        // Limits the lookup to DR lines of headers numbered ARC... for the header's subsidiary.
        // This text opens with WHERE, and with a null subsidiary id it stays empty.
        if(subsidiary != null)
        {
            sb.append(" WHERE LEFT(vouchersummary.TransactionNo,3) ='ARC' AND subsidiary.SubsidiaryID = '")
                    .append(subsidiary).append("' AND main.Nature = 'DR' ");
        }
        VoucherDialog voucherDialog = new VoucherDialog(
                null,
                "AR",
                subsidiary,
                sb.toString(),
                entityManager);
                voucherDialog.loadData();


         // Places the dialog against the Delete button. Its right edge is 5 pixels past the
         // button's right edge, and its top is the button's y plus the dialog height minus 400, so
         // a 300-pixel dialog starts 100 pixels above the button.
         Point p = deleteButton.getLocationOnScreen();
        p.move(p.x - voucherDialog.getWidth() + deleteButton.getWidth() + 5,
                p.y + voucherDialog.getHeight() - 400);

        voucherDialog.setLocation(p);

        voucherDialog.setVisible(true);
        if(voucherDialog.getPrimaryKeyList() != null)
        {


            for(int i = 0 ; i < voucherDialog.getPrimaryKeyList().size() ; i++)
            {
                Voucher reference = entityManager.find(Voucher.class,
                        voucherDialog.getPrimaryKeyList().get(i));

                Voucher voucher = new Voucher();
                voucher.setTransactionNo(vouchersummary);
                voucher.setReferenceID(reference);
                // Same amount rule as the AP handler: amount less balance, with no nature or seq.
                voucher.setAmount(reference.getAmount() - reference.getBalance());
                voucher.setSubsidiaryID(reference.getSubsidiaryID());
                voucher.setExplanation(reference.getExplanation());
                voucherList.add(voucher);
            }
        }
    }//GEN-LAST:event_addARButtonActionPerformed

    @Override
    protected void performEdit(ActionEvent evt)
    {
        super.performEdit(evt);
    }

    @Override
    protected boolean canDelete()
    {
        // This form never refuses a delete.
        return true;
    }

     @Override
    protected boolean canSave()
    {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        // The balance check applies only to headers with a subsidiary, and both totals go through
        // round2 before being compared. For example, debit 1,500.00 against credit 1,620.00 shows
        // "Debit: 1,500.00 is not equal to Credit: 1,620.00" and refuses the save.
        if(vouchersummary.getSubsidiary() != null &&
                !round2(vouchersummary.getDebit()).equals(round2(vouchersummary.getCredit())))
        {
            JOptionPane.showMessageDialog(this,
                "Debit: " + new DecimalFormat("#,##0.00").format(vouchersummary.getDebit()) + " is not equal to Credit: " +
                    new DecimalFormat("#,##0.00").format(vouchersummary.getCredit()));
            return false;
        }
        return true;
    }

    @Override
    protected void beforeSave()
    {
        Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
        for( Voucher voucher : voucherList )
        {
            // Runs for every line in voucherList. Each text is looked up in the map the
            // constructor built, and any text not there, the blank choice included, sets the link
            // to null. So outside AP and CV the VAT and withholding links always end null, and for
            // BDG the subsidiary link does too.
            voucher.setAccountID((Account) accountMap.get(voucher.getAccount()));
            voucher.setVatID((Vat) vatMap.get(voucher.getVat()));
            voucher.setwTaxID((WitholdingTax) witholdingTaxMap.get(voucher.getWitholdingtax()));
            voucher.setSubsidiaryID((Subsidiary) subsidiaryMap.get(voucher.getSubsidiary()));
        }
    }

    @Override
    protected void setFormState(BaseForm.FormState formState)
    {
        super.setFormState(formState);
        // val is true in every state except NORMAL. The named detail columns are enabled then and
        // disabled otherwise; Witholding Tax and Reference are not toggled here.
        boolean val = (formState != BaseForm.FormState.NORMAL);
        enableColumn(voucherTable, "Due", val);
        enableColumn(voucherTable, "Account", val);
        enableColumn(voucherTable, "Subsidiary", val);
        enableColumn(voucherTable, "Nature", val);
        enableColumn(voucherTable, "Amount", val);
        enableColumn(voucherTable, "Explanation", val);
        enableColumn(voucherTable, "Vat", val);
        print3Button.setEnabled(!val);
        print4Button.setEnabled(!val);
        // Read after super.setFormState, so the copy button follows the add button's state for the
        // new form state.
        copyButton.setEnabled(addButton.isEnabled());
    }

    @Override
    protected void performCancel(ActionEvent evt)
    {
        super.performCancel(evt);
    }

    @Override
    protected void customSave()
    {
        Vouchersummary v = (Vouchersummary) fetchEntityFromList();
        // A number is issued only when adding; an edited header keeps its number. CV, AR, CR, PV,
        // CA and LV all get CHV-.
        if(formState == BaseForm.FormState.ADD)
        {
            if(formFunction == FormFunction.JV)
            {
                v.setTransactionNo(generateSeries("JV-"));
            }
            else if(formFunction == FormFunction.AP)
            {
                v.setTransactionNo(generateSeries("AP-"));
            }
            else if(formFunction == FormFunction.BDG)
            {
                v.setTransactionNo(generateSeries("BDG-"));
            }
            else
            {
                v.setTransactionNo(generateSeries("CHV-"));
            }
        }
        // persist runs in every state. For a header that entityManager already manages, JPA
        // ignores the call apart from cascading it to related entities.
        entityManager.persist(v);
    }

    @Override
    protected void rowSelectionChanged()
    {
        // Cleared first, so the detail table empties even when the selection is lost.
        voucherList.clear();
        if(vouchersummaryTable.getSelectedRow() != -1)
        {
            Vouchersummary vouchersummary = (Vouchersummary) fetchEntityFromList();
            if(vouchersummary != null)
            {
                // voucherList receives the header's own Voucher objects, so table edits change
                // those lines. It is still a separate list: adding or removing here leaves the
                // header's list as it was, which is why the delete handler updates both.
                voucherList.addAll(vouchersummary.getVoucherList());
                // Fills each line's display text from its links, in the same formats the
                // constructor used as map keys. The combos then show the saved choice, and
                // beforeSave resolves it back.
                for(Voucher voucher : voucherList)
                {
                    if(voucher.getAccountID() != null)
                    {
                        voucher.setAccount(voucher.getAccountID().getAccountName());
                    }
                    if(voucher.getExpensetype() != null)
                    {
                        voucher.setExpense(voucher.getExpensetype().getExpenseName());
                    }
                    if(voucher.getSubsidiaryID() != null)
                    {
                        voucher.setSubsidiary(voucher.getSubsidiaryID().getSubsidiaryName());
                    }
                    if(voucher.getVatID() != null)
                    {
                        voucher.setVat(voucher.getVatID().getVatTaxType() + "-" + voucher.getVatID().getVatDesc());
                    }
                    if(voucher.getwTaxID() != null)
                    {
                        // Same text as the witholdingTaxMap keys built in the constructor.
                        voucher.setWitholdingtax(voucher.getwTaxID().getwTaxAtcCode() + "-" + voucher.getwTaxID().getwTaxDesc() + "-(" + voucher.getwTaxID().getwTaxRate() * 100 + "%)");
                    }
                }
                // Sorted by Voucher's own ordering before the first row is selected.
                Collections.sort(voucherList);
                if(!voucherList.isEmpty())
                    selectRow(voucherTable, 0);
            }
        }
        // The superclass call comes last, after the detail list is rebuilt.
        super.rowSelectionChanged();
    }

    /**
     * Lists headers whose transaction number starts with this function's prefix, newest first,
     * within the search, date, account and subject filters.
     */
    @Override
    protected void performFilter(ActionEvent evt)
    {
        // Holds named query parameters. appendVoucherFilters adds one entry for each condition it
        // appends, and every entry is bound below.
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT vs ");
        sb.append("FROM Vouchersummary vs ");
        sb.append(" WHERE 1=1 ");
        // CV lists CHV numbers, AP and BDG list their own prefix, and every other function lists
        // JV numbers.
        if(formFunction == FormFunction.CV)
        {
            sb.append(" AND vs.transactionNo LIKE 'CHV%' ");
        }
        else if(formFunction == FormFunction.AP)
        {
            sb.append(" AND vs.transactionNo LIKE 'AP%' ");
        }
        else if(formFunction == FormFunction.BDG)
        {
            sb.append(" AND vs.transactionNo LIKE 'BDG%' ");
        }
        else
        {
            sb.append(" AND vs.transactionNo LIKE 'JV%' ");
        }
        // Writes its optional conditions into the same sb and map.
        appendVoucherFilters(sb, map, transactionFilter, transactionFromDateFilter, transactionToDateFilter, accountFilter, subsidiaryFilter);
        
        // Newest transaction date first.
        sb.append(" ORDER BY vs.transactionDate DESC ");
        Query query = entityManager.createQuery(sb.toString());
        Iterator<String> keys = map.keySet().iterator();
        while(keys.hasNext())
        {
            String key = keys.next();
            query.setParameter(key, map.get(key));
        }
        // Clear then addAll keeps the same observable list the table is bound to, so the table
        // refreshes in place.
        vouchersummaryList.clear();
        vouchersummaryList.addAll(query.getResultList());    }

    /**
     * Appends the optional filters that the voucher forms share to a query on Vouchersummary vs,
     * with their values bound by name. The search text is the LIKE pattern exactly as typed, so a
     * partial match needs a %; text of spaces alone is trimmed to an empty pattern. Both dates are
     * inclusive and compared by calendar day. An account or subject lists the headers that have a
     * line on it.
     */
    static void appendVoucherFilters(StringBuilder sb, HashMap map, javax.swing.JTextField search, com.toedter.calendar.JDateChooser fromDate,
            com.toedter.calendar.JDateChooser toDate, lookup.BaseLookup account, lookup.BaseLookup subsidiary)
    {
        if(search.getText() != null && !search.getText().isEmpty())
        {
            // CHV-0001 matches only that number, while CHV-% matches every CHV number.
            sb.append(" AND vs.transactionNo LIKE :filter ");
            map.put("filter", search.getText().trim());
        }
        if(fromDate.getDate() != null)
        {
            // DATE drops the time from both sides, so with a to-date on the 5th, a header stamped
            // 15:30 on the 5th is still included.
            sb.append(" AND FUNCTION('DATE', vs.transactionDate) >= FUNCTION('DATE', :fromDate) ");
            map.put("fromDate", fromDate.getDate());
        }
        if(toDate.getDate() != null)
        {
            sb.append(" AND FUNCTION('DATE', vs.transactionDate) <= FUNCTION('DATE', :toDate) ");
            map.put("toDate", toDate.getDate());
        }
        if(account.getEntity() != null)
        {
            // EXISTS lists a header once, even when several of its lines match.
            sb.append(" AND EXISTS (SELECT v FROM Voucher v WHERE v.transactionNo = vs AND v.accountID = :account) ");
            map.put("account", account.getEntity());
        }
        if(subsidiary.getEntity() != null)
        {
            sb.append(" AND EXISTS (SELECT v FROM Voucher v WHERE v.transactionNo = vs AND v.subsidiaryID = :subsidiary) ");
            map.put("subsidiary", subsidiary.getEntity());
        }
    }

    private void split(double percent)
    {
        // Acts only with a selected row. Each selected line counts at amount / 1.12 when the
        // header of the line it references has any line on account 16, and in full otherwise. The
        // total times percent becomes one new line on account 41, so 1,120.00 with such a header
        // and 500.00 without, at 0.02, give 30.00.
        if(voucherTable.getSelectedRow() != -1)
        {
            double totalTaxable = 0;
            for(int i = 0 ; i < voucherTable.getSelectedRowCount() ; i++)
            {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                for(Voucher other : voucher.getReferenceID().getTransactionNo().getVoucherList())
                {
                    if(other.getAccountID().getAccountID().equals(16))
                        vat = true;
                }
                if(vat)
                    totalTaxable += voucher.getAmount()/1.12;
                else
                    totalTaxable += voucher.getAmount();
            }
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            Voucher split = new Voucher();
            split.setTransactionNo(voucher.getTransactionNo());
            split.setAccountID(entityManager.find(Account.class, 41));
            // The new line takes the side opposite to the lead selected line: CR against DR, DR
            // otherwise.
            if(voucher.getNature().equals("DR"))
                split.setNature("CR");
            else
                split.setNature("DR");
            Double amount = totalTaxable * percent;
            split.setAmount(amount);
            voucherList.add(split);
        }

    }

    private void splits(double percent)
    {
        // Adds the selected lines' amounts in full. One new line on account 16 gets the sum times
        // percent, so 1,000.00 and 500.00 at 0.12 give 180.00, and it joins the lead selected
        // line's header.
        if(voucherTable.getSelectedRow() != -1)
        {
            double totalTaxable = 0;
            for(int i = 0 ; i < voucherTable.getSelectedRowCount() ; i++)
            {
                Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRows()[i]));
                boolean vat = false;
                if(vat && percent != 0.12d)
                    totalTaxable += voucher.getAmount()/1.12;
                else
                    totalTaxable += voucher.getAmount();
            }
            Voucher voucher = voucherList.get(voucherTable.convertRowIndexToModel(voucherTable.getSelectedRow()));
            Voucher splits = new Voucher();
            splits.setTransactionNo(voucher.getTransactionNo());
            splits.setAccountID(entityManager.find(Account.class, 16));
            if(voucher.getNature().equals("DR"))
                splits.setNature("DR");
            else
                splits.setNature("DR");
            Double amount = totalTaxable * percent;
            splits.setAmount(amount);
            voucherList.add(splits);
        }

    }

    // doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value)
    {
        // For example, A'B becomes A''B, and null stays null.
        return value == null ? null : value.replace("'", "''");
    }

     private void addTableListener()
    {
        TableModelListener listener = new TableModelListener()
        {

            public void tableChanged(TableModelEvent tme)
            {
                // Reacts only to changes reported for model columns 0 (Account), 3 (Witholding
                // Tax) and 5 (Amount). These are model indices, so the view removals in the
                // constructor do not shift them.
                if(tme.getColumn() == 0 || tme.getColumn() == 3 || tme.getColumn() == 5)
                {

                    double witholdingAmount = 0;
                    // Walks the lines in list order, refreshing each line's withholding tax link
                    // from its text and totalling amount times rate. A line on WITHOLDING TAX
                    // PAYABLE is set to the total of the lines above it only, so 10,000.00 at rate
                    // 0.02 followed by that line sets it to 200.00. Lines with no account are
                    // skipped, tax included.
                    for(Voucher voucher : voucherList)
                    {
                        voucher.setwTaxID((WitholdingTax) witholdingTaxMap.get(voucher.getWitholdingtax()));
                        if(voucher.getAccount() != null)
                        {
                            if(voucher.getAccount().equals("WITHOLDING TAX PAYABLE"))
                            {
                                voucher.setAmount(witholdingAmount);
                            }
                            else
                            {
                                if(voucher.getAmount() != null
                                        && voucher.getwTaxID() != null)
                                {
                                    witholdingAmount += voucher.getAmount() * voucher.getwTaxID().getwTaxRate();
                                }
                            }
                        }
                    }
                }
            }
        };
        voucherTable.getModel().addTableModelListener(listener);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    private lookup.BaseLookup employeeField;
    private javax.persistence.EntityManager entityManager;
    private java.util.List<entity.Expensetype> expensetypeList;
    private javax.persistence.Query expensetypeQuery;
    private com.toedter.calendar.JDateChooser forwardDateField;
    private javax.swing.JButton generateButton;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JButton loadButton;
    private lookup.BaseLookup loanLedgerField;
    private javax.swing.JComboBox<String> natureCombo;
    private javax.swing.JTextField particularsField;
    private javax.persistence.EntityManager payrollEntityManager;
    private javax.swing.JButton print1Button;
    private javax.swing.JButton print2Button;
    private javax.swing.JButton print3Button;
    private javax.swing.JButton print4Button;
    private com.toedter.calendar.JDateChooser releaseDateField;
    private javax.swing.JPanel rightPanel;
    private javax.swing.JPanel rightPanel1;
    private javax.swing.JButton saveButton;
    private lookup.BaseLookup subsidiaryFilter;
    private java.util.List<entity.Subsidiary> subsidiaryList;
    private javax.persistence.Query subsidiaryQuery;
    private com.toedter.calendar.JDateChooser transactionDateField;
    private javax.swing.JTextField transactionField;
    private javax.swing.JTextField transactionFilter;
    private com.toedter.calendar.JDateChooser transactionFromDateFilter;
    private com.toedter.calendar.JDateChooser transactionToDateFilter;
    private java.util.List<entity.Vat> vatList;
    private javax.persistence.Query vatQuery;
    /**
     * The detail lines shown in voucherTable. rowSelectionChanged rebuilds it, every add handler
     * appends to it, and the listener and beforeSave both walk it.
     */
    private java.util.List<entity.Voucher> voucherList;
    private javax.persistence.Query voucherQuery;
    private javax.swing.JTable voucherTable;
    /**
     * The header rows shown in vouchersummaryTable; performFilter replaces its contents.
     */
    private java.util.List<entity.Vouchersummary> vouchersummaryList;
    private javax.persistence.Query vouchersummaryQuery;
    private javax.swing.JTable vouchersummaryTable;
    private java.util.List<entity.WitholdingTax> witholdingTaxList;
    private javax.persistence.Query witholdingTaxQuery;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    private lookup.BaseLookup accountFilter;
    // End of variables declaration//GEN-END:variables

    private List<Account> accountList;
    /**
     * accountList and accountQuery sit outside the generated block, yet initComponents assigns
     * both.
     */
    private Query accountQuery;
    /**
     * Maps account name to Account. It is filled once in the constructor and read by beforeSave;
     * the maps are raw HashMaps, so beforeSave casts each value.
     */
    HashMap accountMap = new HashMap();
    /**
     * Filled only for AP and CV, keyed by type-hyphen-description text.
     */
    HashMap vatMap = new HashMap();
    /**
     * Filled only for AP and CV. It is read by beforeSave and by the table listener on every
     * Account, Witholding Tax or Amount change.
     */
    HashMap witholdingTaxMap = new HashMap();
    /**
     * Filled for every function but BDG, with only supplier, bank and cost-type subsidiaries for
     * AP and CV.
     */
    HashMap subsidiaryMap = new HashMap();
    HashMap expenseMap = new HashMap();
}
