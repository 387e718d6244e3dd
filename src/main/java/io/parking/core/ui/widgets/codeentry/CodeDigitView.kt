/*
 * Displays one cell of the code entry by inflating a layout that holds a CodeImageView and a
 * TextView, both found through ViewIds ids. Setting text switches which of the two is visible,
 * depending on whether the text is empty and on showText. Setting error recolors the text and
 * flags the image, so the image's drawable can change state.
 */
package io.parking.core.ui.widgets.codeentry

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.passportparking.mobile.goparkcity.R

import io.parking.core.ViewIds

class CodeDigitView : RelativeLayout {
	var showText = true

	var codeStateListDrawable: Drawable? = null
		set(value) {
			// The drawable goes straight to the image and is not stored in the backing field.
			findViewById<CodeImageView>(ViewIds.codeImage).setImageDrawable(value)
		}
	var error = false
		set(value) {
			field = value
			findViewById<CodeImageView>(ViewIds.codeImage).error = field
			if (field) {
				findViewById<TextView>(ViewIds.codeText).setTextColor(ContextCompat.getColor(context, R.color.error))
			} else {
				findViewById<TextView>(ViewIds.codeText).setTextColor(ContextCompat.getColor(context, R.color.textColor))
			}
			invalidate()
		}

	fun setImageSize(width: Int, height: Int) {
		findViewById<CodeImageView>(ViewIds.codeImage).layoutParams.width = width
		findViewById<CodeImageView>(ViewIds.codeImage).layoutParams.height = height
		invalidate()
	}

	var textSize: Float
		get() = findViewById<TextView>(ViewIds.codeText).textSize
		set(value) {
			// Uses pixels because CodeField passes a pixel dimension, and the getter also returns
			// pixels, so reading and writing the value gives the same number.
			findViewById<TextView>(ViewIds.codeText).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
		}

	var text: String?
		get() = findViewById<TextView>(ViewIds.codeText).text.toString()
		set(value) {
			findViewById<TextView>(ViewIds.codeText).text = value
			// A null or empty value shows the placeholder image in its empty state and hides the
			// text.
			if (value.isNullOrEmpty()) {
				findViewById<CodeImageView>(ViewIds.codeImage).empty = true
				findViewById<CodeImageView>(ViewIds.codeImage).visibility = View.VISIBLE
				findViewById<TextView>(ViewIds.codeText).visibility = View.GONE
			} else {
				findViewById<CodeImageView>(ViewIds.codeImage).empty = false
				// When showText is false, the image stays visible with empty cleared, so the
				// drawable can show a filled state, and the text's visibility is left unchanged.
				if (showText) {
					findViewById<CodeImageView>(ViewIds.codeImage).visibility = View.GONE
					findViewById<TextView>(ViewIds.codeText).visibility = View.VISIBLE
				} else {
					findViewById<CodeImageView>(ViewIds.codeImage).visibility = View.VISIBLE
				}
			}
			invalidate()
		}

	constructor(context: Context) : super(context) {
		// Inflating into this view must come first, because every property accessor relies on
		// findViewById locating the inflated children.
		View.inflate(context, R.layout.view_code, this)
		showText = true
	}
}
