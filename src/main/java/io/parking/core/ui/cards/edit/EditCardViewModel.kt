/*
 * Thin view model that forwards each call to CardRepository and returns the repository's LiveData
 * unchanged, so loading, error and success states all come from the repository.
 */
package io.parking.core.ui.cards.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository

/**
 * View model of EditCardFragment, over the card repository.
 */
class EditCardViewModel(private val cardRepository: CardRepository) : ViewModel() {

    fun getCard(id: Long): LiveData<Resource<Card>> = cardRepository.getCardById(id)

    /**
     * The repository's second argument is always passed as null here.
     */
    fun updateCard(id: Long, month: Int, year: Int, postalCode: String?, nickname: String?): LiveData<Resource<Card>> =
        cardRepository.update(id, null, month, year, postalCode, nickname)

    fun deleteCard(id: Long): LiveData<Resource<Card>> = cardRepository.delete(id)
}
