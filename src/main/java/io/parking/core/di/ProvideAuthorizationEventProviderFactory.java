/*
 * Supplies an AuthorizationEventProvider to Dagger straight from
 * NetworkModule.provideAuthorizationEventProvider, with no inputs of its own. get() and
 * provideInstance both end in proxyProvideAuthorizationEventProvider, which is the one place the
 * module is called.
 */
package io.parking.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAuthorizationEventProviderFactory implements Factory<io.parking.core.data.api.AuthorizationEventProvider> {
  private final NetworkModule module;

  public ProvideAuthorizationEventProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public io.parking.core.data.api.AuthorizationEventProvider get() {
    return provideInstance(module);
  }

  public static ProvideAuthorizationEventProviderFactory create(NetworkModule module) {
    return new ProvideAuthorizationEventProviderFactory(module);
  }

  public static io.parking.core.data.api.AuthorizationEventProvider provideInstance(
      NetworkModule module) {
    return proxyProvideAuthorizationEventProvider(module);
  }

  /**
   * Calls the module again on every request and keeps no copy between calls; throws
   * NullPointerException with the shown message if the module returns null.
   */
  public static io.parking.core.data.api.AuthorizationEventProvider proxyProvideAuthorizationEventProvider(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthorizationEventProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
