package form;

import com.toedter.calendar.JDateChooser;

import entity.BaseEntity;
import entity.History;
import entity.Series;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingbinding.JTableBinding;

import renderer.AmountRenderer;
import renderer.DateRenderer;

/**
 * Base of every master, transaction and report form. A subclass builds its widgets in
 * initComponents and then registers them here; this class drives add, edit, save, cancel and
 * delete through them and switches the registered components by form state.
 */
public class BaseForm extends JInternalFrame {

    public enum FormState {NORMAL, ADD, EDIT}

    protected FormState formState = FormState.NORMAL;
    protected JTable baseTable;
    protected EntityManager baseEntityManager;
    /**
     * Follows the frame title. It prefixes the rights names and is the module of History rows.
     */
    protected String baseTitle;
    protected String dateFormat = "MM/dd/yyyy";
    protected AmountRenderer amountRenderer = new AmountRenderer();
    protected DateRenderer dateRenderer = new DateRenderer();

    private List baseList;
    private Class baseClass;
    private BindingGroup baseBindingGroup;
    private JButton baseFilterButton;
    private JButton baseAddButton;
    private JButton baseSaveButton;
    private JButton baseCancelButton;
    private JButton baseDeleteButton;
    private JButton baseEditButton;
    private List<Component> baseEditableAlways = new ArrayList<>();
    private List<Component> baseEditableOnAdd = new ArrayList<>();

