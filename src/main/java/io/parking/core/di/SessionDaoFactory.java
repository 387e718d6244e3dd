/*
 * Supplies a SessionDao to Dagger by passing a ParkingDb to the module's provideSessionDao. get()
 * routes the stored database provider through proxyProvideSessionDao, which resolves it and calls
 * provideSessionDao. A null DAO there becomes a NullPointerException. The database provider is
 * queried again on every get().
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.session.SessionDao;
import javax.inject.Provider;

public final class SessionDaoFactory implements Factory<SessionDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public SessionDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  @Override
  public SessionDao get() {
    return proxyProvideSessionDao(module, parkingDbProvider);
  }

  public static SessionDaoFactory create(DataModule module,
      Provider<ParkingDb> parkingDbProvider) {
    return new SessionDaoFactory(module, parkingDbProvider);
  }

  public static SessionDao proxyProvideSessionDao(DataModule instance,
      Provider<ParkingDb> parkingDb) {
    // The ParkingDb is resolved here, on each call, so how often a database is created depends on
    // how that provider is bound.
    return provideSessionDao(instance, parkingDb.get());
  }

  public static SessionDao provideSessionDao(DataModule instance, ParkingDb parkingDb) {
    return Preconditions.checkNotNull(instance.provideSessionDao(parkingDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
