/*
 * Builds three OkHttp clients that differ only in their interceptors: one adds and then checks
 * authorization, one has no auth handling, and one adds auth-code headers. All three use the
 * passed cache, a 10-second connect timeout and a 30-second read timeout, and each gets a fresh
 * error-logging interceptor added last.
 */
package io.parking.core.di

import io.parking.core.data.api.AddAuthCodesHeaderInterceptor
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor
import io.parking.core.data.api.AddErrorLoggingInterceptor
import io.parking.core.data.api.CheckAuthorizationInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HttpClientModule {

    fun provideOkHttpClient(
        cache: Cache,
        addAuthorizationHeaderInterceptor: AddAuthorizationHeaderInterceptor,
        authorizationInterceptor: CheckAuthorizationInterceptor
    ): OkHttpClient {

        return with(OkHttpClient.Builder()) {
            // Application interceptors run in the order added, so the header is attached before
            // CheckAuthorizationInterceptor sees the request. Error logging runs innermost, so it
            // sees each response first on the way back.
            addInterceptor(addAuthorizationHeaderInterceptor)
            addInterceptor(authorizationInterceptor)

            addInterceptor(AddErrorLoggingInterceptor())

            cache(cache)

            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)

            build()
        }
    }

    fun provideOkHttpClient(cache: Cache) : OkHttpClient {
        return with(OkHttpClient.Builder()) {
            addInterceptor(AddErrorLoggingInterceptor())

            cache(cache)

            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            build()
        }
    }


    fun provideOkHttpClient(cache: Cache, addAuthCodesHeaderInterceptor: AddAuthCodesHeaderInterceptor): OkHttpClient {
        return with(OkHttpClient.Builder()) {
            addInterceptor(addAuthCodesHeaderInterceptor)
            addInterceptor(AddErrorLoggingInterceptor())
            cache(cache)

            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)

            build()
        }
    }
}
