/*
 * Supplies JurisdictionRepository objects to Dagger from three Providers: the app executors, the
 * JurisdictionDao and the JurisdictionService. The providers are kept until get() is called. Then
 * provideInstance() resolves each one and calls the repository constructor with the results in
 * that same order. newJurisdictionRepository() builds one from dependencies the caller already
 * holds.
 */
package io.parking.core.data.jurisdiction;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;

public final class JurisdictionRepository_Factory implements Factory<JurisdictionRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<JurisdictionDao> daoProvider;

  private final Provider<JurisdictionService> serviceProvider;

  /**
   * The provider order matches the JurisdictionRepository constructor, and create() and
   * provideInstance() pass the providers on in this order.
   */
  public JurisdictionRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<JurisdictionDao> daoProvider, Provider<JurisdictionService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
  }

  public static JurisdictionRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<JurisdictionDao> daoProvider,
      Provider<JurisdictionService> serviceProvider) {
    return new JurisdictionRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider);
  }

  public static JurisdictionRepository newJurisdictionRepository(AppExecutors appExecutors,
      JurisdictionDao dao, JurisdictionService service) {
    return new JurisdictionRepository(appExecutors, dao, service);
  }

  public static JurisdictionRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider, Provider<JurisdictionDao> daoProvider,
      Provider<JurisdictionService> serviceProvider) {
    // Each get() resolves all three providers again and builds a new repository. Whether the DAO
    // or the service instance is shared between repositories depends only on what those providers
    // return.
    return new JurisdictionRepository(appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get());
  }

  @Override
  public JurisdictionRepository get() {
    return provideInstance(appExecutorsProvider, daoProvider, serviceProvider);
  }
}
