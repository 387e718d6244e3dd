package io.parking.core.ui.cards.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository

/**
 * Sends a new card to the card repository for AddCardFragment.
 */
class AddCardViewModel(private val cardRepository: CardRepository) : ViewModel() {

    /**
     * Whether a save is in progress; AddCardFragment shows it on its save button.
     */
    val saving = MutableLiveData<Boolean>()

    /**
     * Values go to the repository unchanged, so any check on number, CVV, expiry or zip has to
     * happen before this call or inside the repository.
     */
    fun addCard(
        cardNumber: String,
        cvv: Int,
        month: Int,
        year: Int,
        zipCode: String,
        nickname: String?
    ): LiveData<Resource<Card>> =
        cardRepository.addNew(cardNumber, cvv, month, year, zipCode, nickname)
}
