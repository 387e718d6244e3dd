/*
 * Marks the SMS loader state for a network error; carries no data.
 */
package io.parking.core.ui.smssettings

data class SmsLoaderNetworkError(val unit: Unit = Unit) : SmsLoaderState()
