/*
 * Singleton entry point that passes app-level calls into shared configuration holders and an
 * optional static delegate. preInit only stores the Application in AppContextHolder. init
 * registers a logger, starts the session tracker and runs bootstrap. It then reads initOptions key
 * by key and writes typed values into SdkConfigHolder's store, using defaults when a key is absent
 * or holds the wrong type. User-identity and event setters go to the static delegate only when one
 * is set and do nothing otherwise. Inbox queries go through CoreComponent.
 */
package sdk.core;

import android.app.Application;

import app.drawable.AppLanguage.SdkContract;
import app.drawable.ChatMessage;
import app.drawable.config.SdkConfigHolder;
import app.drawable.migration.DataMigrator;
import app.drawable.registry.ComponentRegistry;
import app.drawable.reporting.DefaultReporter;
import app.drawable.reporting.Reporter;
import app.drawable.session.SessionTracker;
import app.drawable.util.AppContextHolder;
import sdk.core.boot.Bootstrap;
import sdk.core.component.CoreComponent;
import sdk.core.config.SdkDelegate;
import sdk.core.event.EventPayload;
import sdk.core.init.CoreInitializer;
import app.drawable.util.Logger;
import sdk.core.module.SdkModule;

import java.util.Map;

public class SdkFacade
  implements SdkContract, SdkModule
{
  /**
   * Each delegate-based setter copies this static into a local first, so the null check and the
   * call use the same reference even if the field is reassigned in between.
   */
  static SdkDelegate delegate;
  
  SdkFacade() {}
  
  public static SdkFacade getInstance()
  {
    // Holder idiom: INSTANCE is built when SingletonHolder is first loaded, on the first call
    // here, and class initialization makes that happen once even across threads.
    return SingletonHolder.INSTANCE;
  }
  
  public void preInit(Application application, String appId, String appKey, String appVersion, Map<String, Object> initOptions)
  {
    AppContextHolder.init(application);
  }
  
  public void init(Application application, String appId, String appKey, String appVersion, Map<String, Object> initOptions)
  {
    ComponentRegistry.register(new Logger());
    SessionTracker.start();
    Bootstrap.run();
    SdkConfigHolder config = SdkConfigHolder.get();
    // initOptions is dereferenced without a check, so a null map throws NullPointerException here;
    // a missing or non-Boolean value leaves polling enabled, e.g. the String "false" still yields
    // true.
    Object enableInboxPollingObj = initOptions.get("enableInboxPolling");
    boolean enableInboxPolling = true;
    Boolean enableInboxPolling2 = true;
    boolean b = enableInboxPollingObj instanceof Boolean;
    if (b)
    {
      enableInboxPolling2 = (Boolean)enableInboxPollingObj;
      enableInboxPolling = enableInboxPolling2;
    }
    else
    {
      enableInboxPolling = enableInboxPolling2;
    }
    config.store.setInboxPollingEnabled(Boolean.valueOf(enableInboxPolling));
    DataMigrator.migrate();
    // Captured before CoreInitializer runs and used further down only to set the SDK type.
    CoreComponent internalConfig = CoreComponent.get();
    CoreInitializer.initialize();
    // The prefs enabled flag is the inverse of the store's configured state: a configured store
    // gives false, an unconfigured one gives true.
    boolean configured = SdkConfigHolder.get().store.isConfigured();
    if (configured) {
      SdkConfigHolder.get().prefs.setEnabled(Boolean.valueOf(false));
    } else {
      SdkConfigHolder.get().prefs.setEnabled(Boolean.valueOf(true));
    }
    SdkConfigHolder.get().store.setCredentials(appId, appKey, appVersion);

    // Only a String value is taken as the font path; any other value, or none, sets the font to
    // null.
    Object fontObj = initOptions.get("font");
    boolean contains = fontObj instanceof String;
    if (contains)
    {
      String fontPath = fontObj.toString();
      SdkConfigHolder.get().store.setFont(fontPath);
    }
    else
    {
      SdkConfigHolder.get().store.setFont(null);
    }
    // For sound, icon, channel id and large icon there is no else branch, so when the key is
    // absent or mistyped no setter is called.
    Object soundObj = initOptions.get("notificationSound");
    if ((soundObj instanceof Integer)) {
      SdkConfigHolder.get().store.setNotificationSound((Integer)soundObj);
    }
    Object iconObj = initOptions.get("notificationIcon");
    if ((iconObj instanceof Integer)) {
      SdkConfigHolder.get().store.setNotificationIcon((Integer)iconObj);
    }
    Object notificationChannelIdObj = initOptions.get("campaignsNotificationChannelId");
    if ((notificationChannelIdObj instanceof String)) {
      SdkConfigHolder.get().store.setNotificationChannelId((String)notificationChannelIdObj);
    }
    Object largeIconObj = initOptions.get("largeNotificationIcon");
    if ((largeIconObj instanceof Integer ))
    {
      // Reads the map a second time instead of using largeIconObj; both are the same Integer at
      // this point.
      SdkConfigHolder.get().store.setLargeNotificationIcon((Integer) initOptions.get("largeNotificationIcon"));
    }
    Object orientationObj = initOptions.get("screenOrientation");
    if ((orientationObj instanceof Integer)) {
      SdkConfigHolder.get().store.setScreenOrientation((Integer)orientationObj);
    }else {
      // Orientation falls back to -1 when the value is absent or not an Integer.
      SdkConfigHolder.get().store.setScreenOrientation(-1);
    }
    Object sdkTypeObj = initOptions.get("sdkType");
    // The null test adds nothing beyond instanceof; any non-String value falls back to "android".
    if ((sdkTypeObj != null) && ((sdkTypeObj instanceof String))) {
      internalConfig.settings.setSdkType((String)sdkTypeObj);
    } else {
      internalConfig.settings.setSdkType("android");
    }
    Object disableBranding = initOptions.get("disableHelpshiftBranding");
    // Branding and animations both default to not disabled when the option is missing or not a
    // Boolean.
    if ((disableBranding != null) && ((disableBranding instanceof Boolean))) {
      SdkConfigHolder.get().store.setBrandingDisabled((Boolean)disableBranding);
    } else {
      SdkConfigHolder.get().store.setBrandingDisabled(Boolean.valueOf(false));
    }
    Object disableAnimations = initOptions.get("disableAnimations");
    if ((disableAnimations instanceof Boolean)) {
      SdkConfigHolder.get().store.setAnimationsDisabled((Boolean)disableAnimations);
    } else {
      SdkConfigHolder.get().store.setAnimationsDisabled(Boolean.valueOf(false));
    }
  }
  
  public void setUserId(String id)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.setUserId(id);
    }
  }
  
  public void setUserName(String name)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.setUserName(name);
    }
  }
  
  /**
   * Writes prefs directly rather than through the delegate, so it takes effect even when no
   * delegate is set.
   */
  public void setLanguage(String language)
  {
    SdkConfigHolder.get().prefs.setLanguage(language);
  }
  
  public boolean canHandle(ChatMessage message)
  {
    return CoreComponent.get().inbox.canHandle(message);
  }
  
  public void setUserEmail(String email)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.setUserEmail(email);
    }
  }
  
  public boolean hasUnreadMessages()
  {
    return CoreComponent.get().inbox.hasUnread();
  }
  
  public void logEvent(EventPayload payload)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.logEvent(payload);
    }
  }
  
  public void setUserProperty(String data)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.setUserProperty(data);
    }
  }
  
  /**
   * Builds a fresh DefaultReporter on every call; nothing is cached.
   */
  public Reporter getReporter()
  {
    return new DefaultReporter();
  }
  
  public void setCustomAttribute(String value)
  {
    SdkDelegate h = delegate;
    if (h != null) {
      h.setCustomAttribute(value);
    }
  }
  
  private static class SingletonHolder
  {
    static final SdkFacade INSTANCE = new SdkFacade();
    
    private SingletonHolder() {}
  }
  
  public static abstract interface ResultCallback
  {
    public abstract void onReady();
    
    public abstract void onError();
  }
}
