/*
 * Builds SpaceRepository instances for Dagger from five dependencies: AppExecutors, a SpaceDao, a
 * SpaceService, a QueryDao and the ParkingDb database. The factory only stores the providers, and
 * nothing is fetched until get runs. get calls provideInstance, which reads each provider once and
 * passes the values to the constructor in the same order. newSpaceRepository offers the same
 * construction to callers that already hold the five values.
 */
package io.parking.core.data.space;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.query.QueryDao;

public final class SpaceRepository_Factory implements Factory<SpaceRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SpaceDao> daoProvider;

  private final Provider<SpaceService> serviceProvider;

  private final Provider<QueryDao> queryDaoProvider;

  private final Provider<ParkingDb> dbProvider;

  public SpaceRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SpaceDao> daoProvider,
      Provider<SpaceService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
    this.queryDaoProvider = queryDaoProvider;
    this.dbProvider = dbProvider;
  }

  public static SpaceRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SpaceDao> daoProvider,
      Provider<SpaceService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    return new SpaceRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider, queryDaoProvider, dbProvider);
  }

  public static SpaceRepository newSpaceRepository(AppExecutors appExecutors, SpaceDao dao,
      SpaceService service, QueryDao queryDao, ParkingDb db) {
    return new SpaceRepository(appExecutors, dao, service, queryDao, db);
  }

  /**
   * Providers are read in constructor parameter order; since all five types differ, passing one in
   * the wrong position would not compile.
   */
  public static SpaceRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SpaceDao> daoProvider,
      Provider<SpaceService> serviceProvider,
      Provider<QueryDao> queryDaoProvider,
      Provider<ParkingDb> dbProvider) {
    return new SpaceRepository(
        appExecutorsProvider.get(),
        daoProvider.get(),
        serviceProvider.get(),
        queryDaoProvider.get(),
        dbProvider.get());
  }

  /**
   * Every call yields a new SpaceRepository; no instance is cached here, so whether one repository
   * is shared depends on how this factory is wrapped.
   */
  @Override
  public SpaceRepository get() {
    return provideInstance(
        appExecutorsProvider,
        daoProvider,
        serviceProvider,
        queryDaoProvider,
        dbProvider);
  }
}
