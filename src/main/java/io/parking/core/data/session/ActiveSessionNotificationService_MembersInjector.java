/*
 * Fills the dependency fields of an ActiveSessionNotificationService after the object already
 * exists, instead of through its constructor. injectMembers pulls one value from each of four
 * providers and writes it through the matching static setter, in the order session repository, app
 * settings, schedulers, authorization events. The setters assign the service's fields directly, so
 * the fields must be visible within this package, and each setter can set a single dependency
 * without using any provider.
 */
package io.parking.core.data.session;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.parking.core.data.SchedulerPool;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.settings.AppSettingsRepository;

public final class ActiveSessionNotificationService_MembersInjector implements MembersInjector<ActiveSessionNotificationService> {
  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<SchedulerPool> schedulersProvider;

  private final Provider<AuthorizationEventProvider> authorizationEventProvider;

  public ActiveSessionNotificationService_MembersInjector(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<SchedulerPool> schedulersProvider,
      Provider<AuthorizationEventProvider> authorizationEventProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.authorizationEventProvider = authorizationEventProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers and not the concrete injector
   * class.
   */
  public static MembersInjector<ActiveSessionNotificationService> create(
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<SchedulerPool> schedulersProvider,
      Provider<AuthorizationEventProvider> authorizationEventProvider) {
    return new ActiveSessionNotificationService_MembersInjector(sessionRepositoryProvider, appSettingsRepositoryProvider, schedulersProvider, authorizationEventProvider);
  }

  public static void injectAppSettingsRepository(ActiveSessionNotificationService instance,
      AppSettingsRepository appSettingsRepository) {
    instance.appSettingsRepository = appSettingsRepository;
  }

  public static void injectAuthorizationEventProvider(ActiveSessionNotificationService instance,
      AuthorizationEventProvider authorizationEventProvider) {
    instance.authorizationEventProvider = authorizationEventProvider;
  }

  public static void injectSchedulers(ActiveSessionNotificationService instance,
      SchedulerPool schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectSessionRepository(ActiveSessionNotificationService instance,
      SessionRepository sessionRepository) {
    instance.sessionRepository = sessionRepository;
  }

  /**
   * Each provider's get runs once per call, so injecting the same instance twice may replace its
   * fields with new values; the service should not read these fields before this has run.
   */
  @Override
  public void injectMembers(ActiveSessionNotificationService instance) {
    injectSessionRepository(instance, sessionRepositoryProvider.get());
    injectAppSettingsRepository(instance, appSettingsRepositoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectAuthorizationEventProvider(instance, authorizationEventProvider.get());
  }
}
