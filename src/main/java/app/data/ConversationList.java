/*
 * Holds one batch of messages together with whether older messages remain; LoadPolicy reads both
 * fields after a remote fetch.
 */
package app.data;

import app.drawable.model.Message;

import java.util.List;

public class ConversationList {
    public final List<Message> messages;
    public final boolean hasOlderMessages;

    public ConversationList(List<Message> items, boolean hasMore) {
        this.messages = items;
        this.hasOlderMessages = hasMore;
    }
}
