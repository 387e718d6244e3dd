/*
 * Stand-in for the support SDK's conversation (the SDK's 7.x generation is not served): its ids,
 * issue state and messages, kept in memory. What the user answers a bot with is kept in the outbox;
 * nothing is sent anywhere.
 */
package app.drawable.conversation.core;

import app.drawable.conversation.core.messages.Message;
import app.drawable.conversation.core.messages.OptionListMessage;
import app.drawable.conversation.core.messages.OptionPromptMessage;
import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.conversation.states.IssueStatus;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public Long localId;
    /** When the conversation was started, as a message time text (DateUtils). */
    public String createdAt;
    /** The issue's id on the server, empty until the issue is filed. */
    public String serverId;
    /** The pre-issue's id on the server, empty until the pre-issue is filed. */
    public String config;
    public IssueStatus issueState;
    public final List<Message> messages = new ArrayList<>();
    public final List<Object> outbox = new ArrayList<>();
    public boolean preIssue;
    public boolean active = true;
    /** Whether a bot runs the conversation. */
    public boolean bot;
    private boolean open = true;

    public boolean isPreIssue() {
        return preIssue;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** Whether the issue state leaves the conversation open. */
    public boolean getStatus() {
        return issueState != IssueStatus.RESOLUTION_ACCEPTED;
    }

    /** Returns whether a bot runs the conversation; the messages are left as they are. */
    public boolean processMessages(List<Message> messages, boolean wasBot) {
        return bot;
    }

    public Message lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void sendOption(String text, OptionPromptMessage prompt, boolean clicked) {
        outbox.add(text);
    }

    public void sendOption(OptionListMessage message, OptionInput.Option option, boolean clicked) {
        outbox.add(option);
    }

    public void retry(Message message) {
        outbox.add(message);
    }

    public void updateMessage(String messageId, String optionText, String responseText) {
        outbox.add(responseText);
    }
}
