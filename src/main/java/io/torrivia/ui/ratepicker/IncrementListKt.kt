package io.torrivia.ui.ratepicker

fun List<Increment>.totalDurationFor(increment: Increment): Long {
    // Measured from the last increment's start; abs makes the order of the two times irrelevant.
    return Math.abs(increment.endTime - this.last().startTime)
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

    // Searching from the end, the first increment that is not chargeable
    var firstNonChargeableIndex = -1
    for (i in this.indices.reversed()) {
        if (!this[i].isChargeable) {
            firstNonChargeableIndex = i
            break
        }
    }

    // Index just before the last non-chargeable increment; gives -2 when every increment is
    // chargeable.
    return firstNonChargeableIndex - 1
}
