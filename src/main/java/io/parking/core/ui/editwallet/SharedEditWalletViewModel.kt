/*
 * Activity-scoped holder that hands a chosen card to the edit-wallet screen once.
 */
package io.parking.core.ui.editwallet

import androidx.lifecycle.ViewModel
import io.parking.core.data.payments.cards.Card

class SharedEditWalletViewModel : ViewModel() { // scoped to the activity
    /**
     * bindCardSelection uses selectedCard only while this is true, then clears it.
     */
    var pendingCardSelection: Boolean = false
    var selectedCard: Card? = null
}
