/*
 * Supplies a String to Dagger from DataModule.provideSharedPreferencesName, which is called again
 * on each get().
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBaseUrlFactory implements Factory<String> {
  private final DataModule module;

  public ProvideBaseUrlFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static ProvideBaseUrlFactory create(DataModule module) {
    return new ProvideBaseUrlFactory(module);
  }

  public static String provideInstance(DataModule module) {
    return proxyProvideBaseUrl(module);
  }

  /**
   * Throws NullPointerException with the shown message if the module returns null.
   */
  public static String proxyProvideBaseUrl(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferencesName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
