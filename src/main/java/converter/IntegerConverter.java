package converter;

import org.jdesktop.beansbinding.Converter;

public class IntegerConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object arg) {
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // An Integer suits both int and long setters; the field's Long does not suit an int one.
        if (arg instanceof Number)
            return ((Number) arg).intValue();
        return arg;
    }

}
