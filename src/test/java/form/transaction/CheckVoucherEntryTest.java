/*
 * Drives the Check Voucher form the way a user would and checks what reaches the database and the
 * form's lists. A one-time setup commits a supplier, a VAT code and a withholding tax, all tagged
 * with a per-run suffix. The add helper builds a voucher on screen by typing one table row per
 * line, and each test then clicks buttons such as Save, Compute Vat, Add RR or Load and checks
 * rows through native SQL counts. The Add ADJ test and the Load filter checks run through the form
 * opened from the Accounts Payable Voucher menu entry.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.closeReportViewers;
import static form.FormDriver.field;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.pick;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Subsidiary;
import entity.Subsidiarytype;
import entity.Vat;
import entity.Voucher;
import entity.Vouchersummary;
import entity.WitholdingTax;
import form.BaseForm;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.toedter.calendar.JDateChooser;

import lookup.BaseLookup;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Check Voucher form opened from the main window: the voucher job, the balance rule on save,
 * Compute Vat, the withholding-tax line, the header totals after Add ADJ and the Load filters.
 */
public class CheckVoucherEntryTest {

    /**
     * This entity manager belongs to the test alone, apart from the form's own. It seeds the
     * master data and runs the native count queries, so the checks read what the form actually
     * wrote to the tables.
     */
    private static final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();
    /**
     * The nanosecond suffix keeps the names, codes and particulars of this run apart from rows
     * that earlier runs left in the database.
     */
    private static final String TAG = "T" + System.nanoTime();
    /**
     * This is the text typed into the VAT cell: the tax type "V" and the description "VAT " + TAG
     * persisted in masterData, joined by a hyphen.
     */
    private static final String VAT = "V-VAT " + TAG;
    /**
     * This is the text typed into the withholding-tax cell: the ATC code, the description GOODS
     * and the rate 0.02 written as 2.0%.
     */
    private static final String WTAX = "WC" + TAG + "-GOODS-(2.0%)";
    /**
     * Set once in masterData; add and the ADJ test find it again by ID through the form's entity
     * manager.
     */
    private static Subsidiary supplier;

    /**
     * Runs once before all tests and commits in one transaction, so the forms can see these rows
     * when they query. Subsidiary type 1 must already exist in the database.
     */
    @BeforeAll
    public static void masterData() {
        db.getTransaction().begin();
        supplier = new Subsidiary();
        supplier.setSubsidiaryName("SUPPLIER " + TAG);
        supplier.setSubsidiaryTypeID(db.find(Subsidiarytype.class, 1));
        db.persist(supplier);
        Vat vat = new Vat();
        vat.setVatTaxType("V");
        vat.setVatDesc("VAT " + TAG);
        db.persist(vat);
        WitholdingTax wtax = new WitholdingTax();
        wtax.setwTaxAtcCode("WC" + TAG);
        wtax.setwTaxDesc("GOODS");
        wtax.setwTaxRate(0.02);
        db.persist(wtax);
        db.getTransaction().commit();
    }

    /** The selected voucher; call on the event thread. */
    static Vouchersummary summary(Object form) {
        // Needs a selected header row. The view index is converted to a model index so the right
        // entity is read even when the table is sorted.
        JTable table = field(form, "vouchersummaryTable");
        return (Vouchersummary) ((List) field(form, "vouchersummaryList")).get(table.convertRowIndexToModel(table.getSelectedRow()));
    }

    /** Clicks Load and returns the transaction numbers listed. */
    static List<String> load(BaseForm form) {
        click(form, "Load");
        // The list is read on the event thread after Load has refilled it.
        return onEdt(() -> ((List<Vouchersummary>) field(form, "vouchersummaryList")).stream().map(Vouchersummary::getTransactionNo).toList());
    }

    /**
     * A null date clears that bound; the ADJ test passes null to leave the To date open.
     */
    static void setDates(BaseForm form, Date from, Date to) {
        run(() -> {
            ((JDateChooser) field(form, "transactionFromDateFilter")).setDate(from);
            ((JDateChooser) field(form, "transactionToDateFilter")).setDate(to);
        });
    }

    private static long count(String sql, Object value) {
        // The single positional parameter is bound as 1. The driver's numeric result is read
        // through Number so any integer type it returns converts to long.
        return ((Number) db.createNativeQuery(sql).setParameter(1, value).getSingleResult()).longValue();
    }

