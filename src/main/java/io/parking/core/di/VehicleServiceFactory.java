/*
 * Supplies a VehicleService for dependency injection by getting a Retrofit from its provider and
 * passing it to NetworkModule.provideVehicleService. The instance get and the static
 * provideInstance both look up the Retrofit at call time and share proxyProvideVehicleService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.vehicle.VehicleService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VehicleServiceFactory implements Factory<VehicleService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VehicleServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static VehicleServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new VehicleServiceFactory(module, retrofitProvider);
  }

  public static VehicleService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideVehicleService(module, retrofitProvider.get());
  }

  public static VehicleService proxyProvideVehicleService(
      NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message when the module returns null; because nothing
    // is cached here, each get runs the module method again.
    return Preconditions.checkNotNull(
        instance.provideVehicleService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehicleService get() {
    return proxyProvideVehicleService(module, retrofitProvider.get());
  }
}
