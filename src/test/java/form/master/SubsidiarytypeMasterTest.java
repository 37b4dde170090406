/*
 * One test drives the Subsidiary Type master through add, edit, cancel, a refused delete and
 * closing in the middle of an edit. Reads go through a JPQL query after clearing the persistence
 * context, so they reflect the database rather than cached entities. The last step closes the form
 * during an edit and then updates the same row from this test's session with a two-second lock
 * wait, so a row lock the form still held would make that update fail.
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

import entity.Subsidiary;
import entity.Subsidiarytype;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The Subsidiary type master opened from the main window: add, edit stamped with its user, cancel,
 * the delete rule and closing mid-edit.
 */
public class SubsidiarytypeMasterTest {

    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    private List<String> descriptions(String like) {
        // Clearing detaches cached entities, so the query returns what the form committed rather
        // than stale copies.
        db.clear();
        return db.createQuery("SELECT s.subsidiarytypeDesc FROM Subsidiarytype s WHERE s.subsidiarytypeDesc LIKE :d ORDER BY s.subsidiarytypeDesc")
                .setParameter("d", like).getResultList();
    }

    @Test
    public void addEditCancelAndDeleteRefusedWhileUsedThenClosedMidEdit() {
        String name = "TYPE " + System.nanoTime();
        SubsidiarytypeMaster form = open("Subsidiary Type");
        JTable table = find(form, "subsidiaryTypeTable");

        click(form, "Add");
        type(form, "subsidiarytypeDescField", name);
        click(form, "Save");
        assertEquals(List.of(name), descriptions(name + "%"));

        click(form, "Edit");
        type(form, "subsidiarytypeDescField", name + " EDITED");
        click(form, "Save");
        assertEquals(List.of(name + " EDITED"), descriptions(name + "%"));
        // Saving an edit must stamp UpdatedID with the logged-in user ADMIN and fill UpdatedDate.
        // Otherwise the list comes back empty.
        assertEquals(List.of("ADMIN"), db.createNativeQuery("SELECT UpdatedID FROM subsidiarytype WHERE SubsidiaryTypeDesc = ?1 AND UpdatedDate IS NOT NULL")
                .setParameter(1, name + " EDITED").getResultList());

        click(form, "Edit");
        type(form, "subsidiarytypeDescField", name + " CANCELLED");
        click(form, "Cancel");
        assertEquals(List.of(name + " EDITED"), descriptions(name + "%"));
        // After Cancel, the selected grid row must show the stored value, not the text typed
        // before cancelling.
        assertEquals(name + " EDITED", onEdt(() -> table.getValueAt(table.getSelectedRow(), 0)));

        // A subsidiary using the type keeps it from being deleted.
        Subsidiarytype type = (Subsidiarytype) db.createQuery("SELECT s FROM Subsidiarytype s WHERE s.subsidiarytypeDesc = :d")
                .setParameter("d", name + " EDITED").getSingleResult();
        // The subsidiary is committed through the test's own manager, so the reference exists in
        // the database when the form checks it on Delete.
        Subsidiary subsidiary = new Subsidiary();
        subsidiary.setSubsidiaryName("USES " + name);
        subsidiary.setSubsidiaryTypeID(type);
        db.getTransaction().begin();
        db.persist(subsidiary);
        db.getTransaction().commit();
        // Drains earlier messages so only the Delete refusal is compared.
        takeMessages();
        click(form, "Delete");
        assertEquals(List.of("Subsidiary Type is being used in Subsidiary."), takeMessages());
        assertEquals(List.of(name + " EDITED"), descriptions(name + "%"));

        // Closed mid-edit, the form rolls back and another session can write the row at once.
        click(form, "Edit");
        // Runs the internal frame's default close on the EDT, the same as a user closing the
        // window while in edit mode.
        run(form::doDefaultCloseAction);
        db.getTransaction().begin();
        // MariaDB's SET STATEMENT ... FOR limits the lock wait to two seconds for this one update.
        // If the form still held its row lock, the update would time out and throw, and the test
        // would fail.
        db.createNativeQuery("SET STATEMENT innodb_lock_wait_timeout = 2 FOR UPDATE subsidiarytype SET Status = 'A' WHERE SubsidiaryTypeID = ?1")
                .setParameter(1, type.getSubsidiaryTypeID()).executeUpdate();
        db.getTransaction().commit();
    }
}
