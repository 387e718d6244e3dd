package io.torrivia.ui.ratepicker

fun List<Increment>.totalDurationFor(increment: Increment): Long {
    // Measured from the first increment's start; abs makes the order of the two times irrelevant.
    return Math.abs(increment.endTime - this.first().startTime)
}

/**
 * A flagged min wins; otherwise the first chargeable index is used. This is -1 if none is
 * chargeable and also -1 on an empty list.
 */
fun List<Increment>.minIndex(): Int {
    val firstChargeableIndex = this.indexOfFirst { it.isChargeable }
    val firstMinIndex = this.indexOfFirst { it.isMin }
    val result = if (firstMinIndex > -1) firstMinIndex else firstChargeableIndex
    return minOf(result, this.lastIndex)
}

fun List<Increment>.maxIndex(): Int {
    val firstMaxIndex = this.indexOfFirst { it.isMax }
    if (firstMaxIndex > -1) return firstMaxIndex

    // Searching from the end, the first increment that is chargeable
    var lastChargeableIndex = -1
    for (i in this.indices.reversed()) {
        if (this[i].isChargeable) {
            lastChargeableIndex = i
            break
        }
    }

    // Otherwise the last chargeable index; like minIndex, -1 if none is chargeable.
    return lastChargeableIndex
}
