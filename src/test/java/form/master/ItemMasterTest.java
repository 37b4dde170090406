/*
 * Drives the Item master, whose buttons are found by component name. The first test inserts an
 * imported supplier, saves an item without a cost to get the refusal and then with a cost to get
 * an RM- code. It links the supplier with a cost of 7.5 on the supplier tab, unlinks it, cancels
 * an edit, filters by description and deletes. The second test inserts an item used on a receiving
 * line and expects delete to be refused with a message naming that line.
 */
package form.master;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.pick;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.FormDriver.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Account;
import entity.Itemgroup;
import entity.Unitofmeasure;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * The Item master from the main window: add with the cost rule and the group's series, the
 * supplier cost tab, edit, cancel, filter, delete and the delete refusal while received.
 */
public class ItemMasterTest {

    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * The LEFT JOIN gives one row per linked supplier, or a single row with a null supplier and
     * cost when none is linked.
     */
    private List<Object[]> items(String desc) {
        return db.createNativeQuery("SELECT i.ItemCode, s.SupplierCode, s.Cost FROM item i LEFT JOIN itemsupplier s ON s.ItemCode = i.ItemCode WHERE i.ItemDesc = ?").setParameter(1, desc).getResultList();
    }

    @Test
    public void addCostRuleSupplierCostEditCancelFilterAndDelete() {
        // The description and supplier code carry nanoTime, so the item and the supplier belong to
        // this run only.
        String desc = "ITEM " + System.nanoTime(), supplier = "S-I" + System.nanoTime() % 1000000000;
        db.getTransaction().begin();
        // Inserted by SQL and committed before the form opens.
        db.createNativeQuery("INSERT INTO supplier (SupplierCode, SupplierName, CreatedDate, CreatedID, Status, Type, Sent) VALUES (?, 'IMPORTER', NOW(), 'T', 'A', 'I', 1)").setParameter(1, supplier).executeUpdate();
        db.getTransaction().commit();
        ItemMaster form = open("Item");
        JTable table = find(form, "itemTable");
        // The lookup entities come from the form's own EntityManager, the one that saves the item.
        EntityManager em = form.getBaseEntityManager();

        click(form, "addButton");
        type(form, "itemDescField", desc);
        run(() -> {
            ((BaseLookup) find(form, "itemGroupCodeField")).setEntity(em.find(Itemgroup.class, "Raw Materials"));
            ((BaseLookup) find(form, "buyUnitField")).setEntity(em.find(Unitofmeasure.class, "PCS"));
            ((BaseLookup) find(form, "useUnitField")).setEntity(em.find(Unitofmeasure.class, "PCS"));
            ((BaseLookup) find(form, "accountField")).setEntity(em.find(Account.class, 46));
        });
        takeMessages();
        click(form, "saveButton");
        // Saving without a cost is refused with one message and stores nothing.
        assertEquals(List.of("Value required for Item Cost."), takeMessages());
        assertTrue(items(desc).isEmpty());
        type(form, "costField", "10.00");
        click(form, "saveButton");
        // The Raw Materials group gives codes of RM- plus five digits, for example RM-00017.
        assertTrue(((String) items(desc).get(0)[0]).matches("RM-\\d{5}"));

        // Supplier cost tab: link an imported supplier, give its cost, save; then remove it.
        click(form, "editButton");
        run(() -> ((JCheckBox) find(form, "importedCheckBox")).doClick());
        // pick starts waiting before the click that opens the lookup, then selects the row that
        // shows the supplier code.
        pick(supplier);
        click(form, "addSupplierButton");
        JTable costs = find(form, "itemsupplierTable");
        // The cost is set in column 1 of the supplier table's first row, on the event thread.
        run(() -> costs.setValueAt(7.5, 0, 1));
        click(form, "saveButton");
        // Columns 1 and 2 of the first result row are the linked supplier and its cost.
        assertEquals(List.of(supplier, 7.5), List.of(items(desc).get(0)).subList(1, 3));
        click(form, "editButton");
        run(() -> costs.setRowSelectionInterval(0, 0));
        click(form, "deleteSupplierButton");
        click(form, "saveButton");
        // Once the supplier is removed, the LEFT JOIN row has a null supplier.
        assertEquals(null, items(desc).get(0)[1]);

        click(form, "editButton");
        type(form, "itemDescField", desc + " CANCELLED");
        click(form, "cancelButton");
        // Cancel kept the old description, so the item is still found by it.
        assertEquals(1, items(desc).size());

        // The filter is switched to the Description column before the text is typed.
        run(() -> ((JComboBox) find(form, "filterComboBox")).setSelectedItem("Description"));
        type(form, "filterField", desc);
        click(form, "filterButton");
        assertEquals(1, (int) onEdt(table::getRowCount));
        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "deleteButton");
        assertTrue(items(desc).isEmpty());
    }

    @Test
    public void deleteRefusedWhileReceived() {
        // n builds both codes: n = 123 gives item IT123 and receiving RR-123.
        String n = String.valueOf(System.nanoTime() % 1000000000), code = "IT" + n, rr = "RR-" + n;
        db.getTransaction().begin();
        db.createNativeQuery("INSERT INTO item (ItemCode, Conversion, CreatedDate, CreatedID, ItemDesc, Status, Account, BuyUnit, ItemGroupCode, UseUnit) VALUES (?, 1, NOW(), 'T', ?, 'A', 46, 'PCS', 'Raw Materials', 'PCS')")
                .setParameter(1, code).setParameter(2, "ITEM " + n).executeUpdate();
        db.createNativeQuery("INSERT INTO receivingsummary (ReceivingNo, Delivery, DocumentDate, LeadTime, Position1, Position2, PriceValidity, Status, Status2, Type, PreparedBy, SalesRep) VALUES (?, '', NOW(), '', '', '', '', 'N', 'N', 'R', 'ADMIN', 'ADMIN')")
                .setParameter(1, rr).executeUpdate();
        // SET STATEMENT clears sql_mode for this one INSERT only, so the columns left out take
        // implicit defaults instead of failing under strict mode.
        db.createNativeQuery("SET STATEMENT sql_mode = '' FOR INSERT INTO receiving (ItemCode, ReceivingNo, UnitOfMeasureCode, CreatedDate, CreatedID, JIGDate, OperationDate) VALUES (?, ?, 'PCS', NOW(), 'T', NOW(), NOW())")
                .setParameter(1, code).setParameter(2, rr).executeUpdate();
        db.getTransaction().commit();
        // ReceivingID is generated by the database and read back to build the expected message.
        long id = ((Number) db.createNativeQuery("SELECT ReceivingID FROM receiving WHERE ReceivingNo = ?").setParameter(1, rr).getSingleResult()).longValue();
        ItemMaster form = open("Item");
        JTable table = find(form, "itemTable");
        type(form, "filterField", code);
        click(form, "filterButton");
        run(() -> table.setRowSelectionInterval(0, 0));
        takeMessages();
        click(form, "deleteButton");
        // The refusal names the receiving by its number and line ID, for example RR-123-45.
        assertEquals(List.of("Item is being used in transaction(s): " + rr + "-" + id), takeMessages());
        assertEquals(1, items("ITEM " + n).size());
    }
}
