/*
 * Base for the per-message-type adapters that create and fill chat row views for a RecyclerView.
 * Each subclass inflates its row in createViewHolder and fills it from one message model in
 * bindViewHolder. The shared helpers here handle link styling, HTML-to-text conversion,
 * visibility, bubble tint and the agent voice-over. Click and context-menu events from bound rows
 * go out through the MessageActionListener passed to setListener. That listener stays null until
 * setListener is called, so callers check it before use.
 */
package com.helpshift.support.chat.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.drawable.StringIds2;
import app.drawable.common.StringUtils;
import app.drawable.conversation.domain.messages.AdminAttachmentMessageDM;
import app.drawable.conversation.domain.messages.AdminImageAttachmentMessageDM;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.domain.messages.RequestAppReviewMessageDM;
import app.drawable.conversation.domain.messages.RequestScreenshotMessageDM;
import app.drawable.conversation.domain.messages.ScreenshotMessageDM;
import app.drawable.conversation.domain.messages.SelectableOptionMessageDM;
import app.drawable.conversation.domain.messages.options.OptionInput;
import app.drawable.util.DisplayUtils;
import app.drawable.util.LinkifyUtils;
import app.drawable.util.LinkifyUtils.LinkClickListener;
import app.drawable.util.PatternUtils;

/**
 * VH is the holder type the subclass creates and M is the message model it binds, so each adapter
 * is tied to one kind of row.
 */
public abstract class BaseMessageAdapter<VH extends RecyclerView.ViewHolder,
                                         M extends MessageDM> {

    protected Context context;

    protected MessageActionListener listener;
    public BaseMessageAdapter(Context appContext) {
        this.context = appContext;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    public abstract VH createViewHolder(ViewGroup parent);
    public abstract void bindViewHolder(VH holder, M message);

    /**
     * Runs two link passes on the text already in the view: first LinkifyUtils.addLinks with mask
     * 15, then the custom link pattern. Clicks from both passes reach the given listener. Call it
     * after setText, because new text replaces the spans.
     */
    protected void styleText(TextView textView, LinkClickListener listener) {
        LinkifyUtils.addLinks(textView, 15, listener);
        LinkifyUtils.addPatternLinks(textView, PatternUtils.getLinkPattern(), null, null, null, listener);
    }

    /**
     * Newlines become <br/> before parsing, because HTML parsing would fold raw newlines into
     * spaces. toString then drops all styling, so only plain text comes back. Example:
     * "a\nb<b>c</b>" gives "a\nbc".
     */
    protected String formatText(String text) {
        text  = text.replace("\n", "<br/>");
        return Html.fromHtml(text).toString();
    }

    protected void setVisibleOrGone(View view, boolean condition) {
        if (condition) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void tintBackground(View view, int drawableResId, int colorResId) {
        DisplayUtils.setBackgroundTint(context, view, drawableResId, colorResId);
    }

    /**
     * Chooses the template by whether the author name is empty. An empty name uses the nameless
     * template, which takes only the accessibility text.
     */
    protected String getAgentVoiceOver(MessageDM message) {
        String adminName = message.getAuthorName();
        String adminBody = message.getAccessibilityText();
        if (StringUtils.isEmpty(adminName)) {
            return context.getString(StringIds2.hs__agent_message_voice_over, adminBody);
        } else {
            return context.getString(StringIds2.hs__agent_message_with_name_voice_over,
                    adminName,
                    adminBody);
        }
    }

    /**
     * Only the pending case changes the view: it sets italic on top of the current typeface and
     * alpha 0.55. A non-pending message leaves both as they are.
     */
    void applyPendingStyle(MessageDM message, TextView messageText) {
        if (message.isPending) {
            messageText.setTypeface(messageText.getTypeface(), Typeface.ITALIC);
            messageText.setAlpha(0.55f);
        }
    }

    public interface MessageActionListener {
        void onPositionAction(int position);
        void onContextMenuCreated(ContextMenu menu, String publishId);
        void onAttachmentClick(AdminAttachmentMessageDM message);
        void onImageClick(AdminImageAttachmentMessageDM message);
        void onScreenshotRequestClick(RequestScreenshotMessageDM message);
        void onScreenshotClick(ScreenshotMessageDM message);
        void onReviewRequestClick(RequestAppReviewMessageDM message);
        void onOptionClick(SelectableOptionMessageDM message, OptionInput.Option option, boolean switchChecked);
        void onTextLinkClick(String link, MessageDM message);
        void onMessageLinkClick(MessageDM message, String helpshiftScheme, String helpshiftLink);
        void onStatusChanged(int status, String messageId);
        void onFormSubmit(MessageDM message, String optionTitle, String name);
    }
}
