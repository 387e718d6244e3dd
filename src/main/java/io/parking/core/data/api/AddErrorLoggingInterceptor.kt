/*
 * Passes every request through unchanged and logs each 4xx or 5xx response as an error, along with
 * its method, path, code and message.
 */
package io.parking.core.data.api

import okhttp3.Response
import okhttp3.Interceptor
import timber.log.Timber

class AddErrorLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val oks = chain.request()
        val response = chain.proceed(oks)

        response.let { response ->
            if (response.code() in 400..599) {
                val messageInfo: String = "MESSAGE: " + oks.method() + "  " + oks.url().encodedPath() + "\n " +
                        "Response code: " + response.code() + "\n " +
                        response.message()

                // Digits are stripped so IDs group together: the path "/v1/zones/42" becomes
                // "/v/zones/".
                val className: String = oks.url().encodedPath().replace("[0-9]".toRegex(), "")
                val throwable: Throwable = Exception(className)
                // A single synthetic frame replaces the real stack trace, naming the stripped path
                // and "METHOD CODE".
                throwable.stackTrace = arrayOf(StackTraceElement(className, oks.method() + " " + response.code(), "",  0))

                Timber.e(throwable, messageInfo)
            }
        }
        return response

    }

}
