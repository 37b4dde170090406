/*
 * Two tests drive the Subsidiary master form. The first walks one row through add, edit, cancel,
 * filter, clipboard copy and delete. The second seeds unsent bank, supplier, customer and employee
 * rows across two persistence units, presses Sync, and checks that each one becomes a subsidiary
 * of its own type and is flagged as sent. All checks read the subsidiary table by code, getting
 * the name and the type ID back.
 */
package form.master;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.FormDriver.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Subsidiarytype;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JComboBox;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * The Subsidiary master from the main window: add, edit, cancel, filter, copy, delete and sync.
 */
public class SubsidiaryMasterTest {

    /**
     * Verification manager on the PU unit. The sync test opens a second manager on payrollPU for
     * the employee table.
     */
    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * Each result row is an Object[] of name and type ID. ORDER BY 1 sorts by name, so get(0) is
     * stable if a code ever has several rows.
     */
    private List<Object[]> subsidiaries(String code) {
        return db.createNativeQuery("SELECT SubsidiaryName, SubsidiaryTypeID FROM subsidiary WHERE SubsidiaryCode = ? ORDER BY 1").setParameter(1, code).getResultList();
    }

    @Test
    public void addEditCancelFilterCopyAndDelete() throws Exception {
        // The nanoTime code is the key every later check and filter uses to find this run's row.
        String code = "SB" + System.nanoTime();
        SubsidiaryMaster form = open("Subsidiary");
        JTable table = find(form, "subsidiaryTable");

        click(form, "Add");
        type(form, "subsidiaryCodeField", code);
        type(form, "subsidiaryNameField", "SUBSI " + code);
        // The lookup is filled by calling setEntity on the EDT instead of going through its
        // picker. Subsidiary type 7 is loaded through the form's own entity manager.
        run(() -> ((BaseLookup) find(form, "subsidiaryTypeIDField")).setEntity(form.getBaseEntityManager().find(Subsidiarytype.class, 7)));
        click(form, "Save");
        click(form, "Edit");
        type(form, "subsidiaryNameField", "EDITED " + code);
        click(form, "Save");
        click(form, "Edit");
        type(form, "subsidiaryNameField", "CANCELLED " + code);
        click(form, "Cancel");
        assertEquals("EDITED " + code, subsidiaries(code).get(0)[0]);
        // The type ID set at add time must survive both the edit and the cancelled edit.
        assertEquals(7, subsidiaries(code).get(0)[1]);

        // Selects the Reference Code filter option so that the code typed next is what the filter
        // matches on.
        run(() -> ((JComboBox) find(form, "filterComboBox")).setSelectedItem("Reference Code"));
        type(form, "filterField", code);
        click(form, "Filter");
        assertEquals(1, (int) onEdt(table::getRowCount));
        click(form, "Copy");
        // The clipboard is read as plain text, and it only has to contain the edited name
        // somewhere in it.
        assertTrue(((String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)).contains("EDITED " + code));

        // A row must be selected before Delete.
        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "Delete");
        assertTrue(subsidiaries(code).isEmpty());
    }

    @Test
    public void syncMakesSubsidiariesOfUnsentRows() {
        // Nine digits at most keep the prefixed codes B, S, C and E short but distinct for each
        // run.
        String n = String.valueOf(System.nanoTime() % 1000000000);
        EntityManager payroll = Persistence.createEntityManagerFactory("payrollPU").createEntityManager();
        db.getTransaction().begin();
        db.createNativeQuery("INSERT INTO bank (BankCode, BankName, CreatedDate, CreatedID, Status) VALUES (?, 'SYNC BANK', NOW(), 'T', 'A')").setParameter(1, "B" + n).executeUpdate();
        db.createNativeQuery("INSERT INTO supplier (SupplierCode, SupplierName, CreatedDate, CreatedID, Status) VALUES (?, 'SYNC SUPPLIER', NOW(), 'T', 'A')").setParameter(1, "S" + n).executeUpdate();
        db.createNativeQuery("INSERT INTO customer (CustomerCode, CustomerName, CreatedDate, CreatedID, Status) VALUES (?, 'SYNC CUSTOMER', NOW(), 'T', 'A')").setParameter(1, "C" + n).executeUpdate();
        db.getTransaction().commit();
        payroll.getTransaction().begin();
        // The employee goes through the payroll manager because that table lives in the payrollPU
        // unit. BiometricsNo and IDNo are left blank.
        payroll.createNativeQuery("INSERT INTO employee (EmployeeCode, BiometricsNo, CreatedDate, CreatedID, FirstName, MiddleName, IDNo, LastName, Status) VALUES (?, '', NOW(), 'T', 'JUAN', 'P', '', 'CRUZ', 'A')").setParameter(1, "E" + n).executeUpdate();
        payroll.getTransaction().commit();

        SubsidiaryMaster form = open("Subsidiary");
        // Drains earlier messages so only the Sync result is compared.
        takeMessages();
        click(form, "Sync");
        assertEquals(List.of("Syncing Done!"), takeMessages());
        // List.of with an Object[] spreads the array into its elements, so the name and type ID
        // compare as a list. The expected type IDs are bank 3, supplier 1, customer 2 and employee
        // 4. The employee name is built as last, first and middle, here CRUZ, JUAN P.
        assertEquals(List.of("SYNC BANK", 3), List.of(subsidiaries("B" + n).get(0)));
        assertEquals(List.of("SYNC SUPPLIER", 1), List.of(subsidiaries("S" + n).get(0)));
        assertEquals(List.of("SYNC CUSTOMER", 2), List.of(subsidiaries("C" + n).get(0)));
        assertEquals(List.of("CRUZ, JUAN P", 4), List.of(subsidiaries("E" + n).get(0)));
        // Each source row's Sent flag must read true after Sync, which shows it was picked up.
        assertEquals(List.of(true, true, true), List.of(
                db.createNativeQuery("SELECT Sent FROM bank WHERE BankCode = ?").setParameter(1, "B" + n).getSingleResult(),
                db.createNativeQuery("SELECT Sent FROM supplier WHERE SupplierCode = ?").setParameter(1, "S" + n).getSingleResult(),
                db.createNativeQuery("SELECT Sent FROM customer WHERE CustomerCode = ?").setParameter(1, "C" + n).getSingleResult()));
        assertEquals(true, payroll.createNativeQuery("SELECT Sent FROM employee WHERE EmployeeCode = ?").setParameter(1, "E" + n).getSingleResult());
        // The new subsidiaries are in the form's table too.
        JTable table = find(form, "subsidiaryTable");
        // The grid is filtered by code to show that Sync also refreshed the form's table, not only
        // the database.
        run(() -> ((JComboBox) find(form, "filterComboBox")).setSelectedItem("Reference Code"));
        type(form, "filterField", "B" + n);
        click(form, "Filter");
        assertEquals(1, (int) onEdt(table::getRowCount));
    }
}
