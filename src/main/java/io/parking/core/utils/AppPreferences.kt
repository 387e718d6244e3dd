/*
 * Wraps a SharedPreferences instance with typed getters and setters for stored settings: language,
 * contact details, a permission flag, the last used card and per-user flags. Every setter writes
 * through apply(), which queues the disk write while later reads on the same instance already see
 * the new value.
 */
package io.parking.core.utils

import android.content.SharedPreferences

class AppPreferences(private val preferences: SharedPreferences) {
    companion object {
        private const val selectedLanguageKey = "selectedLanguage"
        private const val EMAIL = "email"
        private const val PHONE = "phone"
        private const val ISO = "iso"
        private const val permissionKey = "permissions"
        private const val lastUsedCardKey = "lastUsedCard"
        private const val ratePickerShownKey = "ratePickerShownForUser"
        private const val termsUpdatedKey = "updatedTerms"
    }

    private val DEFAULT_LANGUAGE_VALUE = ""

    fun setSelectedLanguage(value: String) {
        preferences.edit().putString(selectedLanguageKey, value).apply()
    }

    /**
     * Returns an empty string when no language has been stored.
     */
    fun getSelectedLanguage(): String {
        return preferences.getString(selectedLanguageKey, DEFAULT_LANGUAGE_VALUE)
    }

    fun setEmail(value: String) {
        preferences.edit().putString(EMAIL, value).apply()
    }

    fun getEmail(): String {
        return preferences.getString(EMAIL, "")
    }

    fun setIso(value: String) {
        preferences.edit().putString(ISO, value).apply()
    }

    fun getIso(): String {
        return preferences.getString(ISO, "")
    }

    fun setPhone(value: String) {
        preferences.edit().putString(PHONE, value).apply()
    }

    fun getPhone(): String {
        return preferences.getString(PHONE, "")
    }

    fun setPermissionsGranted(granted: Boolean) {
        preferences.edit().putBoolean(permissionKey, granted).apply()
    }

    fun isPermissionsGranted(): Boolean {
        return preferences.getBoolean(permissionKey, false)
    }

    // -1 is stored when there is no last used card
    fun setLastUsedCard(cardId: Long?) {
        preferences.edit().putLong(lastUsedCardKey, cardId ?: -1).apply()
    }

    fun getLastUsedCard(): Long? {
        // Because -1 is the sentinel, setLastUsedCard(-1) reads back as null, the same as never
        // having stored a card.
        return if (preferences.getLong(lastUsedCardKey, -1) == -1L) null else preferences.getLong(lastUsedCardKey, -1)
    }

    fun markRatePickerShown(userId: Long) {
        // Keys are per user, for example user 42 gives "ratePickerShownForUser: 42", including the
        // colon and space.
        preferences.edit().putBoolean("$ratePickerShownKey: $userId", true).apply()
    }

    fun isRatePickerShown(userId: Long): Boolean {
        return preferences.getBoolean("$ratePickerShownKey: $userId", false)
    }

    fun isTermsUpdated(userId: Long) : Boolean {
        // Defaults to true when nothing is stored. The key has no separator, as in
        // "updatedTerms42", and setTermsUpdated takes the id as a String, so it matches only the
        // plain decimal form of this Long.
        return preferences.getBoolean("$termsUpdatedKey$userId", true)
    }

    fun setTermsUpdated(userId: String, isUpdated: Boolean) {
        preferences.edit().putBoolean("$termsUpdatedKey$userId", isUpdated).apply()
    }
}
