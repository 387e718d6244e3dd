/*
 * Sealed base for SMS display events such as YesDisplaySms and DoNotDisplaySms.
 */
package io.parking.core.ui.smssettings

sealed class SmsEvent
