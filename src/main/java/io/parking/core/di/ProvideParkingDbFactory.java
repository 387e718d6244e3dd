/*
 * Supplies ParkingDb to Dagger by passing the Application from its provider to
 * DataModule.provideDatabase. The DAO factories in this package take a ParkingDb provider, so they
 * depend on this value.
 */
package io.parking.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.parking.core.data.db.ParkingDb;

public final class ProvideParkingDbFactory implements Factory<ParkingDb> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public ProvideParkingDbFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ParkingDb get() {
    return provideInstance(module, applicationProvider);
  }

  public static ProvideParkingDbFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new ProvideParkingDbFactory(module, applicationProvider);
  }

  public static ParkingDb provideInstance(DataModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideParkingDb(module, applicationProvider.get());
  }

  /**
   * This class caches nothing, so each call asks the module for a database again; any single
   * shared instance has to come from the module or from scoping in the component. A null result
   * throws NullPointerException.
   */
  public static ParkingDb proxyProvideParkingDb(DataModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
