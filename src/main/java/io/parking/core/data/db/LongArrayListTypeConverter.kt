/*
 * Lets Room store ArrayList<Long> columns as Gson JSON arrays, so a list of 1 and 2 becomes
 * "[1,2]" and reads back as the same list.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object LongArrayListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<Long>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<Long> {
        // The anonymous TypeToken subclass keeps the Long element type at runtime, which Gson
        // needs in order to fill the list with Longs rather than Doubles.
        val listType: Type = object : TypeToken<ArrayList<Long>>() {

        }.type

        return Gson().fromJson<ArrayList<Long>>(value, listType)
    }
}
