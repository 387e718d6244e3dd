/*
 * Robolectric tests that check hand-written id holder classes against the app's R classes. Every
 * int field in a holder must equal R's field of the same name and must resolve to a resource of
 * the expected type and name. A second test checks that ids copied from library R classes equal
 * the libraries' own values.
 */
package io.parking.core

import org.robolectric.RuntimeEnvironment
import app.drawable.ColorIds
import app.drawable.DimenIds
import app.drawable.DrawableIds
import app.drawable.LayoutIds
import app.drawable.LayoutIds2
import app.drawable.StringIds
import app.drawable.StringIds2
import com.app.BoolIds
import com.passportparking.mobile.goparkcity.R
import io.torrivia.ui.ratepicker.RatePickerColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every view lookup and literal resource id in the code depends on the R that aapt makes agreeing with them. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    private fun assertHolderMatches(holder: Class<*>, r: Class<*>, type: String) {
        val context = RuntimeEnvironment.getApplication()
        // Only primitive int fields are checked; fields of any other type are skipped.
        val fields = holder.declaredFields.filter { it.type == Int::class.javaPrimitiveType }
        for (field in fields) {
            val id = field.getInt(null)
            // A holder field with no counterpart in R makes getField throw, which fails the test.
            assertEquals(field.name, r.getField(field.name).getInt(null), id)
            // getResourceName returns package:type/name, and dropping everything up to the colon
            // leaves, for example, "id/toolbar" for ViewIds.toolbar.
            assertEquals(field.name, "$type/${field.name}", context.resources.getResourceName(id).substringAfter(':'))
        }
    }

    @Test
    fun literalIdsAgreeWithR() {
        assertHolderMatches(ViewIds::class.java, R.id::class.java, "id")
        assertHolderMatches(RatePickerColors::class.java, R.color::class.java, "color")
        assertHolderMatches(DrawableIds::class.java, R.drawable::class.java, "drawable")
        assertHolderMatches(LayoutIds2::class.java, R.menu::class.java, "menu")
        assertHolderMatches(StringIds::class.java, R.plurals::class.java, "plurals")
        assertHolderMatches(LayoutIds::class.java, R.layout::class.java, "layout")
        assertHolderMatches(StringIds2::class.java, R.string::class.java, "string")
        assertHolderMatches(ColorIds::class.java, R.attr::class.java, "attr")
        assertHolderMatches(DimenIds::class.java, R.dimen::class.java, "dimen")
        assertHolderMatches(BoolIds::class.java, R.bool::class.java, "bool")
    }

    @Test
    fun libraryRAgreesWithTheApp() {
        assertEquals(ViewIds.action_bar, androidx.appcompat.R.id.action_bar)
        assertEquals(ViewIds.snackbar_text, com.google.android.material.R.id.snackbar_text)
        assertEquals(RatePickerColors.rp_guideline, io.torrivia.ui.ratepicker.R.color.rp_guideline)
    }
}
