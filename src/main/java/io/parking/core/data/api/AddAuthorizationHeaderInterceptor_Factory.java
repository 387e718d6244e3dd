/*
 * Supplies AddAuthorizationHeaderInterceptor to the dependency graph. The constructor and create
 * only store the TokenRepository provider; provideInstance, which get delegates to, resolves it at
 * call time, and newAddAuthorizationHeaderInterceptor serves callers that already hold a
 * repository.
 */
package io.parking.core.data.api;

import dagger.internal.Factory;
import io.parking.core.data.auth.TokenRepository;
import javax.inject.Provider;

/**
 * Factory for AddAuthorizationHeaderInterceptor. No instance is kept, so each get() builds a fresh
 * interceptor over the token repository the provider returns.
 */
public final class AddAuthorizationHeaderInterceptor_Factory implements Factory<AddAuthorizationHeaderInterceptor> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public AddAuthorizationHeaderInterceptor_Factory(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static AddAuthorizationHeaderInterceptor_Factory create(Provider<TokenRepository> tokenRepositoryProvider) {
    return new AddAuthorizationHeaderInterceptor_Factory(tokenRepositoryProvider);
  }

  public static AddAuthorizationHeaderInterceptor newAddAuthorizationHeaderInterceptor(TokenRepository tokenRepository) {
    return new AddAuthorizationHeaderInterceptor(tokenRepository);
  }

  /**
   * The repository comes from the provider at this point, so its lifetime follows the provider's
   * scoping, not this factory's.
   */
  public static AddAuthorizationHeaderInterceptor provideInstance(
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new AddAuthorizationHeaderInterceptor(tokenRepositoryProvider.get());
  }

  @Override
  public AddAuthorizationHeaderInterceptor get() {
    return provideInstance(tokenRepositoryProvider);
  }
}
