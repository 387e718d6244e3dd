/*
 * Stand-in for the support SDK's phone input of a form (the SDK's 7.x generation is not served):
 * its text, its payload and whether it takes input.
 */
package app.drawable.form;

import app.data.Payload;

public class PhoneInput extends TextInput {
    private final Payload payload;
    private boolean enabled = true;

    public PhoneInput(String text, Payload payload, boolean required) {
        super(text, null, required);
        this.payload = payload;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
