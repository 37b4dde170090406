/*
 * Shows one voucher summary read-only: a header of disabled fields and a table listing its
 * vouchers. The header fields are bound READ_WRITE to properties reached through ec, and the table
 * is bound to the observable voucherList. setEntity puts the summary into ec, then refills
 * voucherList from that summary's voucher list, so the bindings update the header and the table
 * rows. initComponents must run first, because it creates ec, the entity manager and the list that
 * the other methods use.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import entity.Voucher;
import entity.Vouchersummary;

import java.awt.Component;
import java.beans.Beans;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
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

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class AccountPayableVoucherPanel extends BasePanel
{

  // Beginning of variables
  private EntityContainer ec;
  /**
   * Comes from the constructor or is created in initComponents; it is only used to build the empty
   * voucher query.
   */
  private EntityManager em;
  /**
   * Observable at run time, so clear and addAll in setEntity show up as row changes in jTable1.
   */
  private List< Voucher > voucherList;
  private Query voucherQuery;
  private JTextField itemCodeField;
  public BaseLookup itemGroupCodeField;
  public JLabel itemGroupLabel;
  private JTextField itemSpecsField;
  private JTextField transactionNoField;
  private JLabel jLabel1;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JScrollPane jScrollPane1;
  private JTable jTable1;
  private JDateChooser transactionDateField;
  private BindingGroup bindingGroup;
  // End of variables

  public AccountPayableVoucherPanel()
  {
    // A null manager makes initComponents create one from the "PU" persistence unit outside design
    // time.
    this(null);
  } // end Constructor AccountPayableVoucherPanel

  public AccountPayableVoucherPanel(EntityManager em)
  {
    this.em = em;
    // Must run after em is assigned, because initComponents decides whether to use this em or
    // create its own.
    initComponents();
  } // end Constructor AccountPayableVoucherPanel

  @Override
  public Object getEntity()
  {
    // Returns whatever setEntity last stored, which may be null.
    return ec.getVouchersummary();
  } // end method getEntity

  @Override
  public void setEntity(Object entity)
  {
    // A null entity is still stored, so the header bindings read unreadable paths and show their
    // unreadable values (empty text or null). The table is emptied.
    ec.setVouchersummary((Vouchersummary) entity);
    // The list object itself is kept, because the table binding holds this exact instance;
    // replacing it would leave the table showing the old rows.
    voucherList.clear();

    if (entity != null)
    {
      // Copies the summary's vouchers into the bound list, so the table shows each one as a row.
      voucherList.addAll(((Vouchersummary) entity).getVoucherList());
    } // end if
  } // end method setEntity

  private void initComponents()
  {
    // Initialization of supporting variables
    bindingGroup = new BindingGroup();
    ec = new EntityContainer();
    // At design time there is no entity manager. Otherwise a manager passed to the constructor is
    // reused, and when none was passed a new one is made from the "PU" unit.
    em = Beans.isDesignTime() ? null
            : em != null ? em
            : Persistence.createEntityManagerFactory("PU").createEntityManager();

    // The condition 1 = 0 is never true, so the query returns no rows. It only provides an empty
    // starting list.
    voucherQuery = Beans.isDesignTime() ? null : em.createQuery("SELECT v FROM Voucher v WHERE 1 = 0");
    // The empty result is wrapped as an observable list so that the table binding sees the later
    // clear and addAll calls. The design-time branch uses an immutable empty list instead.
    voucherList
            = Beans.isDesignTime() ? Collections.emptyList()
            : (List< Voucher>) ObservableCollections.observableList(voucherQuery.getResultList());

    // Initialization of components
    itemSpecsField = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    itemCodeField = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    jLabel4 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    itemGroupCodeField = new BaseLookup();
    itemGroupLabel = new javax.swing.JLabel();
    transactionNoField = new javax.swing.JTextField();
    transactionDateField = new JDateChooser();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTable1 = new javax.swing.JTable();

    // itemSpecsField
    itemSpecsField.setEnabled(false);
    itemSpecsField.setName("itemSpecsField"); // NOI18N
    // Shows the summary's particulars; the layout puts this field beside the "Remarks:" label. A
    // null value or an unreadable path (for example while no summary is set) shows as empty text.
    Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ec, ELProperty.create("${vouchersummary.particulars}"), itemSpecsField, BeanProperty.create("text"), "particularsFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    // jLabel5
    jLabel5.setText("Reference:");
    jLabel5.setName("jLabel5"); // NOI18N

    // itemCodeField
    itemCodeField.setEnabled(false);
    itemCodeField.setName("itemCodeField"); // NOI18N
    // Shows the summary's transactionNo, placed beside the "Transaction No:" label, with null
    // shown as empty text.
    binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ec, ELProperty.create("${vouchersummary.transactionNo}"), itemCodeField, BeanProperty.create("text"), "itemCodeFieldText");
    binding.setSourceNullValue("");
    binding.setSourceUnreadableValue("");
    bindingGroup.addBinding(binding);

    // Initialization of jLabel1
    jLabel1.setText("Transaction No:");
    jLabel1.setName("jLabel1"); // NOI18N

    // Initialization of jLabel4
    jLabel4.setText("Remarks:");
    jLabel4.setName("jLabel4"); // NOI18N

    // Initialization of jLabel3
    jLabel3.setText("Date:");
    jLabel3.setName("jLabel3"); // NOI18N

    // itemGroupCodeField
    itemGroupCodeField.setEnabled(false);
    // Hands the lookup a clause fragment that leaves out the item group codes BREADS and CAKES.
    itemGroupCodeField.setFilter("AND ItemGroupCode NOT IN ('BREADS', 'CAKES')");
    itemGroupCodeField.setLookupType(BaseLookup.LookupType.Subsidiary);
    itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N
    // Binds the summary's subsidiary to the lookup's entity property. The layout places it next to
    // the "Supplier:" label.
    binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ec, ELProperty.create("${vouchersummary.subsidiary}"), itemGroupCodeField, BeanProperty.create("entity"), "itemGroupCodeFieldEntity");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    // itemGroupLabel
    itemGroupLabel.setText("Supplier:");
    itemGroupLabel.setName("itemGroupLabel"); // NOI18N

    // transactionNoField
    transactionNoField.setEnabled(false);
    transactionNoField.setName("itemSpecsField1"); // NOI18N
    // Shows documentNo beside the "Reference:" label. Unlike the other text fields, null maps to a
    // null text rather than "".
    binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ec, ELProperty.create("${vouchersummary.documentNo}"), transactionNoField, BeanProperty.create("text"), "documentNoField");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    // transactionDateField
    transactionDateField.setDateFormatString(dateFormat);
    transactionDateField.setEnabled(false);
    transactionDateField.setName("transactionDateField"); // NOI18N
    // Binds transactionDate to the chooser's date property. A null date stays null.
    binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, ec, ELProperty.create("${vouchersummary.transactionDate}"), transactionDateField, BeanProperty.create("date"), "transactionDateFieldDate");
    binding.setSourceNullValue(null);
    binding.setSourceUnreadableValue(null);
    bindingGroup.addBinding(binding);

    // jScrollPane1
    jScrollPane1.setName("jScrollPane1"); // NOI18N

    // jTable1
    jTable1.setName("jTable1"); // NOI18N

    // Binding for jTable1
    JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, voucherList, jTable1);

    // Column Binding for accountName
    JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${accountID.accountName}"));
    columnBinding.setColumnName("Account");
    columnBinding.setColumnClass(String.class);
    // Every column is set not editable, so the READ_WRITE strategy never writes back through the
    // table.
    columnBinding.setEditable(false);

    // Column Binding for subsidiaryName
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${subsidiaryID.subsidiaryName}"));
    columnBinding.setColumnName("Subsidiary");
    columnBinding.setColumnClass(String.class);
    columnBinding.setEditable(false);

    // Column Binding for vat
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${vat}"));
    columnBinding.setColumnName("Vat");
    columnBinding.setColumnClass(String.class);
    columnBinding.setEditable(false);

    // Column Binding for witholdingtax
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${witholdingtax}"));
    columnBinding.setColumnName("Witholding Tax");
    columnBinding.setColumnClass(String.class);
    columnBinding.setEditable(false);

    // Column Binding for nature
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${nature}"));
    columnBinding.setColumnName("Nature");
    columnBinding.setColumnClass(String.class);
    columnBinding.setEditable(false);

    // Column Binding for amount
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${amount}"));
    columnBinding.setColumnName("Amount");
    // Declared as Double so that AmountRenderer, attached to index 5 below, formats this column.
    columnBinding.setColumnClass(Double.class);
    columnBinding.setEditable(false);

    // Column Binding for reference
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${reference}"));
    columnBinding.setColumnName("Reference");
    columnBinding.setColumnClass(String.class);
    columnBinding.setEditable(false);

    // Column Binding for dueDate
    columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${dueDate}"));
    columnBinding.setColumnName("Due");
    // Declared as Date for the DateRenderer attached to index 7 below.
    columnBinding.setColumnClass(Date.class);
    columnBinding.setEditable(false);

    // Add to BindingGroup
    bindingGroup.addBinding(jTableBinding);

    // Implementation of the JTable
    jTableBinding.bind();
    jScrollPane1.setViewportView(jTable1);

    // The renderers are fixed by index: 5 is Amount and 7 is Due. If a column is added, removed or
    // moved above, these indexes must change too.
    if (jTable1.getColumnModel().getColumnCount() > 0)
    {
      jTable1.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
      jTable1.getColumnModel().getColumn(7).setCellRenderer(new DateRenderer());
    } // end if

    // Top to bottom: two rows of header fields in label/field pairs, then the reference row, then
    // the table, which takes up the extra vertical space.
    GroupLayout panelLayout = new GroupLayout(this);
    this.setLayout(panelLayout);
    panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addGap(20, 20, 20).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel1).addComponent(jLabel5).addComponent(jLabel3)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(itemCodeField, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE).addComponent(transactionDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(25, 25, 25).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(itemGroupLabel).addComponent(jLabel4)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(itemSpecsField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE).addComponent(itemGroupCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE))).addComponent(transactionNoField))).addGroup(panelLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1))).addContainerGap()));
    panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createSequentialGroup().addContainerGap().addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1).addComponent(itemGroupLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)).addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel3).addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel4)).addComponent(transactionDateField, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addComponent(transactionNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE).addContainerGap()));
    // Gives each of these field/label pairs the same height, so they line up in their row.
    panelLayout.linkSize(SwingConstants.VERTICAL, new Component[]
    {
      itemCodeField, jLabel1
    });
    panelLayout.linkSize(SwingConstants.VERTICAL, new Component[]
    {
      itemSpecsField, jLabel4
    });
    // Starts the header bindings. From here on, changes to ec's summary reach the fields.
    bindingGroup.bind();
  } // end method initComponents

} // end class AccountPayableVoucherPanel
