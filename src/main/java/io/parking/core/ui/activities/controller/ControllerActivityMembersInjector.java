package io.parking.core.ui.activities.controller;

import injection.FieldInjector;
import io.parking.core.ui.navigation.AppNavigator;

public final class ControllerActivityMembersInjector implements FieldInjector<ControllerActivity> {
    public static void injectNavigator(ControllerActivity instance, AppNavigator navigator) {
        // The navigator is stored in mainNavigationEventHandler, so that field must stay visible.
        instance.mainNavigationEventHandler = navigator;
    }
}
