/*
 * Converts one-letter currency codes to currency names and back for data binding, and provides the
 * names as a combo box model. Some codes differ from the name's first letter, such as 'D' for US
 * Dollar, so the reverse direction looks up the exact name.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class CurrencyTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public CurrencyTypeConverter() {
        map.put('P', "Peso");
        map.put('E', "Euro");
        map.put('D', "US Dollar");
        map.put('S', "Singapore Dollar");
        map.put('H', "Hongkong Dollar");
        map.put('Y', "Yen");
        map.put('B', "British Pound");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) return null;
        // The first character of the text picks the entry: "D" returns "US Dollar", and an unknown
        // letter returns null.
        Object result = map.get(arg.toString().charAt(0));
        if (result == null) return null;
        return result.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // Example: "Hongkong Dollar" maps back to 'H'; misspelled or differently cased names
        // return null.
        Object result = map.getKey(arg.toString());
        if (result == null) return null;
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Iteration follows the hash map, so the names do not appear in the order they were put.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
