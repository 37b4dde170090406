/*
 * Converts one-letter cash flow codes to labels and back for data binding, and lists the labels in
 * a combo box model. The map holds five Character keys, and each label begins with its own key
 * letter.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class CashFlowTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public CashFlowTypeConverter() {
        map.put('C', "Cash Expenses");
        map.put('N', "Non-Cash Expenses");
        map.put('O', "Operating");
        map.put('I', "Investing");
        map.put('F', "Financing");
    }

    @Override
    public Object convertForward(Object arg) {
        // The argument is looked up without conversion, so it must be a Character: 'F' gives
        // "Financing", while blank or unknown input gives null.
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
        // Example: "Non-Cash Expenses" is reduced to 'N', which finds its label, and the label's
        // first letter 'N' is returned; an empty string throws at charAt(0).
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Combo box order follows the hash map's iteration, not the insertion order.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
