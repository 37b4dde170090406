/*
 * Two tests cover the Supplier master. The first adds a supplier through the form, checks the
 * generated S- code and the subsidiary created with it, and checks that a second supplier with the
 * same TIN is refused with the first supplier's code. It then filters, edits, cancels and deletes.
 * The second seeds a supplier referenced by a receiving summary and checks that Delete is refused
 * with the receiving number. The add helper fills the required fields and saves.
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

import entity.Subsidiary;
import entity.Supplier;
import entity.Terms;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JComboBox;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * The Supplier master from the main window: add with its S- code and subsidiary, the unique TIN,
 * edit, cancel, filter and delete with its refusal while received from.
 */
public class SupplierMasterTest {

    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * Clears cached entities, then matches name% so the " A", " B" and " EDITED" variants of one
     * run are all found, ordered by supplier code.
     */
    private List<Supplier> suppliers(String name) {
        db.clear();
        return db.createQuery("SELECT s FROM Supplier s WHERE s.supplierName LIKE :n ORDER BY s.supplierCode").setParameter("n", name + "%").getResultList();
    }

    /**
     * Name, TIN and term are filled before Save. Term COD is loaded through the form's own entity
     * manager.
     */
    private void add(SupplierMaster form, String name, String tin) {
        click(form, "Add");
        type(form, "supplierNameField", name);
        type(form, "tinField", tin);
        run(() -> ((BaseLookup) find(form, "termCodeField")).setEntity(form.getBaseEntityManager().find(Terms.class, "COD")));
        click(form, "Save");
    }

    @Test
    public void addTinRuleEditCancelFilterAndDelete() {
        String name = "SUPP " + System.nanoTime();
        SupplierMaster form = open("Supplier");
        JTable table = find(form, "supplierTable");

        // The run's unique name doubles as the TIN, so the TIN is unique for each run too.
        add(form, name + " A", name);
        Supplier a = suppliers(name).get(0);
        // Generated codes are S- followed by exactly five digits.
        assertTrue(a.getSupplierCode().matches("S-\\d{5}"));
        Subsidiary s = (Subsidiary) db.createQuery("SELECT s FROM Subsidiary s WHERE s.subsidiaryCode = :c").setParameter("c", a.getSupplierCode()).getSingleResult();
        assertEquals(name + " A", s.getSubsidiaryName());
        // The supplier's subsidiary gets type 1, the same type that Sync gives suppliers.
        assertEquals(1, s.getSubsidiaryTypeID().getSubsidiaryTypeID());

        // Drains earlier messages so only the TIN refusal is compared.
        takeMessages();
        add(form, name + " B", name);
        // The refusal names the existing supplier's code and the repeated TIN.
        assertEquals(List.of("Supplier " + a.getSupplierCode() + " has the same TIN # " + name), takeMessages());
        // Cancel leaves the refused add, and the count shows nothing from it was stored.
        click(form, "Cancel");
        assertEquals(1, suppliers(name).size());

        run(() -> ((JComboBox) find(form, "filterComboBox")).setSelectedItem("Name"));
        type(form, "filterField", name);
        click(form, "Filter");
        assertEquals(1, (int) onEdt(table::getRowCount));
        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "Edit");
        type(form, "supplierNameField", name + " EDITED");
        click(form, "Save");
        click(form, "Edit");
        type(form, "supplierNameField", name + " CANCELLED");
        click(form, "Cancel");
        assertEquals(name + " EDITED", suppliers(name).get(0).getSupplierName());

        // Deletes the row still selected from the filter step, then both the database and the grid
        // must be empty for this name.
        click(form, "Delete");
        assertTrue(suppliers(name).isEmpty());
        assertEquals(0, (int) onEdt(table::getRowCount));
    }

    @Test
    public void deleteRefusedWhileReceivedFrom() {
        // The code prefix S-T cannot match the S-\d{5} pattern of generated codes. Each value
        // carries its own nanoTime, so every run is distinct.
        String name = "SUPP " + System.nanoTime(), code = "S-T" + System.nanoTime() % 1000000000, rr = "RR-" + System.nanoTime();
        db.getTransaction().begin();
        db.createNativeQuery("INSERT INTO supplier (SupplierCode, SupplierName, CreatedDate, CreatedID, Status, Type, TermCode) VALUES (?, ?, NOW(), 'T', 'A', 'L', 'COD')")
                .setParameter(1, code).setParameter(2, name).executeUpdate();
        // The receiving summary references the supplier only through its SupplierCode column.
        db.createNativeQuery("INSERT INTO receivingsummary (ReceivingNo, Delivery, DocumentDate, LeadTime, Position1, Position2, PriceValidity, Status, Status2, Type, PreparedBy, SalesRep, SupplierCode) VALUES (?, '', NOW(), '', '', '', '', 'N', 'N', 'R', 'ADMIN', 'ADMIN', ?)")
                .setParameter(1, rr).setParameter(2, code).executeUpdate();
        db.getTransaction().commit();
        SupplierMaster form = open("Supplier");
        JTable table = find(form, "supplierTable");
        type(form, "filterField", code);
        click(form, "Filter");
        run(() -> table.setRowSelectionInterval(0, 0));
        // Drains earlier messages so only the Delete refusal is compared.
        takeMessages();
        click(form, "Delete");
        assertEquals(List.of("Supplier is being used in transaction(s): " + rr), takeMessages());
        // The referenced supplier is still stored after the refusal.
        assertEquals(1, suppliers(name).size());
    }
}
