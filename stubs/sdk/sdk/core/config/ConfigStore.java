/*
 * Stand-in for the support SDK's campaigns config store (the SDK's 7.x generation is not served):
 * it keeps in memory the settings the SDK's init gives it; it counts as configured once it holds
 * the app's credentials.
 */
package sdk.core.config;

public class ConfigStore {
    private Boolean inboxPollingEnabled;
    private String appId;
    private String appKey;
    private String appVersion;
    private String font;
    private Integer notificationSound;
    private Integer notificationIcon;
    private String notificationChannelId;
    private Integer largeNotificationIcon;
    private Integer screenOrientation;
    private String sdkType;
    private Boolean brandingDisabled;
    private Boolean animationsDisabled;

    public synchronized void setInboxPollingEnabled(Boolean enabled) {
        inboxPollingEnabled = enabled;
    }

    public synchronized boolean isConfigured() {
        return appId != null;
    }

    public synchronized void setCredentials(String appId, String appKey, String appVersion) {
        this.appId = appId;
        this.appKey = appKey;
        this.appVersion = appVersion;
    }

    public synchronized void setFont(String fontPath) {
        font = fontPath;
    }

    public synchronized void setNotificationSound(Integer sound) {
        notificationSound = sound;
    }

    public synchronized void setNotificationIcon(Integer icon) {
        notificationIcon = icon;
    }

    public synchronized void setNotificationChannelId(String channelId) {
        notificationChannelId = channelId;
    }

    public synchronized void setLargeNotificationIcon(Integer icon) {
        largeNotificationIcon = icon;
    }

    public synchronized void setScreenOrientation(Integer orientation) {
        screenOrientation = orientation;
    }

    public synchronized void setSdkType(String type) {
        sdkType = type;
    }

    public synchronized void setBrandingDisabled(Boolean disabled) {
        brandingDisabled = disabled;
    }

    public synchronized void setAnimationsDisabled(Boolean disabled) {
        animationsDisabled = disabled;
    }
}
