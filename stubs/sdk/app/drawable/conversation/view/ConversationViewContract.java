/*
 * Stand-in for the support SDK's contract of the conversation screen's view (the SDK's 7.x
 * generation is not served). The screen's view implements it under the SDK's short method names,
 * which no caller in the app uses; each is noted with what the view does for it.
 */
package app.drawable.conversation.view;

import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.view.model.FooterState;
import app.drawable.conversation.view.model.HistoryState;

import java.util.List;

public interface ConversationViewContract {
    /** Shows these messages, in a new list adapter. */
    void a(List<MessageDM> messages);

    /** Rows were inserted in the messages. */
    void a(int oldSize, int newSize);

    /** Rows of the messages changed. */
    void b(int oldSize, int newSize);

    /** Puts this text in the reply field. */
    void b(String message);

    /** Opens an attached file of this type. */
    void a(String filePath, String contentType);

    /** Opens an attached file of this type (older Android: through the file's own uri). */
    void b(String filePath, String contentType);

    /** Opens a link. */
    void a(String url);

    void a(FooterState footerState);

    void a(HistoryState historyState);

    /** Forwards to the listener's input-focused callback. */
    void a();

    /** Shows the jump-to-bottom button, with the new-message dot or without. */
    void a(boolean newMessageAvailable);

    /** Forwards to the listener's retry callback. */
    void d();

    /** Asks the host for a screenshot to attach, not editable. */
    void e();

    /** Asks the host for a screenshot to attach, editable. */
    void f();

    /** Shows the agent-typing row. */
    void g();

    /** Hides the keyboard and shows the typing view. */
    void h();

    /** Hides the keyboard. */
    void i();

    /** Shows the toast that the rating was sent. */
    void j();

    /** Returns the reply field's text. */
    String k();

    /** Hides the jump-to-bottom button. */
    void l();

    /** Hides the typing view. */
    void m();

    /** Hides the agent-typing row. */
    void n();

    /** Redraws all rows. */
    void o();

    /** Enables the send button. */
    void p();

    /** Scrolls to the last row. */
    void q();

    /** Shows the reply box. */
    void r();

    /** Hides the reply box. */
    void t();

    /** Disables the send button. */
    void u();
}
