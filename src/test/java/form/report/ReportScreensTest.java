/*
 * Four report screens are tested against rows seeded once from the reports.sql resource, with {S}
 * replaced by a run suffix and {Y} by a year. Helpers set dates in that year, fill lookups with
 * entities from the test's manager, read chosen result-table columns with numbers rounded to two
 * decimals, read typed values from total fields, and print and then close the report viewer. Each
 * test loads a screen and compares exact rows and totals that follow from the seeded data.
 */
package form.report;

import static form.FormDriver.click;
import static form.FormDriver.closeReportViewers;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JDateChooser;

import form.BaseForm;

import entity.Customer;
import entity.Item;
import entity.Itemgroup;
import entity.Supplier;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import lookup.BaseLookup;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The four report screens opened from the main window, on rows of reports.sql inserted under a
 * unique suffix and a year nothing else uses.
 */
public class ReportScreensTest {

    /**
     * Up to eight digits, placed into seeded codes such as C-{S}1 and PAY-{S}1.
     */
    static final String S = String.valueOf(System.nanoTime() % 100000000);
    /**
     * Computed once per class, so the seeded rows and every date the helpers set share one year.
     */
    static final String Y = String.valueOf(2100 + (int) (System.nanoTime() % 7000));
    /**
     * Static because the static helpers use it. pick() loads lookup entities through it.
     */
    static final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    @BeforeAll
    static void insertRows() throws Exception {
        // Reads the whole script as UTF-8 before the placeholders are substituted.
        String sql = new String(ReportScreensTest.class.getResourceAsStream("reports.sql").readAllBytes(), StandardCharsets.UTF_8);
        // A plain JDBC connection to the local erp database runs the script outside JPA.
        // Try-with-resources closes the statement and the connection.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/erp", "root", ""); Statement st = c.createStatement()) {
            // Placeholders are replaced before splitting. The split is on a semicolon followed by
            // a newline, so each statement must end its line with ";".
            for (String statement : sql.replace("{S}", S).replace("{Y}", Y).split(";\n")) {
                st.execute(statement);
            }
        }
    }

    /** Sets a date field to month-day of the test year. */
    static void set(BaseForm form, String field, String monthDay) {
        // Runs on the EDT. The checked parse exception is wrapped because the Runnable cannot
        // throw it. For example, "03-01" becomes {Y}-03-01.
        run(() -> {
            try {
                ((JDateChooser) find(form, field)).setDate(new SimpleDateFormat("yyyy-MM-dd").parse(Y + "-" + monthDay));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * A null key clears the lookup. Any other key is loaded by primary key through the test's
     * manager.
     */
    static void pick(BaseForm form, String lookup, Class<?> type, Object key) {
        run(() -> ((BaseLookup) find(form, lookup)).setEntity(key == null ? null : db.find(type, key)));
    }

    /**
     * Only the given column indices are read, in the order given. Numbers become Doubles rounded
     * to two decimals, so 0.0375 × 100 = 3.75 rounds to 4 and gives 0.04. Anything else becomes
     * String.valueOf, so a null cell reads as "null".
     */
    static List<List<Object>> rows(BaseForm form, int... columns) {
        JTable table = find(form, "resultTable");
        return onEdt(() -> {
            List<List<Object>> rows = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                List<Object> row = new ArrayList<>();
                for (int c : columns) {
                    Object v = table.getValueAt(r, c);
                    // Non-numbers get NaN here, but only the Number branch below uses d. A numeric
                    // NaN is kept as it is instead of being rounded.
                    double d = v instanceof Number ? ((Number) v).doubleValue() : Double.NaN;
                    row.add(v instanceof Number ? (Object) (Double.isNaN(d) ? d : Math.round(d * 100) / 100d) : String.valueOf(v));
                }
                rows.add(row);
            }
            return rows;
        });
    }

    /**
     * Returns the field's typed value, such as a Double or a Long, as the total assertions compare
     * it.
     */
    static Object value(BaseForm form, String field) {
        return onEdt(() -> ((JFormattedTextField) find(form, field)).getValue());
    }

    /** Prints and checks that the report viewer opened without an error message, then closes it. */
    static void printShown(BaseForm form) {
        // Drains earlier messages so any error from Print shows up in the next read.
        takeMessages();
        click(form, "Print");
        assertEquals(List.of(), takeMessages());
        // Exactly one viewer must have been open to close.
        assertEquals(1, closeReportViewers());
    }

    @Test
    public void dailyZincNeedsBothDates() {
        DailyZincReport form = open("Daily Zinc");
        set(form, "fromDateField", "03-01");
        click(form, "Load");
        // With only the from date set, Load must leave the grid empty.
        assertEquals(0, (int) onEdt(() -> ((JTable) find(form, "resultTable")).getRowCount()));
        assertEquals(List.of("From Date and To Date are required."), takeMessages());
    }

    @Test
    public void dailyZincLoadsTotalsAndPrints() {
        DailyZincReport form = open("Daily Zinc");
        set(form, "fromDateField", "03-01");
        set(form, "toDateField", "03-03");
        click(form, "Load");
        // Opening kettle 49900 + added 300 - (closing 49700 + dross 30); baseline-day blocks left out.
        assertEquals(470d, value(form, "totalKGSField"));
        // Matches the blocks-added column of the loaded rows, 1 + 2.
        assertEquals(3L, value(form, "totalBlocksField"));
        assertEquals(4700d, value(form, "totalKGSSteelField"));
        // Consumption is total kilograms over steel, 470 / 4700 = 0.1.
        assertEquals(0.1, (double) value(form, "totalZincConsumptionField"), 1e-9);
        printShown(form);
    }

    @Test
    public void dailyZincRowComputations() {
        DailyZincReport form = open("Daily Zinc");
        set(form, "fromDateField", "03-01");
        set(form, "toDateField", "03-03");
        click(form, "Load");
        // Time, added, used, steel, % daily, % average, dross, blocks added: the AM readings from the
        // month's last one before the from date, and only the PM reading on the to date.
        assertEquals(List.of(
                List.of("08:00 AM", 40d, 0d, 1000d, 0d, 0d, 0d, 0d),
                List.of("08:00 AM", 100d, 100d, 2000d, 0.05, 0.03, 0d, 1d),
                List.of("08:00 AM", 200d, 170d, 1700d, 0.1, 0.05, 30d, 2d),
                List.of("05:00 PM", 0d, 0d, 1000d, 0d, 0.04, 0d, 0d)), rows(form, 1, 4, 5, 6, 7, 8, 13, 14));
        // Time to run = zinc inventory / % average (the running mean of % daily, 0 while that is 0);
        // the stock falls by what was released each day.
        List<List<Object>> stock = rows(form, 9, 11);
        double opening = (double) stock.get(0).get(0);
        // % daily runs 0, 0.05, 0.1 and 0, so the running means are 0, 0.025, 0.05 and 0.0375. The
        // second row is therefore (opening − 100) / 0.025, rounded as rows() rounds.
        assertEquals(List.of(List.of(opening, 0d),
                List.of(opening - 100, Math.round((opening - 100) / 0.025 * 100) / 100d),
                List.of(opening - 300, Math.round((opening - 300) / 0.05 * 100) / 100d),
                List.of(opening - 300, Math.round((opening - 300) / 0.0375 * 100) / 100d)), stock);
        // From a mid-month date, the report starts at the month's last AM reading before it.
        set(form, "fromDateField", "03-02");
        click(form, "Load");
        // From 03-02, the first row is still an AM reading, and the inventory column steps 49900,
        // 49800, 49700.
        assertEquals(List.of(List.of("08:00 AM", 49900d), List.of("08:00 AM", 49800d), List.of("05:00 PM", 49700d)),
                rows(form, 1, 3));
    }

    @Test
    public void paymentsFilteredTotalledAndCopied() throws Exception {
        Payments form = open("Payments");
        set(form, "paymentDateFrom", "03-01");
        set(form, "paymentDateTo", "03-09");
        // Seeded customer codes follow C-{S} plus a digit.
        pick(form, "customerCodeField", Customer.class, "C-" + S + "1");
        click(form, "Load");
        assertEquals(List.of(List.of("PAY-" + S + "1", "OR-" + S + "1", 500d)), rows(form, 0, 1, 4));
        assertEquals(500d, value(form, "amountField"));

        // With the customer cleared, a payment end of 03-08 and a delivery start of 03-01, only
        // PAY-{S}1 still qualifies.
        pick(form, "customerCodeField", Customer.class, null);
        set(form, "paymentDateTo", "03-08");
        set(form, "deliveryDateFrom", "03-01");
        click(form, "Load");
        assertEquals(List.of(List.of("PAY-" + S + "1", 500d)), rows(form, 0, 4));
        click(form, "Copy");
        // The copied text is tab separated, so the first row starts with payment number, OR number
        // and customer name.
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(copied.startsWith("PAY-" + S + "1\tOR-" + S + "1\tCUSTOMER ONE"), copied);
    }

    @Test
    public void purchasesFilteredListsEveryReceivingOfALineAndPrinted() {
        Purchases form = open("Purchases");
        set(form, "fromDateField", "03-01");
        set(form, "toDateField", "03-02");
        pick(form, "supplierCodeField", Supplier.class, "S-" + S + "1");
        click(form, "Load");
        // The second line lists both of its receiving numbers joined by a comma.
        assertEquals(List.of(List.of("PO-" + S + "1", 1000d, 100000d, "RR-" + S + "1"), List.of("PO-" + S + "1", 5d, 100d, "RR-" + S + "1,RR-" + S + "2")),
                rows(form, 0, 4, 7, 9));
        printShown(form);
    }

    @Test
    public void receivingFilteredAndPrinted() {
        ReceivingReport form = open("Receiving");
        set(form, "fromDateField", "03-01");
        set(form, "toDateField", "03-02");
        pick(form, "itemCodeField", Item.class, "RM-" + S);
        click(form, "Load");
        // The cancelled GRN-IN line is never listed; Amount = quantity x price.
        assertEquals(List.of(List.of("RR-" + S + "2", 3d, 90d), List.of("RR-" + S + "1", 5d, 100d)), rows(form, 4, 7, 10));

        // The item filter is cleared so the item group and the supplier alone select the rows,
        // four of them here.
        pick(form, "itemCodeField", Item.class, null);
        pick(form, "itemGroupCodeField", Itemgroup.class, "ZINC");
        pick(form, "supplierCodeField", Supplier.class, "S-" + S + "1");
        click(form, "Load");
        assertEquals(4, rows(form, 4).size());
        printShown(form);
    }
}
