/*
 * Shows one Employee record in a Swing form and lets the user edit it. Each field is bound to a
 * property of the employee held by an EntityContainer. initComponents builds the widgets and adds
 * READ_WRITE bindings from EL paths such as ${employee.lastName} to each widget's text, date,
 * value or selectedItem property. It then lays the fields out as two columns of label and field
 * pairs and binds the whole group in one step. Callers swap records with setEntity and read them
 * back with getEntity, while the bindings carry values between the container and the widgets.
 * Every input starts disabled, and the status and category combo boxes get both their item list
 * and their value conversion from converter classes.
 */
package panel;

import com.toedter.calendar.JDateChooser;

import converter.EmployeeCategoryConverter;
import converter.EmploymentStatusConverter;

import entity.Employee;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class EmployeePanel extends BasePanel {
    
    private JComboBox categoryField;
    private JDateChooser dateSeparatedField;
    /**
     * Source object of every binding below. Putting a different employee into it is the only way a
     * new record reaches the widgets, so it must not be replaced after the bindings are created.
     */
    private EntityContainer entityContainer;
    /**
     * Either supplied by the second constructor or opened in initComponents. At design time it is
     * null.
     */
    private javax.persistence.EntityManager entityManager;
    private JFileChooser fileChooser;
    private JTextField firstNameField;
    private JDateChooser hireDateField;
    private JTextField idNoField;
    private JLabel jLabel10;
    private JLabel jLabel13;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField lastNameField;
    private JFormattedTextField lengthOfServiceField;
    private JTextField middleNameField;
    private JComboBox statusField;
    /**
     * Collects every binding so that one bind() call at the end of initComponents activates them
     * together.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    
    /**
     * No EntityManager is passed here, so at runtime initComponents opens its own. No field is
     * registered with addBaseEditableAlways by this constructor.
     */
    public EmployeePanel() {
        initComponents();
    }
    
    public EmployeePanel(javax.persistence.EntityManager em) {
        // The manager must be assigned before initComponents runs. If this line came later,
        // initComponents would already have created a second factory from the persistence unit.
        this.entityManager = em;
        initComponents();
        // Seven inputs are registered here. lengthOfServiceField and dateSeparatedField are left
        // out, so whatever the base class does with this list never applies to them.
        addBaseEditableAlways(firstNameField);
        addBaseEditableAlways(lastNameField);
        addBaseEditableAlways(middleNameField);
        addBaseEditableAlways(hireDateField);
        addBaseEditableAlways(categoryField);
        addBaseEditableAlways(statusField);
        addBaseEditableAlways(idNoField);
    }
    
    @Override
    public Object getEntity() {
        // Returns the same employee object the bindings write into. Any edits the bindings have
        // already written back are visible on it, and it is null when no record was set.
        return entityContainer.getEmployee();
    }
    
    @Override
    public void setEntity(Object source) {
        // Anything other than an Employee or null throws ClassCastException here. With null, every
        // EL path becomes unreadable: text fields show "" and the dates, length of service and
        // combo boxes show null.
        entityContainer.setEmployee((Employee) source);
        if (entityContainer.getEmployee() != null) {
            
        }
    }
    
    private void initComponents() {
        
        // Created first so every binding built below can be added to it before the final bind().
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        
        // Must exist before any binding, because each binding takes it as source. It starts with
        // no employee, so every path reads as unreadable until setEntity runs.
        entityContainer = new EntityContainer();
        // At design time this stays null, so the GUI builder never opens the persistence unit. At
        // runtime a new factory and manager are created only when no manager was supplied.
        entityManager = java.beans.Beans.isDesignTime() ? null : entityManager != null ? entityManager : javax.persistence.Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        fileChooser = new JFileChooser();
        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        lastNameField = new JTextField();
        firstNameField = new JTextField();
        middleNameField = new JTextField();
        jLabel2 = new JLabel();
        jLabel9 = new JLabel();
        idNoField = new JTextField();
        jLabel5 = new JLabel();
        jPanel2 = new JPanel();
        hireDateField = new JDateChooser();
        jLabel3 = new JLabel();
        lengthOfServiceField = new JFormattedTextField();
        jLabel10 = new JLabel();
        statusField = new JComboBox();
        jLabel13 = new JLabel();
        dateSeparatedField = new JDateChooser();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        categoryField = new JComboBox();
        
        fileChooser.setName("fileChooser");
        setBorder(BorderFactory.createEtchedBorder());
        
        jPanel1.setName("jPanel1");
        
        jLabel8.setFont(new Font("Calibri", 0, 13));
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("* First Name:");
        jLabel8.setName("jLabel8");
        
        lastNameField.setFont(new Font("Calibri", 0, 13));
        lastNameField.setEnabled(false);
        lastNameField.setName("lastNameField");
        
        // READ_WRITE copies lastName into the field and writes the user's text back onto the
        // employee. The trailing string names the binding inside the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.lastName}"), lastNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "lastNameFieldText");
        // A null lastName shows as an empty field. With no employee the path is unreadable, and
        // that case also gives "", so text from an earlier record is cleared.
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        
        firstNameField.setFont(new Font("Calibri", 0, 13));
        firstNameField.setEnabled(false);
        firstNameField.setName("firstNameField");
        
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.firstName}"), firstNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "firstNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        
        middleNameField.setFont(new Font("Calibri", 0, 13));
        middleNameField.setEnabled(false);
        middleNameField.setName("middleNameField");
        
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.middleName}"), middleNameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "middleNameFieldText");
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        
        jLabel2.setFont(new Font("Calibri", 0, 13));
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("* Last Name:");
        jLabel2.setName("jLabel2");
        
        jLabel9.setFont(new Font("Calibri", 0, 13));
        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Middle Name:");
        jLabel9.setName("jLabel9");
        
        idNoField.setFont(new Font("Calibri", 0, 13));
        idNoField.setEnabled(false);
        idNoField.setName("idNoField");
        
        // Like the name fields, a null iDNo or a missing employee is turned into "" here.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.iDNo}"), idNoField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);
        
        jLabel5.setFont(new Font("Calibri", 0, 13));
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("ID No:");
        jLabel5.setName("jLabel5");
        
        // jPanel1 holds the identity fields: a column of trailing-aligned labels, a related gap,
        // then a column of text fields.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // idNoField prefers 156 pixels and may stretch to Short.MAX_VALUE, so this field column
        // takes up any extra width. The label column uses fixed widths of 80 and 117 for two of
        // its labels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel8)
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel9, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(idNoField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
                    .addComponent(middleNameField)
                    .addComponent(firstNameField)
                    .addComponent(lastNameField))
            )
        );
        // Rows run top to bottom as ID No, Last Name, First Name, Middle Name. Most rows are 23
        // pixels tall and baseline-aligned. The zero gap leaves no margin above the first row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(idNoField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(middleNameField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()
            )
        );
        
        // Axis 1 is SwingConstants.VERTICAL, so the three name fields are forced to the height of
        // the tallest of them.
        jPanel1Layout.linkSize(1, new Component[]{firstNameField, lastNameField, middleNameField});
        
        jLabel9.getAccessibleContext().setAccessibleName("");
        
        jPanel2.setName("jPanel2");
        
        // Both date choosers use the same dateFormat pattern, so hire and separation dates display
        // the same way.
        hireDateField.setDateFormatString(dateFormat);
        hireDateField.setEnabled(false);
        hireDateField.setFont(new Font("Calibri", 0, 13));
        hireDateField.setName("hireDateField");
        
        // Dates stay null for a null property or a missing employee, which leaves the chooser
        // empty instead of showing a default date.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.dateHired}"), hireDateField, org.jdesktop.beansbinding.BeanProperty.create("date"), "hireDateFieldDate");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        
        jLabel3.setFont(new Font("Calibri", 0, 13));
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("Length of Service:");
        jLabel3.setName("jLabel3");
        
        // The pattern groups thousands and keeps up to two decimals. For example, 1234.5 shows as
        // "1,234.5", 12 as "12", and 3.456 rounds to "3.46".
        lengthOfServiceField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.##"))));
        lengthOfServiceField.setEnabled(false);
        lengthOfServiceField.setFont(new Font("Calibri", 0, 13));
        lengthOfServiceField.setName("lengthOfServiceField");
        
        // This binds the formatted field's value rather than its text, so typed input reaches
        // lengthOfService only once the formatter commits a parsed number.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.lengthOfService}"), lengthOfServiceField, org.jdesktop.beansbinding.BeanProperty.create("value"), "lengthOfServiceFieldValue");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        
        jLabel10.setFont(new Font("Calibri", 0, 13));
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("Date Hired:");
        jLabel10.setName("jLabel10");
        
        // Editable, so selectedItem can be typed text as well as an entry from the model. On
        // write-back the binding hands whatever selectedItem holds to the converter.
        statusField.setEditable(true);
        statusField.setFont(new Font("Calibri", 0, 13));
        statusField.setModel(new EmploymentStatusConverter().getModel());
        statusField.setEnabled(false);
        statusField.setName("statusField");
        
        // employeeStatus goes through EmploymentStatusConverter in both directions: forward to get
        // the selected item, reverse to turn the chosen item back into the property value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.employeeStatus}"), statusField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "statusFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        // The same converter class supplies the list model set above. The converted value and the
        // list entries come from one source.
        binding.setConverter(new EmploymentStatusConverter());
        bindingGroup.addBinding(binding);
        
        jLabel13.setFont(new Font("Calibri", 0, 13));
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("* Employment Status:");
        jLabel13.setName("jLabel13");
        
        // Bound below to dateSeparated. Like hireDateField it starts disabled, but it is not in
        // the constructor's addBaseEditableAlways list.
        dateSeparatedField.setDateFormatString(dateFormat);
        dateSeparatedField.setEnabled(false);
        dateSeparatedField.setFont(new Font("Calibri", 0, 13));
        dateSeparatedField.setName("dateSeparatedField");
        
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.dateSeparated}"), dateSeparatedField, org.jdesktop.beansbinding.BeanProperty.create("date"), "dateSeparatedField");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        bindingGroup.addBinding(binding);
        
        jLabel16.setFont(new Font("Calibri", 0, 13));
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Date Separated:");
        jLabel16.setName("jLabel16");
        
        jLabel17.setFont(new Font("Calibri", 0, 13));
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("* Category:");
        jLabel17.setName("jLabel17");
        
        // Mirrors statusField: editable, its model taken from EmployeeCategoryConverter, and that
        // same converter used on the binding below.
        categoryField.setEditable(true);
        categoryField.setFont(new Font("Calibri", 0, 13));
        categoryField.setModel(new EmployeeCategoryConverter().getModel());
        categoryField.setEnabled(false);
        categoryField.setName("categoryField");
        
        // category goes forward through the converter into selectedItem and is converted in
        // reverse when the user picks or types a value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, entityContainer, org.jdesktop.beansbinding.ELProperty.create("${employee.category}"), categoryField, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "categoryFieldSelectedItem");
        binding.setSourceNullValue(null);
        binding.setSourceUnreadableValue(null);
        binding.setConverter(new EmployeeCategoryConverter());
        bindingGroup.addBinding(binding);
        
        // jPanel2 holds the employment fields: one column of labels, then one column of date
        // choosers, combo boxes and the formatted number field.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The label group is not resizable, so it keeps its preferred width. jLabel16 is indented
        // by a container gap, and jLabel17 is trailing-aligned. Fields in the right column prefer
        // 179 pixels and may stretch.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel13)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jLabel17, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(categoryField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hireDateField, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                    .addComponent(statusField, 0, 179, Short.MAX_VALUE)
                    .addComponent(lengthOfServiceField)
                    .addComponent(dateSeparatedField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                )
        );
        
        // Axis 0 is SwingConstants.HORIZONTAL. The three labels take the widest preferred width
        // among them, so the 105-pixel Length of Service label sets the width for Date Hired and
        // Employment Status as well.
        jPanel2Layout.linkSize(0, new Component[]{jLabel10, jLabel13, jLabel3});
        
        // Rows run top to bottom as status, date hired, date separated, length of service,
        // category. The final gap can grow to Short.MAX_VALUE, so extra height collects below the
        // last row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(hireDateField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dateSeparatedField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lengthOfServiceField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(categoryField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        
        // Each vertical link pairs a label with its field so the two share one height in their
        // row.
        jPanel2Layout.linkSize(1, new Component[]{hireDateField, jLabel10});
        jPanel2Layout.linkSize(1, new Component[]{jLabel13, statusField});
        jPanel2Layout.linkSize(1, new Component[]{jLabel3, lengthOfServiceField});
        
        jLabel10.getAccessibleContext().setAccessibleName("");
        
        // The outer layout puts jPanel1 on the left and jPanel2 on the right with an 18-pixel gap.
        // Both stretch to fill the width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()
            )
        );
        
        getAccessibleContext().setAccessibleName("");
        
        // Must come last. bind() activates every binding added above and copies the container's
        // current values into the widgets, which are all empty or null until an employee is set.
        bindingGroup.bind();
    }
    
    private void imageIDFieldMouseClicked(MouseEvent evt) {
    }
    
    private BufferedImage getBufferedImageCompressed(Image image) {
        
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        
        BufferedImage bi = new BufferedImage(width / 2, height / 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bi.createGraphics();
        g2d.drawImage(image, 0, 0, width / 2, height / 2, null);
        
        return bi;
    }
}
