/*
 * Stand-in for the support SDK's message types (the SDK's 7.x generation is not served).
 */
package app.drawable.messages.model.items;

public enum MessageType {
    USER_TEXT,
    USER_RESP_FOR_TEXT_INPUT,
    USER_RESP_FOR_OPTION_INPUT,
    SCREENSHOT,
    OPTION_INPUT,
    ADMIN_TEXT_WITH_OPTION_INPUT,
    FAQ_LIST_WITH_OPTION_INPUT
}
