/*
 * Stand-in for the support SDK's campaigns user delegate (the SDK's 7.x generation is not served):
 * what the facade forwards the user's details and events to.
 */
package sdk.core.config;

import sdk.core.event.EventPayload;

public interface SdkDelegate {
    void setUserId(String id);

    void setUserName(String name);

    void setUserEmail(String email);

    void logEvent(EventPayload payload);

    void setUserProperty(String data);

    void setCustomAttribute(String value);
}
