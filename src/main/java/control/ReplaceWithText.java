/*
 * Builds a calendar Word document from a classpath template with Spire.Doc. The template is loaded
 * from a stream, placeholder tokens are replaced in place, and the result is saved under a random
 * name and opened with the desktop's default application. Calendar runs the full flow:
 * AssignDatesToCalendar numbers the day cells, and PopulateDataOfCalendar fills each day with
 * payment lines from getData, which uses getDayFromDate to match payments to a day. Both fill
 * methods walk the same six-by-seven grid, starting from the weekday of the first of the month.
 * Test replaces a single token with fixed text.
 */
package control;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;

import entity.Paymentsummary;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ReplaceWithText {

    public static void Test(ClassLoader classLoader) throws IOException {
        InputStream inputStream = classLoader.getResourceAsStream("template/Calendar_Template.docx");

        String uid = UUID.randomUUID().toString();
        // The first five characters of a random UUID are hex digits, for example "3f9a1", so
        // separate runs usually write separate files.
        String fileName = uid.substring(0, 5);

        StringBuilder sb = new StringBuilder();
        sb.append("Line 1\n");
        sb.append("Line 2\n");
        sb.append("Line 3");

        Document document = new Document();

        try {
            document.loadFromStream(inputStream, FileFormat.Docx);
        } finally {
            if (inputStream != null) inputStream.close();
        }
        // The last two arguments are Spire's case-sensitive and whole-word flags, so the match
        // ignores case and must cover the whole token.
        document.replace("#SUN_1_1#", sb.toString(), false, true);
        document.saveToFile("output/" + fileName + ".docx" , FileFormat.Docx);

        File file = new File("output/" + fileName + ".docx");
        // Desktop.open hands the file to the program the operating system associates with .docx,
        // and throws IOException if none can be launched.
        java.awt.Desktop.getDesktop().open(file);
    }

    public static void Calendar(ClassLoader classLoader, Date date, List<Paymentsummary> paymentsummaryList) throws IOException {
        InputStream inputStream = classLoader.getResourceAsStream("template/Calendar_Template.docx");

        String uid = UUID.randomUUID().toString();
        String fileName = uid.substring(0, 5);

        Document document = new Document();

        try {
            document.loadFromStream(inputStream, FileFormat.Docx);
        } finally {
            if (inputStream != null) inputStream.close();
        }

        AssignDatesToCalendar(document, date);
        PopulateDataOfCalendar(document, date, paymentsummaryList);

        document.saveToFile("Output/" + fileName + ".docx" , FileFormat.Docx);

        File file = new File("Output/" + fileName + ".docx");
        java.awt.Desktop.getDesktop().open(file);
    }

    // Fills the "#week_weekday#" placeholders with day numbers; cells outside the month are blanked.
    public static void AssignDatesToCalendar(Document document, Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Moving to day 1 makes DAY_OF_WEEK give the weekday of the first (1 for Sunday through 7
        // for Saturday), which is the column where numbering starts; getActualMaximum then gives
        // the month length, 28 to 31.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        String[] day = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayCount = 1;
        boolean started = false;

        // Six rows fit any month: a 31-day month starting on Saturday puts day 1 alone in row 1,
        // days 2 to 29 in rows 2 to 5, and days 30 and 31 in row 6.
        for (int i = 1; i <= 6; i++) {
            for (int x = 1; x <= 7; x++) {
                if (dayCount <= lastDayOfMonth) {
                    // Example: a 31-day month starting on Wednesday (day_of_week 4) blanks 1_1 to
                    // 1_3, writes 1 to 4 in 1_4 to 1_7, writes 26 to 31 in 5_1 to 5_6, and blanks
                    // 5_7 and all of row 6.
                    if (i == 1 && x == day_of_week) {
                        document.replace("#" + i + "_" + x + "#", Integer.toString(dayCount) , false, true);
                        dayCount++;
                        started = true;
                    } else if (started) {
                        document.replace("#" + i + "_" + x + "#", Integer.toString(dayCount) , false, true);
                        dayCount++;
                    } else {
                        // Cells before the first day are replaced with empty text, so no raw token
                        // is left in the document.
                        document.replace("#" + i + "_" + x + "#", "", false, true);
                    }
                } else {
                    // Past the last day, every remaining cell is blanked for the same reason.
                    document.replace("#" + i + "_" + x + "#", "", false, true);
                }
            }
        }
    }

    // Fills the "#WEEKDAY_week#" placeholders with the payments falling on each day of the month.
    public static void PopulateDataOfCalendar(Document document, Date date, List<Paymentsummary> paymentsummaryList) {
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        String[] day = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        int lastDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayCount = 1;
        boolean started = false;

        for (int i = 1; i <= 6; i++) {
            // The traversal matches AssignDatesToCalendar, but the token puts the weekday first
            // and the week second, so column x uses day[x-1]; "#WED_2#" is the Wednesday of row 2.
            for (int x = 1; x <= day.length; x++) {
                if (dayCount <= lastDayOfMonth) {
                    if (i == 1 && x == day_of_week) {
                        // getData is called once per day, so the cell receives every matching
                        // payment as its own line, or an empty string when none match.
                        document.replace("#" + day[x-1].toString() + "_" + i + "#", getData(dayCount, paymentsummaryList) , false, true);
                        dayCount++;
                        started = true;
                    } else if (started) {
                        document.replace("#" + day[x-1].toString() + "_" + i + "#", getData(dayCount, paymentsummaryList) , false, true);
                        dayCount++;
                    } else {
                        document.replace("#" + day[x-1].toString() + "_" + i + "#", "", false, true);
                    }
                } else {
                    document.replace("#" + day[x-1].toString() + "_" + i + "#", "", false, true);
                }
            }
        }

        // The heading is the full month name and four-digit year of the given date, in the default
        // locale.
        document.replace("#MONTH#", new SimpleDateFormat("MMMM yyyy").format(date) , false, true);
    }

    public static int getDayFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.getInstance uses the default time zone, so this is the local calendar day of
        // the stored instant.
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static String getData(int day, List<Paymentsummary> paymentsummaryList) {

        StringBuilder sb = new StringBuilder();
        // The pattern groups thousands and always prints two decimals, so 1234.5 becomes
        // "1,234.50".
        DecimalFormat df = new DecimalFormat("#,###.00");

        // The whole list is scanned for each day, and only the day of the month is compared, not
        // the month or year, so the caller's list decides which month's payments appear.
        for ( Paymentsummary p : paymentsummaryList ) {
            if (getDayFromDate(p.getPaymentDate()) == day) {
                // Each matching payment adds one line: the formatted amount, " - ", the trimmed
                // customer name, and a newline.
                String arr = p.getCustomerCode().getCustomerName().trim();
                sb.append(df.format(p.getTotalPayment()));
                sb.append(" - ");
                if (arr.length() > 8) {
                    sb.append(arr);
                } else {
                    sb.append(arr);
                }
                sb.append("\n");
            }
        }
        return sb.toString();
    }

}
