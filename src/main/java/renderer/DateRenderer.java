package renderer;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DateRenderer extends DefaultTableCellRenderer {

	SimpleDateFormat format;

	public DateRenderer() {
		this("MM/dd/yyyy");
	}

	/**
	 * pattern is a SimpleDateFormat pattern, e.g. "MMMMM yyyy".
	 */
	public DateRenderer(String pattern) {
		format = new SimpleDateFormat(pattern);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// java.sql.Date and Timestamp from JDBC are Dates too; other values show as text
		if (value instanceof Date) {
			this.setText(format.format((Date) value));
		}
		return this;
	}

}
