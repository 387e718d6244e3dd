/*
 * Supplies a SingleCallAdapterFactory to Dagger by calling the module's
 * provideSingleCallAdapterFactory on every get(). A null result throws a NullPointerException.
 * RetrofitSingleFactory consumes this type as one of its inputs.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.data.api.SingleCallAdapterFactory;

public final class SingleAdapterFactory implements Factory<SingleCallAdapterFactory> {
  private final NetworkModule module;

  public SingleAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SingleCallAdapterFactory get() {
    return proxyProvideSingleAdapter(module);
  }

  public static SingleAdapterFactory create(NetworkModule module) {
    return new SingleAdapterFactory(module);
  }

  public static SingleCallAdapterFactory proxyProvideSingleAdapter(NetworkModule instance) {
    return provideSingleAdapter(instance);
  }

  /**
   * The module method takes no arguments, so nothing besides the module itself affects the result.
   */
  public static SingleCallAdapterFactory provideSingleAdapter(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideSingleCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
