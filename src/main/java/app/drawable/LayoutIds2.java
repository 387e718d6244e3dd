/*
 * Holds three layout resource ids as fixed integer literals, not read from R.
 */
package app.drawable;

public final class LayoutIds2 {
  public static final int hs__campaign_list_item_menu = 2131492864;

  public static final int hs__campaign_list_menu = 2131492865;

  public static final int hs__support_fragment = 2131492866;
}
