/*
 * Supplies TokenRepositoryImpl objects to Dagger, building each one around the SharedPreferences
 * that the stored Provider returns at the moment get() is called.
 */
package io.parking.core.data.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRepositoryImpl_Factory implements Factory<TokenRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TokenRepositoryImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static TokenRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TokenRepositoryImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds a repository directly from a SharedPreferences instance the caller already has.
   */
  public static TokenRepositoryImpl newTokenRepositoryImpl(
      SharedPreferences sharedPreferences) {
    return new TokenRepositoryImpl(sharedPreferences);
  }

  public static TokenRepositoryImpl provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The SharedPreferences instance is resolved here on each call, so the factory itself never
    // holds one.
    return new TokenRepositoryImpl(sharedPreferencesProvider.get());
  }

  @Override
  public TokenRepositoryImpl get() {
    return provideInstance(sharedPreferencesProvider);
  }
}
