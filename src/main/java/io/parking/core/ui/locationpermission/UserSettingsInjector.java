package io.parking.core.ui.locationpermission;

import dagger.MembersInjector;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.ui.navigation.AppNavigator;
import javax.inject.Provider;

/**
 * The parameter named presenter is an AppNavigator and is stored in the controller's presenter
 * field.
 */
public final class UserSettingsInjector implements MembersInjector<LocationPermissionController> {
    private final Provider<AppNavigator> presenterProvider;

    private final Provider<UserSettingsRepository> userSettingsProvider;

    public UserSettingsInjector(
            Provider<AppNavigator> presenterProvider,
            Provider<UserSettingsRepository> userSettingsProvider) {
        this.presenterProvider = presenterProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    public static MembersInjector<LocationPermissionController> create(
            Provider<AppNavigator> presenterProvider,
            Provider<UserSettingsRepository> userSettingsProvider) {
        return new UserSettingsInjector(presenterProvider, userSettingsProvider);
    }

    public static void injectPresenter(LocationPermissionController instance, AppNavigator presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserSettings(LocationPermissionController instance, UserSettingsRepository userSettings) {
        instance.userSettings = userSettings;
    }

    @Override
    public void injectMembers(LocationPermissionController instance) {
        injectPresenter(instance, presenterProvider.get());
        injectUserSettings(instance, userSettingsProvider.get());
    }
}
