/*
 * Persists every user setting through AppPreferences: each property getter and setter and each
 * get/set method pair forwards straight to the matching preference call, so this class holds no
 * state of its own and values live only in the preferences.
 */
package io.parking.core.data.usersettings

import io.parking.core.utils.AppPreferences

class SharedPrefsUserSettingsProvider (private val sharedPrefs: AppPreferences) :
    UserSettingsProvider {

    override var userIso: String
        get() = sharedPrefs.getIso()
        set(value) = sharedPrefs.setIso(value)


    override var userPhone: String
        get() = sharedPrefs.getPhone()
        set(value) = sharedPrefs.setPhone(value)

    override var userEmail: String
        get() = sharedPrefs.getEmail()
        set(value) = sharedPrefs.setEmail(value)

    /**
     * The rate-picker hint flag is kept per order id, so marking one order leaves the others
     * unaffected.
     */
    override fun setRatePickerHintShown(orderId: Long) {
        sharedPrefs.markRatePickerShown(orderId)
    }

    override var lastUsedCard: Long?
        get() = sharedPrefs.getLastUsedCard()
        set(value) = sharedPrefs.setLastUsedCard(value)

    /**
     * Backed by the permissions-granted preference accessors rather than an entry named after this
     * property.
     */
    override var locationPermissionsShown: Boolean
        get() = sharedPrefs.isPermissionsGranted()
        set(value) = sharedPrefs.setPermissionsGranted(value)

    override var selectedLanguage: String
        get() = sharedPrefs.getSelectedLanguage()
        set(value) = sharedPrefs.setSelectedLanguage(value)

    override fun getRatePickerHintShown(orderId: Long): Boolean {
        return sharedPrefs.isRatePickerShown(orderId)
    }

    override fun setTermsUpdated(profileId: Long, updated: Boolean) {
        // The id goes in as a String here but as a Long in getTermsUpdated, so AppPreferences must
        // map both forms to the same key for a stored flag to be read back.
        sharedPrefs.setTermsUpdated(profileId.toString(), updated)
    }

    override fun getTermsUpdated(profileId: Long): Boolean {
        return sharedPrefs.isTermsUpdated(profileId)
    }
}
