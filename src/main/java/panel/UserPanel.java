/*
 * Shows and edits one User record as a form with code, last name, first name, position, group and
 * status fields. Each field has a two-way Beans Binding to a path under entityContainer's user
 * property. The group is chosen through a BaseLookup whose entity property is bound straight to
 * user.groupCode, and status goes through the inherited statusConverter. setEntity puts a User
 * into the container and getEntity reads it back. The constructor builds and binds the components
 * before registering them with the inherited editability helpers, where only the code field uses
 * the on-add variant.
 */
package panel;

import entity.User;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class UserPanel extends BasePanel {

    /**
     * Root of all six binding paths. Replacing its User changes what every field refers to.
     */
    private EntityContainer entityContainer;
    private JTextField firstNameField;
    /**
     * A lookup component rather than a text field. Its bound value is the entity it holds, not
     * typed text.
     */
    private BaseLookup groupCodeField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JTextField lastNameField;
    private JTextField positionField;
    private JComboBox statusField;
    private JTextField userCodeField;
    private BindingGroup bindingGroup;

    public UserPanel() {
        // Creates and binds the fields, so it must come before they are registered. Until then
        // they are null.
        initComponents();
        // Only the user code goes to the on-add helper. The remaining five fields, including the
        // group lookup, use the always variant.
        addBaseEditableOnAdd(userCodeField);
        addBaseEditableAlways(lastNameField);
        addBaseEditableAlways(firstNameField);
        addBaseEditableAlways(positionField);
        addBaseEditableAlways(groupCodeField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // Returns the User held by the container, with any edits the READ_WRITE bindings have
        // already applied.
        return entityContainer.getUser();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast rejects any object that is not a User with ClassCastException. A null passes
        // the cast.
        entityContainer.setUser((User) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        // Gathers all six bindings so that one bind() at the end switches them on together.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        userCodeField = new JTextField();
        jLabel2 = new JLabel();
        lastNameField = new JTextField();
        jLabel3 = new JLabel();
        firstNameField = new JTextField();
        jLabel4 = new JLabel();
        positionField = new JTextField();
        jLabel5 = new JLabel();
        groupCodeField = new BaseLookup();
        jLabel6 = new JLabel();
        statusField = new JComboBox();

        setName("userPanel"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Like every field in this form, it starts disabled. Enabling is left to the helpers that
        // the constructor registers it with.
        userCodeField.setEnabled(false);
        userCodeField.setName("userCodeField"); // NOI18N
        // Two-way binding of user.userCode to the field text. Typed changes are written back into
        // the User.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.userCode}"), userCodeField, BeanProperty.create("text"), "userCodeFieldText");
        // A null code and an unreadable path both display as empty text.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Last Name:");
        jLabel2.setName("jLabel2"); // NOI18N

        lastNameField.setEnabled(false);
        lastNameField.setName("lastNameField"); // NOI18N
        // Same text binding pattern for user.lastName, with empty text for null or unreadable
        // values.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.lastName}"), lastNameField, BeanProperty.create("text"), "lastNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("First Name:");
        jLabel3.setName("jLabel3"); // NOI18N

        firstNameField.setEnabled(false);
        firstNameField.setName("firstNameField"); // NOI18N
        // Same pattern for user.firstName.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.firstName}"), firstNameField, BeanProperty.create("text"), "firstNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel4.setText("Position:");
        jLabel4.setName("jLabel4"); // NOI18N

        positionField.setEnabled(false);
        positionField.setName("positionField"); // NOI18N
        // Same pattern for user.position.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.position}"), positionField, BeanProperty.create("text"), "positionFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel5.setText("Group:");
        jLabel5.setName("jLabel5"); // NOI18N

        groupCodeField.setEnabled(false);
        // Sets which kind of entity this lookup offers: user groups.
        groupCodeField.setLookupType(BaseLookup.LookupType.Usergroup);
        groupCodeField.setName("groupCodeField"); // NOI18N
        // Binds the lookup's entity property to user.groupCode. No converter is set, so the object
        // moves unchanged between the lookup and the User in both directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.groupCode}"), groupCodeField, BeanProperty.create("entity"), "groupCodeFieldEntity");
        // A null or unreadable groupCode leaves the lookup holding null.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel6.setText("Status:");
        jLabel6.setName("jLabel6"); // NOI18N

        // The combo's items come from statusConverter, which also converts the selection for
        // user.status. This keeps the list and the mapping in agreement.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        // selectedItem is the bound property, and statusConverter translates it to and from the
        // User's status.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${user.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Six labels are right-aligned in one column. The six fields share a left-aligned column
        // with a preferred width of 250 and grow as the panel widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(userCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(lastNameField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(firstNameField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(positionField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(groupCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows stack top to bottom with related-size gaps. The group row aligns label and lookup
        // by their leading edges, while the other rows align on the text baseline. The final gap
        // absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(userCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(positionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(groupCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates only bindings already in the group, so it must stay last. It also makes the
        // first copy of the User's values into the fields.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
