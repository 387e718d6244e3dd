/*
 * Supplies QuoteDao to Dagger by taking a ParkingDb from its provider and passing it to
 * DataModule.provideQuoteDao. The database is fetched in provideInstance only when a DAO is
 * requested.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.quote.QuoteDao;

public final class ProvideQuoteDaoFactory implements Factory<QuoteDao> {
  private final DataModule module;

  private final Provider<ParkingDb> dbProvider;

  public ProvideQuoteDaoFactory(DataModule module, Provider<ParkingDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public QuoteDao get() {
    return provideInstance(module, dbProvider);
  }

  public static ProvideQuoteDaoFactory create(DataModule module, Provider<ParkingDb> dbProvider) {
    return new ProvideQuoteDaoFactory(module, dbProvider);
  }

  public static QuoteDao provideInstance(DataModule module, Provider<ParkingDb> dbProvider) {
    return proxyProvideQuoteDao(module, dbProvider.get());
  }

  /**
   * The DAO comes from whichever ParkingDb is passed in; a null from the module throws
   * NullPointerException.
   */
  public static QuoteDao proxyProvideQuoteDao(DataModule instance, ParkingDb db) {
    return Preconditions.checkNotNull(
        instance.provideQuoteDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
