/*
 * Decides whether to ask for an app review and publishes YesReview or DoNotReview through state. A
 * MediatorLiveData merges four sources. The loaded user supplies the id, app settings supply the
 * enabled flag, load errors emit DoNotReview, and each trigger() call counts a session and runs
 * the evaluation. A YesReview needs a known user, reviews enabled, exactly the minimum session
 * count and at least two days since the last prompt. The prompt time is then stored. The mediator
 * receives source values only while state has an active observer.
 */
package io.parking.core.ui.appreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.settings.AppSettings
import io.parking.core.settings.AppSettingsRepository
import org.threeten.bp.OffsetDateTime

class AppReviewTrigger(
    private val appReviewPreferences: AppReviewPreferences,
    sessionRepository: SessionRepository,
    userRepository: UserRepository,
    private val appSettingsRepo: AppSettingsRepository
) {
    companion object {
        /**
         * A prompt needs exactly this count, not merely at least this many (see isSessionDue).
         */
        private var minSessionCount = 5
        private var minSecondsBetweenPrompts = 60 * 60 * 24 * 2
    }

    /**
     * Stays null until the user loads successfully, and while it is null evaluateReview emits
     * nothing.
     */
    private var userId: Long? = null
    private var reviewEnabled: Boolean? = null
    /**
     * Stays null until settings load successfully, and shouldReview treats null like false.
     */
    private var appReviewEnabled: Boolean? = null
    private val userLiveData: LiveData<Resource<User>> = userRepository.load()
    private val sessionsLiveData: LiveData<Resource<List<Session>>> = sessionRepository.getAll()
    private val triggerLiveData = MutableLiveData<Boolean>()
    private val stateLiveData = MediatorLiveData<AppReviewAction>()

    val state: LiveData<AppReviewAction>
        get() = stateLiveData

    init {
        observeSources()
    }

    fun trigger() {
        triggerLiveData.value = true
    }

    private fun observeSources() {
        stateLiveData.addSource(userLiveData, object : Observer<Resource<User>> {
            override fun onChanged(t: Resource<User>) {
                onUserChanged(t)
            }
        })

        stateLiveData.addSource(sessionsLiveData, object : Observer<Resource<List<Session>>> {
            override fun onChanged(t: Resource<List<Session>>) {
                onSessionsChanged(t)
            }
        })

        stateLiveData.addSource(triggerLiveData, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                reviewEnabled = t
                // The counter is incremented before it is read, so the evaluation sees the new
                // count. Starting from a stored 0, the fifth trigger passes 5.
                appReviewPreferences.apply {
                    sessionCount += 1
                    evaluateReview(sessionCount, lastInstantAsked)
                }
            }
        })

        stateLiveData.addSource(appSettingsRepo.loadAppSettings(false),
            object : Observer<Resource<AppSettings>> {
            override fun onChanged(t: Resource<AppSettings>) {
                when (t.status) {
                    Status.SUCCESS -> {
                        // Only SUCCESS updates the flag, and null data leaves it null, which
                        // counts as disabled.
                        appReviewEnabled = t.data?.isAppReviewsEnabled
                    }
                }
            }
        })
    }

    /**
     * A successful load with an id records that id. A missing user or id, or an error, emits
     * DoNotReview, and other statuses are ignored.
     */
    private fun onUserChanged(userRes: Resource<User>) {
        when (userRes.status) {
            Status.SUCCESS -> {
                val id = userRes.data?.id
                userRes.data?.let { user ->
                    if (id != null) {
                        userId = id.toLong()
                    } else {
                        emitDoNotReview()
                    }
                } ?: emitDoNotReview()
            }
            Status.ERROR -> {
                emitDoNotReview()
            }
        }
    }

    private fun onSessionsChanged(sessionRes: Resource<List<Session>>) {
        when (sessionRes.status) {
            Status.SUCCESS -> {
                sessionRes.data?.let {
                }
            }
            // Only an error changes state here.
            Status.ERROR -> {
                emitDoNotReview()
            }
        }
    }

    private fun emitDoNotReview() {
        stateLiveData.value = DoNotReview()
    }

    private fun evaluateReview(sessionCount: Int, lastInstantAsked: Long) {
        val uid = userId
        if (uid != null) {
            if (shouldReview(sessionCount, lastInstantAsked)) {
                stateLiveData.value = YesReview(uid)
                // Saving the current epoch second right after the emit restarts the two-day gap.
                appReviewPreferences.lastInstantAsked = OffsetDateTime.now().toEpochSecond()
            } else {
                stateLiveData.value = DoNotReview()
            }
        }
    }

    private fun shouldReview(sessionCount: Int, lastInstantAsked: Long): Boolean {
        if (appReviewEnabled != true) return false

        val minSessionCount = minSessionCount
        // Both instants are epoch seconds, so the difference is in seconds, as is 172800 (two days).
        // Example: 3 days elapsed gives 259200.
        val secondsSinceLastPrompt = OffsetDateTime.now().toEpochSecond() - lastInstantAsked

        // Example: with a stored count of 6 and a three-day gap, the stored count is reset to 1.
        // This call still returns false, because the check below uses the local 6. Four more
        // triggers then reach 5 and prompt if the gap still holds. A count of 5 with a one-day gap
        // returns false and lets the count climb until the gap is met.
        if (isTimeDue(secondsSinceLastPrompt, sessionCount, minSessionCount)) {
            appReviewPreferences.sessionCount = 1
        }

        return isSessionDue(sessionCount, minSessionCount, secondsSinceLastPrompt)
    }

    private fun isSessionDue(
        sessionCount: Int,
        minSessionCount: Int,
        secondsSinceLastPrompt: Long
    ) = sessionCount == minSessionCount && secondsSinceLastPrompt >= minSecondsBetweenPrompts

    private fun isTimeDue(
        secondsSinceLastPrompt: Long,
        sessionCount: Int,
        minSessionCount: Int
    ) = secondsSinceLastPrompt >= minSecondsBetweenPrompts && sessionCount > minSessionCount
}
