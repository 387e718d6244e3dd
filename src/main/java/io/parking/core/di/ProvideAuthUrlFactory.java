/*
 * Supplies a String to Dagger by calling DataModule.provideEncryptionKey on each get(), with no
 * other inputs and no caching.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthUrlFactory implements Factory<String> {
  private final DataModule module;

  public ProvideAuthUrlFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static ProvideAuthUrlFactory create(DataModule module) {
    return new ProvideAuthUrlFactory(module);
  }

  public static String provideInstance(DataModule module) {
    return proxyProvideAuthUrl(module);
  }

  /**
   * A null from the module becomes a NullPointerException here, so a null value is never injected.
   */
  public static String proxyProvideAuthUrl(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideEncryptionKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
