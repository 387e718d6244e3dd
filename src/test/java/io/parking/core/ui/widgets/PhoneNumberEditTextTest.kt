package io.parking.core.ui.widgets

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone field keeps only what a phone number holds, typed or pasted. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberEditTextTest {

    @Test
    fun lettersAndSymbolsAreDropped() {
        val field = PhoneNumberEditText(RuntimeEnvironment.getApplication())

        field.setText("(555) 12a3-45#67")
        // The inserted "+" is dropped along with the letter, so pasted text is filtered the same
        // way as typed text.
        field.text!!.insert(5, "+x")

        assertEquals("(555) 123-4567", field.text.toString())
    }
}
