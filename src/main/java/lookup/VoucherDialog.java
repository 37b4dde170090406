/*
 * Offers three ways to build the voucher lookup query into the inherited buffer, each binding rows
 * to the Voucher entity, and a format override that styles whichever column layout was built. The
 * first constructor lists vouchers with the amounts liquidated against them and the remaining
 * balance. The third lists vouchers with their balance against later vouchers that reference them,
 * optionally narrowed to open items. format tells the two layouts apart by column count, so its
 * column indices depend on which constructor ran.
 */
package lookup;

import entity.Voucher;

import java.awt.Frame;

import javax.persistence.EntityManager;

import renderer.AmountRenderer;

public class VoucherDialog extends LookupDialog {
  
  public VoucherDialog(Frame parent, String filter, EntityManager entityManager){
    super(parent, entityManager);
    setTitle("Transaction List");

    query.append("SELECT voucherMain.TransactionID 'ID' ");   
    query.append(",voucherMain.TransactionNo 'Trans #' ");    
    query.append(",subsidiary.SubsidiaryName 'Name' "); 
    query.append(",voucherMain.TransactionReference 'Reference' "); 
    query.append(",voucherMain.Explanation 'Particulars' ");
    query.append(",voucherMain.Amount 'Amount' ");
    // Liquidated sums the amounts of every voucher whose summary points back to this voucher
    // through VoucherTransactionID; IFNULL turns the NULL of an empty sum into 0.
    query.append(",IFNULL((SELECT SUM(amount) FROM voucher JOIN vouchersummary ON vouchersummary.TransactionNo = voucher.TransactionNo WHERE vouchersummary.VoucherTransactionID = voucherMain.TransactionID), 0 ) 'Liquidated' ");
    // Balance repeats the same subquery instead of using the Liquidated alias: for Amount 1000
    // with linked amounts 400 and 250 it yields 350, and with no linked vouchers it equals Amount.
    query.append(",voucherMain.Amount - IFNULL((SELECT SUM(amount) FROM voucher JOIN vouchersummary ON vouchersummary.TransactionNo = voucher.TransactionNo WHERE vouchersummary.VoucherTransactionID = voucherMain.TransactionID), 0) as 'Balance' ");
    query.append("  FROM voucher as voucherMain   ");
    query.append("  JOIN vouchersummary ");
       query.append("    ON vouchersummary.TransactionNo = voucherMain.TransactionNo ");  
       query.append("  JOIN subsidiary ");
       query.append("    ON subsidiary.SubsidiaryID = vouchersummary.SubsidiaryID ");  
       // WHERE 1=1 lets the optional filter be appended as a string that begins with AND.
       query.append(" WHERE 1=1 ");    
    
    if( filter != null ) 
      query.append( filter );
    
    // The filter goes in before ORDER BY, so it can only add row conditions.
    query.append(" ORDER BY  vouchersummary.TransactionDate DESC ");
    
    entityClass    = Voucher.class;
  }
  
   /**
    * Builds the first constructor's select up to WHERE 1=1, then appends a UNION ALL branch over
    * paymentrequest, followed by the filter and the same ordering.
    */
   public VoucherDialog(Frame parent, String filter, EntityManager entityManager,String filter2){
    super(parent, entityManager);
    setTitle("Transaction List");

    query.append("SELECT voucherMain.TransactionID 'ID' ");   
    query.append(",voucherMain.TransactionNo 'Trans #' ");    
    query.append(",subsidiary.SubsidiaryName 'Name' "); 
    query.append(",voucherMain.TransactionReference 'Reference' "); 
    query.append(",voucherMain.Explanation 'Particulars' ");
    query.append(",voucherMain.Amount 'Amount' ");
    query.append(",IFNULL((SELECT SUM(amount) FROM voucher JOIN vouchersummary ON vouchersummary.TransactionNo = voucher.TransactionNo WHERE vouchersummary.VoucherTransactionID = voucherMain.TransactionID), 0 ) 'Liquidated' ");
    query.append(",voucherMain.Amount - IFNULL((SELECT SUM(amount) FROM voucher JOIN vouchersummary ON vouchersummary.TransactionNo = voucher.TransactionNo WHERE vouchersummary.VoucherTransactionID = voucherMain.TransactionID), 0) as 'Balance' ");
    query.append("  FROM voucher as voucherMain   ");
    query.append("  JOIN vouchersummary ");
       query.append("    ON vouchersummary.TransactionNo = voucherMain.TransactionNo ");  
       query.append("  JOIN subsidiary ");
       query.append("    ON subsidiary.SubsidiaryID = vouchersummary.SubsidiaryID ");  
       query.append(" WHERE 1=1 ");    
      query.append("  UNION ALL");
       query.append("   SELECT ");
       query.append("               paymentrequest.PaymentRequestID");
       query.append("               ,paymentrequest.PaymentRequestNO ");
               query.append("               ,subsidiary.SubsidiaryName ");
        query.append("   FROM "); 
    
    if( filter != null ) 
      query.append( filter );
    
    query.append(" ORDER BY  vouchersummary.TransactionDate DESC ");
    
    entityClass    = Voucher.class;
  }
   