    /** Adds a voucher for the test supplier with one line per {account, vat, wtax, nature, amount}, typed into the cells. */
    private CheckVoucherEntry add(String remarks, Object[]... lines) {
        // Add creates a new header and selects it, so summary(form) in the next step returns that
        // new voucher.
        CheckVoucherEntry form = open("Check Voucher");
        click(form, "Add");
        run(() -> {
            Vouchersummary vs = summary(form);
            vs.setTransactionDate(new Date());
            vs.setParticulars(remarks);
            // The supplier is looked up through the form's own entity manager, so the header
            // refers to an entity managed in the same context the form saves with.
            vs.setSubsidiary(form.getBaseEntityManager().find(Subsidiary.class, supplier.getSubsidiaryID()));
        });
        // Maps positions in each line array to model columns: account 0, vat 2, wtax 3, nature 4,
        // amount 5. Column 1 is never typed.
        int[] columns = {0, 2, 3, 4, 5};
        JTable table = field(form, "voucherTable");
        for (Object[] line : lines) {
            click(form, "Add Detail");
            run(() -> {
                for (int i = 0; i < columns.length; i++) {
                    if (line[i] != null) {
                        // Writes into the last model row, which is the row the preceding Add
                        // Detail click appended. Null entries are skipped, so those cells keep
                        // whatever Add Detail put in them.
                        table.getModel().setValueAt(line[i], table.getModel().getRowCount() - 1, columns[i]);
                    }
                }
            });
        }
        return form;
    }

    @Test
    public void checkVoucherSavedLoadedPrintedAndDeleted() {
        // The 1.00 Ash debit is deleted below, which leaves 500 DR against 500 CR so the save
        // balances.
        CheckVoucherEntry form = add(TAG + " JOB", new Object[]{"Zinc", null, null, "DR", 500d},
                new Object[]{"Ash", null, null, "DR", 1d}, new Object[]{"Cash in Bank", null, null, "CR", 500d});
        JTable lines = field(form, "voucherTable");
        // Row 1 is the Ash line. It has to be selected before Delete Detail.
        run(() -> lines.setRowSelectionInterval(1, 1));
        click(form, "Delete Detail");
        click(form, "Save");
        String no = onEdt(() -> summary(form).getTransactionNo());
        assertTrue(no.startsWith("CHV-"), no);
        // After the delete the two remaining lines are saved with Seq 1 and 2, so removing the
        // middle row leaves no gap in the numbering.
        assertEquals(1L, count("SELECT COUNT(*) FROM voucher WHERE TransactionNo = ? AND AccountID = 88 AND Seq = 1", no));
        assertEquals(1L, count("SELECT COUNT(*) FROM voucher WHERE TransactionNo = ? AND AccountID = 3 AND Seq = 2", no));
        assertEquals(2L, count("SELECT COUNT(*) FROM voucher WHERE TransactionNo = ?", no));

        // Filtering on the new transaction number makes Load list just this voucher, so row 0 can
        // be selected for printing.
        run(() -> ((JTextField) field(form, "transactionFilter")).setText(no));
        click(form, "Load");
        JTable headers = field(form, "vouchersummaryTable");
        assertEquals(1, (int) onEdt(headers::getRowCount));
        run(() -> headers.setRowSelectionInterval(0, 0));
        // Earlier messages are drained, so the next check proves that Print Document itself showed
        // none.
        takeMessages();
        click(form, "Print Document");
        assertEquals(List.of(), takeMessages());
        // Exactly one report viewer must have opened for the printed voucher.
        assertEquals(1, closeReportViewers());

        click(form, "Delete");
        // The expected text is the second message Delete shows, at index 1.
        assertEquals("Record successfully deleted.", takeMessages().get(1));
        assertEquals(0L, count("SELECT COUNT(*) FROM vouchersummary WHERE TransactionNo = ?", no));
        assertEquals(0L, count("SELECT COUNT(*) FROM voucher WHERE TransactionNo = ?", no));
    }

    @Test
    public void unbalancedSaveIsRefused() {
        // 100 DR against 90 CR leaves a 10.00 difference, so Save must refuse.
        CheckVoucherEntry form = add(TAG + " UNBALANCED", new Object[]{"Zinc", null, null, "DR", 100d},
                new Object[]{"Cash in Bank", null, null, "CR", 90d});
        takeMessages();
        click(form, "Save");
        // Both totals appear with two decimals in the refusal message.
        assertEquals(List.of("Debit: 100.00 is not equal to Credit: 90.00"), takeMessages());
        click(form, "Cancel");
        // Cancel after the refused save must leave no header with these particulars.
        assertEquals(0L, count("SELECT COUNT(*) FROM vouchersummary WHERE Particulars = ?", TAG + " UNBALANCED"));
    }

