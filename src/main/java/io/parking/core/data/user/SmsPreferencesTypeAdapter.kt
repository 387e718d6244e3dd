/*
 * Converts SmsPreferences to and from a JSON boolean for Gson. Deserializing reads the element as
 * a boolean, so NEVER_SET never comes back from JSON. Serializing writes true only for ENABLED, so
 * NEVER_SET and DISABLED both become false.
 */
package io.parking.core.data.user

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class SmsPreferencesTypeAdapter : JsonDeserializer<SmsPreferences>, JsonSerializer<SmsPreferences> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SmsPreferences {
        try {
            typeOfT.run {
                when {
                    this == SmsPreferences::class.java -> {
                        // A string primitive goes through Boolean.parseBoolean, so "abc" yields
                        // DISABLED; other element kinds throw, and the catch below rewraps that as
                        // JsonParseException.
                        val result = json.asBoolean
                        return SmsPreferences.parse(result)
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
        // an unsupported target type is reported as is, not wrapped in a JsonParseException
        throw IllegalArgumentException("Unexpected Format: $typeOfT")
    }

    override fun serialize(src: SmsPreferences, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(
            src.run {
                when {
                    isEnabled() -> true
                    else -> false
                }
            }
        )
}
