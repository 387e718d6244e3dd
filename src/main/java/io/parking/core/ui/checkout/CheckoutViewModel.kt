/*
 * Exposes a zone, the wallet list and the stored cards as LiveData, all driven by one zone id.
 * Calling setZoneId starts the zone and wallet loads. The card list reloads on every emission of
 * the zone result, so it follows the zone's loading states rather than the id itself.
 */
package io.parking.core.ui.checkout

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository

class CheckoutViewModel(
    zoneRepository: ZoneRepository,
    private val cardRepository: CardRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {
    private val zoneId = MutableLiveData<Long>()

    val zone: LiveData<Resource<Zone>> = Transformations.switchMap(zoneId, ZoneLookup(zoneRepository))
    /**
     * The id's value is ignored here; each new id only triggers a fresh wallet fetch.
     */
    val wallets: LiveData<Resource<List<Wallet>>> = Transformations.switchMap(zoneId) { walletRepository.getWallets() }
    val cards: LiveData<Resource<List<Card>>> = Transformations.switchMap(zone) { cardRepository.getAll() }

    fun setZoneId(zoneId: Long) {
        // postValue lets this be called from any thread, but the value arrives later on the main
        // thread, and quick repeated calls may collapse into the last id.
        this.zoneId.postValue(zoneId)
    }

    private class ZoneLookup(private val repository: ZoneRepository) : Function<Long, LiveData<Resource<Zone>>> {
        override fun apply(input: Long?): LiveData<Resource<Zone>> = when (input) {
            // A null id maps to AbsentLiveData instead of a repository query.
            null -> AbsentLiveData.create()
            else -> repository.getZoneById(input)
        }
    }
}
