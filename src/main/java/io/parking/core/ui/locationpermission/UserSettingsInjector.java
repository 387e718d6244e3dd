/*
 * Dagger members injector for LocationPermissionController that fills two fields:
 * mainNavigationEventHandler with an AppNavigator and userSettings with a UserSettingsRepository.
 * injectMembers fetches from each provider in that order and writes through the public static
 * setters, which can also be called on their own.
 */
package io.parking.core.ui.locationpermission;

import dagger.MembersInjector;
import io.parking.core.data.usersettings.UserSettingsRepository;
import io.parking.core.ui.navigation.AppNavigator;
import javax.inject.Provider;

public final class UserSettingsInjector implements MembersInjector<LocationPermissionController> {
    private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

    /**
     * Supplies the repository that is written to userSettings.
     */
    private final Provider<UserSettingsRepository> userSettingsProvider;

    public UserSettingsInjector(
            Provider<AppNavigator> mainNavigationEventHandlerProvider,
            Provider<UserSettingsRepository> userSettingsProvider) {
        this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    public static MembersInjector<LocationPermissionController> create(
            Provider<AppNavigator> mainNavigationEventHandlerProvider,
            Provider<UserSettingsRepository> userSettingsProvider) {
        return new UserSettingsInjector(mainNavigationEventHandlerProvider, userSettingsProvider);
    }

    public static void injectMainNavigationEventHandler(LocationPermissionController instance, AppNavigator mainNavigationEventHandler) {
        instance.mainNavigationEventHandler = mainNavigationEventHandler;
    }

    public static void injectUserSettings(LocationPermissionController instance, UserSettingsRepository userSettings) {
        instance.userSettings = userSettings;
    }

    /**
     * Both gets happen on each injection call. If the second provider throws, the navigator is
     * already set and userSettings keeps its previous value.
     */
    @Override
    public void injectMembers(LocationPermissionController instance) {
        injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
        injectUserSettings(instance, userSettingsProvider.get());
    }
}
