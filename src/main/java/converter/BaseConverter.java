package converter;

import javax.swing.ComboBoxModel;

import org.jdesktop.beansbinding.Converter;

/**
 * A binding converter whose labels also fill the bound combo box.
 */
public abstract class BaseConverter extends Converter<Object, Object> {

    public abstract ComboBoxModel getModel();

}
