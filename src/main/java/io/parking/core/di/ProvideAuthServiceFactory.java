/*
 * Supplies AuthService to Dagger by passing a Retrofit instance from its provider to
 * NetworkModule.provideAuthService. get() routes through provideInstance, which pulls the
 * Retrofit, and then through proxyProvideAuthService, which rejects a null result.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.auth.AuthService;

import retrofit2.Retrofit;

public final class ProvideAuthServiceFactory implements Factory<AuthService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideAuthServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProvideAuthServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideAuthService(module, retrofitProvider.get());
  }

  /**
   * Can be called directly with an already built Retrofit; throws NullPointerException with the
   * shown message if the module returns null, so a null AuthService is never injected.
   */
  public static AuthService proxyProvideAuthService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
