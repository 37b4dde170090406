/*
 * Persists one quotation while ADMIN is the logged-in user, then reads two columns of its row back
 * by quotation number with a native query, outside the entity mapping.
 */
package entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import common.LoginInfo;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

/**
 * A quotation saved through unit PU keeps its own number and puts each name in its own column.
 */
public class QuotationTest {

    @Test
    public void savedQuotationKeepsItsNumberSalesRepAndContactPerson() {
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        LoginInfo.setUser(em.find(User.class, "ADMIN"));
        Quotation quotation = new Quotation();
        // A nanoTime remainder under one billion keeps the number unlikely to clash with rows from
        // earlier runs, for example QT-123456789.
        quotation.setQuotationNo("QT-" + System.nanoTime() % 1000000000L);
        quotation.setSalesRep("Dela Cruz");
        quotation.setContactPerson("Santos");
        em.getTransaction().begin();
        em.persist(quotation);
        em.getTransaction().commit();

        // Native SQL reads the stored columns directly, so a mapping that swapped the two names
        // would fail here.
        Object[] row = (Object[]) em.createNativeQuery("SELECT SalesRep, ContactPerson FROM quotation WHERE QuotationNo = ?1")
                .setParameter(1, quotation.getQuotationNo()).getSingleResult();
        assertArrayEquals(new Object[] {"Dela Cruz", "Santos"}, row);
    }
}
