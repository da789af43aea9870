/*
 * Drives the home's screens end to end under the app's start. Each test first calls startedHome,
 * which installs the local server's canned answers, runs the splash and keeps the splash's started
 * intent in homeIntent so LauncherActivity can be built from it. Screens are then opened through
 * the app's own routes (NavigationCommandI, the side menu's items, DeeplinkRouter) and checked for
 * drawn texts or for requests the server recorded. idleUntil advances the main looper step by
 * step, because most answers arrive after setup. tearDown resets the saved address, both flags and
 * the server, so every test starts from the same state.
 */
package com.renretix.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import com.renretix.activities.startedSplash
import com.renretix.activities.tapped
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.models.models.Session
import com.renretix.activities.chat.ChatActivity
import com.renretix.home_bdui.view.activity.BottomSheetActivity
import com.renretix.home_bdui.view.fragments.HomeFragment
import com.renretix.legal.LegalInfoBottomSheetFragment
import com.renretix.plus.view.activities.PlusStatusActivity
import com.renretix.raf.delivery.referafriend.ReferAFriendActivity
import com.renretix.productlist.navigation.ProductListDeepLinkModuleLoader
import com.renretix.shoplist.ui.activity.LauncherActivity
import com.renretix.search.suggestions.presentation.view.SearchActivity
import com.renretix.search.suggestions.presentation.view.RawBusinessTypes
import com.renretix.routing.businesslogic.DeeplinkRouter
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.qualifier.named
import java.time.Duration

