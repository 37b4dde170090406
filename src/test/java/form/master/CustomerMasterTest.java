/*
 * Drives the Customer master form through the main window with FormDriver and checks the database
 * after each step through the test's own EntityManager. Add creates a customer with a C- code and
 * a subsidiary and supplier that share that code, edit renames it, cancel keeps the stored name,
 * filter narrows the table, print opens one report viewer and delete removes the customer. A
 * second test inserts a customer that a withdrawal already uses and expects delete to be refused.
 */
package form.master;

import static form.FormDriver.click;
import static form.FormDriver.closeReportViewers;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static form.FormDriver.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Customer;
import entity.Subsidiary;
import entity.Terms;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JComboBox;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * The Customer master from the main window: add with its C- code, subsidiary and supplier rows,
 * edit, cancel, filter, print and the delete refusal.
 */
public class CustomerMasterTest {

    /**
     * Separate from the form's EntityManager, so queries here see only what the form has
     * committed.
     */
    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    private List<Customer> customers(String name) {
        // clear drops cached entities, so each query returns the current rows rather than
        // instances loaded earlier in the test.
        db.clear();
        return db.createQuery("SELECT c FROM Customer c WHERE c.customerName LIKE :n").setParameter("n", name + "%").getResultList();
    }

    @Test
    public void addEditCancelFilterPrintAndDelete() {
        // nanoTime makes the name unique to this run, so LIKE name% finds only this customer,
        // including its renamed forms.
        String name = "CUST " + System.nanoTime();
        CustomerMaster form = open("Customer");
        JTable table = find(form, "customerTable");

        click(form, "Add");
        type(form, "customerNameField", name);
        type(form, "addressField", "Main St");
        // The lookup and combo values are set directly on the event thread, which skips their
        // lookup dialogs.
        run(() -> {
            ((BaseLookup) find(form, "termCodeField")).setEntity(form.getBaseEntityManager().find(Terms.class, "30D"));
            ((JComboBox) find(form, "taxTypeField")).setSelectedItem("Vatable");
        });
        click(form, "Save");
        Customer c = customers(name).get(0);
        // The code is C- plus five digits, for example C-00042.
        assertTrue(c.getCustomerCode().matches("C-\\d{5}"));
        assertEquals('C', (char) c.getType());
        Subsidiary s = (Subsidiary) db.createQuery("SELECT s FROM Subsidiary s WHERE s.subsidiaryCode = :c").setParameter("c", c.getCustomerCode()).getSingleResult();
        // The subsidiary shares the customer's code and carries the name and address typed into
        // the form.
        assertEquals(name, s.getSubsidiaryName());
        assertEquals(2, s.getSubsidiaryTypeID().getSubsidiaryTypeID());
        assertEquals("Main St", s.getSubsidiaryAddress());

        click(form, "Edit");
        type(form, "customerNameField", name + " EDITED");
        click(form, "Save");
        assertEquals(name + " EDITED", customers(name).get(0).getCustomerName());
        // Renaming the customer also renames the supplier row that shares its code.
        assertEquals(name + " EDITED", db.find(entity.Supplier.class, c.getCustomerCode()).getSupplierName());

        click(form, "Edit");
        type(form, "customerNameField", name + " CANCELLED");
        click(form, "Cancel");
        // Cancel discarded the typed name, so the stored name is still the edited one.
        assertEquals(name + " EDITED", customers(name).get(0).getCustomerName());

        type(form, "filterField", name);
        click(form, "Filter");
        // The row count is read on the event thread; the unique name leaves exactly one row.
        assertEquals(1, (int) onEdt(table::getRowCount));

        run(() -> table.setRowSelectionInterval(0, 0));
        click(form, "Print");
        // Print with a row selected opens exactly one report viewer, which is closed here.
        assertEquals(1, closeReportViewers());

        click(form, "Delete");
        assertTrue(customers(name).isEmpty());
    }

    @Test
    public void deleteRefusedWhileWithdrawn() {
        // The codes carry nanoTime digits, for example C-T123456789 and WD-12345678, so reruns do
        // not collide.
        String name = "CUST " + System.nanoTime(), code = "C-T" + System.nanoTime() % 1000000000, wd = "WD-" + System.nanoTime() % 100000000;
        db.getTransaction().begin();
        // Both rows are inserted by SQL and committed, so the customer is already used by a
        // withdrawal before the form opens.
        db.createNativeQuery("INSERT INTO customer (CustomerCode, CustomerName, CreatedDate, CreatedID, Status, Type) VALUES (?, ?, NOW(), 'T', 'A', 'C')")
                .setParameter(1, code).setParameter(2, name).executeUpdate();
        db.createNativeQuery("INSERT INTO withdrawalsummary (WithdrawalNo, CreatedDate, CreatedID, DocumentDate, SalesInvoice, SalesInvoiceDate, Status, Type, PreparedBy, TermCode, CustomerCode) VALUES (?, NOW(), 'T', NOW(), '', NOW(), 'N', 'W', 'ADMIN', '30D', ?)")
                .setParameter(1, wd).setParameter(2, code).executeUpdate();
        db.getTransaction().commit();
        CustomerMaster form = open("Customer");
        JTable table = find(form, "customerTable");
        type(form, "filterField", name);
        click(form, "Filter");
        run(() -> table.setRowSelectionInterval(0, 0));
        // Drains the messages left by earlier clicks so the assertion sees only those of Delete.
        takeMessages();
        click(form, "Delete");
        // The refusal names the withdrawal number, and the customer row is still there.
        assertEquals(List.of("Customer is being used in transaction(s): " + wd), takeMessages());
        assertEquals(1, customers(name).size());
    }
}
