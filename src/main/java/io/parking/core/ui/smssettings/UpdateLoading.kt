/*
 * SMS update state while an update is in progress; it carries no data.
 */
package io.parking.core.ui.smssettings

data class UpdateLoading(val unit: Unit = Unit): SmsUpdateState()
