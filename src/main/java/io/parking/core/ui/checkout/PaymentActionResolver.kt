/*
 * Picks the action for the add-payment button from three option flags. An offered wallet blocks
 * adding another when no card types are allowed; the case with neither cards nor offer or wallet
 * is logged.
 */
@file:JvmName("PaymentActionResolver")

package io.parking.core.ui.checkout

fun resolveAction(
    hasWallet: Boolean,
    hasOfferOrWallet: Boolean,
    allCardsAllowed: Boolean
): PaymentMethodsController.PaymentAction = when {

    // For example, cards allowed with an offer but no wallet gives SHOW_OPTIONS.
    allCardsAllowed && hasOfferOrWallet -> {
        if (hasWallet) PaymentMethodsController.PaymentAction.ADD_CARD
        else PaymentMethodsController.PaymentAction.SHOW_OPTIONS
    }

    !allCardsAllowed && hasOfferOrWallet -> {
        if (hasWallet) PaymentMethodsController.PaymentAction.SHOW_ERROR
        else PaymentMethodsController.PaymentAction.ADD_WALLET
    }

    allCardsAllowed && !hasOfferOrWallet -> {
        PaymentMethodsController.PaymentAction.ADD_CARD
    }

    else -> {
        timber.log.Timber.e("Showing error for undefined state")
        PaymentMethodsController.PaymentAction.SHOW_ERROR
    }
}
