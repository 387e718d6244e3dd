/*
 * Supplies a UserSettingsProvider to Dagger by passing AppPreferences to the module's
 * provideUserSettingsProvider. get() forwards the stored provider through
 * proxyProvideUserSettingsProvider, which resolves it and calls provideUserSettingsProvider. A
 * null result there raises a NullPointerException. No result is cached, so every get() resolves
 * the preferences and asks the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.usersettings.UserSettingsProvider;
import io.parking.core.utils.AppPreferences;
import javax.inject.Provider;

public final class UserSettingsProviderFactory implements Factory<UserSettingsProvider> {
  private final DataModule module;

  private final Provider<AppPreferences> userPreferencesProvider;

  public UserSettingsProviderFactory(DataModule module,
      Provider<AppPreferences> userPreferencesProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserSettingsProvider get() {
    return proxyProvideUserSettingsProvider(module, userPreferencesProvider);
  }

  public static UserSettingsProviderFactory create(DataModule module,
      Provider<AppPreferences> userPreferencesProvider) {
    return new UserSettingsProviderFactory(module, userPreferencesProvider);
  }

  public static UserSettingsProvider proxyProvideUserSettingsProvider(DataModule instance,
      Provider<AppPreferences> userPreferences) {
    // The AppPreferences is resolved on each call, so a failure building it surfaces from get()
    // rather than from construction.
    return provideUserSettingsProvider(instance, userPreferences.get());
  }

  public static UserSettingsProvider provideUserSettingsProvider(DataModule instance,
      AppPreferences userPreferences) {
    return Preconditions.checkNotNull(instance.provideUserSettingsProvider(userPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
