/*
 * Builds credit memos on the Memo form against seeded, approved billing statements. addCreditMemo
 * selects the customer, the billing statement and its lines in that order. The tests then check
 * the CM- number and its voucher lines, a refused delete once a payment is recorded, a refused
 * save without a customer, Remove Item keeping only the other line, and the billing filter on
 * Load.
 */
package form.transaction;

import static form.FormDriver.click;
import static form.FormDriver.field;
import static form.FormDriver.find;
import static form.FormDriver.onEdt;
import static form.FormDriver.open;
import static form.FormDriver.pick;
import static form.FormDriver.run;
import static form.FormDriver.takeMessages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.Customer;
import entity.Memosummary;

import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTable;

import lookup.BaseLookup;

import org.junit.jupiter.api.Test;

/**
 * A credit memo made from the main window against an approved billing statement: its ARC voucher,
 * the delete refused while the memo is paid, Remove Item and the B.S. # filter.
 */
public class MemoEntryTest {

    /** Opens the form and adds a credit memo for the customer with the billing statement's lines. */
    private static MemoEntry addCreditMemo(String customer, String billing) {
        // The billing number is picked twice: once for Select Billing Statement and once for Add
        // Item, each before its click.
        MemoEntry form = open("Memo");
        click(form, "Add CM");
        run(() -> ((BaseLookup) find(form, "customerCodeField")).setEntity(form.getBaseEntityManager().find(Customer.class, customer)));
        pick(billing);
        click(form, "Select Billing Statement");
        pick(billing);
        click(form, "Add Item");
        return form;
    }

    @Test
    public void creditMemoPostsItsVoucherAndIsNotDeletedWhilePaid() {
        String customer = Seed.customer('C', 'V', "MEMO " + Seed.suffix());
        String billing = "TR-T" + Seed.suffix();
        Seed.withdrawal(billing, 'D', 'A', customer, Seed.receiving(customer, 10, 10, 14, 100), 10, 1400);
        MemoEntry form = addCreditMemo(customer, billing);
        JTable lines = find(form, "withdrawalTable");
        // Column 6 of the first memo line is set to 90.0 before saving.
        run(() -> lines.setValueAt(90.0, 0, 6));
        click(form, "Save");

        String memoNo = (String) Seed.value("SELECT MemoNo FROM memo WHERE CustomerCode = ?1", customer);
        assertTrue(memoNo.startsWith("CM-"));
        // The voucher balances: 15 + 125 of debits against a 140 credit.
        assertEquals(List.of("CR 6 140.0", "DR 30 15.0", "DR 43 125.0"), BillingApproveEntryTest.voucherLines("s.DocumentNo = ?1", memoNo));

        // Writing PaidAmount straight into the table stands in for a payment, which Delete must
        // then respect.
        Seed.exec("UPDATE memosummary SET PaidAmount = 50 WHERE MemoNo = ?1", memoNo);
        takeMessages();
        click(form, "Delete");
        assertEquals(List.of("Cannot delete the withdrawal due to dependency of payments."), takeMessages());
        // After the refused delete the memo keeps status N.
        assertEquals("N", Seed.value("SELECT Status FROM memo WHERE MemoNo = ?1", memoNo));
    }

    @Test
    public void newMemoWithoutCustomerIsNotSaved() {
        MemoEntry form = open("Memo");
        click(form, "Add CM");
        // Earlier messages are drained, so the check sees only the save refusal.
        takeMessages();
        click(form, "Save");
        assertEquals(List.of("No Customer selected."), takeMessages());
        click(form, "Cancel");
    }

    @Test
    public void removeItemDropsTheSelectedLineAndTheBillingFilterListsItsMemos() {
        String customer = Seed.customer('C', 'N', "MEMO " + Seed.suffix());
        String billing = "TR-T" + Seed.suffix();
        Seed.withdrawal(billing, 'D', 'A', customer, Seed.receiving(customer, 10, 10, 14, 100), 10, 1400);
        // Adds a second line, Seq 2, to the same billing statement from another receiving,
        // releasing 5 for an amount of 700.
        Seed.exec("INSERT INTO withdrawal (WithdrawalNo, ReceivingID, Seq, ReleasedQuantity, ReceivedQuantity, Price, Amount, PaidAmount, WriteOffAmount, CreatedID, CreatedDate) "
                + "SELECT ?1, ReceivingID, 2, 5, ReceivedQuantity, Price, 700, 0, 0, 'TEST', NOW() FROM receiving WHERE ReceivingNo = ?2", billing, Seed.receiving(customer, 5, 5, 14, 50));
        MemoEntry form = addCreditMemo(customer, billing);
        JTable lines = find(form, "withdrawalTable");
        List<Memosummary> memosummaryList = field(form, "memosummaryList");
        // The first line's withdrawal ID is kept, so the check after Remove Item can show that
        // only this line was saved.
        Object first = memosummaryList.get(0).getWithdrawal().getWithdrawalID();
        run(() -> {
            lines.setValueAt(90.0, 0, 6);
            lines.setValueAt(80.0, 1, 6);
            // Row 1, the second line, is selected so Remove Item drops it.
            lines.setRowSelectionInterval(1, 1);
        });
        click(form, "Remove Item");
        click(form, "Save");
        String memoNo = (String) Seed.value("SELECT MemoNo FROM memo WHERE CustomerCode = ?1", customer);
        assertEquals(List.of(first.toString()), Seed.rows("SELECT WithdrawalID FROM memosummary WHERE MemoNo = ?1", memoNo).stream().map(String::valueOf).toList());

        pick(billing);
        click(find(form, "withdrawalNoFilter"), "Select");
        click(form, "Load");
        JTable memos = find(form, "summaryTable");
        // Column 0 of the summary table holds the memo number; the billing filter must list only
        // this memo.
        assertEquals(List.of(memoNo), onEdt(() -> IntStream.range(0, memos.getRowCount()).mapToObj(r -> memos.getValueAt(r, 0)).toList()));
    }
}
