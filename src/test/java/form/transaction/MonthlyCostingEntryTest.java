/*
 * Opens Monthly Costing from the main window, adds a costing with three amounts, and re-reads it
 * through a separate entity manager to check the CO- number, the values and the date. It then
 * edits one amount and prints.
 */
package form.transaction;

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

import entity.Monthlycosting;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;


import org.junit.jupiter.api.Test;

/**
 * Monthly costing opened from the main window: add with a CO- number, edit, and print.
 */
public class MonthlyCostingEntryTest {

    /**
     * The test's own entity manager, separate from the form's, used only to read the saved rows
     * back.
     */
    private final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    private Monthlycosting row(String costingNo) {
        // Clearing the context drops the entity loaded earlier, so the read after the edit comes
        // from the database and not from the cached object.
        db.clear();
        return db.find(Monthlycosting.class, costingNo);
    }

    private void setValue(MonthlyCostingEntry form, String field, double value) {
        run(() -> ((JFormattedTextField) find(form, field)).setValue(value));
    }

    @Test
    public void addEditAndPrint() {
        MonthlyCostingEntry form = open("Monthly Costing");
        click(form, "Add");
        // Rounded down to a whole second, so the exact getTime comparison after the save does not
        // depend on milliseconds being stored.
        Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
        run(() -> ((JDateChooser) find(form, "transactionDateField")).setDate(date));
        setValue(form, "dieselField", 1200.5);
        setValue(form, "zincField", 3400);
        setValue(form, "otherMaterialsField", 56.25);
        click(form, "Save");
        // The item code field shows the costing number that Save assigned.
        String costingNo = onEdt(() -> ((JTextField) find(form, "itemCodeField")).getText());
        assertTrue(costingNo.startsWith("CO-"), costingNo);
        Monthlycosting saved = row(costingNo);
        assertEquals(List.of(1200.5, 3400.0, 56.25), List.of(saved.getDiesel(), saved.getZinc(), saved.getOtherMaterials()));
        assertEquals(date.getTime(), saved.getTransactionDate().getTime());

        click(form, "Edit");
        setValue(form, "zincField", 3500);
        click(form, "Save");
        assertEquals(3500.0, row(costingNo).getZinc());
        // The number stays the same after the edit, so Save on an existing record does not assign
        // a new one.
        assertEquals(costingNo, onEdt(() -> ((JTextField) find(form, "itemCodeField")).getText()));

        // Earlier messages are drained, so the next check proves that Print showed none.
        takeMessages();
        click(form, "Print");
        assertEquals(List.of(), takeMessages());
        assertEquals(1, closeReportViewers());
    }
}
