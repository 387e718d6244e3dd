/*
 * Registry that maps each chat message model to a view-type key, and each key to the adapter that
 * renders it. The list code calls getViewType for a message, then getAdapter with the result to
 * create and bind the row. Footer, option-picker and history-loading rows come from their own
 * getters, since they are not keyed by message type. All adapters are built once in the
 * constructor from the given context, and each is a separate instance whose listener is set on its
 * own.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.util.SparseArray;

import app.drawable.conversation.domain.messages.AdminAttachmentMessageDM;
import app.drawable.conversation.domain.messages.AdminImageAttachmentMessageDM;
import app.drawable.conversation.domain.messages.AdminMessageDM;
import app.drawable.conversation.domain.messages.AdminSuggestionsMessageDM;
import app.drawable.conversation.domain.messages.ConfirmationRejectedMessageDM;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;
import app.drawable.conversation.domain.messages.RequestForReopenMessageDM;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.SystemDateMessageDM;
import app.drawable.conversation.domain.messages.SystemDividerMessageDM;
import app.drawable.conversation.domain.messages.SystemPublishIdMessageDM;
import app.drawable.conversation.domain.messages.SystemRedactedConversationMessageDM;
import app.drawable.conversation.domain.messages.UserMessageDM;
import com.helpshift.support.conversation.adapters.FooterAdapter;

public class ConversationAdapters {
    /**
     * Keyed by MessageViewType.key. A key with no entry reads back as null.
     */
    private SparseArray<BaseMessageAdapter> adapters = new SparseArray<>();

    private OptionPickerAdapter optionAdapter;

    private FooterAdapter attachmentAdapter;

    private LoadingStateAdapter loadingAdapter;

    /**
     * Registers one new adapter instance per view type, so no two keys share an instance, even
     * where they share a class.
     */
    public ConversationAdapters(Context appContext) {
        adapters.put(
                    MessageViewType.ADMIN_TEXT_MESSAGE.key,
                new AdminMessageAdapter(appContext));

        adapters.put(
                    MessageViewType.USER_TEXT_MESSAGE.key,
                new UserMessageAdapter(appContext));

        adapters.put(
                    MessageViewType.USER_SCREENSHOT_ATTACHMENT.key,
                    new UserScreenshotAdapter(appContext));

        adapters.put(
                    MessageViewType.ADMIN_ATTACHMENT_IMAGE.key,
                    new AdminImageAttachmentAdapter(appContext));

        adapters.put(
                    MessageViewType.ADMIN_ATTACHMENT_GENERIC.key,
                    new AdminAttachmentAdapter(appContext));

        adapters.put(
                    MessageViewType.REQUESTED_APP_REVIEW.key,
                new ReviewRequestAdapter(appContext));

        adapters.put(
                MessageViewType.CONFIRMATION_REJECTED.key,
                new ConfirmationRejectedAdapter(appContext));

        adapters.put(
                MessageViewType.ADMIN_REQUEST_ATTACHMENT.key,
        new ScreenshotRequestAdapter(appContext));

        // Reopen requests render with the admin text adapter class, under their own key and their
        // own instance.
        adapters.put(
                    MessageViewType.REQUEST_FOR_REOPEN.key,
                new AdminMessageAdapter(appContext));

        adapters.put(
                    MessageViewType.ADMIN_SUGGESTIONS_LIST.key,
                new AdminSuggestionsAdapter(appContext));

        adapters.put(
                    MessageViewType.USER_SELECTABLE_OPTION.key,
                    new UserOptionsAdapter(appContext));

        adapters.put(
                    MessageViewType.SYSTEM_DATE.key,
                    new SystemDateAdapter(appContext));

        adapters.put(
                    MessageViewType.SYSTEM_DIVIDER.key,
                    new SystemDividerAdapter(appContext));

        adapters.put(
                    MessageViewType.SYSTEM_PUBLISH_ID.key,
                new PublishIdAdapter(appContext));

        adapters.put(
                    MessageViewType.SYSTEM_CONVERSATION_REDACTED_MESSAGE.key,
                new RedactedMessageAdapter(appContext));

        // These three adapters serve the footer, option-picker and loading rows. They cannot be
        // reached through getAdapter.
        attachmentAdapter = new FooterAdapter(appContext);

        optionAdapter = new OptionPickerAdapter(appContext);

        loadingAdapter = new LoadingStateAdapter(appContext);
    }

    /**
     * Tests run top to bottom and the first match wins, so where one model type extends another,
     * the earlier test decides the key. For example, an AdminImageAttachmentMessageDM that is also
     * an AdminAttachmentMessageDM maps to ADMIN_ATTACHMENT_IMAGE because it is tested first.
     * Moving a test lower can send a subtype to its parent's adapter without any error.
     */
    public int getViewType(MessageDM message) {
        if (message instanceof AdminSuggestionsMessageDM) {
            return MessageViewType.ADMIN_SUGGESTIONS_LIST.key;
        } else if (message instanceof SelectableOptionMessageDM) {
            return MessageViewType.USER_SELECTABLE_OPTION.key;
        } else if (message instanceof AdminMessageDM) {
            return MessageViewType.ADMIN_TEXT_MESSAGE.key;
        } else if (message instanceof UserMessageDM) {
            return MessageViewType.USER_TEXT_MESSAGE.key;
        } else if (message instanceof ScreenshotMessageDM) {
            return MessageViewType.USER_SCREENSHOT_ATTACHMENT.key;
        } else if (message instanceof AdminImageAttachmentMessageDM) {
            return MessageViewType.ADMIN_ATTACHMENT_IMAGE.key;
        } else if (message instanceof AdminAttachmentMessageDM) {
            return MessageViewType.ADMIN_ATTACHMENT_GENERIC.key;
        } else if (message instanceof RequestAppReviewMessageDM) {
            return MessageViewType.REQUESTED_APP_REVIEW.key;
        } else if (message instanceof ConfirmationRejectedMessageDM) {
            return MessageViewType.CONFIRMATION_REJECTED.key;
        } else if (message instanceof RequestScreenshotMessageDM) {
            return MessageViewType.ADMIN_REQUEST_ATTACHMENT.key;
        } else if (message instanceof RequestForReopenMessageDM) {
            return MessageViewType.REQUEST_FOR_REOPEN.key;
        } else if (message instanceof SystemDateMessageDM) {
            return MessageViewType.SYSTEM_DATE.key;
        } else if (message instanceof SystemDividerMessageDM) {
            return MessageViewType.SYSTEM_DIVIDER.key;
        } else if (message instanceof SystemPublishIdMessageDM) {
            return MessageViewType.SYSTEM_PUBLISH_ID.key;
        } else if (message instanceof SystemRedactedConversationMessageDM) {
            return MessageViewType.SYSTEM_CONVERSATION_REDACTED_MESSAGE.key;
        } else {
            // Unknown models get -1. Unless some MessageViewType uses that key, getAdapter then
            // returns null.
            return -1;
        }
    }

    public FooterAdapter getAttachmentAdapter() {
        return attachmentAdapter;
    }

    public LoadingStateAdapter getLoadingAdapter() {
        return loadingAdapter;
    }

    /**
     * Returns the raw-typed adapter, so binding passes the message unchecked. A model of the wrong
     * class fails with a ClassCastException inside the subclass's bind.
     */
    public BaseMessageAdapter getAdapter(int viewType) {
        return adapters.get(viewType);
    }

    public OptionPickerAdapter getOptionAdapter() {
        return optionAdapter;
    }
}
