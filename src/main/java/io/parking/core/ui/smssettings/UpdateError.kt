/*
 * SMS update state for a failed update; it carries no data.
 */
package io.parking.core.ui.smssettings

data class UpdateError(val unit: Unit = Unit): SmsUpdateState()
