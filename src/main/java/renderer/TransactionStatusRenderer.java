/*
 * Renders a transaction status code as the label TransactionStatusConverter gives it, keeping the
 * default renderer's colors and border.
 */
package renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import converter.TransactionStatusConverter;

public class TransactionStatusRenderer extends DefaultTableCellRenderer {

	TransactionStatusConverter converter = new TransactionStatusConverter();

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Runs first so the cell is styled for selection and focus and holds the value's own text,
		// which the label replaces when there is one.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Shows the converter's label; an unknown code stays as it is
		Object label = converter.convertForward(value);
		if (label != null) {
			this.setText(label.toString());
		}
		return this;
	}

}
