/*
 * Seeds one VAT and one non-VAT customer, each with a withdrawal and its receiving, through the
 * Seed helpers. It ticks their rows in the Billing Approve grid, approves them, then checks
 * status, approver and the ARC voucher lines. voucherLines renders each voucher line as "Nature
 * AccountID Amount" for one customer, ordered by account ID.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Billing approval opened from the main window: included delivery receipts are approved and post
 * an ARC voucher numbered after the receipt, with output VAT only for VAT customers.
 */
public class BillingApproveEntryTest {

    /**
     * The where fragment is joined into the SQL and must use ?1 for the key. Clearing first makes
     * the read reflect what Approve committed.
     */
    static List<String> voucherLines(String where, Object key) {
        Seed.db.clear();
        List<String> lines = new ArrayList<>();
        for (Object o : Seed.db.createNativeQuery("SELECT v.Nature, v.AccountID, v.Amount FROM voucher v JOIN vouchersummary s ON s.TransactionNo = v.TransactionNo "
                + "LEFT JOIN subsidiary b ON b.SubsidiaryID = s.SubsidiaryID WHERE s.TransactionNo LIKE 'ARC-%' AND " + where + " ORDER BY v.AccountID")
                .setParameter(1, key).getResultList()) {
            Object[] r = (Object[]) o;
            lines.add(r[0] + " " + r[1] + " " + r[2]);
        }
        return lines;
    }

    @Test
    public void includedReceiptsAreApprovedWithTheirReceivableVoucher() {
        String vat = Seed.customer('C', 'V', "VAT " + Seed.suffix()), plain = Seed.customer('C', 'N', "PLAIN " + Seed.suffix());
        String vatNo = "TR-T" + Seed.suffix(), plainNo = "TR-T" + Seed.suffix();
        Seed.withdrawal(vatNo, 'D', 'N', vat, Seed.receiving(vat, 1, 0, 0, 0), 1, 1120);
        Seed.withdrawal(plainNo, 'D', 'N', plain, Seed.receiving(plain, 1, 0, 0, 0), 1, 500);
        BillingApproveEntry form = open("Billing Approve");
        click(form, "Load");
        JTable table = find(form, "summaryTable");
        run(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                // Column 0 holds the withdrawal number and column 4 is the include flag. Rows from
                // other runs stay unticked.
                if (List.of(vatNo, plainNo).contains(table.getValueAt(r, 0))) {
                    table.setValueAt(true, r, 4);
                }
            }
        });
        click(form, "Approve");

        assertEquals("A", Seed.value("SELECT Status FROM withdrawalsummary WHERE WithdrawalNo = ?1", vatNo));
        assertEquals("ADMIN", Seed.value("SELECT ApprovedBy FROM withdrawalsummary WHERE WithdrawalNo = ?1", plainNo));
        // The VAT receipt's 1120 debit splits into 1000 credit plus 120 output VAT, 12% of 1000.
        // The plain one posts 500 on each side with no VAT line.
        assertEquals(List.of("DR 5 1120.0", "CR 30 120.0", "CR 41 1000.0"), voucherLines("b.SubsidiaryCode = ?1", vat));
        assertEquals(List.of("DR 5 500.0", "CR 41 500.0"), voucherLines("b.SubsidiaryCode = ?1", plain));
        // DocumentNo is BS- plus the receipt number without its three-character TR- prefix,
        // followed by " / ".
        assertEquals("BS-" + plainNo.substring(3) + " / ", Seed.value("SELECT s.DocumentNo FROM vouchersummary s JOIN subsidiary b ON b.SubsidiaryID = s.SubsidiaryID "
                + "WHERE s.TransactionNo LIKE 'ARC-%' AND b.SubsidiaryCode = ?1", plain));
    }
}
