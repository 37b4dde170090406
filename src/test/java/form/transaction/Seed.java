/*
 * Seeds test rows straight into the database by native SQL through one static EntityManager shared
 * by every caller. Each exec call runs a single statement in its own transaction, and rows and
 * value clear the context before reading. The customer, receiving and withdrawal helpers chain
 * these inserts into linked rows: a receiving needs a supplier code, and a withdrawal line copies
 * its receiving's columns. Keys get a nanoTime suffix so runs do not collide.
 */
package form.transaction;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * Rows the transaction tests start from, inserted by SQL with unique keys.
 */
class Seed {

    /**
     * Static, so every test class in the package that uses Seed works through this one
     * EntityManager.
     */
    static final EntityManager db = Persistence.createEntityManagerFactory("PU").createEntityManager();

    /**
     * Keeps the last nine decimal digits of nanoTime. For example, 123456789012345 gives
     * "789012345", so a customer code becomes "C-789012345".
     */
    static String suffix() {
        return Long.toString(System.nanoTime() % 1000000000L);
    }

    /**
     * Parameters bind by position from 1, matching ?1, ?2 in the SQL. The finally block rolls back
     * only when executeUpdate or commit threw, so the next exec can begin a fresh transaction; the
     * exception still propagates.
     */
    static void exec(String sql, Object... params) {
        db.getTransaction().begin();
        javax.persistence.Query q = db.createNativeQuery(sql);
        for (int i = 0; i < params.length; i++) {
            q.setParameter(i + 1, params[i]);
        }
        try {
            q.executeUpdate();
            db.getTransaction().commit();
        } finally {
            if (db.getTransaction().isActive()) {
                db.getTransaction().rollback();
            }
        }
    }

    /**
     * Clears the persistence context first, so entities read through db afterwards come fresh from
     * the database. A one-column query yields plain values, and a query with more columns yields
     * Object[] rows.
     */
    static List rows(String sql, Object... params) {
        db.clear();
        javax.persistence.Query q = db.createNativeQuery(sql);
        for (int i = 0; i < params.length; i++) {
            q.setParameter(i + 1, params[i]);
        }
        return q.getResultList();
    }

    /**
     * Returns the first row, which is the bare value for one-column queries. It throws
     * IndexOutOfBoundsException when nothing matches.
     */
    static Object value(String sql, Object... params) {
        return rows(sql, params).get(0);
    }

    /** A customer (type 'C' or department 'D'), its supplier twin and its subsidiary; returns the code. */
    static String customer(char type, char taxType, String name) {
        // The same code is used as CustomerCode, SupplierCode and SubsidiaryCode, so a lookup by
        // that code finds the matching row in each of the three tables.
        String code = "C-" + suffix();
        exec("INSERT INTO customer (CustomerCode, CustomerName, Status, Type, TaxType, TermCode, EWT, Discount, CreatedID, CreatedDate) VALUES (?1, ?2, 'A', ?3, ?4, '30D', 0, 0, 'TEST', NOW())",
                code, name, String.valueOf(type), String.valueOf(taxType));
        exec("INSERT INTO supplier (SupplierCode, SupplierName, Status, Type, CreatedID, CreatedDate) VALUES (?1, ?2, 'A', 'L', 'TEST', NOW())", code, name);
        exec("INSERT INTO subsidiary (SubsidiaryCode, SubsidiaryName, SubsidiaryTypeID, Status, CreatedID, CreatedDate) VALUES (?1, ?2, 2, 'A', 'TEST', NOW())", code, name);
        return code;
    }

    /**
     * SubsidiaryID is left to the database. Reading MAX for the name picks the newest row if the
     * name was used before.
     */
    static int subsidiary(int type, String name) {
        exec("INSERT INTO subsidiary (SubsidiaryName, SubsidiaryTypeID, Status, CreatedID, CreatedDate) VALUES (?1, ?2, 'A', 'TEST', NOW())", name, type);
        return ((Number) value("SELECT MAX(SubsidiaryID) FROM subsidiary WHERE SubsidiaryName = ?1", name)).intValue();
    }

    /** An approved receiving of one line from this supplier; returns its receiving number. */
    static String receiving(String supplierCode, double quantity, double issued, double price, double galvaWeight) {
        return receiving("RR-T", supplierCode, quantity, issued, price, galvaWeight);
    }

    /**
     * The receiving number and the new item code each take their own suffix. The single line is
     * Seq 1 and is stored with Amount 0 whatever the price.
     */
    static String receiving(String prefix, String supplierCode, double quantity, double issued, double price, double galvaWeight) {
        String no = prefix + suffix(), item = "RM-T" + suffix();
        exec("INSERT INTO item (ItemCode, Conversion, CreatedDate, CreatedID, Imported, ItemDesc, Status, Account, BuyUnit, ItemGroupCode, UseUnit, LumpSum) VALUES (?1, 1, NOW(), 'TEST', 0, ?1, 'A', 46, 'KGS', 'Raw Materials', 'KGS', 0)", item);
        exec("INSERT INTO receivingsummary (ReceivingNo, Delivery, DocumentDate, LeadTime, Position1, Position2, PriceValidity, Status, Status2, Type, PreparedBy, SalesRep, SupplierCode, CreatedID, CreatedDate) VALUES (?1, '', NOW(), '', '', '', '', 'A', 'N', 'A', 'ADMIN', 'ADMIN', ?2, 'TEST', NOW())", no, supplierCode);
        exec("INSERT INTO receiving (ReceivingNo, Seq, ItemCode, UnitOfMeasureCode, ReceivedQuantity, IssuedQuantity, Price, Amount, GalvaWeight, BlackWeight, Weight, "
                + "1A,2A,3A,1B,2B,3B,1C,2C,3C,1D,2D,3D,1E,2E,3E, ForeignAmount, JIGBalance, JIGDate, JIGQuantity, OperationBalance, OperationDate, OperationQuantity, PullOut, CreatedID, CreatedDate) "
                + "VALUES (?1, 1, ?2, 'KGS', ?3, ?4, ?5, 0, ?6, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 0,0,NOW(),0,0,NOW(),0,0,'TEST',NOW())", no, item, quantity, issued, price, galvaWeight);
        return no;
    }

    /** A withdrawal header (type 'W' or 'D') with one line on the receiving. */
    static void withdrawal(String no, char type, char status, String customerCode, String receivingNo, double released, double amount) {
        // The line is an INSERT ... SELECT that copies ReceivingID, ReceivedQuantity and Price
        // from the receiving. An unknown receivingNo therefore inserts the header with no line and
        // raises no error.
        exec("INSERT INTO withdrawalsummary (WithdrawalNo, DocumentDate, Type, Status, TransactionType, CustomerCode, PreparedBy, TermCode, EWT, PullOut, Discount, CreatedID, CreatedDate) VALUES (?1, NOW(), ?2, ?3, 'A', ?4, 'ADMIN', '30D', 0, 0, 0, 'TEST', NOW())",
                no, String.valueOf(type), String.valueOf(status), customerCode);
        exec("INSERT INTO withdrawal (WithdrawalNo, ReceivingID, Seq, ReleasedQuantity, ReceivedQuantity, Price, Amount, PaidAmount, WriteOffAmount, CreatedID, CreatedDate) "
                + "SELECT ?1, ReceivingID, 1, ?2, ReceivedQuantity, Price, ?3, 0, 0, 'TEST', NOW() FROM receiving WHERE ReceivingNo = ?4", no, released, amount, receivingNo);
    }
}
