/*
 * Stand-in for the support SDK's new-conversation form screen contract (the SDK's 7.x generation is
 * not served): what the form presenter shows and hides.
 */
package app.messages.list;

interface FormView {

    void showUsername(String username);

    void showUsernameEmptyError();

    void showUsernameSpecialCharactersError();

    void showUsernameTooShortError();

    void hideUsernameError();

    void showPassword(String password);

    void showPasswordEmptyError();

    void showPasswordSpecialCharactersError();

    void hidePasswordError();

    void showEmail(String email);

    void showInvalidEmailError();

    void showEmailEmptyError();

    void hideEmailError();

    void showEmailRequired();

    void showPayload(String text, String primaryLabel, String secondaryLabel);

    void hidePayload();

    void showPhoneRequired();

    void hidePhoneRequired();

    void showSubmitChecked();

    void showSubmitUnchecked();

    void showTermsChecked();

    void showTermsUnchecked();

    void showConsentChecked();

    void showConsentUnchecked();

    void showVisible();

    void showHidden();
}
