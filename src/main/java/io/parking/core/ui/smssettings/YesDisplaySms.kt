/*
 * SMS event for choosing to display SMS; it carries no data.
 */
package io.parking.core.ui.smssettings

data class YesDisplaySms(val unit: Unit = Unit): SmsEvent()
