/*
 * Builds a supplier and checks that getSaveError names the missing Name and then reports no error
 * once it is set. It then persists the supplier as ADMIN and reads it back through a second
 * EntityManager.
 */
package entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import common.LoginInfo;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

/**
 * A supplier saved through unit PU and read back, with its audit fields and save rule.
 */
public class SupplierTest {

    @Test
    public void savedSupplierIsReadBackStampedForTheLoggedInUser() {
        EntityManager em = Persistence.createEntityManagerFactory("PU").createEntityManager();
        LoginInfo.setUser(em.find(User.class, "ADMIN"));
        Supplier supplier = new Supplier();
        supplier.setSupplierCode("T-" + (System.nanoTime() % 1000000000L));
        supplier.setTermCode(em.find(Terms.class, "COD"));
        // The code and the term are set but the name is not, so the error names Name.
        assertEquals("Value required for Name.", supplier.getSaveError());

        supplier.setSupplierName("Zinc Trading");
        assertEquals(supplier.msgNoError(), supplier.getSaveError());
        em.getTransaction().begin();
        em.persist(supplier);
        em.getTransaction().commit();

        // A separate factory gives a fresh cache, so find reads from the database, and the audit
        // fields must have been written to it, not just held in memory.
        EntityManager other = Persistence.createEntityManagerFactory("PU").createEntityManager();
        Supplier read = other.find(Supplier.class, supplier.getSupplierCode());
        assertEquals("Zinc Trading", read.getSupplierName());
        assertEquals("ADMIN", read.getCreatedID());
        assertNotNull(read.getCreatedDate());
    }
}
