/*
 * Supplies a QuoteService to Dagger by passing a Retrofit instance to the module's
 * provideQuoteService. get() forwards the stored provider to proxyProvideQuoteService, which
 * resolves it and calls provideQuoteService. A null service is turned into a NullPointerException.
 * Each get() resolves the Retrofit provider and calls the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.quote.QuoteService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class QuoteServiceFactory implements Factory<QuoteService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QuoteServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuoteService get() {
    return proxyProvideQuoteService(module, retrofitProvider);
  }

  public static QuoteServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new QuoteServiceFactory(module, retrofitProvider);
  }

  public static QuoteService proxyProvideQuoteService(NetworkModule instance,
      Provider<Retrofit> retrofit) {
    // The Retrofit used is whatever the provider given at construction returns. Several Retrofit
    // factories exist in this package, and this class does not pick between them.
    return provideQuoteService(instance, retrofit.get());
  }

  public static QuoteService provideQuoteService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideQuoteService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
