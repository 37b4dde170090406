/*
 * Exercises the Collection Receipt, Journal Voucher and Voucher forms through FormDriver. Each
 * test adds a header whose particulars are unique to the run, types detail lines into table cells
 * and saves. It then finds the saved Vouchersummary by those particulars through the test's own
 * EntityManager, which also persists the seed entities. The checks cover the debit and credit
 * balance rule, the number prefix per form, the Load filters, renumbering after a removed line,
 * printing, delete, and the Edit button following the logged-in user's rights. The load and
 * setDates helpers come from CheckVoucherEntryTest.
 */
package form.transaction;

import static form.FormDriver.button;
import static form.FormDriver.click;
import static form.FormDriver.closeReportViewers;
import static form.FormDriver.field;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.transaction.CheckVoucherEntryTest.load;
import static form.transaction.CheckVoucherEntryTest.setDates;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import entity.Employee;
import entity.Subsidiary;
import entity.Subsidiarytype;
import entity.User;
import entity.Usergroup;
import entity.Voucher;
import entity.Vouchersummary;
import form.BaseForm;
import form.FormDriver;

import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lookup.BaseLookup;


import org.junit.jupiter.api.Test;

/**
 * Collection Receipt, Journal Voucher and Voucher opened from the main window.
 */
public class VoucherEntriesTest {

    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /** Adds a voucher with today's date and these remarks. */
    private static void add(BaseForm form, String remarks) {
        click(form, "Add");
        // Both fields are set in one run on the event thread before any later click reads them.
        run(() -> {
            ((JDateChooser) field(form, "transactionDateField")).setDate(new Date());
            ((JTextArea) field(form, "particularsField")).setText(remarks);
        });
    }

    /** Adds a detail line and types the values into its first columns. */
    private static void addLine(BaseForm form, Object... values) {
        click(form, "Add Detail");
        JTable table = field(form, "voucherTable");
        run(() -> {
            for (int i = 0; i < values.length; i++) {
                // A null leaves that column of the new row as the form filled it. Only the last
                // row, which Add Detail just appended, is written. For example, addLine(form,
                // null, null, null, "Bond paper", null, 150.5) sets only columns 3 and 5.
                if (values[i] != null) {
                    table.setValueAt(values[i], table.getRowCount() - 1, i);
                }
            }
        });
    }

    /**
     * Clearing first makes the query return entities built from the current rows, not instances
     * held from an earlier call. After a delete it returns an empty list.
     */
    private List<Vouchersummary> saved(String remarks) {
        db.clear();
        return db.createQuery("SELECT v FROM Vouchersummary v WHERE v.particulars = :p").setParameter("p", remarks).getResultList();
    }

    /**
     * Commits at once so the form, reading through its own EntityManager, can see the row. The
     * same instance comes back with its generated id, which the first test compares later.
     */
    private <T> T persist(T entity) {
        db.getTransaction().begin();
        db.persist(entity);
        db.getTransaction().commit();
        return entity;
    }

