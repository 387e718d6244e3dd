/*
 * Builds RateRepository instances for Dagger from a RateService and AppExecutors held behind
 * providers. Each get call asks both providers again and passes their values to the constructor,
 * so whether the service and executors are shared depends on how those providers were bound.
 */
package io.parking.core.data.rate;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;

public final class RateRepository_Factory implements Factory<RateRepository> {
  private final Provider<RateService> rateServiceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public RateRepository_Factory(
      Provider<RateService> rateServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.rateServiceProvider = rateServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static RateRepository_Factory create(
      Provider<RateService> rateServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new RateRepository_Factory(rateServiceProvider, appExecutorsProvider);
  }

  /**
   * Constructs the repository directly from values the caller already holds, without touching any
   * provider.
   */
  public static RateRepository newRateRepository(RateService rateService,
      AppExecutors appExecutors) {
    return new RateRepository(rateService, appExecutors);
  }

  public static RateRepository provideInstance(
      Provider<RateService> rateServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new RateRepository(rateServiceProvider.get(), appExecutorsProvider.get());
  }

  @Override
  public RateRepository get() {
    return provideInstance(
        rateServiceProvider,
        appExecutorsProvider);
  }
}
