package io.parking.core.data.api

import android.annotation.SuppressLint
import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.TokenClient
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class CheckAuthorizationInterceptor(private val tokenClient: TokenClient,
                                    private val authEvents: AuthorizationEventProvider,
                                    private val tokenRefresher: BlockingTokenRefresher) : Interceptor {

    companion object {
        const val AUTHORIZATION = "Authorization"
    }

    private val TAG: String = CheckAuthorizationInterceptor::class.java.name

    @SuppressLint("CheckResult")
    override fun intercept(chain: Interceptor.Chain): Response {

        // The event is read before the request, so a change during the call does not affect how
        // this response is handled.
        val lastAuthEvent = authEvents.latestEvent()

        val req = chain.request()

        // We are in an authorization flow - we understand we are unauthorized and ignore it
        val response = chain.proceed(req)
        if (lastAuthEvent == AuthorizationEventProvider.Event.AUTHORIZATION_PENDING) {
            return response
        }

        // First check if we have an access token
        val idToken = try {
            // It checks "access_token" but retries with "id_token"; a load failure counts as no
            // token, and the 401 goes back unchanged.
            tokenClient.load("access_token").blockingGet()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (idToken != null) {
            // We have an access token - check whether the request was rejected
            if (response.code() in 401..403) {
                // After a refresh has already succeeded, a new rejection stops here and clears the
                // tokens, so refresh cannot loop.
                if (lastAuthEvent == AuthorizationEventProvider.Event.REFRESH_SUCCESSFUL) {
                    // Already refreshed: clear tokens and report unauthorized
                    tokenClient.clear().blockingAwait()
                    authEvents.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
                } else {
                    // Try to refresh the tokens and retry the request
                    try {
                        // Refresh the tokens
                        tokenRefresher.refresh(
                                response.request().header(AUTHORIZATION),
                                response.request().url().toString())

                        // Refresh complete, re-attempt request
                        Timber.d("$TAG Re-attempting request")

                        // The new token is loaded after refresh; the old Authorization header is
                        // removed before the new one is added, so it is never sent twice.
                        val retryIdToken = tokenClient.load("id_token").blockingGet()

                        val retryRequest = chain.request()
                                .newBuilder()
                                .removeHeader(AUTHORIZATION)
                                .header(AUTHORIZATION, "Bearer ${retryIdToken.value}")
                        // The first response is closed before a second call goes out on the same
                        // chain, which OkHttp requires.
                        response.close()
                        val retryResponse = chain.proceed(retryRequest.build())

                        // Still rejected: clear tokens and report unauthorized
                        if (retryResponse.code() in 401..403) {
                            tokenClient.clear().blockingAwait()
                            authEvents.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
                        }
                        return retryResponse

                    } catch (e: Exception) {
                        // Refresh failed: log, clear tokens and report unauthorized
                        Timber.e(e, "$TAG Error refreshing tokens")
                        tokenClient.clear().blockingAwait()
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
