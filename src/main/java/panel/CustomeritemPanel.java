/*
 * Edits one Customeritem record by linking a customer lookup, an item lookup, a price field and an
 * effectivity date picker to its properties with Beans Binding. Every binding uses entityContainer
 * as its source and is READ_WRITE, so values move both ways between the widgets and the record the
 * container holds. The constructor builds and binds the widgets first, and only then hands them to
 * the superclass's registration methods. Callers swap the record with setEntity and read it back
 * with getEntity.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import entity.Customeritem;

import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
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

public class CustomeritemPanel extends BasePanel {

    private BaseLookup customerCodeField;
    private JDateChooser effectivityDateField;
    /**
     * Source object of all four bindings. Each EL path starts at its customeritem property, so the
     * container is created before any binding refers to it.
     */
    private EntityContainer entityContainer;
    private BaseLookup itemCodeField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JFormattedTextField priceField;
    private BindingGroup bindingGroup;

    /**
     * initComponents must run first because it creates the four fields, each disabled, that the
     * next lines register. The two code lookups go to addBaseEditableOnAdd, while price and date
     * go to addBaseEditableAlways.
     */
    public CustomeritemPanel() {
        initComponents();
        addBaseEditableOnAdd(customerCodeField);
        addBaseEditableOnAdd(itemCodeField);
        addBaseEditableAlways(priceField);
        addBaseEditableAlways(effectivityDateField);
    }

    /**
     * Returns whatever record the container holds; with READ_WRITE bindings, committed widget
     * edits are already written into it.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getCustomeritem();
    }

    /**
     * An argument that is not a Customeritem fails the cast with ClassCastException, while null
     * passes the cast and is stored.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setCustomeritem((Customeritem) entity);
    }

    /**
     * Creates each widget, binds it, lays out the grid and activates the group last. This order is
     * needed because each binding needs both entityContainer and its widget to exist when it is
     * built.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        customerCodeField = new BaseLookup();
        jLabel2 = new JLabel();
        itemCodeField = new BaseLookup();
        jLabel3 = new JLabel();
        priceField = new JFormattedTextField();
        jLabel4 = new JLabel();
        effectivityDateField = new JDateChooser();

        setName("customeritemPanel"); // NOI18N

        jLabel1.setText("Customer:");
        jLabel1.setName("jLabel1"); // NOI18N

        customerCodeField.setEnabled(false);
        customerCodeField.setLookupType(BaseLookup.LookupType.Customer);
        customerCodeField.setName("customerCodeField"); // NOI18N
        // Two cases clear the lookup: a record whose customerCode is null, and an empty container,
        // where ${customeritem.customerCode} cannot be read.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${customeritem.customerCode}"), customerCodeField, BeanProperty.create("entity"), "customerCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Item:");
        jLabel2.setName("jLabel2"); // NOI18N

        itemCodeField.setEnabled(false);
        itemCodeField.setLookupType(BaseLookup.LookupType.Item);
        itemCodeField.setName("itemCodeField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${customeritem.itemCode}"), itemCodeField, BeanProperty.create("entity"), "itemCodeFieldEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel3.setText("Price:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Shows grouping and two decimals in the default locale, e.g. 1234.5 as 1,234.50 and 0.5
        // as 0.50.
        priceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        priceField.setEnabled(false);
        priceField.setName("priceField"); // NOI18N
        // Bound to value, so the record changes only when the field commits its text, for instance
        // on focus loss. doubleConverter comes from the superclass and sits between the
        // formatter's Number and the price property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${customeritem.price}"), priceField, BeanProperty.create("value"), "priceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Effectivity Date:");
        jLabel4.setName("jLabel4"); // NOI18N

        // dateFormat is inherited, so the display pattern is shared with other panels rather than
        // fixed here.
        effectivityDateField.setDateFormatString(dateFormat);
        effectivityDateField.setEnabled(false);
        effectivityDateField.setName("effectivityDateField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${customeritem.effectivityDate}"), effectivityDateField, BeanProperty.create("date"), "effectivityDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels sit in a right-aligned column so their colons line up. Fields prefer 250 pixels
        // and can stretch up to Short.MAX_VALUE as the panel widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(customerCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(itemCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(priceField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(effectivityDateField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows keep their preferred heights, and the last gap can grow without limit, so extra
        // height collects below the date row. The price row aligns on its baseline and the other
        // rows on their top edges.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(customerCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(itemCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(effectivityDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Runs last so it activates every binding added above and pushes the container's current
        // values into the widgets.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
