/*
 * Shows and edits one Terms record as a form with code, description, days and status fields. Each
 * field has a two-way Beans Binding to a property path under entityContainer, such as terms.days.
 * setEntity puts a record into that container, and getEntity reads the record back from it. The
 * constructor first builds and binds everything in initComponents. Only then does it register the
 * fields with the inherited editability helpers: the code field through addBaseEditableOnAdd, and
 * the others through addBaseEditableAlways.
 */
package panel;

import entity.Terms;

import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class TermsPanel extends BasePanel {

    private JFormattedTextField daysField;
    /**
     * Source bean for every binding in this panel. Each path starts at its terms property, so the
     * fields follow whatever Terms it holds.
     */
    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JComboBox statusField;
    private JTextField termCodeField;
    private JTextField termDescField;
    private BindingGroup bindingGroup;

    public TermsPanel() {
        // This call has to come first, because the fields stay null until initComponents creates
        // them. Registering them earlier would pass the helpers null references.
        initComponents();
        // Only the code field uses the on-add helper. The description, days and status fields
        // below use the always variant.
        addBaseEditableOnAdd(termCodeField);
        addBaseEditableAlways(termDescField);
        addBaseEditableAlways(daysField);
        addBaseEditableAlways(statusField);
    }

    @Override
    public Object getEntity() {
        // Returns the container's current Terms. It includes any field edits that the READ_WRITE
        // bindings have already written back into it.
        return entityContainer.getTerms();
    }

    @Override
    public void setEntity(Object entity) {
        // The cast throws ClassCastException for any object that is not a Terms. A null passes the
        // cast and is handed to the container.
        entityContainer.setTerms((Terms) entity);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        Binding binding;
        // Collects every binding built below so that one bind() call at the end activates them
        // together.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        termCodeField = new JTextField();
        jLabel2 = new JLabel();
        termDescField = new JTextField();
        jLabel3 = new JLabel();
        daysField = new JFormattedTextField();
        jLabel4 = new JLabel();
        statusField = new JComboBox();

        setName("termsPanel"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Starts disabled. Any enabling is left to the inherited helpers that the constructor
        // registers this field with.
        termCodeField.setEnabled(false);
        termCodeField.setName("termCodeField"); // NOI18N
        // READ_WRITE keeps terms.termCode and the field text in step in both directions. Source
        // changes that the binding is told about reach the field, and the user's edits flow back
        // into the entity.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${terms.termCode}"), termCodeField, BeanProperty.create("text"), "termCodeFieldText");
        // A null termCode shows as an empty field rather than leaving the text unset. The
        // unreadable-value line below gives the same empty text when the path cannot be read.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        termDescField.setEnabled(false);
        termDescField.setName("termDescField"); // NOI18N
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${terms.termDesc}"), termDescField, BeanProperty.create("text"), "termDescFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        jLabel3.setText("Days:");
        jLabel3.setName("jLabel3"); // NOI18N

        // Integer-only parsing: typing 12.7 gives 12, because parsing stops at the decimal point.
        // Grouping such as 1,234 is read with the default locale's symbols.
        daysField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        daysField.setEnabled(false);
        daysField.setName("daysField"); // NOI18N
        // Binds the field's parsed value rather than its text, so terms.days receives a number
        // instead of a string.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${terms.days}"), daysField, BeanProperty.create("value"), "daysFieldValue");
        // A null days value leaves the field without a value, so it shows blank rather than 0.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The inherited integerConverter sits between the formatter's parsed number and terms.days
        // in both directions.
        binding.setConverter(integerConverter);
        bindingGroup.addBinding(binding);

        jLabel4.setText("Status:");
        jLabel4.setName("jLabel4"); // NOI18N

        // The combo lists the items from statusConverter's model. The same converter maps the
        // selected item to terms.status below, so the choices and the conversion come from one
        // source.
        statusField.setModel(statusConverter.getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField"); // NOI18N
        // Binds selectedItem rather than text, so only items from the model reach the converter
        // and then the entity.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${terms.status}"), statusField, BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(statusConverter);
        bindingGroup.addBinding(binding);

        // Horizontal layout uses two columns. Labels sit in a trailing-aligned group so their
        // right edges line up. Fields sit in a leading group with a preferred width of 250 and
        // stretch up to Short.MAX_VALUE as the panel widens.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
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
                    .addComponent(termCodeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(termDescField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(daysField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(statusField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each row aligns its label and field on the text baseline and keeps the field at its
        // preferred height. The last gap absorbs any extra height, so the rows stay packed at the
        // top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(termCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(termDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(daysField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // bind() activates only the bindings already added, so it must stay after the last
        // addBinding. It also makes the first copy of the entity values into the fields.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents
}
