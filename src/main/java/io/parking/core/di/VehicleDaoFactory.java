/*
 * Supplies a VehicleDao to Dagger by passing a ParkingDb to the module's provideVehicleDao. get()
 * sends the stored database provider through proxyProvideVehicleDao, which resolves it and calls
 * provideVehicleDao. A null DAO there throws a NullPointerException. Each get() repeats both the
 * provider lookup and the module call.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.vehicle.VehicleDao;
import javax.inject.Provider;

public final class VehicleDaoFactory implements Factory<VehicleDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public VehicleDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  @Override
  public VehicleDao get() {
    return proxyProvideVehicleDao(module, parkingDbProvider);
  }

  public static VehicleDaoFactory create(DataModule module,
      Provider<ParkingDb> parkingDbProvider) {
    return new VehicleDaoFactory(module, parkingDbProvider);
  }

  public static VehicleDao proxyProvideVehicleDao(DataModule instance,
      Provider<ParkingDb> parkingDb) {
    // The ParkingDb is resolved here on each call, so any failure to obtain the database appears
    // from get().
    return provideVehicleDao(instance, parkingDb.get());
  }

  public static VehicleDao provideVehicleDao(DataModule instance, ParkingDb parkingDb) {
    return Preconditions.checkNotNull(instance.provideVehicleDao(parkingDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
