/*
 * End-to-end screen tests on the app's real Application, run by DeviceStartRunner. Each test
 * starts the app through the splash against LocalBackend, which answers requests with the canned
 * JSON below and records them. open() runs the caller's navigation from the host, takes the intent
 * it started and builds that activity with Robolectric, remembering its controller. shows() waits
 * until a text is laid out on the screen. Assertions combine visible text, view geometry, drawn
 * pixels and recorded requests. tearDown closes every opened screen, forgets the last address,
 * clears the autocomplete flag and uninstalls the backend, so one test's state does not reach the
 * next.
 */
package com.renretix.shoplist

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.bottomInWindow
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.framed
import com.renretix.activities.laidOut
import com.renretix.activities.navigationButton
import com.renretix.activities.shownTexts
import com.renretix.activities.showsInWindow
import com.renretix.activities.tapped
import com.renretix.activities.startedSplash
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineItemViewHolder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.services.core.RxBus
import com.renretix.shoplist.ui.fragment.FiltersCategoryFragment
import com.renretix.shoplist.ui.fragment.FiltersRefineFragment
import com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment
import com.renretix.di.ext.getKoin
import com.renretix.gtmtracking.favorites.GTMFavoritesService
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.services.core.connection.createGson
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.ChannelData
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shoplist.ui.activity.LauncherActivity
import com.renretix.shoplist.ui.activity.VerticalDetailActivity
import com.renretix.shoplist.view.activities.PickUpMapActivity
import com.renretix.shoplist.view.activities.ShopListActivity
import com.renretix.shoplist.view.activities.ShopListCategoriesActivity
import com.renretix.shoplist.view.activities.TabbedSearchActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * The shop list's screens under the app's start: the splash has opened the home for the address used last, and each
 * screen is opened the way its caller opens it (the navigation, the screen's own start function), with the services
 * answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class ShopListScreensStartTest {

    /**
     * Canned answers paired with request paths. init gives a token, one country and both
     * verticals; search/shopList gives Pizzeria Uno with the Pizzas and Sushi categories;
     * search/restaurants gives Sushi Dos. The categories and v1/shoplist/ paths give component
     * trees, pickup-distance one shop with coordinates, and suggester one popular suggestion.
     */
    private val server = LocalBackend(
        listOf(
            "init" to """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}],"verticals":[$RESTAURANTS,$MARKETS]}""",
            "search/shopList" to """{"listShops":[${shop(11, "Pizzeria Uno")}],"info":{"areaId":5,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":1,
                "listRestaurantAvailableSearchFilters":{"foodCategories":[{"id":7,"name":"Pizzas","total":1},{"id":8,"name":"Sushi","total":0}]}}""",
            "search/restaurants" to """{"shops":[${shop(12, "Sushi Dos")}],"numberOfRestaurantsInvolvedInQuery":1}""",
            "shoplist/categories/pharmacy" to """{"id":"root","componentType":"list","children":[{"id":"t1","componentType":"text","content":{"text":"Pharmacy categories"}},
                {"id":"b1","componentType":"image_button","content":{"image":"","title":"Vitamins"}},{"id":"b2","componentType":"image_button","content":{"image":"","title":"Skin care"}}]}""",
            "v1/shoplist/" to message("No shops open near you"),
            "pickup-distance" to """{"total":1,"count":1,"data":[{"duration":{"text":"5 min","value":300},"distance":{"text":"400 m","value":400},
                "info":{"id":21,"name":"Empanadas Tres","businessType":"RESTAURANT","coordinates":"-34.91,-56.17","opened":1}}]}""",
            "suggester" to """{"suggestions":{"items":[{"headline":"Popular","suggestion_type":"popular","items":[{"keyword":"tacos al pastor"}]}]}}"""
        )
    )

    /** The screens a test opened: closed after it, so their lists no longer follow the app's event bus. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // runCatching lets the remaining screens close even when one was already finished or
        // destroyed by its test.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        forgetLastAddress()
        // Clears the flag that the suggestion test sets, so later tests start without
        // autocomplete.
        FunWithFlags.getInstance().setFeature(AUTOCOMPLETE, null)
        server.uninstall()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVerticalOpensItsOwnShopList() {
        val host = startedHome()
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        // The navigation gets the host activity; open() then reads the intent it started.
        val screen = open(host) { navigation().gotoVertical(it, vertical, OpenOrigin.LAUNCHER) }
        assertTrue(screen is VerticalDetailActivity)
        assertTrue(shows(screen, "Pizzeria Uno"))
        // The vertical's business type must travel as a query parameter on the latest shop list
        // search.
        assertEquals("RESTAURANT", server.requests.last { it.url.encodedPath.endsWith("/search/shopList") }.url.queryParameter("businessType"))
        // its header draws the vertical's title under the back arrow, readable on the bar, and shows the filter button's icon
        val header = screen.findViewById<CollapsingToolbarLayout>(com.renretix.R.id.collapsing_toolbar_layout)!!
        val toolbar = screen.findViewById<Toolbar>(com.renretix.R.id.collapsing_toolbar)!!
        val bar = screen.findViewById<View>(com.renretix.R.id.launcher_collapsing_toolbar)!!.background as ColorDrawable
        // Draws the header into a bitmap at its laid-out size; NATIVE graphics mode makes the
        // drawing produce real pixels.
        val drawn = Bitmap.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888).also { header.draw(Canvas(it)) }
        assertEquals("Restaurantes", header.title)
        // Looks for at least one pixel below the toolbar whose contrast with the bar colour is 4.5
        // or more, as evidence that the title is drawn there and readable.
        assertTrue((toolbar.bottom until header.height).any { y -> (0 until header.width).any { x -> ColorUtils.calculateContrast(drawn.getPixel(x, y), bar.color) >= 4.5 } })
        assertTrue(showsInWindow(screen.findViewById<View>(com.renretix.R.id.search_filters_bar_filter)!!.findViewById(com.renretix.R.id.filter_button_filter_icon)))
        // a finger on the arrow takes the user home
        assertEquals(LauncherActivity::class.java.name, tapped(screen, navigationButton(toolbar))!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theComponentShopListOfABusinessTypeOpens() {
        val host = startedHome()
        // The v1/shoplist/ answer is a single empty component, so its message is the only text
        // expected.
        val screen = open(host) { ShopListActivity.start(it, "groceries") }
        assertTrue(shows(screen, "No shops open near you"))
        // The point query parameter carries latitude then longitude, joined by a comma.
        assertEquals("-34.9,-56.16", server.requests.last { it.url.encodedPath.endsWith("/v1/shoplist/groceries") }.url.queryParameter("point"))
    }

    @Test
    fun theCategoriesOfABusinessTypeOpen() {
        val host = startedHome()
        val screen = open(host) {
            // The categories screen is reached through the deep-link router. waitFor holds until
            // the router has started an activity, because open() reads the next started one right
            // after this block.
            RuntimeEnvironment.getApplication().getKoin().get<DeeplinkRouter>().resolveDeeplink(it, "orderapp://shoplist/categories?bt=pharmacy", false)
            LocalBackend.waitFor { shadowOf(it).peekNextStartedActivity() != null }
        }
        assertTrue(screen is ShopListCategoriesActivity)
        assertTrue(shows(screen, "Pharmacy categories") && shows(screen, "Vitamins"))
        // the list scrolls under the app bar: its first row (the title) starts below the bar, not hidden beneath it
        val appBar = screen.findViewById<View>(com.renretix.R.id.shop_list_app_bar_container)!!
        // The list's top must be at or below the app bar's bottom.
        assertTrue(screen.findViewById<View>(com.renretix.R.id.list_of_components)!!.top >= appBar.bottom)
    }

    @Test
    fun theTabbedSearchOpensOnTheVerticalsTabs() {
        val host = startedHome()
        val screen = open(host) { TabbedSearchActivity.start(it) }
        // Both names come from the init answer's verticals.
        assertTrue(shows(screen, "Restaurantes") && shows(screen, "Mercados"))
    }

    @Test
    fun thePickUpMapOpensForTheCity() {
        val host = startedHome()
        val screen = open(host) { PickUpMapActivity.start(it, "RESTAURANT") }
        assertTrue(shows(screen, "Pick up in Montevideo"))
        assertTrue(server.asked("pickup-distance"))
        // where no map renders, the shops to pick up from are listed; a tap opens the shop
        assertTrue(shows(screen, "Empanadas Tres"))
        // clickText climbs from the text to the nearest view with a click listener, so the tap
        // lands on the row and not just the label.
        clickText(screen.window.decorView, "Empanadas Tres")
        // Takes the intent the row's click started; it must open the shop detail screen.
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun theExpandedSearchOpensWithItsFilters() {
        val host = startedHome()
        // No filters, no vertical, no verticals and an empty ChannelData, so the search opens with
        // nothing preset.
        val screen = open(host) { navigation().gotoSearchExpanded(it, emptyList(), null, mutableListOf(), ChannelData()) }
        assertTrue(shows(screen, "Type a shop, a dish or a product"))
    }

    @Test
    fun theExpandedSearchListsTheShopsOfAnAnswerWithoutFilters() {
        val host = startedHome()
        val screen = open(host) { navigation().gotoSearchExpanded(it, emptyList(), null, mutableListOf(), ChannelData()) }
        // the search/restaurants answer names no available filters
        screen.findViewById<EditText>(com.renretix.R.id.search_extended_bar)!!.apply { setText("sushi"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(shows(screen, "Sushi Dos"))
    }

    @Test
    fun theExpandedSearchKeepsItsResultsWhenTheScreenIsTurned() {
        val host = startedHome()
        val screen = open(host) { navigation().gotoSearchExpanded(it, emptyList(), null, mutableListOf(), ChannelData()) }
        screen.findViewById<EditText>(com.renretix.R.id.search_extended_bar)!!.apply { setText("sushi"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertTrue(shows(screen, "Sushi Dos"))
        // recreate destroys the screen and builds a new instance from the same controller; the
        // results must still show on the new one.
        val turned = opened.last().recreate().get() as Activity
        assertTrue(shows(turned, "Sushi Dos"))
    }

    @Test
    fun aSuggestionTappedInTheExpandedSearchSearchesIt() {
        // Turns autocomplete on for this test only; tearDown resets it.
        FunWithFlags.getInstance().setFeature(AUTOCOMPLETE, FWFResult(true, "Variation1", null, false))
        val host = startedHome()
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        val screen = open(host) { navigation().gotoSearchExpanded(it, emptyList(), vertical, mutableListOf(vertical), ChannelData()) }
        screen.findViewById<EditText>(com.renretix.R.id.search_extended_bar)!!.setText("tacos")
        // the suggester is asked once the typing has paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(shows(screen, "tacos al pastor"))
        clickText(screen.window.decorView, "tacos al pastor")
        // Tapping the suggestion must start a search/restaurants request; the test waits for it
        // before looking for the result.
        LocalBackend.waitFor { server.asked("search/restaurants") }
        assertTrue(shows(screen, "Sushi Dos"))
    }

    @Test
    fun aSwimlaneShowsAllItsShops() {
        val host = startedHome()
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        // Sushi Dos appears only in the search/restaurants answer, so its showing means the
        // swimlane was filled from that request.
        val screen = open(host) { navigation().gotoSwimlaneDetails(it, "top_rated", vertical, TrackingSwimlane()) }
        assertTrue(shows(screen, "Sushi Dos"))
    }

    /**
     * The shadow scheduler records every intent handed to a job, which is how the tracking event
     * is observed.
     */
    @Test
    @Config(shadows = [WorkKeepingJobScheduler::class])
    fun aFavouriteTappedOnASwimlaneCardIsTrackedAsAdded() {
        val host = startedHome()
        RuntimeEnvironment.getApplication().getKoin().get<Session>().userHash = "user-hash"
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        val screen = open(host) { navigation().gotoSwimlaneDetails(it, "top_rated", vertical, TrackingSwimlane()) }
        assertTrue(shows(screen, "Sushi Dos"))
        // handed is shared by all tests, and the screen's start may already have queued work, so
        // it is cleared to leave only the tap's jobs.
        WorkKeepingJobScheduler.handed.clear()
        screen.findViewById<View>(com.renretix.R.id.partner_favorite)!!.performClick()
        // single fails if the tap produced no FAV_CLICKED intent or more than one.
        val tracked = WorkKeepingJobScheduler.handed.single { it.action == GTMFavoritesService.Events.FAV_CLICKED }
        // The extra defaults to false when absent, so only an explicit true passes.
        assertEquals(true, tracked.getBooleanExtra("added", false))
    }

    @Test
    fun aSwimlaneKeepsItsShopsWhenTheScreenIsTurned() {
        val host = startedHome()
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        open(host) { navigation().gotoSwimlaneDetails(it, "top_rated", vertical, TrackingSwimlane()) }
        // After turning, exactly one SwimlaneDetailFragment must exist, not a restored one plus a
        // newly added one.
        val turned = opened.last().recreate().get() as FragmentActivity
        assertTrue(shows(turned, "Sushi Dos"))
        // count checks for duplicates, which a plain any would not catch.
        assertEquals(1, turned.supportFragmentManager.fragments.count { it is SwimlaneDetailFragment })
    }

    @Test
    fun theOnboardingLauncherClosesOnItsCloseButton() {
        val host = startedHome()
        val screen = open(host) { navigation().gotoOnboardingLauncher(it) }
        screen.findViewById<View>(com.renretix.R.id.imageViewClose)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * A 320 by 470 dp window, so the filters panel and its Apply button have to fit in little
     * room.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFingerSortsAVerticalsShopListFromItsFiltersPanelInsideTheWindow() {
        val screen = framed(openedVertical())
        // Tapping the filter button must open FiltersRefineFragment.
        tapped(screen, com.renretix.R.id.search_filters_bar_filter)
        val panel = shownFilters(screen, FiltersRefineFragment::class.java).requireView().also { framed(screen) }
        // the panel is opaque, its sort options' labels whole and its Apply inside the window
        val labels = panel.findViewById<View>(com.renretix.R.id.fvFilterOrderView).findViewById<ViewGroup>(com.renretix.R.id.fbFilterButtonsContainer)
            .let { row -> (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(com.renretix.R.id.tvFilterOrderTitle) } }
        // An opaque background means the shop list cannot show through the panel.
        assertEquals(PixelFormat.OPAQUE, panel.background?.opacity)
        // Each label is at least as wide as its text measured with its own paint, so none is cut.
        assertTrue(labels.all { it.width >= it.paint.measureText(it.text.toString()) })
        val apply = panel.findViewById<View>(com.renretix.R.id.applyButton)
        // The Apply button's bottom must not pass the window's height.
        assertTrue(bottomInWindow(apply) <= screen.window.decorView.height)
        // a finger on "Best rated", then on Apply: the shops are asked again with that sort and the panel closes
        tapped(screen, labels.first { it.text.toString() == "Best rated" })
        tapped(screen, apply)
        // Waits until a search with sort=rating has been made and the refine panel is gone.
        LocalBackend.waitFor { asked("sort", "rating") != null && screen.supportFragmentManager.fragments.none { it is FiltersRefineFragment } }
        assertEquals("RESTAURANT", asked("sort", "rating")!!.url.queryParameter("businessType"))
        assertTrue(screen.supportFragmentManager.fragments.none { it is FiltersRefineFragment } && shows(screen, "Pizzeria Uno"))
    }

    @Test
    fun aCuisineChosenFromTheCategoriesFiltersAVerticalsShopList() {
        val screen = openedVertical()
        // the categories swimlane's "see all" and the shops header's change link publish this on the app's bus
        RxBus.getInstance().send(CuisineItemViewHolder.CuisineViewAllClick(OpenOrigin.CATEGORY_VIEW_ALL_LINK))
        // shownFilters waits until the categories panel is attached with a view.
        val categories = shownFilters(screen, FiltersCategoryFragment::class.java)
        assertEquals(PixelFormat.OPAQUE, categories.requireView().background?.opacity)
        clickText(categories.requireView(), "Pizzas")
        // Pizzas has id 7 in the search answer, so choosing it must send categories=7.
        LocalBackend.waitFor { asked("categories", "7") != null }
        assertEquals("RESTAURANT", asked("categories", "7")!!.url.queryParameter("businessType"))
        // The panel must close after the choice.
        LocalBackend.waitFor { screen.supportFragmentManager.fragments.none { it is FiltersCategoryFragment } }
        assertTrue(shows(screen, "Pizzeria Uno"))
    }

    @Test
    fun shopsAnsweredWithoutOrdersFavouriteOrWeighingSortByWeighingThenName() {
        // Three shops from the same JSON: Sushi Dos as is, Pizzeria Uno with favoriteByOrders
        // false, and Tacos Tres with weighing 2.0, each field inserted right after the opening
        // brace.
        val shops = listOf(shop(12, "Sushi Dos"), shop(11, "Pizzeria Uno").replaceFirst("{", "{\"favoriteByOrders\":false,"),
            shop(13, "Tacos Tres").replaceFirst("{", "{\"weighing\":2.0,")).map { createGson().fromJson(it, Shop::class.java) }
        // Natural order: Tacos Tres comes first because of its weighing, and the other two tie and
        // fall back to name, P before S.
        assertEquals(listOf("Tacos Tres", "Pizzeria Uno", "Sushi Dos"), shops.sorted().map { it.name })
    }

    /** A vertical's own shop list, opened from the home and showing the backend's shops. */
    private fun openedVertical(): FragmentActivity {
        val host = startedHome()
        val vertical = Vertical().apply { id = "1"; name = "Restaurantes"; singular = "restaurant"; plural = "restaurants"; businessType = "RESTAURANT" }
        val screen = open(host) { navigation().gotoVertical(it, vertical, OpenOrigin.LAUNCHER) } as FragmentActivity
        assertTrue(shows(screen, "Pizzeria Uno"))
        return screen
    }

    private fun <T : Fragment> shownFilters(screen: FragmentActivity, type: Class<T>): T {
        // Waits until a fragment of the type is attached with a view, since requireView would
        // throw before then.
        LocalBackend.waitFor { screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return type.cast(screen.supportFragmentManager.fragments.first { type.isInstance(it) })!!
    }

    /**
     * The most recent shop list search carrying key=value, or null if none has been made.
     */
    private fun asked(key: String, value: String) =
        server.requests.lastOrNull { it.url.encodedPath.endsWith("/search/shopList") && it.url.queryParameter(key) == value }

    /** Clicks the nearest clickable view around the text shown. */
    private fun clickText(root: View, text: String) {
        // Depth-first, returning the first TextView whose text equals text exactly.
        fun found(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { found(view.getChildAt(it)) }
            else -> null
        }
        var view = found(laidOut(root))
        // Climbs parents until one has a click listener; !! fails the test if the text is absent
        // or nothing above it is clickable.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun navigation() = RuntimeEnvironment.getApplication().getKoin().get<NavigationCommandI>()

    /** Runs [go] from [host] and builds the screen it starts, with the intent it started. */
    private fun open(host: Activity, go: (Activity) -> Unit): Activity {
        go(host)
        // Reading the next started intent also removes it from the host's queue, so each open sees
        // only its own start.
        val intent: Intent = shadowOf(host).nextStartedActivity
        // The class is loaded by name from the intent's component, so any screen the navigation
        // starts can be built.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The controller joins opened before setup runs, so tearDown closes it even if setup
        // throws.
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
    }

    /** Whether [text] shows on [screen] once the services have answered (the screen laid out on a phone-sized window). */
    private fun shows(screen: Activity, text: String): Boolean {
        // Waits after laying out the decor view, then reads the texts once more to give the
        // Boolean the caller asserts on.
        LocalBackend.waitFor { text in shownTexts(laidOut(screen.window.decorView)) }
        return text in shownTexts(screen.window.decorView)
    }

    /** The app started as a returning user: the splash has run the init and opened the home for the address used last. */
    private fun startedHome(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // Installed before the splash, so even the init request gets the local answer.
        server.install(app)
        val splash = startedSplash(app)
        // Consumes the home intent the splash started, so the next open() reads only its own
        // screen; the splash itself serves as host.
        shadowOf(splash).nextStartedActivity
        return splash
    }

    /**
     * A minimal shop JSON: only id and name vary, and every other field is the same for all shops.
     */
    private fun shop(id: Long, name: String) =
        """{"id":$id,"name":"$name","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,"nextHour":"2026-12-17T12:00:00","deliveryTime":"Entre 20' y 35'","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}"""

    /**
     * A component tree whose only child is an empty component carrying text as its message.
     */
    private fun message(text: String) =
        """{"id":"root","componentType":"list","children":[{"id":"m1","componentType":"empty","content":{"message":"$text","description":"","button":"","icon":""}}]}"""

    /** The host's job scheduler, keeping the work each job is handed (the app's tracking services run as jobs). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        /**
         * Keeps the normal enqueue result and also records the work's intent.
         */
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { handed += work.intent }

        companion object {
            /**
             * Shared by every instance and every test; the favourite test clears it before
             * tapping.
             */
            val handed = mutableListOf<Intent>()
        }
    }

    private companion object {
        /**
         * The autocomplete flag, set by the suggestion test and cleared in tearDown.
         */
        const val AUTOCOMPLETE = "and-shopList-autocomplete"
        /**
         * The two verticals in the init answer; their names are the texts the tabbed search test
         * looks for.
         */
        const val RESTAURANTS = """{"id":"1","name":"Restaurantes","singular":"restaurante","plural":"restaurantes","businessType":"RESTAURANT"}"""
        const val MARKETS = """{"id":"2","name":"Mercados","singular":"mercado","plural":"mercados","businessType":"GROCERIES"}"""
    }
}
