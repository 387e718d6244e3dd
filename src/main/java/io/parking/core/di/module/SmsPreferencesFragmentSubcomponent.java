/*
 * Declares an Android injector for SmsPreferencesFragment, whose nested Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package io.parking.core.di.module;

import dagger.android.AndroidInjector;
import io.parking.core.ui.smssettings.SmsPreferencesFragment;

public interface SmsPreferencesFragmentSubcomponent extends AndroidInjector<SmsPreferencesFragment> {
  public abstract class Builder extends AndroidInjector.Builder<SmsPreferencesFragment> {}
}
