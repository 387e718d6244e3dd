/*
 * Serializes payment option lists to JSON with Gson and parses them back, including the nested
 * line items and wallet data.
 */
package io.parking.core.data.payments

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PaymentOptionArrayListTypeConverter {

    @JvmStatic
    fun fromArrayList(list: ArrayList<PaymentOption>): String {
        return Gson().toJson(list)
    }

    @JvmStatic
    fun fromString(value: String): ArrayList<PaymentOption> {
        // The type token keeps the element type at runtime.
        val listType = object : TypeToken<ArrayList<PaymentOption>>() {

        }.type

        return Gson().fromJson(value, listType)
    }
}
