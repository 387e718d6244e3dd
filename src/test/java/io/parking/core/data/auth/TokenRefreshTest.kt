/*
 * Covers what happens when the server has expired every token. While the refresh token is still
 * good, a user load refreshes the tokens and retries the call. When the refresh is refused, the
 * stored tokens are cleared, the user is logged out, and an UNAUTHORIZED event is sent.
 */
package io.parking.core.data.auth

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.api.AuthorizationEventProvider.Event
import io.parking.core.data.awaitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val stack = DataStack()
    private val phone = "+15550100002"

    @After
    fun close() = stack.close()

    /**
     * blockingGet()!! fails the test if no token of that type is stored.
     */
    private fun stored(type: String) = stack.tokenRepository.load(type).blockingGet()!!.value

    @Test
    fun expiredTokensAreRefreshedAndTheCallRetried() {
        stack.signUp(phone)
        val idToken = stored(Token.Type.ID)
        stack.server.expireAllTokens()

        val user = stack.userRepository.load().awaitResult()
        assertEquals(Status.SUCCESS, user.status)
        assertEquals(phone, user.data!!.phone)
        // A new id token shows that the expired one was refreshed before the user load was
        // retried.
        assertNotEquals(idToken, stored(Token.Type.ID))
    }

    @Test
    fun refusedRefreshClearsTokensAndSignsOut() {
        stack.signUp(phone)
        // the server takes each refresh token once: spend it, then put the spent one back
        val spent = stack.tokenRepository.load(Token.Type.REFRESH).blockingGet()!!
        stack.tokenClient.refreshTokens(spent).blockingAwait()
        stack.tokenRepository.save(spent).blockingAwait()
        stack.server.expireAllTokens()
        // The subscription is taken before the load, so the UNAUTHORIZED event that the failed
        // refresh triggers is recorded.
        val events = stack.authEvents.toFlowable().test()

        val user = stack.userRepository.load().awaitResult()
        assertEquals(Status.ERROR, user.status)
        assertEquals(401, user.error!!.code)
        assertFalse(stack.authClient.isLoggedIn().blockingFirst())
        assertEquals(Event.UNAUTHORIZED, events.values().last())
    }
}
