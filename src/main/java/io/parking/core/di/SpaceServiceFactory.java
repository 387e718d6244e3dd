/*
 * Supplies a SpaceService to Dagger by passing a Retrofit instance to the module's
 * provideSpaceService. get() hands the stored provider to proxyProvideSpaceService, which resolves
 * it and calls provideSpaceService. A null service there raises a NullPointerException. The module
 * is called again on every get(), with no caching in this class.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.space.SpaceService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SpaceServiceFactory implements Factory<SpaceService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SpaceServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpaceService get() {
    return proxyProvideSpaceService(module, retrofitProvider);
  }

  public static SpaceServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SpaceServiceFactory(module, retrofitProvider);
  }

  public static SpaceService proxyProvideSpaceService(NetworkModule instance,
      Provider<Retrofit> retrofit) {
    // The Retrofit is whatever the bound provider returns at this moment, so which base
    // configuration is used is decided where this factory is created.
    return provideSpaceService(instance, retrofit.get());
  }

  public static SpaceService provideSpaceService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSpaceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
