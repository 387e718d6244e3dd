package io.parking.core.ui.activesession;

/**
 * Marker interface with no members; QuickParkModel2 implements it.
 */
public interface SessionModelMarker {}
