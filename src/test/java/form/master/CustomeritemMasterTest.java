/*
 * Runs once for each menu: Customer Item with a type D customer and Branch Item with a type B one.
 * Each run inserts a fresh customer and item by SQL and adds a price through the form. It then
 * adds the same pair again and expects the duplicate message, and goes on to edit, cancel, filter
 * and delete, reading the customeritem prices by SQL after each step.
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

import com.toedter.calendar.JDateChooser;

import entity.Customer;
import entity.Item;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Customer Item and Branch Item masters from the main window: add, the unique customer and
 * item pair, edit, cancel, filter and delete.
 */
public class CustomeritemMasterTest {

    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * Price of every customeritem row for this customer; an empty list means none is left.
     */
    private List<Double> prices(String customer) {
        return db.createNativeQuery("SELECT Price FROM customeritem WHERE CustomerCode = ?").setParameter(1, customer).getResultList();
    }

    /**
     * Fills in one entry and saves it, with today's date as the effective date.
     */
    private void add(CustomeritemMaster form, String customer, String item, String price) {
        click(form, "Add");
        run(() -> {
            ((BaseLookup) find(form, "customerCodeField")).setEntity(form.getBaseEntityManager().find(Customer.class, customer));
            ((BaseLookup) find(form, "itemCodeField")).setEntity(form.getBaseEntityManager().find(Item.class, item));
            ((JDateChooser) find(form, "effectivityDateField")).setDate(new Date());
        });
        type(form, "priceField", price);
        click(form, "Save");
    }

    @ParameterizedTest
    @CsvSource({"Customer Item, D", "Branch Item, B"})
    public void addPairRuleEditCancelFilterAndDelete(String menu, String type) {
        // One nanoTime remainder builds both codes: n = 123 gives customer D123 or B123 and item
        // IT123.
        String n = String.valueOf(System.nanoTime() % 1000000000), customer = type + n, item = "IT" + n;
        db.getTransaction().begin();
        db.createNativeQuery("INSERT INTO customer (CustomerCode, CustomerName, CreatedDate, CreatedID, Status, Type) VALUES (?, ?, NOW(), 'T', 'A', ?)")
                .setParameter(1, customer).setParameter(2, "CI " + n).setParameter(3, type).executeUpdate();
        db.createNativeQuery("INSERT INTO item (ItemCode, Conversion, CreatedDate, CreatedID, ItemDesc, Status, Account, BuyUnit, ItemGroupCode, UseUnit) VALUES (?, 1, NOW(), 'T', 'CI ITEM', 'A', 46, 'PCS', 'Raw Materials', 'PCS')")
                .setParameter(1, item).executeUpdate();
        db.getTransaction().commit();
        CustomeritemMaster form = open(menu);
        JTable table = find(form, "customeritemTable");

        add(form, customer, item, "12.50");
        // The typed 12.50 is stored as the number 12.5.
        assertEquals(List.of(12.5), prices(customer));
        takeMessages();
        add(form, customer, item, "13.00");
        // The second add of the same pair is refused with exactly this one message.
        assertEquals(List.of("This Customer and Item combination already exists."), takeMessages());
        click(form, "Cancel");
        // After the refusal the entry is cancelled, and only the first price is stored.
        assertEquals(List.of(12.5), prices(customer));

        // The filter uses the customer's name, which carries the same n.
        type(form, "filterField", "CI " + n);
        click(form, "Filter");
        assertEquals(1, (int) onEdt(table::getRowCount));
        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "Edit");
        type(form, "priceField", "15.00");
        click(form, "Save");
        click(form, "Edit");
        type(form, "priceField", "99.00");
        click(form, "Cancel");
        // The edit saved 15.00, and the later 99.00 was cancelled.
        assertEquals(List.of(15.0), prices(customer));

        click(form, "Delete");
        assertTrue(prices(customer).isEmpty());
    }
}
