/*
 * Builds SessionRepository instances for Dagger from AppExecutors, a SessionDao and a
 * SessionService, each read from its provider only when get is called. newSessionRepository
 * performs the same construction from values passed in directly.
 */
package io.parking.core.data.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;

public final class SessionRepository_Factory implements Factory<SessionRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SessionDao> daoProvider;

  private final Provider<SessionService> serviceProvider;

  public SessionRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SessionDao> daoProvider,
      Provider<SessionService> serviceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.serviceProvider = serviceProvider;
  }

  public static SessionRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SessionDao> daoProvider,
      Provider<SessionService> serviceProvider) {
    return new SessionRepository_Factory(appExecutorsProvider, daoProvider, serviceProvider);
  }

  public static SessionRepository newSessionRepository(AppExecutors appExecutors, SessionDao dao,
      SessionService service) {
    return new SessionRepository(appExecutors, dao, service);
  }

  /**
   * Reads the providers in constructor parameter order, executors, then dao, then service, and
   * returns a fresh repository on every call; this factory keeps no instance.
   */
  public static SessionRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SessionDao> daoProvider,
      Provider<SessionService> serviceProvider) {
    return new SessionRepository(
        appExecutorsProvider.get(), daoProvider.get(), serviceProvider.get());
  }

  @Override
  public SessionRepository get() {
    return provideInstance(appExecutorsProvider, daoProvider, serviceProvider);
  }
}
