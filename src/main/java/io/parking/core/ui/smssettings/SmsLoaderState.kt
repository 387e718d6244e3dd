/*
 * Sealed root of the states the SMS preferences loader emits.
 */
package io.parking.core.ui.smssettings

sealed class SmsLoaderState
