/*
 * Supplies AddAuthCodesHeaderInterceptor to the dependency graph. create wraps a TokenRepository
 * provider; get and provideInstance read that provider at call time, while
 * newAddAuthCodesHeaderInterceptor takes a repository already in hand. Whether interceptors share
 * one repository depends on how the provider is scoped.
 */
package io.parking.core.data.api;

import dagger.internal.Factory;
import io.parking.core.data.auth.TokenRepository;
import javax.inject.Provider;

/**
 * Factory for AddAuthCodesHeaderInterceptor. No instance is kept, so each get() builds a fresh
 * interceptor over the token repository the provider returns.
 */
public final class AddAuthCodesHeaderInterceptor_Factory implements Factory<AddAuthCodesHeaderInterceptor> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public AddAuthCodesHeaderInterceptor_Factory(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  public static AddAuthCodesHeaderInterceptor_Factory create(Provider<TokenRepository> tokenRepositoryProvider) {
    return new AddAuthCodesHeaderInterceptor_Factory(tokenRepositoryProvider);
  }

  public static AddAuthCodesHeaderInterceptor newAddAuthCodesHeaderInterceptor(TokenRepository tokenRepository) {
    return new AddAuthCodesHeaderInterceptor(tokenRepository);
  }

  /**
   * The provider is read only here, so the repository is resolved on each get rather than when the
   * factory is made.
   */
  public static AddAuthCodesHeaderInterceptor provideInstance(
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new AddAuthCodesHeaderInterceptor(tokenRepositoryProvider.get());
  }

  @Override
  public AddAuthCodesHeaderInterceptor get() {
    return provideInstance(tokenRepositoryProvider);
  }
}
