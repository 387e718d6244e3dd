/*
 * Stand-in for the support SDK's delivery state of a user's message (the SDK's 7.x generation is
 * not served).
 */
package app.drawable.messages.model.items;

public enum DeliveryState {
    SENT
}
