/*
 * Lets Room store ArrayList<String> columns as Gson JSON arrays, so a list of a and b is saved as
 * ["a","b"] and read back as the same list.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object StringArrayListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<String>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): ArrayList<String> {
        val listType: Type = object : TypeToken<ArrayList<String>>() {

        }.type

        // The TypeToken carries the String element type so that Gson fills an ArrayList<String>.
        // Text that is not valid JSON makes fromJson throw.
        return Gson().fromJson<ArrayList<String>>(value, listType)
    }
}
