package io.parking.core.data.api

import h.c0
import h.u
import k.a.a_2

class AddErrorLoggingInterceptor : u {
    override fun intercept(chain: u.a_2): c0 {

        val oks = chain.w()
        val response = chain.a(oks)

        response.let { response ->
            if (response.w() in 400..599) {
                val messageInfo: String = "MESSAGE: " + oks.e() + "  " + oks.g().c() + "\n " +
                        "Response code: " + response.w() + "\n " +
                        response.y()

                // Stripping digits turns paths such as /users/42 into /users/, so errors on the
                // same route are grouped.
                val className: String = oks.g().c().replace("[0-9]".toRegex(), "")
                val throwable: Throwable = Exception(className)
                // A single fake stack frame keeps the reported error keyed by the route, method
                // and status code, not by this interceptor.
                throwable.stackTrace = arrayOf(StackTraceElement(className, oks.e() + " " + response.w(), "",  0))

                a_2.a(throwable, messageInfo)
            }
        }
        return response

    }

}
