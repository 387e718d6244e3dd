/*
 * Dagger members injector for BaseActivity. It stores providers for the fragment
 * DispatchingAndroidInjector and for SharedPreferences. injectMembers pulls one value from each
 * and writes them into the activity's androidInjector and sharedPreferences fields through the
 * static setters. create builds an instance from the two providers.
 */
package io.parking.core.ui.base;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Assigns fields directly on the activity, so androidInjector and sharedPreferences must stay visible to
 * this package.
 */
public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public BaseActivityMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<BaseActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new BaseActivityMembersInjector(fragmentInjectorProvider, sharedPreferencesProvider);
    }

    /**
     * The field written is androidInjector, even though the method is named for a fragment
     * injector.
     */
    public static void injectFragmentInjector(BaseActivity instance,
                                           DispatchingAndroidInjector<Fragment> childInjector) {
        instance.androidInjector = childInjector;
    }

    public static void injectSharedPreferences(BaseActivity instance, SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    /**
     * The fragment injector is set first, then the preferences. Each injected activity asks both
     * providers again.
     */
    @Override
    public void injectMembers(BaseActivity instance) {
        injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }
}
