/*
 * Stand-in for the support SDK's campaigns event (the SDK's 7.x generation is not served): the
 * event the facade passes to the delegate's logEvent.
 */
package sdk.core.event;

public class EventPayload {
}
