/*
 * Supplies JurisdictionDao to Dagger by taking a ParkingDb from its provider and passing it to
 * DataModule.provideJurisdictionDao. get() forwards to provideInstance, which fetches the database
 * only when a DAO is requested.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.jurisdiction.JurisdictionDao;

public final class ProvideJurisdictionDaoFactory implements Factory<JurisdictionDao> {
  private final DataModule module;

  private final Provider<ParkingDb> dbProvider;

  public ProvideJurisdictionDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public JurisdictionDao get() {
    return provideInstance(module, dbProvider);
  }

  public static ProvideJurisdictionDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
    return new ProvideJurisdictionDaoFactory(module, dbProvider);
  }

  public static JurisdictionDao provideInstance(DataModule module, Provider<ParkingDb> dbProvider) {
    return proxyProvideJurisdictionDao(module, dbProvider.get());
  }

  /**
   * The DAO is built from whichever ParkingDb is passed in; a null from the module throws
   * NullPointerException with the shown message.
   */
  public static JurisdictionDao proxyProvideJurisdictionDao(DataModule instance, ParkingDb db) {
    return Preconditions.checkNotNull(
        instance.provideJurisdictionDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
