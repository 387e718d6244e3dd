/*
 * Supplies BlockingTokenRefresher objects to Dagger from a single TokenClient Provider, resolving
 * that provider and building a new refresher on each get().
 */
package io.parking.core.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockingTokenRefresher_Factory implements Factory<BlockingTokenRefresher> {
  private final Provider<TokenClient> tokenClientProvider;

  public BlockingTokenRefresher_Factory(Provider<TokenClient> tokenClientProvider) {
    this.tokenClientProvider = tokenClientProvider;
  }

  public static BlockingTokenRefresher_Factory create(Provider<TokenClient> tokenClientProvider) {
    return new BlockingTokenRefresher_Factory(tokenClientProvider);
  }

  /**
   * Builds a refresher from a TokenClient the caller already holds, skipping the provider.
   */
  public static BlockingTokenRefresher newBlockingTokenRefresher(TokenClient tokenClient) {
    return new BlockingTokenRefresher(tokenClient);
  }

  public static BlockingTokenRefresher provideInstance(
      Provider<TokenClient> tokenClientProvider) {
    // The TokenClient is fetched from the provider at this point, so each refresher gets whatever
    // the provider returns on this call.
    return new BlockingTokenRefresher(tokenClientProvider.get());
  }

  @Override
  public BlockingTokenRefresher get() {
    return provideInstance(tokenClientProvider);
  }
}
