/*
 * Renders table cells so that BigDecimal, Float and Double values show as grouped, right-aligned
 * numbers. It also colours each row by comparing two cells in it: when the Double in one fixed
 * column is less than the Double in another, the whole row is drawn white on red. Both column
 * indexes are set in the constructor.
 */
package renderer;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BelowMinimumRenderer extends DefaultTableCellRenderer {

	
	
	
	/**
	 * Groups thousands and keeps at most two decimals, so 1234.567 shows as 1,234.57 and 5.0 shows
	 * as 5.
	 */
	DecimalFormat format = new DecimalFormat("#,##0.##");

	/**
	 * These hold the column indexes passed to table.getValueAt, not cell values.
	 */
	int value;
	int min;
	public BelowMinimumRenderer(int value,int min) {
		this.value=value;
		this.min=min;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		// Format numeric values, right-aligned
		if (value instanceof BigDecimal) {

			String strAmount = format.format(((BigDecimal) value).doubleValue());

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount);

		}

		if (value instanceof Float) {

			String strAmount = format.format(((Float) value).doubleValue());

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount);

		}

		if (value instanceof Double) {

			String strAmount = format.format(((Double) value).doubleValue());

			this.setHorizontalAlignment(RIGHT);
			this.setText(strAmount);

		}

		// A small negative such as -0.001 formats as -0, so it is shown as plain 0.
		if (this.getText().equals("-0")) {

			this.setText("0");
		}
		// The same component draws every cell, so the background is set again on each call.
		if (isSelected) {
			setBackground(table.getSelectionBackground());
		} else {
			setBackground(table.getBackground());
		}	
		
		// Highlight the row when the value column is below the minimum column
		try{
		// Compares the two cells of the row being drawn, so every cell in that row gets the
		// highlight. A null or non-Double cell throws here, and the catch keeps the background
		// chosen above.
		if((Double)table.getValueAt(row, this.value)<(Double)table.getValueAt(row, min)){
			this.setBackground(Color.red);
			this.setForeground(Color.WHITE);
		} else {
			this.setForeground(Color.BLACK);
		}
		}catch(Exception e){
			
			
		}
		
		
		return this;
	}

}
