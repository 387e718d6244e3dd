package io.parking.core.data.zone

import android.location.Address
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LocationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun toJsonString(value: Address): String = Gson().toJson(value)

    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String) : Location = Gson().fromJson(
        value,
        object : TypeToken<Location>() {}.type
    )
}
