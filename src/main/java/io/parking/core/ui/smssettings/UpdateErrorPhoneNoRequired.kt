/*
 * SMS update state for an update that failed because a phone number is required.
 */
package io.parking.core.ui.smssettings

data class UpdateErrorPhoneNoRequired(val unit: Unit = Unit): SmsUpdateState()
