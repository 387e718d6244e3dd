/*
 * Walks the phone sign-in flow end to end: confirm an SMS code, create the user with a PIN, log
 * out, and sign in again. A second test resets the PIN and checks that the old PIN stops working
 * and the new one works. Each step runs through DataStack's auth client, and the tests then read
 * the stored tokens and the user row.
 */
package io.parking.core.data.auth

import io.parking.core.data.DataStack
import io.parking.core.data.awaitOnMain
import io.parking.core.data.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

    @Test
    fun newUserSignsUpWithCodeAndPinThenSignsInAgain() {
        val first = stack.confirmCode(phone)
        assertFalse(first.userExists)
        // createUser both stores an id token and writes the user row, and the next two lines read
        // both back.
        stack.authClient.createUser(AuthService.Method.PHONE, phone, "1234", first.token).test().awaitOnMain().assertComplete()
        assertTrue(stack.tokenRepository.load("id_token").blockingGet()!!.value.isNotEmpty())
        assertEquals(phone, offMain { stack.db.userDao().getUser() }!!.phone)

        stack.authClient.logout()
        // After logout the server still knows this phone, so the confirmation now reports an
        // existing user.
        val again = stack.confirmCode(phone)
        assertTrue(again.userExists)
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "1234", again.token).test().awaitOnMain().assertComplete()
        assertTrue(stack.authClient.isLoggedIn().blockingFirst())
    }

    @Test
    fun pinResetLetsTheUserSignInWithTheNewPin() {
        stack.signUp(phone, "1234")
        val idToken = stack.tokenRepository.load("id_token").blockingGet()!!.value

        stack.authClient.resetPin(AuthService.Method.PHONE, phone, "5678", stack.confirmCode(phone).token)
            .test().awaitOnMain().assertComplete()
        // A changed id token shows that resetPin stored fresh tokens, not only a new PIN.
        assertNotEquals(idToken, stack.tokenRepository.load("id_token").blockingGet()!!.value)

        // One confirmation token serves both attempts below, so the refused PIN does not use it
        // up.
        val token = stack.confirmCode(phone).token
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "1234", token).test().awaitOnMain()
            .assertError { it is WrongCredentialException && it.message == "Invalid PIN" }
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "5678", token).test().awaitOnMain().assertComplete()
        assertEquals(phone, offMain { stack.db.userDao().getUser() }!!.phone)
    }
}
