package io.parking.core.ui.detailpicker;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects SessionDetailController; three independent setters, each assigning one non-private
 * field, callable in any order.
 */
public final class ReceiptsScreenInjector implements MembersInjector<SessionDetailController> {
  public static void injectSummary(SessionDetailController instance, SessionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHost(SessionDetailController instance,
      AppNavigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  /**
   * The SmsStatusFormatter goes into the smsTileHelper field despite the method name.
   */
  public static void injectFilter(SessionDetailController instance, SmsStatusFormatter smsTileHelper) {
    instance.smsTileHelper = smsTileHelper;
  }
}
