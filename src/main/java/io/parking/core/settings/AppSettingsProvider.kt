/*
 * Supplies AppSettings as a Single, where the flag chooses cached values over fresh ones.
 */
package io.parking.core.settings

import io.reactivex.Single

interface AppSettingsProvider {
    fun getAppSettings(isCached: Boolean): Single<AppSettings>
}
