/*
 * Maps the stored type string to UserType; unknown values give null.
 */
@file:JvmName("UserExtensionsKt")

package io.parking.core.data.user

val User.userType: UserType?
    get() =
        when {
            type == "phone" -> UserType.PHONE
            type == "email" -> UserType.EMAIL
            else -> null
        }
