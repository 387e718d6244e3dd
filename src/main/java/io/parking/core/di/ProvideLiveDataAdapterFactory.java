/*
 * Supplies the LiveDataCallAdapterFactory to Dagger from
 * NetworkModule.provideLiveDataCallAdapterFactory, with no inputs. ProvideRetrofitFactory takes
 * this type as its liveDataAdapter argument.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.data.api.LiveDataCallAdapterFactory;

public final class ProvideLiveDataAdapterFactory implements Factory<LiveDataCallAdapterFactory> {
  private final NetworkModule module;

  public ProvideLiveDataAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LiveDataCallAdapterFactory get() {
    return provideInstance(module);
  }

  public static ProvideLiveDataAdapterFactory create(NetworkModule module) {
    return new ProvideLiveDataAdapterFactory(module);
  }

  public static LiveDataCallAdapterFactory provideInstance(NetworkModule module) {
    return proxyProvideLiveDataAdapterFactory(module);
  }

  /**
   * Calls the module again on every request; a null result throws NullPointerException with the
   * shown message.
   */
  public static LiveDataCallAdapterFactory proxyProvideLiveDataAdapterFactory(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveDataCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
