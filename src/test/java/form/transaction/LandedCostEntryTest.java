/*
 * Seeds an importer supplier, a noting subsidiary and a PO with plain SQL, then fills the Landed
 * Cost panel's fields and saves. Save must store an LC- number with cost per kg figures, and a
 * supplier filter must load that sheet back. A second test checks the cost per kg getters directly
 * on an entity holding only three charges.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.run;
import static form.FormDriver.type;
import static form.transaction.Seed.rows;
import static form.transaction.Seed.exec;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Landedcostsummary;
import entity.Purchasingsummary;
import entity.Supplier;

import java.awt.Container;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * Landed cost: a sheet entered through its panel for an import supplier's PO, saved under an LC-
 * number and loaded back by supplier.
 */
public class LandedCostEntryTest {

    private static void enter(Container form, String field, double value) {
        // Sets the formatted field's value directly rather than typing text, so no text parsing is
        // involved.
        run(() -> ((JFormattedTextField) find(form, field)).setValue(value));
    }

    @Test
    public void addSaveAndLoadBySupplier() {
        // The suffix keeps this run's supplier, subsidiary, PO and LC numbers unique.
        String key = Seed.suffix();
        exec("INSERT INTO supplier (SupplierCode, SupplierName, Status, Type, CreatedID, CreatedDate) VALUES (?, ?, 'A', 'I', 'TEST', NOW())", "S-8A" + key, "IMPORTER " + key);
        exec("INSERT INTO subsidiary (SubsidiaryName, Status, CreatedID, CreatedDate) VALUES (?, 'A', 'TEST', NOW())", "NOTED " + key);
        // The new subsidiary serves as both NotedBy and Requisitioner on the PO inserted next.
        Object noted = rows("SELECT SubsidiaryID FROM subsidiary WHERE SubsidiaryName = ?", "NOTED " + key).get(0);
        exec("INSERT INTO purchasingsummary (PurchasingNo, CreatedDate, CreatedID, Currency, Discount, OtherCharges, Paid, PurchasingDate, ShippingCharges, Status,"
                + " TotalAmount, Vat, NotedBy, PreparedBy, Requisitioner, SupplierCode) VALUES (?, NOW(), 'TEST', 'D', 0, 0, 0, NOW(), 0, 'A', 50000, 0, ?, 'ADMIN', ?, ?)",
                "PO-" + key, noted, noted, "S-8A" + key);

        LandedCostEntry form = open("Landed Cost");
        // The supplier is loaded through the form's entity manager, so the lookups hold entities
        // of the form's own context.
        Supplier supplier = form.getBaseEntityManager().find(Supplier.class, "S-8A" + key);
        click(form, "Add");
        run(() -> {
            ((BaseLookup) find(form, "supplierField")).setEntity(supplier);
            ((BaseLookup) find(form, "purchasingNoField")).setEntity(form.getBaseEntityManager().find(Purchasingsummary.class, "PO-" + key));
        });
        type(form, "lcNoField", "LC " + key);
        type(form, "remarksField", "ZINC INGOTS");
        enter(form, "weightField", 1000);
        enter(form, "noOfDaysField", 30);
        enter(form, "interestRateField", .001);
        // Each of the eight charges is entered as an Ex value and as an In value 1.12 times
        // larger.
        double[] charges = {5000, 1500, 300, 2000, 800, 60000, 9000, 1800};
        String[] names = {"openingCharges", "otherCharges", "docStamp", "brokersFee", "insurance", "negoAmount", "finalDutiesCharges", "interestCharge"};
        for (int i = 0; i < names.length; i++) {
            enter(form, names[i] + "ExField", charges[i]);
            enter(form, names[i] + "InField", charges[i] * 1.12);
        }
        // 80400 is the sum of the eight Ex charges: 5000 + 1500 + 300 + 2000 + 800 + 60000 + 9000
        // + 1800.
        assertEquals(80400d, (Double) onEdt(() -> ((JFormattedTextField) find(form, "totalCostExField")).getValue()), 1e-6);
        click(form, "Save");

        List<Object[]> saved = rows("SELECT LandedcostSummaryNo, CostPerKgEx, CostPerKgIn FROM landedcostsummary WHERE LCNo = ?", "LC " + key);
        assertTrue(((String) saved.get(0)[0]).startsWith("LC-"));
        // 80.4 = 80400 / 1000 kg weight.
        assertEquals(80.4, (Double) saved.get(0)[1], 1e-9);
        // 90.048 = 80400 × 1.12 / 1000 kg.
        assertEquals(90.048, (Double) saved.get(0)[2], 1e-9);

        // Filtering by the importer makes Load list just the sheet saved above.
        run(() -> ((BaseLookup) find(form, "supplierCodeFilter")).setEntity(supplier));
        click(form, "Load");
        JTable table = find(form, "summaryTable");
        assertEquals(saved.get(0)[0], onEdt(() -> table.getValueAt(0, 0)));
        assertEquals(1, (int) onEdt(table::getRowCount));
    }

    @Test
    public void costPerKgCountsTheChargesEnteredLast() {
        // Only the last three charges are set, on both the Ex and the In side. The other charges
        // stay unset and add nothing to the total.
        Landedcostsummary sheet = new Landedcostsummary();
        sheet.setWeight(100d);
        sheet.setNegoAmountEx(1000d);
        sheet.setFinalDutiesChargesEx(500d);
        sheet.setInterestChargeEx(100d);
        sheet.setNegoAmountIn(1120d);
        sheet.setFinalDutiesChargesIn(560d);
        sheet.setInterestChargeIn(112d);
        // Ex: (1000 + 500 + 100) / 100 kg = 16.
        assertEquals(16d, sheet.getCostPerKgEx(), 1e-9);
        // In: (1120 + 560 + 112) / 100 kg = 17.92.
        assertEquals(17.92, sheet.getCostPerKgIn(), 1e-9);
    }
}
