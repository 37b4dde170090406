/*
 * Seeds the previous year's closing inventory plus this January's dropped zinc, dross usage, zinc
 * level and approved zinc used. Generate must roll these into January's opening, movement and
 * closing quantities and amounts, which are saved, printed and deleted. Delete must also write a
 * History row. Two more tests check the Generate refusal without a month and the receiving
 * dialog's filter string.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.closeReportViewers;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.transaction.ZincData.date;
import static form.FormDriver.field;
import static form.FormDriver.find;
import static form.transaction.Seed.rows;
import static form.transaction.Seed.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.toedter.calendar.JDateChooser;

import entity.Moltenzinc;

import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTable;

import lookup.ReceivingDialogForMoltenZinc;


import org.junit.jupiter.api.Test;

/**
 * Molten zinc: January rolled forward from December of the year before, saved, printed and
 * deleted with its History row.
 */
public class MoltenZincEntryTest {

    @Test
    public void generateJanuaryFromDecemberSavePrintAndDelete() {
        int year = ZincData.year();
        String key = Seed.suffix();
        // The previous year's closing row: 180000 kg worth 28800000, that is 160 per kg, which
        // Generate takes as the opening balance.
        exec("INSERT INTO moltenzinc (Amount, Quantity, UnitPrice, CreatedDate, CreatedID, Date, TotalInvKg, TotalInvAmt, InvPricePerKg)"
                + " VALUES (0, 0, 0, NOW(), 'TEST', ?, 180000, 28800000, 160)", date(year - 1, 11, 1));
        ZincData.withdrawal("WD-" + key, date(year, 0, 5), "ZINC", 1000, 0, 150000);
        // Two dross usages of 120 and 130 kg; together they give the asserted dross of 250.
        exec("INSERT INTO zincdrossusage (TransactionNo, CreatedDate, CreatedID, TransactionDate, ZincDrossUsageKGS) VALUES (?, NOW(), 'TEST', ?, 120), (?, NOW(), 'TEST', ?, 130)",
                "ZD-" + key + "1", date(year, 0, 15), "ZD-" + key + "2", date(year, 0, 28));
        exec("INSERT INTO zinclevel (TransactionNo, CreatedDate, CreatedID, TransactionDate) VALUES (?, NOW(), 'TEST', ?)", "ZL-" + key, date(year, 0, 31));
        exec("INSERT INTO zincused (TransactionNo, CreatedDate, CreatedID, Status, TransactionDate, TotalZincUsageForTheMonth, TransactionNoEnd)"
                + " VALUES (?, NOW(), 'TEST', 'A', ?, 800, ?)", "ZU-" + key, date(year, 0, 31), "ZL-" + key);

        MoltenZincEntry form = open("Molten Zinc");
        click(form, "Add");
        run(() -> ((JDateChooser) field(form, "transactionDateField")).setDate(date(year, 0, 1)));
        click(form, "Generate");
        click(form, "Save");
        // Closing kg 179950 = 180000 − 800 used − 250 dross + 1000 dropped. Used and dross are
        // priced at 160: 800 × 160 = 128000 and 250 × 160 = 40000. The closing amount 28782000 =
        // 28800000 − 128000 − 40000 + 150000.
        assertEquals(List.of("180000 800 250 1000 179950 28800000 128000 40000 150000 28782000"),
                rows("SELECT CONCAT_WS(' ', TotalInvKgBeg, ZincUsedKg, ZincDrossKg, ZincDroppedKg, TotalInvKg,"
                        + " TotalInvAmtBeg, ZincUsedAmt, ZincDrossAmt, ZincDroppedAmt, TotalInvAmt) FROM moltenzinc WHERE Date = ?", date(year, 0, 1)));

        click(form, "Print Document");
        assertEquals(1, closeReportViewers());

        // The ID is read before Delete, because the History row refers to it.
        String id = rows("SELECT ID FROM moltenzinc WHERE Date = ?", date(year, 0, 1)).get(0).toString();
        takeMessages();
        click(form, "Delete");
        // Delete shows a confirmation first and then the success message.
        assertEquals(List.of("Are you sure you want to delete this record?", "Record successfully deleted."), takeMessages());
        assertEquals(List.of(), rows("SELECT ID FROM moltenzinc WHERE Date = ?", date(year, 0, 1)));
        // The History description is the entity's text form with the deleted ID.
        assertEquals(List.of("entity.Moltenzinc[ id=" + id + " ]"), rows("SELECT Description FROM history WHERE Action = 'Delete' AND Module = 'Molten Zinc' AND Reference = ?", id));
    }

    @Test
    public void generateRefusedWithoutMonth() {
        MoltenZincEntry form = open("Molten Zinc");
        click(form, "Add");
        takeMessages();
        click(form, "Generate");
        assertEquals(List.of("Value required for month"), takeMessages());
        // After the refused Generate, the new row's opening kg stays 0.
        assertEquals(0d, (double) onEdt(() -> ((List<Moltenzinc>) field(form, "moltenZincList")).get(0).getTotalInvKgBeg()));
        click(form, "Cancel");
    }

    @Test
    public void importedReceivingListKeepsToTheFilterItIsGiven() {
        String supplier = Seed.customer('C', 'V', "IMPORT " + Seed.suffix());
        exec("UPDATE supplier SET Type = 'I' WHERE SupplierCode = ?1", supplier);
        String wanted = Seed.receiving(supplier, 10, 0, 1, 1);
        // A second receiving from the same supplier, which the filter must leave out.
        Seed.receiving(supplier, 10, 0, 1, 1);
        ReceivingDialogForMoltenZinc dialog = onEdt(() -> new ReceivingDialogForMoltenZinc(null,
                "AND receivingsummary.SupplierCode = '" + supplier + "' AND receiving.ReceivingNo = '" + wanted + "' ", Seed.db));
        run(dialog::loadData);
        JTable table = find(dialog, "table");
        // Column 1 of the dialog's table holds the receiving number.
        assertEquals(List.of(wanted), onEdt(() -> IntStream.range(0, table.getRowCount()).mapToObj(r -> table.getValueAt(r, 1)).toList()));
    }
}
