/*
 * Converts wallet transaction fields for Room storage: the transaction type is stored as its enum
 * constant name and the payment method as Gson JSON text, with null passing through as null.
 */
package io.parking.core.data.wallet

import androidx.room.TypeConverter
import com.google.gson.Gson

object WalletTransactionTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromTransactionTypeString(value: String) : Wallet.Transaction.Type {
        // Throws IllegalArgumentException when the stored text matches no constant name, so
        // renaming a Type constant breaks rows already saved.
        return enumValueOf(value)
    }

    @TypeConverter
    @JvmStatic
    fun toTransactionTypeString(type: Wallet.Transaction.Type?) : String? = type?.name

    @TypeConverter
    @JvmStatic
    fun fromPaymentMethodString(value: String?): Wallet.Transaction.PaymentMethod? = value?.let {
        Gson().fromJson(
            value,
            Wallet.Transaction.PaymentMethod::class.java
        )
    }

    @TypeConverter
    @JvmStatic
    fun toPaymentMethodString(method: Wallet.Transaction.PaymentMethod?): String? = method?.let {
        Gson().toJson(
            method,
            Wallet.Transaction.PaymentMethod::class.java
        )
    }
}
