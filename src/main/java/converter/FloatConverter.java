/*
 * Binding converter that passes values through unchanged going forward and turns any Number coming
 * back into a Float; null and non-numbers return as they are.
 */
package converter;

import org.jdesktop.beansbinding.Converter;

public class FloatConverter extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object arg) {
        return arg;
    }

    @Override
    public Object convertReverse(Object arg) {
        if (arg == null) return null;
        if (arg instanceof Number)
            return ((Number) arg).floatValue();
        return arg;
    }

}
