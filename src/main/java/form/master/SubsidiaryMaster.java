/*
 * Lists subsidiary records loaded through JPA in a bound table with a detail panel, and copies
 * unsent rows from other databases into new subsidiaries. The constructor first builds every
 * component in initComponents, then hands the table, list, entity manager, filter controls and
 * edit buttons to BaseMaster setters. A READ binding fills the table from an observable list, and
 * a READ_WRITE binding pushes the selected row into the panel's entity property. The Sync button
 * reads bank, supplier and customer rows through one ERP manager and employee rows through a
 * payroll manager. It persists each row as a Subsidiary, appends it to the list so the table shows
 * it, then marks the source row as sent.
 */
package form.master;

import entity.Subsidiary;
import entity.Subsidiarytype;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.TransferHandler;

import org.jdesktop.beansbinding.BindingGroup;

import panel.SubsidiaryPanel;

/**
 * Form for Subsidiary entities; the add, edit, save, cancel, delete and filter controls get no
 * listeners here and are only passed to the inherited setters.
 */
public class SubsidiaryMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton copyButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Main persistence context: loads the list, looks up Subsidiarytype rows and persists every
     * synced Subsidiary.
     */
    private EntityManager entityManager;
    /**
     * Built from the same "PU" unit as entityManager but as a separate manager, so its native
     * reads and Sent updates run in transactions apart from the inserts.
     */
    private EntityManager entityManagerERP;
    /**
     * Manager for the "payrollPU" unit, used only for the employee pass of the sync.
     */
    private EntityManager entityManagerPayroll;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton printButton;
    private JButton saveButton;
    /**
     * Observable wrapper around the query result; adding to it is what makes a new row appear in
     * the table, since the table binding only reads.
     */
    private List<Subsidiary> subsidiaryList;
    private SubsidiaryPanel subsidiaryPanel;
    private Query subsidiaryQuery;
    private JTable subsidiaryTable;
    private JButton syncButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    protected Class entityClass;

    /**
     * initComponents must run first, because the setters below pass fields that it assigns and
     * would otherwise receive nulls.
     */
    public SubsidiaryMaster() {
        initComponents();

        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(subsidiaryTable);
        setBaseList(subsidiaryList);
        setBaseClass(Subsidiary.class);
        // At design time this manager is null, so the base class gets no manager in the GUI
        // builder.
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);

        // Register the panel's components that become editable on add and those editable always
        addBaseEditableOnAdd(subsidiaryPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(subsidiaryPanel.getBaseEditableAlways());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Created before either binding so both can be added to it and bound together at the end
        // of this method.
        bindingGroup = new BindingGroup();

        // Each design-time check keeps the GUI builder from opening database connections; there
        // the list is simply empty.
        entityManager = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Rows arrive grouped by subsidiary type, then by name; rows added later by sync are
        // appended at the end instead.
        subsidiaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subsidiary s ORDER BY s.subsidiaryTypeID, s.subsidiaryName");
        // Wrapping makes list adds and removals visible to the table binding; a plain result list
        // would not notify it.
        subsidiaryList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(subsidiaryQuery.getResultList());
        entityManagerERP = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        entityManagerPayroll = java.beans.Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        jScrollPane1 = new JScrollPane();
        subsidiaryTable = new JTable();
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        copyButton = new JButton();
        filterButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        addButton = new JButton();
        subsidiaryPanel = new SubsidiaryPanel();
        printButton = new JButton();
        syncButton = new JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        subsidiaryTable.setName("subsidiaryTable"); // NOI18N

        // READ means the table only mirrors subsidiaryList, and each column is also marked
        // non-editable, so the table never writes back.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, subsidiaryList, subsidiaryTable, "userTableElements");
        // Columns are bound in the order type, name, code, status, which puts status at index 3
        // for the width and renderer set below.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiaryTypeID}"));
        columnBinding.setColumnName("Subsidiary Type");
        // No renderer is registered for Subsidiarytype, so JTable falls back to its Object
        // renderer, which shows the type's toString text.
        columnBinding.setColumnClass(entity.Subsidiarytype.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiaryName}"));
        columnBinding.setColumnName("Subsidiary Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subsidiaryCode}"));
        columnBinding.setColumnName("Reference Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(subsidiaryTable);
        // The binding above has already created the four columns, so index 3 exists whenever this
        // test passes.
        if (subsidiaryTable.getColumnModel().getColumnCount() > 0) {
            subsidiaryTable.getColumnModel().getColumn(3).setPreferredWidth(20);
            subsidiaryTable.getColumnModel().getColumn(3).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        copyButton.setText("Copy");
        copyButton.setName("copyButton"); // NOI18N
        // Copy is wired here; the Filter, Edit, Delete, Cancel, Save and Add buttons get only
        // mnemonics, text and names below.
        copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButtonActionPerformed(evt);
            }
        });

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        // Selecting a table row sets the panel's entity to that Subsidiary, and a change of the
        // panel's entity flows back into the table selection.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, subsidiaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), subsidiaryPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        syncButton.setText("Sync");
        syncButton.setName("syncButton"); // NOI18N
        syncButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                syncButtonActionPerformed(evt);
            }
        });

        // Filter row across the top, then the table and the panel; the stretchable gap pushes Add
        // through Cancel to the right edge while Print, Copy and Sync stay left.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(subsidiaryPanel, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterField)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(printButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(copyButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(syncButton)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // The table gets the spare height (at least 144 pixels), while the filter row, panel and
        // button row keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(subsidiaryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton)
                    .addComponent(printButton)
                    .addComponent(copyButton)
                    .addComponent(syncButton))
                .addContainerGap())
        );

        // Bound only after both bindings are in the group, so table rows and panel selection start
        // working together.
        bindingGroup.bind();

        pack();
    }

    private void printButtonActionPerformed(ActionEvent evt) {
        Subsidiary subsidiary = (Subsidiary) fetchEntityFromList();
    }

    /**
     * Copies the whole table, not only the selected row.
     */
    private void copyButtonActionPerformed(ActionEvent evt) {
        copyToClipboard();
    }

    /**
     * Four passes in fixed order: bank, supplier, customer, employee. For each source row, the SQL
     * joins the fields with tabs, the Java side splits them back, then the new Subsidiary is
     * committed, shown, and its source row marked sent, each write in its own transaction. A row
     * that was committed here but not yet marked is read again on the next sync. The dialog
     * appears only if every pass finishes without an exception.
     */
    private void syncButtonActionPerformed(ActionEvent evt) {
        // IFNULL(Sent,0) = 0 treats a null Sent the same as 0, so rows never marked are picked up.
        Query queryBank = entityManagerERP.createNativeQuery("SELECT CONCAT(bankCode,'\t',bankName) FROM bank where IFNULL(Sent,0) = 0 ");
        List<String> bankList = queryBank.getResultList();

        for (int i = 0; i < bankList.size(); i++) {
            // Turns each run of five spaces into three and leaves tabs untouched, so field
            // positions after the split stay the same; for example "A" plus five spaces plus "B"
            // becomes "A" plus three spaces plus "B".
            String text = bankList.get(i).replaceAll("     ", "   ");
            // A tab inside a source value would shift every later field one position to the right.
            String[] val = text.split("\t");

            Subsidiary newSubsidiary = new Subsidiary();
            newSubsidiary.setSubsidiaryCode(val[0]);
            newSubsidiary.setSubsidiaryName(val[1]);
            // Every bank row gets the Subsidiarytype whose id is 3, looked up again on each
            // iteration.
            newSubsidiary.setSubsidiaryTypeID(entityManager.find(Subsidiarytype.class, 3));

            // Committing per row keeps earlier rows saved if a later row fails.
            entityManager.getTransaction().begin();
            entityManager.persist(newSubsidiary);
            entityManager.getTransaction().commit();

            // Appending shows the row at the bottom of the table rather than in the query's type
            // and name order.
            subsidiaryList.add(newSubsidiary);

            // This update matches only the bank row just copied, by its code. It runs on the ERP
            // manager in its own transaction, after the local insert
            // has already committed, so a failure here leaves the insert in place.
            Query query = entityManagerERP.createNativeQuery("UPDATE bank SET Sent = 1 WHERE IFNULL(Sent,0) = 0 AND bankCode = ?1 ");
            // The bank code is bound as parameter ?1 rather than concatenated into the SQL text.
            query.setParameter(1, val[0]);

            entityManagerERP.getTransaction().begin();
            query.executeUpdate();
            entityManagerERP.getTransaction().commit();
        }

        //Supplier===============================================================================================================================================

        Query query1 = entityManagerERP.createNativeQuery("SELECT CONCAT(supplierCode,'\t',supplierName,'\t',IFNULL(phoneNo,'0'),'\t',IFNULL(address,''),'\t',IFNULL(tin,'')) FROM supplier where IFNULL(Sent,0) = 0 and LEFT(supplierCode,1) = 'S' ");
        List<String> suppliers = query1.getResultList();

        for (int i = 0; i < suppliers.size(); i++) {
            String text = suppliers.get(i).replaceAll("     ", "   ");
            // String.split drops trailing empty fields, so "S01", "Acme", "0" with empty address
            // and TIN splits into three parts, which is why the later fields are checked against
            // val.length.
            String[] val = text.split("\t");

            Subsidiary newSubsidiary = new Subsidiary();
            newSubsidiary.setSubsidiaryCode(val[0]);
            newSubsidiary.setSubsidiaryName(val[1]);
            // With the example above, the contact number is set to "0" while the address and TIN
            // stay unset.
            if (val.length > 2) {
                newSubsidiary.setSubsidiaryContactNo(val[2]);
            }
            if (val.length > 3) {
                newSubsidiary.setSubsidiaryAddress(val[3]);
            }
            if (val.length > 4) {
                newSubsidiary.setTin(val[4]);
            }

            // Suppliers get the Subsidiarytype with id 1.
            newSubsidiary.setSubsidiaryTypeID(entityManager.find(Subsidiarytype.class, 1));

            entityManager.getTransaction().begin();
            entityManager.persist(newSubsidiary);
            entityManager.getTransaction().commit();

            subsidiaryList.add(newSubsidiary);

            // Repeats the Sent and 'S' prefix filters of the read, so only the row that query
            // returned with this code is flipped.
            Query query = entityManagerERP.createNativeQuery("UPDATE supplier SET Sent = 1 WHERE IFNULL(Sent,0) = 0 AND LEFT(supplierCode,1) = 'S' AND supplierCode = ?1 ");
            query.setParameter(1, val[0]);

            entityManagerERP.getTransaction().begin();
            query.executeUpdate();
            entityManagerERP.getTransaction().commit();
        }
        //Customer===============================================================================================================================================

        Query querycust = entityManagerERP.createNativeQuery("SELECT CONCAT(customerCode,'\t',customerName,'\t',IFNULL(Telephone,'0'),'\t',IFNULL(address,''),'\t',IFNULL(tin,'')) FROM customer where IFNULL(Sent,0) = 0 and LEFT(customerCode,1) = 'C' ");
        List<String> customers = querycust.getResultList();

        for (int i = 0; i < customers.size(); i++) {
            String text = customers.get(i).replaceAll("     ", "   ");
            // Trailing empty address or TIN fields vanish here exactly as in the supplier pass.
            String[] val = text.split("\t");

            Subsidiary newSubsidiary = new Subsidiary();
            newSubsidiary.setSubsidiaryCode(val[0]);
            newSubsidiary.setSubsidiaryName(val[1]);
            if (val.length > 2) {
                newSubsidiary.setSubsidiaryContactNo(val[2]);
            }
            if (val.length > 3) {
                newSubsidiary.setSubsidiaryAddress(val[3]);
            }
            if (val.length > 4) {
                newSubsidiary.setTin(val[4]);
            }

            // Customers get the Subsidiarytype with id 2.
            newSubsidiary.setSubsidiaryTypeID(entityManager.find(Subsidiarytype.class, 2));

            entityManager.getTransaction().begin();
            entityManager.persist(newSubsidiary);
            entityManager.getTransaction().commit();

            subsidiaryList.add(newSubsidiary);

            // Matches the read's filters plus the code, so customer codes that fail the 'C' prefix
            // test are never marked.
            Query query = entityManagerERP.createNativeQuery("UPDATE customer SET Sent = 1 WHERE IFNULL(Sent,0) = 0 AND LEFT(customerCode,1) = 'C' AND customerCode = ?1 ");
            query.setParameter(1, val[0]);

            entityManagerERP.getTransaction().begin();
            query.executeUpdate();
            entityManagerERP.getTransaction().commit();
        }


        // Employees come through the payroll manager with no code prefix filter; middle name,
        // contact number and address default to an empty string.
        Query queryEmployee = entityManagerPayroll.createNativeQuery("SELECT CONCAT(employeeCode,'\t', lastName,'\t',firstName,'\t',IFNULL(middleName,''),'\t',IFNULL(contactNo,''),'\t',IFNULL(presentAddress,'')) FROM employee where IFNULL(Sent,0) = 0  ");
        List<String> employees = queryEmployee.getResultList();
        
        for (int i = 0; i < employees.size(); i++) {
            String text = employees.get(i).replaceAll("     ", "   ");
            // For a row "E1", "L", "F" with the remaining three fields empty, split yields three
            // parts, so val[3], val[4] and val[5] do not exist.
            String[] val = text.split("\t");
            
            Subsidiary newSubsidiary = new Subsidiary();
            newSubsidiary.setSubsidiaryCode(val[0]);
            // Builds "last, first middle"; with the three-part example above the name is "L, F "
            // with a trailing space, because the missing middle name becomes "".
            newSubsidiary.setSubsidiaryName(val[1] +", "+val[2]+" "+(val.length > 3 ? val[3] : ""));
            if (val.length > 4) {
                newSubsidiary.setSubsidiaryContactNo(val[4]);
            }
            if (val.length > 5) {
                newSubsidiary.setSubsidiaryAddress(val[5]);
            }
            
            // Employees get the Subsidiarytype with id 4.
            newSubsidiary.setSubsidiaryTypeID(entityManager.find(Subsidiarytype.class, 4));
            
            entityManager.getTransaction().begin();
            entityManager.persist(newSubsidiary);
            entityManager.getTransaction().commit();
            
            subsidiaryList.add(newSubsidiary);

            // Runs on the payroll manager, the same one the employee rows were read from.
            Query query = entityManagerPayroll.createNativeQuery("UPDATE employee SET Sent = 1 WHERE IFNULL(Sent,0) = 0 AND employeeCode = ?1 ");
            query.setParameter(1, val[0]);
            
            entityManagerPayroll.getTransaction().begin();
            query.executeUpdate();
            entityManagerPayroll.getTransaction().commit();
        }
        // Reached only after all four passes; the table already holds every appended row by then.
        JOptionPane.showMessageDialog(this, "Syncing Done!");
    }

    /**
     * Remembers the selected row, selects every row so the transfer handler exports all of them,
     * then restores the original single-row selection or clears it. Restoring matters because the
     * table selection drives the panel's entity binding.
     */
    protected void copyToClipboard() {
        int row = baseTable.getSelectedRow();
        baseTable.selectAll();
        // JTable's standard transfer handler exports the selected cells as text, with columns
        // separated by tabs.
        TransferHandler th = baseTable.getTransferHandler();

        if (th != null) {
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            th.exportToClipboard(baseTable, cb, TransferHandler.COPY);
        }
        // getSelectedRow returned -1 when nothing was selected, so in that case the selection is
        // cleared instead of restored.
        if (row >= 0) {
            baseTable.setRowSelectionInterval(row, row);
        } else {
            baseTable.clearSelection();
        }
    }

    /**
     * Returns true for every selection, so this form never blocks a delete.
     */
    @Override
    protected boolean canDelete() {
        Subsidiary s = (Subsidiary) fetchEntityFromList();
        return true;
    }

    /**
     * Returns true unconditionally, so this form never blocks a save.
     */
    @Override
    protected boolean canSave() {
        return true;
    }
    protected StringBuilder query = new StringBuilder();
}
