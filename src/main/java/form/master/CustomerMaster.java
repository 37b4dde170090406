/*
 * Maintains customer records of type 'C' in a split window. The left side has filter controls, a
 * table of customers read from the database, and Add/Edit/Delete/Save/Cancel/Print buttons. The
 * right side is a CustomerPanel bound to the selected table row. The constructor hands the
 * controls, the list, the entity class and the EntityManager to BaseMaster, and this class
 * supplies its overridable hooks canDelete, canSave and customSave. customSave gives a new
 * customer its code and a matching Subsidiary, and on every save it keeps a Supplier with the same
 * code in step with the customer name.
 */
package form.master;

import entity.Customer;
import entity.Subsidiary;
import entity.Subsidiarytype;
import entity.Supplier;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.jdesktop.beansbinding.BindingGroup;

import panel.CustomerPanel;

import renderer.MasterStatusRenderer;

import report.ReportLoader;

public class CustomerMaster extends BaseMaster {
    
    private JButton addButton;
    private JButton cancelButton;
    /**
     * Query results wrapped as an observable list; the table binding and BaseMaster share this one
     * instance.
     */
    private List<Customer> customerList;
    private CustomerPanel customerPanel;
    private Query customerQuery;
    private JTable customerTable;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * One EntityManager per form, created in initComponents and used by the base class, the report
     * and the saves.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private JButton printcustomerlistButton;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    // Creates new form CustomerMaster
    public CustomerMaster() {
        // Must run first: until it does, every component field, the list and the EntityManager are
        // null, so the setBase calls below would register nulls.
        initComponents();
        
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(customerTable);
        // Registers the same list instance the table is bound to, so adds and removals on it show
        // in the table.
        setBaseList(customerList);
        setBaseClass(Customer.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        addBaseEditableOnAdd(customerPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(customerPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // In a GUI designer nothing is created; at run time each form builds its own
        // EntityManagerFactory for persistence unit "PU".
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Only type 'C' rows are loaded, which is the type customSave stamps on new customers,
        // sorted by name and then status.
        customerQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT c FROM Customer c WHERE c.type = 'C' ORDER BY c.customerName, c.status");
        // The observable wrapper lets the table binding see elements added to or removed from the
        // list.
        customerList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : (List<entity.Customer>)org.jdesktop.observablecollections.ObservableCollections.observableList(customerQuery.getResultList());
        jSplitPane1 = new JSplitPane();
        jPanel1 = new JPanel();
        filterComboBox = new JComboBox();
        filterField = new JTextField();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        customerTable = new JTable();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        cancelButton = new JButton();
        printcustomerlistButton = new JButton();
        customerPanel = new CustomerPanel();

        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel1.setBorder(BorderFactory.createBevelBorder(0));
        jPanel1.setName("jPanel1"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
        jScrollPane1.setName("jScrollPane1"); // NOI18N

        customerTable.setName("customerTable"); // NOI18N
        // Single selection keeps one selectedElement to feed the panel binding.
        customerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The binding is READ_WRITE, but both columns are set non-editable, so no table cell
        // writes back and edits go through the panel.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customerList, customerTable, "customerTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${customerName}"));
        columnBinding.setColumnName("Customer Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(customerTable);
        // Column index 1 is Status, the second column binding; the count check skips this when the
        // table has no columns.
        if (customerTable.getColumnModel().getColumnCount() > 0) {
            customerTable.getColumnModel().getColumn(1).setCellRenderer(new MasterStatusRenderer());
        }

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        printcustomerlistButton.setMnemonic('P');
        printcustomerlistButton.setText("Print");
        printcustomerlistButton.setName("printcustomerlistButton"); // NOI18N
        printcustomerlistButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printcustomerlistButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(filterComboBox, 0, 139, Short.MAX_VALUE)
                            .addComponent(printcustomerlistButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(filterButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(filterField))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterButton)
                    .addComponent(printcustomerlistButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        jSplitPane1.setLeftComponent(jPanel1);

        customerPanel.setBorder(BorderFactory.createEtchedBorder());
        customerPanel.setName("customerPanel"); // NOI18N

        // READ_WRITE link from the table's selectedElement to the panel's "entity" property:
        // selecting a row puts that Customer into the panel.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customerTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), customerPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        jSplitPane1.setRightComponent(customerPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1300, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jSplitPane1)
                .addContainerGap())
        );

        // Binds the rest of the group, including the selection-to-panel binding, which needs both
        // the table and the panel to exist already.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void printcustomerlistButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printcustomerlistButtonActionPerformed
        Customer customer = (Customer) fetchEntityFromList();
        // The report is located by the customer's code and reads through this form's
        // EntityManager.
        ReportLoader.showCustomer(customer.getCustomerCode(),entityManager);
    }//GEN-LAST:event_printcustomerlistButtonActionPerformed

    @Override
    protected boolean canDelete() {
        Customer c = (Customer)fetchEntityFromList();

        // A customer referenced by any withdrawal or payment summary cannot be deleted; only the
        // first number of each list is shown.
        if (c.getWithdrawalsummaryList().size() > 0 || c.getPaymentsummaryList().size() > 0) {
            String WithdrawalNo = c.getWithdrawalsummaryList().size() > 0 ? c.getWithdrawalsummaryList().get(0).getWithdrawalNo() : "";
            String ReceiptNo = "";

            // Builds the joined message: withdrawals [W-1] and payments [P-9] give "W-1 & P-9";
            // payments alone give "P-9"; withdrawals alone give "W-1".
            if (c.getWithdrawalsummaryList().size() > 0 && c.getPaymentsummaryList().size() > 0) {
                ReceiptNo = " & " + c.getPaymentsummaryList().get(0).getPaymentNo();
            } else if (c.getPaymentsummaryList().size() > 0) {
                ReceiptNo = c.getPaymentsummaryList().get(0).getPaymentNo();
            }

            JOptionPane.showMessageDialog(this, "Customer is being used in transaction(s): " + WithdrawalNo + ReceiptNo + "");

            return false;
        }

        return true;
    }
    
    @Override
    protected boolean canSave() {
        // No extra validation for customers: every save is allowed.
        return true;
    }

    @Override
    protected void customSave() {
        Customer customer = (Customer)fetchEntityFromList();
        
        // Only a new customer gets a code, a type and a Subsidiary; an edit skips to the supplier
        // step.
        if (formState == BaseForm.FormState.ADD) { // Add new Customer
            // The code is set first because the Subsidiary and the Supplier lookup below both copy
            // it.
            customer.setCustomerCode(generateSeries("C-"));
            // Type 'C' makes the new customer match the list query's filter when the list is next
            // loaded.
            customer.setType('C');
            customer.setSent(true);
            
            // A Subsidiary copies the customer's name, code, address, telephone, terms and TIN at
            // the time it is added.
            Subsidiary subsidiary = new Subsidiary();
            subsidiary.setSubsidiaryName(customer.getCustomerName());
            subsidiary.setSubsidiaryCode(customer.getCustomerCode());
            
            // Every new Subsidiary is linked to the Subsidiarytype whose primary key is 2.
            Subsidiarytype subsidiarytype = entityManager.find(Subsidiarytype.class, 2);
            subsidiary.setSubsidiaryTypeID(subsidiarytype);
            subsidiary.setSubsidiaryAddress(customer.getAddress());
            subsidiary.setSubsidiaryContactNo(customer.getTelephone());
            subsidiary.setSubsidiaryTerms(customer.getTermCode().toString());
            subsidiary.setTin(customer.getTin());
            
            entityManager.persist(subsidiary);
        } 
        
        // Runs for adds and edits alike: the Supplier shares its primary key with the customer
        // code.
        Supplier supplier = entityManager.find(Supplier.class, customer.getCustomerCode());
        
        // No Supplier with that code yet: a new one is created with just the code and persisted.
        if (supplier == null) {
            supplier = new Supplier();
            supplier.setSupplierCode(customer.getCustomerCode());
            
            entityManager.persist(supplier);
        } else {
            entityManager.merge(supplier);
        }
        
        // The name is set after persist or find, when the Supplier is already managed, so the
        // change is picked up when the persistence context flushes. For example, renaming customer
        // "A" to "B" in an edit renames its Supplier to "B".
        supplier.setSupplierName(customer.getCustomerName());
    }
}
