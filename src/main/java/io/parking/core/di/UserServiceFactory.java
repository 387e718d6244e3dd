/*
 * Supplies a UserService for dependency injection by resolving a Retrofit from its provider and
 * handing it to NetworkModule.provideUserService. The instance get and the static provideInstance
 * both resolve the Retrofit on each call and end in proxyProvideUserService.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.user.UserService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory<UserService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(module, retrofitProvider);
  }

  public static UserService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideUserService(module, retrofitProvider.get());
  }

  public static UserService proxyProvideUserService(
      NetworkModule instance, Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException carrying this message; no
    // service is kept, so every get asks again.
    return Preconditions.checkNotNull(
        instance.provideUserService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserService get() {
    return proxyProvideUserService(module, retrofitProvider.get());
  }
}
