/*
 * Drives the shell's screens under the real RenreTix start, with a LocalBackend that answers the
 * init call. Most tests ask the app's NavigationCommandI, or another flow from Koin, to start a
 * screen from a bare FragmentActivity host. They take the Intent Robolectric recorded, check that
 * it names the expected activity, build that activity from it and assert on its views. start
 * installs the backend and selects country 1 and city 1 before each test. tearDown resets the
 * static 503 guard and uninstalls the backend, which also stops Koin, so each test gets a fresh
 * container. signIn fills the user fields a session needs for screens that read the user.
 */
package com.renretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.widget.ListView
import com.renretix.checkout.deeplinks.CheckoutDeeplinkModuleLoader
import com.renretix.checkout.deeplinks.OrderConfirmedDeeplinkHandler
import com.renretix.commons.flows.orderstatus.OrderConfirmedFlows
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.customercomms.newsfeed.NewsFeedActivityNew
import com.renretix.models.models.shopping.CurrentState
import com.renretix.shoplist.ui.activity.LauncherActivity
import android.widget.CompoundButton
import com.renretix.models.checkout.CheckoutStateRepository
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.renretix.activities.payment.PaymentGatewayActivity
import com.renretix.activities.repeatorder.RepeatOrderDetailActivity
import com.renretix.activities.repeatorder.RepeatOrderDetailFragment
import com.renretix.activities.search.SearchActivityV2
import com.renretix.commons.flows.WebViewFlows
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.Shop
import com.renretix.utils.Preferences
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.billing.BillingActivity
import com.renretix.activities.map.ValidationMapActivity
import com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationActivity
import com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationFragment
import com.renretix.activities.orderstatus.receipt.OrderStatusReceiptActivity
import com.renretix.activities.orderstatus.tracking.OrderStatusTrackingActivity
import com.renretix.models.models.Session
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.models.location.Address
import com.renretix.models.models.profile.User
import com.renretix.R
import com.renretix.access.walkthrough.WalkthroughActivity
import com.renretix.access.walkthrough.WalkthroughPageFragment
import com.renretix.activities.newfeed.NewsFeedActivity
import com.renretix.activities.terms.TermsAndConditionsActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.appcompat.widget.SwitchCompat

