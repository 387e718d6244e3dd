/*
 * Turns lists of line items into JSON strings with Gson and parses those strings back into lists.
 */
package io.parking.core.data.lineitem

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object LineItemArrayListTypeConverter {

    @JvmStatic
    fun fromArrayList(list: ArrayList<LineItem>): String {
        return Gson().toJson(list)
    }

    @JvmStatic
    fun fromString(value: String): ArrayList<LineItem> {
        // The anonymous subclass keeps the generic element type, so parsed elements come back as
        // LineItem.
        val listType = object : TypeToken<ArrayList<LineItem>>() {

        }.type

        return Gson().fromJson(value, listType)
    }
}
