package io.parking.core.ui.cards.edit

import androidx.lifecycle.ViewModel
import io.parking.core.data.payments.cards.CardRepository

/**
 * View model of EditCardFragment, over the card repository.
 */
class EditCardViewModel(private val cardRepository: CardRepository) : ViewModel()
