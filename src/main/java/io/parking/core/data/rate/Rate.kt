/*
 * Models a parking rate response, with fields mapped from snake_case JSON names through Gson
 * annotations and nested block chains, blocks and shortcuts. The computed properties at the bottom
 * read those lists to decide whether a rate offers only shortcuts and whether it has anything
 * usable to show.
 */
package io.parking.core.data.rate

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.util.Locale

data class Rate(

    @SerializedName("block_chains") var blockChains: List<BlockChain?>? = emptyList(),
    val currency: String = "USD",
    val shortcuts: List<Shortcut>? = emptyList(),
    val timezone: String,
    @SerializedName("is_open") val isOpen: Boolean = true,
    @SerializedName("created_at") val createdAt: OffsetDateTime,
    @SerializedName("min_duration") val minDuration: Long,
    @SerializedName("max_duration") val maxDuration: Long
) {

    /**
     * Each key is the query parameter name that RateRepository.getRateForZone sends together with
     * the matching id.
     */
    enum class Type(val key: String) {
        SPACE("space_id"),
        VEHICLE("vehicle_id"),
        SESSION("session_id")
    }

    data class BlockChain(

        @SerializedName("max_fare") val maxFare: Float? = null,
        val blocks: List<Block?> = emptyList(),
        val type: String

    ) {

        enum class Type(val key: String) {
            STANDARD("standard"),
            EVENT("event")
        }

    }

    data class Block(

        val name: String,
        val label: String,

        val increment: Int = 0,
        private val type: String,

        @SerializedName("parking_fee") var parkingFee: Float = 0.0f,

        @SerializedName("default_duration") val defaultDuration: Long = 0,

        @SerializedName("start_time") var startTime: String = "0000-00-00 00:00:00",
        @SerializedName("end_time") var endTime: String = "0000-00-00 00:00:00"

    ) {

        /**
         * Upper-cases the raw string with Locale.ROOT so the result does not depend on the device
         * language, then looks the constant up by name. valueOf throws IllegalArgumentException
         * for a string that matches no constant.
         */
        fun type(): Type {
            return Type.valueOf(type.toUpperCase(Locale.ROOT))
        }

        enum class Type(val key: String) {
            CLOSED("closed"),
            FREE("free"),
            FLAT("flat"),
            VARIABLE("variable"),
            UNDEFINED("undefined")
        }

    }

    data class Shortcut(

        val description: String,
        val label: String,
        val name: String,
        val duration: Long,

        @SerializedName("parking_fee") val parkingFee: Float

    )

    val hasShortcuts: Boolean
        get() = !(shortcuts == null || shortcuts.isEmpty())

    /**
     * Uses !! because blockChains is a var and cannot be smart-cast after the null check. The
     * result is true only when there are no chains but at least one shortcut.
     */
    val isShortcutsOnly: Boolean get() = (blockChains == null || blockChains!!.isEmpty() ) && !(shortcuts == null || shortcuts.isEmpty())

    // Valid when open with a first block that is not undefined, or when shortcuts exist
    val hasValidRates: Boolean
        get() {

            // Only the first block of the first chain is checked; an empty blocks list there yields
            // null rather than a block.
            val isOpen = isOpen && !blockChains.isNullOrEmpty() &&
                    blockChains?.get(0)?.blocks?.getOrNull(0)?.type()?.key != Block.Type.UNDEFINED.key
            // The local isOpen shadows the property here, so a closed rate with one shortcut still
            // returns true.
            return isOpen || hasShortcuts

        }

}