/**
 * The shell's screens, each opened under the app's own start (RenreTix) the way the app opens it: through
 * NavigationUtils (the app's NavigationCommandI) from a screen, then built from the intent it started.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class ShellScreensTest {

    /**
     * Set in start from Robolectric; the Config makes the application a RenreTix, so the cast
     * holds.
     */
    private lateinit var app: RenreTix
    /**
     * One answer, keyed init: a bearer token and a single country with id 1, which matches the
     * country selected in start.
     */
    private val server = LocalBackend(
        listOf("init" to """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}""")
    )

    @Before
    fun start() {
        app = RuntimeEnvironment.getApplication() as RenreTix
        // Installed before any screen opens, so the clients the app builds afterwards carry the
        // interceptor.
        server.install(app)
        // Country 1 and city 1 selected here are what the terms test later expects to find in the
        // page URL.
        app.getKoin().get<LocationDataRepository>().apply {
            setSelectedCountry(Country(id = 1, code = "uy", url = "uy"))
            selectedCity = City().apply { id = 1; name = "Montevideo" }
        }
    }

    @After
    fun tearDown() {
        // Reset before uninstall because the flag is static and outlives the test, and other tests
        // in the process set it.
        Preferences.isShowingError503 = false // static: the unavailable-service screen's guard
        server.uninstall()
    }

    /**
     * A getter, not a stored value: each test has a new container after uninstall, so the lookup
     * must run against the current one.
     */
    private val navigation get() = app.getKoin().get<NavigationCommandI>()

    /** The intent that [go] starts from a screen of the app. */
    private fun startedBy(go: (Activity) -> Unit): Intent {
        // A plain, fully set-up FragmentActivity stands in for the calling screen, so the
        // navigation code gets a real Activity to start from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        go(host)
        // Some flows start their activity only after asynchronous work, so this runs the main
        // looper until an intent is recorded or ten seconds pass. If none was recorded,
        // nextStartedActivity is null and open fails on it.
        LocalBackend.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        return shadowOf(host).nextStartedActivity
    }

    /**
     * The component is checked before building, so a flow that opens the wrong screen fails with
     * both class names instead of later on a missing view. idle() then lets work posted during
     * setup, such as fragment transactions, finish.
     */
    private inline fun <reified A : Activity> open(intent: Intent): A {
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! makes a wrong or missing view id fail at once instead of comparing against null.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theWalkthroughShowsTheValuePropositionThenTheLocator() {
        val walkthrough = open<WalkthroughActivity>(startedBy { navigation.goToWalkThrough(it) })
        assertTrue(walkthrough.supportFragmentManager.fragments.any { it is WalkthroughPageFragment })
        // The first page shows the value proposition title. The action button must move to the
        // locator page, which reuses the same tv_title view, and idle() lets that page change run
        // first.
        assertEquals(app.getString(R.string.walkthrough_value_proposition_title), walkthrough.text(R.id.tv_title))
        walkthrough.findViewById<TextView>(R.id.btn_action)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.walkthrough_locator_title), walkthrough.text(R.id.tv_title))
    }

    @Test
    fun theUnavailableServicePageRetriesWithOk() {
        val page = open<ServiceNotAvailableActivity>(startedBy { navigation.gotoUnavailableServicePage(it) })
        assertEquals(app.getString(R.string.retry), page.text(R.id.button_service_not_available_retry))
        page.findViewById<TextView>(R.id.button_service_not_available_retry)!!.performClick()
        // Retry must set RESULT_OK and finish the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theNewsFeedShowsThePromotions() {
        val feed = open<NewsFeedActivity>(startedBy { navigation.gotoNewsfeed(it, false) })
        assertEquals(app.getString(R.string.notification_center_promotions), feed.title.toString())
        assertTrue(feed.supportFragmentManager.findFragmentById(R.id.news_feed_container) != null)
        // with the banners-service flag on, the news feed of the banners service
        app.getKoin().get<CurrentState>().fwfNewsfeedBannerService = true
        val bannersFeed = open<NewsFeedActivityNew>(startedBy { navigation.gotoNewsfeed(it, false) })
        assertTrue(bannersFeed.supportFragmentManager.findFragmentById(R.id.news_feed_new_container) != null)
    }

    @Test
    fun theStampsScreenShowsTheStampsFragment() {
        val stamps = open<UserStampsActivity>(startedBy { navigation.gotoStamps(it, true) })
        assertTrue(stamps.supportFragmentManager.findFragmentById(R.id.fragment_container) != null)
    }

    @Test
    fun theTermsPageLoadsTheCountrysTerms() {
        val terms = open<TermsAndConditionsActivity>(startedBy { navigation.gotoTermsAndConditions(it) })
        val web = shadowOf(terms.findViewById<android.webkit.WebView>(R.id.terms_web_view)!!)
        // The URL is set only after asynchronous work here, so the test waits until the WebView
        // records it. country=1 and city=1 come from start.
        LocalBackend.waitFor { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("country=1") && web.lastLoadedUrl.contains("city=1"))
    }

    @Test
    fun theLogisticsPageAsksForTheOrdersTracking() {
        val page = open<LogisticActivity>(startedBy { navigation.gotoLogistic(it, "ORD-1", "TRK-9", true) })
        val url = shadowOf(page.findViewById<android.webkit.WebView>(R.id.logistic_web_view)!!).lastLoadedUrl
        // The order id, the tracking id and the map flag must each appear as parameters; their
        // order in the URL is not checked.
        assertTrue(url, url.contains("order=ORD-1") && url.contains("tracking=TRK-9") && url.contains("map=true"))
    }

    @Test
    fun theWebViewShowsItsTitleAndPage() {
        val page = open<com.renretix.activities.webviews.WebViewActivity>(
            startedBy { navigation.gotoWebView(it, "Legal", "https://www.example.com/legal") }
        )
        assertEquals("https://www.example.com/legal", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
    }

    @Test
    fun theValidationMapShowsTheAddressAndConfirmsIt() {
        val address = Address().apply { street = "Av. Brasil"; setDoorNumber("2500") }
        val map = open<ValidationMapActivity>(startedBy {
            app.getKoin().get<UserAddressFlows>().gotoValidationMap(it, Country(id = 1, code = "uy", url = "uy"),
                City().apply { name = "Montevideo" }, address, MapTrackingOrigin.SEARCH)
        })
        // The place line is the address's door-number form, then a comma, a space and the city
        // name.
        assertEquals("${address.toDoorNumberAddressString()}, Montevideo", map.text(R.id.validation_map_place))
        // Confirming must set RESULT_OK on the map screen.
        map.findViewById<TextView>(R.id.validation_map_confirm)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
    }

    @Test
    fun theSavedAddressesAreListed() {
        // Two saved addresses are set before opening, so the list must show exactly two rows.
        app.getKoin().get<LocationDataRepository>().setMyLocations(listOf(
            Address().apply { id = 1L; street = "Main"; setDoorNumber("100") },
            Address().apply { id = 2L; street = "Second"; setDoorNumber("200") }
        ))
        val addresses = open<UserAddressesActivity>(startedBy { navigation.gotoAddresses(it, false) })
        // The adapter is attached after creation, so the test waits for it before counting.
        LocalBackend.waitFor { addresses.findViewById<RecyclerView>(R.id.user_addresses_list)!!.adapter != null }
        assertEquals(2, addresses.findViewById<RecyclerView>(R.id.user_addresses_list)!!.adapter!!.itemCount)
    }

    @Test
    fun anEmptyCartHasNothingToContinueTo() {
        val cart = open<CartActivity>(startedBy { navigation.gotoCartActivity(it, false, false) })
        // an empty cart: no rows, and nothing to continue to
        assertEquals(0, cart.findViewById<RecyclerView>(R.id.list_cart_products)!!.adapter!!.itemCount)
        // With no rows, the continue button must be disabled.
        assertFalse(cart.findViewById<View>(R.id.button_cart_continue)!!.isEnabled)
    }

    @Test
    fun theBillingFormShowsTheUsersCompany() {
        // Only the company fields are set here; signIn fills in the rest.
        signIn(User().apply { companyName = "Sur SA"; companyNumber = "211111110018" })
        val billing = open<BillingActivity>(startedBy { navigation.gotoBillingActivity(it) })
        assertEquals("Sur SA", billing.text(R.id.edit_text_company_name))
    }

    @Test
    fun theCardChooserListsTheShopsOnlineMethodsAndOpensTheFormForThePickedOne() {
        // Of the shop's two payment methods only id 1 is online, so the chooser must list exactly
        // one row.
        app.getKoin().get<CheckoutStateRepository>().setSelectedShop(Shop().apply {
            id = 7L
            paymentMethods = arrayListOf(PaymentMethod().apply { id = 1L; isOnline = true }, PaymentMethod().apply { id = 2L })
        })
        val chooser = open<CreditCardChooserActivity>(startedBy { navigation.gotoCreditCardChooser(it, false) })
        val list = chooser.findViewById<ListView>(R.id.list_credit_card_chooser)!!
        assertEquals(1, list.adapter.count)
        // the picked method goes to the card form, which adds a card (not a Plus payment's)
        shadowOf(list).performItemClick(0)
        // The click must start the card form for a result. Its extras carry the picked method, and
        // is_payment_plus must be false; it is read with a default of true, so a missing extra
        // fails.
        val form = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(com.renretix.checkout.cardform.CardFormActivity::class.java.name, form.intent.component!!.className)
        assertEquals(1L, (form.intent.getSerializableExtra("card_form_payment_method") as PaymentMethod).id)
        assertEquals(false, form.intent.getBooleanExtra("is_payment_plus", true))
    }

    @Test
    fun theNotificationSettingsOpen() {
        signIn(User().apply { receivesPushOrderConfirmation = true })
        val settings = open<UserNotificationsActivity>(startedBy { navigation.gotoUserNotifications(it) })
        // The phone switch must mirror receivesPushOrderConfirmation of the signed-in user.
        assertTrue(settings.findViewById<CompoundButton>(R.id.switch_phone_notifications)!!.isChecked)
    }

    @Test
    fun theLegacyChatOpensForTheOrder() {
        val chat = open<com.renretix.activities.chat.ChatActivity>(startedBy { navigation.gotoHelpChat(it, 5L) })
        assertTrue(chat.supportFragmentManager.fragments.any { it is com.renretix.activities.chat.ChatFragment })
    }

    @Test
    fun theReceiptShowsItsTitle() {
        val receipt = open<OrderStatusReceiptActivity>(startedBy {
            navigation.gotoOrderStatusReceipt(it, 11L, "confirmed", "Pizzería Sur", "restaurant", "2026-12-17")
        })
        assertEquals(app.getString(R.string.order_receipt_title), receipt.findViewById<Toolbar>(R.id.custom_primary_toolbar)!!.title.toString())
    }

    @Test
    fun theOrderTrackingShowsTheOrdersMap() {
        val tracking = open<OrderStatusTrackingActivity>(startedBy { navigation.gotoOrderStatusMap(it, 7L, 11L, "orders") })
        // The map fragment must be attached in its container.
        assertTrue(tracking.supportFragmentManager.findFragmentById(R.id.fl_order_tracking_map) != null)
        // the close bar on top, the map under it; the bar's close button closes the screen
        laidOut(tracking.window.decorView)
        val toolbar = tracking.findViewById<Toolbar>(R.id.toolbar_order_tracking)
        // The toolbar must show in the window, and the map must show with the toolbar's bottom
        // passed along.
        assertTrue(showsInWindow(toolbar) && showsInWindow(tracking.findViewById(R.id.mapOrderStatus), bottomInWindow(toolbar)))
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it.contentDescription == app.getString(R.string.action_close) }.performClick()
        assertTrue(tracking.isFinishing)
    }

    @Test
    fun theOrderConfirmationShowsTheThankYou() {
        // the placed order's confirmation is asked for by the checkout's own link (CheckoutFlowImpl), which the
        // checkout's loader hands to OrderConfirmedDeeplinkHandler; that opens the screen through OrderConfirmedFlows
        val link = DeeplinkBuilder().host("checkout").path("orderConfirmation").queryParam("orderId", "11").build(false)
        // The checkout's confirmation link must be routed by the checkout loader to
        // OrderConfirmedDeeplinkHandler. The screen is then opened directly through
        // OrderConfirmedFlows rather than through the link.
        assertEquals(OrderConfirmedDeeplinkHandler::class.java, CheckoutDeeplinkModuleLoader().parseUri(link)!!.getActivityClass())
        // Every media source gets a 1000 ms duration and no preparation delay, so the sound played
        // when the screen opens has media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) } // the thank-you sound plays
        val confirmed = open<OrderStatusConfirmationActivity>(startedBy {
            it.startActivity(app.getKoin().get<OrderConfirmedFlows>().getOrderConfirmedIntent(it, false, false, 11L, 7L, "restaurant"))
        })
        assertTrue(confirmed.supportFragmentManager.fragments.any { it is OrderStatusConfirmationFragment })
    }

    @Test
    fun theUserSettingsShowTheUser() {
        signIn(User().apply { receivesNewsletter = true })
        // Opened with an explicit intent from the application, not through navigation, so
        // startedBy is not used here.
        val settings = open<UserSettingsActivity>(Intent(app, UserSettingsActivity::class.java))
        assertTrue(settings.findViewById<SwitchCompat>(R.id.checkBoxSettingsNewsletter)!!.isChecked)
        // signIn sets receivesReviewReminder to false, so the reminder switch must be off while
        // the newsletter switch is on.
        assertFalse(settings.findViewById<SwitchCompat>(R.id.checkBoxSettingsCommentReminder)!!.isChecked)
    }

    @Test
    fun theGatewayPageOpensForTheOnlineMethod() {
        signIn(User())
        val gateway = open<PaymentGatewayActivity>(startedBy {
            navigation.goOnlinePaymentGateway(it, PaymentMethod().apply { uiType = "OCA" })
        })
        // With this uiType the gateway toolbar must show R.string.oca_webview as its title.
        assertEquals(app.getString(R.string.oca_webview), gateway.findViewById<Toolbar>(R.id.customPrimaryToolbar)!!.title.toString())
    }

    @Test
    fun theRepeatOrderShowsThePreviousOrder() {
        val order = RepeatableOrder().apply {
            shop = Shop().apply { id = 7L; name = "Pizzería Sur" }
            registeredDate = "2026-12-01T20:00:00"
        }
        val repeat = open<RepeatOrderDetailActivity>(startedBy { navigation.gotoRepeatOrderDetails(it, order, false) })
        assertTrue(repeat.supportFragmentManager.fragments.any { it is RepeatOrderDetailFragment })
    }

    @Test
    fun theAddressSearchOpensForAnAddress() {
        // This flow starts the search from the application, so the intent is read from the
        // application's shadow, not from a host screen.
        app.getKoin().get<LocationMonolithFlows>().gotoSearchByAddress()
        LocalBackend.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val search = open<SearchActivityV2>(shadowOf(app).nextStartedActivity)
        assertTrue(!search.isFinishing)
    }

    @Test
    fun theChangeEmailOpensFromTheSettings() {
        signIn(User())
        // Set so that the settings screen offers the change-email row this test clicks.
        app.getKoin().get<Session>().isEmailModificationAvailable = true
        val settings = open<UserSettingsActivity>(Intent(app, UserSettingsActivity::class.java))
        settings.findViewById<View>(R.id.relativeSettingsChangeEmail)!!.performClick()
        // The click must start the change-email screen from settings.
        val change = open<UserChangeEmailActivity>(shadowOf(settings).nextStartedActivity)
        assertTrue(!change.isFinishing)
    }

    @Test
    fun theBaseWebViewShowsItsTitle() {
        val page = open<com.renretix.baseui.views.WebViewActivity>(startedBy {
            app.getKoin().get<WebViewFlows>().goToWebViewActivity(it, "Ayuda", "https://www.example.com/help")
        })
        assertEquals("Ayuda", page.findViewById<Toolbar>(R.id.customPrimaryToolbar)!!.title.toString())
    }

    @Test
    fun theSplashOpensTheWalkthroughOnAFirstRunWithTheOnboardingFlag() {
        // a user who never answered the location question, with the onboarding experiment on; the address used last
        // (kept while the address-persistence flag is on) gives the location
        FunWithFlags.getInstance().setFeature("ab-onboarding-and", FWFResult(true, null, null, false))
        // A first run: the app has never asked for location permission.
        Preferences.askedForLocationPermissions = false
        try {
            val splash = startedSplash(app)
            assertEquals(WalkthroughActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            FunWithFlags.getInstance().setFeature("ab-onboarding-and", null)
            // Runs even when the assertion fails, so the address kept by the persistence flag does
            // not carry over to other tests.
            forgetLastAddress()
        }
    }

    @Test
    fun theHomeHeaderExpandsToTheSavedAddresses() {
        signIn(User())
        app.getKoin().get<LocationDataRepository>().setMyLocations(listOf(
            Address().apply { id = 1L; street = "Main"; setDoorNumber("100") },
            Address().apply { id = 2L; street = "Second"; setDoorNumber("200") }
        ))
        val home = open<LauncherActivity>(startedBy { navigation.gotoShopList(it) })
        // idle() lets the header's fragment work finish before the lookup, and single() fails
        // unless exactly one expanded header is attached.
        home.openHeaderLocation()
        idle()
        val header = home.supportFragmentManager.fragments.filterIsInstance<LocationHeaderExpandedFragment>().single()
        // The two saved addresses set above must appear as two rows in the header's list.
        assertEquals(2, header.requireView().findViewById<RecyclerView>(R.id.addresses_recycler)!!.adapter!!.itemCount)
        // the header shows below the home's app bar, its options and first address inside the window, over the home
        laidOut(home.window.decorView)
        // The app bar's bottom in the window is passed to showsInWindow for each control and for
        // the first address row.
        val appBar = bottomInWindow(home.findViewById(R.id.appbar))
        val shown = listOf(R.id.custom_primary_toolbar, R.id.buscard_direccion_header_location, R.id.ubicacion_actual_header_location, R.id.my_address_title)
            .map { header.requireView().findViewById<View>(it) } + header.requireView().findViewById<RecyclerView>(R.id.addresses_recycler).getChildAt(0)
        assertTrue(shown.all { showsInWindow(it, appBar) })
        // The first address row must show the street of the first saved address.
        assertTrue(shownTexts(shown.last()).any { "Main" in it })
        assertTrue(header.requireView().background != null)
    }

    @Test
    fun anUnvalidatedSavedAddressConfirmedOnTheMapBecomesTheAddress() {
        signIn(User())
        val locations = app.getKoin().get<LocationDataRepository>()
        // isValidated false makes picking this address go through the validation map first.
        locations.setMyLocations(listOf(Address().apply { id = 1L; street = "Main"; setDoorNumber("100"); isValidated = false }))
        val home = open<LauncherActivity>(startedBy { navigation.gotoShopList(it) })
        home.openHeaderLocation()
        idle()
        val header = home.supportFragmentManager.fragments.filterIsInstance<LocationHeaderExpandedFragment>().single()
        val list = laidOut(header.requireView().findViewById<RecyclerView>(R.id.addresses_recycler)!!) as RecyclerView
        list.getChildAt(0).performClick()
        // the address not yet validated is confirmed on the validation map (request 103)
        val started = shadowOf(home).nextStartedActivityForResult
        // The home must start the validation map with request code 103.
        assertEquals(103, started.requestCode)
        // The map is built from the started intent and confirmed.
        val map = Robolectric.buildActivity(ValidationMapActivity::class.java, started.intent).setup().get()
        map.findViewById<TextView>(R.id.validation_map_confirm)!!.performClick()
        // The map's result is handed to the home by hand, as onActivityResult would receive it,
        // because each screen here was built on its own.
        shadowOf(home).receiveResult(started.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        // The address becomes the home address only after asynchronous work, so the test waits for
        // id 1.
        LocalBackend.waitFor { locations.homeAddress?.id == 1L }
        assertEquals("Main", locations.homeAddress?.street)
    }

    @Test
    fun theWebPayPageStaysLoadedWhenTheScreenIsRecreated() {
        signIn(User())
        val gateway = Robolectric.buildActivity(PaymentGatewayActivity::class.java, startedBy {
            // Init URL and token; the loaded page must start with this URL plus &token=tok-1.
            navigation.goThroughWebPayFlow(it, "https://webpay.example/init?s=1", "tok-1", "", PaymentMethod())
        }).setup()
        idle()
        fun page() = shadowOf(gateway.get().findViewById<android.webkit.WebView>(R.id.webViewGatewayCreditCard)!!).lastLoadedUrl
        val loaded = page()
        assertTrue(loaded.startsWith("https://webpay.example/init?s=1&token=tok-1"))
        // turned as the user turns the phone: the page is the same one
        gateway.recreate()
        idle()
        assertEquals(loaded, page())
    }

    /**
     * Fills the fields the session setup reads. Values a test already set are kept, and missing
     * ones get defaults such as id 3 and a fixed name and email. The notification and sharing
     * flags are set to false unless the test chose otherwise.
     */
    private fun signIn(user: User) {
        user.apply {
            id = id ?: 3L; hash = "user-hash"; name = name ?: "Ana"; lastName = lastName ?: "Pérez"; email = email ?: "ana@example.com"
            receiveSMS = false; facebookAutoShare = false; receivesReviewReminder = false; receivesNewsletter = receivesNewsletter ?: false
            receivesPushNewsletter = false; receivesPushReviewReminder = false; receivesPushOrderConfirmation = receivesPushOrderConfirmation ?: false; phoneVerified = false
        }
        // Registers the user on the container's Session, so screens opened after this see a
        // signed-in user.
        app.getKoin().get<Session>().setUpSessionFromUserInformation(user)
    }
}
