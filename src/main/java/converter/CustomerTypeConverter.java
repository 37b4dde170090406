/*
 * Converts customer type codes to labels and back for data binding, and fills a combo box with the
 * labels. The map holds 'C' for Customer and 'D' for Department as Character keys.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class CustomerTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public CustomerTypeConverter() {
        map.put('C', "Customer");
        map.put('D', "Department");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // Only the first character counts, so "C", "Cx" and "Customer" all give "Customer"; blank
        // input gives null.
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
        // The reverse direction needs an exact label match: "Department" returns 'D', and anything
        // else returns null.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The combo box order follows hash iteration.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; ++i)
            model.addElement(values[i].toString());
        return model;
    }

}
