/*
 * Spells an amount in words by rounding it to whole cents and splitting the peso part into groups
 * of three digits. hundreds() spells each group, and the loop adds the group's scale word,
 * building from the lowest group up; the centavos follow as a fraction of 100.
 */
package converter;

/**
 * Writes an amount for checks and vouchers, e.g. 1234.5 as
 * "One Thousand Two Hundred Thirty-Four Pesos and 50/100 Only".
 */
public class NumberToWordsConverter {

    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
        "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};
    private static final String[] GROUPS = {"", " Thousand", " Million", " Billion", " Trillion"};

    public static String convert(double amount) {
        // The sign is dropped and the amount rounded to cents first, so 2.999 becomes 300 cents,
        // read as Three Pesos.
        long cents = Math.round(Math.abs(amount) * 100);
        long whole = cents / 100;
        String words = whole == 0 ? "Zero" : "";
        // Zero groups are skipped: 1000005 gives groups 5, 0 and 1, read as One Million Five.
        for (int group = 0; whole > 0; ++group, whole /= 1000) {
            int part = (int) (whole % 1000);
            if (part != 0)
                words = hundreds(part) + GROUPS[group] + (words.isEmpty() ? "" : " " + words);
        }
        // The loop has brought whole down to 0, so the peso count is taken again from cents; only
        // exactly one peso is singular.
        words += cents / 100 == 1 ? " Peso" : " Pesos";
        if (cents % 100 != 0)
            words += String.format(" and %02d/100", cents % 100);
        return words + " Only";
    }

    private static String hundreds(int number) {
        String words = number >= 100 ? ONES[number / 100] + " Hundred " : "";
        number %= 100;
        if (number >= 20)
            words += TENS[number / 10] + (number % 10 == 0 ? "" : "-" + ONES[number % 10]);
        else
            words += ONES[number];
        // For 300 the tens part is empty, and trim drops the trailing space to give Three Hundred.
        return words.trim();
    }

}
