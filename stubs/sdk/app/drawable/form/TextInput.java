/*
 * Stand-in for the support SDK's text input of a form (the SDK's 7.x generation is not served): its
 * text, validation error and whether it is required.
 */
package app.drawable.form;

public class TextInput extends FormInput {
    private final String text;
    private final ValidationError error;
    private final boolean required;

    public TextInput(String text, ValidationError error, boolean required) {
        this.text = text;
        this.error = error;
        this.required = required;
    }

    public String getText() {
        return text;
    }

    public ValidationError getError() {
        return error;
    }

    public boolean isRequired() {
        return required;
    }

    public enum ValidationError {
        EMPTY,
        ONLY_SPECIAL_CHARACTERS,
        LESS_THAN_MINIMUM_LENGTH,
        INVALID_EMAIL
    }
}
