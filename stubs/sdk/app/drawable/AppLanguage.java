/*
 * Stand-in for the support SDK's language setting (the SDK's 7.x generation is not served). It keeps
 * the language the app gives it, for the support screens; unset clears it.
 */
package app.drawable;

public final class AppLanguage {
    private static String language;

    private AppLanguage() {
    }

    public static synchronized void setLanguage(String languageCode) {
        language = languageCode;
    }

    public static synchronized void unset() {
        language = null;
    }

    public static synchronized String getLanguage() {
        return language;
    }

    /** The type the support SDK's campaigns facade implements. */
    public interface SdkContract {
    }
}
