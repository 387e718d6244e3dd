/*
 * Maps a raw card number to a CardType by testing brand patterns in a fixed order. It also maps a
 * stored Card's type string to the constant with that upper-cased name.
 */
package io.parking.core.ui.payments

import io.parking.core.data.payments.cards.Card
import java.util.regex.Pattern

/**
 * The first match wins: a leading 2 or 5 gives MASTERCARD, and "4111…" fails the first four tests
 * and becomes VISA. An empty or unmatched number gives OTHER.
 */
fun fromNumber(cardNumber: String): CardType {
    return when {
        Pattern.compile(CardType.MASTERCARD.pattern).matcher(cardNumber).matches() -> CardType.MASTERCARD
        Pattern.compile(CardType.AMEX.pattern).matcher(cardNumber).matches() -> CardType.AMEX
        Pattern.compile(CardType.AMERICANEXPRESS.pattern).matcher(cardNumber).matches() -> CardType.AMERICANEXPRESS
        Pattern.compile(CardType.DISCOVER.pattern).matcher(cardNumber).matches() -> CardType.DISCOVER
        Pattern.compile(CardType.VISA.pattern).matcher(cardNumber).matches() -> CardType.VISA
        else -> CardType.OTHER
    }
}

fun fromCard(card: Card): CardType {
    // "amex" resolves to AMEX; a name with no matching constant makes valueOf throw
    // IllegalArgumentException.
    return CardType.valueOf(card.type.toUpperCase())
}
