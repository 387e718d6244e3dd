/*
 * Supplies a TokenService for dependency injection by fetching a Retrofit from its provider and
 * passing it to NetworkModule.provideTokenService. Both get and the static provideInstance fetch
 * the Retrofit at call time and meet in proxyProvideTokenService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.auth.TokenService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TokenServiceFactory implements Factory<TokenService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TokenServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TokenServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new TokenServiceFactory(module, retrofitProvider);
  }

  public static TokenService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideTokenService(module, retrofitProvider.get());
  }

  public static TokenService proxyProvideTokenService(
      NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null; nothing is cached,
    // so each get calls the module anew.
    return Preconditions.checkNotNull(
        instance.provideTokenService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenService get() {
    return proxyProvideTokenService(module, retrofitProvider.get());
  }
}
