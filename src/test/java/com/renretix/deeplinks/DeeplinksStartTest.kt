/*
 * Each test opens the app the way Android would. open wraps a link in a browsable VIEW intent;
 * deliver resolves it through the package manager, checks that the splash takes it, builds the
 * splash and returns the splash's first explicit start through nextStarted. follow checks the
 * class named by such an intent, builds that activity and returns its own first explicit start, so
 * a route through several screens chains one call per screen. Push tests instead post a message
 * through the messaging service, run the notifications receiver on the notification's content
 * intent and build the splash it starts. A LocalBackend with canned answers per path serves the
 * network once installed, and tearDown clears every flag set, the stored user hash and the last
 * address.
 */
package com.renretix.deeplinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.renretix.notifications.businesslogic.broadcastreceivers.NotificationsBroadcastReceiver
import com.renretix.notifications.services.FirebaseAppboyService
import com.renretix.userorders.oldversion.OldOrdersActivity
import com.renretix.activities.LogisticActivity
import com.renretix.activities.laidOut
import com.renretix.baseui.views.WebViewActivity
import com.renretix.feedback.view.activities.FeedbackWebActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.shownTexts
import com.renretix.checkout.view.activities.CheckoutWebFormActivity
import com.renretix.customercomms.channels.ChannelsActivity
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.raf.delivery.referafriend.ReferAFriendActivity
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.shoplist.ui.activity.VerticalDetailActivity
import com.renretix.wallet.delivery.movements.MovementsActivity
import com.renretix.wallet.infrastructure.WalletNavigation
import com.renretix.access.splash.SplashActivity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.rememberLastAddress
import com.renretix.deeplinks.activities.OrderStatusDeepLinkerActivity
import com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity
import com.renretix.deeplinks.activities.SubscriptionDeeplinkerActivity
import com.renretix.loyalties.activities.MyAccountActivity
import com.renretix.loyalties.activities.SubscriptionsActivity
import com.renretix.loyalties.fragments.AccountValidationFragment
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.orderstatus.view.activities.OrderStatusActivity
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.utils.Preferences
import com.renretix.di.ext.getKoin
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shoplist.ui.activity.LauncherActivity
import com.renretix.shoplist.ui.activity.SearchExpandedActivity
import com.renretix.useraccount.v1.delivery.auth.AuthLandingActivity
import com.renretix.models.models.Session
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A link opens the app at its launcher (the splash runs the app init, then hands the link to the router): the
 * router's handlers of the app's link table, or the screens the table names, lead to the link's screen.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class DeeplinksStartTest {

    /**
     * This is a var so a test can swap in its own answers before the first open or tapped installs
     * it; by default only "init" is answered.
     */
    private var server = LocalBackend(listOf("init" to INIT))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // a returning user: the address used last gives the location, so the app init needs no permission
        rememberLastAddress(app)
    }

    @After
    fun tearDown() {
        forgetLastAddress()
        // Every flag any test sets is reset to null here, so one test's flags never reach the next
        // test.
        listOf(SUBSCRIPTION_MODULE, WALLET_FLAG, BILLS_FLAG, CAMPAIGN_FLAG, DEFAULT_PM_FLAG, WEBVIEW_CHECKOUT_FLAG).forEach { FunWithFlags.getInstance().setFeature(it, null) }
        Preferences.userHash = null
        server.uninstall()
    }

    /** Opens the app with [link] as a browser or another app does and gives what the splash starts. */
    private fun open(link: String): Intent =
        deliver(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))

    /** Delivers the implicit [intent] as Android does, to the activity the manifest declares for it (the splash). */
    private fun deliver(intent: Intent): Intent {
        // The server is installed on each delivery, so whichever server the test set last is the
        // one that answers.
        server.install(app)
        // Resolving with the package manager uses the manifest's intent filters, so this check
        // fails when the link's scheme or host is not routed to the splash.
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        assertEquals("the activity for ${intent.data}", SplashActivity::class.java.name, target?.name)
        // The copy keeps the action, data and category and only adds the explicit class, because
        // Robolectric builds an activity from an explicit intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(intent).setClassName(app, target!!.name)).setup().get()
        return nextStarted(splash)
    }

    private fun nextStarted(activity: Activity): Intent {
        val started = mutableListOf<Intent>()
        // Each round drains every intent started so far. Implicit intents without a component are
        // kept but skipped, and the wait ends once an explicit one shows up.
        LocalBackend.waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            started.any { it.component != null }
        }
        // After the wait, the first explicit start wins; if there is none, the error lists all the
        // intents seen.
        return started.firstOrNull { it.component != null } ?: throw AssertionError("nothing started by $activity: $started")
    }

    private fun <T : Activity> follow(intent: Intent, type: Class<T>): Intent {
        // The intent must name type before that activity is built, so a route that skips or
        // changes a screen fails here.
        assertEquals(type.name, intent.component!!.className)
        return nextStarted(Robolectric.buildActivity(type, intent).setup().get())
    }

    /** Shows [push] as the app's messaging service does, taps it and opens what the tap starts (the launcher, the splash). */
    private fun tapped(push: Bundle): Activity {
        server.install(app)
        show(push)
        // single() requires exactly one notification to be posted for the push.
        return tap(shownNotifications.single())
    }

    /**
     * The service is created and then given the bundle as a RemoteMessage, as the messaging
     * library would deliver it.
     */
    private fun show(push: Bundle) = Robolectric.buildService(FirebaseAppboyService::class.java).create().get().onMessageReceived(RemoteMessage(push))

    private val shownNotifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun tap(shown: Notification): Activity {
        // The receiver gets the intent saved in the notification's PendingIntent, as a tap would
        // send it, and starts the splash. The splash is then built from the application's next
        // started activity.
        NotificationsBroadcastReceiver().onReceive(app, shadowOf(shown.contentIntent).savedIntent)
        return Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** A push of the app's own of [type], with [data], shown in the app's notification layout. */
    private fun typedPush(type: String, vararg data: Pair<String, String>) = Bundle().apply {
        putString("pushType", type)
        data.forEach { (key, value) -> putString(key, value) }
        // extra asks for the custom notification layout and supplies its title and text.
        putString("extra", """{"use_custom_notification_layout":true,"t":"Your order","a":"has news"}""")
    }

    /** Clicks the nearest clickable view around [text] shown under [root]. */
    private fun clickText(root: View, text: String) {
        // The search is depth-first and returns the first TextView, in child order, whose text
        // equals the given text exactly.
        fun found(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { found(view.getChildAt(it)) }
            else -> null
        }
        var view = found(laidOut(root))
        // The loop climbs parents until one has a click listener; when none has, the !! below
        // throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** A returning signed-in user: the session and the stored hash the login keeps. */
    private fun signIn() {
        // Fills the session's user fields and stores the same hash in Preferences; tearDown clears
        // only the stored hash.
        app.getKoin().get<Session>().apply {
            userHash = USER_HASH
            userName = "Ana"
            userLastName = "Perez"
            userEmail = "ana@mail.example"
            userAvatar = ""
        }
        Preferences.userHash = USER_HASH
    }

    /**
     * The session's deepLink, read after the link was routed.
     */
    private val deepLink get() = app.getKoin().get<Session>().deepLink

    @Test
    fun aRestaurantMenuLinkOpensThatShopsDetail() {
        // The slug "la-pizzeria-menu" must reach the shop detail as "la-pizzeria", without its
        // trailing "-menu".
        val screen = open("deliveryapp://deliveryapp.example/restaurantes/montevideo/la-pizzeria-menu")
        val detail = follow(screen, RestaurantSearchResultsDeeplinkerActivity::class.java)

        assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("la-pizzeria", detail.getStringExtra("restaurant_name_deeplinking"))
    }

    @Test
    fun theLoginLinkFromTheCheckoutWithTrackingParametersOpensTheLoginForTheCart() {
        // The origin sits in a path segment, "origin=checkout", while the query only carries a
        // tracking parameter. The login must still get "checkout" and the cart flag.
        val login = open("deliveryapp://user-account/integrated-register-login/origin=checkout?utm_source=mail")

        assertEquals(AuthLandingActivity::class.java.name, login.component!!.className)
        assertEquals("checkout", login.getStringExtra("origin"))
        assertTrue(login.getBooleanExtra("is_from_cart", false))
    }

    @Test
    fun aFoodLinkOpensTheShopListOnFood() {
        val list = open("deliveryapp://deliveryapp.example/comidas")

        assertEquals(LauncherActivity::class.java.name, list.component!!.className)
        // The food link goes to the launcher and leaves its type on the session.
        assertEquals(DeepLinkType.DEEPLINK_FOOD, deepLink.type)
    }

    @Test
    fun aSearchLinkOpensTheSearchWithItsQuery() {
        val search = open("deliveryapp://shoplist/search?query=pizza")

        assertEquals(SearchExpandedActivity::class.java.name, search.component!!.className)
        assertEquals("pizza", search.getStringExtra("query_key"))
    }

    @Test
    fun aSearchLinkWithABracketedParameterNameStillOpensTheSearch() {
        // A different scheme and a parameter name with brackets must not stop the query from
        // reaching the search.
        val search = open("domicilios://shoplist/search?query=pizza&filter[tag]=veg")

        assertEquals("pizza", search.getStringExtra("query_key"))
    }

    @Test
    fun aCityLinkOpensTheShopListOfThatCity() {
        // the link's handler runs the app init again before it goes on, and hears the location of its own init
        val list = open("deliveryapp://deliveryapp.example/restaurantes/montevideo")

        assertEquals(LauncherActivity::class.java.name, list.component!!.className)
        // open_origin tells the list that it was opened by a link.
        assertEquals(OpenOrigin.DEEPLINK, list.getSerializableExtra("open_origin"))
    }

    @Test
    fun anOrderStatusLinkOpensThatOrdersStatusForASignedInUser() {
        signIn()
        // orderId "4321" must reach the status screen as the long 4321, after passing through the
        // status deeplinker.
        val screen = open("deliveryapp://deliveryapp.example/orderStatus?orderId=4321&businessType=RESTAURANT")
        val status = follow(screen, OrderStatusDeepLinkerActivity::class.java)

        assertEquals(OrderStatusActivity::class.java.name, status.component!!.className)
        assertEquals(4321L, status.getLongExtra("arg_order_id", 0))
    }

    @Test
    fun aSubscriptionLinkOpensThatProgramsSubscriptionForASignedInUser() {
        signIn()
        // The flag is turned on, and the server answers the subscriptions request with the MILES
        // program that the account screen looks up.
        FunWithFlags.getInstance().setFeature(SUBSCRIPTION_MODULE, FWFResult(true, null, null, false))
        server = LocalBackend(listOf("loyalties/subscriptions" to SUBSCRIPTIONS, "init" to INIT))
        val screen = open("deliveryapp://deliveryapp.example/subscriptions?program=MILES")
        // the account screen, told the program, finds it among the user's subscriptions and opens it
        val account = follow(screen, SubscriptionDeeplinkerActivity::class.java)
        // Three screens form a chain: the subscription deeplinker starts the account screen, and
        // the account screen starts the subscriptions screen with the program's data.
        val subscription = follow(account, MyAccountActivity::class.java)

        assertEquals(SubscriptionsActivity::class.java.name, subscription.component!!.className)
        assertEquals("MILES", subscription.getParcelableExtra<ProgramSubscriptionResult>("program_info")!!.program!!.id)
        // which opens on that program's validation
        val shown = Robolectric.buildActivity(SubscriptionsActivity::class.java, subscription).setup().get().supportFragmentManager
        // The fragment appears after the screen loads, so the test waits for it; the assertion
        // message lists the fragments shown.
        LocalBackend.waitFor { shown.fragments.any { it is AccountValidationFragment } }
        assertTrue(shown.fragments.toString(), shown.fragments.any { it is AccountValidationFragment })
    }

    @Test
    fun theSideMenusWalletLinkReachesTheAppFromOutside() {
        // "My wallet" starts the implicit VIEW of the app's wallet link; Android hands it to the splash
        signIn()
        FunWithFlags.getInstance().setFeature(WALLET_FLAG, FWFResult(true, null, null, false))
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The menu's navigation starts an implicit VIEW, which deliver routes through the package
        // manager to the splash.
        WalletNavigation.goToWalletHomeActivity(menu)

        assertEquals(MovementsActivity::class.java.name, deliver(shadowOf(menu).nextStartedActivity).component!!.className)
    }

    @Test
    fun theWalletHomesPayBillsOpensTheBillsPage() {
        // "Pay bills" on the wallet home sends the bills link under the app's own scheme
        signIn()
        listOf(WALLET_FLAG, BILLS_FLAG).forEach { FunWithFlags.getInstance().setFeature(it, FWFResult(true, null, null, false)) }
        // Answers for balance, movements and expirations let the wallet home load before its
        // buttons show.
        server = LocalBackend(listOf("/balance" to """{"availableBalance":100.0}""", "/movements" to "[]", "/expirations" to "[]", "init" to INIT))
        val menu = Robolectric.buildActivity(Activity::class.java).setup().get()
        WalletNavigation.goToWalletHomeActivity(menu)
        val home = Robolectric.buildActivity(MovementsActivity::class.java, deliver(shadowOf(menu).nextStartedActivity)).setup()
        try {
            val buttons = home.get().findViewById<View>(com.renretix.R.id.rvHomeButtons)
            // The button list fills after loading, so the test waits for the text before clicking.
            LocalBackend.waitFor { "Pay bills" in shownTexts(laidOut(buttons)) }
            clickText(buttons, "Pay bills")
            val page = nextStarted(home.get())

            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertTrue(page.getStringExtra("url")!!.startsWith("https://bills.delivery.example/"))
        } finally {
            // The home is taken down in finally so its work ends even when an assertion fails.
            home.pause().stop().destroy()
        }
    }

    @Test
    fun theLinksTheAppBuildsUnderItsOwnSchemeReachTheirHandlers() {
        // the side menu's refer-a-friend (a part's table) and the newsfeed (the app's own table), as DeeplinkBuilder builds them
        signIn()
        // Both links are built by DeeplinkBuilder with false, under the app's own scheme, and must
        // still resolve to the splash before reaching their screens.
        assertEquals(ReferAFriendActivity::class.java.name, open(DeeplinkBuilder().host("raf").build(false)).component!!.className)
        assertTrue(open(DeeplinkBuilder().host("newsfeed").build(false)).component!!.className.contains("NewsFeedActivity"))
    }

    @Test
    fun aCampaignLinkOpensItsChannelWhichAsksTheCampaign() {
        // The campaign flag is on. "campaigns/55/details" gets an empty object, and the initial
        // data names the "promo-master" channel that the link asks for.
        FunWithFlags.getInstance().setFeature(CAMPAIGN_FLAG, FWFResult(true, null, null, false))
        server = LocalBackend(listOf("campaigns/55/details" to "{}", "initialData" to INITIAL_DATA, "init" to INIT))
        val channel = open("deliveryapp://deliveryapp.example/restaurantes/montevideo?channels=promo-master&campaign_id=55")

        assertEquals(ChannelsActivity::class.java.name, channel.component!!.className)
        // the channel (no colour in the initial data) shows, and asks the link's campaign
        Robolectric.buildActivity(ChannelsActivity::class.java, channel).setup()
        // The channel asks for its campaign after it shows, so the test waits until the server has
        // that request.
        LocalBackend.waitFor { server.asked("campaigns/55/details") }
        assertTrue(server.asked("campaigns/55/details"))
    }

    @Test
    fun aFoodCategoryLinkOpensTheFoodVerticalOnItsCategory() {
        // SHOP_LIST names food categories 7 "Pizzas" and 8 "Sushi", so the link's "sushi" must
        // come out as categories=8 on a shop-list request.
        server = LocalBackend(listOf("initialData" to INITIAL_DATA, "search/shopList" to SHOP_LIST, "init" to INIT))
        val vertical = open("deliveryapp://deliveryapp.example/comidas/sushi")

        assertEquals(VerticalDetailActivity::class.java.name, vertical.component!!.className)
        assertEquals("RESTAURANT", (vertical.getSerializableExtra("selected_vertical") as Vertical).businessType)
        // the vertical selects the link's category among those its first answer names and asks its list with it
        val screen = Robolectric.buildActivity(VerticalDetailActivity::class.java, vertical).setup()
        try {
            // Any shop-list request that carries categories 8 counts.
            val withCategory = { server.requests.any { it.url.encodedPath.endsWith("/search/shopList") && it.url.queryParameter("categories") == "8" } }
            LocalBackend.waitFor(withCategory)
            assertTrue(withCategory())
        } finally {
            screen.pause().stop().destroy()
        }
    }

    @Test
    fun aShopOpenedByItsLinkShowsItsMenu() {
        // The shop found by its link has id 77, so its menu is requested at "restaurants/77/menu";
        // MENU holds the "Pizzas" section with "Fugazzeta".
        server = LocalBackend(listOf("restaurants/byLink" to SHOP, "restaurants/77/menu" to MENU, "restaurants/77" to SHOP, "init" to INIT))
        val detail = follow(open("deliveryapp://deliveryapp.example/restaurantes/montevideo/la-pasiva-menu"), RestaurantSearchResultsDeeplinkerActivity::class.java)
        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java, detail).setup()
        try {
            // The menu list may not exist yet, so a missing view counts as not shown.
            LocalBackend.waitFor { shop.get().findViewById<RecyclerView>(R.id.recyclerViewMenu)?.let { "Fugazzeta" in shownTexts(laidOut(it)) } == true }
            assertTrue(shownTexts(laidOut(shop.get().findViewById(R.id.recyclerViewMenu))).containsAll(listOf("Pizzas", "Fugazzeta")))
        } finally {
            shop.pause().stop().destroy()
        }
    }

    @Test
    fun theDefaultPaymentCheckoutLinkOpensTheCheckoutWithTheServicesCart() {
        // the default-payment experiment's link, for a signed-in user's cart
        signIn()
        // The default-payment flag is on with "Variation1" as its variation, and the web-view
        // checkout flag is also on.
        FunWithFlags.getInstance().setFeature(DEFAULT_PM_FLAG, FWFResult(true, "Variation1", null, false))
        FunWithFlags.getInstance().setFeature(WEBVIEW_CHECKOUT_FLAG, FWFResult(true, null, null, false))
        // The local cart is "cart-7", yet the checkout must get "cart-9", the cart guid that the
        // select-payment-method answer returns.
        app.getKoin().get<CheckoutStateRepository>().apply { cartGuid = "cart-7"; setSelectedShop(Shop().apply { id = 7L }) }
        server = LocalBackend(listOf("checkout/select-payment-method" to START_CHECKOUT, "init" to INIT))
        val checkout = open("homedelivery://checkout/start?origin=cart")

        assertEquals(CheckoutWebFormActivity::class.java.name, checkout.component!!.className)
        assertEquals("cart-9", checkout.getStringExtra("checkoutCartId"))
        assertTrue(server.asked("checkout/select-payment-method"))
    }

    @Test
    fun aTappedOrderConfirmationPushOpensASignedInUsersOrders() {
        // the app's own push of a type; its tap reaches the launcher through the notifications' receiver
        signIn()
        // A Confirmation push carrying a link to the orders opens the old orders screen after the
        // splash.
        val splash = tapped(typedPush("Confirmation", "uri" to "renretix://orders"))

        assertEquals(OldOrdersActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun aSignedInUsersTappedReviewPushOpensTheReviewOfItsOrder() {
        // a Review push with no link, for the signed-in user's order, opens that order's review; a Confirmation
        // push with no link shown while the Review still stands opens the orders: each tap carries its own push
        signIn()
        // Both pushes are shown before either is tapped, so both notifications are posted at once.
        server.install(app)
        show(typedPush("Review", "userHash" to USER_HASH, "orderHash" to "order-9"))
        show(typedPush("Confirmation"))
        // Each notification is tapped and followed separately: one opens the review and the other
        // the orders.
        val opened = shownNotifications.also { assertEquals(2, it.size) }.map { nextStarted(tap(it)) }
        val review = opened.single { it.component!!.className == FeedbackWebActivity::class.java.name }

        // The review's feedback data is a map that carries the push's orderHash.
        assertEquals("order-9", (review.getSerializableExtra("arg_feedback_data") as Map<*, *>)["orderHash"])
        assertEquals(listOf(OldOrdersActivity::class.java.name), (opened - review).map { it.component!!.className })
        // once that page is closed, a later Review push opens its own
        Robolectric.buildActivity(FeedbackWebActivity::class.java, review).setup().pause().stop().destroy()
        // The snapshot taken before the new push lets the difference pick out just the new
        // notification.
        val before = shownNotifications
        show(typedPush("Review", "userHash" to USER_HASH, "orderHash" to "order-4"))
        val next = nextStarted(tap((shownNotifications - before).single()))
        assertEquals("order-4", (next.getSerializableExtra("arg_feedback_data") as Map<*, *>)["orderHash"])
    }

    @Test
    fun aTappedLogisticsPushOpensItsTrackingPage() {
        // a Logistics push with no link opens the logistics page of the tracking it names
        val page = nextStarted(tapped(typedPush("Logistics", "logisticUrl" to "TRK-55")))

        assertEquals(LogisticActivity::class.java.name, page.component!!.className)
        assertEquals("TRK-55", page.getStringExtra(LogisticActivity.TRACKING))
    }

    @Test
    fun aTappedRiderChatPushOpensThatOrdersStatus() {
        // the rider's chat message (SendBird's push; the channel is named after the order)
        signIn()
        // The channel's name "4321" gives the order id, and the splash's first start then goes
        // through the status deeplinker.
        val push = Bundle().apply { putString("sendbird", """{"channel":{"name":"4321"},"sender":{"name":"Rider"},"message":"At your door"}""") }
        val status = follow(nextStarted(tapped(push)), OrderStatusDeepLinkerActivity::class.java)

        assertEquals(OrderStatusActivity::class.java.name, status.component!!.className)
        assertEquals(4321L, status.getLongExtra("arg_order_id", 0))
    }

    @Test
    fun withoutALinkTheRouterTakesTheUserHome() {
        server.install(app)
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null link, with false as the last argument, must send the user to the launcher and
        // finish the source.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, null, false)

        assertEquals(LauncherActivity::class.java.name, nextStarted(source).component!!.className)
        assertTrue(source.isFinishing)
    }

    @Test
    fun aMenuLinkWithAnUnreadableProductOrTabOpensThatShopsDetail() {
        // a featured product that is no number, or a tab the app has none of, still opens the named shop
        listOf("fp=abc", "t=menu").forEach { query ->
            val detail = follow(open("deliveryapp://deliveryapp.example/restaurantes/montevideo/la-pizzeria-menu?$query"), RestaurantSearchResultsDeeplinkerActivity::class.java)

            // "fp=abc" has no number to read and "t=menu" names no tab the app has, yet each still
            // opens the shop named by the slug.
            assertEquals(ShopDetailActivity::class.java.name, detail.component!!.className)
            assertEquals("la-pizzeria", detail.getStringExtra("restaurant_name_deeplinking"))
        }
    }

    @Test
    fun aHelpLinkWhoseOrderIdIsNoNumberStillOpensTheHelpChat() {
        val chat = open("appone://onlinehelp?orderId=abc")

        assertEquals(com.renretix.activities.chat.ChatActivity::class.java.name, chat.component!!.className)
        // Getting 0 rather than the default -1 shows that the extra is set even when orderId
        // cannot be read as a number.
        assertEquals(0L, chat.getLongExtra("order_id", -1))
    }

    private companion object {
        const val SUBSCRIPTION_MODULE = "and-myaccount-subscriptionmodule"
        const val USER_HASH = "user-hash"
        /**
         * The init answer that every server here carries: a login token and one country.
         */
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        const val WALLET_FLAG = "android-wallet-v0"
        const val BILLS_FLAG = "android-wallet-service"
        const val CAMPAIGN_FLAG = "android-campaign-details-channel"
        const val DEFAULT_PM_FLAG = "and-checkout-default-pm"
        const val WEBVIEW_CHECKOUT_FLAG = "and-checkout-webview"
        /**
         * The channel's slug matches the campaign link's channels parameter, and the vertical has
         * the RESTAURANT type that the category link expects.
         */
        const val INITIAL_DATA = """{"channels":[{"id":3,"name":"Promo","slug":"promo-master","description":"Promo week"}],
            "verticals":[{"id":"1","name":"Restaurants","businessType":"RESTAURANT"}]}"""
        /**
         * Shop 77, matching the menu path that the shop test answers.
         */
        const val SHOP = """{"restaurant":{"id":77,"name":"La Pasiva","businessType":"RESTAURANT","opened":1,"delivers":true,
            "deliveryType":"DELIVERY","nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","menu":{"id":5,"layout":"STANDARD"},"allCategories":"Pizzas",
            "country":{"id":1,"name":"Uruguay","url":"uy"},"minDeliveryAmount":100,"shippingAmount":30}}"""
        const val MENU = """{"sections":[{"id":1,"name":"Pizzas","index":0,"totalProducts":1,"products":[
            {"id":502,"name":"Fugazzeta","description":"Onion and cheese","price":380.0,"rating":0,"enabled":true,"index":0}]}]}"""
        /**
         * The cart in this answer has guid "cart-9", which the checkout link must hand on.
         */
        const val START_CHECKOUT = """{"nextStep":"checkout","selectedCard":{"id":21,"suffix":"4242","expireDate":"12/29","bin":"424242",
            "cardName":"Visa","cardBrand":"VISA","providerId":1,"providerCardId":"p-21","type":"CREDIT","icon":"","provider":"spreedly",
            "promoText":"","bankName":"","paymentMethod":{"id":3,"name":"Visa","isOnline":true},"requiresSecurityCode":false},
            "cart":{"guid":"cart-9","restaurant":7,"items":[],"paymentMethod":{},"notes":"","tags":{},"foodAmount":500.0,"total":560.0,
            "voucher":"","deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"","businessType":"RESTAURANT"}}"""
        const val SHOP_LIST = """{"listShops":[{"id":11,"name":"Sushi Uno","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,
            "nextHour":"2026-12-17T12:00:00","deliveryTime":"30 - 45","shippingAmount":50.0,"channels":[]}],"info":{"areaId":5,"flags":[]},
            "listNumberOfRestaurantsInvolvedInQuery":1,"listRestaurantAvailableSearchFilters":{"foodCategories":[{"id":7,"name":"Pizzas","total":1},{"id":8,"name":"Sushi","total":1}]}}"""
        /**
         * Program MILES, not subscribed, is the one the subscription link names.
         */
        const val SUBSCRIPTIONS = """{"subscriptions":[{"program":{"id":"MILES","name":"Miles","status":true,"urlBanner":"miles.png"},"subscribed":false}],"countryBannerUrl":"alliances.png"}"""
    }
}
