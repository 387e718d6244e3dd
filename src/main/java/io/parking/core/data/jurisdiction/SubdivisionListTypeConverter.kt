/*
 * Lets Room store a jurisdiction's nullable subdivisions list as Gson JSON text.
 */
package io.parking.core.data.jurisdiction

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object SubdivisionListTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<Subdivision>?): String? {
        val gson = Gson()
        // A null list is written as the text "null", not as a SQL NULL. fromString turns that
        // text, or a null s, back into null.
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(s: String?): ArrayList<Subdivision>? {
        val listType: Type = object : TypeToken<ArrayList<Subdivision>?>() {

        }.type

        return Gson().fromJson<ArrayList<Subdivision>?>(s, listType)
    }
}
