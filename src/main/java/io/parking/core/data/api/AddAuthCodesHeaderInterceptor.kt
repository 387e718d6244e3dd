package io.parking.core.data.api

import h.c0
import h.u
import io.parking.core.data.auth.TokenRepository
import k.a.a_2

class AddAuthCodesHeaderInterceptor(private val tokenRepository: TokenRepository) : u {
    override fun intercept(chain: u.a_2): c0 {
        var request = chain.w()

        // The token is read by blocking on the c() scheduler, which stalls the network thread
        // until the load finishes.
        tokenRepository.load("access_token")
                .a(e.a.j_2.c())
                .a()?.let {
                    a_2.a(AddAuthCodesHeaderInterceptor::class.java.simpleName + ": adding bearer token")
                    request = attachAuthorizationHeader(request, it)
                            .a()
                }
        return chain.a(request)
    }
}
