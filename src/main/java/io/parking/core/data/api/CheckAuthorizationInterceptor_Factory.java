/*
 * Supplies CheckAuthorizationInterceptor to the dependency graph from three providers: a
 * TokenClient, an AuthorizationEventProvider and a BlockingTokenRefresher. The constructor and
 * create only store the providers; provideInstance, which get delegates to, resolves them in that
 * order and passes them by position to the interceptor's constructor, and
 * newCheckAuthorizationInterceptor does the same with instances already in hand.
 */
package io.parking.core.data.api;

import dagger.internal.Factory;
import io.parking.core.data.auth.BlockingTokenRefresher;
import io.parking.core.data.auth.TokenClient;
import javax.inject.Provider;

/**
 * Factory for CheckAuthorizationInterceptor. No instance is kept, so each get() asks all three
 * providers again and builds a fresh interceptor.
 */
public final class CheckAuthorizationInterceptor_Factory implements Factory<CheckAuthorizationInterceptor> {
  private final Provider<TokenClient> tokenClientProvider;
  private final Provider<AuthorizationEventProvider> authEventsProvider;
  private final Provider<BlockingTokenRefresher> tokenRefresherProvider;

  /**
   * The argument order must match create and the interceptor's constructor: client, event
   * provider, refresher.
   */
  public CheckAuthorizationInterceptor_Factory(Provider<TokenClient> tokenClientProvider, Provider<AuthorizationEventProvider> authEventsProvider, Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    this.tokenClientProvider = tokenClientProvider;
    this.authEventsProvider = authEventsProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  public static CheckAuthorizationInterceptor_Factory create(Provider<TokenClient> tokenClientProvider, Provider<AuthorizationEventProvider> authEventsProvider, Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    return new CheckAuthorizationInterceptor_Factory(tokenClientProvider, authEventsProvider, tokenRefresherProvider);
  }

  public static CheckAuthorizationInterceptor newCheckAuthorizationInterceptor(TokenClient tokenClient, AuthorizationEventProvider authEvents, BlockingTokenRefresher tokenRefresher) {
    return new CheckAuthorizationInterceptor(tokenClient, authEvents, tokenRefresher);
  }

  /**
   * Resolves all three providers on every call; if one throws, the later ones are not asked and no
   * interceptor is built.
   */
  public static CheckAuthorizationInterceptor provideInstance(
      Provider<TokenClient> tokenClientProvider, Provider<AuthorizationEventProvider> authEventsProvider, Provider<BlockingTokenRefresher> tokenRefresherProvider) {
    return new CheckAuthorizationInterceptor(tokenClientProvider.get(), authEventsProvider.get(), tokenRefresherProvider.get());
  }

  @Override
  public CheckAuthorizationInterceptor get() {
    return provideInstance(tokenClientProvider, authEventsProvider, tokenRefresherProvider);
  }
}
