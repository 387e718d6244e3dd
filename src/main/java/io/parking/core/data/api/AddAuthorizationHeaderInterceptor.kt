package io.parking.core.data.api

import h.a0
import h.c0
import h.u
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepository
import k.a.a_2

class AddAuthorizationHeaderInterceptor(private val tokenRepository: TokenRepository) : u {
    override fun intercept(chain: u.a_2): c0 {
        var request = chain.w()

        // Unlike AddAuthCodesHeaderInterceptor, this reads "id_token", and the bearer value is
        // taken from that token.
        tokenRepository.load("id_token")
                .a(e.a.j_2.c())
                .a()?.let {
                    a_2.a(AddAuthorizationHeaderInterceptor::class.java.simpleName + ": adding bearer token")
                    request = attachAuthorizationHeader(request, it)
                            .a()
                }
        return chain.a(request)
    }
}

/**
 * Called "accessToken", but it receives whichever token the caller loaded, e.g. the id token.
 */
fun attachAuthorizationHeader(request: a0, accessToken: Token): a0.a_2 {
    return request
            .f()
            .a("Authorization", "Bearer ${accessToken.value}")
}
