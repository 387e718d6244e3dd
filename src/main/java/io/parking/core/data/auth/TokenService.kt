/*
 * Retrofit interface that posts a form-encoded field map to the "token" endpoint and emits one
 * JSON-parsed response body. The nested types supply that map: field-name constants, grant types
 * and scopes joined into one string.
 */
package io.parking.core.data.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenService {

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded", "Accept: application/json")
    @POST("token")
    fun request(
        @FieldMap requestMap: Map<String, String>
    ): Single<TokenResponseBody>

    /**
     * The token fields are nullable because a response may omit any of them; the caller in this
     * package force-unwraps only accessToken.
     */
    data class TokenResponseBody(
        @SerializedName("access_token") val accessToken: String? = null,
        @SerializedName("refresh_token") val refreshToken: String? = null,
        @SerializedName("id_token") val idToken: String? = null,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("expires_in") val expiresIn: Long?,
        val scope: Scope
    )

    /**
     * SerializedName affects Gson only; the form value sent is the lowercased enum name, e.g.
     * REFRESH_TOKEN → "refresh_token".
     */
    enum class GrantType {
        @SerializedName("password")
        PASSWORD,
        @SerializedName("refresh_token")
        REFRESH_TOKEN,
        @SerializedName("client_credentials")
        CLIENT_CREDENTIALS
    }

    object TokenRequestKeys {
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val GRANT_TYPE = "grant_type"
        const val SCOPE = "scope"
        const val REFRESH_TOKEN = "refresh_token"
    }

    enum class Scope(val value: String) {
        OFFLINE_ACCESS("offline_access"),
        MOBILE_PARKING("mobile:parking"),
        READ_ZONES("read:zones"),
        READ_ZONES_SPACES("read:zones-spaces"),
        READ_VEHICLES("read:vehicles"),
        WRITE_VEHICLES("write:vehicles"),
        READ_CARDS("read:cards"),
        WRITE_CARDS("write:cards");

        companion object {
            /**
             * Joins values with single spaces, e.g. MOBILE_PARKING, OFFLINE_ACCESS →
             * "mobile:parking offline_access"; reduce throws on zero scopes.
             */
            fun stringFromList(vararg scopes: Scope) = scopes
                .map { it.value }
                .reduce { acc, s -> "$acc $s" }
        }
    }
}
