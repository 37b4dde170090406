/*
 * Drives the Production form through the FormDriver helpers and checks the result both in the
 * database and on screen. The main test adds a header with a three-day range, generates one line
 * per day and types amounts into table cells. It saves, reads the summary and detail rows back by
 * native SQL, then reloads the record to check the running total column and the footer totals.
 * Finally it edits, regenerates and saves again to show that the old lines are replaced. The
 * second test checks that Generate is refused while both dates are empty.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.FormDriver.type;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.toedter.calendar.JDateChooser;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Production opened from the main window: generate one line per day, enter shifts, save as DP-,
 * and read the running total and footer totals back.
 */
public class ProductionEntryTest {

    /**
     * Built from its own factory, so it reads what the form committed rather than sharing the
     * form's persistence context.
     */
    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * clear() zeroes every field, including the time of day, so the result is midnight of that
     * day. For example, day(2200, 10) is 10 January 2200 at 00:00. This keeps it equal to the
     * StartDate the form stores from the same chooser date.
     */
    private static Date day(int year, int dayOfYear) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_YEAR, dayOfYear);
        return cal.getTime();
    }

    /**
     * Reads the field's parsed value, not its text, on the event thread and widens it to double. A
     * field whose value is null throws here.
     */
    private static double total(ProductionEntry form, String field) {
        return onEdt(() -> ((Number) ((JFormattedTextField) find(form, field)).getValue()).doubleValue());
    }

    @Test
    public void generateEnterSaveAndTotal() {
        // Gives a far year from 2200 upward per run, so the StartDate lookup below finds only this
        // run's summary unless two runs draw the same year.
        int year = 2200 + (int) (System.nanoTime() % 700);
        ProductionEntry form = open("Production");
        JTable lines = find(form, "productionTable");
        click(form, "Add");
        run(() -> {
            ((JDateChooser) find(form, "dateStartField")).setDate(day(year, 10));
            ((JDateChooser) find(form, "dateEndField")).setDate(day(year, 12));
        });
        type(form, "shift1Field", "6AM-2PM");
        click(form, "Generate");
        // Days 10 to 12 of the year, both ends included, give three lines.
        assertEquals(3, (int) onEdt(lines::getRowCount));
        // Columns 2, 3 and 4 hold the shift amounts and column 7 holds the dispatched amount; the
        // footer totals asserted below match this mapping.
        run(() -> {
            lines.setValueAt(100.0, 0, 2);
            lines.setValueAt(50.5, 0, 3);
            lines.setValueAt(200.0, 1, 4);
            lines.setValueAt(30.0, 2, 7);
        });
        click(form, "Save");

        // Groups the lines under their summary. COUNT gives the number of lines, and the sums keep
        // only the amounts typed: 100.0 in shift 1 of row 0 and 200.0 in shift 3 of row 1.
        List<Object[]> saved = db.createNativeQuery("SELECT s.ProductionNo, s.Shift1, COUNT(*), SUM(d.Shift1Amount), SUM(d.Shift3Amount) FROM productionsummary s"
                + " JOIN productiondetail d ON d.ProductionNo = s.ProductionNo WHERE s.StartDate = ? GROUP BY s.ProductionNo, s.Shift1")
                .setParameter(1, day(year, 10)).getResultList();
        assertEquals(1, saved.size());
        Object[] r = saved.get(0);
        String productionNo = (String) r[0];
        assertEquals("DP-", productionNo.substring(0, 3));
        assertEquals(List.of("6AM-2PM", 3L, 100.0, 200.0), List.of(r[1], ((Number) r[2]).longValue(), r[3], r[4]));

        // Load refills the summary table, and selecting the saved number's row brings its lines
        // back into productionTable.
        click(form, "Load");
        JTable summaries = find(form, "summaryTable");
        run(() -> {
            for (int i = 0; i < summaries.getRowCount(); i++) {
                if (productionNo.equals(summaries.getValueAt(i, 0))) {
                    summaries.setRowSelectionInterval(i, i);
                }
            }
        });
        // The running total in column 6 adds each day's shifts to the one before. Row 0 is 100 +
        // 50.5 = 150.5, row 1 adds 200 to give 350.5, and row 2 adds nothing. The dispatched 30
        // does not lower it.
        assertEquals(List.of(150.5, 350.5, 350.5), onEdt(() -> List.of(lines.getValueAt(0, 6), lines.getValueAt(1, 6), lines.getValueAt(2, 6))));
        // Daily and running totals are both 350.5, which is all shift amounts summed. Dispatched
        // is summed on its own.
        assertEquals(List.of(100.0, 50.5, 200.0, 350.5, 350.5, 30.0), List.of(total(form, "totalShift1Field"), total(form, "totalShift2Field"),
                total(form, "totalShift3Field"), total(form, "totalDailyField"), total(form, "totalRunningField"), total(form, "totalDispatchedField")));

        // Generating again while editing replaces the lines.
        click(form, "Edit");
        click(form, "Generate");
        click(form, "Save");
        Object[] after = (Object[]) db.createNativeQuery("SELECT COUNT(*), SUM(Shift1Amount) FROM productiondetail WHERE ProductionNo = ?")
                .setParameter(1, productionNo).getSingleResult();
        // The count stays 3 rather than 6. SQL SUM over only null amounts is null, so the
        // regenerated lines carry none of the amounts saved before.
        assertEquals(Arrays.asList(3L, null), Arrays.asList(((Number) after[0]).longValue(), after[1]));
    }

    @Test
    public void generateRefusedWithoutDates() {
        ProductionEntry form = open("Production");
        click(form, "Add");
        // Drains any messages already queued, so the assertion below sees only what Generate
        // reports.
        takeMessages();
        click(form, "Generate");
        assertEquals(List.of("Start Date and End Date must not be empty."), takeMessages());
        assertEquals(0, (int) onEdt(((JTable) find(form, "productionTable"))::getRowCount));
        click(form, "Cancel");
    }
}
