/*
 * Supplies JurisdictionService to Dagger from a Retrofit instance. get() forwards to
 * provideInstance, which pulls the Retrofit from retrofitProvider, and
 * proxyProvideJurisdictionService passes it to NetworkModule.provideJurisdictionService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.jurisdiction.JurisdictionService;

import retrofit2.Retrofit;

public final class ProvideJurisdictionServiceFactory implements Factory<JurisdictionService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideJurisdictionServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JurisdictionService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProvideJurisdictionServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideJurisdictionServiceFactory(module, retrofitProvider);
  }

  public static JurisdictionService provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideJurisdictionService(module, retrofitProvider.get());
  }

  /**
   * Can be called directly with an already built Retrofit. A null result from the module throws
   * NullPointerException, and nothing is cached, so each get() builds through the module again.
   */
  public static JurisdictionService proxyProvideJurisdictionService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideJurisdictionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
