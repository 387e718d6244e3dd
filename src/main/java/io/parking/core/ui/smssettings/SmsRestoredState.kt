/*
 * Region code and phone entry carried over from an earlier screen state.
 */
package io.parking.core.ui.smssettings

data class SmsRestoredState(
        val countryIso: String,
        val phone: String)
