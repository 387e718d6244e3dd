/*
 * Stores a Location in one Room column as Gson JSON text and rebuilds it from that text, taking
 * and returning non-null values in both directions.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LocationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toJsonString(value: Location): String = Gson().toJson(value)

    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String) : Location = Gson().fromJson(
        value,
        object : TypeToken<Location>() {}.type
    )
}
