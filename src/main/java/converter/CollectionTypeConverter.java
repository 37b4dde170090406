/*
 * Converts collection receipt codes to labels and back for data binding, and supplies the labels
 * to a combo box. The Character keys are 'O' for Official Receipt and 'P' for Provisional Receipt.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class CollectionTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public CollectionTypeConverter() {
        map.put('O', "Official Receipt");
        map.put('P', "Provisional Receipt");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty()) return null;
        // Only the first character of the argument's text is used, so both "O" and "Official
        // Receipt" give "Official Receipt".
        Object result = map.get(arg.toString().charAt(0));
        if (result == null) return null;
        return result.toString();
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // The reverse lookup needs the exact label: "Provisional Receipt" gives 'P', and any other
        // text, including a different case, gives null.
        Object result = map.getKey(arg.toString());
        if (result == null) return null;
        return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The labels are added in hash iteration order.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i) {
            model.addElement(values[i].toString());
        }
        return model;
    }

}
