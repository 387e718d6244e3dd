/*
 * Dagger Android injector for SmsPreferencesController, with an abstract builder extending
 * AndroidInjector.Builder.
 */
package io.parking.core.ui.smssettings

import dagger.android.AndroidInjector

interface SmsSettingsSubcomponent : AndroidInjector<SmsPreferencesController> {
    abstract class Builder : AndroidInjector.Builder<SmsPreferencesController>()
}
