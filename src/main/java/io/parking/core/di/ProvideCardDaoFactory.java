/*
 * Supplies CardDao to Dagger by taking a ParkingDb from its provider and passing it to
 * DataModule.provideCardDao. The database is fetched inside provideInstance, so the provider is
 * reached only when a DAO is requested.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.payments.cards.CardDao;

public final class ProvideCardDaoFactory implements Factory<CardDao> {
  private final DataModule module;

  private final Provider<ParkingDb> dbProvider;

  public ProvideCardDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CardDao get() {
    return provideInstance(module, dbProvider);
  }

  public static ProvideCardDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
    return new ProvideCardDaoFactory(module, dbProvider);
  }

  public static CardDao provideInstance(DataModule module, Provider<ParkingDb> dbProvider) {
    return proxyProvideCardDao(module, dbProvider.get());
  }

  /**
   * The DAO comes from whichever ParkingDb the caller passes; a null from the module throws
   * NullPointerException.
   */
  public static CardDao proxyProvideCardDao(DataModule instance, ParkingDb db) {
    return Preconditions.checkNotNull(
        instance.provideCardDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
