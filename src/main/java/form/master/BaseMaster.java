package form.master;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import renderer.MasterStatusRenderer;

/**
 * Base of the master forms. Adds the status renderer and an in-memory filter of the table: the
 * combo lists the table's columns and the filter button keeps the rows whose chosen column
 * contains the filter text.
 */
public class BaseMaster extends BaseForm {

    protected MasterStatusRenderer statusRenderer = new MasterStatusRenderer();

    private JComboBox baseFilterCombo;
    private JTextField baseFilterField;

    protected void setBaseFilterCombo(JComboBox baseFilterCombo) {
        this.baseFilterCombo = baseFilterCombo;
        fillFilterCombo();
    }

    protected void setBaseFilterField(JTextField baseFilterField) {
        this.baseFilterField = baseFilterField;
    }

    @Override
    protected void setBaseTable(JTable baseTable) {
        super.setBaseTable(baseTable);
        fillFilterCombo();
    }

    /**
     * Runs once both the combo and the table are registered, in either order.
     */
    private void fillFilterCombo() {
        if (baseFilterCombo == null || baseTable == null) {
            return;
        }
        baseFilterCombo.removeAllItems();
        for (int i = 0; i < baseTable.getColumnCount(); i++) {
            baseFilterCombo.addItem(baseTable.getColumnName(i));
        }
    }

    /**
     * Case-insensitive "contains" on the chosen column. Empty text shows every row.
     */
    @Override
    protected void performFilter(ActionEvent evt) {
        TableRowSorter<TableModel> sorter = getSorter();
        String text = baseFilterField.getText();
        int column = baseFilterCombo.getSelectedIndex();
        if (text.isEmpty() || column < 0) {
            sorter.setRowFilter(null);
        } else {
            sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text), baseTable.convertColumnIndexToModel(column)));
        }
    }

    /**
     * The filter is dropped first, so the new empty row is not hidden by it.
     */
    @Override
    protected Object performAdd(ActionEvent evt) {
        if (baseTable.getRowSorter() instanceof TableRowSorter) {
            ((TableRowSorter) baseTable.getRowSorter()).setRowFilter(null);
        }
        return super.performAdd(evt);
    }

    /**
     * The table is locked while adding or editing, so the row being changed stays selected.
     */
    @Override
    protected void setFormState(FormState formState) {
        super.setFormState(formState);
        baseTable.setEnabled(formState == FormState.NORMAL);
    }

    private TableRowSorter<TableModel> getSorter() {
        if (!(baseTable.getRowSorter() instanceof TableRowSorter)) {
            baseTable.setRowSorter(new TableRowSorter<TableModel>(baseTable.getModel()));
        }
        return (TableRowSorter<TableModel>) baseTable.getRowSorter();
    }
}
