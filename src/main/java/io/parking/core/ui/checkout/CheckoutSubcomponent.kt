package io.parking.core.ui.checkout

import dagger.android.AndroidInjector

/**
 * Builds injectors for ConfirmPaymentController.
 */
interface CheckoutSubcomponent : AndroidInjector<ConfirmPaymentController> {
    abstract class Builder : AndroidInjector.Builder<ConfirmPaymentController>()
}
