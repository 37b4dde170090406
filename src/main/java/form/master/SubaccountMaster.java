/*
 * Lists all Subaccount entities from the "PU" persistence unit in a read-only table sorted by
 * description, with a SubaccountPanel below it bound to the selected row. initComponents creates
 * the entity manager, query, observable list, widgets and bindings. The constructor passes those
 * objects to the inherited BaseMaster setters, so the list, table and entity manager are shared
 * with the base form. Deletion is refused while the Subaccount's account list is not empty, and
 * saving is never refused here.
 */
package form.master;

import entity.Subaccount;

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
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.SubaccountPanel;

public class SubaccountMaster extends BaseMaster {
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Opened from the "PU" unit in initComponents and shared with the base class; it is null in
     * design-time mode.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * Observable list of query results. It feeds the table and is passed to setBaseList, so both
     * use the same instance.
     */
    private List<Subaccount> subaccountList;
    private SubaccountPanel subaccountPanel;
    private Query subaccountQuery;
    private JTable subaccountTable;
    private BindingGroup bindingGroup;

    /**
     * Creates new form SubaccountMaster
     */
    public SubaccountMaster() {
        // Must precede the setter calls, since they pass fields that initComponents assigns.
        initComponents();
        // Passes this form's widgets, list, entity class and entity manager into the inherited
        // base-class setters.
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(subaccountTable);
        setBaseList(subaccountList);
        setBaseClass(Subaccount.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // Adds the panel's editable-on-add and always-editable groups to the base form's
        // collections.
        addBaseEditableOnAdd(subaccountPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(subaccountPanel.getBaseEditableAlways());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // When Beans.isDesignTime() is true, no factory is built, the query stays null and the
        // list is empty, so a GUI designer can open the form without a database.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // JPQL that selects every Subaccount ordered by subaccountDesc.
        subaccountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subaccount s ORDER BY s.subaccountDesc");
        // Wrapping the result in an observable list lets the READ table binding refresh when
        // elements are added to or removed from the list.
        subaccountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(subaccountQuery.getResultList());
        jScrollPane1 = new JScrollPane();
        subaccountTable = new JTable();
        filterComboBox = new JComboBox<>();
        filterField = new JTextField();
        filterButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        addButton = new JButton();
        subaccountPanel = new SubaccountPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        subaccountTable.setName("subaccountTable"); // NOI18N

        // One-way READ binding from the list to the table. It is bound here so the two columns
        // exist before the column model is used below.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, subaccountList, subaccountTable, "userTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${subaccountDesc}"));
        columnBinding.setColumnName("Sub Account Description");
        columnBinding.setColumnClass(String.class);
        // Cells are read-only; changes go through the panel instead.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(subaccountTable);
        // Runs only if the binding created columns; index 1 is the Status column.
        if (subaccountTable.getColumnModel().getColumnCount() > 0) {
            // Narrow preferred width of 20 for the status column, drawn with the inherited
            // statusRenderer.
            subaccountTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            subaccountTable.getColumnModel().getColumn(1).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        // Mnemonic letters F, E, D, C, S and A let each button be triggered from the keyboard.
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

        subaccountPanel.setName("subaccountPanel"); // NOI18N

        // Two-way link from the table's selected element to the panel's entity property, so
        // choosing a row shows that Subaccount in the panel.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, subaccountTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), subaccountPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: one leading column holding the panel (preferred width 477), the
        // table, the filter row with a 228-wide combo, and the right-aligned button row, with
        // container gaps on both sides.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(subaccountPanel, GroupLayout.DEFAULT_SIZE, 477, Short.MAX_VALUE)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(filterButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // Vertical order: filter row, table (preferred height 174, growable), panel at its
        // preferred height, then the buttons aligned on their baselines.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(filterButton)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subaccountPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Called after the selection binding is added, so it is active together with the table
        // binding.
        bindingGroup.bind();

        // Sizes the frame to the layout's preferred dimensions.
        pack();
    }// </editor-fold>//GEN-END:initComponents


    @Override
    protected boolean canDelete() {
        // Uses the inherited fetchEntityFromList to get the entity about to be deleted.
        Subaccount subaccount = (Subaccount) fetchEntityFromList();
        // Any linked account blocks the delete: a message is shown and false is returned. An empty
        // account list allows it.
        if (subaccount.getAccountList().size() > 0) {
            JOptionPane.showMessageDialog(this, "Subaccount is being used in Accounts.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean canSave() {
        // There is no extra save condition here; this check always passes.
        return true;
    }
}
