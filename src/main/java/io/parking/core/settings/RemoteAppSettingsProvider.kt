/*
 * Builds AppSettings from Firebase Remote Config, either from the values already active or after
 * fetching and activating new ones. Construction registers the settings and the bundled defaults,
 * so keys absent remotely fall back to R.xml.config_defaults. Each request wraps the
 * callback-based fetch in a Single that succeeds with a freshly built settings object or fails
 * with the fetch or build error.
 */
package io.parking.core.settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.InAppLink
import io.reactivex.Single

class RemoteAppSettingsProvider(private val remoteConfig: FirebaseRemoteConfig) : AppSettingsProvider {
    private val settings = FirebaseRemoteConfigSettings.Builder()
        .setDeveloperModeEnabled(false)
        .build()

    init {
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.setDefaultsAsync(R.xml.config_defaults)
    }

    override fun getAppSettings(useCache: Boolean): Single<AppSettings> {
        return Single.create { emitter ->
            if (useCache) {
                // The cached path skips the network, and an exception thrown while building is
                // caught by Single.create and delivered as an error.
                emitter.onSuccess(buildAppSettings())
            } else {
                remoteConfig.fetch().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Fetched values only take effect once activated, so building before this
                        // line would still read the old ones.
                        remoteConfig.activateFetched()
                        // Building can throw, for example on malformed in-app links JSON; the
                        // error goes to the emitter and the listener returns early, so onSuccess
                        // is not called.
                        val appSettings = try {
                            buildAppSettings()
                        } catch (e: Exception) {
                            emitter.onError(e)
                            return@addOnCompleteListener
                        }
                        emitter.onSuccess(appSettings)
                    } else {
                        emitter.onError(Exception("Remote app settings fetch failed"))
                    }
                }
            }
        }
    }

    // Values without a backing field are read from the remote config on every access
    private fun buildAppSettings() = object : AppSettings {
        override val minVersion = VersionNumber(remoteConfig.getString("min_version"))
        override val isAppReviewsEnabled: Boolean
            get() = remoteConfig.getBoolean("app_reviews_enabled")
        // Splitting an empty string yields one empty entry, which becomes a version compared as 0;
        // trim only touches the ends, so spaces after commas stay inside entries.
        override val forceUpgradeVersions =
            remoteConfig.getString("force_upgrade").trim().split(",")
                .map { VersionNumber(it) }
        override val enabledLocales: List<String>
            get() = remoteConfig.getString("enabled_locales").trim().split(",")
        // Fixed here rather than read from remote config.
        override val currentVersion = VersionNumber("1.1.1.1.1.1.35.0")
        override val commonCountries: List<String>
            get() = remoteConfig.getString("common_countries").trim().split(",")
        val termsAndConditionsLink = remoteConfig.getString("terms_and_conditions_link")
        val privacyPolicyLink = remoteConfig.getString("privacy_policy_link")
        override val sessionExpiryWarningThresholdMinutes: Long
            get() = remoteConfig.getLong("session_expiry_warning_threshold_minutes")
        override val isInAppLinksEnabled = remoteConfig.getBoolean("in_app_links_enabled")
        // An empty value gives an empty list; otherwise the JSON array is parsed with the type
        // token so the elements are InAppLink.
        override val inAppLinks: List<InAppLink> = remoteConfig.getString("in_app_links_json").let {
            if (it.isNullOrEmpty()) emptyList() else Gson().fromJson<List<InAppLink>>(
                remoteConfig.getString("in_app_links_json"),
                InAppLinkListType().type
            )
        }
        override val quickParkDisabledZoneIds =
            remoteConfig.getString("quick_park_disabled_zone_ids")
                .trim().split(",")
        override val isQuickParkEnabled = remoteConfig.getBoolean("quick_park_enabled")
    }
}
