/*
 * Supplies a String to Dagger by calling the module's provideSettingsPrefsName on every get().
 * Nothing is cached here, and a null result is rejected before it reaches the graph.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
  private final DataModule module;

  public BaseUrlFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideBaseUrl(module);
  }

  public static BaseUrlFactory create(DataModule module) {
    return new BaseUrlFactory(module);
  }

  public static String proxyProvideBaseUrl(DataModule instance) {
    return provideBaseUrl(instance);
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws a NullPointerException with the
   * message below instead of handing null to callers.
   */
  public static String provideBaseUrl(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingsPrefsName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
