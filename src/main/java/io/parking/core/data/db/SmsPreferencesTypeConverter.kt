/*
 * Stores SmsPreferences as its value text. A null in either direction becomes NEVER_SET, so reads
 * never yield null.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import io.parking.core.data.user.SmsPreferences

internal object SmsPreferencesTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromSmsPreferences(preferences: SmsPreferences?) = preferences?.value ?: SmsPreferences.NEVER_SET.value

    @TypeConverter
    @JvmStatic
    fun toSmsPreferences(s: String?) = s?.let { SmsPreferences.parse(it) } ?: SmsPreferences.NEVER_SET
}
