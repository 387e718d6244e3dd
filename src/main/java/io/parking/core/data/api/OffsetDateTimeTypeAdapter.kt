/*
 * Converts threeten OffsetDateTime values to and from JSON strings in both directions, in ISO
 * offset form such as 2020-01-02T03:04:05+01:00.
 */
package io.parking.core.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class OffsetDateTimeTypeAdapter : JsonDeserializer<OffsetDateTime>, JsonSerializer<OffsetDateTime> {

    override fun serialize(src: OffsetDateTime, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement =
            JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OffsetDateTime =
            try {
                when {
                    // Only an exact OffsetDateTime target is accepted; the
                    // IllegalArgumentException for other types is not converted by the catch
                    // below.
                    typeOfT === OffsetDateTime::class.java -> {
                        // A non-primitive JSON value, such as an object, makes asJsonPrimitive
                        // throw before any parsing.
                        OffsetDateTime.parse(json.asJsonPrimitive?.asString, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    }
                    else -> throw IllegalArgumentException("Unexpected Date Format: $typeOfT")
                }
            } catch (e: DateTimeParseException) {
                // Wrapping makes Gson report bad date text as a JSON parse failure.
                throw JsonParseException(e)
            }
}
