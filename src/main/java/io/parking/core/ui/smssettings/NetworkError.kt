/*
 * SMS settings view state for a network failure; it carries no data.
 */
package io.parking.core.ui.smssettings

data class NetworkError(val unit: Unit = Unit): SmsViewState()