  /**
   * Balance here subtracts the sum of vouchers whose ReferenceID equals this voucher's
   * TransactionID: Amount 800 with referencing amounts 300 and 500 gives 0.
   */
  public VoucherDialog(Frame parent, String type, Integer subsidiary, String filter, EntityManager entityManager){
    super(parent, entityManager);
    setTitle("Voucher List");

    query.append("SELECT TransactionID 'ID' ");   
    query.append(",main.TransactionNo 'Trans #' ");    
    query.append(",SubsidiaryName 'Subsidiary' "); 
    query.append(",Particulars ");
    query.append(",Amount 'Amount' ");
    query.append(", Amount - IFNUll((SELECT SUM(Amount) FROM voucher WHERE ReferenceID = main.TransactionID),0) as 'Balance'");
    query.append(", Explanation 'Explanation' "); 
    query.append("FROM voucher main ");
    query.append("JOIN vouchersummary ");
    query.append("ON main.TransactionNo = vouchersummary.TransactionNo "); 
    query.append("JOIN subsidiary ");
    query.append("ON subsidiary.SubsidiaryID = main.SubsidiaryID "); 
    query.append("JOIN account ");
    query.append("ON account.AccountID = main.AccountID "); 
    // For type AR no WHERE clause is written, so a filter given with AR must supply its own WHERE.
    // Any other type, null included, keeps only vouchers on account 27 whose Nature matches the
    // account's and whose balance is above zero.
    if( "AR".equals( type ) ) {}
    else {
      query.append("WHERE main.Nature = account.Nature ");
      query.append("AND main.AccountID = 27 ");
      // This line ends without a trailing space, so a filter must start with whitespace to stay
      // apart from the comparison.
      query.append("AND (Amount - IFNUll((SELECT SUM(Amount) FROM voucher WHERE ReferenceID = main.TransactionID),0)) > 0");
    }
    
    if( filter != null ) 
      query.append( filter );
    
    entityClass    = Voucher.class;
  }
  
  @Override 
  protected void format(){
    // Column 0 carries the ID and is squeezed to zero width, hiding it from view while it stays in
    // the table; column 1, the transaction number, is held between 100 and 150 pixels.
    table.getColumnModel().getColumn(0).setMaxWidth(0);
    table.getColumnModel().getColumn(0).setMinWidth(0);
    table.getColumnModel().getColumn(1).setMinWidth(100);
    table.getColumnModel().getColumn(1).setMaxWidth(150);
    // The first constructor yields eight columns, with Amount, Liquidated and Balance at 5 to 7.
    // The third yields seven, with Amount and Balance at 4 and 5 and Explanation at 6.
    if( table.getColumnModel().getColumnCount() > 7 ) {
      table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
      table.getColumnModel().getColumn(6).setCellRenderer(new AmountRenderer());
      table.getColumnModel().getColumn(7).setCellRenderer(new AmountRenderer());
    } else {
      table.getColumnModel().getColumn(4).setCellRenderer(new AmountRenderer());
      table.getColumnModel().getColumn(5).setCellRenderer(new AmountRenderer());
      table.getColumnModel().getColumn(6).setCellRenderer(new AmountRenderer());
    }
  }
  
}
