/*
 * Stand-in for the support SDK's state of a bot prompt (the SDK's 7.x generation is not served):
 * its id, and the message shown when a typed answer is refused.
 */
package app.drawable.conversation.core.messages.input;

public class OptionState {
    public final String id;
    public final String message;

    public OptionState(String id, String message) {
        this.id = id;
        this.message = message;
    }

    /** An answer is taken when it has some text other than spaces. */
    public boolean validate(String text) {
        return text != null && text.trim().length() > 0;
    }
}
