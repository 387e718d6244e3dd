/*
 * Value type for one search hit, holding a name, a code and an optional country code that decide
 * its label, its codes and its equality; equals and hashCode both use all three parts.
 */
package io.parking.core.ui.bindings.primary

class JurisdictionSearchResult(
    private val first: String,
    private val second: String,
    private val countryCode: String?
) {
    /**
     * For example, ("California", "CA", "US") gives "US", while ("France", "FR", null) gives "FR".
     */
    val displayCode: String
        get() = countryCode ?: second
    /**
     * For example, ("California", "CA", "US") gives "US-CA"; without a country code this is null.
     */
    val qualifiedCode: String?
        get() = countryCode?.let {
            "$countryCode-$second"
        }

    /**
     * This label is also the text the view model filters on, for example "California (CA), US".
     */
    override fun toString(): String {
        return if (countryCode == null) {
            "$first, $second"
        } else {
            "$first ($second), $countryCode"
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is JurisdictionSearchResult) {
            first == other.first && second == other.second && countryCode == other.countryCode
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return 31 * (31 * first.hashCode() + second.hashCode()) + (countryCode?.hashCode() ?: 0)
    }
}
