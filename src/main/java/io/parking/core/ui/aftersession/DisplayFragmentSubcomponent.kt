/*
 * Dagger Android injector for CreateSessionController, with its abstract builder type.
 */
package io.parking.core.ui.aftersession

import dagger.android.AndroidInjector

interface DisplayFragmentSubcomponent : AndroidInjector<CreateSessionController> {
    abstract class Builder : AndroidInjector.Builder<CreateSessionController>()
}