    @Test
    public void collectionReceiptRefusesUnbalancedSavesLoadsAndDeletes() {
        String remarks = "CR " + System.nanoTime();
        Subsidiary customer = new Subsidiary();
        customer.setSubsidiaryName("CUST " + remarks);
        customer.setSubsidiaryTypeID(db.find(Subsidiarytype.class, 2));
        persist(customer);
        CollectionReceiptEntry form = open("Collection Receipt");
        add(form, remarks);
        run(() -> ((BaseLookup) field(form, "employeeField")).setEntity(customer));
        // Column 0 is the account, column 2 the nature and column 3 the amount. A 1000 debit
        // against a 900 credit must be refused with the message asserted below.
        addLine(form, "Cash on Hand", null, "DR", 1000.0);
        addLine(form, "Accounts Receivable", null, "CR", 900.0);
        takeMessages();
        click(form, "Save");
        assertEquals(List.of("Debit: 1,000.00 is not equal to Credit: 900.00"), takeMessages());
        assertTrue(saved(remarks).isEmpty());

        // Raising the credit in row 1 to 1000 balances the entry, so the next Save goes through.
        run(() -> ((JTable) field(form, "voucherTable")).setValueAt(1000.0, 1, 3));
        click(form, "Save");
        Vouchersummary vs = saved(remarks).get(0);
        assertTrue(vs.getTransactionNo().startsWith("CRV-"));
        assertEquals(customer.getSubsidiaryID(), vs.getSubsidiary().getSubsidiaryID());
        // Sorting makes the check independent of the order of the voucher list.
        assertEquals(List.of("Accounts Receivable CR 1000.0", "Cash on Hand DR 1000.0"),
                vs.getVoucherList().stream().map(v -> v.getAccountID().getAccountName() + " " + v.getNature() + " " + v.getAmount()).sorted().toList());

        run(() -> {
            ((JDateChooser) field(form, "toDateFilter")).setDate(new Date());
            ((JTextField) field(form, "transactionFilter")).setText(vs.getTransactionNo());
        });
        click(form, "Load");
        JTable table = field(form, "vouchersummaryTable");
        // Yields null unless Load listed exactly one row, so a wrong count fails the assertion
        // with a visible value.
        assertEquals(vs.getTransactionNo(), onEdt(() -> table.getRowCount() == 1 ? table.getValueAt(0, 0) : null));
        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "Delete");
        assertTrue(saved(remarks).isEmpty());
    }

    @Test
    public void journalVoucherCopiesThePayrollEmployeeAndLoadListsItsOwnVouchers() {
        String code = "E6B" + System.nanoTime() % 1000000000L;
        String remarks = "JV " + code;
        // The employee is inserted through the payroll unit with EmployeeStatus NULL, so the form
        // is given an employee that exists only on that side.
        EntityManager payroll = Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        payroll.getTransaction().begin();
        // An employee whose employment status is not yet set.
        payroll.createNativeQuery("INSERT INTO employee (EmployeeCode, LastName, FirstName, EmployeeStatus, IDNo, BiometricsNo, Status, CreatedID, CreatedDate) VALUES (?1, 'REYES', 'ANA', NULL, ?1, ?1, 'A', 'ADMIN', NOW())")
                .setParameter(1, code).executeUpdate();
        payroll.getTransaction().commit();
        Employee picked = payroll.find(Employee.class, code);

        JournalVoucherEntry form = open("Journal Voucher");
        add(form, remarks);
        run(() -> ((BaseLookup) field(form, "employeeField")).setEntity(picked));
        addLine(form, "Budget", 500.0, "Fare");
        click(form, "Save");
        Vouchersummary vs = saved(remarks).get(0);
        assertTrue(vs.getTransactionNo().startsWith("PV-"));
        assertEquals(code, vs.getEmployee().getEmployeeCode());
        // Reading through db, not through payroll, checks that saving made the picked payroll
        // employee visible to the main unit.
        assertEquals("REYES", db.find(Employee.class, code).getLastName());
        assertEquals("Budget", vs.getVoucherList().get(0).getExpensetype().getExpenseName());

        // A CV- voucher dated today, persisted only so the next Load can show that the Journal
        // Voucher list leaves it out.
        Vouchersummary other = new Vouchersummary();
        other.setTransactionNo("CV-T" + System.nanoTime() % 1000000000000L);
        other.setTransactionDate(new Date());
        persist(other);
        Date today = new Date();
        setDates(form, today, today);
        List<String> listed = load(form);
        assertTrue(listed.contains(vs.getTransactionNo()) && listed.stream().allMatch(no -> no.startsWith("PV-")), listed.toString());
        run(() -> ((JTextField) field(form, "transactionFilter")).setText(vs.getTransactionNo()));
        // The start date moves one day ahead (86400000 ms), so the voucher dated today falls
        // outside the range even though the number filter matches it.
        setDates(form, new Date(today.getTime() + 86400000L), null);
        assertEquals(List.of(), load(form));
    }

    @Test
    public void voucherOpensAsJournalVoucherWithoutRemarksAndStatus() {
        FormDriver.main();
        // Built directly with the JV function instead of opened from the menu; its summary table
        // must then show only the number and date columns.
        VoucherEntry form = onEdt(() -> new VoucherEntry(VoucherEntry.FormFunction.JV));
        JTable table = field(form, "vouchersummaryTable");
        assertEquals(List.of("System #", "Date"), onEdt(() -> IntStream.range(0, table.getColumnCount()).mapToObj(table::getColumnName).toList()));
    }

    @Test
    public void voucherRenumbersLinesSavesPrintsAndDeletes() {
        String remarks = "CV " + System.nanoTime();
        VoucherEntry form = open("Voucher");
        add(form, remarks);
        addLine(form, null, null, null, "Bond paper", null, 150.5);
        addLine(form, null, null, null, "Pens", null, 49.5);
        addLine(form, null, null, null, "Stapler", null, 200.0);
        run(() -> ((JTable) field(form, "voucherTable")).setRowSelectionInterval(1, 1));
        click(form, "Delete Detail");
        click(form, "Save");
        Vouchersummary vs = saved(remarks).get(0);
        assertTrue(vs.getTransactionNo().startsWith("CV-"));
        assertEquals(List.of("1 Bond paper", "2 Stapler"),
                vs.getVoucherList().stream().map(v -> v.getSeq() + " " + v.getExplanation()).sorted().toList());

        takeMessages();
        // No message means printing raised no error, and exactly one report viewer must have
        // opened, which closeReportViewers closes and counts.
        click(form, "Print Document");
        assertEquals(List.of(), takeMessages());
        assertEquals(1, closeReportViewers());
        click(form, "Delete");
        assertTrue(saved(remarks).isEmpty());
    }

    @Test
    public void approvedVoucherIsEditableOnlyWithTheEditRight() {
        Vouchersummary vs = new Vouchersummary();
        vs.setTransactionNo("CV-T" + System.nanoTime() % 1000000000000L);
        vs.setTransactionDate(new Date());
        vs.setStatus('A');
        persist(vs);
        VoucherEntry form = open("Voucher");
        click(form, "Load");
        JTable table = field(form, "vouchersummaryTable");
        // Clears and then reselects the voucher's row, so each run changes the selection afresh
        // before Edit is read.
        Runnable select = () -> {
            table.clearSelection();
            for (int i = 0; i < table.getRowCount(); i++) {
                if (vs.getTransactionNo().equals(table.getValueAt(i, 0))) {
                    table.setRowSelectionInterval(i, i);
                }
            }
        };
        run(select);
        assertTrue(onEdt(() -> button(form, "Edit").isEnabled()));

        // Swaps in a user whose group has no rights. The finally block puts the admin back even
        // when the assertion fails, so later tests run as admin.
        User admin = LoginInfo.getUser();
        User clerk = new User();
        clerk.setGroupCode(new Usergroup());
        clerk.getGroupCode().setGroupCode("NO RIGHTS");
        LoginInfo.setUser(clerk);
        try {
            run(select);
            assertFalse(onEdt(() -> button(form, "Edit").isEnabled()));
        } finally {
            LoginInfo.setUser(admin);
        }
    }
}
