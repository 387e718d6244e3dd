/*
 * Supplies an OnBoardingNavigator for dependency injection by calling provideOnboardingController
 * on the ScreenFactory it holds; it resolves no other dependency, so it takes no providers.
 */
package io.parking.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;

public final class OnBoardingRouterFactory implements Factory<OnBoardingNavigator> {
  private final ScreenFactory module;

  public OnBoardingRouterFactory(ScreenFactory module) {
    this.module = module;
  }

  public static OnBoardingRouterFactory create(ScreenFactory module) {
    return new OnBoardingRouterFactory(module);
  }

  public static OnBoardingNavigator provideInstance(ScreenFactory instance) {
    return proxyProvideOnBoardingRouter(instance);
  }

  public static OnBoardingNavigator proxyProvideOnBoardingRouter(ScreenFactory instance) {
    // Throws NullPointerException with this message if the controller comes back null; each get
    // makes a fresh call to the module.
    return Preconditions.checkNotNull(
        instance.provideOnboardingController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnBoardingNavigator get() {
    return proxyProvideOnBoardingRouter(module);
  }
}
