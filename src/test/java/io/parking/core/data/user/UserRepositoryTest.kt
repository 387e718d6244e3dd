/*
 * Checks that user updates pass through the repository to the server and into the local database.
 * Each test signs a phone user up, calls update, then reads the user back in two ways. stored
 * reads the database row as it is. served first runs save, which replaces that row with the
 * server's copy, so a value that survives served was also kept by the server.
 */
package io.parking.core.data.user

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import io.parking.core.data.offMain
import io.parking.core.data.user.SmsPreferences.DISABLED
import io.parking.core.data.user.SmsPreferences.ENABLED
import io.parking.core.data.user.UserService.UserUpdates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    private val stack = DataStack()
    private val phone = "+15550100003"

    @After
    fun close() = stack.close()

    /**
     * The success status is asserted before the data is handed back, so a failing call stops the
     * test here rather than at a later null.
     */
    private fun update(updates: UserUpdates): UserUpdates {
        val answer = stack.userRepository.update(updates).awaitResult()
        assertEquals(Status.SUCCESS, answer.status)
        return answer.data!!
    }

    private fun stored() = offMain { stack.db.userDao().getUser() }!!

    /** The server's copy, as the app fetches it (it replaces the stored user). */
    private fun served(): User = offMain { stack.userRepository.save().blockingAwait(); stack.db.userDao().getUser() }!!

    @Test
    fun profileIsUpdatedOnTheServerAndInTheDb() {
        stack.signUp(phone)
        assertEquals("Ada", update(UserUpdates(firstName = "Ada", lastName = "Byron", email = "ada@example.com")).firstName)

        for (user in listOf(stored(), served())) {
            assertEquals(listOf("Ada", "Byron", "ada@example.com", phone), listOf(user.firstName, user.lastName, user.email, user.phone))
        }
    }

    @Test
    fun smsSettingsAreUpdatedOnTheServerAndInTheDb() {
        stack.signUp(phone)
        assertEquals(UserSettings(ENABLED, DISABLED), update(UserUpdates(userSettings = UserSettings(ENABLED, DISABLED))).userSettings)
        assertEquals(UserSettings(ENABLED, DISABLED), stored().userSettings)

        // A second, opposite update shows that the stored settings are overwritten rather than set
        // once, and served then confirms that the server holds the latest pair.
        update(UserUpdates(userSettings = UserSettings(DISABLED, ENABLED)))
        assertEquals(UserSettings(DISABLED, ENABLED), stored().userSettings)
        assertEquals(UserSettings(DISABLED, ENABLED), served().userSettings)
    }
}
