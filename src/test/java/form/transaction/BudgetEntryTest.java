/*
 * One test adds a budget, presses Generate, fills each generated line's amount with 100, 101, 102
 * and so on, saves, and checks the stored count, the sum and that every line's account has type
 * IS. It then checks that Load lists the BDG- number only when its date falls within the date
 * range. The load, setDates and summary helpers come from CheckVoucherEntryTest.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.field;
import static form.transaction.CheckVoucherEntryTest.load;
import static form.transaction.CheckVoucherEntryTest.setDates;
import static form.transaction.CheckVoucherEntryTest.summary;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The Budget form opened from the main window: Generate the income statement accounts, type the
 * amounts and save under a BDG- number, which Load lists within its dates.
 */
public class BudgetEntryTest {

    @Test
    public void generatedBudgetIsSaved() {
        BudgetEntry form = open("Budget");
        click(form, "Add");
        // The transaction date is set on the summary before Generate and Save.
        run(() -> summary(form).setTransactionDate(new Date()));
        click(form, "Generate");
        JTable table = field(form, "voucherTable");
        int lines = onEdt(table::getRowCount);
        assertTrue(lines > 0);
        run(() -> {
            for (int row = 0; row < lines; row++) {
                // Writes to the model's column 2 directly, not through the cell editors.
                table.getModel().setValueAt(100d + row, row, 2);
            }
        });
        click(form, "Save");
        String no = onEdt(() -> summary(form).getTransactionNo());
        assertTrue(no.startsWith("BDG-"), no);
        // In MariaDB the comparison yields 1 or 0, so SUM(a.AccountType = 'IS') counts the IS
        // lines.
        Object[] saved = (Object[]) Persistence.createEntityManagerFactory("PU").createEntityManager().createNativeQuery(
                "SELECT COUNT(*), SUM(v.Amount), SUM(a.AccountType = 'IS') FROM voucher v JOIN account a ON a.AccountID = v.AccountID WHERE v.TransactionNo = ?")
                .setParameter(1, no).getSingleResult();
        assertEquals(lines, ((Number) saved[0]).intValue());
        // The sum of 100 + row for rows 0 to n−1 is 100n + n(n−1)/2. For n = 3 that is 303. The
        // integer division is exact because n(n−1) is even.
        assertEquals(lines * 100d + lines * (lines - 1) / 2, ((Number) saved[1]).doubleValue());
        assertEquals(lines, ((Number) saved[2]).intValue());

        Date today = new Date();
        run(() -> ((JTextField) field(form, "transactionFilter")).setText(no));
        // 86400000 ms is one day, so a from date of tomorrow must exclude today's budget. The null
        // to date leaves the end open.
        setDates(form, new Date(today.getTime() + 86400000L), null);
        assertEquals(List.of(), load(form));
        setDates(form, today, today);
        assertEquals(List.of(no), load(form));
    }
}
