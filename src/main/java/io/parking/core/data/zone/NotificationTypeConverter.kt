/*
 * Stores a zone's notification list in one Room column as Gson JSON text and reads it back.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object NotificationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toJsonString(list: java.util.ArrayList<Notification>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String?): java.util.ArrayList<Notification> {
        // The TypeToken carries the element type past erasure, so each entry is rebuilt as a
        // Notification rather than a generic map.
        val listType: Type = object : TypeToken<java.util.ArrayList<Notification>>() {}.type

        return Gson().fromJson(value, listType)
    }
}
