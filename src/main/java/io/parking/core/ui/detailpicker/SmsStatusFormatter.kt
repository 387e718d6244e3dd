/*
 * Turns a user's SMS receipt and reminder preferences into one of three labels supplied by
 * SmsContextHelper.
 */
package io.parking.core.ui.detailpicker

import io.parking.core.data.user.UserSettings
import io.parking.core.data.user.isDisabled
import io.parking.core.data.user.isEnabled
import io.parking.core.data.user.isNeverSet

class SmsStatusFormatter(private val smsContextHelper: SmsContextHelper) {
    private fun areAllSmsEnabled(settings: UserSettings) = settings.smsReceiptPrefs.isEnabled() && settings.smsReminderPrefs.isEnabled()
    private fun areAllSmsDisabled(settings: UserSettings) = (settings.smsReceiptPrefs.isDisabled() || settings.smsReceiptPrefs.isNeverSet()) && (settings.smsReminderPrefs.isDisabled() || settings.smsReminderPrefs.isNeverSet())
    private fun hasMixedSmsPrefs(settings: UserSettings) = settings.smsReceiptPrefs.isEnabled() xor settings.smsReminderPrefs.isEnabled()
    /**
     * Order matters: the off check runs first and treats never-set as off, so the mixed case means
     * exactly one is enabled. Example: receipts enabled with reminders never set gives the half-on
     * text, and both enabled gives the on text.
     */
    fun describeSmsStatus(settings: UserSettings): String = when {
        areAllSmsDisabled(settings) -> smsContextHelper.getSmsOffText()
        hasMixedSmsPrefs(settings) -> smsContextHelper.getSmsHalfOnText()
        areAllSmsEnabled(settings) -> smsContextHelper.getSmsOnText()
        else -> ""
    }
}
