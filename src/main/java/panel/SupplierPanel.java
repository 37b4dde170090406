/*
 * Shows one Supplier as a form of text fields, combo boxes and a terms lookup, each tied to a
 * supplier property by a READ_WRITE beans binding in one BindingGroup. Every binding reads through
 * the supplier property of entityContainer, so setEntity changes the shown record by storing a new
 * Supplier there, and getEntity returns the one stored. The constructor first runs initComponents,
 * which builds the components, adds the bindings, lays out the form and calls bind. Only after
 * that does it register fifteen inputs through addBaseEditableAlways from BasePanel. setEntity
 * also keeps one listener on the current supplier that turns the LC number field on or off when
 * the supplier's type changes.
 */
package panel;

import converter.CurrencyTypeConverter;
import converter.EmailValidator;
import converter.SupplierTypeConverter;
import converter.TaxTypeConverter;

import entity.Supplier;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Takes statusConverter and addBaseEditableAlways from BasePanel; both are used here but defined
 * there.
 */
public class SupplierPanel extends BasePanel{
    /**
     * Protected, so subclasses and classes in the same package can use this validator instance.
     */
    protected EmailValidator emailValidator = new EmailValidator();
    private JTextField addressField;
    private JTextField businessStyleField;
    private JTextField contactPersonField;
    private JComboBox<String> currencyField;
    private JComboBox<String> customerTypeField;
    private JTextField emailField;
    /**
     * The holder whose supplier property every binding reads from and writes to. Replacing that
     * supplier is how the panel changes which record it edits.
     */
    private EntityContainer entityContainer;
    private JTextField faxField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JTextField lcNoFieldText;
    private JTextField phoneNoField;
    private JTextArea remarksField;
    /**
     * Raw JComboBox, unlike the other combos, because its model comes from the inherited
     * statusConverter.
     */
    private JComboBox statusField;
    private JTextField supplierCodeField;
    private JTextField supplierNameField;
    private JComboBox<String> taxTypeField;
    /**
     * Lookup component bound through its entity property rather than text, so it carries the term
     * object itself.
     */
    private BaseLookup termCodeField;
    private JTextField tinField;
    /**
     * Collects every binding built in initComponents so that one bind call at the end activates
     * them all together.
     */
    private BindingGroup bindingGroup;
    /**
     * The listener last attached by setEntity, kept so the next call can detach it from the
     * supplier it was added to.
     */
    private PropertyChangeListener typeListener;

