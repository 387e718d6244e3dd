/*
 * Stand-in for the support SDK's screenshot the user sent (the SDK's 7.x generation is not
 * served): its local path (null until it is on the device) and its send state.
 */
package app.drawable.conversation.domain.messages;

import app.drawable.conversation.core.messages.Message;

public class ScreenshotMessageDM extends Message {
    public MessageStatus state;
    private String screenshotPath;

    public ScreenshotMessageDM(String screenshotPath, MessageStatus state, String authorName,
            String displayedDate, String accessibilityText, MessageUiViewState uiViewState) {
        super(authorName, displayedDate, accessibilityText, uiViewState);
        this.screenshotPath = screenshotPath;
        this.state = state;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }
}
