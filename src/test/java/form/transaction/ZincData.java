package form.transaction;

import static form.transaction.Seed.exec;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Rows the zinc and costing forms read, inserted by SQL with unique keys in a month of a far year
 * no other test uses.
 */
class ZincData {


    /** A random year from 2200 on, so sums over a month see only this test's rows. */
    static int year() {
        return 2200 + (int) (System.nanoTime() / 1000 % 700);
    }

    static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTime();
    }

    /** Withdrawal no (WD-/TR-) of one received line of a new item of the item group. */
    static void withdrawal(String no, Date date, String itemGroup, double weight, double galvaWeight, double vatExAmount) {
        exec("INSERT INTO item (ItemCode, Conversion, CreatedDate, CreatedID, Imported, ItemDesc, Status, Account, BuyUnit, ItemGroupCode, UseUnit)"
                + " VALUES (?, 1, NOW(), 'TEST', 0, ?, 'A', 88, 'KGS', ?, 'KGS')", "I-" + no, "ITEM " + no, itemGroup);
        exec("INSERT INTO receivingsummary (ReceivingNo, Delivery, DocumentDate, LeadTime, Position1, Position2, PriceValidity, Status, Status2, Type, PreparedBy, SalesRep, CreatedDate, CreatedID)"
                + " VALUES (?, '-', ?, '-', '-', '-', '-', 'A', 'A', 'A', 'ADMIN', 'ADMIN', NOW(), 'TEST')", "R-" + no, date);
        exec("INSERT INTO receiving (`1A`,`2A`,`3A`,`1B`,`2B`,`3B`,`1C`,`2C`,`3C`,`1D`,`2D`,`3D`,`1E`,`2E`,`3E`, Amount, BlackWeight, CreatedDate, CreatedID, ForeignAmount,"
                + " GalvaWeight, IssuedQuantity, JIGBalance, JIGDate, JIGQuantity, OperationBalance, OperationDate, OperationQuantity, Price, PullOut, ReceivedQuantity,"
                + " Weight, VatExAmount, ItemCode, ReceivingNo, UnitOfMeasureCode) VALUES (0,0,0,0,0,0,0,0,0,0,0,0,0,0,0, 0, 0, NOW(), 'TEST', 0,"
                + " ?, 0, 0, NOW(), 0, 0, NOW(), 0, 0, 0, 1, ?, ?, ?, ?, 'KGS')", galvaWeight, weight, vatExAmount, "I-" + no, "R-" + no);
        exec("INSERT INTO withdrawalsummary (WithdrawalNo, CreatedDate, CreatedID, DocumentDate, EWT, PullOut, SalesInvoice, SalesInvoiceDate, Status, Type, PreparedBy, TermCode)"
                + " VALUES (?, NOW(), 'TEST', ?, 0, 0, '-', ?, 'A', 'W', 'ADMIN', 'COD')", no, date, date);
        exec("INSERT INTO withdrawal (Amount, Cost, CreatedDate, CreatedID, PaidAmount, Price, ReleasedQuantity, Weight, ReceivingID, WithdrawalNo)"
                + " SELECT 0, 0, NOW(), 'TEST', 0, 0, 1, Weight, ReceivingID, ? FROM receiving WHERE ReceivingNo = ?", no, "R-" + no);
    }

}
