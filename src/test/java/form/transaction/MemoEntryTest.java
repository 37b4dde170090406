package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.find;
import static form.FormDriver.open;
import static form.FormDriver.pick;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Customer;

import java.util.List;

import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * A credit memo made from the main window against an approved billing statement: its ARC voucher,
 * and the delete refused while the memo is paid.
 */
public class MemoEntryTest {

    @Test
    public void creditMemoPostsItsVoucherAndIsNotDeletedWhilePaid() {
        String customer = Seed.customer('C', 'V', "MEMO " + Seed.suffix());
        String billing = "TR-T" + Seed.suffix();
        Seed.withdrawal(billing, 'D', 'A', customer, Seed.receiving(customer, 10, 10, 14, 100), 10, 1400);
        MemoEntry form = open("Memo");
        click(form, "Add CM");
        run(() -> ((BaseLookup) find(form, "customerCodeField")).setEntity(form.getBaseEntityManager().find(Customer.class, customer)));
        pick(billing);
        click(form, "Select Billing Statement");
        pick(billing);
        click(form, "Add Item");
        JTable lines = find(form, "withdrawalTable");
        run(() -> lines.setValueAt(90.0, 0, 6));
        click(form, "Save");

        String memoNo = (String) Seed.value("SELECT MemoNo FROM memo WHERE CustomerCode = ?1", customer);
        assertTrue(memoNo.startsWith("CM-"));
        assertEquals(List.of("CR 6 140.0", "DR 30 15.0", "DR 43 125.0"), BillingApproveEntryTest.voucherLines("s.DocumentNo = ?1", memoNo));

        Seed.exec("UPDATE memosummary SET PaidAmount = 50 WHERE MemoNo = ?1", memoNo);
        takeMessages();
        click(form, "Delete");
        assertEquals(List.of("Cannot delete the withdrawal due to dependency of payments."), takeMessages());
        assertEquals("N", Seed.value("SELECT Status FROM memo WHERE MemoNo = ?1", memoNo));
    }
}
