/*
 * Shows BigDecimal, Float and Double cells right-aligned, formatted with the constructor's pattern
 * and followed by a percent sign. The values are not scaled, so a cell is expected to hold the
 * percentage itself. Other value types keep the default text.
 */
package renderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PercentageRenderer2 extends DefaultTableCellRenderer {

	
	
	
	DecimalFormat decimalFormat;
	public PercentageRenderer2(String format) {
		
		decimalFormat=new DecimalFormat(format);
		
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Display values with a percent sign, unscaled
		if (value instanceof BigDecimal) {

			// With the pattern 0.0, the value 12.5 shows as 12.5%, and 0.5 shows as 0.5%.
			String strAmount = decimalFormat.format(((BigDecimal) value).doubleValue());

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		if (value instanceof Float) {

			String strAmount = decimalFormat.format(((Float) value).doubleValue());

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		if (value instanceof Double) {

			// The Double object is passed to format as a Number, which gives the same text as
			// calling doubleValue first.
			String strAmount = decimalFormat.format(((Double) value));

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		this.setToolTipText("Note: 1 = 100%, 0.5 = 50%");
		return this;
	}

}
