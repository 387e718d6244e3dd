/*
 * Stand-in for the support SDK's conversation status (the SDK's 7.x generation is not served): only
 * the status the history loaders test for, a conversation the support team rejected.
 */
package app.data;

public enum MessageStatus {
    REJECTED
}
