package converter;

import org.jdesktop.beansbinding.Converter;

public class DoubleConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object arg) {
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // A DecimalFormat field gives a Long for whole numbers, which a Double setter rejects.
        if (arg instanceof Number)
            return ((Number) arg).doubleValue();
        return arg;
    }

}
