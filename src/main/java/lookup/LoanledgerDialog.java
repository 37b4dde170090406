/*
 * Lists loan ledger entries with the lender's subsidiary name, loan date, amount availed and
 * monthly payment, in no set order.
 */
package lookup;

import entity.Loanledger;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;
import renderer.DateRenderer;

public class LoanledgerDialog extends LookupDialog {
    
    public LoanledgerDialog(Frame parent, String filter, EntityManager entityManager){
        super(parent, entityManager);
        setTitle("Bank List");
        // The next fragment begins with spaces, which keeps SELECT apart from the first column
        // name.
        query.append("SELECT");
        query.append("      TransactionNo as  `Loan #` ");
        query.append("      ,LoanDate as `Loan Date` ");
        query.append("      ,subsidiary.subsidiaryName 'Lender' ");
        query.append("      ,AmountAvailed as `Amount Availed`  ");
        query.append("      ,MonthlyPayment as `Monthly Payment`    ");
        query.append("  FROM loanledger ");
        query.append("  JOIN subsidiary ");
        // This inner join drops any loan whose Lender has no matching subsidiary row.
        query.append("    ON subsidiary.SubsidiaryID = loanledger.Lender    ");
        // The always-true test lets an optional filter start with AND.
        query.append(" WHERE 1=1 ");
        if (filter != null) {
            query.append(filter);
        }
        entityClass = Loanledger.class;
    }
    @Override
    protected void format() {
        // Column 1 is the loan date, and columns 3 and 4 are the amount availed and the monthly
        // payment.
        table.getColumnModel().getColumn(1).setCellRenderer(new DateRenderer());        
        table.getColumnModel().getColumn(3).setCellRenderer(new AmountRenderer());
        table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
    }
}
