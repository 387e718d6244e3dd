/*
 * An upgrade is required when the running version is below the minimum or is listed explicitly;
 * for example, minimum 2.0 and current 1.9 give true.
 */
package io.parking.core.settings

class DefaultForceUpgradeChecker : ForceUpgradeChecker {
    override fun isForceUpgradeRequired(
        minVersion: VersionNumber,
        currentVersion: VersionNumber,
        forceUpgradeVersions: List<VersionNumber>
    ): Boolean {
        return currentVersion < minVersion || forceUpgradeVersions.contains(currentVersion)
    }
}
