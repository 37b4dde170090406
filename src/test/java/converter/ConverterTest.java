/*
 * Checks three converters: an amount in words with its centavos written over 100, a master status
 * code to its label and back, and a time shown as text that is parsed back to an equal Date.
 */
package converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

public class ConverterTest {

    @Test
    public void amountInWordsHasItsCentavos() {
        assertEquals("One Million Two Hundred Thirty-Four Thousand Five Pesos and 07/100 Only",
                NumberToWordsConverter.convert(1234005.07));
        assertEquals("One Peso Only", NumberToWordsConverter.convert(1));
    }

    @Test
    public void masterStatusGoesToItsLabelAndBack() {
        MasterStatusConverter converter = new MasterStatusConverter();
        // Forward turns the char code into its String label and reverse turns the label back into
        // the char, so 'I' and "Inactive" pair both ways.
        assertEquals("Inactive", converter.convertForward('I'));
        assertEquals('I', converter.convertReverse("Inactive"));
    }

    @Test
    public void timeShownGoesBackToTheSameTime() {
        TimeConverter converter = new TimeConverter();
        Date time = new GregorianCalendar(1970, Calendar.JANUARY, 1, 14, 30).getTime();
        assertEquals(time, converter.convertReverse(converter.convertForward(time)));
    }
}
