/*
 * Lists suppliers whose code starts with "S-", ordered by status and then name, in a read-only
 * table, and edits the selected one through a SupplierPanel. initComponents loads the rows through
 * one EntityManager into an observable list, binds the list to the table, and binds the selected
 * row to the panel's entity property; the constructor then passes those pieces to inherited
 * BaseMaster setters. Three overrides hook into the inherited flow. canSave refuses a TIN already
 * held by another supplier. canDelete refuses a supplier that purchasing or receiving summaries
 * still reference. On an add, customSave assigns an "S-" code and persists a matching Subsidiary
 * through the same EntityManager.
 */
package form.master;

import entity.Subsidiary;
import entity.Subsidiarytype;
import entity.Supplier;

import form.BaseForm;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.SupplierPanel;

public class SupplierMaster extends BaseMaster {

    /**
     * Creates new form SupplierMaster
     */
    public SupplierMaster() {
        // Must run before the setters below, because every component, the manager and the list
        // they receive are created in initComponents.
        initComponents();

        //table comp
        setBaseFilterCombo(filterComboBox);
        setBaseFilterField(filterField);
        setBaseFilterButton(filterButton);
        setBaseTable(supplierTable);
        setBaseList(supplierList);
        
        //db comp
        setBaseClass(Supplier.class);
        // Passes the same manager that loaded supplierList; canSave and customSave also use this
        // field, so queries, persists and inherited work all go through one manager.
        setBaseEntityManager(entityManager);     
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseCancelButton(cancelButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        
        // master panel components
        addBaseEditableOnAdd(supplierPanel.getBaseEditableOnAdd());
        // Both component groups come from SupplierPanel, so which fields are registered is changed
        // there, not in this form.
        addBaseEditableAlways(supplierPanel.getBaseEditableAlways());
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        bindingGroup = new BindingGroup();
        // At design time the manager, query and list are skipped so the form can render without a
        // database. At run time each form instance opens its own factory on the unit "PU".
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // Only codes matching 'S-%' are loaded. This is the prefix customSave passes to
        // generateSeries, so suppliers added here appear in the list, while Supplier rows with
        // other codes do not. Sorting by status first groups rows that share a status.
        supplierQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM Supplier s WHERE s.supplierCode LIKE 'S-%' ORDER BY s.status, s.supplierName");
        // The observable wrapper lets the READ table binding pick up elements that are later added
        // to or removed from this list.
        supplierList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(supplierQuery.getResultList());
        addButton = new JButton();
        filterComboBox = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        supplierTable = new JTable();
        deleteButton = new JButton();
        editButton = new JButton();
        filterButton = new JButton();
        filterField = new JTextField();
        saveButton = new JButton();
        cancelButton = new JButton();
        supplierPanel = new SupplierPanel();

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        filterComboBox.setName("filterComboBox"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        supplierTable.setBorder(BorderFactory.createEtchedBorder());
        supplierTable.setName("supplierTable"); // NOI18N
        // Single selection keeps selectedElement, and therefore the panel's entity, to one
        // supplier at a time.
        supplierTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, supplierList, supplierTable, "supplierTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${supplierCode}"));
        columnBinding.setColumnName("Code");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${supplierName}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${status}"));
        columnBinding.setColumnName("Status");
        columnBinding.setColumnClass(Character.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound before the column setup below because the columns exist only once this binding has
        // created them; the count check skips that setup otherwise.
        jTableBinding.bind();
        jScrollPane1.setViewportView(supplierTable);
        // Columns 0 (Code) and 2 (Status) are fixed at 70 pixels by setting the minimum and
        // maximum widths equal, which leaves Name, column 1, to take the remaining width. Status
        // also gets statusRenderer, a field this class does not declare.
        if (supplierTable.getColumnModel().getColumnCount() > 0) {
            supplierTable.getColumnModel().getColumn(0).setMinWidth(70);
            supplierTable.getColumnModel().getColumn(0).setMaxWidth(70);
            supplierTable.getColumnModel().getColumn(2).setMinWidth(70);
            supplierTable.getColumnModel().getColumn(2).setMaxWidth(70);
            supplierTable.getColumnModel().getColumn(2).setCellRenderer(statusRenderer);
        }

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        filterButton.setMnemonic('F');
        filterButton.setText("Filter");
        filterButton.setName("filterButton"); // NOI18N

        filterField.setName("filterField"); // NOI18N

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        supplierPanel.setBorder(BorderFactory.createEtchedBorder());
        supplierPanel.setName("supplierPanel"); // NOI18N

        Binding selectedElementBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, supplierTable, ELProperty.create("${selectedElement}"), supplierPanel, BeanProperty.create("entity"), "supplierPanelEntity");
        // With both values set to null, the panel's entity becomes null when no row is selected or
        // the selected element cannot be read, instead of keeping the previously shown supplier.
        selectedElementBinding.setSourceNullValue(null);
        selectedElementBinding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(selectedElementBinding);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(filterField)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(filterButton))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(addButton)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(editButton)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(deleteButton)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(saveButton)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(cancelButton))
                                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 386, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(supplierPanel, GroupLayout.DEFAULT_SIZE, 855, Short.MAX_VALUE)))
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
                        .addGap(11, 11, 11)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
                                        .addGap(18, 18, 18)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(saveButton)
                                                .addComponent(editButton)
                                                .addComponent(addButton)
                                                .addComponent(cancelButton)
                                                .addComponent(deleteButton)))
                                .addComponent(supplierPanel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // Binding the group activates the selection-to-panel binding; the table binding was
        // already bound on its own.
        bindingGroup.bind();

        pack();
    }

    private void editButtonActionPerformed(ActionEvent evt) {
        Supplier supplier = (Supplier) fetchEntityFromList();
        
        if (supplier != null) {
            Iterator it = supplierPanel.getBaseEditableAlways().listIterator(); 
            while (it.hasNext()) {
                Component comp = (Component) it.next();

                if (!it.hasNext() && supplier.getType() == 'L') {
                }

            } // end while        
        }
    }
    
    @Override
    protected boolean canSave() {
        // A null or empty TIN skips the duplicate check, and the save is allowed. A TIN made only
        // of spaces is not empty, so it is still checked.
        Supplier supplier = (Supplier) fetchEntityFromList();
        
        if (supplier.getTin() != null && !supplier.getTin().isEmpty()) {
            // The supplier's own code is excluded, so re-saving an unchanged record does not match
            // itself; a new supplier has no code yet. The query is not limited to "S-" codes, so it
            // also finds suppliers this form does not list.
            Query tinQuery = entityManager.createQuery("SELECT s FROM Supplier s WHERE (:supplier IS NULL OR s.supplierCode <> :supplier) AND s.tin = :tin");

            // Example: when editing supplier S-7 with TIN 123, the query matches only other
            // suppliers with TIN 123. For a new supplier the code parameter is null, so the first
            // condition is true for every row and any supplier with that TIN matches.
            tinQuery.setParameter("supplier", supplier.getSupplierCode());
            tinQuery.setParameter("tin", supplier.getTin());
            
            List<Supplier> suppliers = tinQuery.getResultList();
            
            // Any match refuses the save, but only the first matching supplier's code appears in
            // the message.
            if(!suppliers.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Supplier " + suppliers.get(0).getSupplierCode() + " has the same TIN # " + supplier.getTin());
                return false;
            }
        }
        
        return true;
    }

    @Override
    protected boolean canDelete() {
        // Uses the entity returned by the inherited fetchEntityFromList; the delete is refused if
        // it has any purchasing or receiving summaries.
        Supplier supplier = (Supplier) fetchEntityFromList();
        // Either kind of reference blocks the delete, and the message names at most one number of
        // each kind, taken from the first element of each list.
        if(supplier.getPurchasingsummaryList().size() > 0 || supplier.getReceivingsummaryList().size() > 0) {
            String PONo = supplier.getPurchasingsummaryList().size() > 0 ? supplier.getPurchasingsummaryList().get(0).getPurchasingNo() : "";
            String RRNo = "";
            // With purchasing number P1 and receiving number R1, the message ends "P1 & R1". With
            // only R1 the branch below drops the separator, and it ends "R1". With only P1, RRNo
            // stays empty, and it ends "P1".
            if(supplier.getPurchasingsummaryList().size() > 0 && supplier.getReceivingsummaryList().size() > 0) {
                RRNo = " & " + supplier.getReceivingsummaryList().get(0).getReceivingNo();
            } else if(supplier.getReceivingsummaryList().size() > 0) {
                RRNo = supplier.getReceivingsummaryList().get(0).getReceivingNo();
            }
            
            JOptionPane.showMessageDialog(this, "Supplier is being used in transaction(s): " + PONo + RRNo + "");
            return false;
        }

        return true;
    }

    @Override
    protected void customSave() {
        // Runs only in ADD state, so saving an edited supplier never generates a new code or
        // creates another Subsidiary.
        if (formState == BaseForm.FormState.ADD) {
            // The Subsidiary below reads its fields, including the code, from this reference. That
            // read happens after the code and the sent flag have been set on fetchEntityFromList's
            // result.
            Supplier supplier = (Supplier) fetchEntityFromList();

            ((Supplier) fetchEntityFromList()).setSupplierCode(generateSeries("S-"));
            ((Supplier) fetchEntityFromList()).setSent(true);
            
            
            // add matching subsidiary with the default subsidiary type
            Subsidiary subsidiary = new Subsidiary();

            // Name, code, address, phone, TIN and terms are copied from the supplier, so the new
            // Subsidiary carries the supplier's code as its own code.
            subsidiary.setSubsidiaryName(supplier.getSupplierName());
            subsidiary.setSubsidiaryCode(supplier.getSupplierCode());  
            // Looks up the Subsidiarytype whose primary key is 1 through the shared manager. JPA
            // find returns null when no such row exists, and in that case null is set as the type.
            Subsidiarytype subsidiarytype = entityManager.find(Subsidiarytype.class, 1);
            subsidiary.setSubsidiaryTypeID(subsidiarytype);
            subsidiary.setSubsidiaryAddress(supplier.getAddress());
            subsidiary.setSubsidiaryContactNo(supplier.getPhoneNo());
            subsidiary.setTin(supplier.getTin());
            // The Subsidiary terms field takes a String, so the supplier's term code is converted
            // with toString; the term code must be set before saving.
            subsidiary.setSubsidiaryTerms(supplier.getTermCode().toString());

            // Registers the new Subsidiary with the shared manager, the same one passed to the
            // base class in the constructor.
            entityManager.persist(subsidiary);
        }
    }

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * The single manager used for the list query, the TIN check, the Subsidiarytype lookup and
     * persist, and the base class.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JComboBox filterComboBox;
    private JTextField filterField;
    private JScrollPane jScrollPane1;
    private JButton saveButton;
    /**
     * The observable result of supplierQuery; the table binding and the base class's list refer to
     * this same instance.
     */
    private List<Supplier> supplierList;
    private SupplierPanel supplierPanel;
    private Query supplierQuery;
    private JTable supplierTable;
    private BindingGroup bindingGroup;
}
