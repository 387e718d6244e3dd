/*
 * Stand-in for the support SDK's screenshot sent by the user (the SDK's 7.x generation is not
 * served).
 */
package app.drawable.messages.model.items;

public class ScreenshotMessage extends MessageItem {
    public DeliveryState state;
}
