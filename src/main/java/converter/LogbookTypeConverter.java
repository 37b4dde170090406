/*
 * Converts logbook payment type codes to labels and back for data binding, and provides the labels
 * as combo box items. The keys 'A' to 'D' map to All, Cash, Online and Check.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class LogbookTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public LogbookTypeConverter() {
        map.put('A', "All");
        map.put('B', "Cash");
        map.put('C', "Online");
        map.put('D', "Check");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // The first character decides the label, so "C" returns "Online"; blank or unknown input
        // returns null.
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
        // The exact label is required: "Check" returns 'D', and other text returns null.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The labels follow hash iteration order.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
