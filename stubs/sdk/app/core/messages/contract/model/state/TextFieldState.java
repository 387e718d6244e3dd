/*
 * Stand-in for the support SDK's state of a typed reply field (the SDK's 7.x generation is not
 * served): its label, hint, field type (1 text, 2 email, 3 number, 4 date) and skip bubble.
 */
package app.core.messages.contract.model.state;

public class TextFieldState extends ReplyFieldState {
    public final String label;
    public final String hint;
    public final int fieldType;
    public final boolean skipHidden;
    public final String skipText;

    public TextFieldState(String label, String hint, int fieldType, boolean skipHidden, String skipText) {
        this.label = label;
        this.hint = hint;
        this.fieldType = fieldType;
        this.skipHidden = skipHidden;
        this.skipText = skipText;
    }
}