/**
 * The home's screens under the app's start: the splash has opened the home for the address used last, and each
 * screen is opened the way the app opens it (the side menu, the navigation, a link), with the services answered on
 * this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class HomeScreensStartTest {

    /**
     * Each canned answer is matched by its path. The restaurants/91 shop is built by shop() and
     * turned into a grocery by swapping its business type string. The suggester's popular keywords
     * are what the search test looks for. The Plus answer gives a user who is not subscribed and
     * has one plan offered, which is the state the Plus menu test expects.
     */
    private val server = LocalBackend(
        listOf(
            "init" to """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}""",
            "search/shopList" to """{"listShops":[],"info":{"areaId":5,"flags":[]}}""",
            "users/favorites" to """{"data":[${shop(21, "Burger Tres")}]}""",
            "restaurants/91" to """{"restaurant":${shop(91, "Super Uno").replace("RESTAURANT", "GROCERIES")}}""",
            "plus/users/7/subscriptions" to """{"subscribed":false,"subscriptions":[{}]}""",
            "suggester" to """{"suggestions":{"items":[{"headline":"Popular","suggestion_type":"popular","items":[{"keyword":"pizza margherita"},{"keyword":"pizza napolitana"}]}]}}"""
        )
    )

    @After
    fun tearDown() {
        // Undoes everything this class changes globally: the address used last, the two flags some
        // tests turn on, and the server's installation. Without this, the next test's splash and
        // menu would start from another test's state.
        forgetLastAddress()
        FunWithFlags.getInstance().setFeature(NEW_HOME, null)
        FunWithFlags.getInstance().setFeature(SIDE_MENU_PLUS, null)
        server.uninstall()
    }

    @Test
    fun favouritesListTheUsersFavouriteShops() {
        val host = startedHome()
        val screen = open(host) { navigation().gotoFavorites(it, "sidemenu") }
        assertTrue(shows(screen, "Burger Tres"))
        // The favourites request must carry lat=-34.9 as a query parameter, which shows it is sent
        // for a located address and not without one.
        assertEquals("-34.9", server.requests.first { it.url.encodedPath.endsWith("/users/favorites") }.url.queryParameter("lat"))
    }

    @Test
    fun aFavouritesHeartTakesTheShopOutOfTheFavourites() {
        val host = startedHome()
        // The Session is resolved from the app's Koin graph and given a hash and user id before
        // the screen is built, so the favourites screen sees a signed-in user.
        RuntimeEnvironment.getApplication().getKoin().get<Session>().apply { userHash = "user-hash"; userId = 7L }
        val screen = open(host) { navigation().gotoFavorites(it, "sidemenu") }
        assertTrue(shows(screen, "Burger Tres"))
        screen.findViewById<View>(R.id.imageFavorite).performClick()
        // The click's request leaves the main thread, so the looper is run until the server
        // records a call for shop 21, the only shop in the canned favourites.
        idleUntil { server.asked("users/favorites/21") }
        // single fails if the shop's favourite was called more than once. The method must be
        // DELETE, a removal, and not another add.
        assertEquals("DELETE", server.requests.single { it.url.encodedPath.endsWith("users/favorites/21") }.method)
    }

    @Test
    fun theServerDrivenHomeTakesTheLauncherUnderTheNewHomeFlag() {
        // The flag is set before the home is started and the launcher built, so both see it turned
        // on from the start.
        FunWithFlags.getInstance().setFeature(NEW_HOME, FWFResult(true, null, null, false))
        startedHome()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, homeIntent).setup().get()
        // single fails unless the launcher holds exactly one fragment, and that fragment must be
        // the server-driven HomeFragment.
        assertTrue(launcher.supportFragmentManager.fragments.single() is HomeFragment)
        assertTrue(shows(launcher, "Montevideo"))
        // the header's city reads on the header's colour
        val header = launcher.findViewById<ViewGroup>(R.id.header_location_toolbar)
        // The header's second child is cast to a TextView, and its text colour is compared with
        // the header's ColorDrawable colour. Any contrast ratio below 4.5 to 1 fails.
        assertTrue(ColorUtils.calculateContrast((header.getChildAt(1) as TextView).currentTextColor, (header.background as ColorDrawable).color) >= 4.5)
        // Under the flag, the old shop-list search must never be called.
        assertFalse(server.asked("search/shopList"))
    }

    @Test
    fun aServerDrivenBottomSheetAsksForItsUrl() {
        val host = startedHome()
        // Building the sheet from an https url is all it takes for the sheet to fetch that url
        // from the local server.
        Robolectric.buildActivity(BottomSheetActivity::class.java, BottomSheetActivity.createIntent("https://bdui.example/more-verticals", host)).setup()
        LocalBackend.waitFor { server.asked("/more-verticals") }
        // The assert repeats the waited condition, so a wait that ends without it still fails the
        // test.
        assertTrue(server.asked("/more-verticals"))
    }

    @Test
    fun aServerDrivenBottomSheetWithNothingToShowClosesItsScreen() {
        val host = startedHome()
        val sheet = Robolectric.buildActivity(BottomSheetActivity::class.java, BottomSheetActivity.createIntent("https://bdui.example/more-verticals", host)).setup().get()
        // the sheet's answer has nothing it can draw: the sheet closes, and its screen with it
        LocalBackend.waitFor { sheet.isFinishing }
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun theSideMenuOpensTheHelp() {
        startedHome()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, homeIntent).setup().get()
        // the header's menu button says it is the menu, and a finger on it opens the side menu
        val menuButton = ArrayList<View>().also { launcher.findViewById<View>(R.id.header_location_toolbar).findViewsWithText(it, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        tapped(launcher, menuButton)
        val drawer = launcher.findViewById<DrawerLayout>(R.id.drawer_layout)
        // the drawer slides in a step a frame (each frame it is drawn runs computeScroll)
        idleUntil { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // performIdentifierAction runs the item as a tap on it would, without touching the
        // drawer's views.
        launcher.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.menu_unlogged_help, 0)
        // the menu closes first and runs the option a moment later
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, while peekNextStartedActivity in the
        // wait leaves it there for this check.
        assertEquals(ChatActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSideMenusLegalInformationShowsTheLegalSheet() {
        startedHome()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, homeIntent).setup().get()
        // The drawer is never opened here. The item is run straight from the menu, and the sheet
        // still has to appear.
        launcher.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(R.id.menu_unlogged_legal_info, 0)
        // the option runs on the main thread once the menu has closed: the sheet is added there
        idleUntil { launcher.supportFragmentManager.fragments.any { it is LegalInfoBottomSheetFragment } }
        assertTrue(launcher.supportFragmentManager.fragments.any { it is LegalInfoBottomSheetFragment })
    }

    @Test
    fun aSignedInUsersSideMenuListsItsItemsFromTheFirstLayout() {
        startedHome()
        // Only the hash is set, and it is set before the launcher is built, so the menu's first
        // layout already sees a signed-in user.
        RuntimeEnvironment.getApplication().getKoin().get<Session>().userHash = "user-hash"
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, homeIntent).setup().get()
        val menu = launcher.findViewById<NavigationView>(R.id.navigationView)!!.menu
        // The logged item shows and its unlogged twin hides. A user hash is enough to pick the
        // logged set.
        assertTrue(menu.findItem(R.id.menu_logged_home).isVisible)
        assertFalse(menu.findItem(R.id.menu_unlogged_home).isVisible)
        // the logs are a debug build's item
        assertFalse(menu.findItem(R.id.menu_show_logs).isVisible)
    }

    @Test
    fun aSignedInUsersPlusAndInviteFriendsShowOnceTheirFlagsArriveAndOpenTheirScreens() {
        // the Plus entry's flag on; refer-a-friend's flag answers its fallback, on
        FunWithFlags.getInstance().setFeature(SIDE_MENU_PLUS, FWFResult(true, null, null, false))
        startedHome()
        // User id 7 matches the plus/users/7/subscriptions path in the canned answers. With any
        // other id, the Plus request would find no answer.
        RuntimeEnvironment.getApplication().getKoin().get<Session>().apply { userHash = "user-hash"; userId = 7L }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, homeIntent).setup().get()
        val menu = launcher.findViewById<NavigationView>(R.id.navigationView)!!.menu
        // the flags and the user's Plus state (not subscribed, plans offered) answer after the menu's first load
        idleUntil { menu.findItem(R.id.menu_logged_plus).isVisible && menu.findItem(R.id.menu_logged_new_raf).isVisible }
        assertTrue(server.asked("plus/users/7/subscriptions"))
        assertTrue(menu.findItem(R.id.menu_logged_plus).isVisible)
        assertTrue(menu.findItem(R.id.menu_logged_new_raf).isVisible)
        menu.performIdentifierAction(R.id.menu_logged_plus, 0)
        // The Plus intent was taken off the queue by nextStartedActivity just above, so this wait
        // sees only the screen the refer-a-friend item starts.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(PlusStatusActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        menu.performIdentifierAction(R.id.menu_logged_new_raf, 0)
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(ReferAFriendActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProductListLinkLeadsHome() {
        val host = startedHome()
        val app = RuntimeEnvironment.getApplication()
        // The product-list handler must be registered among the "deeplinkHandlers" in Koin, or the
        // link below would not reach it.
        assertTrue(app.getKoin().get<MutableList<Any>>(named("deeplinkHandlers")).any { it is ProductListDeepLinkModuleLoader })
        // A product-list link without a shop id leads back to the launcher.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(host, "appb://product-list", false)
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(LauncherActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProductListLinkOpensItsShop() {
        val host = startedHome()
        // With shopId=91, the shop is fetched from restaurants/91, whose canned answer is a
        // grocery, and the shop detail screen starts.
        RuntimeEnvironment.getApplication().getKoin().get<DeeplinkRouter>().resolveDeeplink(host, "appb://product-list?shopId=91&sectionId=11", false)
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val shop = shadowOf(host).nextStartedActivity
        assertEquals(com.renretix.shopdetail.ShopDetailActivity::class.java.name, shop.component!!.className)
        assertTrue(server.asked("restaurants/91"))
    }

    @Test
    fun theSearchSuggestsAsTheUserTypes() {
        val host = startedHome()
        // as its link handler opens it: the business types of the link
        val screen = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.getIntent(host, RawBusinessTypes(listOf("RESTAURANT")))).setup().get()
        // Typing starts the suggester request. Its query carries the typed text and the business
        // type lower-cased from the RESTAURANT passed to the intent.
        screen.findViewById<EditText>(R.id.search_bar)!!.setText("pizza")
        assertTrue(shows(screen, "pizza margherita"))
        val asked = server.requests.first { it.url.encodedPath.endsWith("/suggester") }.url
        assertEquals("pizza", asked.queryParameter("text"))
        assertEquals("restaurant", asked.queryParameter("businessType"))
    }

    private fun navigation() = RuntimeEnvironment.getApplication().getKoin().get<NavigationCommandI>()

    private lateinit var homeIntent: Intent

    /** Runs [go] from [host] and builds the screen it starts, with the intent it started. */
    private fun open(host: Activity, go: (Activity) -> Unit): Activity {
        go(host)
        // Takes the intent the action started off the queue and builds the activity class it
        // names, so the screen runs with exactly the extras the app gave it.
        val intent: Intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper, its clock moving on, until [done] or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // The 10 s limit is wall-clock time, while idleFor moves the looper's own clock 100 ms a
        // step. With a 20 ms sleep a round, that is at most about 500 rounds. The sleep lets
        // background threads such as the server answer between steps. On timeout the loop returns
        // quietly, and the assert after it fails.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Whether [text] shows on [screen] once the services have answered (laid out on a phone-sized window). */
    private fun shows(screen: Activity, text: String): Boolean {
        // Each round lays the decor view out again, so views added by late answers get measured.
        // The texts are read once more after the wait, so a timeout returns false.
        idleUntil { text in shownTexts(laidOut(screen.window.decorView)) }
        return text in shownTexts(screen.window.decorView)
    }

    /** The app started as a returning user: the splash has run the init and opened the home for the address used last. */
    private fun startedHome(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The server is installed before the splash runs, so the init call the splash makes gets
        // the canned token and country list.
        server.install(app)
        val splash = startedSplash(app)
        // The splash's started intent is kept for the tests that build LauncherActivity. The
        // splash itself is returned to act as the host activity for routes and links.
        homeIntent = shadowOf(splash).nextStartedActivity
        return splash
    }

    private fun shop(id: Long, name: String) =
        """{"id":$id,"name":"$name","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,"nextHour":"2026-12-17T12:00:00","deliveryTime":"Entre 20' y 35'","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}"""

    private companion object {
        /**
         * Flag keys set through FunWithFlags. tearDown sets both back to null.
         */
        const val NEW_HOME = "and-newhome-experiment"
        const val SIDE_MENU_PLUS = "and-unsubscribe-side-menu-plus"
    }
}
