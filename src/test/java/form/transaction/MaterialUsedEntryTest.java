/*
 * Seeds three withdrawals, generates a material-used sheet for a date range and enters one value
 * per detail line, then saves. Approve must create a journal voucher whose debits match the line
 * amounts and whose credit is their sum. A second approve is refused, and Load must honour its
 * date filter. A last test checks the detail line's amount getter directly.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.transaction.ZincData.date;
import static form.FormDriver.field;
import static form.transaction.Seed.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.toedter.calendar.JDateChooser;

import entity.Zincused;
import entity.Zincuseddetail;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Material used: a month's sheet generated from the galvanized tonnage, saved and approved into
 * its journal voucher.
 */
public class MaterialUsedEntryTest {

    @Test
    public void generateSaveAndApprove() {
        int year = ZincData.year();
        String key = Seed.suffix();
        ZincData.withdrawal("TR-" + key + "1", date(year, 2, 10), "Raw Materials", 2400, 2500, 0);
        ZincData.withdrawal("TR-" + key + "2", date(year, 2, 31), "Raw Materials", 1450, 1500, 0);
        // This withdrawal is dated after the end date given to Generate. The tonnage of 4000 in
        // the saved lines equals 2500 + 1500, the fifth arguments of the first two withdrawals
        // only.
        ZincData.withdrawal("TR-" + key + "3", date(year, 3, 1), "Raw Materials", 900, 1000, 0);

        MaterialUsedEntry form = open("Material Used");
        click(form, "Add");
        run(() -> {
            ((JDateChooser) field(form, "startDateField")).setDate(date(year, 2, 1));
            ((JDateChooser) field(form, "endDateField")).setDate(date(year, 2, 31));
        });
        click(form, "Generate");
        JTable details = field(form, "zincusedDetailTable");
        run(() -> {
            // Column 4 takes the price. The ASH row's 40 gives the same 1040 the unit test below
            // gets from tonnage 4000, percentage .65 and price 40.
            details.setValueAt(150d, 0, 4);
            details.setValueAt(40d, 1, 4);
            details.setValueAt(90d, 2, 4);
        });
        click(form, "Save");

        // MAX picks the newest sheet with this end date, in case earlier runs left sheets with the
        // same date.
        String no = (String) rows("SELECT MAX(TransactionNo) FROM zincused WHERE EndTransactionDate = ?", date(year, 2, 31)).get(0);
        assertEquals(List.of("ZINC 4000 3000.00", "ASH 4000 1040.00", "DROSS 4000 2556.00"),
                rows("SELECT CONCAT_WS(' ', ItemName, TonnageProduced, ROUND(Amount, 2)) FROM zincuseddetail WHERE TransactionNo = ? ORDER BY Seq", no));

        takeMessages();
        click(form, "Approve");
        // A second Approve must be refused with its own message, and the status stays A.
        click(form, "Approve");
        assertEquals(List.of(no + " has been approved.", "This record is already approved."), takeMessages());
        assertEquals(List.of("A"), rows("SELECT Status FROM zincused WHERE TransactionNo = ?", no));
        // The credit of 6596 equals 3000 + 1040 + 2556, the three line amounts, each debited to
        // its own account. ORDER BY 1 sorts by the joined text, which puts CR first.
        assertEquals(List.of("CR 46 6596.00", "DR 88 3000.00", "DR 89 1040.00", "DR 90 2556.00"),
                rows("SELECT CONCAT_WS(' ', v.Nature, v.AccountID, ROUND(v.Amount, 2)) FROM voucher v JOIN vouchersummary s ON s.TransactionNo = v.TransactionNo"
                        + " WHERE s.DocumentNo = ? AND s.TransactionNo LIKE 'JV-%' ORDER BY 1", no));

        // Load keeps to the From and To dates: April leaves out the sheet dated March 31.
        JTable sheets = field(form, "summaryTable");
        run(() -> {
            ((JDateChooser) field(form, "transactionFromDateFilter")).setDate(date(year, 3, 1));
            ((JDateChooser) field(form, "transactionToDateFilter")).setDate(date(year, 3, 30));
        });
        click(form, "Load");
        assertEquals(0, (int) onEdt(sheets::getRowCount));
    }

    @Test
    public void lineAmountIsZeroUntilTonnagePercentageAndPriceAreAllSet() {
        Zincuseddetail line = new Zincuseddetail();
        line.setTransactionNo(new Zincused());
        line.setPercentage(.65);
        // With only the percentage set, the amount reads 0 instead of failing.
        assertEquals(0d, line.getAmount());
        line.setTonnageProduced(4000d);
        line.setPrice(40d);
        assertEquals(1040d, line.getAmount(), 1e-9);
    }
}
