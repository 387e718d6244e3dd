/*
 * Supplies an AppNavigator for dependency injection by calling provideMainController on the held
 * ScreenFactory, with no further dependencies to resolve.
 */
package io.parking.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.ui.navigation.AppNavigator;

public final class UiComponentFactory implements Factory<AppNavigator> {
  private final ScreenFactory module;

  public UiComponentFactory(ScreenFactory module) {
    this.module = module;
  }

  public static UiComponentFactory create(ScreenFactory module) {
    return new UiComponentFactory(module);
  }

  public static AppNavigator provideInstance(ScreenFactory instance) {
    return proxyProvideUiComponent(instance);
  }

  public static AppNavigator proxyProvideUiComponent(ScreenFactory instance) {
    // A null controller throws NullPointerException with this message; nothing is cached, so every
    // get calls the module again.
    return Preconditions.checkNotNull(
        instance.provideMainController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppNavigator get() {
    return proxyProvideUiComponent(module);
  }
}
