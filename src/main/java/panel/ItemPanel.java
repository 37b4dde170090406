/*
 * A Swing form that shows and edits a single Item entity through Beans Binding. setEntity stores
 * the Item in an EntityContainer, and each READ_WRITE AutoBinding built in initComponents copies
 * one `${item.…}` property into a text field, formatted number field, lookup, combo box or check
 * box, and writes user edits back into the same Item. The constructor must receive the entity
 * manager before initComponents runs, because initComponents uses it to create the (empty) item
 * query. Every input is created disabled and then passed to addBaseEditableAlways from BasePanel,
 * and bindingGroup.bind() at the end of initComponents starts all bindings together.
 */
package panel;

import converter.DoubleConverter;

import entity.Item;

import java.awt.Component;
import java.beans.Beans;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

public class ItemPanel extends BasePanel
{
    // Declaration of variables
    private BaseLookup buyUnitField;
    public JFormattedTextField costField;
    /**
     * Holds the Item currently shown; every binding's source is this object, so replacing its item
     * retargets all fields at once.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JTextField itemCodeField;
    private JTextField itemDescField;
    public BaseLookup itemGroupCodeField;
    public JLabel itemGroupLabel;
    /**
     * Observable list filled from itemQuery; since that query's condition is never true, it starts
     * empty.
     */
    private List<Item> itemList;
    private Query itemQuery;
    private JTextField itemSpecsField;
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JCheckBox lumpSumCheckBox;
    private JFormattedTextField minimumQuantityField;
    private JFormattedTextField sellingPriceField;
    private JComboBox statusField;
    /**
     * Collects every AutoBinding created in initComponents so they can be bound in one call.
     */
    private BindingGroup bindingGroup;

    /**
     * Passes a null manager; outside design time initComponents calls createQuery on it, so this
     * form of construction is only workable when Beans.isDesignTime() is true.
     */
    public ItemPanel()
    {
        this(null);
    }

    public ItemPanel(EntityManager entityManager)
    {
        // Must be assigned before initComponents, which reads this field to build itemQuery.
        this.entityManager = entityManager;

        initComponents();

        // Runs after initComponents because the components are created there and would still be
        // null before it.
        addBaseEditableAlways(itemGroupCodeField);
        addBaseEditableAlways(itemDescField);
        addBaseEditableAlways(itemSpecsField);
        addBaseEditableAlways(buyUnitField);
        addBaseEditableAlways(sellingPriceField);
        addBaseEditableAlways(minimumQuantityField);
        addBaseEditableAlways(costField);
        addBaseEditableAlways(jCheckBox1);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(lumpSumCheckBox);
    }
    
    @Override
    public Object getEntity()
    {
        // Returns the Item held by the container, which by now includes any edits the READ_WRITE
        // bindings have written back from the fields.
        return entityContainer.getItem();
    } 

    @Override
    public void setEntity(Object entity)
    {
        // The cast throws ClassCastException for anything that is not an Item; null is accepted
        // and makes the bound fields fall back to their configured null values.
        entityContainer.setItem((Item)entity);
        // The item list is emptied only when a real entity is set; passing null leaves it
        // unchanged.
        if (entity != null)
        {
            itemList.clear();

        }
    }

    private void initComponents() {
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        entityManager = this.entityManager;
        // At design time no query is built, so a missing entity manager is tolerated there; at run
        // time the condition 1 = 0 matches no row, giving an empty result.
        itemQuery = Beans.isDesignTime() ? null//fill in query or set to null during design time 
           : entityManager.createQuery("SELECT i FROM Item i WHERE 1 = 0");            
        // Wrapping the result in an observable list makes later additions and removals fire change
        // events; at design time an immutable empty list is used instead.
        itemList = Beans.isDesignTime() ? Collections.emptyList() : (java.util.List<Item>)ObservableCollections.observableList(itemQuery.getResultList());

        itemDescField = new JTextField();
        itemSpecsField = new JTextField();
        jLabel5 = new JLabel();
        statusField = new JComboBox();
        itemCodeField = new JTextField();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        buyUnitField = new BaseLookup();
        jLabel6 = new JLabel();
        itemGroupCodeField = new BaseLookup();
        itemGroupLabel = new JLabel();
        sellingPriceField = new JFormattedTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        costField = new JFormattedTextField();
        jLabel10 = new JLabel();
        jCheckBox1 = new JCheckBox();
        minimumQuantityField = new JFormattedTextField();
        lumpSumCheckBox = new JCheckBox();

        itemDescField.setEnabled(false);
        itemDescField.setName("itemDescField");

        // READ_WRITE keeps the field and item.itemDesc in step both ways; a null description, or a
        // path that cannot be read because no item is set, shows as an empty string rather than
        // failing.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemDesc}"), itemDescField, BeanProperty.create("text"), "itemDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        itemSpecsField.setEnabled(false);
        itemSpecsField.setName("itemSpecsField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemSpecs}"), itemSpecsField, BeanProperty.create("text"), "itemSpecsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setText("Minimum Qty:");
        jLabel5.setName("jLabel5");

        // The same statusConverter supplies the combo's entries and converts between them and
        // item.status, so the selected item always matches a value the converter produces.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // Unlike the text fields, a missing status is shown as no selection (null) instead of an
        // empty string.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        itemCodeField.setEnabled(false);
        itemCodeField.setName("itemCodeField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemCode}"), itemCodeField, BeanProperty.create("text"), "itemCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1");

