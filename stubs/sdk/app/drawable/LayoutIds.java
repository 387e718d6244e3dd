/*
 * Stand-in for the support SDK's layout ids (the SDK's 7.x generation is not served): each is the app's
 * R.layout field of the same name, so the SDK's pieces find the resources this project ships.
 */
package app.drawable;

import com.passportparking.mobile.goparkcity.R;

public final class LayoutIds {
    public static final int hs__authentication_failure_fragment = R.layout.hs__authentication_failure_fragment;
    public static final int hs__campaign_inbox_fragment = R.layout.hs__campaign_inbox_fragment;
    public static final int hs__campaign_recycler_view_item = R.layout.hs__campaign_recycler_view_item;
    public static final int hs__conversation_fragment = R.layout.hs__conversation_fragment;
    public static final int hs__conversational_labelledreplyboxview = R.layout.hs__conversational_labelledreplyboxview;
    public static final int hs__history_loading_view_layout = R.layout.hs__history_loading_view_layout;
    public static final int hs__msg_publish_id_layout = R.layout.hs__msg_publish_id_layout;
    public static final int hs__msg_request_screenshot = R.layout.hs__msg_request_screenshot;
    public static final int hs__msg_review_request = R.layout.hs__msg_review_request;
    public static final int hs__msg_screenshot_status = R.layout.hs__msg_screenshot_status;
    public static final int hs__msg_system_conversation_redacted_layout = R.layout.hs__msg_system_conversation_redacted_layout;
    public static final int hs__msg_system_divider_layout = R.layout.hs__msg_system_divider_layout;
    public static final int hs__msg_system_layout = R.layout.hs__msg_system_layout;
    public static final int hs__msg_txt_user = R.layout.hs__msg_txt_user;
    public static final int hs__msg_user_selectable_option = R.layout.hs__msg_user_selectable_option;
    public static final int hs__msg_user_selectable_options_container = R.layout.hs__msg_user_selectable_options_container;
    public static final int hs__search_result_fragment = R.layout.hs__search_result_fragment;
    public static final int hs__section_list_fragment = R.layout.hs__section_list_fragment;
    public static final int hs__user_setup_fragment = R.layout.hs__user_setup_fragment;

    private LayoutIds() {
    }
}
