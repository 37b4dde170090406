/*
 * Edits the three account links of a Depreciationaccount through three account lookups that Beans
 * Binding keeps in sync. The account is held in an EntityContainer, and getEntity and setEntity
 * read and replace it there. Each lookup reads and writes one ID property of that account through
 * a READ_WRITE binding. initComponents creates the container before the bindings that use it as
 * their source, and it activates the group only after all three bindings are added.
 */
package panel;

import entity.Depreciationaccount;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import org.jdesktop.beansbinding.BindingGroup;

public class DepreciationPanel extends BasePanel {

    private BaseLookup accountIDField;
    private BaseLookup accumulatedIDField;
    private BaseLookup depreciationIDField;
    /**
     * Source object of all three bindings; it holds the account being edited.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private BindingGroup bindingGroup;

    /**
     * The lookups can only be registered with BasePanel after initComponents has created them.
     */
    public DepreciationPanel() {
        initComponents();
        addBaseEditableAlways(accumulatedIDField);
        addBaseEditableAlways(accountIDField);
        addBaseEditableAlways(depreciationIDField);
    }

    @Override
    public Object getEntity() {
        return entityContainer.getDepreciationaccount();
    }

    @Override
    public void setEntity(Object entity) {
        // An object that is not a Depreciationaccount fails the cast with ClassCastException,
        // while null passes the cast.
        entityContainer.setDepreciationaccount((Depreciationaccount) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // This must exist before the bindings below, which take it as their source.
        entityContainer = new EntityContainer();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        accumulatedIDField = new BaseLookup();
        accountIDField = new BaseLookup();
        depreciationIDField = new BaseLookup();
        jLabel9 = new JLabel();

        jLabel4.setText("Sub Account ID :");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setText("Asset Account");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel8.setText("Accumulated Account");
        jLabel8.setName("jLabel8"); // NOI18N

        accumulatedIDField.setLookupType(BaseLookup.LookupType.Account);
        accumulatedIDField.setName("accumulatedIDField"); // NOI18N

        // READ_WRITE copies accumulatedID into the lookup's entity property and writes the
        // lookup's changes back. A null or unreadable source value reaches the lookup as null.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${depreciationaccount.accumulatedID}"), accumulatedIDField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        accountIDField.setLookupType(BaseLookup.LookupType.Account);
        accountIDField.setName("accountIDField"); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${depreciationaccount.accountID}"), accountIDField, org.jdesktop.beansbinding.BeanProperty.create("entity"));
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        depreciationIDField.setLookupType(BaseLookup.LookupType.Account);
        depreciationIDField.setName("depreciationIDField"); // NOI18N

        // The only binding with a name, so BindingGroup.getBinding can retrieve it by that name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${depreciationaccount.depreciationID}"), depreciationIDField, org.jdesktop.beansbinding.BeanProperty.create("entity"), "midaccountLookupEntity");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel9.setText("Depreciation Account");
        jLabel9.setName("jLabel9"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels sit right-aligned in one column, and the lookups fill a second column that widens
        // with the panel. accumulatedIDField asks for 398 px, which sets that column's preferred
        // width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(8, 8, 8).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel8).addComponent(jLabel5).addComponent(jLabel9)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(accumulatedIDField, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE).addComponent(accountIDField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(depreciationIDField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Rows run from top to bottom as asset, depreciation and accumulated, each pairing a label
        // with its lookup at a fixed height of about 28 px.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(accountIDField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(depreciationIDField, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(accumulatedIDField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))));
        // Giving each pair equal heights keeps the label level with its lookup in the accumulated
        // and asset rows.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{accumulatedIDField, jLabel8});
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{accountIDField, jLabel5});
        // Syncing starts here, so each lookup receives its first value from the container's
        // account once all bindings are in place.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

}
