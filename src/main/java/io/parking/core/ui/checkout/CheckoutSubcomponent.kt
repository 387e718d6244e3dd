/*
 * Declares a Dagger Android subcomponent whose builder produces injectors for
 * ConfirmPaymentController.
 */
package io.parking.core.ui.checkout

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CheckoutSubcomponent : AndroidInjector<ConfirmPaymentController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ConfirmPaymentController>()
}
