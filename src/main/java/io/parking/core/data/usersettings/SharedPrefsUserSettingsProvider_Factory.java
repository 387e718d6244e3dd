/*
 * Creates SharedPrefsUserSettingsProvider objects on demand for Dagger's injection graph. The
 * factory holds a Provider of AppPreferences, and each get() asks that provider for a value and
 * passes it to a fresh SharedPrefsUserSettingsProvider. create only wraps a provider in a new
 * factory, and newSharedPrefsUserSettingsProvider skips the provider when an AppPreferences is
 * already at hand.
 */
package io.parking.core.data.usersettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.utils.AppPreferences;

public final class SharedPrefsUserSettingsProvider_Factory implements Factory<SharedPrefsUserSettingsProvider> {
  private final Provider<AppPreferences> sharedPrefsProvider;

  public SharedPrefsUserSettingsProvider_Factory(Provider<AppPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public SharedPrefsUserSettingsProvider get() {
    return provideInstance(sharedPrefsProvider);
  }

  public static SharedPrefsUserSettingsProvider provideInstance(
      Provider<AppPreferences> sharedPrefsProvider) {
    return new SharedPrefsUserSettingsProvider(sharedPrefsProvider.get());
  }

  public static SharedPrefsUserSettingsProvider_Factory create(
      Provider<AppPreferences> sharedPrefsProvider) {
    return new SharedPrefsUserSettingsProvider_Factory(sharedPrefsProvider);
  }

  public static SharedPrefsUserSettingsProvider newSharedPrefsUserSettingsProvider(
      AppPreferences sharedPrefs) {
    return new SharedPrefsUserSettingsProvider(sharedPrefs);
  }
}
