/*
 * Edits one Item record on a four-column grid of text fields, formatted number fields, lookups, a
 * status combo box and two check boxes. Each widget is tied to one item property through a
 * READ_WRITE Beans Binding whose source is entityContainer. The constructor stores the
 * EntityManager, builds and binds everything in initComponents, and then registers the widgets.
 * The item-group lookup goes to addBaseEditableOnAdd and fifteen others go to
 * addBaseEditableAlways. setEntity and getEntity replace and read the item through the container,
 * so every binding follows whichever item it currently holds.
 */
package panel;

import entity.Item;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.persistence.EntityManager;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class ItemMasterPanel extends BasePanel {

    private BaseLookup accountField;
    private BaseLookup buyUnitField;
    private JFormattedTextField conversionField;
    private JFormattedTextField costField;
    /**
     * Source object of all seventeen bindings. Every EL path begins at its item property, so the
     * container is created before any binding refers to it.
     */
    private EntityContainer entityContainer;
    /**
     * Assigned from the constructor argument before initComponents runs.
     */
    private EntityManager entityManager;
    private JCheckBox importedCheckBox;
    /**
     * Plain text field for the item code. It is the only bound widget that is not passed to either
     * registration method in the constructor.
     */
    private JTextField itemCodeField;
    private JTextField itemDescField;
    private BaseLookup itemGroupCodeField;
    private JTextField itemSpecsField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JCheckBox lumpSumCheckBox;
    private JFormattedTextField minimumQuantityField;
    private JFormattedTextField partNumberField;
    private JFormattedTextField sellingPriceField;
    private JFormattedTextField sellingPriceSMField;
    private JTextField skuField;
    /**
     * Raw JComboBox whose list model and binding converter both come from the inherited
     * statusConverter.
     */
    private JComboBox statusField;
    private BaseLookup useUnitField;
    /**
     * Collects the seventeen bindings so they are activated together at the end of initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * The manager is stored before initComponents, so it is already set while the widgets are
     * built.
     */
    public ItemMasterPanel(EntityManager entityManager) {
        this.entityManager = entityManager;
        initComponents();
        // The item-group lookup is the only widget sent to addBaseEditableOnAdd. itemCodeField is
        // in neither list, so this class leaves it in the disabled state set in initComponents.
        addBaseEditableOnAdd(itemGroupCodeField);
        addBaseEditableAlways(itemDescField);
        addBaseEditableAlways(itemSpecsField);
        addBaseEditableAlways(skuField);
        addBaseEditableAlways(partNumberField);
        addBaseEditableAlways(buyUnitField);
        addBaseEditableAlways(useUnitField);
        addBaseEditableAlways(conversionField);
        addBaseEditableAlways(accountField);
        addBaseEditableAlways(costField);
        addBaseEditableAlways(sellingPriceField);
        addBaseEditableAlways(minimumQuantityField);
        addBaseEditableAlways(sellingPriceSMField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(importedCheckBox);
        addBaseEditableAlways(lumpSumCheckBox);
    }

    /**
     * Returns the item held by the container. Because the bindings are READ_WRITE, edits that a
     * widget has committed are already written into it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getItem();
    }

    /**
     * An argument that is not an Item fails the cast with ClassCastException, while null passes
     * the cast and is stored in the container.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setItem((Item) entity);
    }

    /**
     * Creates every widget disabled and gives each a component name. It then binds each widget to
     * one item property, lays out the grid and activates the group. Bindings are made after
     * entityContainer and their widget exist, and the group is bound only after all of them are
     * added.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        itemCodeField = new JTextField();
        jLabel2 = new JLabel();
        itemGroupCodeField = new BaseLookup();
        jLabel3 = new JLabel();
        itemDescField = new JTextField();
        jLabel4 = new JLabel();
        itemSpecsField = new JTextField();
        jLabel5 = new JLabel();
        skuField = new JTextField();
        jLabel6 = new JLabel();
        partNumberField = new JFormattedTextField();
        jLabel7 = new JLabel();
        buyUnitField = new BaseLookup();
        jLabel8 = new JLabel();
        useUnitField = new BaseLookup();
        jLabel9 = new JLabel();
        conversionField = new JFormattedTextField();
        jLabel10 = new JLabel();
        accountField = new BaseLookup();
        jLabel11 = new JLabel();
        costField = new JFormattedTextField();
        jLabel12 = new JLabel();
        sellingPriceField = new JFormattedTextField();
        jLabel13 = new JLabel();
        minimumQuantityField = new JFormattedTextField();
        jLabel14 = new JLabel();
        sellingPriceSMField = new JFormattedTextField();
        jLabel15 = new JLabel();
        statusField = new JComboBox();
        importedCheckBox = new JCheckBox();
        lumpSumCheckBox = new JCheckBox();

        setName("itemMasterPanel"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        itemCodeField.setEnabled(false);
        itemCodeField.setName("itemCodeField"); // NOI18N
        // A null itemCode, or no item in the container at all, gives the field an empty string to
        // show.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemCode}"), itemCodeField, BeanProperty.create("text"), "itemCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Item Group:");
        jLabel2.setName("jLabel2"); // NOI18N

        itemGroupCodeField.setEnabled(false);
        // SQL-style text that begins with AND and names two group codes to leave out of this
        // lookup. Edits must keep the leading AND and the quoting form.
        itemGroupCodeField.setFilter("AND ItemGroupCode NOT IN ('BREADS', 'CAKES')");
        itemGroupCodeField.setLookupType(BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N
        // This lookup exchanges a whole entity with item.itemGroupCode rather than text. A null or
        // unreadable source clears it.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemGroupCode}"), itemGroupCodeField, BeanProperty.create("entity"), "itemGroupCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3"); // NOI18N

        itemDescField.setEnabled(false);
        itemDescField.setName("itemDescField"); // NOI18N
        // Same text pattern as the code field: a null description shows as an empty string, and
        // typed text is written back to item.itemDesc.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemDesc}"), itemDescField, BeanProperty.create("text"), "itemDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Specs:");
        jLabel4.setName("jLabel4"); // NOI18N

        itemSpecsField.setEnabled(false);
        itemSpecsField.setName("itemSpecsField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemSpecs}"), itemSpecsField, BeanProperty.create("text"), "itemSpecsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setText("Packaging:");
        jLabel5.setName("jLabel5"); // NOI18N

        skuField.setEnabled(false);
        skuField.setName("skuField"); // NOI18N
        // The label reads Packaging, but the binding targets item.sku.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sku}"), skuField, BeanProperty.create("text"), "skuFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setText("Part Number:");
        jLabel6.setName("jLabel6"); // NOI18N

        // Integer-only format with locale grouping. In a US-style locale 1234 shows as 1,234, and
        // parsing "12.7" yields 12 because only the integer part is read.
        partNumberField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        partNumberField.setEnabled(false);
        partNumberField.setName("partNumberField"); // NOI18N
        // Bound to value, so item.partNumber changes only when the field commits, for example on
        // focus loss. The inherited integerConverter bridges the formatter's Number and the
        // property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.partNumber}"), partNumberField, BeanProperty.create("value"), "partNumberFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(integerConverter);
        bindingGroup.addBinding(binding);

        jLabel7.setText("Buy Unit:");
        jLabel7.setName("jLabel7"); // NOI18N

        buyUnitField.setEnabled(false);
        // Buy and use units both draw from the Unitofmeasure lookup type, so they offer the same
        // choices.
        buyUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        buyUnitField.setName("buyUnitField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.buyUnit}"), buyUnitField, BeanProperty.create("entity"), "buyUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel8.setText("Use Unit:");
        jLabel8.setName("jLabel8"); // NOI18N

        useUnitField.setEnabled(false);
        useUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        useUnitField.setName("useUnitField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.useUnit}"), useUnitField, BeanProperty.create("entity"), "useUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setText("Conversion:");
        jLabel9.setName("jLabel9"); // NOI18N

        // Two decimals with grouping, so a conversion of 12 shows as 12.00 and 1500.25 as
        // 1,500.25.
        conversionField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        conversionField.setEnabled(false);
        conversionField.setName("conversionField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.conversion}"), conversionField, BeanProperty.create("value"), "conversionFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // This binding alone uses floatConverter; the other two-decimal fields in this panel use
        // doubleConverter.
        binding.setConverter(floatConverter);
        bindingGroup.addBinding(binding);

        jLabel10.setText("Account:");
        jLabel10.setName("jLabel10"); // NOI18N

        accountField.setEnabled(false);
        // The Account lookup type makes this field exchange an account entity with item.account.
        accountField.setLookupType(BaseLookup.LookupType.Account);
        accountField.setName("accountField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.account}"), accountField, BeanProperty.create("entity"), "accountFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel11.setText("Cost:");
        jLabel11.setName("jLabel11"); // NOI18N

        // Cost, selling price, minimum quantity and the SM selling price all share the #,##0.00
        // pattern, so a minimum quantity of 3 also shows as 3.00.
        costField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        costField.setEnabled(false);
        costField.setName("costField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.cost}"), costField, BeanProperty.create("value"), "costFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel12.setText("Selling Price:");
        jLabel12.setName("jLabel12"); // NOI18N

        sellingPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sellingPriceField.setEnabled(false);
        sellingPriceField.setName("sellingPriceField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sellingPrice}"), sellingPriceField, BeanProperty.create("value"), "sellingPriceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel13.setText("Minimum Qty:");
        jLabel13.setName("jLabel13"); // NOI18N

        minimumQuantityField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        minimumQuantityField.setEnabled(false);
        minimumQuantityField.setName("minimumQuantityField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.minimumQuantity}"), minimumQuantityField, BeanProperty.create("value"), "minimumQuantityFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel14.setText("Selling Price SM:");
        jLabel14.setName("jLabel14"); // NOI18N

        // Mirrors the selling price field but binds item.sellingPriceSM.
        sellingPriceSMField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sellingPriceSMField.setEnabled(false);
        sellingPriceSMField.setName("sellingPriceSMField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sellingPriceSM}"), sellingPriceSMField, BeanProperty.create("value"), "sellingPriceSMFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel15.setText("Status:");
        jLabel15.setName("jLabel15"); // NOI18N

        // The model comes from the same object that later converts the binding. The entries the
        // user picks are therefore the values that converter maps to and from item.status.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        // The binding tracks selectedItem, so choosing an entry writes the converted value into
        // item.status. A null or unreadable status clears the selection.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        importedCheckBox.setText("Imported");
        importedCheckBox.setEnabled(false);
        importedCheckBox.setName("importedCheckBox"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.imported}"), importedCheckBox, BeanProperty.create("selected"), "importedCheckBoxSelected");
        // A null imported flag, or no item at all, shows as unchecked instead of failing. The lump
        // sum box below follows the same rule.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        lumpSumCheckBox.setText("Lump Sum");
        lumpSumCheckBox.setEnabled(false);
        lumpSumCheckBox.setName("lumpSumCheckBox"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.lumpSum}"), lumpSumCheckBox, BeanProperty.create("selected"), "lumpSumCheckBoxSelected");
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Four columns run left to right: odd-numbered labels, their fields, even-numbered labels
        // and their fields. A wider UNRELATED gap separates the two halves. Fields prefer 200
        // pixels and may stretch. The check boxes sit under the field columns and have no labels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(jLabel5)
                    .addComponent(jLabel7)
                    .addComponent(jLabel9)
                    .addComponent(jLabel11)
                    .addComponent(jLabel13)
                    .addComponent(jLabel15))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(itemCodeField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(itemDescField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(skuField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(buyUnitField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(conversionField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(costField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(minimumQuantityField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(importedCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8)
                    .addComponent(jLabel10)
                    .addComponent(jLabel12)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(itemGroupCodeField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(itemSpecsField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(partNumberField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(useUnitField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(accountField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(sellingPriceField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(sellingPriceSMField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(lumpSumCheckBox))
                .addContainerGap())
        );
        // Each row pairs the left and right halves, such as code with item group. Rows keep their
        // preferred heights, and the final unbounded gap takes any extra height below the check
        // boxes.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(itemDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(skuField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(partNumberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(buyUnitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(useUnitField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(conversionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(accountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(costField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)
                    .addComponent(sellingPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(minimumQuantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(sellingPriceSMField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(importedCheckBox)
                    .addComponent(lumpSumCheckBox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates every binding added above and fills the widgets from the container's current
        // item.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
