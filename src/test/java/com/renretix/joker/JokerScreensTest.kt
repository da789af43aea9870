/*
 * Tests the Joker screens as the app's navigation opens them, on top of the offers backend that
 * RewardsScreens is given. Each test first loads offers through JokerHelper so that the shared
 * JokerFlow holds a live joker. It then asks NavigationCommandI to navigate and builds the
 * activity from the intent that next returns. The offer JSON carries a single offer, for shop 7,
 * "Pizza Joker". That shop's name and id are what the assertions look for.
 */
package com.renretix.joker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.di.ext.getKoin
import com.renretix.joker.view.activities.JokerExitActivity
import com.renretix.joker.view.activities.JokerHomeActivity
import com.renretix.joker.view.fragments.JokerExitFragment
import com.renretix.models.models.joker.JokerFlow
import com.renretix.models.models.joker.JokerOffersRequest
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.wallet.RewardsScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The Joker's offers and its way out as the app opens them (the navigation's joker screens), under the app's start. */
class JokerScreensTest : RewardsScreens(
    listOf(
        "joker/offers" to """{"id":9,"token":"tok","remainingTime":600000,"tiers":[{"amount":100,"discount":10},{"amount":200,"discount":30}],""" +
            """"offers":[{"code":3,"shop":{"id":7,"name":"Pizza Joker","shopMainCuisine":"Pizza","businessType":"RESTAURANT","generalScore":4.5}}]}"""
    )
) {

    /**
     * JokerFlow keeps its state in static fields that every test in the process shares. An
     * accepted offer or a chosen shop left set here would carry over into the next test.
     */
    @After
    fun jokerOver() {
        JokerFlow.isFinished = false
        JokerFlow.isAccepted = false
        JokerFlow.shopId = null
    }

    /**
     * Blocks until the helper's callback has answered, then requires that answer to be success. A
     * null result means no answer yet, which is why loaded is a nullable Boolean rather than
     * starting at false.
     */
    private fun offersLoaded() {
        var loaded: Boolean? = null
        source.getKoin().get<JokerHelper>().loadOffers(object : JokerHelper.JokerHelperCallback {
            override fun onOffersLoaded(success: Boolean) { loaded = success }
        }, JokerOffersRequest())
        // The load finishes on another thread, so the test polls until the callback has set a
        // value.
        com.renretix.activities.LocalBackend.waitFor { loaded != null }
        assertEquals(true, loaded)
    }

    @Test
    fun theJokerListsItsFlashOffersAndOneIsTaken() {
        offersLoaded()
        // The navigation command only starts an intent from source, and next(source) reads that
        // intent back.
        source.getKoin().get<NavigationCommandI>().gotoJoker(source)
        val joker = Robolectric.buildActivity(JokerHomeActivity::class.java, next(source)).setup().get()
        assertTrue(shows(joker, "Pizza Joker"))
        // the offer's card, tapped, accepts the offer and opens its shop
        fun named(view: View): View? = if (view is TextView && view.text.toString() == "Pizza Joker") view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { named(group.getChildAt(it)) } }
        // The name's TextView is not clickable itself. The chain of parents is climbed up to the
        // first view with a click listener, which is the offer's card.
        generateSequence(named(joker.window.decorView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Accepting the offer starts a new activity, and next(joker) returns its intent.
        val shop = next(joker)
        assertEquals(ShopDetailActivity::class.java.name, shop.component!!.className)
        assertTrue(JokerFlow.isAccepted)
        // 7 is the shop id from the offer JSON, stored once the offer is accepted.
        assertEquals(7L, JokerFlow.shopId)
    }

    @Test
    fun leavingTheJokerShowsItsExit() {
        offersLoaded()
        // The exit screen is opened with false and the source string "home".
        source.getKoin().get<NavigationCommandI>().gotoJokerExit(source, false, "home")
        val exit = Robolectric.buildActivity(JokerExitActivity::class.java, next(source)).setup().get()
        val header = exit.findViewById<View>(R.id.headerBodyCustomView)
        // The header becomes visible only after data arrives asynchronously, so the test waits for
        // it before checking.
        com.renretix.activities.LocalBackend.waitFor { header.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, header.visibility)
        assertTrue(exit.findViewById<RecyclerView>(R.id.recyclerViewFinish).adapter != null)
    }

    @Test
    fun theExitOpenedFromItsSourceAloneShowsItsExit() {
        offersLoaded()
        // Builds the intent straight from JokerExitActivity.getIntent with no arguments, without
        // going through the navigation command.
        val exit = Robolectric.buildActivity(JokerExitActivity::class.java, JokerExitActivity.getIntent(source)).setup().get()
        assertTrue(exit.supportFragmentManager.fragments.single() is JokerExitFragment)
    }
}
