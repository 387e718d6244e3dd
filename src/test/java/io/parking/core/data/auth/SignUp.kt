package io.parking.core.data.auth

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import io.parking.core.data.offMain
import io.parking.core.data.user.User
import org.junit.Assert.assertEquals

/** Asks for a code by SMS (after the initial token) and confirms the one the server issued. */
fun DataStack.confirmCode(phone: String): AuthService.ConfirmationResponse {
    assertEquals(Status.SUCCESS, authClient.requestInitialToken(AuthService.Method.PHONE, phone).awaitResult().status)
    // The fake server's last issued code stands in for the SMS the user would read.
    val confirmed = authClient.confirm(AuthService.Method.PHONE, phone, server.lastCode(phone)).awaitResult()
    assertEquals(Status.SUCCESS, confirmed.status)
    // data is only read after the status is checked as SUCCESS.
    return confirmed.data!!
}

/** Signs a new user up by code and PIN; returns the user the app stored. */
fun DataStack.signUp(phone: String = "+15550100000", pin: String = "1234"): User {
    // confirmCode runs as the argument, so each sign-up asks for a fresh code.
    authClient.createUser(AuthService.Method.PHONE, phone, pin, confirmCode(phone).token).test().awaitOnMain().assertComplete()
    return offMain { db.userDao().getUser() }!!
}
