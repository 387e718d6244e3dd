/*
 * Builds NearbyZonesViewModel instances for Dagger by resolving a ZoneRepository and an
 * OperatorLoginPreferenceUtil and passing both to the view model's constructor. get delegates to
 * the static newInstance, which calls each provider at that moment, so dependencies are resolved
 * on each request and not when the factory is created.
 */
package io.parking.core.ui.findparking;

import dagger.internal.Factory;
import io.parking.core.data.zone.ZoneRepository;
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil;

public final class NearbyZonesViewModelFactory implements Factory<NearbyZonesViewModel> {
  private final javax.inject.Provider<ZoneRepository> zoneRepositoryProvider;
  private final javax.inject.Provider<OperatorLoginPreferenceUtil> presenterProvider;

  public NearbyZonesViewModelFactory(javax.inject.Provider<ZoneRepository> zoneRepositoryProvider, javax.inject.Provider<OperatorLoginPreferenceUtil> presenterProvider) {
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NearbyZonesViewModel get() {
    // Passes the stored providers rather than their values, which defers resolution into
    // newInstance.
    return newInstance(zoneRepositoryProvider, presenterProvider);
  }

  public static NearbyZonesViewModelFactory create(javax.inject.Provider<ZoneRepository> zoneRepositoryProvider, javax.inject.Provider<OperatorLoginPreferenceUtil> presenterProvider) {
    return new NearbyZonesViewModelFactory(zoneRepositoryProvider, presenterProvider);
  }

  public static NearbyZonesViewModel newInstance(javax.inject.Provider<ZoneRepository> zoneRepositoryProvider, javax.inject.Provider<OperatorLoginPreferenceUtil> presenterProvider) {
    // Java evaluates arguments left to right, so zoneRepositoryProvider.get() runs before
    // presenterProvider.get().
    return new NearbyZonesViewModel(zoneRepositoryProvider.get(), presenterProvider.get());
  }
}
