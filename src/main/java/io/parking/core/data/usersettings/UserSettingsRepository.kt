/*
 * Exposes only the location-permissions flag and selected language of a UserSettingsProvider,
 * reading and writing each straight through without caching.
 */
package io.parking.core.data.usersettings

class UserSettingsRepository(private val settingsProvider: UserSettingsProvider) {

    var locationPermissionsShown: Boolean
        get() = settingsProvider.locationPermissionsShown
        set(value) {
            settingsProvider.locationPermissionsShown = value
        }

    var selectedLanguage: String
        get() = settingsProvider.selectedLanguage
        set(value) {
            settingsProvider.selectedLanguage = value
        }
}
