/*
 * Read-only view of app configuration: feature switches, version rules, locale and country lists,
 * the session expiry warning threshold and in-app links.
 */
package io.parking.core.settings

import io.parking.core.data.InAppLink

interface AppSettings {
    val isAppReviewsEnabled: Boolean
    val forceUpgradeVersions: List<VersionNumber>
    val enabledLocales: List<String>
    val currentVersion: VersionNumber
    val isQuickParkEnabled: Boolean
    val quickParkDisabledZoneIds: List<String>
    val commonCountries: List<String>
    val isInAppLinksEnabled: Boolean
    val sessionExpiryWarningThresholdMinutes: Long
    val minVersion: VersionNumber
    val inAppLinks: List<InAppLink>
}
