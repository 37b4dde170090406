/*
 * Shows one Headaccount as a description field, a head account number field and a status combo,
 * each tied by a READ_WRITE binding to the headaccount property of a private EntityContainer.
 * setEntity replaces that property, which fires the container's "headaccount" event so that every
 * binding reads the new account. getEntity returns the same object, including any edits the
 * bindings have written back into it. Every control starts disabled and is passed to BasePanel's
 * addBaseEditableAlways once initComponents has built it.
 */
package panel;

import converter.MasterStatusConverter;

import entity.Headaccount;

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

public class HeadAccountPanel extends BasePanel {
    
    private EntityContainer entityContainer;
    private JTextField headAcctDescField;
    private JTextField headAcctNoField;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JComboBox statusField;
    private BindingGroup bindingGroup;
    
    /**
     * initComponents must come first, because it creates the three controls registered below.
     * Unlike in ExpensePanel, the number field is registered here as well.
     */
    public HeadAccountPanel() {
        initComponents();
        addBaseEditableAlways(headAcctDescField);
        addBaseEditableAlways(headAcctNoField);
        addBaseEditableAlways(statusField);
    }
    
    /**
     * Returns the head account that setEntity last stored, or null before the first call.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getHeadaccount();
    }
    
    /**
     * Any argument that is not a Headaccount fails the cast with a ClassCastException. Null passes
     * the cast and is stored.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setHeadaccount((Headaccount) entity);
    }
    
    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();
        
        entityContainer = new EntityContainer();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        statusField = new JComboBox<>();
        headAcctDescField = new JTextField();
        headAcctNoField = new JTextField();
        jLabel4 = new JLabel();

        setName("headAccountPanel"); // NOI18N

        jLabel2.setText(" Description :");
        jLabel2.setName("jLabel2"); // NOI18N
        
        jLabel3.setText("Status :");
        jLabel3.setName("jLabel3"); // NOI18N
        
        // The combo's items come from a MasterStatusConverter model. The status binding below uses
        // a separate MasterStatusConverter instance as its converter.
        statusField.setModel(new MasterStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        
        // The converter maps headaccount.status to and from the selected item. With the null
        // fallbacks, a null status or a missing head account leaves the combo with no selection.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${headaccount.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new MasterStatusConverter());
        bindingGroup.addBinding(binding);

        headAcctDescField.setEnabled(false);
        headAcctDescField.setName("headAcctDescField"); // NOI18N
        
        // Unlike the status binding, the description and number bindings set no null or unreadable
        // fallback, so they rely on the library's defaults while headaccount is null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${headaccount.headaccountDesc}"), headAcctDescField, BeanProperty.create("text"), "headAcctDescFieldText");
        bindingGroup.addBinding(binding);
        
        headAcctNoField.setEnabled(false);
        headAcctNoField.setName("headAcctNoField"); // NOI18N
        
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${headaccount.headaccountno}"), headAcctNoField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        
        jLabel4.setText(" Head Account No :");
        jLabel4.setName("jLabel4"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The number and description labels are right-aligned together in a nested group, and the
        // status label is right-aligned beside them. An unrelated-size gap follows, then the
        // controls column, where the number field prefers 412 pixels and every control can widen.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel2))
                .addComponent(jLabel3, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(statusField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(headAcctDescField)
                    .addComponent(headAcctNoField, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The rows run description, then number, then status. The number label may stretch
        // vertically within its baseline row, and a fixed 6-pixel gap closes the bottom instead of
        // a stretching gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(headAcctDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(headAcctNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6))
        );

        
        // Bindings take effect only here, after all three have joined the group. Until setEntity
        // is called, headaccount is null and the controls show the null-path results.
        bindingGroup.bind();
    }

}
