/*
 * Supplies a SessionService to Dagger by passing a Retrofit instance to the module's
 * provideSessionService. get() forwards its stored provider through proxyProvideSessionService
 * into provideSessionService. A null service is rejected there with a NullPointerException.
 * Nothing is cached, so each get() resolves Retrofit and calls the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.session.SessionService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SessionServiceFactory implements Factory<SessionService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SessionServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SessionService get() {
    return proxyProvideSessionService(module, retrofitProvider);
  }

  public static SessionServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SessionServiceFactory(module, retrofitProvider);
  }

  public static SessionService proxyProvideSessionService(NetworkModule instance,
      Provider<Retrofit> retrofit) {
    // The Retrofit comes from the provider supplied at construction. Which of this package's
    // Retrofit factories backs it is not decided here.
    return provideSessionService(instance, retrofit.get());
  }

  public static SessionService provideSessionService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSessionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
