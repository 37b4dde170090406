/*
 * Shows one Series' code, description, last series number and length, each field tied two-way
 * through Beans Binding to the path series.x on a single EntityContainer. setEntity puts a Series
 * into that container and getEntity returns it, so the form follows the container's series without
 * rebuilding bindings. After initComponents creates the fields, the constructor splits them
 * between two inherited methods. Code and last series go to addBaseEditableOnAdd, and description
 * and length go to addBaseEditableAlways.
 */
package panel;

import entity.Series;

import java.text.NumberFormat;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class SeriesPanel extends BasePanel {

    private EntityContainer entityContainer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JFormattedTextField lastSeriesField;
    private JTextField seriesCodeField;
    private JTextField seriesDescField;
    private JFormattedTextField seriesLengthField;
    private BindingGroup bindingGroup;

    /**
     * Registration has to follow initComponents, which is where the four fields are created.
     */
    public SeriesPanel() {
        initComponents();

        addBaseEditableOnAdd(seriesCodeField);
        addBaseEditableAlways(seriesDescField);
        addBaseEditableOnAdd(lastSeriesField);
        addBaseEditableAlways(seriesLengthField);
    }

    /**
     * Returns the container's series, carrying any values the READ_WRITE bindings have written
     * back from the fields.
     */
    @Override
    public Object getEntity() {
        return entityContainer.getSeries();
    }

    /**
     * Only a Series or null is accepted; any other type fails the cast with ClassCastException.
     */
    @Override
    public void setEntity(Object entity) {
        entityContainer.setSeries((Series) entity);
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The container is the only binding source, so no EntityManager or query is needed here.
        bindingGroup = new BindingGroup();
        entityContainer = new EntityContainer();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        lastSeriesField = new JFormattedTextField();
        seriesLengthField = new JFormattedTextField();
        seriesDescField = new JTextField();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        seriesCodeField = new JTextField();

        jLabel3.setText("Last Series:");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setText("Length:");
        jLabel4.setName("jLabel4"); // NOI18N

        // Uses an integer-only NumberFormat for the default locale. Parsing stops at the decimal
        // point, so typing 12.7 yields 12, and large numbers display with grouping, such as 1,234
        // in an English locale. Parsed values are whole-number Numbers, which is why
        // integerConverter sits on the binding.
        lastSeriesField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat
                .getIntegerInstance())));
        lastSeriesField.setEnabled(false);
        lastSeriesField.setName("lastSeriesField"); // NOI18N

        Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                entityContainer, ELProperty.create("${series.lastSeries}"),
                lastSeriesField, BeanProperty.create("value"),
                "lastSeriesFieldValue");
        // A null or unreadable lastSeries, such as when no series is loaded, leaves the field's
        // value null, which displays as empty.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(integerConverter);
        bindingGroup.addBinding(binding);

        // Uses the same integer formatter as the last series field, so the length also accepts
        // whole numbers only.
        seriesLengthField
                .setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getIntegerInstance())));
        seriesLengthField.setEnabled(false);
        seriesLengthField.setName("seriesLengthField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                entityContainer, ELProperty.create("${series.seriesLength}"),
                seriesLengthField, BeanProperty.create("value"),
                "seriesLengthFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(integerConverter);
        bindingGroup.addBinding(binding);

        seriesDescField.setEnabled(false);
        seriesDescField.setName("seriesDescField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                entityContainer, ELProperty.create("${series.seriesDesc}"),
                seriesDescField, BeanProperty.create("text"),
                "seriesDescFieldText");
        // These text bindings map null to a null text, which a JTextField shows as empty, rather
        // than to the "" used by the item form.
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        jLabel2.setText("Description:");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel1.setText("Code:");
        jLabel1.setName("jLabel1"); // NOI18N

        seriesCodeField.setEnabled(false);
        seriesCodeField.setName("seriesCodeField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE,
                entityContainer, ELProperty.create("${series.seriesCode}"),
                seriesCodeField, BeanProperty.create("text"),
                "seriesCodeFieldText");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);

        // The 367-pixel and 141-pixel outer gaps set a lower bound on the panel's preferred size.
        // Labels sit right-aligned in one column, and the fields share a second column that
        // prefers 284 pixels, with margins of 5 and 6 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 367, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel4)
                                        .addComponent(jLabel3)
                                        .addComponent(jLabel1)
                                        .addComponent(jLabel2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(seriesCodeField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
                                        .addComponent(seriesDescField, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
                                        .addComponent(lastSeriesField, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)
                                        .addComponent(seriesLengthField, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE))
                                .addGap(6, 6, 6))));
        // Four rows, each a field baseline-aligned with its label, with any remaining height going
        // to the trailing container gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 141, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(seriesCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(seriesDescField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(lastSeriesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(seriesLengthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel4))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));

        // Starts all four bindings together, so the fields show the container's current series. It
        // must follow the last addBinding.
        bindingGroup.bind();
    }
}
