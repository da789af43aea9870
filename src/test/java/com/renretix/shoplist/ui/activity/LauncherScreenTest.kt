/*
 * Drives the app's start against a `LocalBackend` that serves canned JSON by name ("init",
 * "shopList", "banners", "joker/offers") and records every request. `openedHome` installs the
 * current server, starts the splash and builds `LauncherActivity` from the intent the splash
 * starts. Work finishes asynchronously, so tests wait with `LocalBackend.waitFor` or `framesUntil`
 * before they inspect views, which they find by walking the view tree. A test that needs other
 * answers or flags sets them before calling `openedHome`, and `tearDown` undoes the address, the
 * flags and the server.
 */
package com.renretix.shoplist.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.customviews.infocard.InfoCardView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import com.renretix.activities.startedSplash
import com.renretix.activities.tapped
import com.renretix.joker.view.activities.JokerHomeActivity
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.notification_center.widget.NotificationCenterActivity
import com.renretix.notifications.businesslogic.widget.EntryPointWidget
import com.renretix.shoplist.ui.fragment.LauncherFragment
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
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
 * The home under the app's start: the splash opens LauncherActivity for the address used last, and the launcher
 * lists the shops the backend answers for that point.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class LauncherScreenTest {

    /**
     * A var, so that a test can swap in other answers before `openedHome` installs it. The default
     * list has three shops, and shop 13 is built with a different `opened` value from the other
     * two.
     */
    private var server = LocalBackend(
        listOf(
            "init" to INIT,
            "shopList" to """{"listShops":[${shop(11, "Pizzeria Uno")},${shop(12, "Sushi Dos")},${shop(13, "Parrilla Cerrada", opened = 5)}],"info":{"areaId":5,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":3}"""
        )
    )

    @After
    fun tearDown() {
        // Clears the address saved by the start, so the next test starts as the same returning
        // user.
        forgetLastAddress()
        // Resets all three flags to null, whether or not a test set them.
        listOf(LAUNCHER_JOKER, LAUNCHER_BANNERS, SHOP_LIST_BANNERS).forEach { FunWithFlags.getInstance().setFeature(it, null) }
        // Uninstalls whichever server the test last assigned, which is the one `openedHome`
        // installed.
        server.uninstall()
    }

    @Test
    fun theHomeListsTheShopsOfTheAddressUsedLast() {
        val launcher = openedHome()
        // Waits for the request first; otherwise `first` would throw NoSuchElementException.
        LocalBackend.waitFor { server.asked("shopList") }
        val shopList = server.requests.first { it.url.encodedPath.endsWith("/search/shopList") }.url
        assertEquals("-34.9,-56.16", shopList.queryParameter("point"))
        // "1" is the id of the single country in INIT.
        assertEquals("1", shopList.queryParameter("country"))
        val list = launcher.findViewById<RecyclerView>(R.id.launcher_recycler)!!
        LocalBackend.waitFor { shownTexts(list).contains("Pizzeria Uno") }
        // The shop JSON sends "Entre 20' y 35'", and the row shows it as "20-35 min".
        assertTrue(shownTexts(list).containsAll(listOf("Pizzeria Uno", "Sushi Dos", "20-35 min")))
    }

    @Test
    fun aClosedShopOffersToPreOrder() {
        val launcher = openedHome()
        val list = launcher.findViewById<RecyclerView>(R.id.launcher_recycler)!!
        LocalBackend.waitFor { shownTexts(list).contains("Parrilla Cerrada") }
        // Only rows already laid out are children. The row picked is the first InfoCardView whose
        // texts include the closed shop's name.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { it is InfoCardView && "Parrilla Cerrada" in shownTexts(it) }
        // Searches depth-first for the first view with a click listener, starting with the card
        // itself.
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(card)!!.performClick()
        // Runs the work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = launcher.supportFragmentManager.fragments.first { it is LauncherFragment }
        // The cast throws if no fragment has this tag, so a missing dialog fails here.
        val dialog = fragment.childFragmentManager.findFragmentByTag("78") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        // The tap opened no screen; the dialog is the only result.
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity())
    }

    @Test
    fun aCategoriesSwimlaneShowsItsCategories() {
        // Assigned before `openedHome`, so this server is the one installed. Its one shop comes
        // with a swimlane of two items.
        server = LocalBackend(listOf("init" to INIT, "shopList" to """{"listShops":[${shop(11, "Pizzeria Uno")}],"info":{"areaId":5,"flags":[]},
            "listNumberOfRestaurantsInvolvedInQuery":1,"swimlanes":[{"code":"categories","name":"Antojos","type":"CATEGORIES",
            "items":[{"id":7,"total":3,"name":"Pizzas","imageUrl":"pizzas.png"},{"id":8,"total":2,"name":"Sushi","imageUrl":"sushi.png"}]}]}"""))
        val launcher = openedHome()
        val list = launcher.findViewById<RecyclerView>(R.id.launcher_recycler)!!
        // The swimlane arrives in the same answer, so the shop's name showing means the swimlane
        // can be checked too.
        LocalBackend.waitFor { shownTexts(list).contains("Pizzeria Uno") }
        // the service's items are the swimlane's categories (a row of them, under the swimlane's name)
        assertTrue(shownTexts(list).containsAll(listOf("Antojos", "Pizzas")))
    }

    @Test
    fun theHomesBellOpensTheNotificationCenter() {
        val launcher = openedHome()
        // Waits until the widget is attached anywhere in the window, since it may appear after the
        // list.
        LocalBackend.waitFor { found(launcher.window.decorView) { it is EntryPointWidget } != null }
        val bell = found(launcher.window.decorView) { it is EntryPointWidget }!!
        assertTrue(bell.isShown)
        bell.performClick()
        // `nextStartedActivity` consumes the intent the click started.
        assertEquals(NotificationCenterActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWithAJokerOfferReachesTheJokerScreen() {
        // The flag is set before the home opens, so the launcher reads it during its start.
        FunWithFlags.getInstance().setFeature(LAUNCHER_JOKER, FWFResult(true, null, null, false))
        // This server answers only init and the joker offers.
        server = LocalBackend(listOf("init" to INIT, "joker/offers" to """{"id":5,"token":"joker-token","remainingTime":600000,"tiers":[],"offers":[]}"""))
        val launcher = openedHome()
        LocalBackend.waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(JokerHomeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theBannersOfTheFlagsShowOnTheHomeAndTheRestaurantsAndAFingerOpensTheirShops() {
        // the launcher's flag carries two banners; the restaurants' flag is on and the banners service answers two
        FunWithFlags.getInstance().setFeature(LAUNCHER_BANNERS, FWFResult(true, """{"banners":[${banner("Two for one", 11)},${banner("Free delivery", 12)}]}""", null, false))
        // Turns on the restaurants' banners flag, which carries nothing else.
        FunWithFlags.getInstance().setFeature(SHOP_LIST_BANNERS, FWFResult(true, null, null, false))
        // Mutable, so the shopList answer at index 1 can be swapped between screens while the same
        // server keeps running.
        val answers = mutableListOf("init" to INIT, shops(launcher = true), "banners" to """{"banners":[${banner("Sushi week", 12)},${banner("Pizza night", 11)}]}""")
        server = LocalBackend(answers)
        val launcher = openedHome()
        // The launcher's banners come from its flag and keep that order: "Two for one" opens 11
        // and "Free delivery" opens 12.
        assertEquals(listOf(11L, 12L), listOf("Two for one", "Free delivery").map { shopOpenedBy(launcher, it) })
        // Drops the verticals before the restaurants screen asks for shops.
        answers[1] = shops(launcher = false)
        val restaurants = Vertical().apply { id = "1"; name = "Restaurantes"; businessType = "RESTAURANT" }
        val vertical = Robolectric.buildActivity(VerticalDetailActivity::class.java, VerticalDetailActivity.getIntent(launcher, restaurants, OpenOrigin.LAUNCHER)).setup().get()
        // These banners come from the banners service, again in its order: "Sushi week" opens 12
        // and "Pizza night" opens 11.
        assertEquals(listOf(12L, 11L), listOf("Sushi week", "Pizza night").map { shopOpenedBy(vertical, it) })
        // `single` fails unless the banners service was asked exactly once. The area id 5 is the
        // one sent in the shopList info.
        assertEquals("5", server.requests.single { it.url.encodedPath.endsWith("/banners") }.url.queryParameter("areaId"))
        // the flags off: the home and the restaurants show their shops and no banner, and none is asked
        listOf(LAUNCHER_BANNERS, SHOP_LIST_BANNERS).forEach { FunWithFlags.getInstance().setFeature(it, null) }
        // Builds both screens again from their own intents. `home` picks whether the shop answer
        // includes verticals.
        for ((home, built) in listOf(true to Robolectric.buildActivity(LauncherActivity::class.java, launcher.intent), false to Robolectric.buildActivity(VerticalDetailActivity::class.java, vertical.intent))) {
            answers[1] = shops(launcher = home)
            val screen = built.setup().get()
            framesUntil { "Sushi Dos" in shownTexts(screen.window.decorView) }
            // Neither screen shows a view titled like a banner from the flag or from the service.
            assertEquals(null, found(screen.window.decorView) { it.contentDescription in listOf("Two for one", "Sushi week") })
        }
        // Still the single earlier request, so with the flags off the banners service was not
        // asked again.
        assertEquals(1, server.requests.count { it.url.encodedPath.endsWith("/banners") })
    }

    /** Runs the main looper, its clock and so the window's frames moving on, until [done] or 10 s. */
    private fun framesUntil(done: () -> Boolean) {
        // This returns quietly at 10 s. The caller's next assertion, or a `!!` on a lookup, is
        // what fails.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the looper's clock so posted frames and delays run, and the sleep gives
            // background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The shop a finger's touch on the banner [title] opens from [screen]. */
    private fun shopOpenedBy(screen: Activity, title: String): Long {
        framesUntil { found(screen.window.decorView) { it.contentDescription == title }?.isShown == true }
        // `tapped` may return the intent directly. If it returns null, this waits for the started
        // activity instead.
        val opened = tapped(screen, found(screen.window.decorView) { it.contentDescription == title }!!)
            ?: LocalBackend.waitFor { shadowOf(screen).peekNextStartedActivity() != null }.let { shadowOf(screen).nextStartedActivity }
        // 0 when the intent has no shop extra.
        return opened.getLongExtra("extra_shop_id", 0)
    }

    /**
     * Pre-order depth-first search that returns the first match, including [view] itself, or null.
     */
    private fun found(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { found(group.getChildAt(it), match) } }

    /** The app started as a returning user: the splash opens the home for the address used last, built with its intent. */
    private fun openedHome(): LauncherActivity {
        val app = RuntimeEnvironment.getApplication()
        // Installed before the splash starts, so the start's requests reach the local backend.
        server.install(app)
        val splash = startedSplash(app)
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, home.component!!.className)
        // Built from the splash's own intent, so any extras it carries reach the home.
        return Robolectric.buildActivity(LauncherActivity::class.java, home).setup().get()
    }

    /** The texts the list's rows show, once laid out on a phone-sized screen. */
    private fun shownTexts(list: RecyclerView): List<String> = shownTexts(laidOut(list))

    /** The shop search's answer: the launcher's lists the address's verticals. */
    private fun shops(launcher: Boolean) = "shopList" to """{"listShops":[${shop(11, "Pizzeria Uno")},${shop(12, "Sushi Dos")}],"info":{"areaId":5,"flags":[]}""" +
        (if (launcher) ""","verticals":[{"id":"1"},{"id":"2"}]}""" else "}")

    private fun banner(title: String, shopId: Long) = """{"title":"$title","image":"","shopId":$shopId}"""

    /**
     * Every field except id, name and opened is fixed. `opened` defaults to 1.
     */
    private fun shop(id: Long, name: String, opened: Int = 1) =
        """{"id":$id,"name":"$name","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":$opened,"acceptsPreOrder":true,"nextHour":"2026-12-17T12:00:00","deliveryTime":"Entre 20' y 35'","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}"""

    private companion object {
        /**
         * The flag names that tests set and `tearDown` clears.
         */
        const val LAUNCHER_JOKER = "and-launcher-joker"
        const val LAUNCHER_BANNERS = "ab_bannerlauncher_and"
        const val SHOP_LIST_BANNERS = "ab_bannershoplist_and"
        /**
         * Gives a login token, the single country with id 1 and the restaurants vertical with id
         * "1", the same vertical id the banner test builds.
         */
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}],"verticals":[{"id":"1","name":"Restaurantes","singular":"restaurante","plural":"restaurantes","businessType":"RESTAURANT"}]}"""
    }
}
