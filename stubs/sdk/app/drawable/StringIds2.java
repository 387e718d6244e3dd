/*
 * Stand-in for the support SDK's string ids (the SDK's 7.x generation is not served): each is the app's
 * R.string field of the same name, so the SDK's pieces find the resources this project ships.
 */
package app.drawable;

import com.passportparking.mobile.goparkcity.R;

public final class StringIds2 {
    public static final int hs__agent_message_voice_over = R.string.hs__agent_message_voice_over;
    public static final int hs__agent_message_with_name_voice_over = R.string.hs__agent_message_with_name_voice_over;
    public static final int hs__cam_delete = R.string.hs__cam_delete;
    public static final int hs__cam_mark_as_read = R.string.hs__cam_mark_as_read;
    public static final int hs__chat_hint = R.string.hs__chat_hint;
    public static final int hs__connecting = R.string.hs__connecting;
    public static final int hs__conversation_header = R.string.hs__conversation_header;
    public static final int hs__conversation_issue_id_header = R.string.hs__conversation_issue_id_header;
    public static final int hs__conversation_publish_id_voice_over = R.string.hs__conversation_publish_id_voice_over;
    public static final int hs__conversation_redacted_status = R.string.hs__conversation_redacted_status;
    public static final int hs__conversation_redacted_status_multiple = R.string.hs__conversation_redacted_status_multiple;
    public static final int hs__conversations_divider_voice_over = R.string.hs__conversations_divider_voice_over;
    public static final int hs__csat_submit_toast = R.string.hs__csat_submit_toast;
    public static final int hs__date_input_validation_error = R.string.hs__date_input_validation_error;
    public static final int hs__email_input_validation_error = R.string.hs__email_input_validation_error;
    public static final int hs__jump_button_voice_over = R.string.hs__jump_button_voice_over;
    public static final int hs__jump_button_with_new_message_voice_over = R.string.hs__jump_button_with_new_message_voice_over;
    public static final int hs__landscape_date_input_validation_error = R.string.hs__landscape_date_input_validation_error;
    public static final int hs__landscape_email_input_validation_error = R.string.hs__landscape_email_input_validation_error;
    public static final int hs__landscape_input_validation_dialog_title = R.string.hs__landscape_input_validation_dialog_title;
    public static final int hs__landscape_number_input_validation_error = R.string.hs__landscape_number_input_validation_error;
    public static final int hs__network_error_pre_issue_creation = R.string.hs__network_error_pre_issue_creation;
    public static final int hs__network_reconnecting_error = R.string.hs__network_reconnecting_error;
    public static final int hs__no_internet_error = R.string.hs__no_internet_error;
    public static final int hs__number_input_validation_error = R.string.hs__number_input_validation_error;
    public static final int hs__review_request_message = R.string.hs__review_request_message;
    public static final int hs__search_result_title = R.string.hs__search_result_title;
    public static final int hs__sending_fail_msg = R.string.hs__sending_fail_msg;
    public static final int hs__sending_msg = R.string.hs__sending_msg;
    public static final int hs__tap_to_retry = R.string.hs__tap_to_retry;
    public static final int hs__user_failed_message_voice_over = R.string.hs__user_failed_message_voice_over;
    public static final int hs__user_sending_message_voice_over = R.string.hs__user_sending_message_voice_over;
    public static final int hs__user_sent_message_voice_over = R.string.hs__user_sent_message_voice_over;

    private StringIds2() {
    }
}
