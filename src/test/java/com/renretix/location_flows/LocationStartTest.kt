/*
 * Drives the location screens in Robolectric under the app's own runner and application class,
 * with LocalBackend answering requests from the pairs given to start and keeping the requests for
 * the assertions. Each test calls start first: it installs the backend, selects Uruguay with id 1
 * and builds a plain host activity. The screens are then reached through the app's Koin navigation
 * objects and rebuilt from the intents they start. Taps, typing and the main looper's clock are
 * driven by hand, with waitFor and waitWithClock polling until each screen reaches the awaited
 * state.
 */
package com.renretix.location_flows

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.location.checkout.DropOffNotesActivity
import com.renretix.location_flows.commons.LocationFlows
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.activities.AutoCompleteActivity
import com.renretix.location_flows.view.activities.UserAddressFormActivity
import com.renretix.location_flows.view.fragments.AddressConfirmationFragment
import com.renretix.location_flows.view.fragments.LocationSearchFragment
import com.renretix.location_flows.view.fragments.SearchAutoCompleteFragment
import com.renretix.location_flows.view.fragments.LocationSearchFragmentV2
import com.renretix.location_flows.view.fragments.SearchAutoCompleteFragmentV2
import com.renretix.location_flows.services.repositories.TemporaryAddressRepository
import com.renretix.activities.LocationHeaderExpandedFragment
import com.renretix.activities.search.SearchActivity
import com.renretix.shoplist.ui.activity.LauncherActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The location screens under the app's own start (RenreTix), opened as the app opens them (the location flows, the
 * navigation utils), with the services answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class LocationStartTest {

    /**
     * Set by start and uninstalled after each test; a test that never calls start makes tearDown
     * throw, because the lateinit is read uninitialised.
     */
    private lateinit var backend: LocalBackend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Installs the backend with the given answers and selects Uruguay with id 1, the countryId
     * later seen on the form request. Then it builds and resumes a plain AppCompatActivity to
     * start screens from.
     */
    private fun start(vararg answers: Pair<String, String>): AppCompatActivity {
        backend = LocalBackend(answers.toList()).install(app)
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", name = "Uruguay")
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = backend.uninstall()

    /** The screen [from] asked for (waiting for it), built as the system builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun opened(from: Activity, requestCode: Int): Activity {
        // Polls until the host has a screen started for result, then takes it off the queue, so a
        // second call waits for the next one.
        LocalBackend.waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        // The class named in the intent's component; the cast is unchecked, so a class that is not
        // an Activity fails when it is built.
        val type = Class.forName(started.intent.component!!.className) as Class<Activity>
        // Built with the very intent that was started, so its extras reach the screen.
        return Robolectric.buildActivity(type, started.intent).setup().get()
    }

    /**
     * The view and all its descendants, depth first with each parent before its children; used to
     * find texts and fields by type.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Runs the main looper, its clock included (the searches wait before they ask), until [done] or 10 s. */
    private fun waitWithClock(done: () -> Boolean) = LocalBackend.waitFor {
        // Each poll moves the main looper's clock 100 ms and runs whatever became due, then checks
        // done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @Test
    fun theDropOffNotesAreSavedOnTheAddress() {
        // Answer for the address update; the test later expects exactly one request to that path.
        val host = start("myAddresses/5" to "{}")
        val fragment = Fragment()
        // A fragment without a view, added to the host so the navigation call has a fragment to
        // start the notes screen from.
        host.supportFragmentManager.beginTransaction().add(fragment, "checkout").commitNow()

        app.getKoin().get<NavigationCommandI>().goToDropOffNotes(fragment, host, Address().apply { id = 5L; street = "Rivera"; notes = "Ring twice" })
        // The code the host sees for a fragment's request: 161 in the low 16 bits and 1 in the
        // bits above, 65697 in all.
        val notes = opened(host, 161 and 0xffff or (1 shl 16)) as DropOffNotesActivity
        // The field is filled after the screen is built, so the test waits for the address's notes
        // to arrive.
        LocalBackend.waitFor { notes.findViewById<EditText>(R.id.drop_off_notes_input).text.isNotEmpty() }
        assertEquals("Ring twice", notes.findViewById<EditText>(R.id.drop_off_notes_input).text.toString())

        notes.findViewById<EditText>(R.id.drop_off_notes_input).setText("Leave it at the door")
        // Runs pending main-looper work from the edit before the accept click.
        shadowOf(Looper.getMainLooper()).idle()
        notes.findViewById<View>(R.id.drop_off_notes_accept).performClick()

        LocalBackend.waitFor { notes.isFinishing }
        // single fails unless exactly one recorded request ends in that path; that request must be
        // a PUT, and the screen must finish with RESULT_OK.
        val put = backend.requests.single { it.url.encodedPath.endsWith("/users/myAddresses/5") }
        assertEquals("PUT", put.method)
        assertEquals(Activity.RESULT_OK, shadowOf(notes).resultCode)
    }

    @Test
    fun theAddressFormShowsTheFieldsTheServiceDescribes() {
        // The service's form description: two required text inputs, street then door number, whose
        // labels must become the hints in that order.
        val host = start("myAddresses/form" to """[{"inputType":"street","componentType":"INPUT_TEXT","defaultLabel":"Street","required":true},
            {"inputType":"doorNumber","componentType":"INPUT_TEXT","defaultLabel":"Number","required":true}]""")

        app.getKoin().get<LocationFlows>().goToAddUserAddressForm(host, MapTrackingOrigin.SEARCH)
        // The form is started with request code 31.
        val form = opened(host, 31)

        assertTrue(form is UserAddressFormActivity)
        // The fields appear only after the description arrives, hence the wait for exactly two.
        LocalBackend.waitFor { form.window.decorView.all().filterIsInstance<EditText>().size == 2 }
        assertEquals(listOf("Street", "Number"), form.window.decorView.all().filterIsInstance<TextInputLayout>().map { it.hint.toString() })
        // The form request carries the id of the country that start selected.
        assertTrue(backend.requests.any { it.url.encodedPath.endsWith("/myAddresses/form") && it.url.queryParameter("countryId") == "1" })
    }

    @Test
    fun theAutocompleteScreenListsTheServicePredictions() {
        val host = start("locations/autocomplete" to """[{"description":"Rivera 2020, Montevideo","placeId":"p-1"},
            {"description":"Rivera 3000, Pocitos","placeId":"p-2"}]""")

        // Title "Where to?" and request code 77, both checked on the opened screen.
        app.getKoin().get<LocationFlows>().goToAutoCompleteScreen(host, null, "checkout", "Where to?", 77)
        val screen = opened(host, 77)
        assertTrue(screen is AutoCompleteActivity)
        assertEquals("Where to?", screen.title)

        // Typing alone starts the search; the list fills only once the clock has moved.
        screen.findViewById<EditText>(R.id.search_box).setText("rivera")
        val list = screen.findViewById<RecyclerView>(R.id.result_recycler)
        waitWithClock { (list.adapter?.itemCount ?: 0) > 0 }

        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each row is built and bound off-screen, so its texts are read whether or not the list
        // has laid out; the TextViews come in view order.
        val rows = (0 until adapter.itemCount).flatMap { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView.all()
        }.filterIsInstance<TextView>().map { it.text.toString() }
        // Each description splits at its comma into two texts: "Rivera 2020, Montevideo" gives
        // "Rivera 2020" and "Montevideo".
        assertEquals(listOf("Rivera 2020", "Montevideo", "Rivera 3000", "Pocitos"), rows)
        assertTrue(backend.asked("locations/autocomplete"))
    }

    /** The home, opened as the app opens it, and the address search its location header opens ("search by address"). */
    @Suppress("UNCHECKED_CAST")
    private fun openedAddressSearch(host: Activity): Pair<LauncherActivity, AppCompatActivity> {
        // A selected city, set before the home opens.
        app.getKoin().get<LocationDataRepository>().selectedCity = City().apply { id = 1; name = "Montevideo" }
        app.getKoin().get<NavigationCommandI>().gotoShopList(host)
        // The home is built from the intent that the navigation started from the host.
        val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        home.openHeaderLocation()
        // Lets the header's expansion finish so its fragment has a view; single then requires
        // exactly one such fragment.
        shadowOf(Looper.getMainLooper()).idle()
        com.renretix.activities.tapped(home, home.supportFragmentManager.fragments.filterIsInstance<LocationHeaderExpandedFragment>().single().requireView()
            .findViewById<View>(R.id.buscard_direccion_header_location))
        // The search is started through the application, so it is looked for on the app's queue,
        // not the host's.
        waitWithClock { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        // Whatever search screen the flags and country pick is built from that intent; the callers
        // check its type or its fragments.
        return home to Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started).setup().get()
    }

    /**
     * On [screen]: the address box, "rivera" typed in the [autocomplete] it opens, the second of two rows picked,
     * Continue, then the [form] that opens completed and confirmed; the picked address must be the delivery address.
     */
    private fun pickContinueAndConfirm(home: LauncherActivity, search: AppCompatActivity, screen: Fragment, autocomplete: () -> Fragment?, form: () -> Fragment?, doneAfterBack: (() -> View)? = null) {
        // The screen's own box, which must end up showing the picked street and door.
        val box = screen.requireView().findViewById<EditText>(R.id.search_box)
        // Opens the autocomplete from the box, types "rivera" and waits for exactly the two
        // answered rows. It returns the list, because going back discards it and a second call
        // gives a new one.
        val typed = {
            com.renretix.activities.tapped(search, box)
            waitWithClock { autocomplete()?.view != null }
            autocomplete()!!.requireView().findViewById<EditText>(R.id.search_box).setText("rivera")
            autocomplete()!!.requireView().findViewById<RecyclerView>(R.id.result_recycler).also { waitWithClock { (it.adapter?.itemCount ?: 0) == 2 } }
        }
        var list = typed()
        // where the form's notes field still stands under the suggestions (the default search adds them over
        // its form), they are drawn on a plain background of their own, so the field does not show through
        val notesUnder = screen.requireView().all().any { it.id == R.id.notes && it.isShown }
        // If the notes field shows, the autocomplete's background must be a ColorDrawable at full
        // alpha, 255; any other background fails the check.
        assertTrue(!notesUnder || (autocomplete()!!.requireView().background as? ColorDrawable)?.alpha == 255)
        // Given only by tests whose flow can go back from the autocomplete; the view it returns
        // must be showing afterwards.
        if (doneAfterBack != null) {
            // typed, not picked: the field's start icon, touched, goes back to the form and its button
            com.renretix.activities.tapped(search, autocomplete()!!.requireView().findViewById<View>(R.id.text_input_start_icon))
            waitWithClock { autocomplete() == null }
            // Back on the screen with the search still open; the autocomplete is then opened and
            // filled again.
            assertTrue(autocomplete() == null && doneAfterBack().isShown && !search.isFinishing)
            list = typed()
        }
        // The second row, whose place is "p-2" in PICK.
        com.renretix.activities.tapped(search, list.getChildAt(1))
        // Picking fills the screen's box with the place's street and door.
        waitWithClock { box.text.toString() == "Rivera 3000" }
        com.renretix.activities.tapped(search, screen.requireView().findViewById<View>(R.id.btn_continue))
        // form is looked up anew on each poll, because the confirmation shown after Continue may
        // be a new fragment; the wait ends when its Confirm is enabled.
        waitWithClock { form()?.view?.findViewById<View>(R.id.btn_confirm)?.isEnabled == true }
        // Complement and notes go into the form before confirming; both must reach the temporary
        // address.
        form()!!.requireView().findViewById<EditText>(R.id.complements).setText("Apt 2")
        form()!!.requireView().findViewById<EditText>(R.id.notes).setText("Ring twice")
        com.renretix.activities.tapped(search, form()!!.requireView().findViewById<View>(R.id.btn_confirm))

        // Confirming closes the search; the entered street, the saved temporary address and the
        // home's header are then checked.
        waitWithClock { search.isFinishing }
        val street = app.getKoin().get<LocationDataRepository>().enteredStreet
        assertEquals("Rivera" to "3000", street?.name to street?.number)
        val saved = app.getKoin().get<TemporaryAddressRepository>().getTemporaryAddress()
        assertEquals(listOf("Rivera", "3000", "Apt 2", "Ring twice"), listOf(saved?.street, saved?.doorNumber, saved?.complement, saved?.notes))
        assertTrue(headerShows(home, "Rivera 3000"))
    }

    /** Whether the home under the search shows [address] in its header. */
    private fun headerShows(home: LauncherActivity, address: String) =
        address in home.findViewById<View>(R.id.header_location_toolbar).all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theDefaultSearchsPickedAddressConfirmedWithItsNotesBecomesTheDeliveryAddress() {
        // PICK is spread into start's answers; the home and the search it opened come back as a
        // pair.
        val (home, search) = openedAddressSearch(start(*PICK))
        waitWithClock { search.supportFragmentManager.fragments.any { it is LocationSearchFragmentV2 } }
        val screen = search.supportFragmentManager.fragments.single { it is LocationSearchFragmentV2 }
        // Looked up on each call: the single confirmation child, or null.
        val confirmation = { screen.childFragmentManager.fragments.filterIsInstance<AddressConfirmationFragment>().singleOrNull() }
        // A confirmation is there before any search; it is the empty one that the pick must
        // replace.
        val empty = confirmation()!!
        // nothing searched: Continue and the empty form's confirmation send nothing on
        screen.requireView().findViewById<View>(R.id.btn_continue).performClick()
        // A second of clock for anything the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // It must still be the same empty confirmation, with its Confirm disabled.
        assertTrue(confirmation() === empty && !empty.requireView().findViewById<View>(R.id.btn_confirm).isEnabled)
        // Here the autocomplete lives under the empty confirmation, the filled form is any other
        // confirmation, and going back must show the empty one's Confirm.
        pickContinueAndConfirm(home, search, screen,
            { empty.childFragmentManager.fragments.filterIsInstance<SearchAutoCompleteFragmentV2>().singleOrNull() },
            { confirmation()?.takeIf { it !== empty } }, { empty.requireView().findViewById(R.id.btn_confirm) })
    }

    @Test
    fun theV3SearchsPickedAddressConfirmedWithItsNotesBecomesTheDeliveryAddress() {
        // Turns the FunWithFlags feature on with Variation1, under which the search opens the v3
        // fragment checked below.
        FunWithFlags.getInstance().setFeature("loc-and-sudamerica", FWFResult(true, "Variation1", null, false))
        try {
            val (home, search) = openedAddressSearch(start(*PICK))
            waitWithClock { search.supportFragmentManager.fragments.any { it is com.renretix.location_flows.view.fragments.v3.LocationSearchFragment } }
            val screen = search.supportFragmentManager.fragments.single { it is com.renretix.location_flows.view.fragments.v3.LocationSearchFragment }
            // In v3 the autocomplete and the confirmation are both children of the screen, and
            // going back must show Continue.
            pickContinueAndConfirm(home, search, screen,
                { screen.childFragmentManager.fragments.filterIsInstance<com.renretix.location_flows.view.fragments.v3.SearchAutoCompleteFragment>().singleOrNull() },
                { screen.childFragmentManager.fragments.filterIsInstance<com.renretix.location_flows.view.fragments.v3.AddressConfirmationFragment>().singleOrNull() },
                { screen.requireView().findViewById(R.id.btn_continue) })
        } finally {
            // Cleared in finally, so the forced feature does not reach later tests even when an
            // assertion fails.
            FunWithFlags.getInstance().setFeature("loc-and-sudamerica", null)
        }
    }

    @Test
    fun theFirstSearchsAddressFieldPicksTheAddressThatDoneAppliesToTheHome() {
        val host = start(*PICK)
        // a country outside the South American list, the new search off: the legacy search and its first form
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "pa", name = "Panama")
        // With that country, the home must open SearchActivity.
        val (home, search) = openedAddressSearch(host)
        assertTrue(search is SearchActivity)
        waitWithClock { search.supportFragmentManager.fragments.any { it is LocationSearchFragment } }
        val screen = search.supportFragmentManager.fragments.single { it is LocationSearchFragment }
        // In this flow the screen's address field opens the autocomplete and finally shows the
        // pick.
        val address = screen.requireView().findViewById<EditText>(R.id.address)
        com.renretix.activities.tapped(search, address)
        // The autocomplete's view, or null once it is closed.
        val autocomplete = { screen.childFragmentManager.fragments.filterIsInstance<SearchAutoCompleteFragment>().singleOrNull()?.view }
        waitWithClock { autocomplete() != null }
        // typed, not picked: the field's start icon, touched, goes back to the form, Done shown; the search opens anew
        autocomplete()!!.findViewById<EditText>(R.id.search_box).setText("rivera")
        waitWithClock { autocomplete()!!.findViewById<RecyclerView>(R.id.result_recycler).adapter?.itemCount == 2 }
        com.renretix.activities.tapped(search, autocomplete()!!.findViewById<View>(R.id.text_input_start_icon))
        waitWithClock { autocomplete() == null }
        // After going back, Done shows and the search stays open.
        assertTrue(screen.requireView().findViewById<View>(R.id.btn_done).isShown && !search.isFinishing)
        com.renretix.activities.tapped(search, address)
        waitWithClock { autocomplete() != null }
        val box = autocomplete()!!.findViewById<EditText>(R.id.search_box)
        val list = autocomplete()!!.findViewById<RecyclerView>(R.id.result_recycler)
        box.setText("rivera")
        waitWithClock { (list.adapter?.itemCount ?: 0) == 2 }
        // too short to be searched: no result
        box.setText("ri")
        // Two letters clear the rows and show the empty note.
        waitWithClock { list.adapter?.itemCount == 0 && autocomplete()!!.findViewById<View>(R.id.empty_note).isShown }
        box.setText("rivera")
        waitWithClock { (list.adapter?.itemCount ?: 0) == 2 }
        com.renretix.activities.tapped(search, list.getChildAt(1))
        waitWithClock { address.text.toString() == "Rivera 3000" }
        // The complement is typed on this screen itself, with no separate confirmation form.
        screen.requireView().findViewById<EditText>(R.id.complements).setText("Apt 2")
        assertTrue(!search.isFinishing)
        com.renretix.activities.tapped(search, R.id.btn_done)

        // the applied address closes the search back to the home showing it
        waitWithClock { search.isFinishing && headerShows(home, "Rivera 3000") }
        // Checked again after the wait, so a wait that runs out fails here.
        assertTrue(search.isFinishing && headerShows(home, "Rivera 3000"))
        // Done also stored the complement on the temporary address.
        assertEquals("Apt 2", app.getKoin().get<TemporaryAddressRepository>().getTemporaryAddress()?.complement)
    }

    @Test
    fun theAddressBoxOpensTheAutocompleteWhoseChosenRowBecomesTheAddress() {
        // Only the two rows and the second row's place are answered.
        val host = start("locations/autocomplete" to """[{"description":"Rivera 2020, Montevideo","placeId":"p-1"},
            {"description":"Rivera 3000, Pocitos","placeId":"p-2"}]""",
            "locations/places/p-2" to """{"id":"p-2","address":"Rivera 3000","street":"Rivera","door":"3000","areaId":5,"areaName":"Pocitos",
            "cityId":1,"countryId":1,"latitude":-34.91,"longitude":-56.15}""")
        // The fragment from LocationFlows for the header origin, added straight into the host
        // without the home.
        val search = app.getKoin().get<LocationFlows>().getLocationSearchFragmentV2(Origins.HEADER)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val addressBox = search.requireView().findViewById<EditText>(R.id.search_box)
        // Clicking the box opens the v3 autocomplete as a child; after idling, exactly one must
        // exist.
        addressBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val autocomplete = search.childFragmentManager.fragments.filterIsInstance<com.renretix.location_flows.view.fragments.v3.SearchAutoCompleteFragment>().single()
        autocomplete.requireView().findViewById<EditText>(R.id.search_box).setText("rivera")
        val list = autocomplete.requireView().findViewById<RecyclerView>(R.id.result_recycler)
        waitWithClock { (list.adapter?.itemCount ?: 0) == 2 }
        // each row is laid out in its own place
        com.renretix.activities.laidOut(list)
        // Both rows are laid out as children, so the second can be clicked directly.
        assertEquals(2, list.childCount)
        list.getChildAt(1).performClick()
        // Only the start of the box text is checked, so the box may show more after the street and
        // door.
        waitWithClock { addressBox.text.toString().startsWith("Rivera 3000") }
        assertTrue(addressBox.text.toString().startsWith("Rivera 3000"))
    }

    @Test
    fun theAddressSearchAsksToPinTheAddressOnTheMap() {
        // No answers: the screen is only inspected, and nothing is searched.
        val host = start()
        val search = app.getKoin().get<LocationFlows>().getLocationSearchFragmentV2(Origins.HEADER)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, search).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(search is com.renretix.location_flows.view.fragments.v3.LocationSearchFragment)
        // the map with its pin, the search box and the confirmation (the map itself needs Play services, which this
        // machine lacks: it says so in its place)
        val view = search.requireView()
        assertTrue(view.findViewById<View>(R.id.location_pin).isShown)
        assertTrue(view.findViewById<EditText>(R.id.search_box).isShown)
        assertEquals("Continue", view.findViewById<TextView>(R.id.btn_continue).text.toString())
    }

    /**
     * The answers for a full pick, spread into start by the three pick tests; the place id in the
     * second path is the second row's.
     */
    private companion object {
        /** Two rows for "rivera", the second one's place, and the country's cities. */
        val PICK = arrayOf(
            "locations/autocomplete" to """[{"description":"Rivera 2020, Montevideo","placeId":"p-1"},{"description":"Rivera 3000, Pocitos","placeId":"p-2"}]""",
            "locations/places/p-2" to """{"id":"p-2","address":"Rivera 3000","street":"Rivera","door":"3000","areaId":5,"areaName":"Pocitos",
            "cityId":1,"countryId":1,"latitude":-34.91,"longitude":-56.15}""",
            "countries/1/cities" to """[{"id":1,"name":"Montevideo"}]""")
    }
}
