/*
 * Stand-in for the support SDK's helper that submits a conversation's form (the SDK's 7.x
 * generation is not served): no form screen is rebuilt, so the name given is the name submitted.
 */
package com.helpshift.support.fragment.form;

public class FormHelper {

    public void submitForm(String optionTitle, String name, FormSubmitCallback callback) {
        callback.onSubmitted(name);
    }
}
