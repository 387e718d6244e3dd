/*
 * Presents a form by mirroring the state of eight bound inputs onto a FormView. Each bind method
 * registers this object as the input's observer and keeps the input in a field. onInputChanged
 * then posts a task to the dispatcher, which finds the changed input by reference and re-renders
 * only that input's part of the view. The submit switch also drives the enabled state of the phone
 * field, the consent toggle and the terms option. refreshAllViews redraws every part at once and
 * dereferences all eight inputs, so every bind method must run before it is called.
 */
package app.messages.list;

import app.drawable.common.StringUtils;
import app.drawable.common.threading.Dispatcher;
import app.drawable.common.threading.Task;
import app.drawable.form.CheckboxInput;
import app.drawable.form.EmailInput;
import app.drawable.form.FormInput;
import app.drawable.form.FormInputObserver;
import app.drawable.form.PhoneInput;
import app.drawable.form.SwitchInput;
import app.drawable.form.TextInput;
import app.drawable.form.VisibilityInput;
import app.data.Payload;

class FormPresenter implements FormInputObserver {

    /**
     * Runs the re-render work that onInputChanged posts, so rendering does not happen inside the
     * notifying input's call.
     */
    private final Dispatcher dispatcher;
    /**
     * Replaceable through setView; any render after the swap goes to the new view.
     */
    private FormView view;
    TextInput usernameValidator;
    TextInput passwordValidator;
    EmailInput emailValidator;
    CheckboxInput termsOption;
    PhoneInput phoneField;
    CheckboxInput consentToggle;
    SwitchInput submitState;
    private VisibilityInput visibilityState;

    FormPresenter(FormView view, Dispatcher dispatcher) {
        this.view = view;
        this.dispatcher = dispatcher;
    }

    /**
     * Requires bindVisibilityState first, since visibilityState has no default value.
     */
    private void applyVisibility() {
        if (this.visibilityState.isVisible()) {
            this.view.showVisible();
        } else {
            this.view.showHidden();
        }
    }

    void setView(FormView view) {
        this.view = view;
    }

    /**
     * Registers before storing; the stored reference is what onInputChanged compares the notifying
     * input against.
     */
    void bindUsernameValidator(TextInput validator) {
        validator.addObserver(this);
        this.usernameValidator = validator;
    }

    /**
     * Renders the username text and at most one error message, checked in the order EMPTY,
     * ONLY_SPECIAL_CHARACTERS, LESS_THAN_MINIMUM_LENGTH; any other error, or none, hides the
     * error.
     */
    void refreshAll() {
        view.showUsername(usernameValidator.getText());

        if (TextInput.ValidationError.EMPTY.equals(usernameValidator.getError())) {
            view.showUsernameEmptyError();
        } else if (TextInput.ValidationError.ONLY_SPECIAL_CHARACTERS.equals(usernameValidator.getError())) {
            view.showUsernameSpecialCharactersError();
        } else if (TextInput.ValidationError.LESS_THAN_MINIMUM_LENGTH.equals(usernameValidator.getError())) {
            view.showUsernameTooShortError();
        } else {
            view.hideUsernameError();
        }
    }

    void showEmailError() {
        view.showEmail(this.emailValidator.getText());

        if (TextInput.ValidationError.INVALID_EMAIL.equals(this.emailValidator.getError())) {
            view.showInvalidEmailError();
        } else if (TextInput.ValidationError.EMPTY.equals(this.emailValidator.getError())) {
            view.showEmailEmptyError();
        } else {
            view.hideEmailError();
        }

        if (this.emailValidator.isRequired()) {
            view.showEmailRequired();
        }
    }

    void showPhoneState() {
        Payload payload = this.phoneField.getPayload();
        // A missing payload and a payload with empty text both hide the payload row, so
        // showPayload only ever receives non-empty text.
        if (payload == null || StringUtils.isEmpty(payload.text)) {
            view.hidePayload();
        } else {
            view.showPayload(payload.text, payload.primaryLabel, payload.secondaryLabel);
        }

        if (this.phoneField.isRequired()) {
            view.showPhoneRequired();
        } else {
            view.hidePhoneRequired();
        }
    }

    /**
     * A password has no too-short message: any error other than EMPTY or ONLY_SPECIAL_CHARACTERS
     * hides the error.
     */
    void showPasswordError() {
        view.showPassword(passwordValidator.getText());

        if (TextInput.ValidationError.EMPTY.equals(this.passwordValidator.getError())) {
            view.showPasswordEmptyError();
        } else if (TextInput.ValidationError.ONLY_SPECIAL_CHARACTERS.equals(this.passwordValidator.getError())) {
            view.showPasswordSpecialCharactersError();
        } else {
            view.hidePasswordError();
        }
    }

