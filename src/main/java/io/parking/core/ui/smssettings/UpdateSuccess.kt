/*
 * SMS update state for a completed update; it carries no data.
 */
package io.parking.core.ui.smssettings

data class UpdateSuccess(val unit: Unit = Unit): SmsUpdateState()
