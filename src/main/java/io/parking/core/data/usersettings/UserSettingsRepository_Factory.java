/*
 * Supplies UserSettingsRepository objects to Dagger's injection graph. Every get() resolves the
 * held UserSettingsProvider provider once and builds a new repository around the result. create
 * only wraps the provider, and newUserSettingsRepository builds from a UserSettingsProvider passed
 * in directly.
 */
package io.parking.core.data.usersettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsRepository_Factory implements Factory<UserSettingsRepository> {
  private final Provider<UserSettingsProvider> settingsProvider;

  public UserSettingsRepository_Factory(Provider<UserSettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserSettingsRepository get() {
    return provideInstance(settingsProvider);
  }

  public static UserSettingsRepository provideInstance(
      Provider<UserSettingsProvider> settingsProvider) {
    // Nothing is cached here, so two get() calls give two repositories, though both may share one
    // settings provider if its provider is scoped.
    return new UserSettingsRepository(settingsProvider.get());
  }

  public static UserSettingsRepository_Factory create(
      Provider<UserSettingsProvider> settingsProvider) {
    return new UserSettingsRepository_Factory(settingsProvider);
  }

  public static UserSettingsRepository newUserSettingsRepository(UserSettingsProvider settingsProvider) {
    return new UserSettingsRepository(settingsProvider);
  }
}
