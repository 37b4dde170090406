/*
 * Accepts text of four or more characters that contains both "@" and "." by returning null;
 * otherwise returns an error Result.
 */
package converter;

import org.jdesktop.beansbinding.Validator;

public class EmailValidator extends Validator<String> {

    @Override
    public Result validate(String arg) {
        if (arg.length() < 4 || !arg.contains("@") || !arg.contains("."))
            return new Result(null, "Please enter a valid email");
        return null;
    }

}