    /**
     * No hook runs here, because the subclass fields are still null. The NORMAL state is applied
     * when the frame is first shown. Closing the frame while adding or editing rolls back as
     * Cancel does, so its transaction and Edit's lock end with it.
     */
    public BaseForm() {
        addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameOpened(InternalFrameEvent evt) {
                setFormState(FormState.NORMAL);
            }

            public void internalFrameClosing(InternalFrameEvent evt) {
                if (formState != FormState.NORMAL) {
                    performCancel(null);
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        baseTitle = title;
    }

    /*****************************************************
    *                   REGISTRATION                     *
    *****************************************************/
    protected void setBaseTable(JTable baseTable) {
        this.baseTable = baseTable;
        baseTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) {
                    rowSelectionChanged();
                }
            }
        });
    }

    protected void setBaseList(List baseList) {
        this.baseList = baseList;
    }

    protected void setBaseClass(Class baseClass) {
        this.baseClass = baseClass;
    }

    protected void setBaseEntityManager(EntityManager baseEntityManager) {
        this.baseEntityManager = baseEntityManager;
    }

    public EntityManager getBaseEntityManager() {
        return baseEntityManager;
    }

    protected void setBaseBindingGroup(BindingGroup baseBindingGroup) {
        this.baseBindingGroup = baseBindingGroup;
    }

    protected void setBaseFilterButton(JButton baseFilterButton) {
        this.baseFilterButton = baseFilterButton;
        baseFilterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performFilter(evt);
            }
        });
    }

    protected void setBaseAddButton(JButton baseAddButton) {
        this.baseAddButton = baseAddButton;
        baseAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performAdd(evt);
            }
        });
    }

    protected void setBaseSaveButton(JButton baseSaveButton) {
        this.baseSaveButton = baseSaveButton;
        baseSaveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performSave(evt);
            }
        });
    }

    protected void setBaseCancelButton(JButton baseCancelButton) {
        this.baseCancelButton = baseCancelButton;
        baseCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performCancel(evt);
            }
        });
    }

    protected void setBaseDeleteButton(JButton baseDeleteButton) {
        this.baseDeleteButton = baseDeleteButton;
        baseDeleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performDelete(evt);
            }
        });
    }

    protected void setBaseEditButton(JButton baseEditButton) {
        this.baseEditButton = baseEditButton;
        baseEditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                performEdit(evt);
            }
        });
    }

    /**
     * "Always" components are enabled while adding or editing, "on add" ones only while adding.
     */
    protected void addBaseEditableAlways(List<Component> baseEditableAlways) {
        for (int i = 0; i < baseEditableAlways.size(); i++)
            addBaseEditableAlways(baseEditableAlways.get(i));
    }

    protected void addBaseEditableAlways(Component baseEditableAlways) {
        this.baseEditableAlways.add(baseEditableAlways);
    }

    protected void addBaseEditableOnAdd(List<Component> baseEditableOnAdd) {
        for (int i = 0; i < baseEditableOnAdd.size(); i++)
            addBaseEditableOnAdd(baseEditableOnAdd.get(i));
    }

    protected void addBaseEditableOnAdd(Component baseEditableOnAdd) {
        this.baseEditableOnAdd.add(baseEditableOnAdd);
    }

    /**
     * For filter and criteria date choosers. The date already set is kept.
     */
    protected void setFieldProperties(JDateChooser dateChooser) {
        dateChooser.setDateFormatString(dateFormat);
    }

    /*****************************************************
    *                   HELPERS                          *
    *****************************************************/
    /**
     * The list element of the selected row (view index mapped to the model), or null when no row
     * is selected.
     */
    protected Object fetchEntityFromList() {
        int row = baseTable.getSelectedRow();
        if (row < 0 || row >= baseTable.getRowCount()) {
            return null;
        }
        return baseList.get(baseTable.convertRowIndexToModel(row));
    }

    /**
     * Takes the next number of the series inside the caller's open transaction, e.g. "CV-00012"
     * for length 5. A missing series is created starting at 0.
     */
    protected String generateSeries(String seriesCode) {
        Series series = baseEntityManager.find(Series.class, seriesCode, LockModeType.PESSIMISTIC_WRITE);
        if (series == null) {
            series = new Series(seriesCode, seriesCode, 5);
            baseEntityManager.persist(series);
        }
        series.setLastSeries(series.getLastSeries() + 1);
        return seriesCode + String.format("%0" + series.getSeriesLength() + "d", series.getLastSeries());
    }

    /**
     * Switches the bound column with this header name. An unknown name does nothing.
     */
    protected void enableColumn(JTable table, String columnName, boolean editable) {
        for (Binding binding : baseBindingGroup.getBindings()) {
            if (binding instanceof JTableBinding && ((JTableBinding) binding).getTargetObject() == table) {
                for (Object o : ((JTableBinding) binding).getColumnBindings()) {
                    JTableBinding.ColumnBinding columnBinding = (JTableBinding.ColumnBinding) o;
                    if (columnName.equals(columnBinding.getColumnName())) {
                        columnBinding.setEditable(editable);
                    }
                }
            }
        }
    }

    /**
     * Selects the row of list index row and scrolls it into view. -1 or an index out of range
     * does nothing.
     */
    protected void selectRow(JTable table, int row) {
        if (row < 0 || row >= table.getModel().getRowCount()) {
            return;
        }
        int viewRow = table.convertRowIndexToView(row);
        if (viewRow >= 0) {
            table.setRowSelectionInterval(viewRow, viewRow);
            table.scrollRectToVisible(table.getCellRect(viewRow, 0, true));
        }
    }

    protected Double round2(double value) {
        return BaseEntity.round2(value);
    }

    /*****************************************************
    *                   HOOKS                            *
    *****************************************************/
    /**
     * Records the state first, then enables the registered components and buttons for it.
     */
    protected void setFormState(FormState formState) {
        this.formState = formState;
        boolean normal = formState == FormState.NORMAL;
        for (Component c : baseEditableAlways) {
            c.setEnabled(!normal);
        }
        for (Component c : baseEditableOnAdd) {
            c.setEnabled(formState == FormState.ADD);
        }
        enableButton(baseFilterButton, normal);
        enableButton(baseAddButton, normal);
        enableButton(baseEditButton, normal);
        enableButton(baseDeleteButton, normal);
        enableButton(baseSaveButton, !normal);
        enableButton(baseCancelButton, !normal);
    }

    /**
     * Buttons a form did not register stay null and are skipped.
     */
    protected void enableButton(JButton button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    protected void rowSelectionChanged() {
    }

    protected boolean canSave() {
        return true;
    }

    protected boolean canDelete() {
        return true;
    }

    protected void beforeSave() {
    }

    protected void customSave() {
    }

    protected void customDelete() {
    }

    protected void performFilter(ActionEvent evt) {
    }

    /**
     * Begins the transaction that save or cancel ends, adds a new baseClass instance to the list,
     * selects it and returns it.
     */
    protected Object performAdd(ActionEvent evt) {
        Object entity;
        try {
            entity = baseClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        baseEntityManager.getTransaction().begin();
        baseList.add(entity);
        selectRow(baseTable, baseList.size() - 1);
        setFormState(FormState.ADD);
        return entity;
    }

    protected void performEdit(ActionEvent evt) {
        if (baseTable.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "No record selected to edit.");
            return;
        }
        if (performEdit(baseEntityManager, baseTable, baseList)) {
            setFormState(FormState.EDIT);
        }
    }

    /**
     * Begins a transaction and re-reads the selected element under a pessimistic lock. The managed
     * instance replaces it in the list, stamps who updated it on each change, and the row is
     * selected again. Returns true with the transaction open, or false with nothing open. The form
     * state is not changed.
     */
    protected boolean performEdit(EntityManager em, JTable table, List list) {
        int row = table.getSelectedRow();
        if (row == -1) {
            return false;
        }
        int index = table.convertRowIndexToModel(row);
        em.getTransaction().begin();
        try {
            Object entity = em.merge(list.get(index));
            em.refresh(entity, LockModeType.PESSIMISTIC_READ);
            ((BaseEntity) entity).addUpdateListener();
            list.set(index, entity);
        } catch (Exception e) {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, "This record is currently being used by another user. Please try again.");
            return false;
        }
        reselectRow(table, row);
        return true;
    }

    /**
     * Validates, runs the hooks, persists a new entity or merges an edited one and commits. A
     * failed commit is reported and a new transaction begun, so the user can correct and save
     * again or cancel.
     */
    protected void performSave(ActionEvent evt) {
        if (!canSave()) {
            return;
        }
        BaseEntity entity = (BaseEntity) fetchEntityFromList();
        String error = entity.getSaveError();
        if (!entity.msgNoError().equals(error)) {
            JOptionPane.showMessageDialog(this, error);
            return;
        }
        beforeSave();
        customSave();
        if (formState == FormState.ADD) {
            baseEntityManager.persist(entity);
        } else {
            baseEntityManager.merge(entity);
        }
        try {
            baseEntityManager.getTransaction().commit();
        } catch (RuntimeException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
            baseEntityManager.getTransaction().begin();
            return;
        }
        setFormState(FormState.NORMAL);
    }

    /**
     * Rolls back. A new row is dropped from the list; an edited one is read again from the
     * database and replaces the changed instance.
     */
    protected void performCancel(ActionEvent evt) {
        int row = baseTable.getSelectedRow();
        Object entity = fetchEntityFromList();
        if (baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().rollback();
        }
        if (entity != null) {
            int index = baseTable.convertRowIndexToModel(row);
            if (formState == FormState.ADD) {
                baseList.remove(index);
            } else {
                Object fresh = baseEntityManager.find(entity.getClass(), ((BaseEntity) entity).getPrimarykey());
                baseEntityManager.refresh(fresh);
                baseList.set(index, fresh);
                reselectRow(baseTable, row);
            }
        }
        setFormState(FormState.NORMAL);
    }

    protected void performDelete(ActionEvent evt) {
        Object entity = fetchEntityFromList();
        if (entity == null) {
            JOptionPane.showMessageDialog(this, "No record selected to delete.");
            return;
        }
        if (!canDelete()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Are you sure you want to delete this record?", "Delete Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
        int index = baseTable.convertRowIndexToModel(baseTable.getSelectedRow());
        try {
            baseEntityManager.getTransaction().begin();
            customDelete();
            baseEntityManager.remove(baseEntityManager.merge(entity));
            baseEntityManager.persist(new History(baseTitle, "Delete", ((BaseEntity) entity).getPrimarykey().toString(), entity.toString()));
            baseEntityManager.getTransaction().commit();
        } catch (RuntimeException e) {
            if (baseEntityManager.getTransaction().isActive()) {
                baseEntityManager.getTransaction().rollback();
            }
            JOptionPane.showMessageDialog(this, e.getMessage());
            return;
        }
        baseList.remove(index);
        JOptionPane.showMessageDialog(this, "Record successfully deleted.");
    }

    /**
     * Selects the view row again so that the selection bindings and rowSelectionChanged see the
     * element now in the list.
     */
    private void reselectRow(JTable table, int row) {
        table.clearSelection();
        table.setRowSelectionInterval(row, row);
    }
}
