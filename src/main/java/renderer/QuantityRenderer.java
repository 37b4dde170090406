package renderer;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class QuantityRenderer extends DefaultTableCellRenderer {

	/**
	 * Trailing zeros are dropped: 12.50 shows as 12.5 and 3.0 shows as 3.
	 */
	DecimalFormat format = new DecimalFormat("#,##0.##");

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Text such as a list of bundles passes through left-aligned
		if (value instanceof Number) {
			String strQuantity = format.format(value);
			this.setText(strQuantity.equals("-0") ? "0" : strQuantity);
			this.setHorizontalAlignment(RIGHT);
		} else {
			this.setHorizontalAlignment(LEADING);
		}
		return this;
	}

}
