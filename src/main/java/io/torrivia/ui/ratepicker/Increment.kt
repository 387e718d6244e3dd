/*
 * One priced time slice of a rate, with flags and running totals that callers change in place.
 */
package io.torrivia.ui.ratepicker

data class Increment(
    val blockIndex: Int,
    var blockChainIndex: Int,
    val label: String = "Test",
    val type: Rate.Block.BlockType,
    var startTime: Long,
    var endTime: Long,
    val timeZoneId: String,
    var isMin: Boolean = false,
    var isMax: Boolean = false,
    var isMaxFare: Boolean = false,
    var shouldSkip: Boolean = false,
    val parkingFee: Float,
    var totalDuration: Long = 0,
    var totalFee: Float = 0f,
    var shortcuts: List<Rate.Shortcut> = listOf()
) {
    val duration: Long
        get() = endTime - startTime

    val isChargeable: Boolean
        get() {
            // isChargeable is false for CLOSED, UNDEFINED and FREE blocks and true for every other
            // type.
            return type != Rate.Block.BlockType.CLOSED &&
                    type != Rate.Block.BlockType.UNDEFINED &&
                    type != Rate.Block.BlockType.FREE
        }
}
