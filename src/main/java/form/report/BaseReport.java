package form.report;

import form.BaseForm;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import renderer.PercentageRenderer;

/**
 * Base of the report screens. The table is filled from native SQL run on the form's entity
 * manager, and its rows can be copied or exported to a spreadsheet.
 */
public class BaseReport extends BaseForm {

    protected SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected PercentageRenderer percentageRenderer = new PercentageRenderer("#,##0.00");

    /**
     * Runs the query over the entity manager's JDBC connection. A transaction is begun only if
     * none is active, and rolled back afterwards; the driver has read every row by then. An error
     * is shown and null returned.
     */
    protected ResultSet getResultSet(String sql) {
        boolean began = false;
        if (!baseEntityManager.getTransaction().isActive()) {
            baseEntityManager.getTransaction().begin();
            began = true;
        }
        ResultSet resultSet = null;
        try {
            Connection conn = baseEntityManager.unwrap(Connection.class);
            PreparedStatement statement = conn.prepareStatement(sql);
            // The statement closes with its result set, which ResultSetTable.loadResultSet closes.
            statement.closeOnCompletion();
            resultSet = statement.executeQuery();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
        if (began) {
            baseEntityManager.getTransaction().rollback();
        }
        return resultSet;
    }

    /**
     * Copies the highlighted rows, or every row when none is highlighted.
     */
    protected void copyToClipboard() {
        boolean all = baseTable.getSelectedRowCount() == 0;
        if (all) {
            baseTable.selectAll();
        }
        baseTable.getTransferHandler().exportToClipboard(baseTable, Toolkit.getDefaultToolkit().getSystemClipboard(), TransferHandler.COPY);
        if (all) {
            baseTable.clearSelection();
        }
    }

    /**
     * Writes the header and the rows shown to a temporary .xlsx file and opens it.
     */
    protected void exportToExcel() {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("Report");
            CellStyle dateStyle = workbook.createCellStyle();
            dateStyle.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("mm/dd/yyyy"));
            Row header = sheet.createRow(0);
            for (int c = 0; c < baseTable.getColumnCount(); c++) {
                header.createCell(c).setCellValue(baseTable.getColumnName(c));
            }
            for (int r = 0; r < baseTable.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < baseTable.getColumnCount(); c++) {
                    Object value = baseTable.getValueAt(r, c);
                    Cell cell = row.createCell(c);
                    if (value instanceof Number) {
                        cell.setCellValue(((Number) value).doubleValue());
                    } else if (value instanceof Date) {
                        cell.setCellValue((Date) value);
                        cell.setCellStyle(dateStyle);
                    } else if (value != null) {
                        cell.setCellValue(value.toString());
                    }
                }
            }
            File file = File.createTempFile("report", ".xlsx");
            try (FileOutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
            Desktop.getDesktop().open(file);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage());
        }
    }
}
