/*
 * Stand-in for the support SDK's bubble layout of a message (the SDK's 7.x generation is not
 * served): whether its date footer shows and whether its bubble is the rounded one (a follow-up in
 * a run of messages).
 */
package app.drawable.conversation.domain.messages;

public class MessageUiViewState {
    private final boolean footerVisible;
    private final boolean roundedBackground;

    public MessageUiViewState(boolean footerVisible, boolean roundedBackground) {
        this.footerVisible = footerVisible;
        this.roundedBackground = roundedBackground;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public boolean isRoundedBackground() {
        return roundedBackground;
    }
}
