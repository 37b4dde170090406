package editor;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Edits a Double cell as text in the given DecimalFormat pattern, e.g. "#,##0.00".
 */
public class DoubleEditor extends DefaultCellEditor {

    DecimalFormat format;
    Double value;

    public DoubleEditor(String pattern) {
        super(new JTextField());
        format = new DecimalFormat(pattern);
        ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.value = null;
        ((JTextField) getComponent()).setBorder(new LineBorder(Color.black));
        // The editing starts from the value as the pattern formats it.
        return super.getTableCellEditorComponent(table, value instanceof Number ? format.format(value) : value, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        String text = ((JTextField) getComponent()).getText().trim();
        if (text.isEmpty()) {
            value = null;
        } else {
            // Grouping commas are accepted; any text the pattern cannot read keeps the editor open.
            ParsePosition position = new ParsePosition(0);
            Number number = format.parse(text, position);
            if (number == null || position.getIndex() != text.length()) {
                ((JTextField) getComponent()).setBorder(new LineBorder(Color.red));
                return false;
            }
            value = number.doubleValue();
        }
        return super.stopCellEditing();
    }

    @Override
    public Object getCellEditorValue() {
        return value;
    }

}
