/*
 * Builds an okhttp3.OkHttpClient for dependency injection. It takes an okhttp3.Cache, an
 * AddAuthorizationHeaderInterceptor and a CheckAuthorizationInterceptor from their providers and
 * passes them, in that order, to HttpClientModule.provideOkHttpClient. Two routes lead there: the
 * instance route (create, then get) and the static provideInstance route. Both end in
 * proxyProvideHttpClient, which refuses a null client. Nothing is stored here, so every get asks
 * each provider again and calls the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor;
import io.parking.core.data.api.CheckAuthorizationInterceptor;
import javax.inject.Provider;

public final class HttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final HttpClientModule module;

  /**
   * Supplies the okhttp3.Cache that becomes the first argument of provideOkHttpClient.
   */
  private final Provider<okhttp3.Cache> loggingInterceptorProvider;

  private final Provider<AddAuthorizationHeaderInterceptor> addAuthInterceptorProvider;

  private final Provider<CheckAuthorizationInterceptor> checkAuthInterceptorProvider;

  public HttpClientFactory(
      HttpClientModule module,
      Provider<okhttp3.Cache> loggingInterceptorProvider,
      Provider<AddAuthorizationHeaderInterceptor> addAuthInterceptorProvider,
      Provider<CheckAuthorizationInterceptor> checkAuthInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.addAuthInterceptorProvider = addAuthInterceptorProvider;
    this.checkAuthInterceptorProvider = checkAuthInterceptorProvider;
  }

  public static HttpClientFactory create(
      HttpClientModule module,
      Provider<okhttp3.Cache> loggingInterceptorProvider,
      Provider<AddAuthorizationHeaderInterceptor> addAuthInterceptorProvider,
      Provider<CheckAuthorizationInterceptor> checkAuthInterceptorProvider) {
    return new HttpClientFactory(
        module, loggingInterceptorProvider, addAuthInterceptorProvider, checkAuthInterceptorProvider);
  }

  public static okhttp3.OkHttpClient provideInstance(
      HttpClientModule module,
      Provider<okhttp3.Cache> loggingInterceptorProvider,
      Provider<AddAuthorizationHeaderInterceptor> addAuthInterceptorProvider,
      Provider<CheckAuthorizationInterceptor> checkAuthInterceptorProvider) {
    // Java evaluates arguments left to right, so the cache provider is called first and the
    // check-authorization provider last, all before the module method runs.
    return proxyProvideHttpClient(
        module, loggingInterceptorProvider.get(), addAuthInterceptorProvider.get(), checkAuthInterceptorProvider.get());
  }

  public static okhttp3.OkHttpClient proxyProvideHttpClient(
      HttpClientModule instance,
      okhttp3.Cache loggingInterceptor,
      AddAuthorizationHeaderInterceptor addAuthInterceptor,
      CheckAuthorizationInterceptor checkAuthInterceptor) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // handing null to the injection site.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(loggingInterceptor, addAuthInterceptor, checkAuthInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return proxyProvideHttpClient(
        module, loggingInterceptorProvider.get(), addAuthInterceptorProvider.get(), checkAuthInterceptorProvider.get());
  }
}
