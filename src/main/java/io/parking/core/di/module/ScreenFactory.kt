/*
 * Creates a new root navigator on each call: one for the main app flow, one for onboarding.
 */
package io.parking.core.di.module

import io.parking.core.ui.activities.onboarding.OnBoardingNavigator
import io.parking.core.ui.navigation.AppNavigator

class ScreenFactory {

    fun provideMainController() = AppNavigator()

    fun provideOnboardingController() = OnBoardingNavigator()
}
