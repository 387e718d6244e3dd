/*
 * Builds LegacyUserSettings for Dagger by handing a Context and two Strings to the module's
 * provideEncryptedPreferences. get() passes its stored providers to proxyProvideParkingClient,
 * which resolves them and calls provideParkingClient. That method rejects a null result with a
 * NullPointerException. Providers are resolved again on each get(), and the module is asked again
 * each time.
 */
package io.parking.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.crypto.LegacyUserSettings;
import javax.inject.Provider;

public final class ParkingClientFactory implements Factory<LegacyUserSettings> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * The name and key providers share the type Provider<String>, so swapping them in the
   * constructor or create still compiles but passes the strings to the wrong module parameters.
   */
  private final Provider<String> nameProvider;

  private final Provider<String> keyProvider;

  public ParkingClientFactory(DataModule module, Provider<Context> contextProvider,
        Provider<String> nameProvider, Provider<String> keyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public LegacyUserSettings get() {
    return proxyProvideParkingClient(module, contextProvider, nameProvider, keyProvider);
  }

  public static ParkingClientFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<String> keyProvider) {
    return new ParkingClientFactory(module, contextProvider, nameProvider, keyProvider);
  }

  public static LegacyUserSettings proxyProvideParkingClient(DataModule instance,
      Provider<Context> context, Provider<String> name, Provider<String> key) {
    // Java evaluates arguments left to right, so the context, then the name, then the key provider
    // is queried before the module is called. An exception from an earlier provider skips the
    // later ones.
    return provideParkingClient(instance, context.get(), name.get(), key.get());
  }

  public static LegacyUserSettings provideParkingClient(DataModule instance, Context context,
      String name, String key) {
    return Preconditions.checkNotNull(instance.provideEncryptedPreferences(context, name, key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
