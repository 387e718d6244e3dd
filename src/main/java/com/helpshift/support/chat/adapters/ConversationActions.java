/*
 * Callback contract for actions on the conversation message list. It carries the same message
 * events as BaseMessageAdapter.MessageActionListener, plus onRetryClick, onMessageClick and
 * onRefresh, with onItemAction in place of the position-only callback. Message callbacks receive
 * the model involved, so an implementer can act on it without looking it up by position.
 */
package com.helpshift.support.chat.adapters;

import android.view.ContextMenu;

import app.drawable.conversation.domain.messages.AdminAttachmentMessageDM;
import app.drawable.conversation.domain.messages.AdminImageAttachmentMessageDM;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.options.OptionInput;

public interface ConversationActions {
    void onRetryClick();
    /**
     * Passes an action type string along with the position, unlike onPositionAction, which passes
     * the position alone.
     */
    void onItemAction(int position, String actionType);
    void onContextMenuCreated(ContextMenu menu, String publishId);
    void onAttachmentClick(AdminAttachmentMessageDM message);
    void onImageClick(AdminImageAttachmentMessageDM message);
    void onMessageClick(MessageDM message);
    void onTextLinkClick(String link, MessageDM message);
    void onMessageLinkClick(MessageDM message, String helpshiftScheme, String helpshiftLink);
    void onOptionClick(SelectableOptionMessageDM message, OptionInput.Option option, boolean selected);
    void onFormSubmit(MessageDM message, String optionTitle, String name);
    void onScreenshotRequestClick(RequestScreenshotMessageDM message);
    void onScreenshotClick(ScreenshotMessageDM message);
    void onReviewRequestClick(RequestAppReviewMessageDM message);
    void onRefresh();
}
