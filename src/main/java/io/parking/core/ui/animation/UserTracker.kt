package io.parking.core.ui.animation

/**
 * Marker interface for user tracking implementations.
 */
interface UserTracker
