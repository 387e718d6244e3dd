/*
 * Dagger factory that builds AppPreferences from a SharedPreferences provider. get() goes through
 * provideInstance, while newAppPreferences builds an instance from preferences already in hand.
 */
package io.parking.core.utils;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AppPreferences. No instance is kept, so each get() wraps whatever SharedPreferences
 * the provider returns in a new AppPreferences.
 */
public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AppPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static AppPreferences_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AppPreferences_Factory(preferencesProvider);
  }

  public static AppPreferences newAppPreferences(SharedPreferences preferences) {
    return new AppPreferences(preferences);
  }

  public static AppPreferences provideInstance(
      Provider<SharedPreferences> preferencesProvider) {
    // The provider is asked on every call, so its scope decides whether the instances share one
    // SharedPreferences.
    return new AppPreferences(preferencesProvider.get());
  }

  @Override
  public AppPreferences get() {
    return provideInstance(preferencesProvider);
  }
}
