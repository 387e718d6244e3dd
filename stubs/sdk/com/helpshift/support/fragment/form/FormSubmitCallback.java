/*
 * Stand-in for the support SDK's callback of a submitted form (the SDK's 7.x generation is not
 * served): it receives the name the form returns.
 */
package com.helpshift.support.fragment.form;

public interface FormSubmitCallback {
    void onSubmitted(String updatedName);
}