    public SupplierPanel() {
        // Must come first: every field used below is null until initComponents creates it.
        initComponents();
        // Fifteen inputs are passed to addBaseEditableAlways; supplierCodeField is the only input
        // built in initComponents that is left out.
        addBaseEditableAlways(supplierNameField);
        addBaseEditableAlways(contactPersonField);
        addBaseEditableAlways(phoneNoField);
        addBaseEditableAlways(addressField);
        addBaseEditableAlways(tinField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(currencyField);
        addBaseEditableAlways(customerTypeField);
        addBaseEditableAlways(remarksField);
        addBaseEditableAlways(emailField);
        addBaseEditableAlways(faxField);
        addBaseEditableAlways(termCodeField);
        addBaseEditableAlways(lcNoFieldText);
        addBaseEditableAlways(taxTypeField);
        addBaseEditableAlways(businessStyleField);
    }
    @Override
    public Object getEntity() {
        // Returns whatever supplier entityContainer holds, which is the value setEntity last
        // stored there.
        return entityContainer.getSupplier();
    }
    @Override
    public void setEntity(Object entity) {
        // Worked case: the panel shows supplier A and setEntity(B) is called. The listener is
        // removed from A, B is stored, and a new listener is added to B. With setEntity(null), the
        // listener is still removed from A but none is added. typeListener keeps the old object,
        // and the next call skips removal because the stored supplier is null.
        if (entityContainer.getSupplier() != null) {
            entityContainer.getSupplier().removePropertyChangeListener(typeListener);
        }
        // The cast makes any non-Supplier argument fail with a ClassCastException before the
        // container changes.
        entityContainer.setSupplier((Supplier) entity);
        if (entityContainer.getSupplier() != null){
            // Held in a local so the anonymous listener below can capture it; it is the same
            // object just stored.
            Supplier supplier = (Supplier) getEntity();
            // Runs on every load whatever the supplier's current type is. A supplier loaded with a
            // type other than 'L' therefore keeps the LC field disabled until a "type" change
            // event re-enables it.
            lcNoFieldText.setEnabled(false);
            // Each call adds a fresh listener to the supplier passed in. The next call removes it
            // from that supplier first, so only the shown supplier drives the LC number field.
            typeListener = new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent pce) {
                    // Other property events from the supplier are ignored. The decision reads
                    // supplier.getType() at event time rather than the event's new value.
                    if (pce.getPropertyName().equals("type")) {
                        if (supplier.getType() == 'L') {
                            lcNoFieldText.setEnabled(false);
                        } else {
                            lcNoFieldText.setEnabled(true);
                        }
                    }

                }
            };
            // customerTypeField is READ_WRITE bound to supplier.type, so a new choice there writes
            // the type. If Supplier reports that write as a "type" change, this listener then
            // toggles the LC field.
            supplier.addPropertyChangeListener(typeListener);
        }
    }
    
    
    
    private void initComponents() {

        // The group and the container are created before any binding, since every binding below
        // names entityContainer as its source and is added to this group.
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        jLabel4 = new JLabel();
        addressField = new JTextField();
        contactPersonField = new JTextField();
        jLabel2 = new JLabel();
        supplierCodeField = new JTextField();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        statusField = new JComboBox();
        supplierNameField = new JTextField();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        phoneNoField = new JTextField();
        tinField = new JTextField();
        jLabel7 = new JLabel();
        termCodeField = new BaseLookup();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        emailField = new JTextField();
        faxField = new JTextField();
        jLabel10 = new JLabel();
        currencyField = new JComboBox<String>();
        jLabel11 = new JLabel();
        customerTypeField = new JComboBox<String>();
        jLabel12 = new JLabel();
        jScrollPane1 = new JScrollPane();
        remarksField = new JTextArea();
        jLabel13 = new JLabel();
        lcNoFieldText = new JTextField();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        taxTypeField = new JComboBox<String>();
        businessStyleField = new JTextField();
        jLabel16 = new JLabel();
        
        jLabel4.setText("Address:");
        jLabel4.setName("jLabel4");  // NOI18N

        // Every input here starts disabled; the panel only creates them in that state.
        addressField.setEnabled(false);
        addressField.setName("addressField");  // NOI18N
        // The binding names are used only to tell bindings apart inside bindingGroup. Each field
        // gets a new binding, and the variable binding is reused for all of them.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.address}"), addressField, BeanProperty.create("text"), "addressFieldtext");
        // A null address is shown as an empty field, not the text "null".
        binding.setSourceNullValue("");
        // Also shows an empty field when the supplier.address path can't be read at all.
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // Key releases go to addressFieldKeyReleased; the text still reaches the supplier through
        // the binding above, not through this listener.
        addressField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                addressFieldKeyReleased(evt);
            }
        });

        contactPersonField.setEnabled(false);
        contactPersonField.setName("contactPersonField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.contactPerson}"), contactPersonField, BeanProperty.create("text"), "contactPersonFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2");  // NOI18N

        supplierCodeField.setToolTipText("");
        supplierCodeField.setEnabled(false);
        supplierCodeField.setName("supplierCodeField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.supplierCode}"), supplierCodeField, BeanProperty.create("text"), "supplierCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Contact Person:");
        jLabel3.setName("jLabel3");  // NOI18N

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6");  // NOI18N

        // The combo's items and the binding's converter below both come from the same inherited
        // statusConverter, so displayed entries match the converted status values.
        statusField.setModel(this.statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // For the combo bindings, a null source value is passed on as a null selected item rather
        // than as empty text.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Translates between the supplier's status value and the combo entries in both directions.
        binding.setConverter(this.statusConverter);
        bindingGroup.addBinding(binding);

        supplierNameField.setEnabled(false);
        supplierNameField.setName("supplierNameField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.supplierName}"), supplierNameField, BeanProperty.create("text"), "supplierNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1");  // NOI18N

        jLabel5.setText("Phone No:");
        jLabel5.setName("jLabel5");  // NOI18N

        phoneNoField.setEnabled(false);
        phoneNoField.setName("phoneNoField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.phoneNo}"), phoneNoField, BeanProperty.create("text"), "phoneNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tinField.setEnabled(false);
        tinField.setName("tinField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.tin}"), tinField, BeanProperty.create("text"), "tinFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        tinField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tinFieldKeyReleased(evt);
            }
        });

        jLabel7.setText("Tin:");
        jLabel7.setName("jLabel7");  // NOI18N

        // setLookupType tells the BaseLookup to offer terms; it is set before the binding is
        // created.
        termCodeField.setEnabled(false);
        termCodeField.setLookupType(BaseLookup.LookupType.Terms);
        termCodeField.setName("termCodeField");  // NOI18N
        // Binds the lookup's entity property to supplier.termCode, so the term object travels as
        // is, with no converter. A null term gives a null entity.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.termCode}"), termCodeField, BeanProperty.create("entity"), "termCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setText("Terms:");
        jLabel8.setName("jLabel8");  // NOI18N

        jLabel9.setText("Email:");
        jLabel9.setName("jLabel9");  // NOI18N

        emailField.setEnabled(false);
        emailField.setName("emailField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.email}"), emailField, BeanProperty.create("text"), "emailFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        emailField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                emailFieldKeyReleased(evt);
            }
        });

        faxField.setEnabled(false);
        faxField.setName("faxField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.fax}"), faxField, BeanProperty.create("text"), "faxFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        faxField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                faxFieldKeyReleased(evt);
            }
        });

        jLabel10.setText("Fax:");
        jLabel10.setName("jLabel10");  // NOI18N

        // The item list and the converter set at 296 come from separate CurrencyTypeConverter
        // instances of the same class.
        currencyField.setModel(new CurrencyTypeConverter().getModel());
        currencyField.setEnabled(false);
        currencyField.setName("currencyField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.currency}"), currencyField, BeanProperty.create("selectedItem"), "currencyFIeldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new CurrencyTypeConverter());
        bindingGroup.addBinding(binding);

        jLabel11.setText("Currency:");
        jLabel11.setName("jLabel11");  // NOI18N

        // Items come from SupplierTypeConverter and the selection is bound to supplier.type, the
        // property the listener from setEntity watches.
        customerTypeField.setModel(new SupplierTypeConverter().getModel());
        customerTypeField.setEnabled(false);
        customerTypeField.setName("customerTypeField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.type}"), customerTypeField, BeanProperty.create("selectedItem"), "customerTypeFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new SupplierTypeConverter());
        bindingGroup.addBinding(binding);
        // Action events from this combo go to customerTypeFieldActionPerformed; the type value
        // itself is written by the binding above.
        customerTypeField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                customerTypeFieldActionPerformed(evt);
            }
        });

        jLabel12.setText("Type:");
        jLabel12.setName("jLabel12");  // NOI18N

        jScrollPane1.setName("jScrollPane1");  // NOI18N

        // Twenty columns by five rows set the area's preferred size. The scroll pane set at 329
        // lets longer remarks scroll.
        remarksField.setColumns(20);
        remarksField.setRows(5);
        remarksField.setEnabled(false);
        remarksField.setName("remarksField");  // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.remarks}"), remarksField, BeanProperty.create("text"), "remarksFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        jScrollPane1.setViewportView(remarksField);

        jLabel13.setText("Remarks:");
        jLabel13.setName("jLabel13");  // NOI18N

        lcNoFieldText.setEnabled(false);
        lcNoFieldText.setName("lcNoFieldText");  // NOI18N
        // The binding's name matches the component's name string; both are only labels.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.lcNo}"), lcNoFieldText, BeanProperty.create("text"), "lcNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        // A JTextField fires an action event when Enter is pressed in it; that event is routed to
        // lcNoFieldTextActionPerformed.
        lcNoFieldText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lcNoFieldTextActionPerformed(evt);
            }
        });
        lcNoFieldText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                lcNoFieldTextKeyReleased(evt);
            }
        });

        jLabel14.setText("LC #:");
        jLabel14.setName("jLabel14");  // NOI18N

        jLabel15.setText("Tax Type:");
        jLabel15.setName("jLabel15");  // NOI18N

        // Items from one TaxTypeConverter; the binding at 364 converts with another instance of
        // the same class.
        taxTypeField.setModel(new TaxTypeConverter().getModel());
        taxTypeField.setEnabled(false);
        taxTypeField.setName("taxTypeField");  // NOI18N
        // Unlike the other combos, this binding sets no null value. Any null here is
        // handed on as it is, with no substitute.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.taxType}"), taxTypeField, BeanProperty.create("selectedItem"), "taxTypeFieldSelectedItem");
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new TaxTypeConverter());
        bindingGroup.addBinding(binding);

        businessStyleField.setEnabled(false);
        businessStyleField.setName("businessStyleField");  // NOI18N
        // This binding has no name and no null value set, unlike the other text
        // fields.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${supplier.businessStyle}"), businessStyleField, BeanProperty.create("text"));
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        businessStyleField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                businessStyleFieldKeyReleased(evt);
            }
        });

        jLabel16.setText("Business Style:");
        jLabel16.setName("jLabel16");  // NOI18N

        // GroupLayout places components only through the horizontal and vertical groups below;
        // each component must appear in both.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a trailing-aligned label column, then a field column whose wide fields
        // prefer 545 pixels and can grow without limit. Near the bottom, the business style,
        // currency and terms column sits beside a second label column (Type, Status, Tax Type) and
        // a column for the three combos.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addComponent(jLabel7, GroupLayout.Alignment.TRAILING))
                    .addComponent(jLabel8)
                    .addComponent(jLabel9)
                    .addComponent(jLabel10)
                    .addComponent(jLabel11)
                    .addComponent(jLabel13)
                    .addComponent(jLabel14)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lcNoFieldText)
                    .addComponent(faxField)
                    .addComponent(supplierCodeField, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(contactPersonField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(addressField, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(supplierNameField, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(phoneNoField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(tinField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
                    .addComponent(emailField)
                    .addComponent(jScrollPane1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(businessStyleField)
                            .addComponent(currencyField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(termCodeField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel12, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel15, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(taxTypeField, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(customerTypeField, 0, 130, Short.MAX_VALUE)
                            .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically the rows run: code, name, contact person, phone, address, tin, email, fax,
        // then terms with type, currency with status, business style with tax type, LC number, and
        // remarks last. Most pairs sit on a shared baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(supplierCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(supplierNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contactPersonField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(phoneNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(faxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(termCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(customerTypeField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(currencyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(businessStyleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lcNoFieldText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Called once, after every binding has been added and the layout is set, so each field
        // takes its value from the container at this point. Bindings added after this line would
        // not be bound by this call.
        bindingGroup.bind();
    }

    /**
     * Receives the keyReleased events wired to addressField in initComponents.
     */
    private void addressFieldKeyReleased(KeyEvent evt) {

    }

    /**
     * Receives the keyReleased events wired to tinField in initComponents.
     */
    private void tinFieldKeyReleased(KeyEvent evt) {
       
    }

    /**
     * Receives the keyReleased events wired to emailField in initComponents.
     */
    private void emailFieldKeyReleased(KeyEvent evt) {
       
    }

    /**
     * Receives the keyReleased events wired to faxField in initComponents.
     */
    private void faxFieldKeyReleased(KeyEvent evt)  {
        
    }

    /**
     * Receives the keyReleased events wired to lcNoFieldText in initComponents.
     */
    private void lcNoFieldTextKeyReleased(KeyEvent evt) {
        
    }

    /**
     * Receives the action events, sent on Enter, that lcNoFieldText fires.
     */
    private void lcNoFieldTextActionPerformed(ActionEvent evt) {

    }

    /**
     * Receives the action events from customerTypeField. Enabling the LC field is handled by
     * typeListener from setEntity, not here.
     */
    private void customerTypeFieldActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Receives the keyReleased events wired to businessStyleField in initComponents.
     */
    private void businessStyleFieldKeyReleased(KeyEvent evt) {
       
    }

}
