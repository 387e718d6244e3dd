/*
 * Keeps two string resource ids as literal ints, apart from the generated R.
 */
package app.drawable;

public final class StringIds {
  public static final int hs__csat_rating_value = 2131623939;

  public static final int hs__notification_content_title = 2131623940;
}
