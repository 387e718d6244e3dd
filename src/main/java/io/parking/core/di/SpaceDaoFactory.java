/*
 * Supplies a SpaceDao to Dagger by handing a ParkingDb to the module's provideSpaceDao. get()
 * sends the stored provider through proxyProvideSpaceDao, which resolves it and calls
 * provideSpaceDao. provideSpaceDao turns a null DAO into a NullPointerException. Both the database
 * lookup and the module call repeat on each get().
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.space.SpaceDao;
import javax.inject.Provider;

public final class SpaceDaoFactory implements Factory<SpaceDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public SpaceDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  @Override
  public SpaceDao get() {
    return proxyProvideSpaceDao(module, parkingDbProvider);
  }

  public static SpaceDaoFactory create(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new SpaceDaoFactory(module, parkingDbProvider);
  }

  public static SpaceDao proxyProvideSpaceDao(DataModule instance,
      Provider<ParkingDb> parkingDb) {
    // Resolving the database here, per call, means any failure to open it appears from get(), not
    // from create.
    return provideSpaceDao(instance, parkingDb.get());
  }

  public static SpaceDao provideSpaceDao(DataModule instance, ParkingDb parkingDb) {
    return Preconditions.checkNotNull(instance.provideSpaceDao(parkingDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
