/*
 * Turns a transaction list into a JSON string and back with Gson, for storing the list as a single
 * text value.
 */
package io.parking.core.data.session

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TransactionArrayListTypeConverter {

    @JvmStatic
    fun fromArrayList(list: ArrayList<Transaction>?): String? =
        Gson().toJson(list)

    @JvmStatic
    fun fromString(string: String?): ArrayList<Transaction>? =
        Gson().fromJson(string, object: TypeToken<ArrayList<Transaction>>() {}.type)
}
