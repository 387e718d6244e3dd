/*
 * Shows a fixed row of CodeDigitView cells and counts how many are filled from the left. The code
 * string is rebuilt from the cells' texts. The attribute constructor reads sizes and flags first
 * and then builds the cells. enterValue and deleteLast fill or clear one cell and publish the
 * resulting code to getCodeChanges subscribers. Assigning code replaces the contents without
 * publishing. onMeasure and onLayout size the cells and place them in a single row with spacing.
 */
package io.parking.core.ui.widgets.codeentry

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup

import com.passportparking.mobile.goparkcity.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject


class CodeField : ViewGroup {
	private var digitViews = mutableListOf<CodeDigitView>()

	/**
	 * Ranges from 0 to digitCount, and the next value goes into digitViews[enteredCount].
	 */
	private var enteredCount = 0

	private var digitCount: Int = 6
	private var showText = true

	/**
	 * Because this is a PublishSubject, subscribers only receive codes emitted after they
	 * subscribe.
	 */
	private val codeSubject: Subject<String> = PublishSubject.create()

	private var digitWidth = 0
	private var digitHeight = 0
	private var digitSpacing = 0
	private var digitTextSize = 0
	private var digitBackground: Drawable? = null
	private var imageWidth = 0
	private var imageHeight = 0

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		val typedArray = context.theme.obtainStyledAttributes(
				attrs,
				R.styleable.CodeField,
				0,
				0
		)
		try {
			val resources = resources
			val displayMetrics = resources.displayMetrics
			// Attribute indices refer to positions in R.styleable.CodeField, so they must
			// follow that array's order.
			digitCount = typedArray.getInt(5, 6)
			digitWidth = typedArray.getDimensionPixelSize(
					4,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							50f,
							displayMetrics).toInt())
			digitHeight = typedArray.getDimensionPixelSize(
					1,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							50f,
							displayMetrics).toInt()
			)
			digitSpacing = typedArray.getDimensionPixelSize(
					2,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							20f,
							displayMetrics).toInt()
			)
			digitTextSize = typedArray.getDimensionPixelSize(
					3,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
							24f,
							displayMetrics).toInt()
			)
			digitBackground = typedArray.getDrawable(0)
			showText = typedArray.getBoolean(8, true)
			imageWidth = typedArray.getDimensionPixelSize(
					7,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							50f,
							displayMetrics).toInt())
			imageHeight = typedArray.getDimensionPixelSize(
					6,
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							50f,
							displayMetrics).toInt())
		} finally {
			typedArray.recycle()
		}

		createDigitViews()
	}

	private fun createDigitViews() {
		for (i in 0 until digitCount) {
			val codeView = CodeDigitView(context)
			codeView.showText = showText
			codeView.textSize = digitTextSize.toFloat()
			codeView.contentDescription = context.getString(R.string.content_description_code_entry, i.toString())
			// Each digit gets its own mutable copy of the background
			val digitBackground = digitBackground?.constantState
					?.newDrawable()?.mutate()
			codeView.codeStateListDrawable = digitBackground

			// A new view has no layout params until it is added, so the width and height
			// assignments below depend on this call coming first.
			addView(codeView)
			codeView.layoutParams.width = digitWidth
			codeView.layoutParams.height = digitHeight
			codeView.setImageSize(imageWidth, imageHeight)
			digitViews.add(codeView)
		}
	}

	private fun appendValue(value: String, notify: Boolean) {
		if (value.length > 1) {
			throw IllegalArgumentException("Values are limited to 1 character in length.")
		}

		// Once every cell is filled, further values are dropped and nothing is emitted.
		if (enteredCount < digitCount) {
			digitViews[enteredCount].text = value
			enteredCount++
			if (notify) {
				// Emits the whole code after each change, for example "12" and then "123".
				codeSubject.onNext(code)
			}
		}
	}

	fun deleteLast() {
		// At zero the count stays 0, so cell 0 is cleared again and the code is still emitted.
		if (enteredCount > 0) {
			enteredCount--
		}
		digitViews[enteredCount].text = null
		codeSubject.onNext(code)
	}

	fun getCodeChanges(): Observable<String> = codeSubject

	var code: String
		get(): String {
			var code = ""
			// Empty cells add nothing, so with 3 of 6 cells filled the result has 3 characters.
			for (view: CodeDigitView in digitViews) {
				code += view.text
			}
			return code
		}
		set(value) {
			// Each character goes through appendValue one at a time, so characters beyond
			// digitCount are dropped and subscribers are not notified.
			clear()
			value.forEach { c: Char ->
				appendValue(c.toString(), notify = false)
			}
		}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		for (i in 0 until digitCount) {
			getChildAt(i)?.let {
				// This reduces to i * (digitWidth + digitSpacing); with a 100px width and 40px
				// spacing, cell 2 starts 280px after paddingLeft.
				val leftOffset = i * digitWidth + if (i > 0) (digitSpacing * i) else 0
				it.layout(
						paddingLeft + leftOffset,
						paddingTop,
						paddingLeft + leftOffset + digitWidth,
						paddingTop + digitHeight
				)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Ignores the parent's specs; for example, 6 cells of 100px with 40px spacing measure 600
		// + 200 = 800px plus padding.
		val measuredContentWidth = digitCount * digitWidth + (digitCount - 1) * digitSpacing
		val measuredWidth = paddingLeft + measuredContentWidth + paddingRight
		val measuredHeight = paddingTop + digitHeight + paddingBottom

		setMeasuredDimension(measuredWidth, measuredHeight)

		val childWidthSpec = measuredContentWidth
		val childHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)

		for (i in 0 until childCount) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec)
		}
	}

	fun setError(error: Boolean) {
		// When text is hidden, an error wipes the entry so it must be typed again; when text is
		// shown, the digits stay and turn the error color.
		if (!showText && error) {
			clear()
		}

		for (c: CodeDigitView in digitViews) {
			c.error = error
		}
	}

	fun enterValue(value: String) {
		appendValue(value, notify = true)
	}

	/**
	 * Does not emit, so subscribers still hold the previous code.
	 */
	fun clear() {
		for (c: CodeDigitView in digitViews) {
			c.text = ""
		}
		enteredCount = 0
	}
}
