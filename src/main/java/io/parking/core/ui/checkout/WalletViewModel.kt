/*
 * Supplies the wallet screen with a quote by id, the user's cards wrapped in a Resource, and the
 * id of the last used card, reading each directly from its repository or settings provider.
 */
package io.parking.core.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import javax.inject.Inject

class WalletViewModel @Inject constructor(
    private val quoteRepository: QuoteRepository,
    private val cardRepository: CardRepository,
    private val settingsProvider: UserSettingsProvider
) : ViewModel() {
    fun getQuote(quoteId: Long): LiveData<Quote> = quoteRepository.getQuote(quoteId)

    /**
     * The getter calls getAll() on every access; nothing is cached in this view model.
     */
    val cards: LiveData<Resource<List<Card>>> get() = cardRepository.getAll()
    /**
     * Read fresh from the settings provider on each access, and it may be null.
     */
    val lastUsedCardId: Long? get() = settingsProvider.lastUsedCard
}
