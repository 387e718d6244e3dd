package io.parking.core.ui.animation

/**
 * A value that can be consumed only once. It works as a single observer value. It is useful
 * for using in LiveData observable, when you only want one observer to listen at a any time and
 * one who doesn't observe during the update won't receive any update.
 */

open class ConsumableValue<T>(val value: T? = null) {

    /**
     * Stays out of equals, but hashCode includes it.
     */
    private var consumed = false

    /**
     * Checks if value was consumed so we don't notify twice
     */
    fun take(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            value
        }

    override fun equals(other: Any?): Boolean {
        return if (other is ConsumableValue<*>) {
            // Instances count as equal by value alone. A null value is never equal, not even to
            // itself.
            other.value?.equals(value) ?: false
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }
}
