package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;
import org.jdesktop.beansbinding.Converter;

/**
 * A binding converter between one-character codes and the labels of map, which also fill the
 * bound combo box.
 */
public abstract class BaseConverter extends Converter<Object, Object> {

    BidiMap map = new DualHashBidiMap();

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

    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Hash map order, not put order.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
