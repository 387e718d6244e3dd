package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the remote config from the module. Every get() calls the module again; the component
 * uses the static path and passes the module itself.
 */
public final class ProvideRemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final DataModule module;

  public ProvideRemoteConfigFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    return proxyProvideRemoteConfig(module);
  }

  public static ProvideRemoteConfigFactory create(DataModule module) {
    return new ProvideRemoteConfigFactory(module);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig proxyProvideRemoteConfig(DataModule instance) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideRemoteConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
