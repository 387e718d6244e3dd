/*
 * Stand-in for the support SDK's date helpers (the SDK's 7.x generation is not served): a day
 * format for list headers, and a UTC timestamp format for message times.
 */
package app.drawable.common.time;

import app.drawable.common.platform.Platform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    public static final SimpleDateFormat DAY_FORMATTER = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat formatter = utcFormatter();

    private DateUtils() {
    }

    private static SimpleDateFormat utcFormatter() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The start of the day named by a DAY_FORMATTER text, or -1 if the text is not one. */
    public static synchronized long parseTime(String dayText) {
        try {
            return DAY_FORMATTER.parse(dayText).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Now, in the message time format. */
    public static synchronized String toDateString(Platform platform) {
        return formatter.format(new Date());
    }

    /** The time named by a message time text, or -1 if the text is not one. */
    public static synchronized long toMillis(String dateTime) {
        try {
            return formatter.parse(dateTime).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
