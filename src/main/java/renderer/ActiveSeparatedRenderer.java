package renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Employee status: 'A' shows as "Active" and 'I' as "Separated".
 */
public class ActiveSeparatedRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		// JDBC gives the CHAR(1) status as a String, so only its first character is read
		if (value != null && !value.toString().isEmpty()) {
			if (value.toString().charAt(0) == 'A') {
				this.setText("Active");
			} else if (value.toString().charAt(0) == 'I') {
				this.setText("Separated");
			}
		}
		return this;
	}

}
