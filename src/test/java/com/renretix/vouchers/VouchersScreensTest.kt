/*
 * Opens the coupons' screens the way the app does, through its VoucherFlows, deep-link handler or
 * intents sent from `source`. Each screen is then built with Robolectric from the intent next(...)
 * returns, so it receives the extras the app put on it. The vouchers' endpoints get the canned
 * bodies passed to RewardsScreens, keyed by path, and the tests check the shown texts, the layout
 * and the requests the server received. The unified-cards flag is set before each test and cleared
 * after it. Helpers open My coupons, open a coupon's details, and run the whole add-a-code path.
 */
package com.renretix.vouchers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renretix.activities.LocalBackend
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import com.renretix.activities.tapped
import com.renretix.wallet.RewardsScreens
import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.di.ext.getKoin
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.models.models.profile.User
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.vouchers.delivery.addcoupon.AddCouponActivity
import com.renretix.vouchers.delivery.checkout.CheckoutCouponsActivity
import com.renretix.vouchers.delivery.deeplinks.AuthResultReceiverActivity
import com.renretix.vouchers.delivery.deeplinks.VouchersDeepLinkHandler
import com.renretix.vouchers.delivery.details.CouponDetailsActivity
import com.renretix.vouchers.delivery.fake.channel.FakeChannelActivity
import com.renretix.vouchers.delivery.help.StaticHelpActivity
import com.renretix.vouchers.delivery.mycoupons.MyCouponsActivity
import com.renretix.vouchers.domain.model.Coupon
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The coupons' screens as the app opens them, under its own start; the vouchers' service answers on this machine. */
class VouchersScreensTest : RewardsScreens(listOf("vouchers/byUser" to """{"availables":[$COUPON]}""", "vouchers/reserve" to COUPON, "PROMO10/details" to COUPON,
    "ONLINE5/details" to COUPON.replace("{\"discountType\"", "{\"onlinePayment\":true,\"discountType\""),
    "CITIES4/details" to COUPON.replace("\"ownDelivery\"", """"cities":[{"id":"1","name":"Salto"},{"id":"2","name":"Rivera"},{"id":"3","name":"Melo"},{"id":"4","name":"Minas"}],"ownDelivery""""))) {

    // the coupon cards' flag is known before the list comes (a late answer replaces the list's adapter)
    @Before
    fun knownCards() = FunWithFlags.getInstance().setFeature(NEW_CARDS, FWFResult(false, null, null, false))

    /**
     * Setting the flag to null removes it, so the next test starts without it.
     */
    @After
    fun forgetCards() = FunWithFlags.getInstance().setFeature(NEW_CARDS, null)

    /**
     * Asks the flow to open My coupons from source, then builds the screen from the intent that
     * start produced.
     */
    private fun myCoupons(): MyCouponsActivity {
        source.getKoin().get<VoucherFlows>().gotoMyCoupons(source)
        return Robolectric.buildActivity(MyCouponsActivity::class.java, next(source)).setup().get()
    }

    @Test
    fun myCouponsListTheUsersCoupons() {
        val coupons = myCoupons()
        assertTrue(shows(coupons, "Ten off"))
        assertTrue(server.asked("vouchers/byUser"))
        // the first row's View detail stands under its own coupon's name, and a finger on it opens that coupon
        val row = laidOut(coupons.window.decorView).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        val detail = row.findViewById<View>(R.id.buttonViewDetail)
        val opened = tapped(coupons, detail)
        // The three facts are compared as one list, so a failure shows all of them together.
        assertEquals(listOf(true, CouponDetailsActivity::class.java.name, "PROMO10"),
            listOf(detail.top >= row.findViewById<View>(R.id.textViewName).bottom, opened?.component?.className, opened?.getStringExtra("COUPON_INFO")))
    }

    @Test
    fun myCouponsListShowsBelowTheToolbarWithoutTheRetryOrCloseButtons() {
        val coupons = myCoupons()
        assertTrue(shows(coupons, "Ten off"))
        // The add button and the coupon list must both be visible, have a height, and sit below
        // the toolbar inside the window.
        val window = shownBelowTheToolbar(coupons, R.id.buttonAddCoupon, R.id.recyclerViewCoupon)
        // the retry and the unavailable screens (with their buttons) show only in their states
        assertFalse(shownTexts(window).any { it == coupons.getString(R.string.coupons_retry) || it == coupons.getString(R.string.coupons_close) })
    }

    @Test
    fun myCouponsStayListedWhenTheCardsFlagAnswersAfterThem() {
        val coupons = myCoupons()
        assertTrue(shows(coupons, "Ten off"))
        // the cards' flag answers late, after the list came
        coupons.vm.loadFlags()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows(coupons, "Ten off"))
    }

    @Test
    fun aCouponLinksCodeIsReservedOnceWhenTheScreenTurns() {
        // Opens My coupons with a code, as a coupon link does, which makes the screen reserve that
        // code.
        source.getKoin().get<VoucherFlows>().gotoMyCoupons(source, "PROMO10")
        val controller = Robolectric.buildActivity(MyCouponsActivity::class.java, next(source)).setup()
        LocalBackend.waitFor { server.asked("vouchers/reserve") }
        assertTrue(shows(controller.get(), "Ten off"))
        // Counts the list requests made before the screen is recreated. The wait after recreate()
        // ends once a new list request arrives, so the recreated screen has loaded.
        val lists = server.requests.count { it.url.encodedPath.contains("vouchers/byUser") }
        val turned = controller.recreate().get()
        LocalBackend.waitFor { server.requests.count { it.url.encodedPath.contains("vouchers/byUser") } > lists }
        assertTrue(shows(turned, "Ten off"))
        // After the recreation, only one reservation was ever sent.
        assertEquals(1, server.requests.count { it.url.encodedPath.contains("vouchers/reserve") })
    }

    @Test
    fun aCouponLinkTheGatewayRefusesWithItsPageSaysTheCouponWasNotAdded() {
        // the gateway answers the reservation with its own page, not the service's JSON
        val gateway = Interceptor { chain ->
            if (!chain.request().url.encodedPath.contains("vouchers/reserve")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body("<html><body>502 Bad Gateway</body></html>".toResponseBody()).build()
        }
        // The gateway interceptor is added ahead of the server, so it sees each request first. It
        // answers reservations with a 502 HTML page without proceeding, so the server never
        // receives them. This module is loaded before the screen opens.
        source.getKoin().loadModules(listOf(module(override = true) {
            single<DebugManager> { object : DebugManager {
                override fun initServices(context: Application) = Unit
                override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) { clientBuilder.addInterceptor(gateway).addInterceptor(server) }
            } }
        }))
        source.getKoin().get<VoucherFlows>().gotoMyCoupons(source, "PROMO10")
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java, next(source)).setup().get()
        // The reservation's non-JSON answer ends in the general coupon error.
        assertTrue(shows(coupons, coupons.getString(R.string.str_error_coupon_general_error)))
    }

    /** [screen]'s window, laid out, after checking that each of [ids] shows with a size, below the toolbar, inside it. */
    private fun shownBelowTheToolbar(screen: Activity, vararg ids: Int): View {
        // Lays out the whole window before any position is read.
        val window = laidOut(screen.window.decorView)
        // Reads a view's y position in window coordinates, index 1 of getLocationInWindow's
        // result.
        fun top(id: Int) = IntArray(2).also { screen.findViewById<View>(id).getLocationInWindow(it) }[1]
        // The toolbar's bottom edge, which every checked view must start at or below.
        val belowToolbar = top(R.id.toolbar) + screen.findViewById<View>(R.id.toolbar).height
        ids.forEach { id ->
            val view = screen.findViewById<View>(id)
            // Each view must be shown, have a nonzero height, start at or below the toolbar and
            // end within the window's height.
            assertTrue(view.isShown && view.height > 0 && top(id) >= belowToolbar && top(id) + view.height <= window.height)
        }
        return window
    }

    /**
     * Opens My coupons, taps add, builds the add screen from the intent it started, types
     * "promo10", taps add, and waits until the screen is finishing.
     */
    private fun addCoupon(): AddCouponActivity {
        val coupons = myCoupons()
        assertTrue(shows(coupons, "Ten off"))
        coupons.findViewById<View>(R.id.buttonAddCoupon).performClick()
        val add = Robolectric.buildActivity(AddCouponActivity::class.java, next(coupons)).setup().get()
        add.findViewById<com.renretix.baseui.components.views.edittext.LabeledEditText>(R.id.editTextCouponCode).editText.setText("promo10")
        add.findViewById<Button>(R.id.buttonAddCoupon).performClick()
        LocalBackend.waitFor { add.isFinishing }
        return add
    }

    @Test
    fun aCouponCodeIsAddedFromMyCoupons() {
        val add = addCoupon()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The code reaches the server in capitals, as the "code" query parameter.
        assertTrue(server.requests.any { it.url.queryParameter("code") == "PROMO10" })
    }

    @Test
    fun aSignedInUsersCouponsAreAskedWithTheirIdAndDevice() {
        // signed in as the login screen does it; the device's id (a phone has one, Robolectric's none)
        source.getKoin().get<UserSessionManager>().login(Gson().fromJson(USER, User::class.java), "token")
        // A selected country gives the coupon calls their country.
        source.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 1, code = "uy", url = "uy"))
        // Gives Robolectric's device an ANDROID_ID, which the reservation is expected to send as
        // deviceId.
        Settings.Secure.putString(source.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        addCoupon()
        val calls = server.requests.filter { it.url.encodedPath.contains("vouchers/byUser") || it.url.encodedPath.contains("vouchers/reserve") }
        // Every list request and every reservation carry userId 42, the id in USER.
        assertEquals(setOf("42"), calls.map { it.url.queryParameter("userId") }.toSet())
        assertEquals("device-1", calls.first { it.url.encodedPath.contains("reserve") }.url.queryParameter("deviceId"))
    }

    @Test
    fun theCouponScreensButtonsAndFieldSayWhatTheyAre() {
        val coupons = myCoupons()
        // The view-detail text on the list shows that the rows were bound.
        assertTrue(shows(coupons, coupons.getString(R.string.coupon_view_detail)))
        coupons.findViewById<View>(R.id.buttonAddCoupon).performClick()
        val add = Robolectric.buildActivity(AddCouponActivity::class.java, next(coupons)).setup().get()
        // The toolbar title and the add button both use the coupon_add string.
        assertEquals(add.getString(R.string.coupon_add), add.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsing_toolbar).title)
        assertTrue(shows(add, add.getString(R.string.coupon_code_label)))
        assertEquals(add.getString(R.string.coupon_add), add.findViewById<Button>(R.id.buttonAddCoupon).text.toString())
    }

    private fun details(code: String): CouponDetailsActivity {
        // Starts the details with the coupon's code as COUPON_INFO, then builds the screen from
        // the intent that start produced.
        source.startActivity(Intent(source, CouponDetailsActivity::class.java).putExtra("COUPON_INFO", code))
        return Robolectric.buildActivity(CouponDetailsActivity::class.java, next(source)).setup().get()
    }

    @Test
    fun aCouponsDetailsShowWhatItGives() {
        val details = details("PROMO10")
        assertTrue(shows(details, "Ten off"))
        assertTrue(server.asked("vouchers/PROMO10/details"))
        // what it gives: its price block, shown for an amount, holds the currency and the amount
        assertEquals(listOf("$", "10"), shownTexts(details.findViewById(R.id.layoutPrice)))
        // its title stands first, over the price; the lines it has nothing for (cities, minimum, percentage, share note) take no room
        assertTrue(details.findViewById<View>(R.id.textViewTitle).bottom <= details.findViewById<View>(R.id.layoutPrice).top)
        // None of the lines this coupon has no data for is shown.
        assertTrue(listOf(R.id.textViewCities, R.id.textViewMOV, R.id.textViewPercentage, R.id.textViewShareVoucher).none { details.findViewById<View>(it).isShown })
        // the online-payment line shows, saying so, only for a coupon that asks for it: not this one, nor one that failed to load
        assertFalse(details.findViewById<View>(R.id.textViewOnlinePayment).isShown)
        // ONLINE5's body is COUPON with onlinePayment set to true, added in the class's answers.
        val online = details("ONLINE5")
        val onlineLine = online.findViewById<TextView>(R.id.textViewOnlinePayment)
        LocalBackend.waitFor { onlineLine.isShown }
        assertEquals(online.getString(R.string.coupon_online_payment_only), onlineLine.text.toString())
        assertTrue(onlineLine.isShown)
        // GONE10 has no entry among the answers given to RewardsScreens, and the test expects the
        // general error with no online-payment line.
        val failed = details("GONE10")
        assertTrue(shows(failed, failed.getString(R.string.str_error_coupon_general_error)))
        assertFalse(failed.findViewById<View>(R.id.textViewOnlinePayment).isShown)
        // a finger's tap on share hands the coupon's text to an app that shares text
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        // Registers an app that handles a text/plain SEND, so tapping share has an activity to
        // resolve to.
        shadowOf(details.packageManager).addResolveInfoForIntent(share, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "chat.app"; name = "Share" } })
        laidOut(details.window.decorView)
        // The shared text is COUPON's textToShare.
        assertEquals("Use PROMO10", tapped(details, R.id.buttonShare)?.getStringExtra(Intent.EXTRA_TEXT))
        // its terms open their page, its app-delivery row what that means
        laidOut(details.window.decorView)
        // The page opened is COUPON's termsAndConditions, passed as the "url" extra.
        assertEquals("https://terms.example/ten", tapped(details, R.id.txtCouponTermsAndConditions)?.getStringExtra("url"))
        tapped(details, laidOut(details.window.decorView).findViewById(R.id.layoutAppDelivery))
        // Tapping the app-delivery row shows the dialog tagged APP_RIDER_DIALOG.
        assertTrue((details.supportFragmentManager.findFragmentByTag("APP_RIDER_DIALOG") as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun aRecreatedCouponsDetailsDoesNotShowItsShareTipAgain() {
        source.startActivity(Intent(source, CouponDetailsActivity::class.java).putExtra("COUPON_INFO", "PROMO10"))
        val details = Robolectric.buildActivity(CouponDetailsActivity::class.java, next(source)).setup()
        // The tip's text, looked up in the window until it shows.
        val tip = details.get().getString(R.string.tooltip_share_vouchers)
        LocalBackend.waitFor { tip in shownTexts(details.get().window.decorView) }
        assertTrue(tip in shownTexts(details.get().window.decorView))
        // turned: the tip was shown once, and the screen comes back without it
        details.recreate()
        // After the recreation the coupon loads again, but the tip stays hidden.
        assertTrue(shows(details.get(), "Ten off"))
        assertFalse(tip in shownTexts(details.get().window.decorView))
    }

    @Test
    fun aCouponsCitiesListStaysOpenWhenTheScreenTurns() {
        source.startActivity(Intent(source, CouponDetailsActivity::class.java).putExtra("COUPON_INFO", "CITIES4"))
        val details = Robolectric.buildActivity(CouponDetailsActivity::class.java, next(source)).setup()
        // CITIES4's body adds four cities, and the screen shows the some-cities line instead of
        // listing them all.
        assertTrue(shows(details.get(), details.get().getString(R.string.str_some_cities)))
        tapped(details.get(), laidOut(details.get().window.decorView).findViewById(R.id.buttonMoreInfo))
        // turned while the cities' list is open: the list is made again with its cities
        val turned = details.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (turned.supportFragmentManager.findFragmentByTag("CITIES_MORE_INFO_DIALOG") as DialogFragment).dialog!!
        assertTrue(dialog.isShowing)
        // The restored dialog lists the same four cities.
        assertTrue(texts(dialog.window!!.decorView).contains("Valid in Salto, Rivera, Melo o Minas"))
    }

    @Test
    fun theShopsOfACouponAreListed() {
        // The selected coupon is passed to the screen as the FAKE_CHANNEL_INFO extra.
        val selected = Coupon(7L, false).apply { title = "Ten off" }
        source.startActivity(Intent(source, FakeChannelActivity::class.java).putExtra("FAKE_CHANNEL_INFO", selected))
        val channel = Robolectric.buildActivity(FakeChannelActivity::class.java, next(source)).setup().get()
        assertTrue(channel.findViewById<TextView>(R.id.textCounter).text.isNotEmpty())
    }

    @Test
    fun theCouponsHelpOpensFromMyCoupons() {
        val coupons = myCoupons()
        // The toolbar's action button opens the help screen, which is then built from the intent
        // it started.
        coupons.onActionButtonClick()
        val help = Robolectric.buildActivity(StaticHelpActivity::class.java, next(coupons)).setup().get()
        assertTrue(texts(help.window.decorView).any { it.isNotBlank() })
    }

    @Test
    fun theCheckoutOpensTheCouponsToApply() {
        // The checkout opens its coupons with the checkout origin.
        source.getKoin().get<VoucherFlows>().gotoCheckoutCoupons(source, VoucherFlows.ORIGIN_CHECKOUT)
        val checkout = Robolectric.buildActivity(CheckoutCouponsActivity::class.java, next(source)).setup().get()
        assertTrue(shows(checkout, "Ten off"))
    }

    @Test
    fun theCheckoutsCouponsShowBelowTheToolbarWithoutTheRetryButton() {
        source.getKoin().get<VoucherFlows>().gotoCheckoutCoupons(source, VoucherFlows.ORIGIN_CHECKOUT)
        val checkout = Robolectric.buildActivity(CheckoutCouponsActivity::class.java, next(source)).setup().get()
        assertTrue(shows(checkout, "Ten off"))
        // The code field, the list and the apply button must all show below the toolbar.
        val window = shownBelowTheToolbar(checkout, R.id.editTextCouponCode, R.id.recyclerViewCoupon, R.id.buttonApply)
        assertFalse(shownTexts(window).contains(checkout.getString(R.string.checkout_coupons_retry)))
    }

    @Test
    fun aLoggedOutUsersCouponLinkLogsInFirstThenOpensMyCouponsWithTheCode() {
        // Clearing the user's hash makes the session logged out before the link is handled.
        source.getKoin().get<Session>().userHash = null
        source.getKoin().get<VouchersDeepLinkHandler>()
            .evaluateAndExecute(source, null, "https://food-co.example/mycoupons?couponCode=PROMO10", false, false)
        // A logged-out user's link first goes to AuthResultReceiverActivity.
        val receiverIntent = next(source)
        assertEquals(AuthResultReceiverActivity::class.java.name, receiverIntent.component!!.className)
        val receiver = Robolectric.buildActivity(AuthResultReceiverActivity::class.java, receiverIntent).setup().get()
        // The receiver starts the login for a result. Handing it RESULT_OK stands for a successful
        // login.
        val login = shadowOf(receiver).nextStartedActivityForResult
        shadowOf(receiver).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        val opened = next(receiver)
        assertEquals(MyCouponsActivity::class.java.name, opened.component!!.className)
        // After the login, My coupons opens carrying the link's code.
        assertEquals("PROMO10", opened.getStringExtra(MyCouponsActivity.COUPON_CODE))
    }

    private companion object {
        /**
         * The name of the unified coupon cards flag set and cleared around each test.
         */
        const val NEW_CARDS = "ab-android-unified-voucher-cards"
        // the user as the login service answers it
        const val USER = """{"id":42,"hash":"user-hash","name":"Ana","receiveSMS":false,"facebookAutoShare":false,"receivesReviewReminder":false,
            "receivesNewsletter":false,"receivesPushNewsletter":false,"receivesPushReviewReminder":false,"receivesPushOrderConfirmation":false}"""
        /**
         * The body served for the list, the reservation and the details. Its value is the code
         * used in the requests, such as PROMO10/details.
         */
        const val COUPON = """{"id":7,"isRedemption":false,"title":"Ten off","value":"PROMO10","textToShare":"Use PROMO10","ownDelivery":true,"termsAndConditions":"https://terms.example/ten","expiryDateTimestamp":1900000000000,
            "curreny":"$","attributes":{"discountType":"VALUE","discountAmount":10.0}}"""
    }
}
