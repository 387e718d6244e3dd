/*
 * Supplies the OkHttp Cache to Dagger by passing the Application from its provider to
 * NetworkModule.provideHttpCache. get() gives the stored module and provider to provideInstance,
 * which fetches the Application. proxyProvideCache then checks the result for null.
 */
package io.parking.core.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ProvideCacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static ProvideCacheFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ProvideCacheFactory(module, applicationProvider);
  }

  public static Cache provideInstance(NetworkModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideCache(module, applicationProvider.get());
  }

  /**
   * No Cache is kept here, so each get() asks the module for a Cache again; a null result throws
   * NullPointerException.
   */
  public static Cache proxyProvideCache(NetworkModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
