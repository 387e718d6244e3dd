/*
 * Loader success state: the user's type, the resolved receipt and reminder flags, and the split
 * phone number.
 */
package io.parking.core.ui.smssettings

import io.parking.core.data.user.UserType

data class SmsSettings(
        val userType: UserType?,
        val userSmsReceiptsEnabled: Boolean,
        val userSmsReminderEnabled: Boolean,
        val userIso: String,
        val phoneNationalNo: String) : SmsLoaderState()
