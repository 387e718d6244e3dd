/*
 * Stand-in for the support SDK's time formatter (the SDK's 7.x generation is not served): it writes
 * a campaign's time (epoch milliseconds) as a short date and time in the default locale.
 */
package app.drawable.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long timeMillis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(timeMillis));
    }
}
