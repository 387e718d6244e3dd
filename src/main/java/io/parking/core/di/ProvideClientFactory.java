/*
 * Supplies an OkHttpClient to Dagger, built by the one-argument
 * HttpClientModule.provideOkHttpClient from a single Cache. The Cache comes from the provider
 * stored as clientProvider and is fetched in provideInstance on each get().
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpClientModule module;

  /**
   * Its value is the Cache passed to provideOkHttpClient.
   */
  private final Provider<Cache> clientProvider;

  public ProvideClientFactory(HttpClientModule module, Provider<Cache> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, clientProvider);
  }

  public static ProvideClientFactory create(HttpClientModule module, Provider<Cache> clientProvider) {
    return new ProvideClientFactory(module, clientProvider);
  }

  public static OkHttpClient provideInstance(HttpClientModule module, Provider<Cache> clientProvider) {
    return proxyProvideClient(module, clientProvider.get());
  }

  /**
   * A null client from the module throws NullPointerException with the shown message.
   */
  public static OkHttpClient proxyProvideClient(HttpClientModule instance, Cache client) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
