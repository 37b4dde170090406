/*
 * Runs an item maintenance form: a filterable table of items, leaving out any whose code starts
 * with "P-" or "X-", above tabs where "Basic" edits the selected item in an ItemMasterPanel and
 * "Advance" lists that item's supplier links. initComponents opens one EntityManager, loads both
 * lists and wires Beans Binding so the table's selected row drives the panel and whether the tabs
 * are enabled. The constructor then hands these widgets, the list and the manager to the inherited
 * BaseMaster setters. Each row change rebuilds the supplier list from the selected item, and the
 * supplier Add and Delete buttons change both the item's own collection and that list. The
 * overridden hooks canDelete, canSave and customSave check and finish a delete or a save.
 */
package form.master;

import entity.Item;
import entity.Itemgroup;
import entity.Itemsupplier;
import entity.Supplier;
import entity.Unitofmeasure;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;

import lookup.SupplierDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.ItemMasterPanel;

import renderer.AmountRenderer;

public class ItemMaster extends BaseMaster {

    private JButton addButton;
    private JButton addSupplierButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton deleteSupplierButton;
    private JButton editButton;
    /**
     * One manager serves the item query, the supplier query, the ItemMasterPanel and every
     * SupplierDialog, so all entities on this form share one persistence context.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private List<Item> itemList;
    private ItemMasterPanel itemMasterPanel;
    private Query itemQuery;
    private JTable itemTable;
    /**
     * Observable list behind the supplier table. It starts empty and rowSelectionChanged refills
     * it from the selected item's own collection, so it only ever mirrors one item.
     */
    private List<Itemsupplier> itemsupplierList;
    private Query itemsupplierQuery;
    private JTable itemsupplierTable;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane;
    private JButton saveButton;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first, because every registration below needs the widgets and lists
     * it creates.
     */
    public ItemMaster() {
        initComponents();
        
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(itemTable);
        setBaseList(itemList);
        setBaseClass(Item.class);
        setBaseEntityManager(entityManager);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        // The supplier widgets and the panel's own component lists are registered separately,
        // split into those editable always and those editable only while adding.
        addBaseEditableAlways(addSupplierButton);
        addBaseEditableAlways(deleteSupplierButton);
        addBaseEditableAlways(itemsupplierTable);
        addBaseEditableOnAdd(itemMasterPanel.getBaseEditableOnAdd());
        addBaseEditableAlways(itemMasterPanel.getBaseEditableAlways());
        
        closable = true;
        // Puts the caret in the filter field, so the user can type a filter and press Enter
        // straight away.
        filterField.requestFocusInWindow();

    }