        jLabel4.setText("Specs:");
        jLabel4.setName("jLabel4");

        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3");

        buyUnitField.setEnabled(false);
        // Restricts this lookup to units of measure; the binding exchanges whole entities through
        // the lookup's entity property, not codes as text.
        buyUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        buyUnitField.setName("buyUnitField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.buyUnit}"), buyUnitField, BeanProperty.create("entity"), "buyUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6");

        itemGroupCodeField.setEnabled(false);
        // Excludes the item groups BREADS and CAKES from what this lookup offers.
        itemGroupCodeField.setFilter("AND ItemGroupCode NOT IN ('BREADS', 'CAKES')");
        itemGroupCodeField.setLookupType(BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField");

        // Binds the selected group entity to item.itemGroupCode; null or unreadable sources clear
        // the lookup.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemGroupCode}"), itemGroupCodeField, BeanProperty.create("entity"), "itemGroupCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        itemGroupLabel.setText("Item Group:");
        itemGroupLabel.setName("itemGroupLabel");

        // The pattern "#,##0.00" groups thousands and always shows two decimals, so 1234.5 is
        // displayed as "1,234.50" and 0 as "0.00".
        sellingPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sellingPriceField.setEnabled(false);
        sellingPriceField.setName("sellingPriceField");

        // The field's value is whatever number the formatter parsed; DoubleConverter stands
        // between that value and item.sellingPrice in both directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sellingPrice}"), sellingPriceField, BeanProperty.create("value"), "sellingPriceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel8.setText("Selling Price:");
        jLabel8.setName("jLabel8");

        jLabel9.setText("Cost:");
        jLabel9.setName("jLabel9");

        // Same two-decimal grouped format as the selling price, so a cost of 12 appears as
        // "12.00".
        costField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        costField.setEnabled(false);
        costField.setName("costField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.cost}"), costField, BeanProperty.create("value"), "costFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel10.setText("Buy Unit:");
        jLabel10.setName("jLabel10");

        jCheckBox1.setText("Imported");
        jCheckBox1.setName("jCheckBox1");
        
        // Unlike the other bindings, this one has no name and sets no replacement for null or
        // unreadable sources, so it relies on the library's defaults for the checkbox when there
        // is no item.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.imported}"), jCheckBox1, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        // Quantities use the same money-style two-decimal format, so a minimum quantity of 5 is
        // shown as "5.00".
        minimumQuantityField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        minimumQuantityField.setEnabled(false);
        minimumQuantityField.setName("minimumQuantityField");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.minimumQuantity}"), minimumQuantityField, BeanProperty.create("value"), "minimumQuantityFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        lumpSumCheckBox.setText("Lump Sum");
        lumpSumCheckBox.setName("lumpSumCheckBox");
        
        // Like the imported box, this binding is left unnamed and keeps the default null and
        // unreadable handling.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.lumpSum}"), lumpSumCheckBox, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        // Four horizontal columns: right-aligned labels, their fields, a second set of
        // right-aligned labels, and the fields belonging to them; the two check boxes share one
        // row under the first field column.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel5)
                    .addComponent(jLabel3)
                    .addComponent(jLabel10))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(buyUnitField, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
                    .addComponent(itemDescField)
                    .addComponent(itemCodeField)
                    .addComponent(minimumQuantityField, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCheckBox1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(lumpSumCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(itemGroupLabel)
                    .addComponent(jLabel4)
                    .addComponent(jLabel8)
                    .addComponent(jLabel9)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(itemSpecsField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(itemGroupCodeField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(sellingPriceField, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                    .addComponent(costField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows, top to bottom: code with item group, description with specs, minimum quantity with
        // selling price, buy unit with cost, then status with the two check boxes.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(itemGroupLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                    .addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(itemDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .addComponent(minimumQuantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(sellingPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(costField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(buyUnitField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jCheckBox1)
                        .addComponent(lumpSumCheckBox)))
                .addContainerGap())
        );

        // Linking the vertical size makes each label exactly as tall as the field beside it, so
        // their text lines up on one row.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemDescField, jLabel3});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemCodeField, jLabel1});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemSpecsField, jLabel4});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {buyUnitField, jLabel10});

        // Binding comes last so that every binding has already been added to the group; at this
        // point the container holds no item yet, so the fields show their null values until
        // setEntity is called.
        bindingGroup.bind();
    }


}
