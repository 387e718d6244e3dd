/*
 * Decides what to show after a session by merging four LiveData sources into one DisplayState: the
 * SMS settings UI state, the app review state, the session id and the SMS-dismissed flag. Callers
 * push the id and the flag through the setters. Each change in any source reruns combineSources,
 * and observers read the result from state.
 */
package io.parking.core.ui.aftersession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.parking.core.ui.appreview.AppReviewTrigger
import io.parking.core.ui.appreview.YesReview
import io.parking.core.ui.smssettings.SmsSettingsViewModel
import io.parking.core.ui.smssettings.YesDisplaySms
import io.parking.core.utils.ifNotNull

class DisplayStateViewModel(
        private val smsDisplayRules: SmsSettingsViewModel,
        private val appReviewRules: AppReviewTrigger
) {
    private val sessionIdData = MutableLiveData<Long>()
    private val smsDismissedData = MutableLiveData<Boolean>()

    /**
     * As a MediatorLiveData it observes its sources only while state has an active observer, so
     * nothing is computed before something observes it.
     */
    private val displayState = MediatorLiveData<DisplayState>()

    val state: LiveData<DisplayState>
        get() = displayState

    init {
        observeSources()
    }

    /**
     * The id is stored before trigger runs, so a review state emitted during trigger already
     * combines with this session.
     */
    fun setSessionId(sessionId: Long) {
        sessionIdData.value = sessionId
        appReviewRules.trigger()
    }

    fun setSmsDismissed(dismissed: Boolean) {
        smsDismissedData.value = dismissed
        smsDisplayRules.setZoneSmsEnabled(dismissed)
    }

    private fun observeSources() {
        displayState.addSource(smsDisplayRules.getUiState(), Observer { combineSources() })
        displayState.addSource(appReviewRules.state, Observer { combineSources() })
        displayState.addSource(sessionIdData, Observer { combineSources() })
        displayState.addSource(smsDismissedData, Observer { combineSources() })
    }

    private fun combineSources() {
        // The block works on non-null values, and smsDismissedData is not read here; its changes
        // only cause a recompute. SMS preferences win over the review: with YesDisplaySms and
        // YesReview(userId) both present, the result is DisplaySmsPreferences(sessionId).
        ifNotNull(sessionIdData.value, smsDisplayRules.getUiState().value, appReviewRules.state.value) { sessionId, displaySmsPrefs, appReviewStatus ->
            when {
                displaySmsPrefs is YesDisplaySms -> displayState.value = DisplaySmsPreferences(sessionId)
                appReviewStatus is YesReview -> displayState.value = DisplayAppReview(appReviewStatus.userId)
                else -> displayState.value = DisplayNothing()
            }
        }
    }
}
