/*
 * Reads and writes TransactionType as a plain JSON string for Gson.
 */
package io.parking.core.data.session

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.Locale

class TransactionTypeTypeAdapter : JsonDeserializer<Transaction.TransactionType>, JsonSerializer<Transaction.TransactionType> {
    /**
     * Matching ignores case: "extension" becomes "EXTENSION" and then maps to EXTENSION.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Transaction.TransactionType {
        try {
            when (typeOfT) {
                Transaction.TransactionType::class.java -> {
                    return Transaction.TransactionType.valueOf(json.asJsonPrimitive.asString.toUpperCase(Locale.ROOT))
                }
            }
        } catch (e: Exception) {
            // An unknown name or a value that is not a primitive fails inside the try block, and
            // the error is rethrown as JsonParseException.
            throw JsonParseException(e)
        }
        // This is reached only when the requested type is not TransactionType. It sits outside the
        // try block, so it is thrown as is.
        throw IllegalArgumentException("Unexpected Format: $typeOfT")
    }

    override fun serialize(src: Transaction.TransactionType, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement {
        // Writes the constant's upper-case name, which deserialize reads back unchanged.
        return JsonPrimitive(src.name)
    }
}
