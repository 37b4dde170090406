/*
 * Converts loan-ledger payment term codes to labels and back for data binding, and fills a combo
 * box with the labels. 'F' is Fix Period and 'N' is No Fix Period, stored as Character keys.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class PaymentTermLoanLedgerConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public PaymentTermLoanLedgerConverter() {
        map.put('F', "Fix Period");
        map.put('N', "No Fix Period");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // Only the first character of the text is used, so "N" and "No Fix Period" both give "No
        // Fix Period".
        Object result = map.get(arg.toString().charAt(0));
        if (result == null)
            return null;
        else
            return result.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null)
            return null;
        // The label must match exactly: "Fix Period" gives 'F', and any other spelling or case
        // gives null.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Entries are added in hash iteration order.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
