/*
 * Lists one customer's memos whose status is not C and whose number does not start with WO-, with
 * two amount columns summed from memosummary. The customer code is the only bound parameter, and
 * the optional filter text is appended after the fixed conditions, so it must begin with a
 * connective such as AND.
 */
package lookup;

import entity.Memo;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class MemosummaryDialog extends LookupDialog {

	public MemosummaryDialog(java.awt.Frame parent, String customerCode, String filter, EntityManager entityManager) {
		super(parent, entityManager);
		setTitle("Transaction List");
		
		query.append("  SELECT memo.MemoNo 'System #' ");
		query.append("        ,(SELECT SUM(AdjustmentAmount) FROM memosummary WHERE memosummary.MemoNo = memo.MemoNo) 'Amount' ");
		query.append("        ,(SELECT SUM(Amount - PaidAmount) FROM memosummary WHERE memosummary.MemoNo = memo.MemoNo) 'Other Charges Amount' ");
		query.append("    FROM memo ");
		query.append("    WHERE memo.CustomerCode = ? ");
		queryParameters.add(customerCode);
		query.append("    AND memo.Status <> 'C' ");
		query.append("    AND memo.memoNo NOT LIKE 'WO-%' ");
		
		if(filter != null)
			query.append(filter);
			
		System.out.println(query.toString());
		
		entityClass = Memo.class;			
	}

	@Override
	protected void format() {
		// Columns 1 and 2 are the two summed amounts.
		table.getColumnModel().getColumn(1).setCellRenderer(new AmountRenderer());
		table.getColumnModel().getColumn(2).setCellRenderer(new AmountRenderer());
	}
	
}
