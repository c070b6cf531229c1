package app.chart.labels;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateParser {

    /**
     * Convert a String date to Long timestamp using given pattern
     *
     * @param pattern
     * @param stringDate
     * @return Long timestamp corresponding to string date, null if parsing was not successful
     */
    public static Long parseDate(String pattern, String stringDate) {
        if (stringDate == null) {
            return null;
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared; the
        // class is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // Parsing in UTC maps a date-only string to midnight UTC, whatever the device time zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return dateFormat.parse(stringDate).getTime();
        } catch (ParseException e) {
            // Unparseable input returns null without printing. Other parse errors are printed and
            // also return null.
            if (e.getMessage().contains("Unparseable date") == false) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
