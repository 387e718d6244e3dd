package io.parking.core.ui.base

/**
 * Has no members and is only used as a type tag.
 */
interface Marker<T>
