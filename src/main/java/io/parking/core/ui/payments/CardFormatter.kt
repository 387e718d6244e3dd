/*
 * Turns a stored Card into what the payment screens show: a label from its name or type plus tail,
 * a masked tail, an MM/yy expiry and an expiry-string check. The type name and the icon both come
 * from fromCard.
 */
package io.parking.core.ui.payments

import android.content.Context
import android.graphics.drawable.Drawable
import io.parking.core.data.payments.cards.Card
import io.parking.core.ui.animation.filterBlank
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

fun formatLabel(card: Card, context: Context): String {
    val cardType = fromCard(card)
    // A non-null card name wins; only when it is null is the type's display name used, so a null
    // name with tail "4242" gives "<type name> - 4242".
    return "${card.name ?: context.getString(cardType.displayName)} - ${card.tail}"
}

fun tailLabel(card: Card): String {
    return "* ${card.tail}"
}

fun formatExpiry(card: Card): String {
    // The day is fixed at 1, so only month and year reach the pattern: month 3 prints as "03", and
    // only the last two year digits appear.
    return (card.run { LocalDate.of(year, month, 1) })
        .format(DateTimeFormatter.ofPattern("MM/yy"))
        .toString()
}

fun loadIcon(card: Card, context: Context): Drawable {
    return context.getDrawable(fromCard(card).icon)
}

fun labelOrMask(card: Card): String {
    return card.name ?: tailLabel(card)
}

/**
 * True unless [exp] splits around "/" into exactly two non-blank parts.
 */
fun isInvalidExpiry(exp: String): Boolean =
    exp.split("/").filterBlank().size != 2
