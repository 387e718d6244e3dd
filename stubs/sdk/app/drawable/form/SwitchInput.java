/*
 * Stand-in for the support SDK's switch of a form (the SDK's 7.x generation is not served).
 */
package app.drawable.form;

public class SwitchInput extends FormInput {
    private final boolean checked;

    public SwitchInput(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
