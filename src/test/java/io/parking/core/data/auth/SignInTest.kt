package io.parking.core.data.auth

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import io.parking.core.data.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val stack = DataStack()
    private val phone = "+15550100000"

    @After
    fun close() = stack.close()

    private fun confirmCode(): AuthService.ConfirmationResponse {
        val auth = stack.authClient
        assertEquals(Status.SUCCESS, auth.requestInitialToken(AuthService.Method.PHONE, phone).awaitResult().status)
        val confirmed = auth.confirm(AuthService.Method.PHONE, phone, stack.server.lastCode(phone)).awaitResult()
        assertEquals(Status.SUCCESS, confirmed.status)
        return confirmed.data!!
    }

    @Test
    fun newUserSignsUpWithCodeAndPinThenSignsInAgain() {
        val first = confirmCode()
        assertFalse(first.userExists)
        stack.authClient.createUser(AuthService.Method.PHONE, phone, "1234", first.token).test().awaitOnMain().assertComplete()
        assertTrue(stack.tokenRepository.load("id_token").blockingGet()!!.value.isNotEmpty())
        assertEquals(phone, offMain { stack.db.userDao().getUser() }!!.phone)

        stack.authClient.logout()
        val again = confirmCode()
        assertTrue(again.userExists)
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "1234", again.token).test().awaitOnMain().assertComplete()
        assertTrue(stack.authClient.isLoggedIn().blockingFirst())
    }
}
