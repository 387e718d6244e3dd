/*
 * Checks that sign-in refuses bad input: a wrong SMS code, a wrong PIN, a bogus confirmation
 * token, and a PIN reset for a phone with no user. It also checks that the local PIN validator
 * throws a different exception type for each kind of fault. Each test gets a fresh DataStack,
 * because JUnit 4 builds a new instance per test method, and @After closes it.
 */
package io.parking.core.data.auth

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthErrorsTest {
    private val stack = DataStack()
    private val phone = "+15550100001"

    @After
    fun close() = stack.close()

    @Test
    fun wrongVerificationCodeIsRefused() {
        assertEquals(Status.SUCCESS, stack.authClient.requestInitialToken(AuthService.Method.PHONE, phone).awaitResult().status)
        // Each digit goes up by one, with 9 wrapping to 0, so every position differs from the
        // issued code: 4829 becomes 5930.
        val wrong = stack.server.lastCode(phone).map { '0' + (it - '0' + 1) % 10 }.joinToString("")

        val refused = stack.authClient.confirm(AuthService.Method.PHONE, phone, wrong).awaitResult()
        assertEquals(Status.ERROR, refused.status)
        assertEquals("Invalid code", refused.message)
        assertEquals(400, refused.error!!.code)
    }

    @Test
    fun wrongPinOrUnconfirmedTokenIsRefused() {
        stack.signUp(phone, "1234")
        val token = stack.confirmCode(phone).token
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "4321", token).test().awaitOnMain()
            .assertError { it is WrongCredentialException && it.message == "Invalid PIN" }
        // The PIN is right here, so this failure comes only from the made-up confirmation token.
        stack.authClient.authenticate(AuthService.Method.PHONE, phone, "1234", "not-a-confirm-token").test().awaitOnMain()
            .assertError { it.message == "Failed to retrieve account information for parker" }
    }

    @Test
    fun pinOfUnknownUserCannotBeReset() {
        // The code is confirmed, but no user was ever created for this phone, which is why the
        // reset below is refused.
        val token = stack.confirmCode(phone).token
        stack.authClient.resetPin(AuthService.Method.PHONE, phone, "5678", token).test().awaitOnMain()
            .assertError { it is AuthException && it.status == 409 && it.reason == AuthException.Reason.CANNOT_RESET }
    }

    @Test
    fun localValidatorTellsMismatchFromWrongLength() {
        AuthClient.validate("1234", "1234", 4)
        assertTrue(refusal { AuthClient.validate("1234", "1243", 4) } is MismatchedInputException)
        // the match is checked first, so a mismatch of the wrong length is still a mismatch
        assertTrue(refusal { AuthClient.validate("12", "1234", 4) } is MismatchedInputException)
        val short = refusal { AuthClient.validate("123", length = 4) }
        assertTrue(short is InvalidInputException)
        assertEquals(4, (short as InvalidInputException).desiredLength)
        // Five matching digits against a length of 4 are refused too, so the length must be met
        // exactly, not as a minimum.
        assertTrue(refusal { AuthClient.validate("12345", "12345", 4) } is InvalidInputException)
    }

    /**
     * Returns the CredentialException the block throws, and any other exception type escapes and
     * errors the test. If the block returns, fail raises an AssertionError; the throw after it
     * only gives the function its return type, since Kotlin sees fail as returning Unit.
     */
    private fun refusal(block: () -> Unit): CredentialException {
        try {
            block()
        } catch (e: CredentialException) {
            return e
        }
        fail("accepted")
        throw AssertionError()
    }
}
