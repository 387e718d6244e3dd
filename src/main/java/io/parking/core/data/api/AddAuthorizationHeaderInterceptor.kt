/*
 * Adds a bearer Authorization header from the stored "id_token" to each outgoing request. The
 * shared helper below builds the header for both token interceptors.
 */
package io.parking.core.data.api

import io.reactivex.Maybe
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepository
import timber.log.Timber

class AddAuthorizationHeaderInterceptor(private val tokenRepository: TokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // A load error is turned into an empty result, so the request still goes out, only without
        // the header.
        tokenRepository.load("id_token")
                .onErrorResumeNext(Maybe.empty())
                .blockingGet()?.let {
                    Timber.d(AddAuthorizationHeaderInterceptor::class.java.simpleName + ": adding bearer token")
                    request = attachAuthorizationHeader(request, it)
                            .build()
                }
        return chain.proceed(request)
    }
}

/**
 * Returns a builder rather than a request, so callers must call build(); the header is "Bearer "
 * followed by the token value.
 */
fun attachAuthorizationHeader(request: Request, accessToken: Token): Request.Builder {
    return request
            .newBuilder()
            .header("Authorization", "Bearer ${accessToken.value}")
}
