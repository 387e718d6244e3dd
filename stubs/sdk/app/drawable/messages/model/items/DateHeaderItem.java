/*
 * Stand-in for the support SDK's date header row (the SDK's 7.x generation is not served): the
 * list's date separator, rendered as one.
 */
package app.drawable.messages.model.items;

import app.drawable.conversation.domain.messages.SystemDateMessageDM;

public class DateHeaderItem extends SystemDateMessageDM {

    /** The first header of a conversation takes the large top margin. */
    public DateHeaderItem(String text, long timestamp, boolean first) {
        super(text, timestamp, first);
    }
}
