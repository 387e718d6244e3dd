/*
 * Builds the starting values for the SMS settings screen from the signed-in user and from the zone
 * of a parking session. User data comes from the user repository. Session data arrives only after
 * setSessionId picks a session, which switchMap turns into a session lookup. Both sources feed one
 * MediatorLiveData. Each success stores its part in a field and recomputes the settings, and an
 * error from either source publishes SmsLoaderNetworkError.
 */
package io.parking.core.ui.smssettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.i18n.phonenumbers.NumberParseException
import io.parking.core.data.Status
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.SmsPreferences
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.isEnabled
import io.parking.core.data.user.isNeverSet
import io.parking.core.data.user.userType
import io.parking.core.data.zone.Zone
import io.parking.core.utils.PhoneNumberHelper
import io.parking.core.utils.ifNotNull

class SmsPreferencesLoader(
        private val sessionRepository: SessionRepository,
        private val phoneUtil: PhoneNumberHelper,
        userRepository: UserRepository) {

    /**
     * Holds the latest user and zone from successful loads, so either source alone can trigger a
     * recompute that uses the other's last value.
     */
    private var user: User? = null
    private var zone: Zone? = null

    private val userLiveData = userRepository.load()
    private val sessionIdLiveData = MutableLiveData<Long>()
    /**
     * Each new session id replaces the previous lookup, and earlier lookups stop feeding state.
     */
    private val sessionLiveData = Transformations.switchMap(sessionIdLiveData) { sessionRepository.get(it) }
    /**
     * MediatorLiveData observes its sources only while state has an active observer, so nothing
     * loads before the view subscribes.
     */
    private val _state = MediatorLiveData<SmsLoaderState>()
    val state: LiveData<SmsLoaderState>
        get() = _state

    init {
        observeUserAndSession()
    }

    fun setSessionId(sessionId: Long) {
        sessionIdLiveData.value = sessionId
    }

    private fun observeUserAndSession() {
        // LOADING results and successes with null data are ignored, which leaves the previous
        // state in place.
        _state.addSource(userLiveData) { resource ->
            if (resource.status == Status.ERROR) {
                postEmptyState()
            } else if (resource.status == Status.SUCCESS && resource.data != null) {
                user = resource.data
                computeSmsSettings()
            }
        }

        _state.addSource(sessionLiveData) { resource ->
            if (resource.status == Status.ERROR) {
                postEmptyState()
            } else if (resource.status == Status.SUCCESS && resource.data != null) {
                zone = resource.data.zone
                computeSmsSettings()
            }
        }
    }

    private fun postEmptyState() {
        _state.value = SmsLoaderNetworkError()
    }

    /**
     * Builds SmsSettings from the stored user and zone. The SMS flags come from the user's saved
     * preferences or the zone's defaults, and the phone number is split into a region and a
     * national part.
     */
    private fun computeSmsSettings() {
        ifNotNull(user, zone) { inUser, inZone ->
            val userSettings = inUser.userSettings
            val zoneSettings = inZone.settings

            val phoneNumber = parsePhoneNumber(inUser.phone)
            val userType = inUser.userType
            val receiptsEnabled: Boolean
            val remindersEnabled: Boolean

            // Zone defaults are consulted only when the zone has SMS enabled and at least one
            // preference was never set; each preference is then resolved on its own. Example: if
            // receipts were never set and the zone default is true, and the user turned reminders
            // on, the result is receipts true and reminders true. Otherwise both flags come
            // straight from the saved preferences.
            if (zoneSettings.smsEnabled && (userSettings.smsReminderPrefs.isNeverSet() || userSettings.smsReceiptPrefs.isNeverSet())) {
                receiptsEnabled = resolveSmsEnabled(zoneSettings.smsReceiptsEnabledByDefault, userSettings.smsReceiptPrefs)
                remindersEnabled = resolveSmsEnabled(zoneSettings.smsRemindersEnabledByDefault, userSettings.smsReminderPrefs)
            } else {
                receiptsEnabled = userSettings.smsReceiptPrefs.isEnabled()
                remindersEnabled = userSettings.smsReminderPrefs.isEnabled()
            }

            val smsSettings = SmsSettings(
                    userType = userType,
                    userSmsReceiptsEnabled = receiptsEnabled,
                    userSmsReminderEnabled = remindersEnabled,
                    userIso = phoneNumber.countryIso,
                    phoneNationalNo = phoneNumber.nationalNumber)

            postSettings(smsSettings)
        }
    }

    // The zone's default applies only while the user has never chosen a preference.
    private fun resolveSmsEnabled(enabledByDefault: Boolean, preferences: SmsPreferences): Boolean =
            if (!preferences.isNeverSet()) preferences.isEnabled() else enabledByDefault

    private fun postSettings(settings: SmsSettings) {
        _state.value = settings
    }

    /**
     * A null input, or a number that fails to parse, yields empty strings for every field, so the
     * screen shows no number instead of failing.
     */
    private fun parsePhoneNumber(phoneNumberWithCode: String?): PhoneNumberIso =
            if (phoneNumberWithCode != null) {
                try {
                    // US is the fallback region for numbers not written in international form. The
                    // region is then read back from the parsed country code, and the number is
                    // formatted for that region.
                    val phoneNumber = phoneUtil.parsePhoneNumber(phoneNumberWithCode, "US")
                    val countryIso = phoneUtil.getRegionCode(phoneNumber.countryCode)
                    val nationalNumber = phoneUtil.formatForCountry(phoneNumber, countryIso)
                    PhoneNumberIso(countryIso, nationalNumber, phoneUtil.formatE164(phoneNumber))
                } catch (e: NumberParseException) {
                    PhoneNumberIso()
                }
            } else {
                PhoneNumberIso()
            }

    private data class PhoneNumberIso(
            val countryIso: String = "",
            val nationalNumber: String = "",
            val phoneNumberWithCode: String = "")
}
