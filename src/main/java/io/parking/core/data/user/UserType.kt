/*
 * Defines a closed set of two user types, EMAIL and PHONE.
 */
package io.parking.core.data.user

enum class UserType {
    EMAIL, PHONE
}
