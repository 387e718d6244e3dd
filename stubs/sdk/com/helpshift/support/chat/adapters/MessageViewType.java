/*
 * Stand-in for the support SDK's row types of the conversation's messages (the SDK's 7.x
 * generation is not served): one key per kind of message row.
 */
package com.helpshift.support.chat.adapters;

public enum MessageViewType {
    ADMIN_TEXT_MESSAGE(1),
    USER_TEXT_MESSAGE(2),
    USER_SCREENSHOT_ATTACHMENT(3),
    ADMIN_ATTACHMENT_IMAGE(4),
    ADMIN_ATTACHMENT_GENERIC(5),
    REQUESTED_APP_REVIEW(6),
    CONFIRMATION_REJECTED(7),
    ADMIN_REQUEST_ATTACHMENT(8),
    REQUEST_FOR_REOPEN(9),
    ADMIN_SUGGESTIONS_LIST(10),
    USER_SELECTABLE_OPTION(11),
    SYSTEM_DATE(12),
    SYSTEM_DIVIDER(13),
    SYSTEM_PUBLISH_ID(14),
    SYSTEM_CONVERSATION_REDACTED_MESSAGE(15);

    public final int key;

    MessageViewType(int key) {
        this.key = key;
    }
}
