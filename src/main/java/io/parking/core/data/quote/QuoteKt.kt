/*
 * Extension functions that read a quote's payment options: accepted method names, wallet or offer
 * options chosen by their first method, wallet flags and ids, and an offer by id. With null
 * options, each returns null or an empty list.
 */
@file:JvmName("QuoteKt")

package io.parking.core.data.quote

import io.parking.core.data.payments.PaymentOption

/** Get the list of accepted payment methods from the quote response. */
fun Quote.getAcceptedPaymentMethods(): List<String>? {
    val paymentOptions = paymentOptions ?: return null
    // Options without methods add nothing; names are lowercased before distinct, so "Wallet" and
    // "wallet" count once.
    return paymentOptions.flatMap { it.paymentMethods ?: emptyList() }
        .map { it.toLowerCase() }
        .distinct()
}

fun Quote.getWalletOption(): List<PaymentOption> {
    val paymentOptions: ArrayList<PaymentOption> = paymentOptions ?: return emptyList()
    val walletOptionKey = PaymentOption.PaymentOptionKeys.WALLET.name.toLowerCase()
    // Only each option's first method decides its kind; an option listing wallet second is not
    // matched.
    return paymentOptions.filter { it.paymentMethods?.firstOrNull() == walletOptionKey }
}

fun Quote.getOfferOptions(): List<PaymentOption> {
    val paymentOptions: ArrayList<PaymentOption> = paymentOptions ?: return emptyList()
    val offerOptionKey = PaymentOption.PaymentOptionKeys.OFFER.name.toLowerCase()
    return paymentOptions.filter { it.paymentMethods?.firstOrNull() == offerOptionKey }
}

fun Quote.getWalletFlags(): List<Boolean> {
    val paymentOptions: ArrayList<PaymentOption> = paymentOptions ?: return emptyList()
    val walletAttributes = paymentOptions.mapNotNull { it.walletAttributes }
    // Only the first option with wallet attributes counts, giving [autoRechargeEnabled,
    // hasFundingSource, rechargeRequired]; with none, the list is empty.
    return walletAttributes.map {
        listOf(
                it.autoRechargeEnabled,
                it.hasFundingSource,
                it.rechargeRequired)
    }.firstOrNull() ?: emptyList()
}

fun Quote.getValidWallets(): List<Long> {
    val paymentOptions: ArrayList<PaymentOption> = paymentOptions ?: return emptyList()
    return paymentOptions.mapNotNull { it.wallet?.id }
}

fun Quote.getAcceptedOfferPaymentMethods(offerId: Long): PaymentOption.ShortOffer? {
    val paymentOptions = paymentOptions ?: return null
    val offerOptionKey = PaymentOption.PaymentOptionKeys.OFFER.name.toLowerCase()
    // Among offer options, picks the first whose offer id equals offerId, else null.
    val paymentOption = paymentOptions
        .filter { it.paymentMethods?.firstOrNull() == offerOptionKey }
        .firstOrNull { it.offer?.id == offerId }
    return paymentOption?.offer
}
