/*
 * Groups a cursor, a message list, whether older messages remain and a nullable enabled flag, all
 * fixed once constructed.
 */
package app.data;

import app.drawable.model.Message;

import java.util.List;

public class QueryResult2 {
    public final String cursor;
    public final List<Message> messages;
    public final boolean hasOlderMessages;
    public final Boolean enabled;

    public QueryResult2(String cursor, List<Message> messages, boolean hasOlderMessages, Boolean enabled) {
        this.cursor = cursor;
        this.messages = messages;
        this.hasOlderMessages = hasOlderMessages;
        this.enabled = enabled;
    }
}
