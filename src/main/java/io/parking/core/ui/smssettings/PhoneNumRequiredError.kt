/*
 * SMS settings view state saying that a phone number is required.
 */
package io.parking.core.ui.smssettings

data class PhoneNumRequiredError(val unit: Unit = Unit): SmsViewState()
