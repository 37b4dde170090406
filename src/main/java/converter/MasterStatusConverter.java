package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * Status of master records: 'A' is active, 'I' is inactive.
 */
public class MasterStatusConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public MasterStatusConverter() {
        map.put('A', "Active");
        map.put('I', "Inactive");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // Only the first character counts, so 'A' and "A" give the same label.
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
        // Needs the exact label; returns the Character key.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Hash map order, not put order.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
