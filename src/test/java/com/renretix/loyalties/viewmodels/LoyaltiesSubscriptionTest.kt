/*
 * Drives AccountAlliancesViewModel against local services started by startKoinWithLocalServices.
 * Each outgoing request is appended to requests and answered from answers, keyed by method and
 * path, with a status code and a JSON body. Each test first sets answers, then builds a view model
 * preset with the MILES program and its two documents. It makes one call and checks the requests
 * sent and the LiveData and adapters the view model updates.
 */
package com.renretix.loyalties.viewmodels

import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramCheckResult
import okhttp3.Request
import okio.Buffer
import com.renretix.activities.startKoinWithLocalServices
import com.renretix.activities.stopTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Joining a loyalty program: the document chosen is checked by its program's code, the form the
 * service answers is shown to confirm (the type's code read back as its name), a refused document
 * shows the service's reason; deleting a subscription rebuilds both lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltiesSubscriptionTest {

    private val requests = mutableListOf<Request>()
    /**
     * Keys read "METHOD /path". The lookup passed in setUp returns null for any request not listed
     * here.
     */
    private var answers = mapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() = startKoinWithLocalServices(requests) { answers[it] }

    @After
    fun tearDown() = stopTestKoin()

    private fun viewModel() = AccountAlliancesViewModel().apply {
        // Each document pairs a display name with a type code ("DNI" is "1", "Passport" is "2"),
        // so the tests can tell which value is sent.
        loyaltyProgram = LoyaltyProgram(
            id = "MILES", name = "Miles",
            documents = listOf(LoyaltyDocument("DNI", "1", 1), LoyaltyDocument("Passport", "2", 1))
        )
    }

    @Test
    fun theDocumentIsCheckedUnderItsTypeCodeAndTheFormShowsTheTypeName() {
        answers = mapOf(
            "POST /loyalties/programs/MILES/check" to (200 to
                """{"form":[{"display_name":"Document type","order":1,"value":"2"},{"display_name":"Number","order":2,"value":"AB123"}]}""")
        )
        val viewModel = viewModel()

        // The view model receives the document's display name. The body checked below shows it
        // sent as the type code "2".
        viewModel.validateClicked("Passport", "AB123")

        // The body is written into an okio Buffer and read back as UTF-8. single() also requires
        // that exactly one request was made.
        val body = Buffer().also { requests.single().body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"document_type":"2","document":"AB123"}""", body)
        assertEquals(AccountAlliancesViewModel.NAVIGATION_VALIDATION_SUCCESS, viewModel.navigation.value!!.code)
        // The two form rows of the answer reach the navigation event inside a ProgramCheckResult.
        assertEquals(2, (viewModel.navigation.value!!.data as ProgramCheckResult).form!!.size)
        viewModel.obtainSubscriptionListAdapter()
        // The form's "2" comes back as "Passport", the name of the document with that code. The
        // number row keeps its value "AB123".
        assertEquals(listOf("Passport", "AB123"), viewModel.subscriptionListAdapter.items.map { it.subtitle })
    }

    @Test
    fun aRefusedDocumentShowsTheReasonAndBlocksTheForm() {
        // A 400 answer whose messages list holds the reason shown to the user.
        answers = mapOf("POST /loyalties/programs/MILES/check" to (400 to """{"messages":["Document not registered"]}"""))
        val viewModel = viewModel()
        // The document and the terms are made valid first. The form starts out valid, so the false
        // validateForm below shows the refusal turning it off.
        viewModel.validateDoc("AB123")
        viewModel.validateTac(true)

        viewModel.validateClicked("DNI", "AB123")

        assertEquals("Document not registered", viewModel.inputErrorMessage.value)
        assertFalse(viewModel.validateForm.value!!)
    }

    @Test
    fun deletingASubscriptionFetchesTheProgramsAgainAndRebuildsBothLists() {
        // Only MILES is deleted. The list answered afterwards has one program not subscribed, one
        // subscribed and one with status false.
        answers = mapOf(
            "DELETE /loyalties/programs/MILES/subscriptions" to (200 to "{}"),
            "GET /loyalties/subscriptions" to (200 to
                """{"subscriptions":[{"program":{"id":"MILES","name":"Miles","status":true},"subscribed":false},
                   {"program":{"id":"CLUB","name":"Club","status":true},"subscribed":true},
                   {"program":{"id":"OLD","name":"Old","status":false},"subscribed":false}]}""")
        )
        val viewModel = viewModel()

        viewModel.deleteProgram("MILES")

        // The delete is sent first and the subscriptions are fetched only after it.
        assertEquals(listOf("DELETE", "GET"), requests.map { it.method })
        // The refetch carries the country id as the countryId query parameter.
        assertEquals("3", requests.last().url.queryParameter("countryId"))
        // Three programs are answered, yet each list ends with one item, so one program is left
        // out of both.
        assertEquals(1, viewModel.alliancesListAdapter.itemCount)
        assertEquals(1, viewModel.alliancesJoinedListAdapter.itemCount)
        // Once the lists are rebuilt, the view model navigates to the subscription screen with the
        // sign-up alliances position as data.
        assertEquals(AccountAlliancesViewModel.NAVIGATION_SUBSCRIPTION_POSITION, viewModel.navigation.value!!.code)
        assertEquals(AccountAlliancesViewModel.SIGNUP_ALLIANCES_POSITION, viewModel.navigation.value!!.data)
    }
}
