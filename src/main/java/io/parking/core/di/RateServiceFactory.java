/*
 * Supplies a RateService to Dagger by giving the module's provideRateService a Retrofit instance.
 * get() routes its stored provider through proxyProvideRateService into provideRateService. A null
 * service from the module raises a NullPointerException there. No result is kept between calls.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.rate.RateService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RateServiceFactory implements Factory<RateService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RateServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RateService get() {
    return proxyProvideRateService(module, retrofitProvider);
  }

  public static RateServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RateServiceFactory(module, retrofitProvider);
  }

  public static RateService proxyProvideRateService(NetworkModule instance,
      Provider<Retrofit> retrofit) {
    // The provider is resolved here, on each call, so a failure while building Retrofit surfaces
    // from get() rather than from construction.
    return provideRateService(instance, retrofit.get());
  }

  public static RateService provideRateService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideRateService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
