/*
 * Sealed base for the after-session states DisplayStateViewModel emits.
 */
package io.parking.core.ui.aftersession

sealed class DisplayState
