/*
 * Shows BigDecimal, Float and Double cells as percentages. Each value is multiplied by 100,
 * formatted with the pattern given to the constructor, right-aligned and followed by a percent
 * sign. Other value types keep the text the default renderer gives them.
 */
package renderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PercentageRenderer extends DefaultTableCellRenderer {

	
	
	
	DecimalFormat decimalFormat;
	public PercentageRenderer(String format) {
		
		decimalFormat=new DecimalFormat(format);
		
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// Display fractions as percentages
		if (value instanceof BigDecimal) {

			// With the pattern 0.0, the value 0.125 becomes 12.5 and shows as 12.5%.
			String strAmount = decimalFormat.format(((BigDecimal) value).doubleValue()*100);

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		if (value instanceof Float) {

			String strAmount = decimalFormat.format(((Float) value).doubleValue()*100);

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		if (value instanceof Double) {

			String strAmount = decimalFormat.format(((Double) value).doubleValue()*100);

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount+"%");

		}

		// The tooltip is set on every call, whatever the value's type.
		this.setToolTipText("Note: 1 = 100%, 0.5 = 50%");
		return this;
	}

}
