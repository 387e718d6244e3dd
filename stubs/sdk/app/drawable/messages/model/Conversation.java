/*
 * Stand-in for the support SDK's conversation as the message list sees it (the SDK's 7.x
 * generation is not served): its id, its place in the list, its status and its label.
 */
package app.drawable.messages.model;

import app.drawable.messages.state.ConversationStatus;

public class Conversation {
    public Long id;
    public Integer sortIndex;
    public ConversationStatus status;
    public boolean separatorsDisabled;
    public boolean hideLabel;
    public String label;
}
