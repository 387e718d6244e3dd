package io.parking.core.ui.onboarding

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.AuthService
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import org.junit.Assert.assertEquals

/** Creates a user on the server by e-mail code and PIN, as a sign-up on another device would. */
fun DataStack.signUpByEmail(email: String, pin: String) {
    // Each step needs the one before: the request sends a code, confirming it gives a token, and
    // the token creates the user.
    assertEquals(Status.SUCCESS, authClient.requestInitialToken(AuthService.Method.EMAIL, email).awaitResult().status)
    val confirmed = authClient.confirm(AuthService.Method.EMAIL, email, server.lastCode(email)).awaitResult()
    authClient.createUser(AuthService.Method.EMAIL, email, pin, confirmed.data!!.token).test().awaitOnMain().assertComplete()
}
