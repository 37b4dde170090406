/*
 * Lists payment request lines with their request number, sequence, payor name, purpose and
 * requested amount. Rows are ordered by the summary's document date, newest first, then by
 * sequence within a request. The first column is PaymentRequestID, so at the default key index 0
 * it becomes the picked key, and Amount, the last column, becomes the picked value.
 */
package lookup;

import entity.Paymentrequest;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class PaymentrequestDialog extends LookupDialog {

    public PaymentrequestDialog(java.awt.Frame parent, String filter, EntityManager entityManager) {
        super(parent, entityManager);
        setTitle("Transaction List");

        query.append("   SELECT ");
        query.append("               paymentrequest.PaymentRequestID");
        query.append("               ,paymentrequest.PaymentRequestNO as `Trans #`");
        query.append("               ,paymentrequest.Seq as `#`");
        query.append("               ,subsidiary.SubsidiaryName as `Payor`");
        query.append("               ,paymentrequest.Purpose as `Purpose`");
        query.append("               ,paymentrequest.RequestedAMount as `Amount`");       
        query.append("   FROM paymentrequest ");
        query.append("  JOIN paymentrequestsummary ");
        query.append("    ON paymentrequestsummary.PaymentRequestNO = paymentrequest.PaymentRequestNO ");
        query.append("  JOIN subsidiary ");
        query.append("    ON subsidiary.SubsidiaryID = paymentrequestsummary.Payor ");
        query.append(" WHERE 1=1 ");
        if (filter != null)
            query.append(filter);

        // ORDER BY is appended after the optional filter, so the filter text must not contain its
        // own ordering.
        query.append(" ORDER BY  paymentrequestsummary.DocumentDate DESC , paymentrequest.Seq ASC ");
        
        entityClass = Paymentrequest.class;
    }

    @Override
    protected void format() {
        // A maximum and minimum width of 0 hides the ID column from view while it stays in the
        // table, so getValueAt can still read the key from it.
        table.getColumnModel().getColumn(0).setMaxWidth(0);
        table.getColumnModel().getColumn(0).setMinWidth(0);
        // Column 5 is Amount.
        table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
    }

}
