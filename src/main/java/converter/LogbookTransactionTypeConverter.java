/*
 * Converts logbook transaction type codes to labels and back for data binding, and supplies the
 * labels to a combo box. The map holds 'A', 'O' and 'N', with 'N' standing for the label "All".
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class LogbookTransactionTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public LogbookTransactionTypeConverter() {
        map.put('A', "Acknowledgement Receipt");
        map.put('O', "Official Receipt");
        map.put('N', "All");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // Only the argument's first character is used: 'N' returns "All", and blank input returns
        // null before any lookup.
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
        // An exact label lookup: "All" returns 'N', "Official Receipt" returns 'O', and unmatched
        // text returns null.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The combo box order follows hash iteration, not the put order.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
