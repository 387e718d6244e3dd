/*
 * Lists card brands, each with a display-name string, an icon and an optional regular expression
 * matched against the whole card number. SerializedName maps lowercase JSON values to constants. A
 * null pattern means fromNumber never returns that brand.
 */
package io.parking.core.ui.payments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.passportparking.mobile.goparkcity.R

enum class CardType(@StringRes val displayName: Int, @DrawableRes val icon: Int, val pattern: String?) {
    /**
     * AMEX and AMERICANEXPRESS share a pattern, and fromNumber checks AMEX first, so
     * AMERICANEXPRESS never comes from a number.
     */
    @SerializedName("amex")
    AMEX(R.string.american_express, R.drawable.ic_amex, "^3[47].*"),
    AMERICANEXPRESS(R.string.american_express, R.drawable.ic_amex, "^3[47].*"),
    @SerializedName("visa")
    VISA(R.string.visa, R.drawable.ic_visa, "^4.*"),
    @SerializedName("mastercard")
    MASTERCARD(R.string.mastercard, R.drawable.ic_mc, "^5.*|^2.*"),
    @SerializedName("paypal")
    PAYPAL(R.string.paypal, R.drawable.ic_paypal, null),
    OTHER(R.string.credit_card, R.drawable.ic_credit_card, null),
    @SerializedName("discover")
    DISCOVER(R.string.discover, R.drawable.ic_discover, "^(6|8).*"),
    DINERS(R.string.diners_club, R.drawable.ic_credit_card, null)
}
