/*
 * Stand-in for the support SDK's email input of a form (the SDK's 7.x generation is not served).
 */
package app.drawable.form;

public class EmailInput extends TextInput {
    public EmailInput(String text, ValidationError error, boolean required) {
        super(text, error, required);
    }
}
