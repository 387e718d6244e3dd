package io.parking.core.analytics

/**
 * Marker interface with no members.
 */
interface AnalyticsHook
