/*
 * Fetches terms documents for a signed-up user, stores them and accepts them. It tracks the flag
 * that says whether terms are still to be accepted. Acceptance and the unaccepted-documents check
 * update the flag asynchronously, so the test polls with waitOnMain until it reads false.
 */
package io.parking.core.data.termsconditions

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import io.parking.core.data.offMain
import io.parking.core.data.waitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {
    private val stack = DataStack()
    private val terms = stack.termsRepository

    @After
    fun close() = stack.close()

    /** Whether the signed-in user has terms to accept (the flag the main screen reads). */
    private fun termsToAccept() = offMain { terms.getTermsStatus().blockingGet() }

    @Test
    fun documentsAreFetchedStoredAndAccepted() {
        val user = stack.signUp("+15550100004")
        val docs = terms.getDocuments().awaitResult()
        assertEquals(Status.SUCCESS, docs.status)
        assertEquals(listOf("tos-1.2" to TermsAndConditions.TERMS_OF_SERVICE_TYPE, "privacy-1.0" to TermsAndConditions.PRIVACY_POLICY_TYPE),
            docs.data!!.map { it.id to it.type })
        // Both documents are also written to the local terms table.
        assertEquals(2, offMain { stack.db.termsDao().getAllTerms(0) }.size)
        assertTrue(termsToAccept())

        terms.acceptDocs(docs.data!!.map { it.id })
        // acceptDocs returns no result to wait on, so the flag is polled until it clears.
        waitOnMain { !termsToAccept() }

        // the server has none left to accept: asking again clears the flag set by hand
        stack.userSettings.setTermsUpdated(user.id!!, true)
        // The server reports nothing left to accept, so this call must reset the flag set by hand
        // above.
        terms.updateUnacceptedDocuments()
        waitOnMain { !termsToAccept() }
    }
}
