/*
 * Stand-in for the support SDK's message typed by the user (the SDK's 7.x generation is not
 * served).
 */
package app.drawable.messages.model.items;

public class UserMessage extends MessageItem {
    protected DeliveryState state;

    public DeliveryState getState() {
        return state;
    }
}
