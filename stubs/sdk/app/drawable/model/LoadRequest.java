/*
 * Stand-in for the support SDK's history page request (the SDK's 7.x generation is not served): the
 * creation times of the oldest conversation and the oldest item shown, which older pages end before.
 */
package app.drawable.model;

public class LoadRequest {
    public final String messageCreatedAt;
    public final String itemCreatedAt;

    public LoadRequest(String messageCreatedAt, String itemCreatedAt) {
        this.messageCreatedAt = messageCreatedAt;
        this.itemCreatedAt = itemCreatedAt;
    }
}
