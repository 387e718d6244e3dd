/*
 * Supplies a TokenRepository to Dagger by passing SharedPreferences to the module's
 * provideTokenRepository. get() hands the stored provider to proxyProvideTokenRepository, which
 * resolves it and calls provideTokenRepository. A null repository is rejected there with a
 * NullPointerException. Each get() resolves the preferences and calls the module anew.
 */
package io.parking.core.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.auth.TokenRepository;
import javax.inject.Provider;

public final class TokenRepositoryFactory implements Factory<TokenRepository> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public TokenRepositoryFactory(DataModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenRepository get() {
    return proxyProvideTokenRepository(module, preferencesProvider);
  }

  public static TokenRepositoryFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new TokenRepositoryFactory(module, preferencesProvider);
  }

  public static TokenRepository proxyProvideTokenRepository(DataModule instance,
      Provider<SharedPreferences> preferences) {
    // Which preferences file backs the repository depends on the SharedPreferences provider bound
    // here, such as one built by PreferencesFactory.
    return provideTokenRepository(instance, preferences.get());
  }

  public static TokenRepository provideTokenRepository(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideTokenRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
