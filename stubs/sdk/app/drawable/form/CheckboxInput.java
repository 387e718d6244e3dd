/*
 * Stand-in for the support SDK's checkbox of a form (the SDK's 7.x generation is not served).
 */
package app.drawable.form;

public class CheckboxInput extends FormInput {
    private final boolean checked;
    private boolean enabled = true;

    public CheckboxInput(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
