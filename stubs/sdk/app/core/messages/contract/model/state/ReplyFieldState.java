/*
 * Stand-in for the support SDK's state of the reply field (the SDK's 7.x generation is not
 * served): the base of a typed text field and of an options prompt.
 */
package app.core.messages.contract.model.state;

public abstract class ReplyFieldState {
}
