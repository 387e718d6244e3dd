/*
 * Keeps the crash reporter's user id in step with the login state. start opens two subscriptions
 * on the io scheduler and keeps their disposables in fields. The first follows authorization
 * events: completion reads the id from the repository and sets it, and UNAUTHORIZED resets it. The
 * second reads the repository's id directly and sets it at once.
 */
package io.parking.core.utils.crash

import io.parking.core.data.SchedulerPool
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.user.UserRepository
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Watches the login state from [AuthorizationEventProvider] and sets the
 * user id on the [CrashReporter].
 */
class UserIdTracker(
        private val reporter: CrashReporter,
        private val userRepo: UserRepository,
        private val authEvents: AuthorizationEventProvider,
        private val schedulerPool: SchedulerPool
) {

    private var subscription: Disposable? = null
    private var userIdSubscription: Disposable? = null

    fun start() {
        subscription = authEvents.toFlowable()
                .flatMap {
                    when (it) {
                        AuthorizationEventProvider.Event.AUTHORIZATION_COMPLETE ->
                            buildUserIdFlow(reporter, userRepo)
                        AuthorizationEventProvider.Event.UNAUTHORIZED -> {
                            // User is no longer logged in, reset the ID
                            reporter.resetUserId()
                            Flowable.just(Unit)
                        }
                        else -> Flowable.just(Unit)
                    }
                }
                .subscribeOn(schedulerPool.io)
                .doOnCancel {
                    subscription?.dispose()
                }
                .subscribe(UnitConsumer, ErrorLogger)

        // Runs at start without waiting for an auth event, so an already logged-in user's id is
        // set right away.
        userIdSubscription = userRepo.userId
                .subscribeOn(schedulerPool.io)
                .doOnDispose {
                    userIdSubscription?.dispose()
                }
                .subscribe(
                        {
                            reporter.setUserId(it.toString())
                        },
                        UserIdErrorLogger
                )
    }

    private fun buildUserIdFlow(
            reporter: CrashReporter,
            repository: UserRepository
    ): Flowable<Unit> {
        // userId emits once (it has doOnSuccess and toFlowable); the id is set on the main thread
        // before being mapped to Unit for flatMap.
        return repository.userId
                .observeOn(schedulerPool.mainThread)
                .doOnSuccess(UserIdConsumer(reporter))
                .map(UserIdToUnitMapper)
                .toFlowable()
    }
}
