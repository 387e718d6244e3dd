/*
 * Lets threads that call refresh at the same time share one token refresh instead of each running
 * their own. refresh compares the ID token a request used with the one TokenClient has stored, and
 * only when they match, or none is stored, loads the refresh token and calls refreshTokens. Every
 * TokenClient call is a blocking RxJava call, so refresh blocks the calling thread until it
 * finishes.
 */
package io.parking.core.data.auth

import android.annotation.SuppressLint

import java.util.NoSuchElementException
import java.util.concurrent.locks.ReentrantLock

import timber.log.Timber

class BlockingTokenRefresher(
    private val tokenClient: TokenClient
) {
    private val tokenLock = ReentrantLock()

    companion object {
        const val RETRY_COUNT = 3L
    }

    /**
     * A NoSuchElementException from the load means no ID token is stored, so this returns null.
     */
    private fun getCurrentIdToken(): Token? {
        return try {
            tokenClient.load(Token.Type.ID).blockingGet()
        } catch (noSuchElementException: NoSuchElementException) {
            null
        }
    }

    private fun isTokenTheSame(idToken: String?, token: Token): Boolean {
        if (idToken == null) {
            return false
        }
        // This is a substring match, so "Bearer abc" counts as the same as a stored value "abc".
        return idToken.contains(token.value)
    }

    // Only the caller that gets the lock refreshes; the others wait until it is done.
    @SuppressLint("CheckResult")
    fun refresh(idToken: String?, requestTag: String?) {
        try {
            if (tokenLock.tryLock()) {
                Timber.d("TryLock acquired for request: $requestTag")
                val currentIdToken = getCurrentIdToken()
                // A stored token that differs from idToken means another caller has already
                // refreshed, so the call is skipped.
                if (currentIdToken == null || isTokenTheSame(idToken, currentIdToken)) {
                    Timber.d("Refreshing token for request: $requestTag")
                    val refreshToken = tokenClient.load(Token.Type.REFRESH).blockingGet()
                    tokenClient.refreshTokens(refreshToken).retry(RETRY_COUNT).blockingAwait()
                    Timber.d("Done refreshing token for request: $requestTag")
                }
            } else {
                Timber.d("Waiting on token refresh for request: $requestTag")
                // This waits until the refreshing thread unlocks. The finally block then releases
                // the lock at once.
                tokenLock.lock()
                Timber.d("Waking up on token refresh for request: $requestTag")
            }
        } finally {
            tokenLock.unlock()
            Timber.d("Lock released for request: $requestTag")
        }
    }
}
