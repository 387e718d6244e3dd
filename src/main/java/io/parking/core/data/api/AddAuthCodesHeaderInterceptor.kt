/*
 * Adds a bearer Authorization header built from the stored "access_token" before each request
 * proceeds; a missing token or a failed load sends the request unchanged.
 */
package io.parking.core.data.api

import io.reactivex.Maybe
import okhttp3.Response
import okhttp3.Interceptor
import io.parking.core.data.auth.TokenRepository
import timber.log.Timber

class AddAuthCodesHeaderInterceptor(private val tokenRepository: TokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // The token is read with blockingGet(), which stalls the network thread
        // until the load finishes.
        tokenRepository.load("access_token")
                .onErrorResumeNext(Maybe.empty())
                .blockingGet()?.let {
                    Timber.d(AddAuthCodesHeaderInterceptor::class.java.simpleName + ": adding bearer token")
                    // header() replaces any Authorization value already set by an earlier
                    // interceptor.
                    request = attachAuthorizationHeader(request, it)
                            .build()
                }
        return chain.proceed(request)
    }
}
