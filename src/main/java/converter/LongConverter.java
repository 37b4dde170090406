package converter;

import org.jdesktop.beansbinding.Converter;

public class LongConverter extends Converter {

    @Override
    public Object convertForward(Object arg) {
        if (arg == null) return null;
        // Passes the value through unchanged.
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        // Double and Float truncate toward zero, so 12.9 becomes 12 and -1.5 becomes -1; other
        // numbers, such as Integer or BigDecimal, convert by longValue; any non-numeric type becomes 0.
        if (arg instanceof Double)
            return ((Double) arg).longValue();
        else if (arg instanceof Long)
            return arg;
        else if (arg instanceof Float)
            return ((Float) arg).longValue();
        else if (arg instanceof Number)
            return ((Number) arg).longValue();
        else
            return 0L;
    }

}
