/*
 * Holds the user's SMS receipt and reminder preferences under the JSON keys sms_receipts_enabled
 * and sms_reminders_enabled.
 */
package io.parking.core.data.user

import com.google.gson.annotations.SerializedName

/**
 * Both fields start as SmsPreferences.NEVER_SET when no value is supplied.
 */
data class UserSettings(
        @SerializedName("sms_receipts_enabled") var smsReceiptPrefs: SmsPreferences = SmsPreferences.NEVER_SET,
        @SerializedName("sms_reminders_enabled") var smsReminderPrefs: SmsPreferences = SmsPreferences.NEVER_SET
)
