/*
 * Maintains Customeritem rows, each tying a customer and an item to a price and an effectivity
 * date. The window shows filter controls and a table of rows on top, a CustomeritemPanel for the
 * selected row below, and Add/Edit/Delete/Save/Cancel buttons. One class serves two modes chosen
 * by FormFunction at construction. Branch lists rows whose customer has type 'B'; Customer lists
 * rows whose customer type is 'D', 'U' or null. The controls, list and EntityManager are handed to
 * BaseMaster, canSave blocks a second row for the same customer and item pair, and canDelete
 * allows every delete.
 */
package form.master;

import entity.Customer;
import entity.Customeritem;
import entity.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.BindingGroup;

import panel.CustomeritemPanel;

import renderer.DateRenderer;

public class CustomeritemMaster extends BaseMaster {
    
    /**
     * Selects which customers' rows are loaded; it is read only while the query is built in
     * initComponents.
     */
    public enum FormFunction {
        Customer,
        Branch
    }
    
    private FormFunction formFunction;
    private JButton addButton;
    private JButton cancelButton;
    private List<Customeritem> customeritemList;
    private CustomeritemPanel customeritemPanel;
    private Query customeritemQuery;
    private JTable customeritemTable;
    private JButton deleteButton;
    private JButton editButton;
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    // Creates new form CustomeritemMaster
    public CustomeritemMaster(FormFunction formFunction) {
        // Must be assigned before initComponents, because the query text and its parameter list
        // are both built from it.
        this.formFunction = formFunction;
        
        initComponents();
        
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(customeritemTable);
        setBaseList(customeritemList);
        setBaseClass(Customeritem.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        addBaseEditableOnAdd(customeritemPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(customeritemPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Branch mode uses only "type IN :type". Customer mode appends "OR c.customerCode.type IS
        // NULL", which is what picks up customers with no type, since an SQL IN test does not
        // match a null value.
        customeritemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT c FROM Customeritem c WHERE c.customerCode.type IN :type" + (formFunction == FormFunction.Branch ? "" : " OR c.customerCode.type IS NULL"));
        List<Character> type = new ArrayList();
        // Example: a row whose customer has type 'U' is listed in Customer mode but not in Branch
        // mode; type 'B' is the reverse.
        if (formFunction == FormFunction.Branch) {
            type.add('B');
        } else {
            type.add('D');
            type.add('U');
            type.add(null);
        }
        customeritemQuery.setParameter("type", type);
        // Wrapped as an observable list so the table binding sees elements added to or removed
        // from it.
        customeritemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : (List<entity.Customeritem>)org.jdesktop.observablecollections.ObservableCollections.observableList(customeritemQuery.getResultList());
        addButton = new JButton();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        customeritemTable = new JTable();
        filterField = new JTextField();
        filterComboBox = new JComboBox();
        editButton = new JButton();
        filterButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        customeritemPanel = new CustomeritemPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        customeritemTable.setName("customeritemTable"); // NOI18N

        // All four columns are read-only, so edits go through the panel rather than the table
        // cells.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customeritemList, customeritemTable, "customerTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${customerCode}"));
        columnBinding.setColumnName("Customer Code");
        columnBinding.setColumnClass(Customer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${itemCode}"));
        columnBinding.setColumnName("Item Code");
        columnBinding.setColumnClass(Item.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${price}"));
        columnBinding.setColumnName("Price");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${effectivityDate}"));
        columnBinding.setColumnName("Effectivity Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(customeritemTable);
        // Column indexes follow the binding order above: 2 is Price, using the inherited
        // amountRenderer, and 3 is Effectivity Date.
        customeritemTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
        customeritemTable.getColumnModel().getColumn(3).setCellRenderer(new DateRenderer());

        filterField.setName("filterField"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        customeritemPanel.setName("customeritemPanel"); // NOI18N

        // READ_WRITE link from the table's selectedElement to the panel's "entity" property:
        // selecting a row loads that Customeritem into the panel.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, customeritemTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), customeritemPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "customeritemPanelEntity");
        // When nothing is selected, or the selection can't be read, the panel's entity is set to
        // null instead of keeping the previous row.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(customeritemPanel, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(filterField, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(filterButton)))
                            .addContainerGap()))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)
                        .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(customeritemPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Binds the selection-to-panel binding; it comes after both the table and the panel have
        // been created.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    @Override
    protected boolean canDelete() {
        // No dependency check: any row may be deleted.
        return true;
    }
    
    @Override
    protected boolean canSave() {
        // The ":id IS NULL" branch covers a new row with no ID yet: then any existing row with the
        // same customer and item counts as a duplicate. Otherwise the row's own ID is excluded.
        Query query = entityManager.createQuery("SELECT c FROM Customeritem c WHERE c.customerCode = :customer AND c.itemCode = :item AND (:id IS NULL OR c.customerItemID <> :id)");
        Customeritem c = (Customeritem)fetchEntityFromList();
        
        query.setParameter("customer", c.getCustomerCode());
        query.setParameter("item", c.getItemCode());
        // Example: when editing row 7 for customer X and item Y, a row 12 for X and Y makes the
        // result non-empty and blocks the save; row 7 alone matches nothing.
        query.setParameter("id", c.getCustomerItemID());
        
        // An empty result means the pair is unique and the save may go ahead; otherwise the user
        // sees a message and false is returned.
        if (query.getResultList().isEmpty()) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, "This Customer and Item combination already exists.");
        }
        
        return false;
    }
}
