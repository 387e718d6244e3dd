/*
 * Stand-in for the support SDK's labelled divider row (the SDK's 7.x generation is not served): the
 * conversation's label, its issue id, rendered as the issue id header.
 */
package app.drawable.messages.model.items;

import app.drawable.conversation.domain.messages.SystemPublishIdMessageDM;

public class LabeledDividerItem extends SystemPublishIdMessageDM {

    /** The label is the conversation's issue id; the first row of the list takes a top margin. */
    public LabeledDividerItem(String label, String text, long timestamp, boolean first) {
        super(label, text, timestamp, first);
    }
}
