/*
 * Converts one-letter memo type codes to labels and back for data binding, and offers the labels
 * as a combo box model. The Character keys 'C', 'D' and 'O' are each the first letter of their
 * label.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class MemoTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public MemoTypeConverter() {
        map.put('C', "Credit");
        map.put('D', "Debit");
        map.put('O', "Other Charges");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // The argument is looked up unchanged, so it must be a Character: 'O' returns "Other
        // Charges", and a blank or unknown value returns null.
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
        // Example: "Other Charges" becomes key 'O', finds its label, and 'O' is returned; an empty
        // string throws at charAt(0).
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The labels come out in hash iteration order, not the order of the put calls.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
