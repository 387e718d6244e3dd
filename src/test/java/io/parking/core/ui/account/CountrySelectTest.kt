/*
 * Signs a user up by e-mail, opens the profile from the account menu, and uses the country picker
 * to set the phone number's country. The choice must come back to the profile as the phone field's
 * ISO code and flag. A number typed after it is then saved with that country's calling code.
 */
package io.parking.core.ui.account

import android.widget.ImageView
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.ui.click
import io.parking.core.ui.onboarding.signUpByEmail
import io.parking.core.ui.press
import io.parking.core.ui.profile.ProfileController
import io.parking.core.ui.screenName
import io.parking.core.ui.screenView
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.type
import io.parking.core.ui.widgets.PhoneNumberEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.parking.core.ui.openTabsSignedIn

/** Choosing a country, for the phone of an e-mail user's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CountrySelectTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    @Test
    fun commonCountriesComeFirstAndTheChoiceGoesBackToTheProfilesPhone() {
        stack.signUpByEmail("bo@example.com", "1234")
        val profile = stack.openTabsSignedIn().openAccount().openRow("Profile")
        profile.click(ViewIds.selectCountryButton)
        assertEquals("WebPageNavigator", profile.screenName()) // the picker's sheet
        val countries = profile.texts().filter { it == "United States" || it == "Canada" }
        assertEquals(listOf("United States", "Canada", "United States", "Canada"), countries) // common (settings), then the server's

        // tap finds the first "Canada" in layout order, which is the entry among the common
        // countries.
        profile.tap("Canada")
        profile.shows<ProfileController>()
        val view = profile.screenView()
        assertEquals("CA", view.findViewById<PhoneNumberEditText>(ViewIds.phoneNumberEditText).iso)
        // The flag is checked by the drawable resource the image was created from.
        assertEquals(R.drawable.flag_ca, shadowOf(view.findViewById<ImageView>(ViewIds.countryButtonImage).drawable).createdFromResId)

        profile.type(ViewIds.phoneNumberEditText, "6135550123")
        profile.press(ViewIds.saveProfileButton)
        // Worked: "6135550123" typed with country CA is saved as "+16135550123".
        assertEquals("+16135550123", stack.userRepository.load().awaitResult().data!!.phone)
    }
}
