/*
 * SMS settings view state that closes the screen and carries no data.
 */
package io.parking.core.ui.smssettings

data class Close(val unit: Unit = Unit): SmsViewState()
