/*
 * Declares the Dagger Android injector and its builder for EnterCodeFragment.
 */
package io.parking.core.ui.entercode

import dagger.android.AndroidInjector

interface EnterCodeComponent : AndroidInjector<EnterCodeFragment> {

    abstract class Builder : AndroidInjector.Builder<EnterCodeFragment>()
}
