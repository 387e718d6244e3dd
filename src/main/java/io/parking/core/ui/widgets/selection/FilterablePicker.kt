package io.parking.core.ui.widgets.selection

/**
 * A picker whose shown items can be narrowed by a text, exactly or by containment.
 */
interface FilterablePicker {
    /**
     * exactMatchOnly chooses between whole-text equality and containment.
     */
    fun filter(stringField: String, exactMatchOnly: Boolean)
}
