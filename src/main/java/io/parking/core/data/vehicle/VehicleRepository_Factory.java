/*
 * Supplies VehicleRepository objects to Dagger's injection graph from five dependencies: the
 * AppExecutors, the VehicleDao, the VehicleService, the QueryDao and the ParkingDb. The factory
 * keeps one Provider for each, and get() delegates to provideInstance, which calls every provider
 * once and passes the results to the repository constructor in that fixed order. create only
 * builds a factory around the five providers, while newVehicleRepository takes dependencies that
 * already exist and bypasses the providers altogether.
 */
package io.parking.core.data.vehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  /**
   * Providers are held unresolved, so no dependency is obtained until get() is called.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<VehicleDao> daoProvider;

  private final Provider<VehicleService> serviceProvider;

  private final Provider<QueryDao> queryDaoProvider;

  private final Provider<ParkingDb> dbProvider;

  public VehicleRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VehicleDao> daoProvider,
      Provider<VehicleService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    return provideInstance(appExecutorsProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  public static VehicleRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VehicleDao> daoProvider,
      Provider<VehicleService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    // Each get() builds a new repository; whether the five dependencies are shared between
    // repositories depends only on how their providers are scoped.
    return new VehicleRepository(appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get(), queryDaoProvider.get(), dbProvider.get());
  }

  public static VehicleRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VehicleDao> daoProvider,
      Provider<VehicleService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    return new VehicleRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  public static VehicleRepository newVehicleRepository(AppExecutors appExecutors, VehicleDao dao,
      VehicleService service, QueryDao queryDao, ParkingDb db) {
    return new VehicleRepository(appExecutors, dao, service, queryDao, db);
  }
}
