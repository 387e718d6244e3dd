/*
 * Connects a NumberPad to a CodeField: digit presses fill the next cell and delete clears the last
 * one.
 */
package io.parking.core.ui.widgets.codeentry

import io.parking.core.ui.widgets.numberpad.NumberPad
import io.parking.core.ui.widgets.numberpad.NumberPadHandler

open class CodeFieldNumberPadListener @JvmOverloads constructor(
		private val codeField: CodeField,
		numberPad: NumberPad,
		callback: NumberPadHandler.Callback?,
		numbersOnly: Boolean = true
) : NumberPadHandler(numberPad, callback, numbersOnly) {

	override fun onDelete() {
		codeField.deleteLast()
	}

	override fun onValue(value: Int) {
		// Values of 10 or more would give two characters and make appendValue throw.
		codeField.enterValue(value.toString())
	}
}
