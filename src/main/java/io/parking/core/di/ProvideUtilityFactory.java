/*
 * Supplies CrashReporter to Dagger from NetworkModule.provideErrorMapper, with no inputs; each
 * get() calls the module again.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.parking.core.utils.crash.CrashReporter;

public final class ProvideUtilityFactory implements Factory<CrashReporter> {
  private final NetworkModule module;

  public ProvideUtilityFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CrashReporter get() {
    return provideInstance(module);
  }

  public static ProvideUtilityFactory create(NetworkModule module) {
    return new ProvideUtilityFactory(module);
  }

  public static CrashReporter provideInstance(NetworkModule module) {
    return proxyProvideUtility(module);
  }

  /**
   * Throws NullPointerException with the shown message if the module returns null.
   */
  public static CrashReporter proxyProvideUtility(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
