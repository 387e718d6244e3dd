/*
 * Supplies QueryDao to Dagger by taking a ParkingDb from its provider and passing it to
 * DataModule.provideQueryDao. The database is fetched in provideInstance only when a DAO is
 * requested.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

public final class ProvideQueryDaoFactory implements Factory<QueryDao> {
  private final DataModule module;

  private final Provider<ParkingDb> dbProvider;

  public ProvideQueryDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public QueryDao get() {
    return provideInstance(module, dbProvider);
  }

  public static ProvideQueryDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
    return new ProvideQueryDaoFactory(module, dbProvider);
  }

  public static QueryDao provideInstance(DataModule module, Provider<ParkingDb> dbProvider) {
    return proxyProvideQueryDao(module, dbProvider.get());
  }

  /**
   * The DAO comes from whichever ParkingDb is passed in; a null from the module throws
   * NullPointerException.
   */
  public static QueryDao proxyProvideQueryDao(DataModule instance, ParkingDb db) {
    return Preconditions.checkNotNull(
        instance.provideQueryDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
