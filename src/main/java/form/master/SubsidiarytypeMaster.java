/*
 * Shows every Subsidiarytype row, ordered by description, in a read-only two-column table, and
 * edits the selected row through a SubsidiarytypePanel. initComponents loads the rows through one
 * EntityManager into an observable list, binds that list to the table, and binds the table's
 * selected element to the panel's entity property. The constructor then passes the filter
 * controls, table, list, entity class, entity manager, buttons and the panel's component groups to
 * inherited BaseMaster setters. This class adds no button listeners of its own; it supplies only
 * the canDelete and canSave overrides.
 */
package form.master;

import entity.Subsidiarytype;

import java.beans.Beans;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.SubsidiarytypePanel;

public class SubsidiarytypeMaster extends BaseMaster {

    /**
     * Creates new form SubsidiarytypeMaster
     */
    public SubsidiarytypeMaster( ) {
        // Must run before the setters below, because every component, the entity manager and the
        // list they receive are created in initComponents; calling the setters first would hand
        // them nulls.
        initComponents();

        //table comp
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(subsidiaryTypeTable);
        // This is the same list instance that is bound to the table, so elements added to or
        // removed from it through the base class show up as table rows.
        setBaseList(subsidiaryTypeList);
        
        //db comp
        setBaseClass(Subsidiarytype.class);
        // Passes the same EntityManager that loaded the list, so the rows in the table are
        // instances this one manager loaded.
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
     
        // master panel components
        addBaseEditableOnAdd(subsidiaryTypePanel.getBaseEditableOnAdd());
        // The panel supplies both component groups, so changing which of its fields are registered
        // is done in SubsidiarytypePanel, not in this form.
        addBaseEditableAlways(subsidiaryTypePanel.getBaseEditableAlways());
        
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        bindingGroup = new BindingGroup();
        // At design time, when a GUI builder renders the form, the manager, query and list are
        // skipped and no database is touched. At run time the persistence unit "PU" is opened, and
        // each form instance creates its own factory and manager.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        subsidiaryTypeQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Subsidiarytype s ORDER BY s.subsidiarytypeDesc\t");
        // Wrapping the query result in an observable list lets the table binding see later
        // additions and removals. At design time the empty list gives a table that has columns but
        // no rows.
        subsidiaryTypeList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(subsidiaryTypeQuery.getResultList());
        jScrollPane1 = new JScrollPane();
        subsidiaryTypeTable = new JTable();
        filterComboBox = new JComboBox<>();
        filterField = new JTextField();
        filterButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        addButton = new JButton();
        subsidiaryTypePanel = new SubsidiarytypePanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        subsidiaryTypeTable.setName("subsidiaryTypeTable"); // NOI18N

        // The READ strategy copies data from the list to the table only. Together with the
        // non-editable columns below, this means changes are made through the panel, not in table
        // cells.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, subsidiaryTypeList, subsidiaryTypeTable, "userTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${subsidiarytypeDesc}"));
        columnBinding.setColumnName("Subsidiary Type Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // This binding is bound at once, before the column setup below, because the table's
        // columns are created from the column bindings when it binds. The count check then skips
        // the width and renderer setup if no columns exist.
        jTableBinding.bind();
        jScrollPane1.setViewportView(subsidiaryTypeTable);
        // Index 1 is Status, the second column binding added above. It gets a narrow preferred
        // width of 20 and statusRenderer, a field this class does not declare.
        if (subsidiaryTypeTable.getColumnModel().getColumnCount() > 0) {
            subsidiaryTypeTable.getColumnModel().getColumn(1).setPreferredWidth(20);
            subsidiaryTypeTable.getColumnModel().getColumn(1).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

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

        // Selecting a row pushes that Subsidiarytype into the panel's entity property, so the
        // panel shows the fields of the current selection.
        Binding selectedElementBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, subsidiaryTypeTable, ELProperty.create("${selectedElement}"), subsidiaryTypePanel, BeanProperty.create("entity"));
        bindingGroup.addBinding(selectedElementBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                                        .addComponent(cancelButton))
                                .addComponent(subsidiaryTypePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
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
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(subsidiaryTypePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(saveButton)
                                .addComponent(editButton)
                                .addComponent(addButton)
                                .addComponent(cancelButton)
                                .addComponent(deleteButton))
                        .addContainerGap())
        );

        // Binding the group activates the selection-to-panel binding; the table binding was
        // already bound on its own earlier.
        bindingGroup.bind();

        pack();
    }

    @Override
    protected boolean canDelete() {
        // Uses the entity returned by the inherited fetchEntityFromList. If any Subsidiary is in
        // its subsidiaryList, the delete is refused with a message; for example, one linked
        // subsidiary gives size 1, and the method returns false.
        Subsidiarytype subsidiaryType = (Subsidiarytype) fetchEntityFromList();
        if(subsidiaryType.getSubsidiaryList().size() > 0) {
            JOptionPane.showMessageDialog(this, "Subsidiary Type is being used in Subsidiary.");
            return false;
        }
        return true;
    }
    
    @Override
    protected boolean canSave() {
       // This entity has no extra validation, so every save passes this check.
       return true;
    }               

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created in initComponents and also handed to the base class, so the query and the inherited
     * code share this one manager.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * The observable wrapper around the query result; the table binding and the base class's list
     * refer to this same instance.
     */
    private List<Subsidiarytype> subsidiaryTypeList;
    private SubsidiarytypePanel subsidiaryTypePanel;
    private Query subsidiaryTypeQuery;
    private JTable subsidiaryTypeTable;
    private BindingGroup bindingGroup;
}
