/*
 * Shows one Shipper as a form of code, name and status, with each input tied two-way through Beans
 * Binding to the shipper held in an EntityContainer. setEntity places the shipper in the container
 * and the bindings copy its values into the inputs. Edits in the inputs are written back into that
 * same object, which getEntity returns. The constructor builds the components first and only then
 * registers the inputs with the base panel, since the fields are null until initComponents has
 * run.
 */
package panel;

import entity.Shipper;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class ShipperPanel extends BasePanel {

    /**
     * The bindings read and write through this container's shipper property, so the entity lives
     * here and never in the inputs themselves.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField shipperCodeField;
    private JTextField shipperNameField;
    private JComboBox statusField;
    private BindingGroup bindingGroup;

    public ShipperPanel() {
        initComponents();
        // The code field is registered through addBaseEditableOnAdd while name and status use
        // addBaseEditableAlways, so the base panel handles the code apart from the other two
        // inputs.
        addBaseEditableOnAdd(shipperCodeField);
        addBaseEditableAlways(shipperNameField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // Because every binding is READ_WRITE, the returned shipper already carries any edits
        // pushed back from the inputs.
        return entityContainer.getShipper();
    }

    @Override
    public void setEntity(Object entity) {
        // A non-Shipper argument fails here with a ClassCastException. Null passes the cast, and
        // the text fields then show an empty string, since both null and unreadable source values
        // map to "".
        entityContainer.setShipper((Shipper) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        shipperCodeField = new JTextField();
        jLabel2 = new JLabel();
        shipperNameField = new JTextField();
        jLabel3 = new JLabel();
        statusField = new JComboBox();

        setName("shipperPanel"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Each input starts disabled, so nothing can be typed until something enables it.
        shipperCodeField.setEnabled(false);
        shipperCodeField.setName("shipperCodeField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${shipper.shipperCode}"), shipperCodeField, BeanProperty.create("text"), "shipperCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        shipperNameField.setEnabled(false);
        shipperNameField.setName("shipperNameField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${shipper.shipperName}"), shipperNameField, BeanProperty.create("text"), "shipperNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Status:");
        jLabel3.setName("jLabel3"); // NOI18N

        // The combo's items come from statusConverter's model, so a converted status has to match
        // one of those items for the combo to select it.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${shipper.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // Unlike the text fields, a missing status maps to a null selection, which leaves no item
        // chosen.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Since the binding is READ_WRITE, the converter translates in both directions: status
        // value to combo item when reading, and the chosen item back to a status when writing.
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels share a right-aligned column and the inputs share a left-aligned one. Each input
        // prefers 250 pixels and may stretch to Short.MAX_VALUE, so any extra width goes to the
        // inputs.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(shipperCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(shipperNameField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each label sits on its input's baseline and the inputs keep their preferred height. The
        // final gap may grow without limit, so any extra height collects below the status row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(shipperCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(shipperNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binds every binding added above and fills the inputs from the container. It has to stay
        // after the last addBinding, or a binding added later would not be bound by this call.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
