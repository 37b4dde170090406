/*
 * Converts delivery term codes to trade-term labels and back for data binding, and offers the
 * labels in a combo box. The keys 'A' to 'D' do not match the labels' letters, so each direction
 * goes through the map.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class DeliveryTermConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public DeliveryTermConverter() {

        map.put('A', "CIF");
        map.put('B', "C&F");
        map.put('C', "FOB");
        map.put('D', "Ex-Work");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // The code's first character selects the label, so 'B' or "B" returns "C&F"; blank or
        // unknown input returns null.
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
        // The label must match exactly: "Ex-Work" returns 'D', and "FOB" returns 'C'.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Labels appear in hash iteration order rather than as put.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
