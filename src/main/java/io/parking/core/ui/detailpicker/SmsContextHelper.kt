/*
 * Resolves the three localized SMS status labels through the held Context, one getter per label,
 * for SmsStatusFormatter to choose from.
 */
package io.parking.core.ui.detailpicker

import android.content.Context

import com.passportparking.mobile.goparkcity.R

class SmsContextHelper(private val context: Context) {
    fun getSmsHalfOnText(): String = context.getString(R.string.sms_half_on)
    fun getSmsOffText(): String = context.getString(R.string.sms_off)
    fun getSmsOnText(): String = context.getString(R.string.sms_on)
}
