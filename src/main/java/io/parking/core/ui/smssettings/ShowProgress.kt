/*
 * SMS settings view state that shows the progress indicator and carries no data.
 */
package io.parking.core.ui.smssettings

data class ShowProgress(val unit: Unit = Unit): SmsViewState()
