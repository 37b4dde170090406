/*
 * Converts tax type codes to labels and back for data binding, and offers the labels in a combo
 * box model. 'E' stands for Vat-Exempt and 'Z' for Zero-Rated, so the codes are not always the
 * label's first letter.
 */
package converter;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.apache.commons.collections.BidiMap;
import org.apache.commons.collections.bidimap.DualHashBidiMap;

public class TaxTypeConverter extends BaseConverter {

    BidiMap map = new DualHashBidiMap();

    public TaxTypeConverter() {

        map.put('V', "Vatable");
        map.put('Z', "Zero-Rated");
        map.put('E', "Vat-Exempt");
    }

    @Override
    public Object convertForward(Object arg) {
        if (arg == null || arg.toString().trim().isEmpty())
            return null;
        // The first character of the text picks the label: "E" returns "Vat-Exempt", and blank or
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
        // The exact label is required: "Zero-Rated" returns 'Z', and "Vat-Exempt" returns 'E'.
        Object result = map.getKey(arg.toString());
        if (result == null)
            return null;
        else
            return result.toString().charAt(0);
    }

    @Override
    public ComboBoxModel getModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The combo box order comes from hash iteration.
        for (Object values : map.values())
            model.addElement(values.toString());
        return model;
    }

}
