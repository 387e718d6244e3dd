/*
 * Stand-in for the support SDK's item that a run of its like collapses into (the SDK's 7.x
 * generation is not served).
 */
package app.drawable.messages.model.items;

public class RepeatableItem extends MessageItem {
    public int repeatCount;
}
