package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.settings.AppSettingsProvider;

/**
 * Has only the static path, with no provider fields, so callers must pass the module and config
 * object themselves.
 */
public final class ProvideRemoteConfigWrapperFactory implements Factory<AppSettingsProvider> {
  public static AppSettingsProvider proxyProvideRemoteConfigWrapper(
      DataModule instance, com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideFeatureConfig(firebaseRemoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
