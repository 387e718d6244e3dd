/*
 * Stand-in for the support SDK's visibility of a form (the SDK's 7.x generation is not served).
 */
package app.drawable.form;

public class VisibilityInput extends FormInput {
    private final boolean visible;

    public VisibilityInput(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
