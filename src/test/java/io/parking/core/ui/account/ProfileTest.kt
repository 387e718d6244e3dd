/*
 * Drives the profile screen of a signed-up user, opened from the account menu. Fields are typed,
 * the save button is pressed, and the result is checked both on screen and in the user the
 * repository loads. Signing out goes through the toolbar menu and a confirmation dialog, after
 * which the next started activity must be onboarding at its phone login screen.
 */
package io.parking.core.ui.account

import androidx.appcompat.widget.Toolbar
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.awaitResult
import io.parking.core.ui.confirmDialog
import io.parking.core.ui.find
import io.parking.core.ui.follow
import io.parking.core.ui.openTabs
import io.parking.core.ui.press
import io.parking.core.ui.profile.ProfileController
import io.parking.core.ui.screenName
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.texts
import io.parking.core.ui.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile: edits saved to the server, the e-mail check, sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ProfileTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /**
     * shows asserts that the top screen is the profile before any test types into it.
     */
    private fun openProfile() = stack.openTabs().openAccount().openRow("Profile").also { it.shows<ProfileController>() }

    @Test
    fun nameAndEmailAreSavedAndSignOutReturnsToOnboarding() {
        val profile = openProfile()
        profile.type(ViewIds.firstNameEditText, "Ann")
        profile.type(ViewIds.lastNameEditText, "Lee")
        profile.type(ViewIds.emailAddressEditText, "ann@example.com")
        profile.press(ViewIds.saveProfileButton)
        assertTrue(profile.texts().toString(), profile.texts().contains("Your profile was saved."))
        val user = stack.userRepository.load().awaitResult().data!!
        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(user.firstName, user.lastName, user.email))

        (profile.find(Toolbar::class.java) as Toolbar).menu.performIdentifierAction(R.id.action_sign_out, 0)
        // Settling lets the sign-out dialog appear before confirmDialog looks for the latest
        // dialog.
        settle()
        confirmDialog()
        // follow walks the activities started after sign-out to the one now shown.
        val onboarding = profile.follow()
        assertEquals("OnBoardingActivity", onboarding.javaClass.simpleName)
        assertEquals("PhoneLoginFragment", onboarding.screenName())
    }

    @Test
    fun anInvalidEmailShowsItsError() {
        val profile = openProfile()
        profile.type(ViewIds.emailAddressEditText, "ann@")
        // press settles after the save attempt, so the error text is on screen before the texts
        // are read.
        profile.press(ViewIds.saveProfileButton)
        assertTrue(profile.texts().toString(), profile.texts().contains("That email address is not valid."))
        assertTrue(stack.userRepository.load().awaitResult().data!!.email.isNullOrEmpty()) // nothing was sent
    }
}
