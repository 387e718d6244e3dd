/*
 * Builds ZoneRepository objects for Dagger from three providers: executors, zone DAO and zone
 * service. The instance get() hands its stored providers to the static provideInstance, which
 * pulls one value from each provider in the order executors, DAO, service and passes them to the
 * constructor. newZoneRepository does the same from values already in hand. Nothing is cached
 * here, so each get() makes a new repository.
 */
package io.parking.core.data.zone;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;

public final class ZoneRepository_Factory implements Factory<ZoneRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ZoneDao> zoneDaoProvider;

  private final Provider<ZoneService> zoneServiceProvider;

  public ZoneRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<ZoneService> zoneServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.zoneDaoProvider = zoneDaoProvider;
    this.zoneServiceProvider = zoneServiceProvider;
  }

  @Override
  public ZoneRepository get() {
    return provideInstance(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
  }

  public static ZoneRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<ZoneService> zoneServiceProvider) {
    return new ZoneRepository_Factory(appExecutorsProvider, zoneDaoProvider, zoneServiceProvider);
  }

  public static ZoneRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ZoneDao> zoneDaoProvider,
      Provider<ZoneService> zoneServiceProvider) {
    // Each call asks every provider again; whether those three values are shared between
    // repositories depends on how the providers were bound.
    return new ZoneRepository(
        appExecutorsProvider.get(), zoneDaoProvider.get(), zoneServiceProvider.get());
  }

  public static ZoneRepository newZoneRepository(
      AppExecutors appExecutors, ZoneDao zoneDao, ZoneService zoneService) {
    return new ZoneRepository(appExecutors, zoneDao, zoneService);
  }
}
