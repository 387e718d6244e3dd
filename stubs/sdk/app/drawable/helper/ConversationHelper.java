/*
 * Stand-in for the support SDK's conversation helper (the SDK's 7.x generation is not served): the
 * configuration, conversation and poller it is made with.
 */
package app.drawable.helper;

import app.drawable.common.platform.SdkConfig;
import app.drawable.conversation.core.Conversation;
import app.drawable.conversation.polling.ConversationPoller;

public class ConversationHelper {
    public final SdkConfig config;
    public final Conversation conversation;
    public final ConversationPoller poller;

    public ConversationHelper(SdkConfig config, Conversation conversation, ConversationPoller poller) {
        this.config = config;
        this.conversation = conversation;
        this.poller = poller;
    }
}
