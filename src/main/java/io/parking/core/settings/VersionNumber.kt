package io.parking.core.settings

import kotlin.math.sign

/**
 * Equality compares the raw string, so "1.0" and "1.00" are unequal yet compare as 0.
 */
data class VersionNumber(private val versionString: String) : Comparable<VersionNumber> {
    // Compares dot-separated numeric parts from the left; a longer version with an equal prefix is greater
    override fun compareTo(other: VersionNumber): Int {
        val currentIntList = versionString.split(".")
        val suppliedIntList = other.versionString.split(".")

        var pos = 0
        // Skips leading parts that are textually equal.
        while (pos < currentIntList.size && pos < suppliedIntList.size && currentIntList[pos] == suppliedIntList[pos]) { pos += 1 }

        return if (pos < currentIntList.size && pos < suppliedIntList.size) 
            // A differing part that is not an integer (as in an empty version) counts as 0.
            // Example: 1.10 vs 1.9 gives 10 against 9, so 1.
            (currentIntList[pos].toIntOrNull() ?: 0).compareTo(suppliedIntList[pos].toIntOrNull() ?: 0).sign
        else 
            (currentIntList.size - suppliedIntList.size).sign
    }
}
