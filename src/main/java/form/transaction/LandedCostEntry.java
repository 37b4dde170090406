/*
 * Lists landed cost summary records in a filterable table on the left and shows the selected
 * record in a LandedCostPanel on the right, reading and writing them through a JPA EntityManager.
 * The constructor builds the components first and then hands the table, its observable list, the
 * entity class, the entity manager, the binding group and the action buttons to the inherited
 * BaseTransaction setters. performFilter rebuilds a JPQL query from whichever filter fields are
 * filled and refills the bound list in place, so the table binding redraws the rows. The selected
 * row is bound to the panel's entity property, and customSave numbers a record only when the form
 * is in ADD state.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import entity.Landedcost;
import entity.Landedcostsummary;

import form.BaseForm;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import panel.LandedCostPanel;

public class LandedCostEntry extends BaseTransaction {

    /**
     * The three contexts this form can serve; the chosen one is held in formFunction.
     */
    public enum FormFunction{SUPPLIER_RECEIVING,JOB_ORDER,SALES_ORDER};

    private FormFunction formFunction;

    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * Shared by the two initial queries, by performFilter and by the base class. It is null when a
     * GUI builder creates the form at design time.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JDateChooser fromDateFilter;
    private JLabel itemPurchasingLabel;
    private JButton jButton1;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JSplitPane jSplitPane1;
    private LandedCostPanel landedCostPanel;
    private List<Landedcost> landedcostList;
    private Query landedcostQuery;
    /**
     * The table is bound to this list and the base class is given the same reference, so it must
     * be changed in place with clear and addAll rather than replaced.
     */
    private List<Landedcostsummary> landedcostsummaryList;
    private Query landedcostsummaryQuery;
    private JButton saveButton;
    private JTable summaryTable;
    private JLabel supOrCusLabel;
    private BaseLookup supplierCodeFilter;
    private JTextField systemNoFilter;
    private JDateChooser toDateFilter;
    private BindingGroup bindingGroup;

    public LandedCostEntry() {
        // Must run first, because every setter call below takes a component or list that
        // initComponents creates; called earlier, they would receive nulls.
        initComponents();
        
        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(landedcostsummaryList);
        setBaseClass(Landedcostsummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseDeleteButton(deleteButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);
        
        // The panel's add-only fields go through addBaseEditableAlways as well, so they are
        // registered the same way as the always-editable ones.
        addBaseEditableAlways(landedCostPanel.getBaseEditableAlways());
        addBaseEditableAlways(landedCostPanel.getBaseEditableOnAdd());
        
        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);
        
        // Hides the interest button, so jButton1ActionPerformed runs only if the button is made
        // visible again.
        jButton1.setVisible(false);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime lets a GUI builder create the form without opening the "PU"
        // persistence unit. At run time each form builds its own factory and entity manager.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The WHERE 0 = 1 condition never matches, so the table opens empty until a filter is run.
        landedcostsummaryQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Landedcostsummary l WHERE 0 = 1");
        // Wrapping the result in an observable list lets the table binding see later clear and
        // addAll calls and redraw the rows.
        landedcostsummaryList = Beans.isDesignTime() ? Collections.emptyList() : (java.util.List<entity.Landedcostsummary>)ObservableCollections.observableList(landedcostsummaryQuery.getResultList());
        landedcostQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Landedcost l WHERE 0 = 1");
        // Built the same way as the summary list, so it also starts empty.
        landedcostList = Beans.isDesignTime() ? Collections.emptyList() : (java.util.List<entity.Landedcost>)ObservableCollections.observableList(landedcostQuery.getResultList());

        jSplitPane1 = new JSplitPane();
        jPanel2 = new JPanel();
        filterButton = new JButton();
        jScrollPane1 = new JScrollPane();
        summaryTable = new JTable();
        jPanel5 = new JPanel();
        supplierCodeFilter = new BaseLookup();
        supOrCusLabel = new JLabel();
        systemNoFilter = new JTextField();
        itemPurchasingLabel = new JLabel();
        fromDateFilter = new JDateChooser();
        jLabel18 = new JLabel();
        toDateFilter = new JDateChooser();
        jLabel19 = new JLabel();
        jPanel1 = new JPanel();
        saveButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        cancelButton = new JButton();
        deleteButton = new JButton();
        landedCostPanel = new LandedCostPanel();
        jButton1 = new JButton();

        setPreferredSize(new Dimension(1300, 619));

        jSplitPane1.setDividerLocation(450);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // The binding is READ_WRITE, but each of the four columns below is set non-editable, so
        // the table cells never write values back. The Supplier Name column follows the supplier
        // relation to its supplierName.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, landedcostsummaryList, summaryTable, "summaryTableElements");
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${landedcostSummaryNo}"));
        columnBinding.setColumnName("System #");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${supplier.supplierName}"));
        columnBinding.setColumnName("Supplier Name");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${lcNo}"));
        columnBinding.setColumnName("LC No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);

        // Bound at once rather than waiting for bindingGroup.bind, so the table's columns exist
        // before the width and renderer code below runs.
        jTableBinding.bind();

        summaryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        jScrollPane1.setViewportView(summaryTable);
        // The guard skips the width settings if no columns were created. Column index 2 is the
        // Date column, and it takes the inherited dateRenderer.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(2).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(2).setCellRenderer(dateRenderer);
        }

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setName("jPanel5"); // NOI18N

        // Limits the supplier lookup to suppliers whose code matches the LIKE pattern S-%.
        supplierCodeFilter.setFilter(" AND SupplierCode LIKE 'S-%'");
        supplierCodeFilter.setLookupType(BaseLookup.LookupType.Supplier);
        supplierCodeFilter.setName("supplierCodeFilter"); // NOI18N

        supOrCusLabel.setText("Supplier:");
        supOrCusLabel.setName("supOrCusLabel"); // NOI18N

        systemNoFilter.setName("systemNoFilter"); // NOI18N

        itemPurchasingLabel.setText("System #:");
        itemPurchasingLabel.setName("itemPurchasingLabel"); // NOI18N

        // Both date choosers use the inherited dateFormat, so they format dates the same way as
        // the Date column's renderer.
        fromDateFilter.setDateFormatString(dateFormat);
        fromDateFilter.setName("fromDateFilter"); // NOI18N

        jLabel18.setText("Date:");
        jLabel18.setName("jLabel18"); // NOI18N

        toDateFilter.setDateFormatString(dateFormat);
        toDateFilter.setName("toDateFilter"); // NOI18N

        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("To:");
        jLabel19.setName("jLabel19"); // NOI18N

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(supOrCusLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(itemPurchasingLabel, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(supplierCodeFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(systemNoFilter)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel18)
                            .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(toDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(supOrCusLabel)
                    .addComponent(supplierCodeFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(systemNoFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemPurchasingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromDateFilter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel19)
                    .addComponent(toDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );

        // Gives the supplier label and the lookup the same height so their rows line up.
        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[] {supOrCusLabel, supplierCodeFilter});

        jPanel5Layout.linkSize(SwingConstants.VERTICAL, new Component[] {fromDateFilter, jLabel18});

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(285, 285, 285)
                        .addComponent(filterButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE))
        );

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new Dimension(723, 500));

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.setName("saveButton"); // NOI18N

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.setName("editButton"); // NOI18N

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.setName("addButton"); // NOI18N

        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton"); // NOI18N

        deleteButton.setText("Delete");
        deleteButton.setName("deleteButton"); // NOI18N

        landedCostPanel.setName("landedCostPanel"); // NOI18N

        // Ties the selected table row to the panel's entity property, so choosing a row loads that
        // record into the panel. With no row selected, or an unreadable selection, the panel
        // receives null.
        Binding binding12 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement}"), landedCostPanel, BeanProperty.create("entity"), "landedCostPanelEntity");
        binding12.setSourceNullValue(null);
        binding12.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding12);

        jButton1.setText("Compute Interest Charge");
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(landedCostPanel, GroupLayout.DEFAULT_SIZE, 821, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(landedCostPanel, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(jButton1))
                .addContainerGap())
        );

        jSplitPane1.setRightComponent(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1336, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.PREFERRED_SIZE, 388, Short.MAX_VALUE))
        );

        // Binds every binding still unbound in the group, including the panel binding. It runs
        // after all bindings are added, so none is missed.
        bindingGroup.bind();

        pack();
    }//GEN-END:initComponents

    /**
     * Does nothing by itself. The same button is also handed to setBaseFilterButton in the
     * constructor.
     */
    private void filterButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_filterButtonActionPerformed
    }//GEN-LAST:event_filterButtonActionPerformed

    /**
     * Works on the entity returned by fetchEntityFromList and fills both interest fields as amount
     * × days × rate, with no further scaling. For example, an amount of 10000 for 30 days at a
     * rate of 0.0005 gives 10000 × 30 × 0.0005 = 150. The Ex and In variants use the same days and
     * rate and differ only in the amount field they read.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed

        Landedcostsummary landedCost = (Landedcostsummary) fetchEntityFromList();
        
        Double tempTotalEx = 0.00;
        tempTotalEx = landedCost.getNegoAmountEx() * landedCost.getNoOfDays() * landedCost.getInterestRate();
        landedCost.setInterestChargeEx(tempTotalEx);
        
        Double tempTotalIn = 0.00;
        tempTotalIn = landedCost.getNegoAmountIn() * landedCost.getNoOfDays() * landedCost.getInterestRate();
        landedCost.setInterestChargeIn(tempTotalIn);

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Checks nothing, so delete is allowed for every record.
     */
    protected boolean canDelete() {
        return true;
    }

    /**
     * Checks nothing, so save is allowed for every record.
     */
    protected boolean canSave() {
        return true;
    }

    protected void rowSelectionChanged() {
        super.rowSelectionChanged();

    }

    private void updateButtonState() {
        boolean value = (formState != BaseForm.FormState.NORMAL);
    }

    /**
     * Runs a filtered load. The list is cleared first so the old rows do not stay beside the new
     * results, then it is refilled with the rows matching the filled-in fields. An empty filter
     * set loads every summary record.
     */
    protected void performFilter(ActionEvent evt) {

        // The wait cursor shows while the query runs and is reset to the default once the list is
        // refilled.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        landedcostsummaryList.clear();
        
        // Each named parameter added to the query text below gets an entry under the same key.
        // Binding them all in the loop after the query is built therefore sets every parameter the
        // query uses.
        HashMap param = new HashMap();

        StringBuilder query = new StringBuilder();
        query.append(" SELECT landedcostsummary ");
        query.append("   FROM Landedcostsummary landedcostsummary ");
        // WHERE 1=1 is always true, so each optional condition can start with AND whether or not
        // an earlier one was added. With only a supplier and a from date chosen, the query gets
        // two AND clauses and the map holds the keys "supplier" and "fromDate".
        query.append("  WHERE 1=1 ");
        
        if (supplierCodeFilter.getEntity() != null) {
            query.append(" AND landedcostsummary.supplier = :supplier ");
                param.put("supplier", supplierCodeFilter.getEntity());
        }
        // The system number is trimmed and then compared for exact equality, with no wildcards. A
        // blank or whitespace-only field adds no condition.
        if (!systemNoFilter.getText().trim().isEmpty()) {
            query.append(" AND landedcostsummary.landedcostSummaryNo = :landedcostSummaryNo ");
            param.put("landedcostSummaryNo", systemNoFilter.getText().trim());
        }
        if (fromDateFilter.getDate() != null) {
            // Both sides go through the database DATE function, so only the calendar day is
            // compared and the time of day is dropped. This matters most for the to-date: a record
            // stamped 15:30 on that day is still included, while a plain timestamp comparison
            // against midnight would leave it out.
            query.append(" AND FUNCTION('DATE', landedcostsummary.date) >= FUNCTION('DATE', :fromDate) ");
            param.put("fromDate", fromDateFilter.getDate());
        }
        if (toDateFilter.getDate() != null) {
            query.append(" AND FUNCTION('DATE', landedcostsummary.date) <= FUNCTION('DATE', :toDate) ");
            param.put("toDate", toDateFilter.getDate());
        }
        
        // A new query is created on each run because its text depends on which filters are filled.
        // The new query replaces the one held in the field.
        landedcostsummaryQuery = entityManager.createQuery(query.toString());

        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            landedcostsummaryQuery.setParameter(key, param.get(key));
        }
        // The EclipseLink refresh hint makes the query read the rows from the database again
        // instead of returning copies already held by the entity manager. Changes made outside
        // this form therefore show up after each load.
        landedcostsummaryQuery.setHint("eclipselink.refresh", "true");
        landedcostsummaryList.addAll(landedcostsummaryQuery.getResultList());

        updateButtonState();
        setCursor(Cursor.getDefaultCursor());
    }

    protected void performDelete(ActionEvent evt) {
        updateButtonState();

    }

    /**
     * Only a newly added record gets a number. It comes from generateSeries with the "LC-" prefix
     * and is set on the entity returned by fetchEntityFromList. In EDIT state the existing
     * landedcostSummaryNo is kept.
     */
    protected void customSave() {
        if (formState == BaseForm.FormState.ADD) {
            ((Landedcostsummary) fetchEntityFromList()).setLandedcostSummaryNo(generateSeries("LC-"));
            
        }
    }

    /**
     * Runs the inherited state change first and then updateButtonState, so the update sees the new
     * formState.
     */
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);
        updateButtonState();
    }
}
