/*
 * State asking the screen to show SMS preferences for sessionId.
 */
package io.parking.core.ui.aftersession

data class DisplaySmsPreferences(val sessionId: Long) : DisplayState()
