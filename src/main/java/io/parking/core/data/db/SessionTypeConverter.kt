/*
 * Lets Room store Card, Space, Vehicle, Wallet and Zone values as Gson JSON text inside another
 * entity's columns, with one writer and one reader per type. Each call builds a fresh Gson
 * instance. A value round-trips only if its reader sees the same field names that its writer
 * produced.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone
import java.lang.reflect.Type

/**
 * Converts Card, Space, Vehicle, Wallet and Zone to/from JSON Strings
 */
object SessionTypeConverter {
    @TypeConverter
    @JvmStatic
    fun cardFromJson(s: String?): Card? {
        val type = object : TypeToken<Card?>() {

        }.type
        // A null s makes Gson return null, so a missing column yields a null Card.
        return Gson().fromJson(s, type)
    }

    /**
     * A null card is written as the text "null" rather than a SQL NULL, and cardFromJson reads
     * that text back as null.
     */
    @TypeConverter
    @JvmStatic
    fun fromCard(card: Card?): String {
        val gson = Gson()
        return gson.toJson(card)
    }

    @TypeConverter
    @JvmStatic
    fun fromSpace(space: Space?): String = Gson().toJson(space)

    @TypeConverter
    @JvmStatic
    fun fromVehicle(vehicle: Vehicle?): String = Gson().toJson(vehicle)

    @TypeConverter
    @JvmStatic
    fun fromWallet(wallet: Wallet?): String = Gson().toJson(wallet)

    /**
     * This writer takes a non-null Zone, unlike the other writers here, which accept null.
     */
    @TypeConverter
    @JvmStatic
    fun fromZone(data: Zone): String = Gson().toJson(data)

    @TypeConverter
    @JvmStatic
    fun spaceFromJson(s: String?): Space? {
        val type = object : TypeToken<Space?>() {

        }.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun vehicleFromJson(s: String?): Vehicle? {
        val type = object : TypeToken<Vehicle?>() {

        }.type
        return Gson().fromJson(s, type)
    }

    @TypeConverter
    @JvmStatic
    fun walletFromJson(s: String?): Wallet? {
        // The token names Wallet without a question mark. At runtime this is the same Java type as
        // Wallet?, so this reader behaves like the others.
        val type = object : TypeToken<Wallet>() {

        }.type

        return Gson().fromJson(s, type)
    }


    @TypeConverter
    @JvmStatic
    fun zoneFromJson(value: String): Zone {
        val listType: Type = object : TypeToken<Zone?>() {

        }.type

        return Gson().fromJson(value, listType)
    }
}
