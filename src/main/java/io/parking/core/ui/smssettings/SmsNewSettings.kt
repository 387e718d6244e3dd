/*
 * Holds one phone number in two forms plus two SMS preference flags.
 */
package io.parking.core.ui.smssettings

data class SmsNewSettings(
    val nationalNumber: String,
    val mobileNumberWithCode: String,
    val smsReceiptsEnabled: Boolean,
    val smsRemindersEnabled: Boolean
)
