/*
 * Provides a Swing entry form for production summaries. Each summary holds a date range, three
 * shift schedule texts and a list of daily detail rows. The left pane lists summaries loaded by
 * the JPQL query that performFilter builds from the filter fields. Choosing a row makes
 * rowSelectionChanged copy that summary's details into productionList, recompute running totals
 * and fill the total fields. The Generate button rebuilds the details as one row per calendar day
 * from the start date to the end date. The constructor hands the controls, lists, entity manager
 * and binding group to BaseTransaction, and setFormState calls updateButtonState after every state
 * change so the editable detail columns follow the form state.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import editor.DateTimeEditor;
import editor.DoubleEditor;

import entity.Productiondetail;
import entity.Productionsummary;

import form.BaseForm;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;

import renderer.TimeRenderer;

/**
 * Registers its controls with BaseTransaction and overrides its hooks: canDelete, canSave,
 * rowSelectionChanged, performFilter, performDelete, customSave and setFormState. When each hook
 * is called is decided by the base class, not here.
 */
public class ProductionEntry extends BaseTransaction {

    TimeRenderer timeRenderer = new TimeRenderer();
    DateTimeEditor dateTimeEditor = new DateTimeEditor(new Date(0));
    private FormFunction formFunction;

    /**
     * initComponents must run first, because every component, list and binding group passed to the
     * base setters below is created there and is still null before it.
     */
    public ProductionEntry() {
        initComponents();
        // The summary list and table given to the base class here are the same objects tied
        // together by the JTableBinding in initComponents, so the base works on exactly the list
        // the table shows.
        setBaseFilterButton(filterButton);
        setBaseTable(summaryTable);
        setBaseList(productionsummarList);
        setBaseClass(Productionsummary.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseDeleteButton(deleteButton);
        setBaseCancelButton(cancelButton);
        setBaseEditButton(editButton);

        // Only the two filter date choosers go through setFieldProperties; the form's own date
        // fields are handled by addBaseEditableAlways below.
        setFieldProperties(fromDateFilter);
        setFieldProperties(toDateFilter);
        // The two date fields are created disabled in initComponents, and the three shift fields
        // and the Generate button are created without any state change. Here those five controls
        // go into the always-editable set, unlike the Add, Edit, Save, Delete and Cancel buttons,
        // which use their own base setters.
        addBaseEditableAlways(dateStartField);
        addBaseEditableAlways(dateEndField);
        addBaseEditableAlways(shift1Field);
        addBaseEditableAlways(shift2Field);
        addBaseEditableAlways(shift3Field);
        addBaseEditableAlways(generateButton);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The group is created before anything else because every binding below is added to it,
        // and all of them are activated together by bindingGroup.bind() near the end of this
        // method.
        bindingGroup = new BindingGroup();

        // Beans.isDesignTime() is true only inside a GUI builder, where no database is opened and
        // the lists fall back to empty lists. At run time the persistence unit named PU supplies
        // the single entity manager that every query in this form uses.
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so both lists start empty. They are wrapped as
        // observable lists so the table bindings see later add, remove and clear calls and redraw
        // the tables at once.
        productionsummaryQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Productionsummary l WHERE 0 = 1");
        productionsummarList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(productionsummaryQuery.getResultList());
        // Same empty start for the detail list; rowSelectionChanged and
        // generateButtonActionPerformed fill it later.
        productionQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT l FROM Productiondetail l WHERE 0 = 1");
        productionList = java.beans.Beans.isDesignTime() ? Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(productionQuery.getResultList());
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
        systemNoField = new JTextField();
        jLabel1 = new JLabel();
        dateStartField = new JDateChooser();
        itemGroupLabel = new JLabel();
        jSeparator1 = new JSeparator();
        itemGroupLabel1 = new JLabel();
        dateEndField = new JDateChooser();
        generateButton = new JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        productionTable = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        shift2Field = new javax.swing.JTextField();
        shift1Field = new javax.swing.JTextField();
        shift3Field = new javax.swing.JTextField();
        totalDispatchedField = new JFormattedTextField();
        jLabel5 = new javax.swing.JLabel();
        totalRunningField = new JFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        totalDailyField = new JFormattedTextField();
        jLabel7 = new javax.swing.JLabel();
        totalShift3Field = new JFormattedTextField();
        jLabel8 = new javax.swing.JLabel();
        totalShift2Field = new JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        totalShift1Field = new JFormattedTextField();
        jLabel10 = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(1300, 619));

        jSplitPane1.setDividerLocation(450);
        jSplitPane1.setName("jSplitPane1"); // NOI18N

        jPanel2.setName("jPanel2"); // NOI18N

        filterButton.setMnemonic('L');
        filterButton.setText("Load");
        filterButton.setName("filterButton"); // NOI18N
        filterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setName("summaryTable"); // NOI18N

        // READ_WRITE binding of productionsummarList to summaryTable: each list element is one
        // row, and the two columns read productionNo and startDate through EL expressions. Both
        // columns are read-only in the table, so edits reach the entity only through the detail
        // fields bound to selectedElement further down.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, productionsummarList, summaryTable, "summaryTableElements");
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${productionNo}"));
        columnBinding.setColumnName("Transaction No");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${startDate}"));
        columnBinding.setColumnName("Transaction Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        summaryTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(summaryTable);
        // Columns exist only after the binding above has run, so the guard keeps this block from
        // failing on an empty column model. The pattern MMMMM yyyy shows startDate as the full
        // month name followed by the four-digit year.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(1).setPreferredWidth(10);
            summaryTable.getColumnModel().getColumn(1).setCellRenderer(new renderer.DateRenderer("MMMMM yyyy"));
        }

        jPanel5.setBorder(BorderFactory.createEtchedBorder());
        jPanel5.setName("jPanel5"); // NOI18N

        // The filter text and lookup type are passed to BaseLookup as written; how the lookup
        // applies them is up to that class.
        supplierCodeFilter.setFilter(" AND SupplierCode LIKE 'S-%'");
        supplierCodeFilter.setLookupType(lookup.BaseLookup.LookupType.Supplier);
        supplierCodeFilter.setName("supplierCodeFilter"); // NOI18N

        supOrCusLabel.setText("Supplier:");
        supOrCusLabel.setName("supOrCusLabel"); // NOI18N

        systemNoFilter.setName("systemNoFilter"); // NOI18N

        itemPurchasingLabel.setText("System #:");
        itemPurchasingLabel.setName("itemPurchasingLabel"); // NOI18N

        // Both filter choosers and the two form date fields use the same inherited dateFormat
        // pattern, so dates look alike in the filter and the detail area.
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
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
                    .addComponent(toDateFilter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Linking the vertical size keeps each label as tall as the control beside it, so their
        // rows line up.
        jPanel5Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {supOrCusLabel, supplierCodeFilter});

        jPanel5Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {fromDateFilter, jLabel18});

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1))
        );

        jSplitPane1.setLeftComponent(jPanel2);

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(723, 500));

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

        // The field is disabled and is not in the always-editable set, so the number is only
        // displayed. For new summaries, customSave fills productionNo when saving in ADD state.
        systemNoField.setEnabled(false);
        systemNoField.setName("systemNoField"); // NOI18N
        // Every binding whose source is summaryTable with ${selectedElement...} follows the
        // current selection. Picking a row pushes that summary's property into the field, and
        // READ_WRITE writes edits in the field back into the same entity object.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.productionNo}"), systemNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel1.setText("System #:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Created disabled, but the constructor puts this field in the always-editable set.
        // generateButtonActionPerformed reads startDate, which this binding writes.
        dateStartField.setDateFormatString(dateFormat);
        dateStartField.setEnabled(false);
        dateStartField.setName("dateStartField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.startDate}"), dateStartField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        itemGroupLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        itemGroupLabel.setText("Date Start:");
        itemGroupLabel.setName("itemGroupLabel"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        itemGroupLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        itemGroupLabel1.setText("Date End:");
        itemGroupLabel1.setName("itemGroupLabel1"); // NOI18N

        dateEndField.setDateFormatString(dateFormat);
        dateEndField.setEnabled(false);
        dateEndField.setName("dateEndField"); // NOI18N
        // endDate is the inclusive upper bound of the day loop in generateButtonActionPerformed.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.endDate}"), dateEndField, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        generateButton.setMnemonic('G');
        generateButton.setText("Generate");
        generateButton.setName("generateButton"); // NOI18N
        generateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        productionTable.setName("productionTable"); // NOI18N
        // The binding order fixes the column indices used in the renderer block below: 0 Date, 1
        // Day, 2 to 4 Shift 1 to 3, 5 Total Daily, 6 Running Total and 7 Dispatched. Adding or
        // moving a column binding shifts every one of those indices.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, productionList, productionTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${productionDate}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // Day binds productionDate a second time. Only its renderer differs, and it shows the same
        // Date as a day name.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${productionDate}"));
        columnBinding.setColumnName("Day");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        // The shift columns start read-only in the binding. updateButtonState passes them to
        // enableColumn together with a flag derived from the form state.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${shift1Amount}"));
        columnBinding.setColumnName("Shift 1");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${shift2Amount}"));
        columnBinding.setColumnName("Shift 2");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${shift3Amount}"));
        columnBinding.setColumnName("Shift 3");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        // runningTotal is written by recomputeRunning rather than typed in. totalDaily and
        // dispatched are read from the entity as they stand.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${totalDaily}"));
        columnBinding.setColumnName("Total Daily");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${runningTotal}"));
        columnBinding.setColumnName("Running Total");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${dispatched}"));
        columnBinding.setColumnName("Dispatched");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        jScrollPane2.setViewportView(productionTable);
        // The guard avoids errors if the binding produced no columns. Only the three shift columns
        // (2, 3 and 4) get a DoubleEditor built with pattern #,##0.##. Dispatched (7) gets the
        // amount renderer but no editor of its own.
        if (productionTable.getColumnModel().getColumnCount() > 0) {
            productionTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            productionTable.getColumnModel().getColumn(1).setCellRenderer(new renderer.DayNameRenderer());
            productionTable.getColumnModel().getColumn(2).setCellEditor(new DoubleEditor("#,##0.##"));
            productionTable.getColumnModel().getColumn(2).setCellRenderer(amountRenderer);
            productionTable.getColumnModel().getColumn(3).setCellEditor(new DoubleEditor("#,##0.##"));
            productionTable.getColumnModel().getColumn(3).setCellRenderer(amountRenderer);
            productionTable.getColumnModel().getColumn(4).setCellEditor(new DoubleEditor("#,##0.##"));
            productionTable.getColumnModel().getColumn(4).setCellRenderer(amountRenderer);
            productionTable.getColumnModel().getColumn(5).setCellRenderer(amountRenderer);
            productionTable.getColumnModel().getColumn(6).setCellRenderer(amountRenderer);
            productionTable.getColumnModel().getColumn(7).setCellRenderer(amountRenderer);
        }

        // The titled panel groups the three free-text shift fields, which bind to the selected
        // summary rather than to the detail rows.
        jPanel3.setBorder(BorderFactory.createTitledBorder("Time Schedule"));
        jPanel3.setName("jPanel3"); // NOI18N

        jLabel2.setText("Shift 1:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText("Shift 2:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setText("Shift 3:");
        jLabel4.setName("jLabel4"); // NOI18N

        shift2Field.setName("shift2Field"); // NOI18N
        // setSourceNullValue and setSourceUnreadableValue make the field show an empty string when
        // the summary's shift2 is null or when no row is selected, which leaves selectedElement
        // unreadable. The text field therefore never receives null.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.shift2}"), shift2Field, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        shift1Field.setName("shift1Field"); // NOI18N
        // Same null and no-selection handling as the Shift 2 field. The three shift fields are
        // separate bindings to shift1, shift2 and shift3.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.shift1}"), shift1Field, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        shift3Field.setName("shift3Field"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.shift3}"), shift3Field, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(shift1Field, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(shift2Field, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(shift3Field, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shift2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shift1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shift3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Each total field uses a DecimalFormat of #,##0.00, so a sum of 1234.5 displays as
        // 1,234.50. The values are set only by computeTotals.
        totalDispatchedField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalDispatchedField.setName("totalDispatchedField"); // NOI18N

        jLabel5.setText("Total Dispatched:");
        jLabel5.setName("jLabel5"); // NOI18N

        totalRunningField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalRunningField.setName("totalRunningField"); // NOI18N

        jLabel6.setText("Total Running:");
        jLabel6.setName("jLabel6"); // NOI18N

        totalDailyField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalDailyField.setName("totalDailyField"); // NOI18N

        jLabel7.setText("Total Daily:");
        jLabel7.setName("jLabel7"); // NOI18N

        totalShift3Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalShift3Field.setName("totalShift3Field"); // NOI18N

        jLabel8.setText("Total Shift 3:");
        jLabel8.setName("jLabel8"); // NOI18N

        totalShift2Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalShift2Field.setName("totalShift2Field"); // NOI18N

        jLabel9.setText("Total Shift 2:");
        jLabel9.setName("jLabel9"); // NOI18N

        totalShift1Field.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalShift1Field.setName("totalShift1Field"); // NOI18N

        jLabel10.setText("Total Shift 1:");
        jLabel10.setName("jLabel10"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator1)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(generateButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(addButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(itemGroupLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(itemGroupLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(dateEndField, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(dateStartField, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(systemNoField, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(58, 58, 58)
                        .addComponent(jLabel10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalShift1Field)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalShift2Field)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalShift3Field)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalDailyField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalRunningField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalDispatchedField)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                            .addComponent(systemNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(11, 11, 11)
                                .addComponent(itemGroupLabel))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dateStartField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(dateEndField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemGroupLabel1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addButton)
                    .addComponent(saveButton)
                    .addComponent(cancelButton)
                    .addComponent(editButton)
                    .addComponent(deleteButton)
                    .addComponent(generateButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(totalDispatchedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(totalRunningField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(totalDailyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(totalShift3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(totalShift2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(totalShift1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addGap(7, 7, 7))
        );

        // The split pane holds the filter and summary list on the left (divider at 450 pixels) and
        // the detail form on the right.
        jSplitPane1.setRightComponent(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1, GroupLayout.DEFAULT_SIZE, 1169, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jSplitPane1))
        );

        // All auto-bindings added above are activated here in one call. Any binding added to the
        // group after this line would need to be bound separately.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Replaces the detail rows of the summary returned by fetchEntityFromList with one fresh,
     * empty Productiondetail per calendar day of its date range.
     */
    private void generateButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_generateButtonActionPerformed
        Productionsummary ps = (Productionsummary) fetchEntityFromList();
        // Both ends are required because the loop needs a start point and a stop condition. If
        // either is missing, nothing is cleared and only the message appears.
        if (ps.getStartDate() != null && ps.getEndDate() != null) {
            // The table list and the entity's own detail list are both emptied, so existing rows,
            // and any amounts entered in them, are replaced rather than merged.
            productionList.clear();
            ps.getProductionList().clear();
            // The calendar starts at startDate including its time of day, and each step adds one
            // calendar day.
            Calendar cal = Calendar.getInstance();
            cal.setTime(ps.getStartDate());
            // The loop runs while the current instant is not after endDate, so the range is
            // inclusive. A start and end two days apart, both at midnight, give three rows.
            // Because the time of day is kept, a start at 10:00 and an end at 09:00 two days later
            // give only two rows. A start later than the end gives no rows, but both lists are
            // still cleared.
            while (!cal.getTime().after(ps.getEndDate())) {
                Productiondetail pd = new Productiondetail();
                pd.setProductionNo(ps);
                // getTime returns a new Date each time, so each detail keeps its own date. It is
                // read before cal.add, so the first row carries startDate itself.
                pd.setProductionDate(cal.getTime());
                cal.add(Calendar.DATE, 1);

                // Adding to both lists keeps the table and the entity in step. productionList
                // drives productionTable, and the summary's own list is what rowSelectionChanged
                // and computeTotals read later.
                productionList.add(pd);
                ps.getProductionList().add(pd);
            }
        } else {
            // With a null parent the dialog has no owner window and appears centered on the
            // screen.
            JOptionPane.showMessageDialog(null, "Start Date and End Date must not be empty.");
        }
    }//GEN-LAST:event_generateButtonActionPerformed

    private void filterButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_filterButtonActionPerformed
    }//GEN-LAST:event_filterButtonActionPerformed
    /**
     * No checks on this form's side: deletion is allowed for any summary.
     */
    @Override
    protected boolean canDelete() {
        return true;
    }

    /**
     * No validation on this form's side: every save request is accepted.
     */
    @Override
    protected boolean canSave() {
        return true;
    }

    /**
     * Rebuilds the detail table for the newly selected summary, then lets the base class do its
     * own selection handling.
     */
    @Override
    protected void rowSelectionChanged() {
        // The list is cleared first, so deselecting every row leaves an empty detail table. The
        // total fields are not reset in that case and keep their last values.
        productionList.clear();
        // getSelectedRow returns -1 when no row is selected.
        if (summaryTable.getSelectedRow() != -1) {
            Productionsummary ps = (Productionsummary) fetchEntityFromList();
            ps.getShift3();
            // The list receives references to the summary's own details, so edits made in the
            // table change the same Productiondetail objects the summary holds.
            productionList.addAll(ps.getProductionList());
            // Running totals are recomputed before computeTotals reads the same detail objects, so
            // those objects carry fresh runningTotal values.
            recomputeRunning();
            computeTotals(ps);
        }
        // Sorts by the natural order of Productiondetail, which it must implement for
        // Collections.sort. The sorted order is what productionTable shows.
        Collections.sort(productionList);
        // The base handler runs last, after both the detail list and the total fields reflect the
        // new selection.
        super.rowSelectionChanged();
    }

    /**
     * Recomputes running totals, then sets the three shift columns and Dispatched to editable in
     * any form state other than NORMAL, such as ADD, and to read-only in NORMAL. Called from
     * performFilter, performDelete and setFormState.
     */
    private void updateButtonState() {
        recomputeRunning();
        boolean value = formState != form.BaseForm.FormState.NORMAL;
        enableColumn(productionTable, "Shift 1", value);
        enableColumn(productionTable, "Shift 2", value);
        enableColumn(productionTable, "Shift 3", value);
        enableColumn(productionTable, "Dispatched", value);
    }

    /**
     * Reloads the production summaries matching the System # and the dates, compared with the
     * start date. The Supplier filter is not read, since a summary has no supplier.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        // The wait cursor stays on while the query runs and is set back to the default before the
        // final sort.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Clearing the observable list empties summaryTable at once, before the new results
        // arrive.
        productionsummarList.clear();
        // Maps each named parameter to its value. A name goes in only together with the clause
        // that uses it, so every placeholder in the final query gets a value.
        HashMap param = new HashMap();

        StringBuilder query = new StringBuilder();
        query.append(" SELECT productionsummary ");
        query.append("   FROM Productionsummary productionsummary ");
        // 1=1 is always true, which lets each optional criterion start with AND whatever
        // combination of filters is filled in. With no filters, every summary is returned.
        query.append("  WHERE 1=1 ");
        // Surrounding spaces are ignored, and the number must match exactly, since the comparison
        // is = and not LIKE.
        if (!systemNoFilter.getText().trim().isEmpty()) {
            query.append("    AND productionsummary.productionNo = :productionNo ");
            param.put("productionNo", systemNoFilter.getText().trim());
        }
        if (fromDateFilter.getDate() != null) {
            // FUNCTION('DATE', ...) passes both sides through the database's DATE function, so
            // only calendar days are compared. A from date picked at 18:00 still includes
            // summaries starting earlier on that same day.
            query.append("    AND FUNCTION('DATE', productionsummary.startDate) >= FUNCTION('DATE', :fromDate) ");
            param.put("fromDate", fromDateFilter.getDate());
        }
        if (toDateFilter.getDate() != null) {
            // Also compares days only. A summary starting at 15:30 on the to date still matches
            // even when the chosen to date carries 09:00.
            query.append("    AND FUNCTION('DATE', productionsummary.startDate) <= FUNCTION('DATE', :toDate) ");
            param.put("toDate", toDateFilter.getDate());
        }
        // A new query object replaces the field on every call, so the field always holds the last
        // query built.
        productionsummaryQuery = entityManager.createQuery(query.toString());
        // This loop sets the named parameters of the criteria placed into param.
        Iterator<String> keys = param.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            productionsummaryQuery.setParameter(key, param.get(key));
        }
        // eclipselink.refresh set to true makes EclipseLink reload the matching rows from the
        // database instead of returning cached copies, so changes saved elsewhere appear.
        productionsummaryQuery.setHint("eclipselink.refresh", "true");
        // addAll on the observable list makes summaryTable show the results.
        productionsummarList.addAll(productionsummaryQuery.getResultList());
        updateButtonState();
        this.setCursor(Cursor.getDefaultCursor());
        // Orders the loaded summaries by the natural order of Productionsummary, which
        // summaryTable then reflects.
        Collections.sort(productionsummarList);
    }

    /**
     * Removes nothing itself. It only recomputes running totals and refreshes column editability
     * through updateButtonState.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
        updateButtonState();
    }

    @Override
    protected void customSave() {
        // Only new summaries get a number, generated by generateSeries with the prefix DP-. In any
        // other state the existing productionNo is kept.
        if (formState == form.BaseForm.FormState.ADD) {
            ((Productionsummary) fetchEntityFromList()).setProductionNo(generateSeries("DP-"));
        }
    }

    @Override
    protected void setFormState(BaseForm.FormState formState) {
        // The base method runs first, so updateButtonState reads formState after the base class
        // has handled the change.
        super.setFormState(formState);
        updateButtonState();
    }
    public enum FormFunction {

        SUPPLIER_RECEIVING, JOB_ORDER, SALES_ORDER
    }
    /**
     * Supplier lookup in the filter panel, set up in initComponents with a fixed filter text and
     * lookup type.
     */
    private BaseLookup supplierCodeFilter;
    private javax.swing.JButton addButton;
    private javax.swing.JButton cancelButton;
    private com.toedter.calendar.JDateChooser dateEndField;
    private com.toedter.calendar.JDateChooser dateStartField;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton editButton;
    /**
     * Single entity manager for the form's lifetime. It is created in initComponents and is also
     * handed to the base class in the constructor.
     */
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JButton filterButton;
    private com.toedter.calendar.JDateChooser fromDateFilter;
    private javax.swing.JButton generateButton;
    public javax.swing.JLabel itemGroupLabel;
    public javax.swing.JLabel itemGroupLabel1;
    private javax.swing.JLabel itemPurchasingLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSplitPane jSplitPane1;
    /**
     * Detail rows shown in productionTable. Rebuilt from the selected summary by
     * rowSelectionChanged and from the date range by generateButtonActionPerformed.
     */
    private List<Productiondetail> productionList;
    private javax.persistence.Query productionQuery;
    private javax.swing.JTable productionTable;
    /**
     * Summaries shown in summaryTable. Refilled by performFilter and shared with the base class
     * through setBaseList.
     */
    private java.util.List<Productionsummary> productionsummarList;
    /**
     * Starts as the empty 0 = 1 query and is replaced by performFilter with the query built from
     * the filter fields.
     */
    private javax.persistence.Query productionsummaryQuery;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField shift1Field;
    private javax.swing.JTextField shift2Field;
    private javax.swing.JTextField shift3Field;
    private javax.swing.JTable summaryTable;
    private javax.swing.JLabel supOrCusLabel;
    private javax.swing.JTextField systemNoField;
    private javax.swing.JTextField systemNoFilter;
    private com.toedter.calendar.JDateChooser toDateFilter;
    private JFormattedTextField totalDailyField;
    private JFormattedTextField totalDispatchedField;
    private JFormattedTextField totalRunningField;
    private JFormattedTextField totalShift1Field;
    private JFormattedTextField totalShift2Field;
    private JFormattedTextField totalShift3Field;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

    public void recomputeRunning() {
        // Sorts first, so the running total follows the row order shown in the table. It then adds
        // each row's totalDaily to the sum and stores the sum on that row: daily values 5, 3 and 2
        // give running totals 5, 8 and 10. Because the rows are the entity's own objects, the
        // values land on the summary's details too.
        Double amount = 0.0;
        Collections.sort(productionList);
        for (Productiondetail p : productionList) {
            amount = amount + p.getTotalDaily();
            p.setRunningTotal(amount);
        }
    }

    /**
     * Sums the amounts over the summary's own detail list, not over productionList, and writes the
     * sums into the formatted total fields.
     */
    private void computeTotals(Productionsummary ps) {
        double totalShift1 = 0;
        double totalShift2 = 0;
        double totalShift3 = 0;
        double totalDaily = 0;
        double totalRunning = 0;
        double totalDispatched = 0;
        for (Productiondetail pd : ps.getProductionList()) {
            // A null amount counts as 0, so shift values of 10, null and 5 add up to 15.
            totalDaily += pd.getTotalDaily() == null ? 0 : pd.getTotalDaily();
            totalDispatched += pd.getDispatched() == null ? 0 : pd.getDispatched();
            totalRunning += pd.getRunningTotal() == null ? 0 : pd.getRunningTotal();
            totalShift1 += pd.getShift1Amount() == null ? 0 : pd.getShift1Amount();
            totalShift2 += pd.getShift2Amount() == null ? 0 : pd.getShift2Amount();
            totalShift3 += pd.getShift3Amount() == null ? 0 : pd.getShift3Amount();
        }
        totalDailyField.setValue(totalDaily);
        totalDispatchedField.setValue(totalDispatched);
        totalRunningField.setValue(totalDaily);
        totalShift1Field.setValue(totalShift1);
        totalShift2Field.setValue(totalShift2);
        totalShift3Field.setValue(totalShift3);
    }
}
