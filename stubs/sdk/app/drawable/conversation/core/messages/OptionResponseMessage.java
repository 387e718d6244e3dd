/*
 * Stand-in for the support SDK's user answer picked from a bot's options (the SDK's 7.x generation
 * is not served).
 */
package app.drawable.conversation.core.messages;

public class OptionResponseMessage extends StatusMessage {
}
