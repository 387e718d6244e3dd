/*
 * Stand-in for the support SDK's options input of an agent message (the SDK's 7.x generation is
 * not served): the header, the options, whether one must be picked and the skip label.
 */
package app.drawable.conversation.domain.messages.options;

import java.util.List;

public class OptionInput {
    public final String title;
    public final List<Option> options;
    public final boolean required;
    public final String skipLabel;

    public OptionInput(String title, List<Option> options, boolean required, String skipLabel) {
        this.title = title;
        this.options = options;
        this.required = required;
        this.skipLabel = skipLabel;
    }

    /**
     * One option: the text on its pill.
     */
    public static class Option {
        public final String title;

        public Option(String title) {
            this.title = title;
        }
    }
}
