/*
 * Supplies TokenClient objects to Dagger from three Providers: an Android Context, a
 * TokenRepository and a TokenService. create() or the constructor stores the providers. get()
 * hands them to provideInstance(), which resolves all three and passes them to the TokenClient
 * constructor in that order. newTokenClient() does the same from values the caller has already
 * resolved.
 */
package io.parking.core.data.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenClient_Factory implements Factory<TokenClient> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<TokenService> tokenServiceProvider;

  /**
   * The order of the three providers matches the TokenClient constructor, and provideInstance
   * relies on that order.
   */
  public TokenClient_Factory(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenService> tokenServiceProvider) {
    this.contextProvider = contextProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.tokenServiceProvider = tokenServiceProvider;
  }

  public static TokenClient_Factory create(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenService> tokenServiceProvider) {
    return new TokenClient_Factory(contextProvider, tokenRepositoryProvider, tokenServiceProvider);
  }

  public static TokenClient newTokenClient(Context context, TokenRepository tokenRepository,
      TokenService tokenService) {
    return new TokenClient(context, tokenRepository, tokenService);
  }

  public static TokenClient provideInstance(Provider<Context> contextProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<TokenService> tokenServiceProvider) {
    // All three providers are resolved on every call, and the result is always a newly constructed
    // TokenClient.
    return new TokenClient(contextProvider.get(), tokenRepositoryProvider.get(), tokenServiceProvider.get());
  }

  @Override
  public TokenClient get() {
    // Delegates to the static builder with the stored providers and caches nothing between calls.
    return provideInstance(contextProvider, tokenRepositoryProvider, tokenServiceProvider);
  }
}
