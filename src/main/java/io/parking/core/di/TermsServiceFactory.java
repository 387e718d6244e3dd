/*
 * Supplies a TermsAndConditionsService to Dagger by giving a Retrofit instance to the module's
 * provideTermsAndConditionsService. get() passes the stored provider through
 * proxyProvideTermsAndConditionsService, which resolves it and calls
 * provideTermsAndConditionsService. A null service is turned into a NullPointerException. No
 * instance is kept, so each get() repeats the provider lookup and the module call.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.termsconditions.TermsAndConditionsService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TermsServiceFactory implements Factory<TermsAndConditionsService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TermsServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TermsAndConditionsService get() {
    return proxyProvideTermsAndConditionsService(module, retrofitProvider);
  }

  public static TermsServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TermsServiceFactory(module, retrofitProvider);
  }

  public static TermsAndConditionsService proxyProvideTermsAndConditionsService(NetworkModule instance,
      Provider<Retrofit> retrofit) {
    // Retrofit is fetched from the provider on each call, so this factory follows whatever binding
    // was supplied at construction rather than choosing a Retrofit itself.
    return provideTermsAndConditionsService(instance, retrofit.get());
  }

  public static TermsAndConditionsService provideTermsAndConditionsService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTermsAndConditionsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
