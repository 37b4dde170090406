/*
 * Lists all Midaccount entities from the "PU" persistence unit in a read-only table sorted by
 * description, with a MidaccountPanel below it bound to whichever row is selected. initComponents
 * creates the entity manager, query, observable result list, widgets and bindings. The constructor
 * then hands those same objects to the inherited BaseMaster setters, so this form and its base
 * share one list, one table and one entity manager. This class overrides two checks: canDelete
 * refuses a Midaccount whose account list is not empty, and canSave never refuses.
 */
package form.master;

import entity.Midaccount;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import panel.MidaccountPanel;

public class MidaccountMaster extends BaseMaster {

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Created in initComponents and shared with the base class; it is null when
     * Beans.isDesignTime() is true.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    /**
     * Observable wrapper around the query result. The table binding reads its rows from it, and
     * the same instance is passed to setBaseList.
     */
    private List<Midaccount> midaccountList;
    private MidaccountPanel midaccountPanel;
    private Query midaccountQuery;
    private JTable midaccountTable;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    /**
     * Creates new form MidaccountMaster
     */
    public MidaccountMaster() {
        // Must run first, because every setter call below reads a field that is still null until
        // initComponents assigns it.
        initComponents();

        // Passes the widgets, list, entity type and entity manager built by initComponents to the
        // inherited base-class setters.
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(midaccountTable);
        setBaseList(midaccountList);
        setBaseClass(Midaccount.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // Merges the panel's two groups, the editable-on-add one and the always-editable one, into
        // the base form's matching collections.
        addBaseEditableOnAdd(midaccountPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(midaccountPanel.getBaseEditableAlways());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new BindingGroup();

        // In a GUI designer, Beans.isDesignTime() is true, so no persistence unit is opened; the
        // query is skipped and the list is empty. At run time a new factory and entity manager are
        // built from the "PU" unit.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // JPQL that loads every Midaccount ordered by midaccountDesc, so the table starts out
        // alphabetical by description.
        midaccountQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT m FROM Midaccount m ORDER BY m.midaccountDesc");
        // The query result is wrapped with ObservableCollections.observableList so the table
        // binding is told when elements are added to or removed from the list.
        midaccountList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(midaccountQuery.getResultList());
        jScrollPane1 = new JScrollPane();
        midaccountTable = new JTable();
        filterComboBox = new JComboBox<>();
        filterField = new JTextField();
        filterButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        cancelButton = new JButton();
        saveButton = new JButton();
        addButton = new JButton();
        midaccountPanel = new MidaccountPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        midaccountTable.setName("midaccountTable"); // NOI18N

        // READ strategy: values flow only from the list into the table, and the binding is bound
        // right away so its columns exist before the renderer is set below.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, midaccountList, midaccountTable, "userTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${midaccountDesc}"));
        columnBinding.setColumnName("Midaccount Desc");
        columnBinding.setColumnClass(String.class);
        // Both columns are marked non-editable, so edits happen only through the panel, never in
        // table cells.
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(midaccountTable);
        // Skips renderer setup when the binding produced no columns; index 1 is the Status column,
        // the second one added above.
        if (midaccountTable.getColumnModel().getColumnCount() > 0) {
            // statusRenderer is an inherited field that draws the Character status value.
            midaccountTable.getColumnModel().getColumn(1).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        // Alt+F activates the button; the other buttons use E, D, C, S and A the same way.
        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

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

        midaccountPanel.setName("midaccountPanel"); // NOI18N

        // Links the table's selected row to the panel's entity property in both directions, so
        // selecting a row loads that Midaccount into the panel.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, midaccountTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement}"), midaccountPanel, org.jdesktop.beansbinding.BeanProperty.create("entity"), "midaccountPanelEntity");
        // When nothing is selected, or the selection cannot be read, the panel's entity is set to
        // null.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: the table (preferred width 592), the filter row with a fixed 228-wide
        // combo, and the right-aligned button row share one column. The panel sits in a separate
        // trailing group after a 22-pixel gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE)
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
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(midaccountPanel, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE))
        );
        // Vertical order from top to bottom: filter row, table (preferred height 174, free to
        // grow), panel at its preferred height, then the button row, each row aligned on text
        // baselines.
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
                .addComponent(midaccountPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(editButton)
                    .addComponent(addButton)
                    .addComponent(cancelButton)
                    .addComponent(deleteButton))
                .addContainerGap())
        );

        // Runs after both bindings are in the group, so the selection-to-panel link becomes active
        // together with the table binding.
        bindingGroup.bind();

        // Sizes the frame to the preferred sizes computed by the group layout.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void filterButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_filterButtonActionPerformed
    }//GEN-LAST:event_filterButtonActionPerformed


    @Override
    protected boolean canDelete() {
        // Uses the inherited fetchEntityFromList to get the entity the base form is about to
        // delete.
        Midaccount midaccount = (Midaccount) fetchEntityFromList();
        // A non-empty account list means accounts still reference this Midaccount. The user is
        // told why, and false blocks the delete.
        if (midaccount.getAccountList().size() > 0) {
            JOptionPane.showMessageDialog(this, "Midaccount is being used in Accounts.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected boolean canSave() {
        // This form adds no save condition of its own; every save request passes this check.
        return true;
    }
}
