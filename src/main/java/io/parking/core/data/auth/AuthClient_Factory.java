/*
 * Supplies AuthClient objects to Dagger's object graph from nine dependency Providers, one for
 * each AuthClient constructor parameter. The providers are stored once by the constructor or by
 * create(). Each get() call passes them to provideInstance(), which resolves every provider and
 * builds a new AuthClient. newAuthClient() builds one directly from values that are already
 * resolved. Whether callers share one instance depends on how the graph wraps this factory, not on
 * this class.
 */
package io.parking.core.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.SchedulerPool;
import io.parking.core.data.api.AuthorizationEventProvider;
import io.parking.core.data.db.ParkingDb;
import io.parking.core.data.termsconditions.TermsAndConditionsRepository;
import io.parking.core.data.user.UserRepository;
import io.parking.core.data.usersettings.UserSettingsProvider;

public final class AuthClient_Factory implements Factory<AuthClient> {
  /**
   * Each Provider field is read only inside get(), so a dependency is resolved again on every
   * get() and not when the factory is built.
   */
  private final Provider<SchedulerPool> appSchedulerPoolProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<ParkingDb> parkingDbProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AuthorizationEventProvider> authEventProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserSettingsProvider> userSettingsProvider;

  private final Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;

  /**
   * Takes the nine providers in the same order as the AuthClient constructor parameters; the other
   * methods forward them in that order.
   */
  public AuthClient_Factory(Provider<SchedulerPool> appSchedulerPoolProvider,
      Provider<AuthService> authServiceProvider, Provider<TokenClient> tokenClientProvider,
      Provider<ParkingDb> parkingDbProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AuthorizationEventProvider> authEventProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsProvider> userSettingsProvider,
      Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider) {
    this.appSchedulerPoolProvider = appSchedulerPoolProvider;
    this.authServiceProvider = authServiceProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.parkingDbProvider = parkingDbProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.authEventProvider = authEventProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.termsAndConditionsRepositoryProvider = termsAndConditionsRepositoryProvider;
  }

  /**
   * Static entry point that just wraps the constructor, so callers can build the factory without
   * using new.
   */
  public static AuthClient_Factory create(Provider<SchedulerPool> appSchedulerPoolProvider,
      Provider<AuthService> authServiceProvider, Provider<TokenClient> tokenClientProvider,
      Provider<ParkingDb> parkingDbProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AuthorizationEventProvider> authEventProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsProvider> userSettingsProvider,
      Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider) {
    return new AuthClient_Factory(appSchedulerPoolProvider, authServiceProvider, tokenClientProvider, parkingDbProvider, appExecutorsProvider, authEventProvider, userRepositoryProvider, userSettingsProvider, termsAndConditionsRepositoryProvider);
  }

  /**
   * Builds an AuthClient from values that are already resolved, without going through any
   * Provider, so the caller supplies every dependency.
   */
  public static AuthClient newAuthClient(SchedulerPool appSchedulerPool, AuthService authService,
      TokenClient tokenClient, ParkingDb parkingDb, AppExecutors appExecutors,
      AuthorizationEventProvider authEvent, UserRepository userRepository,
      UserSettingsProvider userSettingsProvider,
      TermsAndConditionsRepository termsAndConditionsRepository) {
    return new AuthClient(appSchedulerPool, authService, tokenClient, parkingDb, appExecutors, authEvent, userRepository, userSettingsProvider, termsAndConditionsRepository);
  }

  /**
   * Static so the same construction path can run without a factory instance; get() delegates here
   * with its stored providers.
   */
  public static AuthClient provideInstance(
      Provider<SchedulerPool> appSchedulerPoolProvider, Provider<AuthService> authServiceProvider,
      Provider<TokenClient> tokenClientProvider, Provider<ParkingDb> parkingDbProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AuthorizationEventProvider> authEventProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserSettingsProvider> userSettingsProvider,
      Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider) {
    // Calls each Provider's get() left to right, in constructor parameter order, then passes the
    // results straight to the AuthClient constructor.
    return new AuthClient(appSchedulerPoolProvider.get(), authServiceProvider.get(), tokenClientProvider.get(), parkingDbProvider.get(), appExecutorsProvider.get(), authEventProvider.get(), userRepositoryProvider.get(), userSettingsProvider.get(), termsAndConditionsRepositoryProvider.get());
  }

  @Override
  public AuthClient get() {
    // Returns a new AuthClient on every call, because provideInstance always invokes the
    // constructor.
    return provideInstance(appSchedulerPoolProvider, authServiceProvider, tokenClientProvider, parkingDbProvider, appExecutorsProvider, authEventProvider, userRepositoryProvider, userSettingsProvider, termsAndConditionsRepositoryProvider);
  }
}
