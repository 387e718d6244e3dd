/*
 * Supplies an RxJava2CallAdapterFactory to Dagger by calling the module's
 * provideRxJava2CallAdapterFactory on every get(). No other dependency is needed, and a null
 * result is rejected with a NullPointerException.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public RxAdapterFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return proxyProvideRxAdapter(module);
  }

  public static RxAdapterFactory create(NetworkModule module) {
    return new RxAdapterFactory(module);
  }

  public static RxJava2CallAdapterFactory proxyProvideRxAdapter(NetworkModule instance) {
    return provideRxAdapter(instance);
  }

  /**
   * The module method takes no arguments, so the stored module is the only input.
   */
  public static RxJava2CallAdapterFactory provideRxAdapter(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideRxJava2CallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
