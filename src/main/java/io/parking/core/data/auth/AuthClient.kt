/*
 * Runs the user-facing sign-in actions: requesting and confirming codes, verifying a PIN, creating
 * a user, resetting a PIN and logging out. The Completable flows share one shape: a server call,
 * then mapping of its errors, then requesting tokens through tokenClient, then saving the user,
 * and only then pushing AUTHORIZATION_COMPLETE; they subscribe on the io scheduler and deliver on
 * the main thread. The LiveData flows wrap a single call in NetworkUnboundResource and push
 * AUTHORIZATION_PENDING before sending it. resetPin chains into authenticate, so a successful
 * reset also signs the user in.
 */
package io.parking.core.data.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations

import app.drawable.AppLanguage

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import io.parking.core.data.AbsentLiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.SchedulerPool
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.api.BasicErrorParser
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.termsconditions.TermsAndConditionsRepository
import io.parking.core.data.user.UserRepository
import io.parking.core.data.user.UserService
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.ui.animation.DefaultUserTracker
import io.parking.core.ui.animation.UserTracker

import retrofit2.HttpException

/**
 * Client for a set of user-triggered, authentication-related actions.
 */
class AuthClient(
    private val appSchedulerPool: SchedulerPool,
    private val authService: AuthService,
    private val tokenClient: TokenClient,
    private val parkingDb: ParkingDb,
    private val appExecutors: AppExecutors,
    private val authEventProvider: AuthorizationEventProvider,
    private val userRepository: UserRepository,
    private val userSettingsProvider: UserSettingsProvider,
    private val termsAndConditionsRepository: TermsAndConditionsRepository
) : UserTracker by DefaultUserTracker {

    /**
     * Validates user credentials before they are handed off to the API.
     * An exception of some sort will be thrown if a credential fails any validation.
     */
    companion object LocalCredentialValidator {
        /**
         * The mismatch check comes first, so it wins even when the length is also wrong: input
         * "1234" with expected "1235" and length 4 throws MismatchedInputException. With expected
         * null only the length is checked: input "123" with length 4 throws
         * InvalidInputException(desiredLength = 4).
         */
        @Throws(CredentialException::class)
        fun validate(input: String, expected: String? = null, length: Int) {
            if (expected != null && input != expected) {
                throw MismatchedInputException()
            } else if (input.length != length) {
                throw InvalidInputException(desiredLength = length)
            }
        }
    }

    /**
     * Exchange an identifier with an onetime password for a set of credentials.
     */
    fun authenticate(
        type: AuthService.Method,
        value: String,
        pin: String,
        tempPassword: String?
    ): Completable =
        authService.verify(when (type) {
                // EMAIL puts value in the second constructor slot; PHONE and VOICE both fall to
                // the else branch and put it in the first.
                AuthService.Method.EMAIL -> AuthService.VerifyPinBody(
                    null,
                    value,
                    tempPassword,
                    pin
                )
                else -> AuthService.VerifyPinBody(value, null, tempPassword, pin)
            }
        ).onErrorResumeNext { error: Throwable ->
            when {
                // This case is tested before the error itself is looked at, so any failure becomes
                // "pinNotAvailable" when the pin is empty. A null tempPassword also passes the !=
                // "" test.
                value.isNotEmpty()
                    && tempPassword != ""
                    && pin.isEmpty() -> Single.error(Exception("pinNotAvailable"))
                // Matched only by the exact message text; the original exception is replaced by a
                // new one carrying the same message.
                error.message == "Invalid PIN" ->
                    Single.error(Exception("Invalid PIN"))
                // HTTP errors with a body are split by status: 422 gets a fixed message, and any
                // other code has its body parsed by BasicErrorParser into a
                // WrongCredentialException.
                error is HttpException -> if (error.response()!!.errorBody() !== null) {
                    if (error.response()!!.code() == 422) {
                        Single.error(Exception("Failed to retrieve account information for parker"))
                    } else {
                        Single.error(
                                WrongCredentialException(
                                BasicErrorParser().getError(error.response()!!.errorBody()!!.string())
                            )
                        )
                    }

                } else {
                    // An HttpException without an error body is reported the same way as any
                    // non-HTTP error.
                    Single.error(UnknownErrorException())
                }
                else -> Single.error(UnknownErrorException())
            }
        }.flatMapCompletable { userCredentials: AuthService.VerificationResponse ->
            tokenClient.requestTokens(userCredentials.userId, userCredentials.password).andThen(
                userRepository.save({ helpshiftLogin(it)} ))
                .doOnComplete {
                    // Runs only after the token request and the user save have both completed. If
                    // either fails, no event is pushed and the error reaches the subscriber.
                    authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_COMPLETE)
                }
        }.subscribeOn(appSchedulerPool.io).observeOn(appSchedulerPool.mainThread)

    /**
     * Request a known user confirm some notification payload.
     */
    fun confirm(
        type: AuthService.Method,
        value: String,
        code: String
    )
        : LiveData<Resource<AuthService.ConfirmationResponse>> {
        // Exposes the confirmation as LiveData<Resource>, with NetworkUnboundResource invoking
        // createCall and wrapping its ApiResponse.
        return object :
            NetworkUnboundResource<AuthService.ConfirmationResponse>(appExecutors) {
            override fun createCall() = authService.confirm(when (type) {
                // Uses the same slot choice as authenticate: the second slot for EMAIL, the first
                // for every other method.
                AuthService.Method.EMAIL -> AuthService.ConfirmationBody(
                    null,
                    value,
                    code)
                else -> AuthService.ConfirmationBody(
                    value,
                    null,
                    code)
            })
        }.asLiveData()
    }

    /**
     * Create a new user, sign it in and mark all terms documents as accepted.
     */
    fun createUser(
        type: AuthService.Method,
        value: String,
        pin: String,
        oneTimePassword: String?
    ): Completable =
        authService.createUser(when (type) {
            AuthService.Method.EMAIL -> UserService.CreateUserBody(
                null,
                value,
                oneTimePassword,
                pin
            )
            else -> UserService.CreateUserBody(value, null, oneTimePassword, pin)
        }).onErrorResumeNext { error: Throwable ->
                if (error is HttpException && error.response()!!.errorBody() != null) {
                    // Unlike authenticate, there are no special cases for an empty PIN, a message
                    // match or 422. Only an HttpException with a body is parsed into a
                    // WrongCredentialException.
                    Single.error(
                        WrongCredentialException(
                        BasicErrorParser().getError(error.response()!!.errorBody()!!.string())
                    ))
                } else {
                    Single.error(UnknownErrorException())
                }
            }.flatMapCompletable { userCredentials: UserService.CreateUserResponse ->
                tokenClient.requestTokens(userCredentials.userId, userCredentials.password)
                .andThen(userRepository.save{
                    // This runs inside the save callback with the saved user, so the terms updates
                    // only happen after tokens were obtained.
                    helpshiftLogin(it)
                    // A user with a null id skips the per-user terms flag, but
                    // updateAllDocuments(true) on the next line still runs.
                    it.id?.let { it1 -> userSettingsProvider.setTermsUpdated(it1, true) }
                        termsAndConditionsRepository.updateAllDocuments(true)
                }).doOnComplete {
                    // Pushes the same completion event as authenticate, so listeners cannot tell a
                    // new account from a sign-in.
                    authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_COMPLETE)
                }
            }
            .doOnComplete {  }
            .subscribeOn(appSchedulerPool.io)
            .observeOn(appSchedulerPool.mainThread)

    /**
     * Emits whether a stored id token is available.
     */
    fun isLoggedIn(): Flowable<Boolean> =
        tokenClient.load("id_token").toFlowable().map { _: Token -> true }.onErrorReturn { _: Throwable -> false }


    /**
     * Reset the user's session.
     */
    fun logout() {
        // Runs on the io scheduler. The caller gets no handle and is not told when it finishes.
        // blockingAwait makes the token clear finish before the tables are wiped, and UNAUTHORIZED
        // is pushed only after both. Any failure in this block stops the steps that follow it.
        Completable.fromAction {
            tokenClient.clear().blockingAwait()
            parkingDb.clearAllTables()
            authEventProvider.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
            AppLanguage.unset()
        }.subscribeOn(appSchedulerPool.io).subscribe()
    }

    /**
     * Request an authorization event has been initiated. The user will receive a token via some
     * communication medium candidate, such as email or phone call.
     */
    fun requestCode(type: AuthService.Method, value: String)
        : LiveData<Resource<Void>> {
        return object : NetworkUnboundResource<Void>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Void>> {
                // Pushed each time createCall runs, before the request is sent, whether or not the
                // request later succeeds.
                authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_PENDING)
                // The when covers all three methods without an else. VOICE reuses the phone slot
                // and differs from PHONE only by the true flag.
                return authService.request(when (type) {
                    AuthService.Method.EMAIL -> AuthService.RequestBody(null, value, false)
                    AuthService.Method.PHONE -> AuthService.RequestBody(value, null, false)
                    AuthService.Method.VOICE -> AuthService.RequestBody(value, null, true)
                })
            }
        }.asLiveData()
    }

    /**
     * Request an initial authorization token that has permission to request for a user session.
     */
    fun requestInitialToken(type: AuthService.Method, value: String)
        : LiveData<Resource<Void>> {
        return object : NetworkUnboundResource<Void>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Void>> {
                authEventProvider.push(AuthorizationEventProvider.Event.AUTHORIZATION_PENDING)
                return try {
                    // The code request is sent only after requestInitial emits. Its result is
                    // bridged to LiveData, and switchMap then swaps in authService.request's
                    // LiveData.
                    Transformations.switchMap(
                        LiveDataReactiveStreams.fromPublisher(
                            tokenClient.requestInitial().subscribeOn(appSchedulerPool.io).toFlowable()
                        )
                    ) {
                            authService.request(when (type) {
                                AuthService.Method.EMAIL ->
                                    AuthService.RequestBody(null, value, false)
                                AuthService.Method.PHONE ->
                                    AuthService.RequestBody(value, null, false)
                                AuthService.Method.VOICE ->
                                    AuthService.RequestBody(value, null, true)
                            })
                        }
                } catch (e: Exception) {
                    // The catch covers only exceptions thrown while the chain is assembled. The
                    // token request and the code request run later, when the LiveData is observed,
                    // so their failures do not come here.
                    AbsentLiveData.create()
                }
            }
        }.asLiveData()
    }

    /**
     * Change the PIN for a user establishing a new session.
     */
    fun resetPin(
        type: AuthService.Method,
        value: String,
        pin: String,
        oneTimePassword: String?)
    : Completable =
        authService.resetPin(AuthService.ResetPinBody(pin, oneTimePassword ?: ""))
            .onErrorResumeNext { error: Throwable ->
                if (error is HttpException) {
                    // Only the reset call's errors are mapped here: 409 becomes CANNOT_RESET and
                    // any other HTTP code becomes UNKNOWN. Errors from the chained authenticate
                    // keep authenticate's own mapping. A null oneTimePassword is sent as "".
                    Completable.error(
                        AuthException(
                            error.code(),
                            error.message(),
                            when (error.code()) {
                            409 -> AuthException.Reason.CANNOT_RESET
                            else -> AuthException.Reason.UNKNOWN
                        }))
                } else {
                    // A non-HTTP failure is replaced by a bare Exception with no message or cause,
                    // so callers cannot tell such failures apart.
                    Completable.error(Exception())
                }
            }.andThen(authenticate(type, value, pin, oneTimePassword))
            .subscribeOn(appSchedulerPool.io)
            .observeOn(appSchedulerPool.mainThread)
}
