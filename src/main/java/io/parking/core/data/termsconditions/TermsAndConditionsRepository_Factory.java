/*
 * Builds TermsAndConditionsRepository instances for Dagger from seven providers. get pulls one
 * value from each provider on every call and passes them to the repository constructor, so whether
 * dependencies are shared is decided by the providers, not here. create wraps the providers in a
 * new factory, newTermsAndConditionsRepository takes ready-made values, and provideInstance is the
 * path that get follows.
 */
package io.parking.core.data.termsconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.parking.core.data.AppExecutors;
import io.parking.core.data.auth.AuthService;
import io.parking.core.data.auth.TokenClient;
import io.parking.core.data.user.UserDao;
import io.parking.core.data.usersettings.UserSettingsProvider;

public final class TermsAndConditionsRepository_Factory implements Factory<TermsAndConditionsRepository> {
  /**
   * Providers stay unresolved until get is called, so building the factory builds none of the
   * dependencies.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<TermsAndConditionsDao> daoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TermsAndConditionsService> serviceProvider;

  private final Provider<UserSettingsProvider> settingsProvider;

  private final Provider<TokenClient> tokenClientProvider;

  private final Provider<AuthService> authServiceProvider;

  public TermsAndConditionsRepository_Factory(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TermsAndConditionsDao> daoProvider, Provider<UserDao> userDaoProvider,
      Provider<TermsAndConditionsService> serviceProvider,
      Provider<UserSettingsProvider> settingsProvider, Provider<TokenClient> tokenClientProvider,
      Provider<AuthService> authServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.daoProvider = daoProvider;
    this.userDaoProvider = userDaoProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.tokenClientProvider = tokenClientProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public TermsAndConditionsRepository get() {
    // Every call constructs a new repository; this factory caches nothing.
    return provideInstance(appExecutorsProvider, daoProvider, userDaoProvider, serviceProvider, settingsProvider, tokenClientProvider, authServiceProvider);
  }

  public static TermsAndConditionsRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TermsAndConditionsDao> daoProvider, Provider<UserDao> userDaoProvider,
      Provider<TermsAndConditionsService> serviceProvider,
      Provider<UserSettingsProvider> settingsProvider, Provider<TokenClient> tokenClientProvider,
      Provider<AuthService> authServiceProvider) {
    return new TermsAndConditionsRepository_Factory(appExecutorsProvider, daoProvider, userDaoProvider, serviceProvider, settingsProvider, tokenClientProvider, authServiceProvider);
  }

  public static TermsAndConditionsRepository newTermsAndConditionsRepository(
      AppExecutors appExecutors, TermsAndConditionsDao dao, UserDao userDao,
      TermsAndConditionsService service, UserSettingsProvider settings,
      TokenClient tokenClient, AuthService authService) {
    // Arguments are passed in constructor order: executors, terms DAO, user DAO, service,
    // settings, token client, auth service.
    return new TermsAndConditionsRepository(appExecutors, dao, userDao, service, settings, tokenClient, authService);
  }

  public static TermsAndConditionsRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TermsAndConditionsDao> daoProvider, Provider<UserDao> userDaoProvider,
      Provider<TermsAndConditionsService> serviceProvider,
      Provider<UserSettingsProvider> settingsProvider, Provider<TokenClient> tokenClientProvider,
      Provider<AuthService> authServiceProvider) {
    // Each provider's get is called once per repository, in the same order as the constructor
    // parameters.
    return new TermsAndConditionsRepository(appExecutorsProvider.get(), daoProvider.get(), userDaoProvider.get(), serviceProvider.get(), settingsProvider.get(), tokenClientProvider.get(), authServiceProvider.get());
  }
}
