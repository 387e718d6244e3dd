/*
 * Dagger subcomponent whose builder makes the injector that fills PaymentListController's injected
 * fields.
 */
package io.parking.core.ui.payments

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CardsWalletsSubcomponent: AndroidInjector<PaymentListController> {
    @Subcomponent.Builder
    abstract class Builder: AndroidInjector.Builder<PaymentListController>()
}
