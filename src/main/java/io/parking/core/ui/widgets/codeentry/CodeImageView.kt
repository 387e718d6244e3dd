/*
 * Serves as a cell's placeholder image, adding custom error and empty drawable states so a
 * state-list drawable can pick an image for each one. Each flag setter refreshes the drawable
 * state so the change shows immediately.
 */
package io.parking.core.ui.widgets.codeentry

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.passportparking.mobile.goparkcity.R

class CodeImageView : AppCompatImageView {

	var error = false
		set(value) {
			field = value
			refreshDrawableState()
			invalidate()
		}

	private val errorStateAttrs = intArrayOf(R.attr.state_error)
	private val emptyStateAttrs = intArrayOf(R.attr.state_empty)

	var empty = true
		set(value) {
			field = value
			refreshDrawableState()
			invalidate()
		}

	companion object {
		fun mergeStates(baseState: IntArray, newState: IntArray): IntArray {
			return mergeDrawableStates(baseState, newState)
		}
	}

	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		// Reserve room for the error and empty states
		val state = super.onCreateDrawableState(extraSpace + 2)
		if (error) {
			Companion.mergeStates(state, errorStateAttrs)
		}
		if (empty) {
			Companion.mergeStates(state, emptyStateAttrs)
		}
		return state
	}

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
