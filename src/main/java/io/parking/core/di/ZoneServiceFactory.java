/*
 * Supplies a ZoneService for dependency injection by fetching a Retrofit from its provider and
 * handing it to NetworkModule.provideZoneService. The instance get and the static provideInstance
 * both resolve the Retrofit per call and end in proxyProvideZoneService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.zone.ZoneService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ZoneServiceFactory implements Factory<ZoneService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ZoneServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ZoneServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ZoneServiceFactory(module, retrofitProvider);
  }

  public static ZoneService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideZoneService(module, retrofitProvider.get());
  }

  public static ZoneService proxyProvideZoneService(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null; no service is
    // kept, so each get invokes the module anew.
    return Preconditions.checkNotNull(
        instance.provideZoneService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZoneService get() {
    return proxyProvideZoneService(module, retrofitProvider.get());
  }
}
