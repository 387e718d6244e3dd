/*
 * Supplies an OkHttpClient to Dagger built from a Cache and an AddAuthCodesHeaderInterceptor,
 * using the two-argument HttpClientModule.provideOkHttpClient. get() passes both stored providers
 * to provideInstance, which fetches the Cache first and then the interceptor before calling
 * proxyProvideClient. It yields the same type as ProvideClientFactory and differs only in the
 * added interceptor argument.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.api.AddAuthCodesHeaderInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ProvideInterceptedClientFactory implements Factory<OkHttpClient> {
  private final HttpClientModule module;

  private final Provider<Cache> clientProvider;

  private final Provider<AddAuthCodesHeaderInterceptor> interceptorProvider;

  public ProvideInterceptedClientFactory(
      HttpClientModule module,
      Provider<Cache> clientProvider,
      Provider<AddAuthCodesHeaderInterceptor> interceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, clientProvider, interceptorProvider);
  }

  public static ProvideInterceptedClientFactory create(
      HttpClientModule module,
      Provider<Cache> clientProvider,
      Provider<AddAuthCodesHeaderInterceptor> interceptorProvider) {
    return new ProvideInterceptedClientFactory(module, clientProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(
      HttpClientModule module,
      Provider<Cache> clientProvider,
      Provider<AddAuthCodesHeaderInterceptor> interceptorProvider) {
    // Both providers are read on every call, so a Cache and an interceptor are requested again for
    // each client unless their bindings are scoped.
    return proxyProvideClient(module, clientProvider.get(), interceptorProvider.get());
  }

  /**
   * A null from the module throws NullPointerException with the shown message.
   */
  public static OkHttpClient proxyProvideClient(HttpClientModule instance, Cache client,
      AddAuthCodesHeaderInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(client, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
