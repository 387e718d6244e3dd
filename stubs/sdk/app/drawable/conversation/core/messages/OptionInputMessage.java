/*
 * Stand-in for the support SDK's user answer typed into a bot prompt (the SDK's 7.x generation is
 * not served).
 */
package app.drawable.conversation.core.messages;

public class OptionInputMessage extends StatusMessage {
}