    private void initComponents() {

        bindingGroup = new BindingGroup();

        // At design time no persistence unit is opened and both lists are empty, so a GUI builder
        // can render the form without a database.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Items whose code starts with "P-" or "X-" never load into this table.
        itemQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Item i WHERE i.itemCode NOT LIKE 'P-%' AND i.itemCode NOT LIKE 'X-%'");
        itemList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(itemQuery.getResultList());
        // The condition 0=1 matches no rows, so this list starts empty while keeping a typed
        // observable list that the table binding can hold from the start.
        itemsupplierQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT i FROM Itemsupplier i WHERE 0=1");
        itemsupplierList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(itemsupplierQuery.getResultList());
        addButton = new JButton();
        jScrollPane1 = new JScrollPane();
        itemTable = new JTable();
        itemTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        filterComboBox = new JComboBox();
        saveButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        filterField = new JTextField();
        filterButton = new JButton();
        cancelButton = new JButton();
        jTabbedPane = new JTabbedPane();
        itemMasterPanel = new ItemMasterPanel(entityManager);
        jPanel1 = new JPanel();
        jScrollPane2 = new JScrollPane();
        itemsupplierTable = new JTable();
        deleteSupplierButton = new JButton();
        addSupplierButton = new JButton();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        itemTable.setAutoCreateRowSorter(true);
        itemTable.setName("itemTable"); // NOI18N

        // READ only: the item table shows the list but never writes cell edits back to the
        // entities.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, itemList, itemTable, "itemTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${itemCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${itemGroupCode}"));
        columnBinding.setColumnName("Group");
        columnBinding.setColumnClass(Itemgroup.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${itemDesc}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        // Cost is the one item column not set to non-editable here.
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cost}"));
        columnBinding.setColumnName("Cost");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${buyUnit}"));
        columnBinding.setColumnName("Buy Unit");
        columnBinding.setColumnClass(Unitofmeasure.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${sku}"));
        columnBinding.setColumnName("Packaging");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${partNumber}"));
        columnBinding.setColumnName("Part Number");
        columnBinding.setColumnClass(Integer.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane1.setViewportView(itemTable);
        // Column indexes follow the binding order above: 3 is Cost, 7 is Status. The count check
        // skips this when no columns were made.
        if (itemTable.getColumnModel().getColumnCount() > 0) {
        itemTable.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
        // statusRenderer is inherited and is not defined in this class.
        itemTable.getColumnModel().getColumn(7).setCellRenderer(statusRenderer);
        }

        filterComboBox.setName("filterComboBox"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        filterField.setToolTipText("Just press enter to search.");
        filterField.setName("filterField"); // NOI18N
        // Enter is handled on key release rather than through an action listener.
        filterField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                filterFieldKeyReleased(evt);
            }
        });

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        jTabbedPane.setName("jTabbedPane"); // NOI18N

        // Enables the tab pane from the selected item's imported property.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, itemTable, ELProperty.create("${selectedElement.imported}"), jTabbedPane, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        itemMasterPanel.setName("itemMasterPanel"); // NOI18N

        // Pushes the selected item into the panel's entity property, so choosing a row in the
        // table loads that item into the Basic tab.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, itemTable, ELProperty.create("${selectedElement}"), itemMasterPanel, BeanProperty.create("entity"));
        bindingGroup.addBinding(binding);

        jTabbedPane.addTab("Basic", itemMasterPanel);

        jPanel1.setName("jPanel1"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        itemsupplierTable.setName("itemsupplierTable"); // NOI18N

        // Unlike the item table, this binding is READ_WRITE, so an edit in the Cost cell (the only
        // one not set to non-editable) is written back to the Itemsupplier.
        jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, itemsupplierList, itemsupplierTable);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${supplierCode}"));
        columnBinding.setColumnName("Supplier Code");
        columnBinding.setColumnClass(Supplier.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${cost}"));
        columnBinding.setColumnName("Cost");
        columnBinding.setColumnClass(Double.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${updatedDate}"));
        columnBinding.setColumnName("Updated Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${updatedID}"));
        columnBinding.setColumnName("Updated ID");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(itemsupplierTable);
        // Column 1 is Cost, 2 is Updated Date and 3 is Updated ID. Cost is held at exactly 200
        // pixels, and the other two at 100 to 150.
        if (itemsupplierTable.getColumnModel().getColumnCount() > 0) {
        itemsupplierTable.getColumnModel().getColumn(1).setMinWidth(200);
        itemsupplierTable.getColumnModel().getColumn(1).setMaxWidth(200);
        itemsupplierTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
        itemsupplierTable.getColumnModel().getColumn(2).setMinWidth(100);
        itemsupplierTable.getColumnModel().getColumn(2).setMaxWidth(150);
        itemsupplierTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
        itemsupplierTable.getColumnModel().getColumn(3).setMinWidth(100);
        itemsupplierTable.getColumnModel().getColumn(3).setMaxWidth(150);
        }

        deleteSupplierButton.setMnemonic('L');
        deleteSupplierButton.setText("Delete ");
        deleteSupplierButton.setName("deleteSupplierButton"); // NOI18N
        deleteSupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteSupplierButtonActionPerformed(evt);
            }
        });

        addSupplierButton.setMnemonic('P');
        addSupplierButton.setText("Add");
        addSupplierButton.setName("addSupplierButton"); // NOI18N
        addSupplierButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addSupplierButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The flexible leading gap, at least 0 and 658 by preference, pushes the two supplier
        // buttons to the right edge above the table.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGap(0, 658, Short.MAX_VALUE)
                    .addComponent(addSupplierButton)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(deleteSupplierButton))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane2))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGap(0, 240, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(deleteSupplierButton)
                        .addComponent(addSupplierButton)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
                        .addContainerGap()))
        );

        jTabbedPane.addTab("Advance", jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 797, Short.MAX_VALUE)
                        .addComponent(jScrollPane1)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(filterField)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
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
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(filterButton))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jTabbedPane, GroupLayout.PREFERRED_SIZE, 303, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(addButton)
                        .addComponent(editButton)
                        .addComponent(deleteButton)
                        .addComponent(saveButton)
                        .addComponent(cancelButton))
                    .addContainerGap())
        );

        // Binds the two auto bindings, selection to tab enabling and selection to panel entity.
        bindingGroup.bind();

        // Sizes the window to the layout's preferred sizes.
        pack();
    }

    /**
     * Adds supplier links to the selected item from a supplier pick dialog.
     */
    private void addSupplierButtonActionPerformed(ActionEvent evt) {
        // The extra query text limits the dialog to suppliers of type 'I'. The dialog gets this
        // form's manager, so the suppliers it finds belong to the same persistence context.
        SupplierDialog supplierDialog = new SupplierDialog(null, " AND supplier.type = 'I' ", entityManager);
        supplierDialog.loadData();
        supplierDialog.setVisible(true);

        // The keys are read only after setVisible returns. Closing the dialog with no selection
        // gives zero keys and the loop adds nothing.
        Item item = (Item) fetchEntityFromList();
        for (int k = 0; k < supplierDialog.getPrimaryKeyList().size(); k++) {

            // Each supplier is loaded by its key under a pessimistic read lock.
            Supplier supplier = entityManager.find(Supplier.class, supplierDialog.getPrimaryKeyList().get(k), LockModeType.PESSIMISTIC_READ);
            Itemsupplier itemsupplier = new Itemsupplier();
            itemsupplier.setItemCode(item);
            itemsupplier.setSupplierCode(supplier);
            // The new link goes into both collections: the item's list so it is kept with the
            // item, and itemsupplierList so the table shows it at once. Nothing checks whether the
            // supplier is already linked, so choosing two suppliers adds two rows.
            item.getItemsupplierList().add(itemsupplier);
            itemsupplierList.add(itemsupplier);

        }
    }

    /**
     * Removes the selected supplier links from the selected item, from the table and from the
     * manager.
     */
    private void deleteSupplierButtonActionPerformed(ActionEvent evt) {

        // The selected entities are collected first because removing rows one at a time would
        // shift the indexes of the rows still to go. With rows 1 and 3 selected, removing row 1
        // first would make the old row 3 into row 2.
        List<Itemsupplier> list = new ArrayList<Itemsupplier>();

        for (int i = 0; i < itemsupplierTable.getSelectedRows().length; i++) {

            // View indexes are converted to model indexes before indexing into itemsupplierList.
            list.add(itemsupplierList.get(itemsupplierTable.convertRowIndexToModel(itemsupplierTable.getSelectedRows()[i])));

        }
        for (int i = 0; i < list.size(); i++) {
            Itemsupplier itemsupplier = list.get(i);
            Item item = (Item) fetchEntityFromList();

            item.getItemsupplierList().remove(itemsupplier);
            itemsupplierList.remove(itemsupplier);
            // Under JPA, remove on a link that was added but never persisted is ignored, while a
            // persisted link is scheduled for deletion.
            entityManager.remove(itemsupplier);

        }



    }

    /**
     * Switches to the "Basic" tab, the first one added, so the new item's fields show when adding
     * begins.
     */
    private void addButtonActionPerformed(ActionEvent evt) {
        jTabbedPane.setSelectedIndex(0);

    }

    /**
     * Enter in the filter field clicks the filter button in code, firing whatever listeners the
     * button has, so both ways of filtering behave the same.
     */
    private void filterFieldKeyReleased(KeyEvent evt) {
        if (evt.getID() == KeyEvent.KEY_RELEASED) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                filterButton.doClick();
            }
        }
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
    }

    /**
     * Lets the delete go ahead only when the item has no purchasing and no receiving lines.
     * Otherwise it shows the first line of each and returns false.
     */
    protected boolean canDelete() {

        Item i = (Item) fetchEntityFromList();

        if (i.getPurchasingList().size() <= 0 && i.getReceivingList().size() <= 0) {
            return true;
        } else {

            String PONo = (i.getPurchasingList().size() > 0 ? i.getPurchasingList().get(0).getPurchasingNo().getPurchasingNo() + "-" + i.getPurchasingList().get(0).getPurchasingID() : "");
            String RRNo = "";
            // When both lists are non-empty, " & " joins the two references, as in "PO1-5 &
            // RR2-3". With only receiving lines the receiving reference stands alone and PONo
            // stays empty.
            if (i.getPurchasingList().size() > 0 && i.getReceivingList().size() > 0) {
                RRNo = " & " + i.getReceivingList().get(0).getReceivingNo().getReceivingNo() + "-" + i.getReceivingList().get(0).getReceivingID();
            } else if (i.getReceivingList().size() > 0) {
                RRNo = i.getReceivingList().get(0).getReceivingNo().getReceivingNo() + "-" + i.getReceivingList().get(0).getReceivingID();
            }

            JOptionPane.showMessageDialog(this, "Item is being used in transaction(s): " + PONo + RRNo + "");
        }
        return false;
    }

    /**
     * Blocks the save while the item has no cost. The message text comes from the item's
     * msgValueRequired.
     */
    protected boolean canSave() {
        Item item = (Item) fetchEntityFromList();
        if (item.getCost() == null) {
            JOptionPane.showMessageDialog(this, item.msgValueRequired("Item Cost"));
            return false;
        }
        return true;
    }

    /**
     * Only a newly added item gets a code. It comes from generateSeries with the series code of
     * the item's group, so the group and its series must be set before saving.
     */
    protected void customSave() {
        if (formState == BaseForm.FormState.ADD) {
            Item i = (Item) fetchEntityFromList();
            i.setItemCode(this.generateSeries(i.getItemGroupCode().getSeriesCode().getSeriesCode()));
            // Prints the new code to standard output.
            System.out.println(i.getItemCode());

        }
    }

    /**
     * Rebuilds the supplier list for the new selection before handing control to the inherited
     * handler.
     */
    @Override
    protected void rowSelectionChanged() {
        // The list is cleared first so that with no row selected, or a null item, the supplier
        // table shows nothing.
        itemsupplierList.clear();
        if (itemTable.getSelectedRow() != -1) {
            Item item = (Item) fetchEntityFromList();
            if (item != null) {
                // Copies the item's links into the observable list, so the table's changes go to
                // that list, and the supplier buttons keep the item's own collection in step by
                // hand.
                itemsupplierList.addAll(item.getItemsupplierList());
            }
        }

        super.rowSelectionChanged();
    }
}
