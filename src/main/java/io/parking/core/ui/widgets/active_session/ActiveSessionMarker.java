/*
 * Empty type implemented by ActiveSessionModel; it declares no methods.
 */
package io.parking.core.ui.widgets.active_session;

public interface ActiveSessionMarker {
}
