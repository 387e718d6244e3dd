/*
 * Supplies a WalletDao for dependency injection by fetching the ParkingDb from its provider and
 * asking DataModule.provideWalletDao for the DAO. The instance get and the static provideInstance
 * both fetch the database at call time and go through proxyProvideWalletDao.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.wallet.WalletDao;
import javax.inject.Provider;

public final class WalletDaoFactory implements Factory<WalletDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public WalletDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  public static WalletDaoFactory create(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new WalletDaoFactory(module, parkingDbProvider);
  }

  public static WalletDao provideInstance(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return proxyProvideWalletDao(module, parkingDbProvider.get());
  }

  public static WalletDao proxyProvideWalletDao(DataModule instance, ParkingDb db) {
    // A null DAO from the module becomes a NullPointerException with this message; no DAO is
    // stored, so each get asks again.
    return Preconditions.checkNotNull(
        instance.provideWalletDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WalletDao get() {
    return proxyProvideWalletDao(module, parkingDbProvider.get());
  }
}
