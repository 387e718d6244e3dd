/*
 * Lets Room keep a wallet's card and offers as Gson JSON text, with paired converters for a Card,
 * a list of Offer and a single Offer. Each write serializes with a fresh Gson, and each read
 * parses back with a TypeToken for its target type.
 */
package io.parking.core.data.wallet

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.parking.core.data.payments.cards.Card

object WalletTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromCard(card: Card?): String {
        val gson = Gson()
        val json = gson.toJson(card)

        return json
    }

    @TypeConverter
    @JvmStatic
    fun cardFromJson(string: String?): Card? {
        val gson = Gson()
        val type = object : TypeToken<Card?>() {}.type

        return gson.fromJson(string, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: java.util.ArrayList<Offer>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromString(string: String?): java.util.ArrayList<Offer?>? {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so list entries come back as Offer objects
        // rather than generic maps.
        val type = object :
            TypeToken<java.util.ArrayList<Offer?>?>() {}.type

        return gson.fromJson<java.util.ArrayList<Offer?>?>(string, type)
    }

    @TypeConverter
    @JvmStatic
    fun fromOffer(offer: Offer?): String? {
        val gson = Gson()
        val json = gson.toJson(offer)

        return json
    }

    @TypeConverter
    @JvmStatic
    fun fromOfferString(string: String?): Offer? {
        val gson = Gson()
        val type = object : TypeToken<Offer?>() {}.type

        return gson.fromJson(string, type)
    }
}
