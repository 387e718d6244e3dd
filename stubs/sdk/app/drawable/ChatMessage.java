/*
 * Stand-in for the support SDK's push message (the SDK's 7.x generation is not served): the
 * message the app asks the SDK whether it can handle.
 */
package app.drawable;

public class ChatMessage {
}
