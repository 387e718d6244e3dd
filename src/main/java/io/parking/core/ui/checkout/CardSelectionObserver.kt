/*
 * Pushes each card emitted by the observed LiveData into the view's payment selector, wrapped as a
 * CardSelectorItem, so the selector always shows the latest card.
 */
package io.parking.core.ui.checkout

import android.view.View
import androidx.lifecycle.Observer
import io.parking.core.ViewIds
import io.parking.core.data.payments.cards.Card
import io.parking.core.ui.widgets.payment.PaymentSelector

internal class CardSelectionObserver(private val view: View) : Observer<Card> {
    override fun onChanged(card: Card) {
        view.findViewById<PaymentSelector>(ViewIds.paymentSelector).paymentItem = ConfirmPaymentController.CardSelectorItem(card)
    }
}
