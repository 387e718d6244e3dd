package io.parking.core.ui.base;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import injection.FieldInjector;

/**
 * Assigns fields directly on the activity, so childInjector and preferences must stay visible to
 * this package.
 */
public final class BaseFragmentMembersInjector implements FieldInjector<BaseActivity> {
    public static void injectChildInjector(BaseActivity instance,
                                           DispatchingAndroidInjector<Fragment> childInjector) {
        instance.childInjector = childInjector;
    }

    public static void injectPreferences(BaseActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }
}