    /**
     * Renders only the submit switch's checked state; the enabling that the switch drives is done
     * by refreshConsentView, showUsernameError and updateSubmitButton.
     */
    void syncPhoneEnabled() {
        if (this.submitState.isChecked()) {
            view.showSubmitChecked();
        } else {
            view.showSubmitUnchecked();
        }
    }

    void updateNotifyToggle() {
        if (this.termsOption.isChecked()) {
            view.showTermsChecked();
        } else {
            view.showTermsUnchecked();
        }
    }

    void updateConsent() {
        if (this.consentToggle.isChecked()) {
            view.showConsentChecked();
        } else {
            view.showConsentUnchecked();
        }
    }

    /**
     * Consent is enabled only while the submit switch is off and the phone text is empty. For
     * example, with the switch off and phone text present, consent is disabled.
     */
    void refreshConsentView() {
        if (this.submitState.isChecked()) {
            this.consentToggle.setEnabled(false);
        } else {
            this.consentToggle.setEnabled(StringUtils.isEmpty(this.phoneField.getText()));
        }
    }

    void updateSubmitButton() {
        // The phone field is enabled exactly while the submit switch is off.
        this.phoneField.setEnabled(!this.submitState.isChecked());
    }

    /**
     * Enables the terms option exactly while the submit switch is off.
     */
    void showUsernameError() {
        if (this.submitState.isChecked()) {
            this.termsOption.setEnabled(false);
        } else {
            this.termsOption.setEnabled(true);
        }
    }

    void bindPasswordValidator(TextInput validator) {
        validator.addObserver(this);
        this.passwordValidator = validator;
    }

    void bindTermsOption(CheckboxInput option) {
        option.addObserver(this);
        this.termsOption = option;
    }

    void bindEmailValidator(EmailInput validator) {
        validator.addObserver(this);
        this.emailValidator = validator;
    }

    void bindPhoneField(PhoneInput field) {
        field.addObserver(this);
        this.phoneField = field;
    }

    void bindConsentToggle(CheckboxInput toggle) {
        toggle.addObserver(this);
        this.consentToggle = toggle;
    }

    void bindSubmitState(SwitchInput state) {
        state.addObserver(this);
        this.submitState = state;
    }

    void bindVisibilityState(VisibilityInput state) {
        state.addObserver(this);
        this.visibilityState = state;
    }

    @Override
    public void onInputChanged(final FormInput input) {
        // Matching is by reference, so only the exact bound instances are recognised; an input
        // that is not bound causes no change.
        this.dispatcher.post(new Task() {
            @Override
            public void run() {
                if (input == FormPresenter.this.usernameValidator) {
                    FormPresenter.this.refreshAll();
                } else if (input == FormPresenter.this.passwordValidator) {
                    FormPresenter.this.showPasswordError();
                } else if (input == FormPresenter.this.emailValidator) {
                    FormPresenter.this.showEmailError();
                } else if (input == FormPresenter.this.termsOption) {
                    FormPresenter.this.updateNotifyToggle();
                } else if (input == FormPresenter.this.consentToggle) {
                    FormPresenter.this.updateConsent();
                } else if (input == FormPresenter.this.submitState) {
                    FormPresenter.this.syncPhoneEnabled();
                    FormPresenter.this.refreshConsentView();
                    FormPresenter.this.showUsernameError();
                    FormPresenter.this.updateSubmitButton();
                } else if (input == FormPresenter.this.visibilityState) {
                    FormPresenter.this.applyVisibility();
                }
                // This is a separate if, so the phone check runs even when an earlier branch
                // matched. A phone change also re-evaluates consent, because consent depends on
                // the phone text.
                if (input == FormPresenter.this.phoneField) {
                    FormPresenter.this.showPhoneState();
                    FormPresenter.this.refreshConsentView();
                }
            }
        });
    }

    /**
     * Runs at once in the caller and only renders. It does not recompute the enabled states that
     * the submit switch drives.
     */
    void refreshAllViews() {
        refreshAll();
        showPasswordError();
        showEmailError();
        showPhoneState();
        updateConsent();
        applyVisibility();
        syncPhoneEnabled();
        updateNotifyToggle();
    }
}
