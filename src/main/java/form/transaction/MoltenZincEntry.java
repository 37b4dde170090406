/*
 * Screen for monthly molten zinc inventory records: a left table of Moltenzinc rows and a right
 * panel of kilogram and amount fields bound to whichever row is selected. The constructor builds
 * the widgets, then hands the table, list, entity manager, bindings and buttons to the
 * BaseTransaction superclass. That superclass drives this screen through the overridden
 * setFormState, performFilter, performDelete and performAdd hooks. Load fills the shared
 * observable list. Generate fills a Moltenzinc row from earlier Moltenzinc rows and from native
 * queries on withdrawals and dross usage for the chosen month, and Print passes the chosen month
 * to a report.
 */
package form.transaction;

import com.toedter.calendar.JDateChooser;

import converter.DoubleConverter;

import editor.DateEditor;
import editor.DoubleEditor;

import entity.History;
import entity.Moltenzinc;
import entity.Unitofmeasure;

import form.BaseForm;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import net.sf.jasperreports.engine.JRException;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

import report.ReportLoader;

public class MoltenZincEntry extends BaseTransaction {

    /**
     * Field-level map; the print and filter methods each declare a local map of the same name, so
     * those methods never fill this one.
     */
    HashMap map = new HashMap();
    /**
     * Turns the picked date into text such as 2024-03-15. The text is spliced into the dropped-kg
     * and dropped-amount native queries, where extract(year_month ...) reduces it to 202403.
     */
    SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");
    private JButton addButton;
    private JButton cancelButton;
    private JButton deleteButton;
    private JButton editButton;
    /**
     * One persistence context serves every query, the delete, the print call and the superclass,
     * which receives it through setBaseEntityManager.
     */
    private EntityManager entityManager;
    private JButton filterButton;
    private JButton generateButton;
    private JComboBox<String> jComboBox1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane3;
    private JSplitPane jSplitPane1;
    /**
     * Observable list backing summaryTable; Load replaces its contents in place so the table
     * binding keeps tracking the same list object.
     */
    private List<Moltenzinc> moltenZincList;
    private Query moltenZincQuery;
    private JButton print1Button;
    private JPanel rightPanel1;
    private JButton saveButton;
    private JTable summaryTable;
    /**
     * Bound to the selected row's invPricePerKg, the price per kg shown beside the last label, not
     * to a total amount.
     */
    private JFormattedTextField totalZincInvAmtField;
    private JFormattedTextField totalZincInvAmtField1;
    private JFormattedTextField totalZincInvKgField;
    /**
     * Month picker bound to the selected row's date; Generate and Print both read their month from
     * it.
     */
    private JDateChooser transactionDateField;
    private List<Unitofmeasure> unitList;
    private Query unitQuery;
    private JFormattedTextField zincAmtBegField;
    private JFormattedTextField zincDroppedAmtField;
    private JFormattedTextField zincDroppedKgField;
    private JFormattedTextField zincDrossAmtField;
    private JFormattedTextField zincDrossKgField;
    private JFormattedTextField zincKgBegField;
    private JFormattedTextField zincUsedAmtField;
    private JFormattedTextField zincUsedKgField;
    /**
     * Collects every field binding and the table binding; its bind() call comes last in
     * initComponents.
     */
    private BindingGroup bindingGroup;

