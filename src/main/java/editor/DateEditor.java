/*
 * Table cell editor that reuses one date chooser for every cell: each edit loads the cell's Date
 * into it, and the table reads the chosen Date back when editing stops.
 */
package editor;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a java.util.Date cell with a date chooser in "MM/dd/yyyy".
 */
public class DateEditor extends AbstractCellEditor implements TableCellEditor {

    JDateChooser dateChooser = new JDateChooser();

    public DateEditor() {
        dateChooser.setDateFormatString("MM/dd/yyyy");
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A value that is not a Date, null included, opens the chooser empty, and then the result
        // is null unless a date is picked.
        dateChooser.setDate(value instanceof Date ? (Date) value : null);
        return dateChooser;
    }

    @Override
    public Object getCellEditorValue() {
        return dateChooser.getDate();
    }

}
