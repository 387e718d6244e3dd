/*
 * SMS event for choosing not to display SMS; it carries no data.
 */
package io.parking.core.ui.smssettings

data class DoNotDisplaySms(val unit: Unit = Unit): SmsEvent()
