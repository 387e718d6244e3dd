/*
 * Drives e-mail onboarding through the UI against the server held by DataStack. Before each test,
 * the user is created on the server, the token store is cleared and every table is emptied, so the
 * app starts with no login. Two tests walk the shared toPinEntry route to the PIN screen: one
 * signs in, the other resets the PIN and then shows that the server takes the new one. The third
 * writes an address into the encrypted settings and checks that it pre-fills the e-mail login;
 * close() releases the stack after every test.
 */
package io.parking.core.ui.onboarding

import android.app.Activity
import android.widget.EditText
import io.parking.core.R
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.auth.AuthService
import io.parking.core.data.awaitOnMain
import io.parking.core.data.awaitResult
import io.parking.core.data.offMain
import io.parking.core.di.DataModule
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.entercode.EnterCodeFragment
import io.parking.core.ui.confirmDialog
import io.parking.core.ui.follow
import io.parking.core.ui.keyIn
import io.parking.core.ui.press
import io.parking.core.ui.screenView
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.type
import io.parking.core.ui.injection.fragment.onboarding.EmailLoginScene
import io.parking.core.ui.injection.fragment.signup.email.ConfirmPinController
import io.parking.core.ui.injection.fragment.signup.method.PinEntryController
import io.parking.core.ui.injection.fragment.signup.verify.PinResetController
import io.parking.core.ui.launch
import io.parking.core.ui.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding by e-mail against the stand-in server: sign in with the PIN, and reset a forgotten PIN. */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own DataStack, which
     * close() shuts afterwards.
     */
    private val stack = DataStack()
    private val email = "ann@example.com"
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun userExistsOnTheServerOnly() {
        // The order matters: the account and its PIN "1234" are made through the auth client
        // first, and only then is the local login state wiped, leaving a user the server knows but
        // this device does not.
        stack.signUpByEmail(email, "1234")
        stack.tokenClient.clear().blockingAwait()
        // clearAllTables goes through offMain because Room refuses to run clearAllTables on the
        // main thread.
        offMain { stack.db.clearAllTables() }
    }

    @After
    fun close() = stack.close()

    /** From the start to the PIN screen: "Use an email address instead", the address, the code sent to it. */
    private fun toPinEntry(): Activity {
        val activity = launch().follow()
        activity.tap(app.getString(R.string.use_email))
        activity.shows<EmailLoginScene>()
        activity.type(ViewIds.emailEditText, email)
        activity.press(ViewIds.acceptButton)
        activity.shows<EnterCodeFragment>()
        // lastCode gives the newest code sent to the address, which is the one requested by the
        // accept press above, not the code used during setup.
        activity.keyIn(stack.server.lastCode(email))
        activity.shows<PinEntryController>()
        return activity
    }

    /**
     * Compares class names with the next intent recorded by the shadow; peekNextStartedActivity
     * leaves it queued, and a missing intent or component yields null, which fails the check.
     */
    private fun Activity.startedMain() =
        assertEquals(MainActivity::class.java.name, shadowOf(this).peekNextStartedActivity()?.component?.className)

    @Test
    fun existingUserSignsInByEmailWithPin() {
        val activity = toPinEntry()
        // "1234" is the PIN set in the @Before sign-up.
        activity.keyIn("1234")
        activity.startedMain()
    }

    @Test
    fun forgottenPinIsResetAndTheNewOneSignsIn() {
        val activity = toPinEntry()
        activity.tap(app.getString(R.string.reset_pin))
        // The reset asks for confirmation in a dialog before the reset screen appears.
        confirmDialog()
        activity.shows<PinResetController>()
        // The same new PIN goes into the reset screen and then the confirmation screen.
        activity.keyIn("5678")
        activity.shows<ConfirmPinController>()
        activity.keyIn("5678")
        activity.startedMain()

        // the server now takes the new PIN
        stack.authClient.requestInitialToken(AuthService.Method.EMAIL, email).awaitResult()
        val token = stack.authClient.confirm(AuthService.Method.EMAIL, email, stack.server.lastCode(email)).awaitResult().data!!.token
        stack.authClient.authenticate(AuthService.Method.EMAIL, email, "5678", token)
            .test().awaitOnMain().assertComplete()
    }

    /** An address the legacy app kept moves over: onboarding opens the e-mail login with it filled in. */
    @Test
    fun legacyEmailOpensTheEmailLogin() {
        // The address is written under "EMAIL_ADDRESS" in preferences built from the same
        // DataModule providers for name and key, before launch reads them.
        DataModule().run { provideEncryptedPreferences(app, provideSettingsPrefsName(), provideEncryptionKey()) }
                .setValue("EMAIL_ADDRESS", email)
        val activity = launch().follow()
        activity.shows<EmailLoginScene>()
        assertEquals(email, activity.screenView().findViewById<EditText>(ViewIds.emailEditText).text.toString())
    }
}
