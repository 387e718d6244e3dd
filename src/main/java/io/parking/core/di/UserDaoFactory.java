/*
 * Supplies a UserDao to Dagger by handing a ParkingDb to the module's provideUserDao. get() routes
 * its stored provider through proxyProvideUserDao, which resolves it and calls provideUserDao. A
 * null DAO becomes a NullPointerException. The database provider and the module are both called
 * again on each get().
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.user.UserDao;
import javax.inject.Provider;

public final class UserDaoFactory implements Factory<UserDao> {
  private final DataModule module;

  private final Provider<ParkingDb> parkingDbProvider;

  public UserDaoFactory(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    this.module = module;
    this.parkingDbProvider = parkingDbProvider;
  }

  @Override
  public UserDao get() {
    return proxyProvideUserDao(module, parkingDbProvider);
  }

  public static UserDaoFactory create(DataModule module, Provider<ParkingDb> parkingDbProvider) {
    return new UserDaoFactory(module, parkingDbProvider);
  }

  public static UserDao proxyProvideUserDao(DataModule instance, Provider<ParkingDb> parkingDb) {
    // The database is resolved per call here, so whether DAOs share one ParkingDb depends on that
    // provider's binding.
    return provideUserDao(instance, parkingDb.get());
  }

  public static UserDao provideUserDao(DataModule instance, ParkingDb parkingDb) {
    return Preconditions.checkNotNull(instance.provideUserDao(parkingDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
