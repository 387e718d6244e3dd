/*
 * Stand-in for the support SDK's row types of the conversation list that are not messages (the
 * SDK's 7.x generation is not served): the history row, the footer and the agent-typing row. Their
 * keys stay clear of the message row keys (MessageViewType).
 */
package com.helpshift.support.conversation.adapters;

public enum ConversationViewType {
    HISTORY_LOADING_VIEW(100),
    CONVERSATION_FOOTER(101),
    AGENT_TYPING_FOOTER(102);

    public final int key;

    ConversationViewType(int key) {
        this.key = key;
    }
}
