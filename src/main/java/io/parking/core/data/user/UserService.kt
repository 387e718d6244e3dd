/*
 * Declares the Retrofit contract for reading and partially updating the current user, together
 * with the request and response bodies it uses. The GET and PATCH calls share one path. The read
 * is offered both as LiveData wrapped in ApiResponse and as a bare Flowable for reactive callers.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.reactivex.Flowable
import io.parking.core.data.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface UserService {
    /**
     * The PATCH response is typed as UserUpdates, not a full User.
     */
    @PATCH("/v1/parking/users")
    fun updateUser(@Body updates: UserUpdates): LiveData<ApiResponse<UserUpdates>>

    @GET("/v1/parking/users")
    fun getUser(): LiveData<ApiResponse<User>>

    /**
     * Same endpoint as getUser, exposed as a Flowable instead of LiveData.
     */
    @GET("/v1/parking/users")
    fun getUserFlowable(): Flowable<User>

    /**
     * Only pin is required; phone, email and token default to null, so a caller fills in just the
     * identifiers it has.
     */
    data class CreateUserBody(
        val phone: String? = null,
        val email: String? = null,
        val token: String? = null,
        val pin: String
    )

    /**
     * The JSON key user_id maps onto userId.
     */
    data class CreateUserResponse(@SerializedName("user_id") val userId: Long, val password: String)

    /**
     * Every field is nullable and mutable, so an update can set only the values meant to change.
     */
    data class UserUpdates(
        @SerializedName("first_name") var firstName: String? = null,
        @SerializedName("last_name") var lastName: String? = null,
        var phone: String? = null,
        var email: String? = null,
        @SerializedName("terms_version") var termsVersion: String? = null,
        @SerializedName("user_settings") var userSettings: UserSettings? = null
    )
}
