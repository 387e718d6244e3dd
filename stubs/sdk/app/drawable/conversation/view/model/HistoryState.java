/*
 * Stand-in for the support SDK's state of the history row above the conversation (the SDK's 7.x
 * generation is not served): no row, older messages loading, or loading failed.
 */
package app.drawable.conversation.view.model;

public enum HistoryState {
    NONE,
    LOADING,
    ERROR
}