    /** Creates new form MoltenZincEntry */
    public MoltenZincEntry() {
        // Must run first, because the setBase calls below pass widgets, the list and the binding
        // group that only exist once it has run.
        initComponents();

        setBaseTable(summaryTable);
        setBaseList(moltenZincList);
        setBaseClass(Moltenzinc.class);
        setBaseEntityManager(entityManager);
        setBaseBindingGroup(bindingGroup);
        setBaseAddButton(addButton);
        setBaseSaveButton(saveButton);
        setBaseDeleteButton(deleteButton);
        setBaseEditButton(editButton);
        setBasePrintButton(print1Button);
        setBaseCancelButton(cancelButton);

        // Only the beginning kg and beginning amount fields and the Generate button are registered
        // through addBaseEditableAlways. Every other number field is set non-editable and disabled
        // in initComponents.
        addBaseEditableAlways(zincKgBegField);
        addBaseEditableAlways(zincAmtBegField);
        addBaseEditableAlways(generateButton);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Created before any binding so each field binding below can be added to it as it is made.
        bindingGroup = new BindingGroup();

        // At design time, as checked by Beans.isDesignTime, no database is opened and the lists
        // are empty. At run time an EntityManagerFactory is built for persistence unit "PU" and
        // one EntityManager is taken from it.
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        // The condition 0 = 1 matches no row, so the table starts empty until Load fills the list.
        moltenZincQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Moltenzinc v WHERE 0 = 1");
        // The observable wrapper lets the JTableBinding see the later clear and addAll calls made
        // by performFilter.
        moltenZincList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(moltenZincQuery.getResultList());
        // Loads the units of measure whose status is anything other than 'I'.
        unitQuery = Beans.isDesignTime() ? null : entityManager.createQuery("SELECT v from Unitofmeasure v WHERE v.status <> 'I'");
        unitList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(unitQuery.getResultList());

        jComboBox1 = new JComboBox<>();
        jSplitPane1 = new JSplitPane();
        rightPanel1 = new JPanel();
        saveButton = new JButton();
        deleteButton = new JButton();
        editButton = new JButton();
        addButton = new JButton();
        print1Button = new JButton();
        cancelButton = new JButton();
        jPanel3 = new JPanel();
        totalZincInvAmtField1 = new JFormattedTextField();
        jLabel15 = new JLabel();
        jPanel4 = new JPanel();
        zincDroppedAmtField = new JFormattedTextField();
        totalZincInvAmtField = new JFormattedTextField();
        jLabel14 = new JLabel();
        jLabel13 = new JLabel();
        jLabel12 = new JLabel();
        jLabel11 = new JLabel();
        jLabel10 = new JLabel();
        zincUsedAmtField = new JFormattedTextField();
        zincDrossAmtField = new JFormattedTextField();
        zincKgBegField = new JFormattedTextField();
        zincUsedKgField = new JFormattedTextField();
        zincDrossKgField = new JFormattedTextField();
        zincDroppedKgField = new JFormattedTextField();
        totalZincInvKgField = new JFormattedTextField();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        zincAmtBegField = new JFormattedTextField();
        transactionDateField = new JDateChooser();
        jLabel4 = new JLabel();
        generateButton = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        filterButton = new JButton();
        jScrollPane3 = new JScrollPane();
        summaryTable = new JTable();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // Maximum and preferred sizes are both 1300 by 600 pixels; pack() at the end sizes the
        // frame from preferred sizes.
        setMaximumSize(new Dimension(1300, 600));
        setPreferredSize(new Dimension(1300, 600));

        // The left pane, holding Load and the table, starts 300 pixels wide.
        jSplitPane1.setDividerLocation(300);

        saveButton.setMnemonic('S');
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        deleteButton.setMnemonic('D');
        deleteButton.setText("Delete");

        editButton.setMnemonic('E');
        editButton.setText("Edit");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("Add");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        print1Button.setText("Print Document");
        print1Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                print1ButtonActionPerformed(evt);
            }
        });

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");

        totalZincInvAmtField1.setEditable(false);
        // Every number field on this screen uses the pattern #,##0.00, so 1234.5 displays as
        // 1,234.50.
        totalZincInvAmtField1.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalZincInvAmtField1.setEnabled(false);
        // The READ_WRITE binding follows the table's selectedElement, so picking another row swaps
        // which Moltenzinc this field shows.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.invPricePerKg}"), totalZincInvAmtField1, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        totalZincInvAmtField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                totalZincInvAmtField1ActionPerformed(evt);
            }
        });

        jLabel15.setText("Molten Zinc Inventory Price per Kg:");

        // Display-only: not editable and disabled, so in use the READ_WRITE binding only carries
        // entity values into the field.
        zincDroppedAmtField.setEditable(false);
        zincDroppedAmtField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincDroppedAmtField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincDroppedAmt}"), zincDroppedAmtField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincDroppedAmtField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zincDroppedAmtFieldActionPerformed(evt);
            }
        });

        totalZincInvAmtField.setEditable(false);
        totalZincInvAmtField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalZincInvAmtField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.totalInvAmt}"), totalZincInvAmtField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        totalZincInvAmtField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                totalZincInvAmtFieldActionPerformed(evt);
            }
        });

        jLabel14.setText("Total Molten Zinc Inventory amt :");

        jLabel13.setText("Add: Zinc dropped amt :");

        jLabel12.setText("Less: Zinc dross amt :");

        jLabel11.setText("Less: Zinc used amt :");

        jLabel10.setText("Total Molten Zinc Inv amt beg :");

        zincUsedAmtField.setEditable(false);
        zincUsedAmtField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincUsedAmtField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincUsedAmt}"), zincUsedAmtField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincUsedAmtField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zincUsedAmtFieldActionPerformed(evt);
            }
        });

        zincDrossAmtField.setEditable(false);
        zincDrossAmtField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincDrossAmtField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincDrossAmt}"), zincDrossAmtField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincDrossAmtField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zincDrossAmtFieldActionPerformed(evt);
            }
        });

        // Left editable and enabled, unlike the computed fields. The DoubleConverter on its
        // binding converts between the field's value and the entity's totalInvKgBeg, and Generate
        // may overwrite the value from the previous month.
        zincKgBegField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.totalInvKgBeg}"), zincKgBegField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        zincUsedKgField.setEditable(false);
        zincUsedKgField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincUsedKgField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincUsedKg}"), zincUsedKgField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincDrossKgField.setEditable(false);
        zincDrossKgField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincDrossKgField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincDrossKg}"), zincDrossKgField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincDroppedKgField.setEditable(false);
        zincDroppedKgField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        zincDroppedKgField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.zincDroppedKg}"), zincDroppedKgField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        zincDroppedKgField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zincDroppedKgFieldActionPerformed(evt);
            }
        });

        totalZincInvKgField.setEditable(false);
        totalZincInvKgField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        totalZincInvKgField.setEnabled(false);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.totalInvKg}"), totalZincInvKgField, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        totalZincInvKgField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                totalZincInvKgFieldActionPerformed(evt);
            }
        });

        jLabel9.setText("Total Molten Zinc Inventory kg :");

        jLabel8.setText("Add: Zinc dropped kg :");

        jLabel7.setText("Less: Zinc dross kg :");

        jLabel6.setText("Less: Zinc used kg :");

        jLabel5.setText("Total Molten Zinc Inv kg beg :");

        zincAmtBegField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        // Same arrangement as the beginning kg field: editable, converted by DoubleConverter, and
        // overwritten by Generate when a previous-month row exists.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.totalInvAmtBeg}"), zincAmtBegField, BeanProperty.create("value"));
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        // Three horizontal columns: kg labels, kg fields, then label-and-field pairs for amounts.
        // The fixed gaps of 51, 59 and 22 pixels line up amount fields whose labels differ in
        // width.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel5)
                .add(jLabel6)
                .add(jLabel7)
                .add(jLabel8)
                .add(jLabel9))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(totalZincInvKgField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, zincDroppedKgField)
                .add(GroupLayout.TRAILING, zincDrossKgField)
                .add(GroupLayout.TRAILING, zincUsedKgField)
                .add(zincKgBegField))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .add(jLabel13)
                .add(51, 51, 51)
                .add(zincDroppedAmtField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
                .add(jPanel4Layout.createSequentialGroup()
                .add(jLabel14)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalZincInvAmtField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
                .add(jPanel4Layout.createSequentialGroup()
                .add(jLabel12)
                .add(59, 59, 59)
                .add(zincDrossAmtField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel11)
                .add(jLabel10))
                .add(22, 22, 22)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(zincAmtBegField)
                .add(zincUsedAmtField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE))))));
        // The amount stack and the kg stack are laid side by side in parallel; each row
        // baseline-aligns a label with its field.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel10)
                .add(zincAmtBegField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel11)
                .add(zincUsedAmtField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel12)
                .add(zincDrossAmtField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel13)
                .add(zincDroppedAmtField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel14)
                .add(totalZincInvAmtField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel5)
                .add(zincKgBegField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel6)
                .add(zincUsedKgField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel7)
                .add(zincDrossKgField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel8)
                .add(zincDroppedKgField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel9)
                .add(totalZincInvKgField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Shows only month and year, e.g. Mar 2024. The stored date still carries a day, but the
        // Generate queries use only its year and month.
        transactionDateField.setDateFormatString("MMM yyyy");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, summaryTable, ELProperty.create("${selectedElement.date}"), transactionDateField, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        jLabel4.setText("Month:");

        // Month picker on top, the kg and amount panel below it, and the price-per-kg row indented
        // 301 pixels beneath that.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel3Layout.createSequentialGroup()
                .add(301, 301, 301)
                .add(jLabel15)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(totalZincInvAmtField1))
                .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(transactionDateField, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
                );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(33, 33, 33)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(transactionDateField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel15)
                .add(totalZincInvAmtField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Generate reads the month picker and writes figures into a Moltenzinc entity; see
        // generateButtonActionPerformed.
        generateButton.setText("Generate");
        generateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        // Generate sits at the left edge; a flexible gap pushes the remaining buttons to the
        // right.
        GroupLayout rightPanel1Layout = new GroupLayout(rightPanel1);
        rightPanel1.setLayout(rightPanel1Layout);
        rightPanel1Layout.setHorizontalGroup(
                rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(rightPanel1Layout.createSequentialGroup()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(rightPanel1Layout.createSequentialGroup()
                .add(generateButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(print1Button)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(addButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(editButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(cancelButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(deleteButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(saveButton)))
                .addContainerGap())
                );
        rightPanel1Layout.setVerticalGroup(
                rightPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(rightPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(rightPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(addButton)
                .add(editButton)
                .add(deleteButton)
                .add(saveButton)
                .add(print1Button)
                .add(cancelButton)
                .add(generateButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                );

        jSplitPane1.setRightComponent(rightPanel1);

        // Labelled Load; the click runs performFilter, which fills the table.
        filterButton.setText("Load");
        filterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(148, Short.MAX_VALUE)
                .add(filterButton)
                .addContainerGap())
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(33, Short.MAX_VALUE)
                .add(filterButton))
                );

        // Commits a half-typed cell when focus leaves the table, so the pending edit is kept when
        // the user clicks elsewhere.
        summaryTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // With a row sorter the view order can differ from the list order, which is why
        // performDelete converts the selected view row before indexing moltenZincList.
        summaryTable.setAutoCreateRowSorter(true);
        summaryTable.setRowHeight(28);
        // Rows come straight from moltenZincList; the two columns below show date and price per kg
        // and are both read-only.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, moltenZincList, summaryTable);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${invPricePerKg}"));
        columnBinding.setColumnName("Price per Kg");
        columnBinding.setColumnClass(Double.class);
        columnBinding.setEditable(false);
        bindingGroup.addBinding(jTableBinding);
        // Bound immediately so the table gets its columns now; the column-count check just below
        // depends on them.
        jTableBinding.bind();
        summaryTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                summaryTableMouseClicked(evt);
            }
        });

        jScrollPane3.setViewportView(summaryTable);
        // Columns 0 and 1 match the date and price column bindings; dateRenderer and
        // amountRenderer are not declared in this class.
        if (summaryTable.getColumnModel().getColumnCount() > 0) {
            summaryTable.getColumnModel().getColumn(0).setCellEditor(new DateEditor());
            summaryTable.getColumnModel().getColumn(0).setCellRenderer(dateRenderer);
            summaryTable.getColumnModel().getColumn(1).setCellEditor(new DoubleEditor("#,##0.00"));
            summaryTable.getColumnModel().getColumn(1).setCellRenderer(amountRenderer);
        }

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1Layout.createSequentialGroup()
                .add(12, 12, 12)
                .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 211, Short.MAX_VALUE)
                .addContainerGap())
                );

        jSplitPane1.setLeftComponent(jPanel1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jSplitPane1, GroupLayout.DEFAULT_SIZE, 987, Short.MAX_VALUE)
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(jSplitPane1)
                );

        // Activates all the field bindings together, after every component and the table binding
        // exist.
        bindingGroup.bind();

        // Sizes the frame from its layouts' preferred sizes.
        pack();
    }

    /**
     * Passes the picked month as the report parameter yearMonth to ReportLoader, along with this
     * screen's entity manager, and passes a null month unchanged. A JRException is logged at
     * SEVERE and the screen stays as it was.
     */
    private void print1ButtonActionPerformed(ActionEvent evt) {
        try {
            HashMap map = new HashMap();
            map.put("yearMonth", transactionDateField.getDate());

            ReportLoader.loadReport("ZincKettleInventory", map, entityManager);
        } catch (JRException ex) {
            Logger.getLogger(MoltenZincEntry.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void addButtonActionPerformed(ActionEvent evt) {
    }

    private void editButtonActionPerformed(ActionEvent evt) {
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
    }

    private void summaryTableMouseClicked(MouseEvent evt) {
    }

    /**
     * Load only delegates to the overridden performFilter below.
     */
    private void filterButtonActionPerformed(ActionEvent evt) {
        performFilter(evt);
    }

    private void zincDroppedKgFieldActionPerformed(ActionEvent evt) {
    }

    private void totalZincInvKgFieldActionPerformed(ActionEvent evt) {
    }

    private void zincUsedAmtFieldActionPerformed(ActionEvent evt) {
    }

    private void zincDrossAmtFieldActionPerformed(ActionEvent evt) {
    }

    private void zincDroppedAmtFieldActionPerformed(ActionEvent evt) {
    }

    private void totalZincInvAmtFieldActionPerformed(ActionEvent evt) {
    }

    private void totalZincInvAmtField1ActionPerformed(ActionEvent evt) {
    }

    /**
     * Fills the Moltenzinc returned by fetchEntityFromList for the picked month. The order is:
     * beginning kg and amount from the previous month's row, then kg used, dropped and dross, then
     * used and dross amounts at the previous month's price, then the dropped amount. Each figure
     * is set only when its query returns a row (for dross, a non-null one), so missing data leaves
     * the entity's earlier value. This method itself calls no persist or commit.
     */
    private void generateButtonActionPerformed(ActionEvent evt) {
        // Every query below depends on the month, so the method returns before touching any entity
        // when none is picked.
        if(transactionDateField.getDate() == null){
            JOptionPane.showMessageDialog(null, "Value required for month");
            return;
        }
        
        Moltenzinc mz = (Moltenzinc)fetchEntityFromList();
        // The previous month, December of the year before for January.
        Calendar prevMonth = Calendar.getInstance();
        prevMonth.setTime(transactionDateField.getDate());
        prevMonth.add(Calendar.MONTH, -1);
        
        //generate totalInvKgBeg field
        List<Double> prevZincInvKg = entityManager
                .createQuery("SELECT m.totalInvKg FROM Moltenzinc m WHERE EXTRACT(YEAR FROM m.date) = :year AND EXTRACT(MONTH FROM m.date) = :month ")
                .setParameter("year", prevMonth.get(Calendar.YEAR))
                .setParameter("month", prevMonth.get(Calendar.MONTH) + 1)
                .getResultList();
        // Calendar.MONTH counts from zero, so the parameter adds one: picking March 2024 queries
        // year 2024, month 2. If several rows match, the first returned is used; with none,
        // totalInvKgBeg keeps its value.
        if(!prevZincInvKg.isEmpty())
            mz.setTotalInvKgBeg(prevZincInvKg.get(0));

        //generate totalInvAmtBeg field
        List<Double> prevZincInvAmt = entityManager
                .createQuery("SELECT m.totalInvAmt FROM Moltenzinc m WHERE EXTRACT(YEAR FROM m.date) = :year AND EXTRACT(MONTH FROM m.date) = :month ")
                .setParameter("year", prevMonth.get(Calendar.YEAR))
                .setParameter("month", prevMonth.get(Calendar.MONTH) + 1)
                .getResultList();
        // The same previous-month lookup, run again as its own query, reads totalInvAmt into the
        // beginning amount.
        if(!prevZincInvAmt.isEmpty())
            mz.setTotalInvAmtBeg(prevZincInvAmt.get(0));
        
        //generate zincUsedKg field
        List<Double> zincUsedKg = entityManager
                .createQuery("SELECT z.totalZincUsageForTheMonth FROM Zincused z JOIN Zinclevel level on level.TransactionNo = z.transactionNoEnd "
                        + "WHERE EXTRACT(YEAR FROM level.transactionDate) = :year AND EXTRACT(MONTH FROM level.transactionDate) = :month ")
                .setParameter("year", new SimpleDateFormat("yyyy").format(transactionDateField.getDate()))
                .setParameter("month", transactionDateField.getDate().getMonth() + 1)
                .getResultList();
        // Usage rows are joined to Zinclevel on the end transaction number and filtered by the
        // Zinclevel transactionDate. The year goes in as four-digit text from a yyyy format, and
        // the month comes from Date.getMonth(), which is zero-based, plus one. For March 2024 the
        // parameters are "2024" and 3.
        if(!zincUsedKg.isEmpty())
            mz.setZincUsedKg(zincUsedKg.get(0));
        
        //generate zincDroppedKg
        
        StringBuilder zincDroppedKgQuery = new StringBuilder();
        // Sums receiving weights for withdrawals numbered GRN... or WD... on items whose group
        // description contains ZINC, counting only rows with a weight and a summary status other
        // than 'C'. The match is on the year and month of the withdrawal summary's document date.
        // Without GROUP BY the aggregate returns one row, and IFNULL makes it 0 instead of null
        // when nothing matches.
        zincDroppedKgQuery.append("SELECT \n")
                .append("            IFNULL(sum(receiving.Weight),0)\n")
                .append("\tFROM withdrawal\n")
                .append("\tJOIN withdrawalsummary\n")
                .append("\t  ON withdrawalsummary.withdrawalNo = withdrawal.withdrawalNo\n")
                .append("\tJOIN receiving\n")
                .append("\t  ON receiving.receivingID = withdrawal.receivingID\n")
                .append("\tJOIN receivingsummary ON receivingsummary.receivingNo = receiving.receivingNO\n")
                .append("\tJOIN item\n")
                .append("\t  ON item.itemCode = receiving.ItemCode\n")
                .append("\tJOIN itemgroup\n")
                .append("\t  ON itemgroup.ItemGroupCode = item.ItemGroupCode \n")
                .append("\tLEFT JOIN supplier ON supplier.supplierCode = receivingsummary.supplierCode\n")
                .append("  WHERE (withdrawal.withdrawalNo LIKE \"GRN%\" or withdrawal.withdrawalNo LIKE \"WD%\")\n")
                .append("\tAND itemgroup.ItemGroupDesc LIKE \"%ZINC%\"\n")
                .append("          \tAND receiving.Weight is not NULL\n")
                .append("\t AND extract(year_month from withdrawalsummary.DocumentDate) = extract(year_month from '").append(yyyyMMddFormat.format(transactionDateField.getDate())).append("')\n")
                .append("\tAND withdrawalsummary.status <> 'C'");

        List<Double> zincDroppedKg = entityManager
                .createNativeQuery(zincDroppedKgQuery.toString())
                .getResultList();
        // Because of IFNULL this usually stores 0 for an empty month rather than leaving the
        // previous value.
        if (!zincDroppedKg.isEmpty()) {
            mz.setZincDroppedKg(zincDroppedKg.get(0));
        }

        //Generate zincDrossKg
        StringBuilder zincDrossKgQuery = new StringBuilder();
        // Total dross kilograms for the month. The month is written as yyyyMM text, e.g. '202403',
        // to compare against extract(year_month from transactionDate).
        zincDrossKgQuery.append (" select sum(zincdrossusagekgs) from zincdrossusage ");
        zincDrossKgQuery.append (" where extract(year_month from transactionDate) = '")
                .append(new SimpleDateFormat("yyyyMM").format(transactionDateField.getDate()))
                .append ("' ");
        
        List<Double> zincDrossKg = entityManager.createNativeQuery(zincDrossKgQuery.toString()).getResultList();
        // This sum has no IFNULL, so an empty month yields a single null row; the null check keeps
        // the existing dross kg in that case.
        if(!zincDrossKg.isEmpty() && zincDrossKg.get(0) != null){
            mz.setZincDrossKg(zincDrossKg.get(0));
        }
        
        //get previous moltenZinc price per Kg
        List<Double> prevZincPricePerKg = entityManager
                .createQuery("SELECT m.invPricePerKg FROM Moltenzinc m WHERE EXTRACT(YEAR FROM m.date) = :year AND EXTRACT(MONTH FROM m.date) = :month ")
                .setParameter("year", prevMonth.get(Calendar.YEAR))
                .setParameter("month", prevMonth.get(Calendar.MONTH) + 1)
                .getResultList();   
        
        // Used and dross amounts are costed at the previous month's price per kg, found in the
        // same way. For example, 1,200 kg used at 95.50 gives 114,600.00. If no
        // earlier row is found, both amounts keep their old values.
        if(!prevZincPricePerKg.isEmpty()){
            // Both products read the kg values already set on the entity, so this step must stay
            // after the used and dross kg lookups.
            mz.setZincUsedAmt(mz.getZincUsedKg() * prevZincPricePerKg.get(0));
            mz.setZincDrossAmt(mz.getZincDrossKg() * prevZincPricePerKg.get(0));
        }
        
        // Same joins and filters as the dropped-kg query, including the non-null weight condition,
        // but sums vatExAmount; IFNULL again gives 0 for an empty month.
        StringBuilder zincDroppedAmtQuery = new StringBuilder();
        zincDroppedAmtQuery.append("SELECT \n")
                .append("            IFNULL(sum(receiving.vatExAmount),0)\n")
                .append("\tFROM withdrawal\n")
                .append("\tJOIN withdrawalsummary\n")
                .append("\t  ON withdrawalsummary.withdrawalNo = withdrawal.withdrawalNo\n")
                .append("\tJOIN receiving\n")
                .append("\t  ON receiving.receivingID = withdrawal.receivingID\n")
                .append("\tJOIN receivingsummary ON receivingsummary.receivingNo = receiving.receivingNO\n")
                .append("\tJOIN item\n")
                .append("\t  ON item.itemCode = receiving.ItemCode\n")
                .append("\tJOIN itemgroup\n")
                .append("\t  ON itemgroup.ItemGroupCode = item.ItemGroupCode \n")
                .append("\tLEFT JOIN supplier ON supplier.supplierCode = receivingsummary.supplierCode\n")
                .append("  WHERE (withdrawal.withdrawalNo LIKE \"GRN%\" or withdrawal.withdrawalNo LIKE \"WD%\")\n")
                .append("\tAND itemgroup.ItemGroupDesc LIKE \"%ZINC%\"\n")
                .append("          \tAND receiving.Weight is not NULL\n")
                .append("\t AND extract(year_month from withdrawalsummary.DocumentDate) = extract(year_month from '").append(yyyyMMddFormat.format(transactionDateField.getDate())).append("')\n")
                .append("\tAND withdrawalsummary.status <> 'C'");
        
        List<Double> zincDroppedAmt = entityManager
                .createNativeQuery(zincDroppedAmtQuery.toString())
                .getResultList();
        
        // The single aggregate row becomes the dropped amount, 0 when no matching withdrawal
        // exists.
        if(!zincDroppedAmt.isEmpty())
            mz.setZincDroppedAmt(zincDroppedAmt.get(0));
    }

    /**
     * Applies the superclass state first. It then makes the named columns and the month picker
     * editable in every state except NORMAL. Columns are looked up by header text, and this
     * table's headers are Date and Price per Kg.
     */
    @Override
    protected void setFormState(BaseForm.FormState formState) {
        super.setFormState(formState);

        boolean val = formState != BaseForm.FormState.NORMAL;
        enableColumn(summaryTable, "Quantity", val);
        enableColumn(summaryTable, "Amount", val);
        enableColumn(summaryTable, "Date", val);    
        enableColumn(summaryTable, "LC Date", val);    
        enableColumn(summaryTable, "Materials", val);        
        enableColumn(summaryTable, "Unit", val);

        transactionDateField.setEnabled(val);
    }

    /**
     * Needs a selected row, then canDelete(), then a Yes answer. Inside one transaction it runs
     * customDelete(), removes the entity, drops it from the list and records a History entry. The
     * transaction is begun on entityManager and committed on baseEntityManager, which the
     * constructor set from entityManager.
     */
    @Override
    protected void performDelete(ActionEvent evt) {
        if (summaryTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected to delete.");
            return;
        }
        if (canDelete()) {
            // Sorting can reorder rows, so the view index is converted first: after sorting by
            // price, view row 0 may be list index 5.
            Object o = moltenZincList.get(summaryTable.convertRowIndexToModel(summaryTable.getSelectedRow()));
            if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                entityManager.getTransaction().begin();
                customDelete();
                // remove needs a managed instance, so the list's object is merged and the copy
                // merge returns is removed.
                entityManager.remove(entityManager.merge(o));
                moltenZincList.remove(o);

                // The history row stores the screen title, the action "Delete", the record's
                // primary key and its toString text, all taken from the removed object.
                History history = new History(baseTitle, "Delete", ((Moltenzinc) o).getPrimarykey().toString(), ((Moltenzinc) o).toString());
                baseEntityManager.persist(history);

                // One commit covers the remove and the History insert together.
                baseEntityManager.getTransaction().commit();

                JOptionPane.showMessageDialog(this, "Record successfully deleted.");
            }
        }
    }
    
    /**
     * Loads every Moltenzinc row. WHERE 1=1 and the empty local map allow conditions and named
     * parameters, but as written the loop binds none. The query orders by createdDate descending,
     * and Collections.sort then reorders by Moltenzinc's natural ordering, so the table ends in
     * that ordering.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        HashMap map = new HashMap();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT mz ");
        sb.append("FROM Moltenzinc mz ");
        sb.append(" WHERE 1=1 ");
        sb.append(" ORDER BY mz.createdDate DESC ");

        Query query = entityManager.createQuery(sb.toString());
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            query.setParameter(key, map.get(key));
        }

        // Clearing and refilling in place keeps the bound list object, so the table updates
        // through its observable notifications.
        moltenZincList.clear();
        moltenZincList.addAll(query.getResultList());
        Collections.sort(moltenZincList);
    }
    
    /**
     * Adds nothing of its own and returns whatever the superclass's performAdd returns.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        return super.performAdd(evt);
    }
}
