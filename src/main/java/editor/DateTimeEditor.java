/*
 * Table cell editor that reuses one minute-stepping spinner for every cell. Each edit loads the
 * cell's Date when it has one, and stopping commits the typed text before the table reads the
 * value.
 */
package editor;

import java.awt.Component;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;
import javax.swing.table.TableCellEditor;

/**
 * Edits the time of day of a Date cell with a spinner in "h:mm a", starting from value.
 */
public class DateTimeEditor extends AbstractCellEditor implements TableCellEditor {

    JSpinner spinner;

    public DateTimeEditor(Date value) {
        // SpinnerDateModel rejects a null start value, so the constructor needs a non-null Date;
        // no lower or upper bound is set.
        spinner = new JSpinner(new SpinnerDateModel(value, null, null, Calendar.MINUTE));
        spinner.setEditor(new JSpinner.DateEditor(spinner, "h:mm a"));
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A cell without a Date keeps whatever the spinner last held.
        if (value instanceof Date) {
            spinner.setValue(value);
        }
        return spinner;
    }

    @Override
    public boolean stopCellEditing() {
        try {
            // Typed text reaches the model only on commit; text the format cannot read throws here
            // and keeps the editor open.
            spinner.commitEdit();
        } catch (ParseException ex) {
            return false;
        }
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return spinner.getValue();
    }

}
