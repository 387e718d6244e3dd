package io.parking.core.ui.injection.activity;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Sets the dependency fields of a TermsController directly. These fields must stay visible to this
 * package and must not be private.
 */
public final class ActivityMembersInjector implements MembersInjector<TermsController> {

    /**
     * Stores the navigator exactly as given. Nothing is checked for null.
     */
    public static void injectNavigationEventHandler(TermsController instance, AppNavigator navigator) {
        instance.navigationEventHandler = navigator;
    }

    public static void injectViewModel(TermsController instance, TermsViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
