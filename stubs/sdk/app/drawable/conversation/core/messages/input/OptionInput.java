/*
 * Stand-in for the support SDK's option input of a bot message (the SDK's 7.x generation is not
 * served): its options.
 */
package app.drawable.conversation.core.messages.input;

public class OptionInput {

    public static class Option {
        public final String title;

        public Option(String title) {
            this.title = title;
        }
    }
}
