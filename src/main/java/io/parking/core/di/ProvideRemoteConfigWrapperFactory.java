package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.settings.AppSettingsProvider;
import javax.inject.Provider;

/**
 * Wraps the remote config from its provider in an AppSettingsProvider; every get() asks the
 * provider and the module again. The component uses the static path and passes both itself.
 */
public final class ProvideRemoteConfigWrapperFactory implements Factory<AppSettingsProvider> {
  private final DataModule module;
  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  public ProvideRemoteConfigWrapperFactory(DataModule module,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppSettingsProvider get() {
    return proxyProvideRemoteConfigWrapper(module, remoteConfigProvider.get());
  }

  public static ProvideRemoteConfigWrapperFactory create(DataModule module,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider) {
    return new ProvideRemoteConfigWrapperFactory(module, remoteConfigProvider);
  }

  public static AppSettingsProvider proxyProvideRemoteConfigWrapper(
      DataModule instance, com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideFeatureConfig(firebaseRemoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