    @Test
    public void computeVatMovesTheVatOfVatLinesToInputVat() {
        // Only the first line carries the VAT code. Compute Vat splits its 1120 into 1000 net plus
        // 120 on a new third line, and leaves the 500 Zinc line as it is.
        CheckVoucherEntry form = add(TAG + " VAT", new Object[]{"Materials Inventory", VAT, null, "DR", 1120d},
                new Object[]{"Zinc", null, null, "DR", 500d});
        click(form, "Compute Vat");
        List<Voucher> lines = onEdt(() -> summary(form).getVoucherList());
        assertEquals(1000d, lines.get(0).getAmount());
        assertEquals(500d, lines.get(1).getAmount());
        // The appended VAT line is a debit to account 22 for the 120 taken off the first line.
        assertEquals(22, (int) lines.get(2).getAccountID().getAccountID());
        assertEquals("DR", lines.get(2).getNature());
        assertEquals(120d, lines.get(2).getAmount());
        click(form, "Cancel");
    }

    @Test
    public void addRRBooksOnlyTheVatOfTheVatLinesToInputVat() {
        // The seeded receiving gets a second line below, so the receiving has one line per
        // purchase order built in the loop.
        String code = Seed.customer('C', 'N', "RR " + TAG), rr = Seed.receiving(code, 10, 0, 112, 0);
        int id = ((Number) Seed.value("SELECT SubsidiaryID FROM subsidiary WHERE SubsidiaryCode = ?1", code)).intValue();
        Seed.exec("SET STATEMENT sql_mode = '' FOR INSERT INTO receiving (ReceivingNo, Seq, ItemCode, UnitOfMeasureCode, ReceivedQuantity, Price, CreatedID, CreatedDate)"
                + " SELECT ReceivingNo, 2, ItemCode, UnitOfMeasureCode, 10, 50, 'TEST', NOW() FROM receiving WHERE ReceivingNo = ?1", rr);
        // Line 1 is bought with VAT, line 2 without.
        for (int seq = 1; seq <= 2; seq++) {
            String po = "PO-" + Seed.suffix();
            Seed.exec("INSERT INTO purchasingsummary (PurchasingNo, CreatedDate, CreatedID, Currency, Discount, OtherCharges, Paid, PurchasingDate, ShippingCharges, Status,"
                    + " TotalAmount, Vat, WithVat, NotedBy, PreparedBy, Requisitioner, SupplierCode) VALUES (?1, NOW(), 'TEST', 'P', 0, 0, 0, NOW(), 0, 'A', 0, 0, ?2, ?3, 'ADMIN', ?3, ?4)", po, seq == 1, id, code);
            Seed.exec("INSERT INTO purchasing (Amount, CreatedDate, CreatedID, ForeignAmount, OrderQuantity, POStatus, Price, ReceivedQuantity, ItemCode, PurchasingNo)"
                    + " SELECT 0, NOW(), 'TEST', 0, 0, 'A', 0, 0, ItemCode, ?1 FROM receiving WHERE ReceivingNo = ?2 AND Seq = ?3", po, rr, seq);
            // Links the receiving line to the newest purchasing row of its PO, which is the one
            // inserted just above.
            Seed.exec("UPDATE receiving SET PurchasingID = (SELECT MAX(PurchasingID) FROM purchasing WHERE PurchasingNo = ?1) WHERE ReceivingNo = ?2 AND Seq = ?3", po, rr, seq);
        }
        CheckVoucherEntry form = open("Check Voucher");
        click(form, "Add");
        run(() -> summary(form).setSubsidiary(form.getBaseEntityManager().find(Subsidiary.class, id)));
        // pick is called with the receiving number before the Add RR click that uses it.
        pick(rr);
        click(form, "Add RR");
        List<Voucher> lines = onEdt(() -> summary(form).getVoucherList());
        // Add RR yields two lines: the goods at 1500 and one VAT line of 120 to account 22. The
        // 120 comes only from the line whose PO is marked WithVat.
        assertEquals(List.of(1500d, 120d), List.of(lines.get(0).getAmount(), lines.get(1).getAmount()));
        assertEquals(22, (int) lines.get(1).getAccountID().getAccountID());
        click(form, "Cancel");
    }

