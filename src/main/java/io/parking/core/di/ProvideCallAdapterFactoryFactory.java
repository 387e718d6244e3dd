/*
 * Takes no inputs. Every get() goes through provideInstance to proxyProvideCallAdapterFactory,
 * which calls NetworkModule.provideGsonConverterFactory and returns its result with no caching.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the retrofit2.converter.gson.GsonConverterFactory value that ProvideRetrofitFactory takes as its rxAdapter
 * argument.
 */
public final class ProvideCallAdapterFactoryFactory implements Factory<retrofit2.converter.gson.GsonConverterFactory> {
  private final NetworkModule module;

  public ProvideCallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public retrofit2.converter.gson.GsonConverterFactory get() {
    return provideInstance(module);
  }

  public static ProvideCallAdapterFactoryFactory create(NetworkModule module) {
    return new ProvideCallAdapterFactoryFactory(module);
  }

  public static retrofit2.converter.gson.GsonConverterFactory provideInstance(NetworkModule module) {
    return proxyProvideCallAdapterFactory(module);
  }

  /**
   * The returned type matches the module method called here; a null from that method throws
   * NullPointerException with the shown message.
   */
  public static retrofit2.converter.gson.GsonConverterFactory proxyProvideCallAdapterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
