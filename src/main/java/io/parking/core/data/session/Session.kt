/*
 * Holds one parking session as read from JSON by Gson, with end_time and start_time mapped through
 * SerializedName, together with its payment, place, vehicle and fee details.
 */
package io.parking.core.data.session

import com.google.gson.annotations.SerializedName

import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone

import java.util.ArrayList

import org.threeten.bp.OffsetDateTime

/**
 * Omitted times default to the moment the object is constructed, fees default to an empty list and
 * id defaults to 0.
 */
data class Session (
    var card: Card?,
    var wallet: Wallet?,
    var currency: String,
    @SerializedName("end_time")
    var endTime: OffsetDateTime = OffsetDateTime.now(),
    var fees: ArrayList<LineItem> = arrayListOf(),
    var id: Long = 0L,
    var space: Space?,
    @SerializedName("start_time")
    var startTime: OffsetDateTime = OffsetDateTime.now(),
    var total: Float,
    @SerializedName("transactions")
    var transactions: ArrayList<Transaction>?,
    var user_id: Long,
    var zone: Zone,
    var vehicle: Vehicle?
)