    @Test
    public void withholdingTaxLineTakesTheTaxOfTheLinesAboveItAndKeepsItOnEdit() {
        // The payable line has no amount of its own. Its tax comes from the WTAX lines above it.
        // Cash 1480 balances 1000 + 500 DR against 20 + 1480 CR, and the fifth, empty line is
        // deleted before saving.
        CheckVoucherEntry form = add(TAG + " WTAX", new Object[]{"Materials Inventory", null, WTAX, "DR", 1000d},
                new Object[]{"WITHOLDING TAX PAYABLE", null, null, "CR", null},
                new Object[]{"Zinc", null, WTAX, "DR", 500d}, new Object[]{"Cash in Bank", null, null, "CR", 1480d},
                new Object[]{null, null, null, null, null});
        // 20 = 0.02 × 1000. Only the Materials Inventory line sits above the payable line; the 500
        // Zinc line below it is not counted.
        assertEquals(20d, onEdt(() -> summary(form).getVoucherList().get(1).getAmount()));
        // Deleting the blank line numbers the others, which keeps their order when read again.
        JTable lines = field(form, "voucherTable");
        // Row 4 is the blank fifth line.
        run(() -> lines.setRowSelectionInterval(4, 4));
        click(form, "Delete Detail");
        click(form, "Save");
        String no = onEdt(() -> summary(form).getTransactionNo());
        // Saving again from Edit re-reads and rewrites the lines. Both WTAX lines must still carry
        // their withholding tax afterwards.
        click(form, "Edit");
        click(form, "Save");
        assertEquals(2L, count("SELECT COUNT(*) FROM voucher WHERE TransactionNo = ? AND WTaxID IS NOT NULL", no));
    }

    @Test
    public void addAdjKeepsTheHeaderTotalsAndLoadReadsDatesAccountAndSubject() {
        // This receiving belongs to a different customer than the voucher's supplier, so the
        // subsidiary filter can tell which of the two it matches.
        String other = Seed.customer('C', 'N', "ADJ " + TAG);
        String adj = Seed.receiving("ADJ-T", other, 10, 0, 112, 0);
        CheckVoucherEntry form = open("Accounts Payable Voucher");
        click(form, "Add");
        run(() -> {
            Vouchersummary vs = summary(form);
            vs.setTransactionDate(new Date());
            vs.setSubsidiary(form.getBaseEntityManager().find(Subsidiary.class, supplier.getSubsidiaryID()));
        });
        pick(adj);
        click(form, "Add ADJ");
        Vouchersummary vs = onEdt(() -> summary(form));
        // Add ADJ must leave the header's debit and credit totals equal, at 1120 each.
        assertEquals(List.of(1120d, 1120d), List.of(vs.getTotalDRAmount(), vs.getTotalCRAmount()));
        run(() -> ((JTable) field(form, "voucherTable")).getModel().setValueAt("Zinc", 0, 0));
        click(form, "Save");

        // The header object read before Save now holds the number Save assigned to it.
        String no = vs.getTransactionNo();
        // 86400000 ms is one day, so the From date below lies after today's voucher.
        Date today = new Date(), tomorrow = new Date(today.getTime() + 86400000L);
        run(() -> ((JTextField) field(form, "transactionFilter")).setText(no));
        // A From date of tomorrow with no To date must exclude the voucher, which is dated today.
        setDates(form, tomorrow, null);
        assertEquals(List.of(), load(form));
        setDates(form, today, today);
        assertEquals(List.of(no), load(form));
        // Each entry is {lookup field, value to pick, expected Load result}. A non-matching
        // account or subsidiary gives an empty list; the matching one gives the voucher.
        for (Object[] filter : new Object[][]{{"accountFilter", "Ash", List.of()}, {"accountFilter", "Zinc", List.of(no)},
                {"subsidiaryFilter", "ADJ " + TAG, List.of()}, {"subsidiaryFilter", "SUPPLIER " + TAG, List.of(no)}}) {
            pick((String) filter[1]);
            click((BaseLookup) field(form, (String) filter[0]), "Select");
            // The picked value is the failure message, so a failing filter is named in the report.
            assertEquals(filter[2], load(form), filter[1].toString());
        }
    }
}
