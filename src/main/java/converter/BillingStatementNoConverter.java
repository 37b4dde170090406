/*
 * Converts one-letter billing statement codes to display labels and back for data binding, and
 * offers the labels as a combo box model. Each instance fills its own map with Character keys, 'C'
 * for Credit and 'D' for Debit.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class BillingStatementNoConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public BillingStatementNoConverter() {
        map.put('C', "Credit");
        map.put('D', "Debit");
    }

    @Override
    public Object convertForward(Object arg) {
        // The argument is looked up as given, so it must already be a Character: 'D' returns
        // "Debit", and an unknown code returns null.
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        Object result = map.get(arg);
        if (result == null)
            return null;
        else
            return result.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // Looks up by the first letter, which matches the key of each entry.
        Object result = map.get(arg.toString().charAt(0));
        // Example: "Debit" yields key 'D', which finds "Debit", whose first letter 'D' is
        // returned; an empty string throws at charAt(0).
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The labels come from a hash-based map, so the combo box order follows hash iteration,
        // not the order of the put calls.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
