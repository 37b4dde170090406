/*
 * Shows one Subaccount as a form of description, number and status, each input bound two-way to
 * the subaccount held in an EntityContainer. setEntity hands the subaccount to the container, the
 * bindings fill the inputs from it, and user edits flow back into the same object that getEntity
 * returns. initComponents must run before the constructor registers the inputs with the base
 * panel, because the fields are only created there.
 */
package panel;

import entity.Subaccount;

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

public class SubaccountPanel extends BasePanel {

    /**
     * All three bindings go through this container's subaccount property, so swapping the
     * subaccount here is what feeds the inputs.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JComboBox statusField;
    private JTextField subaccountDescField;
    private JTextField subaccountNoField;
    private BindingGroup bindingGroup;

    public SubaccountPanel() {
        // Builds and binds the components first, so that the registrations below receive created
        // fields rather than nulls.
        initComponents();
        // Every input here goes through addBaseEditableAlways, including the number field. None of
        // them uses the on-add variant that ShipperPanel applies to its code field.
        addBaseEditableAlways(subaccountDescField);
        addBaseEditableAlways(subaccountNoField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // With READ_WRITE bindings, the returned subaccount already holds whatever the user has
        // typed or selected.
        return entityContainer.getSubaccount();
    }

    @Override
    public void setEntity(Object entity) {
        // Any argument that is not a Subaccount throws ClassCastException at this cast. Null is
        // accepted, and the text inputs then read "" through their null and unreadable source
        // values.
        entityContainer.setSubaccount((Subaccount) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        subaccountDescField = new JTextField();
        jLabel2 = new JLabel();
        subaccountNoField = new JTextField();
        jLabel3 = new JLabel();
        statusField = new JComboBox();

        setName("subaccountPanel"); // NOI18N

        jLabel1.setText("Description:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Disabled at creation; this input accepts no typing until it is enabled elsewhere.
        subaccountDescField.setEnabled(false);
        subaccountDescField.setName("subaccountDescField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${subaccount.subaccountDesc}"), subaccountDescField, BeanProperty.create("text"), "subaccountDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Sub Account No:");
        jLabel2.setName("jLabel2"); // NOI18N

        subaccountNoField.setEnabled(false);
        subaccountNoField.setName("subaccountNoField"); // NOI18N
        // The number is bound through the path subaccountno, written in lower case, unlike the
        // camel-case subaccountDesc path above. A null value, or a path that can't be read, shows
        // as an empty string.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${subaccount.subaccountno}"), subaccountNoField, BeanProperty.create("text"), "subaccountNoFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Status:");
        jLabel3.setName("jLabel3"); // NOI18N

        // The items come from statusConverter's model, so the status the converter produces should
        // be one of them for the combo to select it.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${subaccount.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        // A missing or unreadable status gives a null selection, whereas the text fields above
        // fall back to "".
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // Converts in both directions: the stored status becomes a combo item on read, and the
        // chosen item becomes a status again on write.
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Right-aligned labels sit beside left-aligned inputs. The inputs prefer a width of 250
        // pixels and can grow to Short.MAX_VALUE, so widening the panel stretches only the inputs.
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
                    .addComponent(subaccountDescField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(subaccountNoField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The rows align on their baselines at a fixed preferred height. The unbounded trailing
        // gap takes any extra vertical space below the status row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(subaccountDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(subaccountNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates the three bindings and loads the inputs from the container's current
        // subaccount. It is kept last, after every addBinding call, so that no binding is left
        // unbound.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
