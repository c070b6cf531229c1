/*
 * Formats a millisecond timestamp as abbreviated month, two-digit day and 24-hour time, using the
 * context's configured locale and the default time zone.
 */
package app.market.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class DateFormatter {
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(Context context, long when) {
        // A new formatter is built on each call, so concurrent callers never share one.
        DateFormat formatter = new SimpleDateFormat("MMM dd, HH:mm",
                context.getResources().getConfiguration().locale);

        return formatter.format(when);
    }
}
