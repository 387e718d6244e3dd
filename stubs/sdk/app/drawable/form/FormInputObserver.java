/*
 * Stand-in for the support SDK's form-input observer (the SDK's 7.x generation is not served).
 */
package app.drawable.form;

public interface FormInputObserver {
    void onInputChanged(FormInput input);
}
