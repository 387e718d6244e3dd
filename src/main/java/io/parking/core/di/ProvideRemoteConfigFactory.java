package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only the static path, so the caller passes the module.
 */
public final class ProvideRemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig proxyProvideRemoteConfig(DataModule instance) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideRemoteConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
