/*
 * Models a rate as Gson deserializes it, with SerializedName mapping the snake_case JSON keys onto
 * these properties; the nested types describe chains of priced time blocks and preset shortcuts.
 */
package io.torrivia.ui.ratepicker

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class Rate(
        @SerializedName("block_chains")
        val blockChains: List<BlockChain>?,
        val currency: String,
        val shortcuts: List<Shortcut>?,
        val timezone: String,
        @SerializedName("is_open")
        val isOpen: Boolean,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("min_duration")
        val minDuration: Long,
        @SerializedName("max_duration")
        val maxDuration: Long
) {
    data class BlockChain(
            @SerializedName("max_fare")
            var maxFare: Float?,
            val blocks: List<Block>,
            val type: String
    )

    data class Block(
            val name: String,
            val label: String,
            val increment: Int,
            val type: String,
            @SerializedName("parking_fee")
            val parkingFee: Float,
            @SerializedName("start_time")
            var startTime: String,
            @SerializedName("end_time")
            var endTime: String
    ) {
        /**
         * Each key is the lowercase form of its constant's name.
         */
        enum class BlockType(val key: String) {
            CLOSED("closed"),
            FREE("free"),
            FLAT("flat"),
            VARIABLE("variable"),
            UNDEFINED("undefined");
        }

        fun getBlockType(): BlockType {
            // Upper-casing with Locale.ROOT keeps the result independent of the device language,
            // and the result is then matched against the constant names: "flat" gives FLAT, while
            // a value with no matching constant makes valueOf throw IllegalArgumentException.
            return BlockType.valueOf(type.toUpperCase(Locale.ROOT))
        }
    }

    data class Shortcut(
            val description: String,
            val label: String,
            val name: String,
            val duration: Long,
            @SerializedName("parking_fee")
            val parkingFee: Float
    )
}
