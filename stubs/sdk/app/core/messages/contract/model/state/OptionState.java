/*
 * Stand-in for the support SDK's state of a reply that is picked from options rather than typed
 * (the SDK's 7.x generation is not served): the reply box hides while it holds.
 */
package app.core.messages.contract.model.state;

public class OptionState extends ReplyFieldState {
}
