package io.parking.core.ui.locationpermission;

import d.b_2;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * The parameter named presenter is an AppNavigator and is stored in the controller's presenter
 * field.
 */
public final class UserSettingsInjector implements b_2<LocationPermissionController> {

  public static void injectPresenter(LocationPermissionController target, AppNavigator presenter) {

    target.presenter = presenter;
  }

  public static void injectUserSettings(LocationPermissionController target, UserSettingsRepository userSettings) {

    target.userSettings = userSettings;
  }
}
