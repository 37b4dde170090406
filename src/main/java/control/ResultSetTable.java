package control;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Read-only table filled from a ResultSet; the column names are the query's labels.
 */
public class ResultSetTable extends JTable {

    public ResultSetTable() {
    }

    /**
     * Reads every row at once, so the caller may close or roll back right after. Values are kept
     * as returned by getObject; SQL NULL stays null.
     */
    public void loadResultSet(ResultSet rs) {
        try {
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();
            String[] names = new String[columnCount];
            Class[] classes = new Class[columnCount];
            for (int i = 0; i < columnCount; i++) {
                names[i] = metaData.getColumnLabel(i + 1);
                try {
                    classes[i] = Class.forName(metaData.getColumnClassName(i + 1));
                } catch (ClassNotFoundException ex) {
                    classes[i] = Object.class;
                }
            }
            ResultSetTableModel model = new ResultSetTableModel(names, classes);
            while (rs.next()) {
                Object[] row = new Object[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                model.addRow(row);
            }
            rs.close();
            setModel(model);
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The rows as currently shown (after the row filter and sort), with the same columns.
     */
    public TableModel getFilteredModel() {
        TableModel model = getModel();
        int columnCount = model.getColumnCount();
        String[] names = new String[columnCount];
        Class[] classes = new Class[columnCount];
        for (int i = 0; i < columnCount; i++) {
            names[i] = model.getColumnName(i);
            classes[i] = model.getColumnClass(i);
        }
        ResultSetTableModel filtered = new ResultSetTableModel(names, classes);
        for (int row = 0; row < getRowCount(); row++) {
            int modelRow = convertRowIndexToModel(row);
            Object[] values = new Object[columnCount];
            for (int i = 0; i < columnCount; i++) {
                values[i] = model.getValueAt(modelRow, i);
            }
            filtered.addRow(values);
        }
        return filtered;
    }

    private static class ResultSetTableModel extends DefaultTableModel {

        private final Class[] classes;

        ResultSetTableModel(String[] names, Class[] classes) {
            super(names, 0);
            this.classes = classes;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return classes[columnIndex];
        }

        // Cells are filled by code only; a double-click selects the row.
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
}
