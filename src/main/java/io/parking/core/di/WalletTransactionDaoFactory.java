/*
 * Supplies a WalletTransactionDao for dependency injection by fetching the ParkingDb from its
 * provider and passing it to DataModule.provideWalletTransactionDao. The instance get and the
 * static provideInstance both obtain the database at call time and funnel into
 * proxyProvideWalletTransactionDao.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.WalletTransactionDao;
import javax.inject.Provider;

public final class WalletTransactionDaoFactory implements Factory<WalletTransactionDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public WalletTransactionDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  public static WalletTransactionDaoFactory create(
      DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new WalletTransactionDaoFactory(module, parkingDbProvider);
  }

  public static WalletTransactionDao provideInstance(
      DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return proxyProvideWalletTransactionDao(module, parkingDbProvider.get());
  }

  public static WalletTransactionDao proxyProvideWalletTransactionDao(
      DataModule instance, ParkingDb db) {
    // Throws NullPointerException with this message if the module returns null rather than passing
    // null to the injection site; each get repeats the module call, since no DAO is stored.
    return Preconditions.checkNotNull(
        instance.provideWalletTransactionDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WalletTransactionDao get() {
    return proxyProvideWalletTransactionDao(module, parkingDbProvider.get());
  }
}
