/*
 * Dagger AndroidInjector contract for SplashFragment, created through its abstract Builder.
 */
package io.parking.core.ui.login

import dagger.android.AndroidInjector

interface SplashFragmentSubcomponent : AndroidInjector<SplashFragment> {

  abstract class Builder : AndroidInjector.Builder<SplashFragment>()

}
