/*
 * Robolectric tests of the account and loyalty-alliance screens, built on RewardsScreens. The
 * constructor's path and body pairs give the answers for init, the device session, the
 * subscriptions lists and the restaurant search. Each test asks a flow or navigation command from
 * Koin to open a screen from `source`, then builds that activity from `next(source)`. It then
 * drives taps, drags and dialogs, and checks what is shown, which activity was started or which
 * requests the server recorded. Two feature flags and the remembered address are reset after every
 * test.
 */
package com.renretix.loyalties

import com.renretix.R
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.LocalBackend
import com.renretix.activities.dragged
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.my_account.navigation.LegacyAccountFlow
import com.renretix.di.ext.getKoin
import com.renretix.loyalties.activities.AllianceDetailActivity
import com.renretix.loyalties.activities.MyAccountActivity
import com.renretix.loyalties.activities.SubscriptionDocumentActivity
import com.renretix.loyalties.activities.SubscriptionsActivity
import com.renretix.models.enums.Origin
import com.renretix.models.models.Session
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.models.loyalty.ProgramType
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.wallet.RewardsScreens
import android.os.Looper
import android.view.View
import com.renretix.loyalties.fragments.LogoutDialogFragment
import com.renretix.loyalties.fragments.AccountValidationFragment
import com.renretix.loyalties.dialogs.ImageSourceDialog
import com.renretix.activities.startedSplash
import com.renretix.activities.laidOut
import com.renretix.activities.framed
import com.renretix.activities.bottomInWindow
import com.renretix.activities.showsInWindow
import com.renretix.activities.shownTexts
import com.renretix.activities.tapped
import android.graphics.Canvas
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import com.renretix.activities.forgetLastAddress
import android.content.Intent
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account and its loyalty alliances as the app opens them, under its own start. */
class LoyaltiesScreensTest : RewardsScreens(
    listOf("init" to INIT, "sessions/user-hash" to "{}", "programs/CLUB/subscriptions" to "{}", "loyalties/subscriptions" to """{"subscriptions":[{"program":{"id":"MILES","name":"Miles","status":true,"urlBanner":"miles.png"},"subscribed":false}]}""",
        "search/restaurants" to """{"shops":[{"id":12,"name":"Sushi Dos","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,"nextHour":"2026-12-17T12:00:00",
            "deliveryTime":"20 - 35","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}],"numberOfRestaurantsInvolvedInQuery":1}""")
) {

    /**
     * Two document types; position 1, "Passport", is the one the document test picks.
     */
    private val documents = listOf(LoyaltyDocument("DNI", "1", 1), LoyaltyDocument("Passport", "2", 1))
    /**
     * A program to join carrying the two documents. The alliance-detail test copies it as a
     * DISCOUNTS program.
     */
    private val miles = ProgramSubscriptionResult(LoyaltyProgram(id = "MILES", name = "Miles", status = true, documents = documents))

    @Test
    fun myAccountShowsTheUsersProfileAndLogsTheUserOut() {
        // Both flags are switched on before the account opens, and `deviceLogoutOff` clears them
        // after the test.
        FunWithFlags.getInstance().setFeature(DEVICE_LOGOUT, FWFResult(true, null, null, false))
        FunWithFlags.getInstance().setFeature(SUBSCRIPTION_MODULE, FWFResult(true, null, null, false))
        // the user has no photo (the login's answer gives none)
        source.getKoin().get<LegacyAccountFlow>().goToLegacyMyAccount(source, false, false, null, null)
        // Builds the account screen from the intent that `goToLegacyMyAccount` started from
        // `source`.
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, next(source)).setup().get()
        assertTrue(shows(account, "ana@mail.example"))
        assertEquals("Ana", account.findViewById<LabeledEditText>(R.id.my_account_name_text_view).editText.text.toString())
        // each field of the profile shows its label above it
        val fields = listOf(R.id.my_account_name_text_view, R.id.my_account_lastname_text_view, R.id.my_account_nickname_text_view)
        // For each of the three fields, the first text found inside it is its label.
        assertEquals(listOf("First name", "Last name", "Nickname"), fields.map { shownTexts(account.findViewById(it)).first() })
        // on the test host's window (320x470 dp) a finger scrolls the account up to the programs' row, under the
        // profile, and one on the row opens the programs to join
        val join = account.findViewById<View>(R.id.my_account_add_subscription)
        // Waits until the join row is shown before measuring where it lies.
        LocalBackend.waitFor { join.isShown }
        framed(account)
        // The toolbar's bottom edge is the top of the area where the join row counts as visible.
        val top = bottomInWindow(account.findViewById(R.id.custom_primary_toolbar))
        // True when the row's top, in window coordinates, is at or below the toolbar and its
        // bottom fits within the decor view's height.
        val inWindow = { IntArray(2).also { join.getLocationInWindow(it) }[1].let { it >= top && it + join.height <= account.window.decorView.height } }
        // Drags at most 10 times, and only while the row is outside that area. Once it is inside,
        // no further drag runs.
        repeat(10) { if (!inWindow()) dragged(account.window.decorView) }
        assertTrue(join.isShown && inWindow())
        // Tapping the row starts SubscriptionsActivity.
        assertEquals(SubscriptionsActivity::class.java.name, tapped(account, join)?.component?.className)
        // log out, confirmed: the device's session ends at the service, then here, and the account closes
        account.findViewById<View>(R.id.logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // `single` fails unless exactly one logout confirmation fragment is present.
        val confirm = account.supportFragmentManager.fragments.filterIsInstance<LogoutDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.buttonAceptarCartDeleting).performClick()
        // The wait ends when the account finishes. The assertions then require the DELETE of the
        // device session to have reached the server.
        LocalBackend.waitFor { account.isFinishing }
        assertTrue(server.requests.any { it.method == "DELETE" && it.url.encodedPath.endsWith("users/42/sessions/user-hash") })
        assertTrue(account.isFinishing)
        // The session kept in Koin no longer has a user hash.
        assertEquals(null, source.getKoin().get<Session>().userHash)
    }

    /**
     * Runs after every test, so flags one test sets and the address it remembers do not reach the
     * next.
     */
    @After
    fun deviceLogoutOff() {
        FunWithFlags.getInstance().setFeature(DEVICE_LOGOUT, null)
        FunWithFlags.getInstance().setFeature(SUBSCRIPTION_MODULE, null)
        forgetLastAddress()
    }

    @Test
    fun myAccountsPhotoOffersTheGallery() {
        // No flags are set here.
        source.getKoin().get<LegacyAccountFlow>().goToLegacyMyAccount(source, false, false, null, null)
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, next(source)).setup().get()
        assertTrue(shows(account, "ana@mail.example"))
        // The name field has been laid out with a real height before the photo is tapped.
        assertTrue(account.findViewById<View>(R.id.my_account_name_text_view).height > 0)

        account.findViewById<View>(R.id.my_account_photo_header_ImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the photo opens exactly one ImageSourceDialog, whose camera button is labelled
        // "Take a photo".
        val sources = account.supportFragmentManager.fragments.filterIsInstance<ImageSourceDialog>().single().requireView()
        assertEquals("Take a photo", sources.findViewById<TextView>(R.id.buttonSelectUserPictureCamera).text.toString())
        sources.findViewById<View>(R.id.buttonSelectUserPictureImage).performClick()
        // The gallery button starts an ACTION_OPEN_DOCUMENT activity for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(account).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun theAlliancesToJoinAreListedAndARowOpensItsValidation() {
        // a joined program without its banner is listed too
        val joined = ProgramSubscriptionResult(LoyaltyProgram(id = "CLUB", name = "Club", status = true), subscribed = true)
        val toJoin = ProgramSubscriptionResult(LoyaltyProgram(id = "MILES", name = "Miles", status = true, urlBanner = "miles.png"))
        // The program to join is passed first and the joined one second.
        source.getKoin().get<NavigationCommandI>().gotoSubscriptionsActivity(source, arrayListOf(toJoin, joined), Origin.MY_ACCOUNT)
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java, next(source)).setup().get()
        // each program to join is a row with its banner
        val programs = { subscriptions.findViewById<RecyclerView>(R.id.alliancesList)?.adapter?.itemCount }
        // Only the program to join is counted in `alliancesList`. The joined one belongs to the
        // other tab.
        LocalBackend.waitFor { programs() == 1 }
        laidOut(subscriptions.window.decorView)
        // the title bar, then the tabs, then the program's row, each inside the window and below the one before
        val toolbar = subscriptions.findViewById<View>(R.id.custom_primary_toolbar)
        val tabs = subscriptions.findViewById<View>(R.id.alliances_pager_tab)
        assertTrue(showsInWindow(toolbar) && showsInWindow(tabs, bottomInWindow(toolbar)))
        assertTrue(showsInWindow(subscriptions.findViewById<RecyclerView>(R.id.alliancesList).getChildAt(0), bottomInWindow(tabs)))

        // a tab tapped, its page shows once the pager's scroll has run its frames
        val turnTo = { tab: Int ->
            tapped(subscriptions, subscriptions.findViewById<TabLayout>(R.id.alliances_pager_tab).getTabAt(tab)!!.view)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            laidOut(subscriptions.window.decorView).draw(Canvas())
        }
        // the program to join opens its validation; Back lists both tabs' programs again
        tapped(subscriptions, subscriptions.findViewById<RecyclerView>(R.id.alliancesList).getChildAt(0))
        // Tapping the row adds an AccountValidationFragment to the screen.
        assertTrue(subscriptions.supportFragmentManager.fragments.any { it is AccountValidationFragment })
        // Back removes the validation, and the program's row shows in the window again.
        subscriptions.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        laidOut(subscriptions.window.decorView)
        assertTrue(showsInWindow(subscriptions.findViewById<RecyclerView>(R.id.alliancesList).getChildAt(0)))
        // the joined program: a tap on its banner opens it, one on its delete asks and leaves it
        turnTo(1)
        // On tab 1 the joined list's first row is the Club program.
        val club = subscriptions.findViewById<RecyclerView>(R.id.alliancesJoinedRecycler).getChildAt(0)
        // Tapping its banner starts AllianceDetailActivity, even though the program has no banner
        // URL.
        assertEquals(AllianceDetailActivity::class.java.name, tapped(subscriptions, club.findViewById(R.id.account_alliance_image))?.component?.className)
        tapped(subscriptions, club.findViewById(R.id.deleteProgram))
        // The latest dialog is the leave confirmation.
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("Leave this program?" in shownTexts(ask))
        // `single` requires exactly one view with the confirming text.
        ArrayList<View>().also { ask.findViewsWithText(it, "Yes, leave", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // The leave is sent as a DELETE on the program's subscriptions path, which the constructor
        // answers with "{}".
        LocalBackend.waitFor { server.requests.any { it.method == "DELETE" && it.url.encodedPath.endsWith("loyalties/programs/CLUB/subscriptions") } }
        // the programs answered again list none joined: the joined list's container hides, the list in it
        val joinedList = subscriptions.findViewById<View>(R.id.alliancesJoinedRecycler)
        // The reloaded subscriptions answer lists only MILES, not subscribed. With no joined
        // program, the joined list's container hides.
        LocalBackend.waitFor { !joinedList.isShown }
        assertFalse(joinedList.isShown)
        // and the joined tab's note says so
        turnTo(1)
        // The note sits two levels above the joined list, in the container that also holds it.
        assertTrue("You have not joined any program yet" in shownTexts(joinedList.parent.parent as View))
    }

    @Test
    fun aLeaveTheServiceRefusesTakesTheLoaderAway() {
        // No constructor pair matches this program's path, so its leave request gets no answer set
        // up for it.
        val gone = ProgramSubscriptionResult(LoyaltyProgram(id = "GONE", name = "Gone", status = true), subscribed = true)
        source.getKoin().get<NavigationCommandI>().gotoSubscriptionsActivity(source, arrayListOf(gone), Origin.MY_ACCOUNT)
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java, next(source)).setup().get()
        laidOut(subscriptions.window.decorView)
        // Tab 1 holds the joined programs. The looper runs for a second and the screen is laid out
        // and drawn, so its page is shown.
        tapped(subscriptions, subscriptions.findViewById<TabLayout>(R.id.alliances_pager_tab).getTabAt(1)!!.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        laidOut(subscriptions.window.decorView).draw(Canvas())
        tapped(subscriptions, subscriptions.findViewById<RecyclerView>(R.id.alliancesJoinedRecycler).getChildAt(0).findViewById(R.id.deleteProgram))
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        ArrayList<View>().also { ask.findViewsWithText(it, "Yes, leave", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        // the service has no such program: the loader, which can't be closed, goes
        LocalBackend.waitFor { server.asked("loyalties/programs/GONE/subscriptions") }
        // True while any shown ProgressDialog is still showing.
        val loading = { ShadowDialog.getShownDialogs().any { it is android.app.ProgressDialog && it.isShowing } }
        LocalBackend.waitFor { !loading() }
        assertFalse(loading())
    }

    @Test
    fun aSubscribedAllianceShowsItsDetailAndAsksItsShopsAtTheRememberedAddress() {
        // After `startedSplash`, the shops' search must use the point "-34.9,-56.16".
        startedSplash(source.application)
        // A DISCOUNTS copy of the miles program, marked as subscribed.
        val discounts = ProgramSubscriptionResult(miles.program!!.copy(type = ProgramType.DISCOUNTS), subscribed = true)
        source.getKoin().get<NavigationCommandI>().gotoSubscribedAllianceActivity(source, discounts, Origin.MY_ACCOUNT)
        val detail = Robolectric.buildActivity(AllianceDetailActivity::class.java, next(source)).setup().get()
        assertTrue(shows(detail, "Miles"))
        LocalBackend.waitFor { server.asked("search/restaurants") }
        // The first restaurant search carries that point as its query parameter.
        assertEquals("-34.9,-56.16", server.requests.first { it.url.encodedPath.endsWith("search/restaurants") }.url.queryParameter("point"))
        // the program's shop is listed below the header, which shows the program's name below the toolbar
        assertTrue(shows(detail, "Sushi Dos"))
        laidOut(detail.window.decorView)
        val toolbar = bottomInWindow(detail.findViewById(R.id.toolbar))
        val name = detail.findViewById<TextView>(R.id.textViewAllianceName)
        val list = detail.findViewById<RecyclerView>(R.id.restaurantsRecycler)
        assertTrue(showsInWindow(detail.findViewById(R.id.toolbar)) && showsInWindow(name, toolbar) && name.text == "Miles")
        // Picks the attached row whose texts contain the shop's name. `first` throws if no such
        // row exists.
        val shop = (0 until list.childCount).map { list.getChildAt(it) }.first { row -> shownTexts(row).any { "Sushi Dos" in it } }
        assertTrue(showsInWindow(shop, bottomInWindow(name)))
    }

    @Test
    fun theDocumentTypesOfASubscriptionAreOfferedAndThePickGoesBack() {
        // Both document types are offered, with the first one preselected.
        source.getKoin().get<NavigationCommandI>().gotoSubscriptionDocumentActivity(source, documents, documents[0])
        val types = Robolectric.buildActivity(SubscriptionDocumentActivity::class.java, next(source)).setup().get()
        assertTrue(shows(types, "Passport"))

        // Position 1 is "Passport". Picking it finishes the screen and returns that document under
        // "program_doc_type_selected".
        types.findViewById<RecyclerView>(R.id.alliancesDocumentsList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(types.isFinishing)
        assertEquals(documents[1], shadowOf(types).resultIntent.getParcelableExtra<LoyaltyDocument>("program_doc_type_selected"))
    }

    @Test
    fun myAccountTurnedWithThePhotoSourcesOpenShowsThemAgain() {
        source.getKoin().get<LegacyAccountFlow>().goToLegacyMyAccount(source, false, false, null, null)
        val controller = Robolectric.buildActivity(MyAccountActivity::class.java, next(source)).setup()
        assertTrue(shows(controller.get(), "ana@mail.example"))
        controller.get().findViewById<View>(R.id.my_account_photo_header_ImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating the activity, as a configuration change would, must restore the open
        // photo-source dialog and show it again.
        val turned = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(turned.supportFragmentManager.fragments.filterIsInstance<ImageSourceDialog>().single().dialog!!.isShowing)
    }

    /**
     * Names of the two feature flags reset after every test, and the init answer passed to the
     * constructor under "init". That answer holds an API token and one country.
     */
    private companion object {
        const val SUBSCRIPTION_MODULE = "and-myaccount-subscriptionmodule"
        const val DEVICE_LOGOUT = "ab-and-my-account-auth-with-device"
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
    }
}
