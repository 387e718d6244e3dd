/*
 * Supplies a ZoneDao for dependency injection by fetching the ParkingDb from its provider and
 * asking DataModule.provideZoneDao for the DAO. Both get and the static provideInstance obtain the
 * database at call time and share proxyProvideZoneDao.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.zone.ZoneDao;
import javax.inject.Provider;

public final class ZoneDaoFactory implements Factory<ZoneDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public ZoneDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  public static ZoneDaoFactory create(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new ZoneDaoFactory(module, parkingDbProvider);
  }

  public static ZoneDao provideInstance(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return proxyProvideZoneDao(module, parkingDbProvider.get());
  }

  public static ZoneDao proxyProvideZoneDao(DataModule instance, ParkingDb db) {
    // A null DAO from the module throws NullPointerException with this message; nothing is cached,
    // so every get calls the module again.
    return Preconditions.checkNotNull(
        instance.provideZoneDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ZoneDao get() {
    return proxyProvideZoneDao(module, parkingDbProvider.get());
  }
}
