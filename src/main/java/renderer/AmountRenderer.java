/*
 * Table cell renderer that shows any numeric value with grouping and exactly two decimals,
 * right-aligned.
 */
package renderer;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class AmountRenderer extends DefaultTableCellRenderer {

	/**
	 * With this pattern, 1234.5 shows as 1,234.50 and 0.5 as 0.50.
	 */
	DecimalFormat format = new DecimalFormat("#,##0.00");

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Any number (Double from entities, BigDecimal or Long from JDBC) shows with two decimals
		if (value instanceof Number) {
			String strAmount = format.format(value);
			// A small negative such as -0.001 rounds to -0.00, which is shown as plain 0.00.
			this.setText(strAmount.equals("-0.00") ? "0.00" : strAmount);
		}
		this.setHorizontalAlignment(RIGHT);
		return this;
	}

}
