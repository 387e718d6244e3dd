/*
 * Sealed root of the loading, success and error states from SMS updates.
 */
package io.parking.core.ui.smssettings

sealed class SmsUpdateState
