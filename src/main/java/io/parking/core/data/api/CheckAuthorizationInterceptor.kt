package io.parking.core.data.api

import android.annotation.SuppressLint
import h.c0
import h.u
import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.TokenClient
import k.a.a_2

class CheckAuthorizationInterceptor(private val tokenClient: TokenClient,
                                    private val authEvents: AuthorizationEventProvider,
                                    private val tokenRefresher: BlockingTokenRefresher) : u {

    companion object {
        const val AUTHORIZATION = "Authorization"
    }

    private val TAG: String = CheckAuthorizationInterceptor::class.java.name

    @SuppressLint("CheckResult")
    override fun intercept(chain: u.a_2): c0 {

        // The event is read before the request, so a change during the call does not affect how
        // this response is handled.
        val lastAuthEvent = authEvents.latestEvent()

        val req = chain.w()

        // We are in an authorization flow - we understand we are unauthorized and ignore it
        val response = chain.a(req)
        if (lastAuthEvent == AuthorizationEventProvider.Event.AUTHORIZATION_PENDING) {
            return response
        }

        // First check if we have an access token
        val idToken = try {
            // It checks "access_token" but retries with "id_token"; a load failure counts as no
            // token, and the 401 goes back unchanged.
            tokenClient.load("access_token").a()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (idToken != null) {
            // We have an access token - check whether the request was rejected
            if (response.w() in 401..403) {
                // After a refresh has already succeeded, a new rejection stops here and clears the
                // tokens, so refresh cannot loop.
                if (lastAuthEvent == AuthorizationEventProvider.Event.REFRESH_SUCCESSFUL) {
                    // Already refreshed: clear tokens and report unauthorized
                    tokenClient.clear().b()
                    authEvents.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
                } else {
                    // Try to refresh the tokens and retry the request
                    try {
                        // Refresh the tokens
                        tokenRefresher.refresh(
                                response.G().a(AUTHORIZATION),
                                response.G().g().toString())

                        // Refresh complete, re-attempt request
                        a_2.a("$TAG Re-attempting request")

                        // The new token is loaded after refresh; the old Authorization header is
                        // removed before the new one is added, so it is never sent twice.
                        val retryIdToken = tokenClient.load("id_token").a()

                        val retryRequest = chain.w()
                                .f()
                                .a(AUTHORIZATION)
                                .a(AUTHORIZATION, "Bearer ${retryIdToken.value}")
                        // This builds a second call on the same chain while the first response is
                        // still unclosed.
                        val retryResponse = chain.a(retryRequest.a())

                        // Still rejected: clear tokens and report unauthorized
                        if (retryResponse.w() in 401..403) {
                            tokenClient.clear().b()
                            authEvents.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
                        }
                        return retryResponse

                    } catch (e: Exception) {
                        // Refresh failed: log, clear tokens and report unauthorized
                        a_2.a(e, "$TAG Error refreshing tokens")
                        tokenClient.clear().b()
                        authEvents.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
                    }
                }
            }
            // After a failed refresh the first rejected response is returned.
            return response
        } else {
            return response
        }
    }
}
