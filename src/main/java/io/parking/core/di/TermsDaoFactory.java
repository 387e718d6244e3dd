/*
 * Supplies a TermsAndConditionsDao to Dagger by handing a ParkingDb to the module's
 * provideTermsDao. get() routes the stored provider through proxyProvideTermsAndConditionsDao,
 * which resolves it and calls provideTermsAndConditionsDao. A null DAO is rejected there with a
 * NullPointerException. Every get() resolves the database and calls the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.termsconditions.TermsAndConditionsDao;
import javax.inject.Provider;

public final class TermsDaoFactory implements Factory<TermsAndConditionsDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public TermsDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  @Override
  public TermsAndConditionsDao get() {
    return proxyProvideTermsAndConditionsDao(module, parkingDbProvider);
  }

  public static TermsDaoFactory create(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new TermsDaoFactory(module, parkingDbProvider);
  }

  public static TermsAndConditionsDao proxyProvideTermsAndConditionsDao(DataModule instance,
      Provider<ParkingDb> parkingDb) {
    return provideTermsAndConditionsDao(instance, parkingDb.get());
  }

  public static TermsAndConditionsDao provideTermsAndConditionsDao(DataModule instance,
      ParkingDb parkingDb) {
    // The helper's name differs from the module method it calls, provideTermsDao. Renaming one
    // does not rename the other.
    return Preconditions.checkNotNull(instance.provideTermsDao(parkingDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
