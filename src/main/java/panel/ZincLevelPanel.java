/*
 * Shows one zinc level record as a form of labelled fields: a transaction number, a date, a time,
 * three heights in centimetres and the kettle's zinc volume in cubic metres, metric tons and
 * kilograms. Each field is tied both ways to a property of the record through Beans Binding. The
 * bindings reach the record through the container's zinclevel property, so setEntity and getEntity
 * work by swapping or reading the container's record rather than touching fields. initComponents
 * must run first: it creates the fields, adds every binding to one group and binds the group as
 * its last step, and the constructor then registers four of the fields with the base class.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import entity.Zinclevel;

import java.text.DecimalFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class ZincLevelPanel
    extends BasePanel
{
    /**
     * Holds the record that every binding expression starts from ("${zinclevel...}"); getEntity
     * and setEntity only go through this object.
     */
    private EntityContainer entityContainer;
    private JFormattedTextField freeBoardHeightField;
    private JFormattedTextField fullHeightField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField orasField;
    private JDateChooser transactionDateField;
    private JTextField transactionNoField;
    private JFormattedTextField zincLevelHeightField;
    private JFormattedTextField zincVolumeInKettleCbmField;
    private JFormattedTextField zincVolumeInKettleKgsField;
    private JFormattedTextField zincVolumeInKettleMtField;
    /**
     * Collects all nine field bindings so they are activated together by the single bind() call at
     * the end of initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates the panel with every input disabled, then registers the date, full height, free
     * board height and time fields through the inherited addBaseEditableAlways.
     */
    public ZincLevelPanel()
    {
        initComponents();
        // These calls must follow initComponents, because the fields are still null until it has
        // built them.
        addBaseEditableAlways(transactionDateField);
        addBaseEditableAlways(fullHeightField);
        addBaseEditableAlways(freeBoardHeightField);
        addBaseEditableAlways(orasField);
    }

    /**
     * Returns whatever record the container holds, which is the object the bound fields have been
     * reading and, through READ_WRITE bindings, writing.
     */
    @Override
    public Object getEntity()
    {
        return entityContainer.getZinclevel();
    }

    /**
     * The cast throws ClassCastException for any object that is not a Zinclevel; a null passes the
     * cast and goes to the container as null.
     */
    @Override
    public void setEntity(Object entity)
    {
        entityContainer.setZinclevel((Zinclevel) entity);
    }

    //CHECKSTYLE:OFF
    private void initComponents()
    {
        // The group is created first so each binding below can be added to it as soon as it is
        // built.
        bindingGroup = new BindingGroup();

        entityContainer = new EntityContainer();
        jLabel1 = new JLabel();
        transactionNoField = new JTextField();
        transactionDateField = new JDateChooser();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        // The pattern groups the integer part in threes and allows a long run of optional fraction
        // digits with trailing zeros dropped, so 1234.50 is shown as "1,234.5".
        fullHeightField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        freeBoardHeightField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        zincLevelHeightField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        zincVolumeInKettleCbmField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        zincVolumeInKettleMtField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        zincVolumeInKettleKgsField = new JFormattedTextField(new DecimalFormat("###,###,###,###,###.#######################################################################################################################################"));
        jLabel9 = new JLabel();
        orasField = new JTextField();

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Transaction No:");
        jLabel1.setName("jLabel1"); // NOI18N

        // All inputs start disabled; nothing in this class enables them again.
        transactionNoField.setEnabled(false);
        transactionNoField.setName("transactionNoField"); // NOI18N

        // READ_WRITE keeps the text and the record's transactionNo in step in both directions; the
        // binding name only labels it within the group.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.transactionNo}"), transactionNoField, BeanProperty.create("text"), "transactionNoField");
        // A null transactionNo, or a path that cannot be read because the container holds no
        // record, shows as an empty field instead of failing.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // dateFormat comes from the base class, so every panel using that value shows dates the
        // same way.
        transactionDateField.setDateFormatString(dateFormat);
        transactionDateField.setEnabled(false);
        transactionDateField.setName("transactionDateField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.transactionDate}"), transactionDateField, BeanProperty.create("date"), "transactionDateField");
        // Unlike the text bindings, a missing date clears the chooser with null, since its "date"
        // property holds a Date and not a String.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Transaction Date:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Full Height(cm):");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Free Board Height(cm):");
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Zinc Level Height(cm):");
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Zinc Volume in Kettle(cbm):");
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Zinc Volume in Kettle(m/t):");
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Zinc Volume in Kettle(kgs):");
        jLabel8.setName("jLabel8"); // NOI18N

        fullHeightField.setEnabled(false);
        fullHeightField.setName("fullHeightField"); // NOI18N

        // Numeric fields are bound on "value" rather than "text", so the formatter parses and
        // formats the number while the binding only ever sees the value.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.fullHeight}"), fullHeightField, BeanProperty.create("value"), "fullHeightField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The inherited doubleConverter sits between the field's value and the record's
        // fullHeight; the other five numeric bindings use the same converter.
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        freeBoardHeightField.setEnabled(false);
        freeBoardHeightField.setName("freeBoardHeightField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.freeBoardHeight}"), freeBoardHeightField, BeanProperty.create("value"), "freeBoardHeightField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        zincLevelHeightField.setEnabled(false);
        zincLevelHeightField.setName("zincLevelHeightField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.zincLevelHeight}"), zincLevelHeightField, BeanProperty.create("value"), "zincLevelHeightField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        zincVolumeInKettleCbmField.setEnabled(false);
        zincVolumeInKettleCbmField.setName("zincVolumeInKettleCbmField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.zincVolumeInKettleCbm}"), zincVolumeInKettleCbmField, BeanProperty.create("value"), "zincVolumeInKettleCbmField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        zincVolumeInKettleMtField.setEnabled(false);
        zincVolumeInKettleMtField.setName("zincVolumeInKettleMtField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.zincVolumeInKettleMt}"), zincVolumeInKettleMtField, BeanProperty.create("value"), "zincVolumeInKettleMtField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        // Replaces the formatter built from the DecimalFormat above with a plain NumberFormatter,
        // so the kilogram field uses the locale's default number format, which by default shows at
        // most three fraction digits: in a US locale 1234.56789 appears as "1,234.568".
        zincVolumeInKettleKgsField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter()));
        zincVolumeInKettleKgsField.setEnabled(false);
        zincVolumeInKettleKgsField.setName("zincVolumeInKettleKgsField"); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.zincVolumeInKettleKgs}"), zincVolumeInKettleKgsField, BeanProperty.create("value"), "zincVolumeInKettleKgsField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The converter still applies here, so this field differs from the other numeric ones only
        // in how it displays and parses text.
        binding.setConverter(doubleConverter);
        bindingGroup.addBinding(binding);

        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Time:");
        jLabel9.setName("jLabel9"); // NOI18N

        orasField.setEnabled(false);
        orasField.setName("orasField"); // NOI18N

        // Binds the time field's text to the record's oras property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, ELProperty.create("${zinclevel.oras}"), orasField, BeanProperty.create("text"), "orasFieldText");
        // As with the transaction number, a missing value or an unreadable path shows as an empty
        // string.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);


        // Lays the panel out as two columns: right-aligned labels on the left and the fields on
        // the right, which stretch with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label column is a non-resizable parallel group, so it takes the width of its widest
        // label; the date chooser asks for a preferred width of 402 pixels and grows without
        // limit, widening the whole field column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(transactionDateField, GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
                    .addComponent(transactionNoField)
                    .addComponent(fullHeightField)
                    .addComponent(freeBoardHeightField, Alignment.TRAILING)
                    .addComponent(zincLevelHeightField, Alignment.TRAILING)
                    .addComponent(zincVolumeInKettleCbmField, Alignment.TRAILING)
                    .addComponent(zincVolumeInKettleMtField, Alignment.TRAILING)
                    .addComponent(zincVolumeInKettleKgsField, Alignment.TRAILING)
                    .addComponent(orasField, Alignment.TRAILING))
                .addContainerGap())
        );
        // Sets the row order from top to bottom: transaction number, date, time, the three
        // heights, then the volumes in cbm, m/t and kgs; the time row sits third even though its
        // field is built last.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(transactionNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(transactionDateField, GroupLayout.PREFERRED_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(orasField)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(fullHeightField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(freeBoardHeightField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(zincLevelHeightField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(zincVolumeInKettleCbmField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(zincVolumeInKettleMtField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(zincVolumeInKettleKgsField, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Binding runs after the layout, once every binding has been added, so each field is
        // filled from the record the container holds at this moment; bindings are not active
        // before this call.
        bindingGroup.bind();
    }
    //CHECKSTYLE:ON
}
