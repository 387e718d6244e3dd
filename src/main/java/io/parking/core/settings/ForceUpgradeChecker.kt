/*
 * Decides from the minimum, current and listed versions whether an upgrade is mandatory.
 */
package io.parking.core.settings

interface ForceUpgradeChecker {
    fun isForceUpgradeRequired(
        minVersion: VersionNumber,
        currentVersion: VersionNumber,
        forceUpgradeVersions: List<VersionNumber>
    ): Boolean
}
