/*
 * Phone-number text field that draws a country-code prefix in its left padding, formats input for
 * the current region and fills its hint with an example number. Setting iso or customHint calls
 * refreshFormatting. That call swaps the formatting watcher, reformats the existing text and
 * starts two background lookups. Their results are posted back to the UI thread to set the hint
 * and the prefix. onDraw paints the prefix and then widens the left padding to fit it.
 * getFullNumber joins the region's calling code to the text with its separators removed.
 */
package io.parking.core.ui.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.passportparking.mobile.goparkcity.R
import io.parking.core.analytics.FirebaseAnalyticsTracker
import java.util.Locale
import kotlin.concurrent.thread

class PhoneNumberEditText : AppCompatEditText {

    // attributes
    var iso: String = ""
        set(value) {
            field = value
            refreshFormatting()
        }

    var customHint: String? = null
        set(value) {
            field = value
            refreshFormatting()
        }

    var prePreFix: String = ""
    private var postPrefixPadding: Int = 0
    private var prefix: String = ""
    private var prefixColor: Int = 0

    /**
     * Starts with the device locale's country; refreshFormatting replaces it with a watcher for
     * iso.
     */
    private var formatWatcher: PhoneNumberFormattingTextWatcher =
        PhoneNumberFormattingTextWatcher(Locale.getDefault().country)

    constructor(context: Context): super(context) {
        this.inputType = InputType.TYPE_CLASS_PHONE
        // Appended, so any filters already on the view stay in place.
        this.filters += PhoneNumberFilter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        prePreFix = ""
        prefixColor = textColors.defaultColor
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        this.inputType = InputType.TYPE_CLASS_PHONE
        this.filters += PhoneNumberFilter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        prePreFix = ""
        prefixColor = textColors.defaultColor

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PhoneNumberEditText, 0, 0)

        // Reading the padding goes through setPostPrefixPadding, which runs refreshFormatting, so
        // inflating from XML already starts the hint and prefix lookups.
        try {
            // index 1: text put before the country code
            prePreFix = a.getString(1) ?: prePreFix
            // index 0: space between the prefix and the number
            setPostPrefixPadding(a.getDimensionPixelSize(0, 0))
            // index 2: color of the prefix
            prefixColor = a.getColor(2, textColors.defaultColor)
        } finally {
            // Returns the TypedArray even when a read throws.
            a.recycle()
        }
    }

    fun withText(onComplete: (text: String) -> Unit) {
        val str = text.toString()
        onComplete(str)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = prefixColor
        // Drawn after super so it overlays the text, at the text baseline just left of the origin,
        // inside the left padding that updatePadding sizes next.
        canvas.drawText(prefix, -1f, baseline.toFloat(), paint)
        updatePadding()
    }

    fun setCaptionStyles(
        firstCaption : TextView?,
        secondCaption : TextView?,
        applicationContext: Context
        ){
        this.onFocusChangeListener = CaptionFocusListener(
            firstCaption,
            secondCaption,
            applicationContext)
    }

    fun getFullNumber(
            onComplete: (fullNumber: String) -> Unit
    ) {

        // For example, calling code 1 and text "(555) 123-4567" give "15551234567", with no plus
        // sign and no prePreFix.
        val emitFullNumber = { countryCode: Int ->
            val textWithoutFormatting = PhoneNumberUtils.stripSeparators(text.toString())
            val fullNumber = countryCode.toString() + textWithoutFormatting
            onComplete(fullNumber)
        }

        // The text is read only when the lookup returns on the UI thread, so edits made in the
        // meantime are included.
        lookupCountryCode(iso, emitFullNumber)
    }

    private fun setPostPrefixPadding(postPrefixPadding: Int) {
        this.postPrefixPadding = postPrefixPadding
        refreshFormatting()
    }

    fun lookupPrefix(
            countryISO: String,
            onComplete: (prefix: String?) -> Unit
    ) {

        val emitPrefix = { countryCode: Int ->
            val prefix = if (countryCode == 0) {
                null
            } else {
                prePreFix + countryCode
            }
            onComplete(prefix)
        }

        lookupCountryCode(countryISO, emitPrefix)
    }

    private fun updatePadding() {
        var widths = FloatArray(prefix.length)
        paint.getTextWidths(prefix, widths)
        // Left padding is the summed glyph widths of the prefix plus postPrefixPadding, truncated
        // to whole pixels; for example, widths 20.4 and 18.3 with padding 8 give 46. An empty
        // prefix leaves only postPrefixPadding.
        setPadding(widths.sum().toInt() + postPrefixPadding,
                paddingTop,
                paddingRight,
                paddingBottom)
    }

    fun lookupCountryCode(
            countryISO: String,
            onComplete: (code: Int) -> Unit
    ) {
        // The region lookup runs on a new thread, and post hands the result back to the view's UI
        // thread.
        thread {
            val paginatedCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryISO)

            post {
                onComplete(paginatedCode)
            }
        }
    }

    private fun updateHint(
            countryISO: String,
            customHint: String?,
            onComplete: (hint: String?) -> Unit
    ) {
        thread {
            // The hint falls back from the region to the resource locale and then to "US".
            var defaultNumberForLocale =
                PhoneNumberUtil.getInstance().getExampleNumber(resources.getString(R.string.phone_default_locale))
            if (defaultNumberForLocale == null) {
                defaultNumberForLocale = PhoneNumberUtil.getInstance().getExampleNumber("US")
            }

            // An analytics event is logged on every hint update, carrying both the requested
            // region and the resource locale.
            FirebaseAnalyticsTracker(context).logEvent(
                "default_phone_number_hint", bundleOf(
                    "userISO" to countryISO,
                    "phone_default_locale from resources" to resources.getString(R.string.phone_default_locale)
                )
            )

            // A custom hint wins over the example number. Both branches format with the iso
            // property rather than countryISO, and the two are equal in the call from
            // refreshFormatting.
            var hint = if (customHint != null) {
                PhoneNumberUtils.formatNumber(customHint, iso)
            } else {
                val numberForCountry = PhoneNumberUtil.getInstance().getExampleNumber(countryISO) ?: defaultNumberForLocale
                PhoneNumberUtils.formatNumber(numberForCountry?.nationalNumber.toString(), iso)
            }

            post {
                onComplete(hint)
            }
        }
    }

    fun refreshFormatting() {
        // The old watcher is detached while the text is rewritten, so setText is not reformatted
        // by it; the new region's watcher is attached afterwards.
        this.removeTextChangedListener(formatWatcher)
        formatWatcher = PhoneNumberFormattingTextWatcher(iso)
        val currentText = this.text?.toString()
        currentText?.let {
            // Separators are stripped first so the old region's layout does not carry over, and
            // the cursor is then moved to the end of the new text.
            val formatted = PhoneNumberUtils.formatNumber(PhoneNumberUtils.stripSeparators(currentText), iso)
            this.setText(formatted)
            formatted?.let { this.setSelection(it.length) }
        }
        this.addTextChangedListener(formatWatcher)

        updateHint(iso, customHint) { hint ->
            this.hint = hint
        }

        lookupPrefix(iso) { prefix ->
            this.prefix = if (this.customHint == null) {
                prefix ?: ""
            } else {
                ""
            }
        }

        // Redraws at once, before either background result has arrived.
        invalidate()
    }
}
