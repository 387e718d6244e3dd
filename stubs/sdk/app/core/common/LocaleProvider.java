/*
 * Stand-in for the support SDK's locale setting (the SDK's 7.x generation is not served): the app
 * sets no language of its own for the support screens, so it is the device's locale.
 */
package app.core.common;

import java.util.Locale;

public class LocaleProvider {

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
