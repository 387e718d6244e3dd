/*
 * Sealed root of the states the SMS preferences screen renders.
 */
package io.parking.core.ui.smssettings

sealed class SmsViewState
