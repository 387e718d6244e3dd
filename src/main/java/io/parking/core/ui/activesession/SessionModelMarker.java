package io.parking.core.ui.activesession;

/**
 * Marker interface with no members; QuickParkModel_ implements it.
 */
public interface SessionModelMarker {}
