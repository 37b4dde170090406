/*
 * One parameterized test drives the Mid Account and Sub Account master forms through FormDriver
 * and then checks the database directly with native queries. Each run names its row with a
 * nanoTime suffix, so the LIKE patterns match only that run's rows. The row is added, edited,
 * edited again and cancelled, filtered and deleted. The test then seeds a row with an account that
 * references it and checks that a freshly opened form refuses to delete it.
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

import form.BaseForm;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The Mid Account and Sub Account masters from the main window: add, edit, cancel, filter, delete,
 * and the delete refusal while an account uses the row.
 */
public class MidSubaccountMasterTest {

    /**
     * Opened on the PU unit for each test instance, and used both to read back what the form saved
     * and to seed the rows that the refusal step needs.
     */
    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * Table and column names are joined from the CSV table value, so midaccount gives "SELECT
     * midaccountDesc FROM midaccount WHERE midaccountDesc LIKE ?". Only the pattern is a bound
     * parameter.
     */
    private List<String> descriptions(String table, String like) {
        return db.createNativeQuery("SELECT " + table + "Desc FROM " + table + " WHERE " + table + "Desc LIKE ?").setParameter(1, like).getResultList();
    }

    /**
     * Each CSV row supplies the menu label, then the prefix that names both the database table and
     * the Swing components (midaccountTable, midaccountDescField), and last the word that starts
     * the refusal message.
     */
    @ParameterizedTest
    @CsvSource({"Mid Account, midaccount, Midaccount", "Sub Account, subaccount, Subaccount"})
    public void addEditCancelFilterDeleteAndRefusal(String menu, String table, String label) {
        String name = "ACCT " + System.nanoTime();
        BaseForm form = open(menu);
        JTable grid = find(form, table + "Table");

        click(form, "Add");
        type(form, table + "DescField", name);
        click(form, "Save");
        click(form, "Edit");
        type(form, table + "DescField", name + " EDITED");
        click(form, "Save");
        click(form, "Edit");
        type(form, table + "DescField", name + " CANCELLED");
        click(form, "Cancel");
        // Exactly one match with the EDITED text shows that the second save stored the edit and
        // that Cancel threw away the CANCELLED text.
        assertEquals(List.of(name + " EDITED"), descriptions(table, name + "%"));

        type(form, "filterField", name);
        click(form, "Filter");
        // Filtering on the unique name must leave a single row, which the row 0 selection below
        // then targets.
        assertEquals(1, (int) onEdt(grid::getRowCount));
        run(() -> grid.setRowSelectionInterval(0, 0));
        click(form, "Delete");
        assertEquals(List.of(), descriptions(table, name + "%"));

        // A row an account points to is refused.
        db.getTransaction().begin();
        db.createNativeQuery("INSERT INTO " + table + " (" + table + "Desc, CreatedDate, Status) VALUES (?, NOW(), 'A')").setParameter(1, name).executeUpdate();
        // MAX of the ID column picks the highest ID. That is the row just inserted when IDs are
        // assigned in increasing order, so the new account references it.
        db.createNativeQuery("INSERT INTO account (AccountName, CashFlowType, CreatedDate, Nature, Status, " + table + "ID) SELECT ?, 'O', NOW(), 'D', 'A', MAX(" + table + "ID) FROM " + table)
                .setParameter(1, name).executeUpdate();
        db.getTransaction().commit();
        // A new form instance is opened so that its grid is loaded after the seeded rows were
        // committed.
        BaseForm fresh = open(menu);
        JTable freshGrid = find(fresh, table + "Table");
        type(fresh, "filterField", name);
        click(fresh, "Filter");
        run(() -> freshGrid.setRowSelectionInterval(0, 0));
        // Drains earlier messages so the next takeMessages returns only what Delete reports.
        takeMessages();
        click(fresh, "Delete");
        assertEquals(List.of(label + " is being used in Accounts."), takeMessages());
        // An exact match, with no wildcard, shows the refused row is still stored.
        assertEquals(List.of(name), descriptions(table, name));
    }
}
