/*
 * Values the screen displays when no restored phone entry overrides the loaded settings.
 */
package io.parking.core.ui.smssettings

import io.parking.core.data.user.UserType

data class SmsUiModel(
        val smsReceiptsEnabled: Boolean,
        val smsRemindersEnabled: Boolean,
        val userType: UserType?,
        val userIso: String,
        val mobileNationalNumber: String) : SmsViewState()
