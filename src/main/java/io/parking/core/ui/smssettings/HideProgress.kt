/*
 * SMS settings view state that hides the progress indicator and carries no data.
 */
package io.parking.core.ui.smssettings

data class HideProgress(val unit: Unit = Unit): SmsViewState()
