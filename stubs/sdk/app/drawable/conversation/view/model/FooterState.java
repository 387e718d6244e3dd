/*
 * Stand-in for the support SDK's state of the footer row below the conversation (the SDK's 7.x
 * generation is not served): only NONE (no footer row) is named by the screens.
 */
package app.drawable.conversation.view.model;

public enum FooterState {
    NONE
}
