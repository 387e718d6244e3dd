/*
 * Stand-in for the support SDK's date formatter (the SDK's 7.x generation is not served): a
 * pattern in a locale, over java.text.SimpleDateFormat.
 */
package app.core.common.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private final SimpleDateFormat format;

    private DateFormatter(String pattern, Locale locale) {
        format = new SimpleDateFormat(pattern, locale);
    }

    public static DateFormatter create(String pattern, Locale locale) {
        return new DateFormatter(pattern, locale);
    }

    public String format(Date date) {
        return format.format(date);
    }

    public Date parse(String text) throws ParseException {
        return format.parse(text);
    }
}
