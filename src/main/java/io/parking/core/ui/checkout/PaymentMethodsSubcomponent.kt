/*
 * Dagger subcomponent whose builder creates the injector that supplies dependencies to
 * PaymentMethodsController.
 */
package io.parking.core.ui.checkout

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface PaymentMethodsSubcomponent : AndroidInjector<PaymentMethodsController> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<PaymentMethodsController>()
}
