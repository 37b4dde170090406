/*
 * Shows one Item's code, description, specs, SKU, item group, buy unit, selling price, cost and
 * status in a form whose fields are tied to the item through Beans Binding. Every binding reads
 * its property through the path item.x on a single EntityContainer. setEntity therefore changes
 * what the form shows by replacing the container's item rather than rebuilding bindings, and
 * getEntity hands back that same item. The constructor builds the components and bindings first,
 * and only then registers each field with the inherited addBaseEditableAlways, because the fields
 * do not exist before initComponents runs.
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
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;

public class ItemPricePanel extends BasePanel {
    
    private BaseLookup buyUnitField;
    public JFormattedTextField costField;
    /**
     * Binding source for every field. Each ELProperty path starts at its item property, so
     * whatever item it holds is what the form reads and writes.
     */
    private EntityContainer entityContainer;
    private EntityManager entityManager;
    private JTextField itemCodeField;
    private JTextField itemDescField;
    public BaseLookup itemGroupCodeField;
    public JLabel itemGroupLabel;
    /**
     * Observable list filled from itemQuery. It starts empty because the query matches no rows,
     * and setEntity empties it again whenever a non-null item is loaded.
     */
    private List<Item> itemList;
    /**
     * Query built with the always-false condition 1 = 0, so running it yields an empty result; it
     * stays null at design time.
     */
    private Query itemQuery;
    private JTextField itemSpecsField;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JFormattedTextField sellingPriceField;
    private JTextField skuField;
    private JComboBox statusField;
    /**
     * Holds every AutoBinding created in initComponents so they can all be started by one bind
     * call.
     */
    private BindingGroup bindingGroup;

    /**
     * Passes a null EntityManager. Outside design time, initComponents calls createQuery on the
     * manager, so this constructor relies on Beans.isDesignTime being true.
     */
    public ItemPricePanel() {
        this(null);
    }

    /**
     * The manager must be stored before initComponents runs, because initComponents uses it to
     * create itemQuery. The field registrations follow initComponents because the fields are
     * created there.
     */
    public ItemPricePanel(EntityManager entityManager) {
        this.entityManager = entityManager;
        initComponents();
        addBaseEditableAlways(itemGroupCodeField);
        addBaseEditableAlways(itemDescField);
        addBaseEditableAlways(itemSpecsField);
        addBaseEditableAlways(buyUnitField);
        addBaseEditableAlways(sellingPriceField);
        addBaseEditableAlways(skuField);
        addBaseEditableAlways(costField);
        addBaseEditableAlways(statusField);
    }

    /**
     * Returns the item currently held by the container, including any edits the READ_WRITE
     * bindings have written back into it from the fields.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getItem();
    }

    /**
     * The cast means only an Item or null is accepted; any other type throws ClassCastException.
     * With a null item the item.x paths cannot be resolved, so bound fields fall back to their
     * source-unreadable values and itemList is left as it is. A non-null item also clears
     * itemList.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setItem((Item) entity);
        if (entity != null) {
            itemList.clear();
        }
    }

    private void initComponents() {

        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        entityManager = entityManager;
        // At design time no EntityManager is required, so the query and list are skipped.
        // Otherwise the manager passed to the constructor must be non-null.
        itemQuery = Beans.isDesignTime() ? null : entityManager.createQuery(
                "SELECT i FROM Item i WHERE 1 = 0");
        // The raw List cast adapts the ObservableCollections result to List<Item>. At design time
        // an immutable empty list is used instead.
        itemList = Beans.isDesignTime() ? Collections.emptyList()
                : (List) ObservableCollections.observableList(itemQuery.getResultList());
        itemDescField = new JTextField();
        itemSpecsField = new JTextField();
        jLabel5 = new JLabel();
        statusField = new JComboBox<>();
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
        skuField = new JTextField();
        jLabel10 = new JLabel();

        itemDescField.setEnabled(false);
        itemDescField.setName("itemDescField"); // NOI18N

        // READ_WRITE keeps the text field and item.itemDesc in step in both directions. A null
        // description shows as "", and so does an unresolvable path, such as when the container
        // holds no item.
        Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemDesc}"), itemDescField, BeanProperty.create("text"), "itemDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        itemSpecsField.setEnabled(false);
        itemSpecsField.setName("itemSpecsField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemSpecs}"), itemSpecsField, BeanProperty.create("text"), "itemSpecsFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setText("SKU:");
        jLabel5.setName("jLabel5"); // NOI18N

        // The combo's items come from statusConverter's own model, so the values the converter
        // produces for item.status are entries the combo can select.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                entityContainer, org.jdesktop.beansbinding.ELProperty.create("${item.status}"),
                statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // Unlike the text bindings, a null or unreadable status selects nothing rather than
        // showing an empty string.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        itemCodeField.setEnabled(false);
        itemCodeField.setName("itemCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemCode}"), itemCodeField, BeanProperty.create("text"), "itemCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel4.setText("Specs:");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel3.setText("Description:");
        jLabel3.setName("jLabel3"); // NOI18N

        buyUnitField.setEnabled(false);
        // Buy unit and item group are BaseLookup components bound on their entity property, so
        // they carry the referenced entity itself, not a code string.
        buyUnitField.setLookupType(BaseLookup.LookupType.Unitofmeasure);
        buyUnitField.setName("buyUnitField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.buyUnit}"), buyUnitField, BeanProperty.create("entity"), "buyUnitFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        itemGroupCodeField.setEnabled(false);
        // The filter is a clause fragment starting with AND that keeps the item groups BREADS and
        // CAKES out of this lookup.
        itemGroupCodeField.setFilter("AND ItemGroupCode NOT IN ('BREADS', 'CAKES')");
        itemGroupCodeField.setLookupType(BaseLookup.LookupType.Itemgroup);
        itemGroupCodeField.setName("itemGroupCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.itemGroupCode}"), itemGroupCodeField, BeanProperty.create("entity"), "itemGroupCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        itemGroupLabel.setText("Item Group:");
        itemGroupLabel.setName("itemGroupLabel"); // NOI18N

        // The pattern groups thousands and fixes two decimals, so 1234.5 displays as 1,234.50.
        // Parsing through DecimalFormat can yield a Long for whole numbers and a Double otherwise,
        // which is why the binding below goes through a DoubleConverter.
        sellingPriceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        sellingPriceField.setEnabled(false);
        sellingPriceField.setName("sellingPriceField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sellingPrice}"), sellingPriceField, BeanProperty.create("value"), "sellingPriceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        jLabel8.setText("Selling Price:");
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel9.setText("Cost:");
        jLabel9.setName("jLabel9"); // NOI18N

        // Uses the same two-decimal format as the selling price field, so a cost of 0 displays as
        // 0.00.
        costField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        costField.setEnabled(false);
        costField.setName("costField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.cost}"), costField, BeanProperty.create("value"), "costFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new DoubleConverter());
        bindingGroup.addBinding(binding);

        skuField.setEnabled(false);
        skuField.setName("skuField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${item.sku}"), skuField, BeanProperty.create("text"), "skuFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel10.setText("Buy Unit:");
        jLabel10.setName("jLabel10"); // NOI18N

        // Four columns, left to right: right-aligned labels; the code, description, SKU and buy
        // unit fields; right-aligned labels; and the item group, specs, price, cost and status
        // fields. Field columns prefer 215 pixels and may grow without bound, and a fixed 20-pixel
        // gap precedes the first label column.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel5)
                    .addComponent(jLabel3)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buyUnitField, -1, 215, Short.MAX_VALUE)
                    .addComponent(itemDescField)
                    .addComponent(itemCodeField)
                    .addComponent(skuField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(itemGroupLabel)
                    .addComponent(jLabel4)
                    .addComponent(jLabel8)
                    .addComponent(jLabel9)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(statusField, 0, -1, Short.MAX_VALUE)
                    .addComponent(itemSpecsField, GroupLayout.Alignment.TRAILING, -1, 215, Short.MAX_VALUE)
                    .addComponent(itemGroupCodeField, GroupLayout.Alignment.TRAILING, -1, 215, Short.MAX_VALUE)
                    .addComponent(sellingPriceField, -1, 215, Short.MAX_VALUE)
                    .addComponent(costField, GroupLayout.Alignment.TRAILING, -1, 215, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Five rows, top to bottom: code with item group, description with specs, SKU with selling
        // price, buy unit with cost, and status alone in the right-hand columns. Several labels
        // and lookups are pinned to a 27-pixel height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(itemGroupLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                    .addComponent(itemGroupCodeField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(itemDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(itemSpecsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .addComponent(skuField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(sellingPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(costField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(buyUnitField, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap())
        );

        // Linking vertical size gives each of these labels the same height as its field, which
        // keeps label and field aligned in the row.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemDescField, jLabel3});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemCodeField, jLabel1});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {itemSpecsField, jLabel4});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {buyUnitField, jLabel10});

        // Starts every binding in the group, copying the container's current values into the
        // fields. It must come after the last addBinding so that each binding is started here.
        bindingGroup.bind();
    }
}
