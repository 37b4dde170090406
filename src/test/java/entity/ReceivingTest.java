package entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The issued quantity of a receiving counts the withdrawals already approved, not new or
 * cancelled ones, since approving a withdrawal is what issues its quantity.
 */
public class ReceivingTest {

    @Test
    public void issuedQuantityCountsOnlyApprovedOrClosedWithdrawals() {
        Receiving receiving = new Receiving();
        double released = 1;
        for (char status : new char[] {'N', 'A', 'C', 'L'}) {
            Withdrawalsummary header = new Withdrawalsummary();
            header.setStatus(status);
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.setWithdrawalNo(header);
            withdrawal.setReleasedQuantity(released *= 2);
            receiving.getWithdrawalList().add(withdrawal);
        }
        receiving.recomputeIssuedQuantity();
        assertEquals(4.0 + 16.0, receiving.getIssuedQuantity());
    }
}
