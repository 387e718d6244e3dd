package io.parking.core.data.auth

import android.annotation.SuppressLint

import java.util.NoSuchElementException
import java.util.concurrent.locks.ReentrantLock

import k.a.a_2

class BlockingTokenRefresher(
    private val tokenClient: TokenClient
) {
    /**
     * Shared by all callers so only one refresh runs at a time.
     */
    private val tokenLock = ReentrantLock()

    companion object {
        // A refresh attempt is retried up to three more times before its error propagates.
        const val RETRY_COUNT = 3L
    }

    private fun getCurrentIdToken(): Token? {
        return try {
            tokenClient.load(Token.Type.ID).a()
        } catch (noSuchElementException: NoSuchElementException) {
            null
        }
    }

    private fun isTokenTheSame(idToken: String?, token: Token): Boolean {
        if (idToken == null) {
            return false
        }
        // Substring match, so a caller's idToken that embeds the stored value, such as with a
        // prefix, still counts as the same.
        return idToken.contains(token.value)
    }

    // Only the caller that gets the lock refreshes; the others wait until it is done.
    @SuppressLint("CheckResult")
    fun refresh(idToken: String?, requestTag: String?) {
        try {
            if (tokenLock.tryLock()) {
                a_2.d("TryLock acquired for request: $requestTag")
                val currentIdToken = getCurrentIdToken()
                // Refresh only if no ID token is stored or the caller's token is still the stored
                // one; otherwise another thread already refreshed.
                if (currentIdToken == null || isTokenTheSame(idToken, currentIdToken)) {
                    a_2.d("Refreshing token for request: $requestTag")
                    val refreshToken = tokenClient.load(Token.Type.REFRESH).a()
                    tokenClient.refreshTokens(refreshToken).a(RETRY_COUNT).b()
                    a_2.d("Done refreshing token for request: $requestTag")
                }
            } else {
                a_2.d("Waiting on token refresh for request: $requestTag")
                // Blocks until the refreshing thread releases, then returns without refreshing
                // again.
                tokenLock.lock()
                a_2.d("Waking up on token refresh for request: $requestTag")
            }
        } finally {
            // Both branches hold the lock here, so unlock is always balanced.
            tokenLock.unlock()
            a_2.d("Lock released for request: $requestTag")
        }
    }
}
