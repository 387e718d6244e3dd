/*
 * View state carrying the restored user type, which may be null, plus country ISO code and phone.
 */
package io.parking.core.ui.smssettings

import io.parking.core.data.user.UserType

data class RestoredState(val userType: UserType?, val countryIso: String, val phone: String): SmsViewState()
