/*
 * Thin wrapper over libphonenumber's shared PhoneNumberUtil, plus Android's PhoneNumberUtils for
 * display formatting.
 */
package io.parking.core.utils

import android.telephony.PhoneNumberUtils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

class PhoneNumberHelper {

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    fun parsePhoneNumber(numberToParse: CharSequence, defaultRegion: String): Phonenumber.PhoneNumber {
        // Throws NumberParseException when the text cannot be parsed. defaultRegion applies to
        // numbers written without a leading plus sign.
        return phoneNumberUtil.parse(numberToParse, defaultRegion)
    }

    fun getRegionCode(countryCode: Int): String {
        return phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
    }

    fun formatE164(phoneNumber: Phonenumber.PhoneNumber): String {
        return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    fun formatForCountry(phoneNumber: Phonenumber.PhoneNumber, countryIso: String): String {
        // Formats only the national number, so the country code is left out of the displayed text.
        return PhoneNumberUtils.formatNumber(phoneNumber.nationalNumber.toString(), countryIso)
    }
}
