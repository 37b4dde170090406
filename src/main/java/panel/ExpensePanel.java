/*
 * Shows one Expensetype in a form with three bound controls: an ID text field, a name text field
 * and a status combo box. The panel keeps a private EntityContainer, and getEntity and setEntity
 * go through that container's expenseType property. READ_WRITE bindings created in initComponents
 * copy values both ways between the container's current expense type and the controls. Every
 * control starts disabled, and the constructor passes the name field and the status combo to
 * BasePanel's addBaseEditableAlways once initComponents has built them.
 */
package panel;

import converter.MasterStatusConverter;

import entity.Expensetype;

import java.awt.Component;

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

public class ExpensePanel extends BasePanel{
    
    private JTextField accountNameField;
    private JTextField accountNoField;
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JComboBox statusField;
    private BindingGroup bindingGroup;
    
    /**
     * initComponents must run first, because it creates the controls that addBaseEditableAlways
     * receives. accountNoField is not passed, so nothing in this class enables the ID field.
     */
    public ExpensePanel() {
        initComponents();
        addBaseEditableAlways(accountNameField);
        addBaseEditableAlways(statusField);
    }
    
     /**
      * Returns whatever expense type setEntity last stored, or null before the first call. The
      * READ_WRITE bindings write edits from the name field and the status combo back into this
      * same object.
      */
     @Override
    public Object getEntity() {
        return entityContainer.getExpenseType();
    }
    
    /**
     * Any object that is not an Expensetype fails the cast with a ClassCastException. Null passes
     * the cast and is stored as the current expense type.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setExpenseType((Expensetype)entity);
    }

    private void initComponents() {
        Binding binding;
        bindingGroup = new BindingGroup();
        
        entityContainer = new EntityContainer();
        jLabel4 = new JLabel();
        accountNoField = new JTextField();
        jLabel6 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        accountNameField = new JTextField();
        statusField = new JComboBox<>();

        jLabel4.setText("Sub Account ID :");
        jLabel4.setName("jLabel4"); // NOI18N

        accountNoField.setEnabled(false);
        accountNoField.setName("accountNoField"); // NOI18N

        // The source path goes through expenseType, so the field follows whichever expense type
        // the container holds. The empty-string fallbacks make a null ID, or a path that cannot be
        // read, show as a blank field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${expenseType.expenseTypeID}"), accountNoField, BeanProperty.create("text"), "userCodeFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel6.setText("Status :");
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel1.setText("Expense ID :");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText("Expense Name :");
        jLabel2.setName("jLabel2"); // NOI18N

        accountNameField.setEnabled(false);
        accountNameField.setName("accountNameField"); // NOI18N

        // Unlike the ID binding, this binding sets no null or unreadable fallback and has no
        // binding name, so it relies on the library's defaults when expenseType is null.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${expenseType.expenseName}"), accountNameField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // The combo's item list and the binding's converter both come from MasterStatusConverter,
        // using one instance for the model and another for the binding.
        statusField.setModel(new MasterStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N

        // The converter translates between expenseType.status and the combo's selected item. With
        // the null fallbacks, a null status or a missing expense type sets the selected item to
        // null, which clears the selection.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${expenseType.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new MasterStatusConverter());
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The labels form a right-aligned column after a fixed 19-pixel gap. The three controls
        // share a second column that prefers 418 pixels and widens with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(accountNameField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addComponent(accountNoField, GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addComponent(statusField, 0, 418, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each row aligns a label with its control on the text baseline. The closing container gap
        // takes up extra height, so the rows stay packed at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accountNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(accountNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Axis 1 is SwingConstants.VERTICAL, so the name field and the ID field are forced to the
        // same height.
        layout.linkSize(1, new Component[] {accountNameField, accountNoField});

        // Binding runs only after the container exists and every binding has joined the group.
        // Until setEntity is called, expenseType is null and the controls show their fallbacks.
        bindingGroup.bind();
    }

}
