package io.parking.core.data.auth

import android.content.Context
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.Resource.Companion.error
import io.parking.core.data.Resource.Companion.success
import io.parking.core.data.auth.TokenService.GrantType
import io.parking.core.data.auth.TokenService.Scope
import io.parking.core.data.auth.TokenService.Scope.Companion.stringFromList
import io.parking.core.data.auth.TokenService.TokenRequestKeys as Key
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Delegates load, save and clear to the wrapped repository, so callers get storage and token
 * requests from one object.
 */
class TokenClient(
    private val context: Context,
    private val tokenRepository: TokenRepository,
    private val tokenService: TokenService
) : TokenRepository by tokenRepository {

    // Build refresh request map with refresh token, client credentials, grant type and scope
    private fun buildRefreshMap(token: Token) =
        mapOf(
            Key.REFRESH_TOKEN to token.value,
            Key.CLIENT_ID to context.getString(R.string.clientId),
            Key.CLIENT_SECRET to context.getString(R.string.clientSecret),
            Key.GRANT_TYPE to GrantType.REFRESH_TOKEN.name.toLowerCase(),
            Key.SCOPE to stringFromList(Scope.MOBILE_PARKING, Scope.OFFLINE_ACCESS)
        )

    // Add client credentials, grant type and scope to user credentials map
    private fun buildRequestMap(
        username: String? = null,
        password: String? = null,
        type: GrantType
    ): Map<String, String> = mapOf(
        Key.CLIENT_ID to context.getString(R.string.clientId),
        Key.CLIENT_SECRET to context.getString(R.string.clientSecret),
        Key.GRANT_TYPE to type.name.toLowerCase(),
        Key.SCOPE to stringFromList(Scope.MOBILE_PARKING, Scope.OFFLINE_ACCESS)
    ).let { requestMap ->
        if (username != null && password != null)
            // Username and password are added only when both are non-null; with either missing the
            // map carries client credentials alone, as the client-credentials grant needs.
            requestMap + mapOf(
                Key.USERNAME to username,
                Key.PASSWORD to password
            )
        else requestMap
    }

    // Save the tokens contained in the token response body
    private fun handleTokenResponse(body: TokenService.TokenResponseBody) =
        // Construct the requested tokens
        with(body) {
            // The access token always comes first and is required: a response without access_token
            // throws on the non-null assertion and fails the stream. createdAt is in seconds, so
            // ttl is compared against epoch seconds.
            mutableListOf(
                // Access token
                Token(
                    value = accessToken!!,
                    lifetime = expiresIn,
                    createdAt = System.currentTimeMillis() / 1000,
                    type = "access_token"
                )
            ).also {
                // ID token
                idToken?.let { value ->
                    it += Token(value = value, type = "id_token")
                }
                // Refresh token
                refreshToken?.let { value ->
                    it += Token(value = value, type = "refresh_token")
                }
            }.toTypedArray()
        }.let(tokenRepository::save)

    // Refresh using refresh token and returns completable updated tokens
    fun refreshTokens(token: Token? = null) = Completable.defer {
        // Get refresh token from repository if nothing is provided
        (token ?: load(type = "refresh_token").blockingGet()).let { actualToken ->
            tokenService.request(requestMap = buildRefreshMap(token = actualToken))
                .flatMapCompletable(::handleTokenResponse)
        }
    }

    // Initial request
    fun requestInitial() = tokenService.request(
        requestMap = buildRequestMap(type = GrantType.CLIENT_CREDENTIALS)
    ).flatMap { body ->
        handleTokenResponse(body).andThen(Single.just(success(data = body)))
    }.onErrorReturn {
        // Any failure, network or parsing, becomes one generic error resource with no cause
        // attached, so this Single never emits an error.
        error(msg = context.getString(R.string.error_network), data = null, error = null)
    }

    // Request using username and password and returns completable of tokens with timestamps
    fun requestTokens(username: Long, password: String) = tokenService.request(
        requestMap = buildRequestMap(
            username = username.toString(),
            password = password,
            type = GrantType.PASSWORD
        )
    ).flatMapCompletable(::handleTokenResponse)
}
