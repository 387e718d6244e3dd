/*
 * Declares the user settings contract: per-order rate-picker hint flags, per-profile terms flags,
 * and read-write card, permission, language and contact values.
 */
package io.parking.core.data.usersettings

interface UserSettingsProvider {

    fun setRatePickerHintShown(orderId: Long)
    fun getRatePickerHintShown(orderId: Long): Boolean
    var lastUsedCard: Long?
    var locationPermissionsShown: Boolean
    var selectedLanguage: String
    fun setTermsUpdated(profileId: Long, updated: Boolean)
    fun getTermsUpdated(profileId: Long): Boolean

    var userIso: String
    var userPhone: String
    var userEmail: String
}
