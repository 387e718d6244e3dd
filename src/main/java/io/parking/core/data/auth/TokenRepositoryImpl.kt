/*
 * Persists tokens in SharedPreferences as Gson JSON, keyed by each token's type string. Load emits
 * the decoded token, or fails with NoSuchElementException when that key holds nothing. Save writes
 * every given token in one editor, and clear removes the three known keys.
 */
package io.parking.core.data.auth

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.NoSuchElementException

class TokenRepositoryImpl(
    private val sharedPreferences: SharedPreferences
) : TokenRepository {
    // Load single token
    override fun load(type: String) = Maybe.create<Token> { emitter ->
        sharedPreferences.getString(type, null)?.let { json ->
            Gson().fromJson(json, Token::class.java).let { token ->
                emitter.onSuccess(token)
            }
        } ?: emitter.onError(NoSuchElementException("Token does not exist"))
    }

    // Save tokens
    override fun save(vararg tokens: Token) = Completable.create { emitter ->
        with(sharedPreferences.edit()) {
            // Since the type is the key, a later token of the same type overwrites an earlier one.
            tokens.forEach {
                val json = Gson().toJson(it)
                putString(it.type, json)
            }
            apply()
        }
        emitter.onComplete()
    }

    // Clear all tokens
    override fun clear() = Completable.create { emitter ->
        with(sharedPreferences.edit()) {
            // Keys written under any other type string stay untouched.
            remove("access_token")
            remove("refresh_token")
            remove("id_token")
        }.apply()
        emitter.onComplete()
    }
}
