/*
 * Tests the withdrawal form in its Withdrawal and Delivery Receipt modes against rows inserted by
 * Seed. A line is taken from a receiving, and the tests check the balance and required-field rules
 * on save. They also check that approving raises the receiving's IssuedQuantity and that deleting
 * sets the status to 'C' and restores it. Lookups are filled with entities found through the
 * form's own EntityManager, and issued quantities are read back by SQL after each step.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.pick;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Customer;
import entity.Subsidiary;

import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * Withdrawals and delivery receipts opened from the main window: lines from receivings, the save
 * rules, approval raising the issued quantity and the soft delete giving it back.
 */
public class WithdrawalEntry2OLD03082023Test {

    // Made before any form reads, since a form in ADD works inside one repeatable-read transaction.
    private static final int employee = Seed.subsidiary(4, "EMP " + Seed.suffix()), equipment = Seed.subsidiary(7, "EQ " + Seed.suffix());

    /**
     * Goes through Seed.value, which clears the shared context, so each call reads the current
     * IssuedQuantity.
     */
    private static double issued(String receivingNo) {
        return ((Number) Seed.value("SELECT IssuedQuantity FROM receiving WHERE ReceivingNo = ?1", receivingNo)).doubleValue();
    }

    /** Adds a header for the customer with one line from the receiving; returns the lines table. */
    private static JTable addWithLine(WithdrawalEntry2OLD03082023 form, String customerCode, String receivingNo) {
        // Entities come from the form's own EntityManager, so the lookup holds objects that the
        // form's context manages.
        EntityManager em = form.getBaseEntityManager();
        click(form, "Add");
        run(() -> ((BaseLookup) find(form, "departmentCodeField")).setEntity(em.find(Customer.class, customerCode)));
        pick(receivingNo);
        click(form, "Add Item");
        return find(form, "withdrawalTable");
    }

    private static void setEmployeeAndEquipment(WithdrawalEntry2OLD03082023 form) {
        EntityManager em = form.getBaseEntityManager();
        run(() -> {
            ((BaseLookup) find(form, "employeeField")).setEntity(em.find(Subsidiary.class, employee));
            ((BaseLookup) find(form, "equipmentField")).setEntity(em.find(Subsidiary.class, equipment));
        });
    }

    @Test
    public void withdrawalIsRefusedThenSavedApprovedAndDeleted() {
        String department = Seed.customer('D', 'N', "DEPT " + Seed.suffix());
        String receivingNo = Seed.receiving(department, 20, 5, 100, 0);
        Seed.withdrawal("WD-T" + Seed.suffix(), 'W', 'A', department, receivingNo, 5, 0);
        WithdrawalEntry2OLD03082023 form = open("Withdrawal");
        JTable lines = addWithLine(form, department, receivingNo);
        // The balance offered is received minus issued: 20 - 5 = 15.
        assertEquals(15.0, onEdt(() -> lines.getValueAt(0, 3)));

        // 18 exceeds the balance of 15, so Save must be refused.
        run(() -> lines.setValueAt(18.0, 0, 3));
        takeMessages();
        click(form, "Save");
        assertEquals(List.of("Cannot issued more than receiving balance on item # 1\n The remaining balance is 15.0"), takeMessages());
        run(() -> lines.setValueAt(25.0, 0, 3));
        click(form, "Save");
        run(() -> lines.setValueAt(15.0, 0, 3));
        click(form, "Save");
        // 25 is refused the same way. At 15 the balance check passes, but the still-empty Employee
        // stops the save, so two messages are queued.
        assertEquals(List.of("Cannot issued more than receiving balance on item # 1\n The remaining balance is 15.0",
                "Value required for Employee."), takeMessages());
        String saved = "SELECT COUNT(*) FROM withdrawalsummary WHERE CustomerCode = ?1 AND Status = 'N'";
        // None of the refused saves left an unapproved header for this department.
        assertEquals(0, ((Number) Seed.value(saved, department)).intValue());

        setEmployeeAndEquipment(form);
        click(form, "Save");
        String no = (String) Seed.value("SELECT WithdrawalNo FROM withdrawalsummary WHERE CustomerCode = ?1 AND Status = 'N'", department);
        assertTrue(no.startsWith("WD-"));
        // Saving does not touch the receiving; IssuedQuantity is still the seeded 5.
        assertEquals(5.0, issued(receivingNo));

        click(form, "Approve");
        assertEquals(List.of(no + " has been approved."), takeMessages());
        // Approval adds the line's 15 to the issued 5, giving 20.
        assertEquals(20.0, issued(receivingNo));

        click(form, "Delete");
        assertEquals(List.of("Are you sure you want to delete this record?", "Record deleted."), takeMessages());
        // Delete keeps the header with status 'C' instead of removing it, and takes the 15 back
        // off, leaving 5.
        assertEquals("C", Seed.value("SELECT Status FROM withdrawalsummary WHERE WithdrawalNo = ?1", no));
        assertEquals(5.0, issued(receivingNo));
    }

    @Test
    public void deliveryReceiptGetsATrNumberAndIsListedByLoad() {
        String customer = Seed.customer('D', 'V', "CLIENT " + Seed.suffix());
        WithdrawalEntry2OLD03082023 form = open("Delivery Receipt");
        addWithLine(form, customer, Seed.receiving(customer, 4, 0, 12.5, 80));
        setEmployeeAndEquipment(form);
        click(form, "Save");
        String no = (String) Seed.value("SELECT WithdrawalNo FROM withdrawalsummary WHERE CustomerCode = ?1", customer);
        assertTrue(no.startsWith("TR-"));
        // The expected 1000.0 equals the galva weight 80 times the price 12.5.
        assertEquals(1000.0, ((Number) Seed.value("SELECT Amount FROM withdrawal WHERE WithdrawalNo = ?1", no)).doubleValue());

        run(() -> ((javax.swing.JTextField) find(form, "withdrawalNoFilter")).setText(no));
        click(form, "Load");
        JTable headers = find(form, "summaryTable");
        assertEquals(no, onEdt(() -> headers.getValueAt(0, 0)));
    }

    @Test
    public void removedLineAndDeletedUnapprovedWithdrawalLeaveIssuedAsApproved() {
        String department = Seed.customer('D', 'N', "DEPT " + Seed.suffix());
        // Both receivings have 20 received. The one that is removed already has 4 issued by an
        // approved withdrawal, and the kept one has none.
        String kept = Seed.receiving(department, 20, 0, 100, 0), removed = Seed.receiving(department, 20, 4, 100, 0);
        Seed.withdrawal("WD-T" + Seed.suffix(), 'W', 'A', department, removed, 4, 0);
        WithdrawalEntry2OLD03082023 form = open("Withdrawal");
        JTable lines = addWithLine(form, department, removed);
        pick(kept);
        click(form, "Add Item");
        // Row 0 is the line from the removed receiving, because it was added first.
        run(() -> lines.setRowSelectionInterval(0, 0));
        click(form, "Remove Item");
        setEmployeeAndEquipment(form);
        click(form, "Save");
        // The removed line leaves the receiving's issued quantity at the 4 that was already
        // approved.
        assertEquals(4.0, issued(removed));

        takeMessages();
        click(form, "Delete");
        assertEquals(List.of("Are you sure you want to delete this record?", "Record deleted."), takeMessages());
        // Deleting the unapproved withdrawal leaves the kept receiving's issued quantity at 0,
        // since only approval raises it.
        assertEquals(0.0, issued(kept));
    }
}
