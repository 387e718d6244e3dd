/*
 * Dagger subcomponent whose builder creates the injector that fills EmailLoginScene's injected
 * members.
 */
package io.parking.core.ui.injection.fragment.onboarding

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface EmailLoginSceneSubcomponent : AndroidInjector<EmailLoginScene> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<EmailLoginScene>()
}
