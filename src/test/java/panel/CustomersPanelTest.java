/*
 * Seeds a customer with an open withdrawal summary in status 'N', builds the customers panel on
 * the event thread and finds that customer's toggle button by its text. The first click must make
 * getTables return that code alone, and the second click must clear the customer code.
 */
package panel;

import static form.FormDriver.onEdt;
import static form.FormDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import control.VToggleButton;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

/**
 * The customer buttons: a customer with a summary in status N is picked alone and let go again.
 */
public class CustomersPanelTest {

    @Test
    public void deselectingTheCustomerWithAnOpenSummaryLetsItGo() {
        String code = "C-" + System.nanoTime() % 1000000000L;
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        em.getTransaction().begin();
        em.createNativeQuery("INSERT INTO customer (CustomerCode, CustomerName, ShortName, Status, Type, TaxType, TermCode, EWT, Discount, CreatedID, CreatedDate) VALUES (?1, ?1, ?1, 'A', 'C', 'V', '30D', 0, 0, 'TEST', NOW())")
                .setParameter(1, code).executeUpdate();
        em.createNativeQuery("INSERT INTO withdrawalsummary (WithdrawalNo, DocumentDate, Type, Status, TransactionType, CustomerCode, PreparedBy, TermCode, EWT, PullOut, Discount, CreatedID, CreatedDate) VALUES (?1, NOW(), 'W', 'N', 'A', ?2, 'ADMIN', '30D', 0, 0, 0, 'TEST', NOW())")
                .setParameter(1, "WD-" + code).setParameter(2, code).executeUpdate();
        em.getTransaction().commit();

        CustomersPanel panel = onEdt(() -> {
            CustomersPanel p = new CustomersPanel();
            p.initialize();
            return p;
        });
        // Casts every child to VToggleButton, so any other component would throw
        // ClassCastException. Name and ShortName are both the code, so the button text matches
        // whichever one the panel shows.
        VToggleButton button = (VToggleButton) Arrays.stream(panel.getComponents())
                .filter(c -> code.equals(((VToggleButton) c).getText())).findFirst().get();
        run(button::doClick);
        // After one click the panel's table list is this customer's code and nothing else.
        assertEquals(code, panel.getTables());
        run(button::doClick);
        assertNull(panel.getCustomerCode());
    }
}
