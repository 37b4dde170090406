/*
 * Loads two unit-of-measure rows from a database on the local host into a ResultSetTable and
 * checks the row count and a column alias. It then filters the rows with a row sorter and checks
 * that getFilteredModel returns only the row the filter shows, with a SQL NULL kept as null.
 */
package control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.junit.jupiter.api.Test;

public class ResultSetTableTest {

    @Test
    public void loadsRowsFromMariaDbAndHandsOnTheShownOnes() throws Exception {
        ResultSetTable table = new ResultSetTable();
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/erp", "root", "")) {
            table.loadResultSet(c.prepareStatement("SELECT UnitOfMeasureCode 'Code', UnitOfMeasureDesc 'Description', NULL 'Note' "
                    + "FROM unitofmeasure WHERE UnitOfMeasureCode IN ('KGS', 'PCS') ORDER BY 1").executeQuery());
        }
        assertEquals(2, table.getRowCount());
        assertEquals("Description", table.getColumnName(1));
        TableRowSorter sorter = new TableRowSorter(table.getModel());
        // regexFilter matches any part of the Description column, so only the PCS row, whose
        // description holds "Pieces", is expected to pass.
        sorter.setRowFilter(RowFilter.regexFilter("Pieces", 1));
        table.setRowSorter(sorter);

        TableModel shown = table.getFilteredModel();
        assertEquals(1, shown.getRowCount());
        assertEquals("PCS", shown.getValueAt(0, 0));
        assertEquals(null, shown.getValueAt(0, 2));
    }
}
