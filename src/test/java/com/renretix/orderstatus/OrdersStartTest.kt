/*
 * Opens the orders screens of the full app under Robolectric, with a LocalBackend installed that
 * answers the paths a test gives (optionally with status codes) and keeps the requests it
 * receives. Most tests first call start(), which installs the backend, logs in user 7, selects
 * country 1 and returns a bare activity. The screen under test is then built from the intent that
 * the app's own flow objects, taken from Koin, produce or start. Background loads are awaited with
 * LocalBackend.waitFor or idleUntil, and the assertions read visible texts, started intents and
 * recorded requests. Flags are set on the shared flag SDK instance, and tearDown clears them
 * together with the backend.
 */
package com.renretix.orderstatus

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.access.splash.SplashActivity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.checkout.CheckOutActivity
import com.renretix.activities.repeatorder.RepeatOrderDetailActivity
import com.renretix.activities.checkout.CheckOutFragment
import com.renretix.activities.laidOut
import com.renretix.activities.orderstatus.receipt.OrderStatusReceiptActivity
import com.renretix.activities.orderstatus.tracking.OrderStatusTrackingActivity
import com.renretix.activities.startedSplash
import com.renretix.activities.tapped
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.businesslogic.entities.ErrorResult
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.courier.view.activities.CourierWebFormActivity
import com.renretix.deeplinks.activities.RestaurantSearchResultsDeeplinkerActivity
import com.renretix.di.ext.getKoin
import com.renretix.feedback.view.activities.FeedbackWebActivity
import com.renretix.helpcenter.view.activities.helpcenter.HelpCenterWebActivity
import com.renretix.helpcenter.view.activities.survey.CustomerSurveyActivity
import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.LastUsedAddressType
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.google.firebase.messaging.RemoteMessage
import com.renretix.notifications.services.FirebaseAppboyService
import com.renretix.orderstatus.databinding.OrderStatusDetailBottomSheetBinding
import com.renretix.orderstatus.view.activities.OrderStatusActivity
import com.renretix.orderstatus.view.activities.OrderStatusSearchActivity
import com.renretix.orderstatus.view.activities.OrderTrackingMapActivity
import com.renretix.orderstatus.view.dialogs.DeliveryByDialog
import com.renretix.orderstatus.view.fragments.OrderStatusCanceledFragment
import com.renretix.orderstatus.view.fragments.OrderStatusFormFragment
import com.renretix.orderstatus.view.fragments.OrderStatusSheetFragment
import com.renretix.orderstatus.view.fragments.OrderStatusStateFragment
import com.renretix.presenters.checkout.sendorder.RegisterOrderResponsePresenter
import com.renretix.review.view.activities.OrderReviewActivity
import com.renretix.shopdetail.ShopDetailActivity
import com.renretix.shoplist.ui.activity.LauncherActivity
import com.renretix.userorders.view.activities.OrdersActivity
import com.renretix.wallet_npo.qr.delivery.QrScannerActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The orders part's screens under the app's own start (RenreTix), opened as the app opens them, with the services
 * answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersStartTest {

    /**
     * Koin is reached through this application, so every flow, repository and session the tests
     * use comes from its graph.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned by start() or directly by a test. tearDown uninstalls it unconditionally, so every
     * test must assign it or the lateinit read throws.
     */
    private lateinit var backend: LocalBackend

    @After
    fun tearDown() {
        // Every flag key a test may set is reset to null (unset), so a flag turned on in one test
        // cannot change the screens of the next. A new key used by a test must be added to this
        // list.
        listOf(NEW_HOME, ADDRESS_PERSISTENCE, ORDER_STATUS_FLAG, CANCELLATION_SCREEN, RIDER_CHAT, MAP_REDESIGN, NEW_VERTICALS_REVIEW).forEach { FunWithFlags.getInstance().setFeature(it, null) }
        backend.uninstall()
    }

    /** The app started with the services' answers and a logged-in user; the screen the flows are called from. */
    private fun start(vararg answers: Pair<String, String>): Activity {
        // Installed before anything else touches the network, so the first requests already reach
        // the local answers.
        backend = LocalBackend(answers.toList()).install(app)
        // User 7 is logged in and country 1 is selected. That country id later appears in request
        // queries and page URLs, such as countryId=1 and country=1.
        app.getKoin().get<Session>().apply { userHash = "user-hash"; userId = 7L }
        app.getKoin().get<LocationDataRepository>().setSelectedCountry(Country(id = 1, code = "UY", url = "uy"))
        // A plain activity to call the flows from. The intents it starts are read back with
        // shadowOf(home).
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Collects the non-empty texts of visible TextViews, depth first. A parent that is not VISIBLE
     * cuts off its whole subtree. A visible view of zero size still counts, which is why some
     * tests also check layout bounds.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper, its clock moving on (animations), until [done] or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time. Each pass moves the looper clock 100
        // ms and sleeps 20 ms so work on other threads can answer. After 10 s the loop returns
        // silently and the caller's next assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The view followed by all its descendants, whether visible or not. The tests use it to find a
     * TextView by its text.
     */
    private fun all(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList())

    /**
     * The last URL loaded into the WebView, or an empty string before any load, so waits can test
     * isNotEmpty.
     */
    private fun url(web: WebView) = shadowOf(web).lastLoadedUrl.orEmpty()

    @Test
    fun anOrderInProgressShowsTheStepItIsAt() {
        // ORDER_STATUS has three steps. The step whose state is IN_PROGRESS carries the
        // description the screen must show as its current step.
        val home = start("orders/77/status" to ORDER_STATUS)
        val intent = app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        // The status load does not finish within setup, so the test waits for the text rather than
        // asserting right away.
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tv_current_step)?.text?.isNotEmpty() == true }
        assertTrue(backend.asked("orders/77/status"))
        assertEquals("Preparing your order", screen.findViewById<TextView>(R.id.tv_current_step).text.toString())
        // a finger on the detail row's action (the screen laid out whole) opens the order's receipt
        laidOut(screen.window.decorView)
        // The lookup is scoped to the paymentInfo row, so that row's contentAction is the one
        // tapped.
        val detail = screen.findViewById<View>(R.id.paymentInfo).findViewById<View>(R.id.contentAction)
        // tapped returns the intent the tap started. Its target must be the receipt screen.
        assertEquals(OrderStatusReceiptActivity::class.java.name, tapped(screen, detail)!!.component!!.className)
    }

    @Test
    fun aDelayedOrderShowsItsDelayOnThePill() {
        // The base JSON is edited by inserting an incidents array right after the current step's
        // description. This gives that step a DELAY incident whose noteText param is the text
        // expected on the pill.
        val home = start("orders/77/status" to ORDER_STATUS.replace("\"Preparing your order\"",
            "\"Preparing your order\",\"incidents\":[{\"code\":\"DELAY\",\"params\":[{\"key\":\"noteText\",\"value\":\"About 10 minutes late\"}]}]"))
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")).setup().get()
        // isShown needs the pill and all its ancestors visible, so the wait ends only when the
        // pill can really be seen.
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.order_delay_pill)?.isShown == true }
        assertEquals("About 10 minutes late", screen.findViewById<TextView>(R.id.order_delay_pill).text.toString())
    }

    @Test
    fun aCancelledOrderShowsItsCancellationAndOrdersAgain() {
        // An ABORTED order whose only step carries a CANCELLATION incident (mainTitle and mainBody
        // params), plus a CANCELLATION_BUTTON action whose deepLink param is where ordering again
        // leads.
        val home = start("orders/77/status" to """{"id":77,"state":"ABORTED","type":"VENDOR_DELIVERY","vendor":{"id":9,"name":"Pizza Uno"},
            "steps":[{"code":"CONFIRMED","state":"IN_PROGRESS","incidents":[{"code":"CANCELLATION","params":[{"key":"mainTitle","value":"Your order was cancelled"},
            {"key":"mainBody","value":"The shop closed"}]}]}],"actions":[{"code":"CANCELLATION_BUTTON","description":"Order again",
            "params":[{"key":"deepLink","value":"deliveryapp://deliveryapp.example/restaurantes/montevideo/pizza-uno-menu"}]}]}""")
        // the cancellation screen's flag unset: the order's state screen, which a finger on its close ends
        val control = Robolectric.buildActivity(OrderStatusActivity::class.java, app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")).setup().get()
        // With the cancellation flag still unset, this cancelled order gets the plain state
        // fragment, whose close icon is tapped next.
        idleUntil { control.supportFragmentManager.fragments.any { it is OrderStatusStateFragment } }
        tapped(control, control.findViewById<View>(R.id.iv_order_status_close))
        // isFinishing becomes true once finish() has run, so the close tap must end the activity.
        assertTrue(control.isFinishing)
        // the cancellation screen's flag on
        FunWithFlags.getInstance().setFeature(CANCELLATION_SCREEN, FWFResult(true, null, null, false))
        // A new intent and a new activity are built after the flag is set. Comparing them with the
        // first screen shows what the flag alone changes.
        val intent = app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        // The body text comes from the incident's mainBody param, so its appearance marks the
        // cancellation screen as bound.
        idleUntil { "The shop closed" in texts(screen.window.decorView) }
        assertTrue(screen.supportFragmentManager.fragments.any { it is OrderStatusCanceledFragment })
        // The vendor name, incident title and incident body all come from the status JSON.
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Pizza Uno", "Your order was cancelled", "The shop closed")))
        // ordering again follows the service's link: the shop's menu
        all(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Order again" }.performClick()
        // The start may need more looper work after the click. peek waits without taking the
        // intent, which the next line then consumes.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The deepLink value of the action resolves to the deep-link activity for a shop's search
        // results.
        assertEquals(RestaurantSearchResultsDeeplinkerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOpenOrderScreenHandedAnotherOrderShowsThatOne() {
        // Order 78 reuses the same JSON with its id and current-step text changed, so after the
        // switch the only visible difference is the step description.
        val home = start("orders/77/status" to ORDER_STATUS,
            "orders/78/status" to ORDER_STATUS.replace("\"id\":77", "\"id\":78").replace("Preparing your order", "Your order is on its way"))
        val flows = app.getKoin().get<OrderStatusFlows>()
        // The controller is kept because only it can deliver a new intent to the activity that is
        // already running.
        val controller = Robolectric.buildActivity(OrderStatusActivity::class.java, flows.getOrderStatusIntent(home, 77L, "home")).setup()
        val screen = controller.get()
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tv_current_step)?.text?.isNotEmpty() == true }
        // the screen, still open, gets the intent of another order (as a single-top start hands it over)
        controller.newIntent(flows.getOrderStatusIntent(home, 78L, "push"))
        // The wait is for the exact new description. The old one already fills the view, so a
        // non-empty check would pass too early.
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tv_current_step)?.text?.toString() == "Your order is on its way" }
        assertTrue(backend.asked("orders/78/status"))
        assertEquals("Your order is on its way", screen.findViewById<TextView>(R.id.tv_current_step).text.toString())
    }

    @Test
    fun theDeliveryCardExplainsWhoDeliversTheOrder() {
        val home = start("orders/77/status" to ORDER_STATUS)
        val intent = app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tv_current_step)?.text?.isNotEmpty() == true }
        // the shop delivers this one (VENDOR_DELIVERY): its card opens the dialog that says so
        screen.findViewById<View>(R.id.deliveryCardView).performClick()
        // The dialog is added by a fragment transaction and appears only after the looper runs.
        idleUntil { screen.supportFragmentManager.fragments.any { it is DeliveryByDialog } }
        val dialog = screen.supportFragmentManager.fragments.single { it is DeliveryByDialog }.requireView()
        // ORDER_STATUS is VENDOR_DELIVERY, and both the title and the message must be the
        // local-delivery strings.
        assertEquals(app.getString(R.string.order_status_delivery_by_local_dialog), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(app.getString(R.string.order_status_delivery_by_local_message), dialog.findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun aSilentPushRefreshesTheOrderOnScreen() {
        val home = start("orders/77/status" to ORDER_STATUS)
        val intent = app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "push")
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.tv_current_step)?.text?.isNotEmpty() == true }
        // Counts the status requests so far, since the first load already made one. The push must
        // add at least one more.
        val asked = backend.requests.count { it.url.encodedPath.endsWith("orders/77/status") }
        // a data push of the order status, as FCM delivers it to the manifest's messaging service
        Robolectric.buildService(FirebaseAppboyService::class.java).create().get()
            .onMessageReceived(RemoteMessage(android.os.Bundle().apply { putString("uri", "renretix://app.example/orderStatus?orderId=77") }))
        // The refresh is asynchronous, hence the wait. A larger count shows the screen reloaded
        // because of the message.
        LocalBackend.waitFor { backend.requests.count { it.url.encodedPath.endsWith("orders/77/status") } > asked }
        assertTrue(backend.requests.count { it.url.encodedPath.endsWith("orders/77/status") } > asked)
    }

    @Test
    fun theRiderCardShowsItsEntriesAndOpensTheOrdersMap() {
        // the map redesign's flag answering off at the start: the order the app's riders deliver shows in the form
        val screen = ownDeliveryOrder(mapRedesign = false)
        // Waits for the card's chat entry, which depends on the rider-chat flag that
        // ownDeliveryOrder turns on.
        idleUntil { screen.findViewById<View>(R.id.contentChat)?.visibility == View.VISIBLE }
        // With the map-redesign flag off, the card lives in the form fragment rather than the
        // map's bottom sheet.
        assertTrue(screen.supportFragmentManager.fragments.any { it is OrderStatusFormFragment })
        // the card, in the form as the screen lays it out, shows its chat, map and QR-pay entries
        assertTrue(listOf(R.id.contentChat, R.id.contentActionMap, R.id.contentQrPay).all { onScreen(screen, it) })
        // The three labels are compared through their string resources, so the check follows
        // whatever text the resources hold.
        assertTrue(texts(screen.findViewById(R.id.fl_chat_rider_card)).containsAll(listOf(R.string.rider_card_chat, R.string.rider_card_map, R.string.rider_card_qr_pay).map { app.getString(it) }))
        // the map entry opens the order's map
        screen.findViewById<View>(R.id.contentActionMap).performClick()
        // The click's start is posted to the main looper. Idling it lets the activity start before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getLongExtra defaults to 0, so a missing ORDER_ID extra fails against 77.
        assertEquals(77L, shadowOf(screen).nextStartedActivity.getLongExtra(OrderStatusTrackingActivity.ORDER_ID, 0))
    }

    @Test
    fun theRiderCardShowsInTheMapsSheet() {
        // the start's default: the order on the map, in its bottom sheet, whose card has no map entry (the map is on screen)
        val screen = ownDeliveryOrder(mapRedesign = null)
        idleUntil { screen.findViewById<View>(R.id.contentChat)?.visibility == View.VISIBLE }
        // Leaving the flag unset gives the sheet fragment, the opposite of the previous test's
        // form.
        assertTrue(screen.supportFragmentManager.fragments.any { it is OrderStatusSheetFragment })
        assertTrue(screen.findViewById<View>(R.id.contentChat).isShown && screen.findViewById<View>(R.id.contentQrPay).isShown)
        // isShown is false if the entry or any of its ancestors is not visible, so this holds
        // whichever of them hides the map entry.
        assertFalse(screen.findViewById<View>(R.id.contentActionMap).isShown)
        // the sheet expanded (its toolbar shown), a finger on its close collapses it; the delivery card's share (nothing binds it) stays hidden
        val sheet = BottomSheetBehavior.from(screen.findViewById<View>(R.id.clBottomSheet)).apply { state = BottomSheetBehavior.STATE_EXPANDED }
        idleUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // The close icon is reached through the sheet's data binding rather than by an id lookup
        // on the activity.
        tapped(screen, DataBindingUtil.getBinding<OrderStatusDetailBottomSheetBinding>(screen.findViewById(R.id.clBottomSheet))!!.ivCloseDown)
        idleUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        // The delivery card shows while the share card, with nothing bound to it, stays hidden.
        assertTrue(screen.findViewById<View>(R.id.viewDeliveryCard).isShown && !screen.findViewById<View>(R.id.view_share_card).isShown)
    }

    /** An own-delivery order with QR pay, the rider chat's flag on, opened after the app's start; the map redesign's flag as given (null: unset, the start's default). */
    private fun ownDeliveryOrder(mapRedesign: Boolean?): OrderStatusActivity {
        // The answers are init (a start-up token and one country), the order's chat channel, and
        // an OWN_DELIVERY status with an activated QR_PAY action and one PREPARING step.
        val home = start(
            "init" to INIT,
            "orders/77/chat/channel" to """{"channelId":"c-77","channelUrl":"order_77","customerId":"customer-9","token":"t-9","appId":"app-1"}""",
            "orders/77/status" to """{"id":77,"state":"IN_PROGRESS","type":"OWN_DELIVERY","business":"RESTAURANT","actions":[{"code":"QR_PAY","activated":true}],
                "steps":[{"code":"PREPARING","state":"IN_PROGRESS","description":"Preparing your order"}],"vendor":{"id":9,"name":"Pizza Uno"}}"""
        )
        // Both flags are set before startedSplash runs the app's start, so values read during the
        // start already see them.
        FunWithFlags.getInstance().setFeature(RIDER_CHAT, FWFResult(true, null, null, false))
        // null clears the key, leaving the flag at the start's default.
        FunWithFlags.getInstance().setFeature(MAP_REDESIGN, mapRedesign?.let { FWFResult(it, null, null, false) })
        // Runs the app's start-up. Its result is not used here, and the order screen is built
        // directly afterwards.
        startedSplash(app)
        val intent = app.getKoin().get<OrderStatusFlows>().getOrderStatusIntent(home, 77L, "home")
        return Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
    }

    /** The view [id] of [screen], with the whole screen laid out: shown, with height, inside the window. */
    private fun onScreen(screen: Activity, id: Int): Boolean {
        // laidOut returns the laid-out decor view. Its height is the window height that the view's
        // bounds are compared against.
        val window = laidOut(screen.window.decorView)
        val view = screen.findViewById<View>(id)
        // getLocationInWindow writes x to index 0 and y to index 1. Only the vertical bounds are
        // checked.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Example: a 48-pixel view at y 900 in a 940-pixel window fails, because 900 + 48 = 948 >
        // 940.
        return view.isShown && view.height > 0 && at[1] >= 0 && at[1] + view.height <= window.height
    }

    @Test
    fun theRiderIsFollowedOnTheMap() {
        // Both the tracking and the status paths are answered, in case the map screen asks for
        // either.
        val home = start("orders/77/tracking" to """{"orderId":77}""", "orders/77/status" to ORDER_STATUS)
        // gotoOrderTrackingMap starts the activity from home itself, so its intent is read back
        // from home's shadow.
        app.getKoin().get<OrderStatusFlows>().gotoOrderTrackingMap(home, 77L, "Pizza Uno")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OrderTrackingMapActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OrderTrackingMapActivity::class.java, intent).setup().get()
        // the map screen of the order, titled with its shop (the map itself needs the device's Google Play services)
        assertTrue(texts(screen.findViewById(R.id.toolbar_order_tracking)).contains("Pizza Uno"))
        // The toolbar and the map container are only checked for being shown and placed inside the
        // window.
        assertTrue(onScreen(screen, R.id.toolbar_order_tracking) && onScreen(screen, R.id.mapOrderStatus))
    }

    @Test
    fun theCourierFormOpensForALoggedInUser() {
        // No answers are configured here: the courier page URL is checked without any service
        // call.
        val home = start()
        app.getKoin().get<CourierFlows>().goToCourierWebForm(home, true)
        // The screen is started for a result, so it sits in the started-for-result queue, not the
        // plain one.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(CourierWebFormActivity::class.java.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(CourierWebFormActivity::class.java, started.intent).setup().get()
        // the form is the courier web page of the user's country
        assertTrue(url(screen.findViewById(R.id.courierWebView)).contains("/courier?"))
        // country=1 comes from the country that start() selects.
        assertTrue(url(screen.findViewById(R.id.courierWebView)).endsWith("country=1"))
    }

    @Test
    fun theFeedbackFormOpensForTheOrder() {
        val home = start()
        // The map carries orderId and origin, and the order id must reach the page URL.
        app.getKoin().get<FeedbackFlows>().goToFeedbackWebReview(home, hashMapOf("orderId" to "77", "origin" to "home"), false)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(FeedbackWebActivity::class.java.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(FeedbackWebActivity::class.java, started.intent).setup().get()
        assertEquals(203, started.requestCode)
        // The exact URL is compared, so the country code, the order id and the language must all
        // be placed in its query.
        assertEquals("https://web-apps.delivery.example/feedback/dynamic?c=.UY&orderId=77&language=es", url(screen.findViewById(R.id.webView)))
    }

    @Test
    fun theHelpCenterOpensForTheOrderAndTheSurveyAfterIt() {
        // The page address comes from this answer rather than being built on the device.
        val home = start("helpcenter/url" to """{"url":"https://help.example/orders/77"}""")
        app.getKoin().get<HelpCenterFlows>().goToHelpCenter(home, 77L, "order_status")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HelpCenterWebActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(HelpCenterWebActivity::class.java, intent).setup().get()
        // The web view gets its URL only after helpcenter/url answers, so the test waits for a
        // non-empty URL.
        LocalBackend.waitFor { url(screen.findViewById(R.id.helpCenterWebView)).isNotEmpty() }
        // the help page the service gives for this user's order
        assertTrue(backend.asked("helpcenter/url"))
        assertEquals("https://help.example/orders/77", url(screen.findViewById(R.id.helpCenterWebView)))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.helpCenterWebView).visibility)
        // the satisfaction survey the help center opens when the user leaves
        val survey = Robolectric.buildActivity(CustomerSurveyActivity::class.java, CustomerSurveyActivity.getIntent(screen, "s-1", "d-2", "PY_UY")).setup().get()
        // The survey intent's second and third arguments reach the page as global_ccr_code and
        // global_entity_id.
        assertTrue(url(survey.findViewById(R.id.webView)).contains("global_ccr_code=d-2&global_entity_id=PY_UY"))
    }

    @Test
    fun anOrderIsRated() {
        // The survey has a header offering ratings 1 and 5, a follow-up prompt keyed to 5, and
        // order details naming the shop.
        val home = start("orders/77/survey" to """{"id":"sv-1","header":{"id":"h","key":"rating","text":"How was your order?",
            "choices":[{"value":"1","text":"1"},{"value":"5","text":"5"}]},"prompts":[{"id":"p5","key":"5","text":"What did you like?",
            "choices":[{"value":"fast","text":"Fast"}]}],"order":{"shopName":"Pizza Uno","dateFrom":"2026-12-17T20:30:00Z","type":"VERTICALS"}}""")
        app.getKoin().get<ReviewFlows>().goToReviewOrder(home, 77L, "2026-12-17", "Pizza Uno", "", "push", false)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OrderReviewActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OrderReviewActivity::class.java, intent).setup().get()
        // The shop name comes from the survey answer, so its appearance marks the load as done.
        LocalBackend.waitFor { texts(screen.window.decorView).contains("Pizza Uno") }
        assertTrue(backend.asked("orders/77/survey"))
        assertEquals("Pizza Uno", screen.findViewById<TextView>(R.id.text_view_restaurant_name).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.send_review).visibility)
        // five stars, sent: the answers go to the order's survey
        screen.findViewById<View>(R.id.imageViewStar5).performClick()
        // a shop's review is rated with the stars, not the rider's thumbs, before and after sending
        assertEquals(STARS_SHOWN, reviewControlsShown(screen))
        screen.findViewById<View>(R.id.send_review).performClick()
        // The result message becomes visible once sending finishes, so the request list is
        // complete after this wait.
        LocalBackend.waitFor { screen.findViewById<View>(R.id.textViewReviewMessageResult).isShown }
        assertEquals(STARS_SHOWN, reviewControlsShown(screen))
        // single fails on zero POSTs or on more than one, so the answers must be sent exactly
        // once.
        val sent = backend.requests.single { it.method == "POST" }
        assertTrue(sent.url.encodedPath.endsWith("orders/77/survey"))
        // The body is written into an okio Buffer and read as UTF-8. The quoted "5" is the chosen
        // star's value.
        assertTrue(Buffer().also { sent.body!!.writeTo(it) }.readUtf8().contains("\"5\""))
    }

    @Test
    fun myOrdersAreListed() {
        // Three orders: 1001 and 1002 are CONFIRMED with different times, 1003 is IN_PROGRESS, and
        // only 1001 accepts a review.
        val home = start("mobile/v3/orders" to """{"total":3,"data":[{"id":1001,"restaurantName":"Pizza Uno","registeredDate":"2026-12-16T20:30:00Z","state":"CONFIRMED","acceptsReview":true,"shop":{"id":9,"name":"Pizza Uno","discount":0,"opened":1}},
            {"id":1002,"restaurantName":"La Pasiva","registeredDate":"2026-12-15T21:00:00Z","state":"CONFIRMED","shop":{"id":77,"name":"La Pasiva","discount":0}},
            {"id":1003,"restaurantName":"Sushi Go","registeredDate":"2026-12-17T20:00:00Z","state":"IN_PROGRESS","shop":{"id":12,"name":"Sushi Go","discount":0,"businessType":"RESTAURANT"}}]}""")
        // the orders screen the flags' initialisation chose (its flag on)
        app.getKoin().get<CurrentState>().orderStatusUserOrders = true
        // orderStatusUserOrders set just before decides that gotoOrders opens OrdersActivity.
        app.getKoin().get<NavigationCommandI>().gotoOrders(home, false)
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(OrdersActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(OrdersActivity::class.java, intent).setup().get()
        // Dates show as day/month/year and hour:minute. Waiting for one row's text waits for the
        // list to bind.
        LocalBackend.waitFor { texts(screen.window.decorView).contains("15/12/26, 21:00") }
        // the confirmed orders of the user's country, one row each
        assertTrue(backend.asked("mobile/v3/orders"))
        // The query must carry the selected country, the CONFIRMED state and a first-page offset
        // of 0, in that order.
        assertTrue(backend.requests.any { it.url.query.orEmpty().contains("countryId=1&state=CONFIRMED&offset=0") })
        assertTrue(texts(screen.window.decorView).containsAll(listOf("16/12/26, 20:30", "15/12/26, 21:00")))
        // a row rates its order and orders it again
        val row = all(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Pizza Uno" }.parent as ViewGroup
        all(row).filterIsInstance<TextView>().first { it.text == screen.getString(R.string.my_orders_rate) }.performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(OrderReviewActivity::class.java.name, review.component!!.className)
        all(row).filterIsInstance<TextView>().first { it.text == screen.getString(R.string.my_orders_repeat) }.performClick()
        // Tapping repeat makes the screen ask whether order 1001 can be repeated.
        LocalBackend.waitFor { backend.asked("orders/1001/repeatable") }
        assertTrue(backend.asked("orders/1001/repeatable"))
        // an order on its way is tracked on the map, for that order
        idleUntil { "Sushi Go" in texts(laidOut(screen.window.decorView)) }
        val onItsWay = all(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Sushi Go" }.parent as ViewGroup
        all(onItsWay).filterIsInstance<TextView>().first { it.text == screen.getString(R.string.my_orders_track) }.performClick()
        // The track action carries its own row's order id, 1003, not the first row's.
        assertEquals(1003L, shadowOf(screen).nextStartedActivity.getLongExtra(OrderStatusTrackingActivity.ORDER_ID, 0))
    }

    @Test
    fun ordersOpenedFromAPushStillGoBackToTheShopsOnceRecreated() {
        val home = start("mobile/v3/orders" to """{"total":0,"data":[]}""")
        // recreate() destroys the activity and rebuilds it from saved state. The opened-from-push
        // argument must survive that rebuild for back to lead to the shop list.
        val screen = Robolectric.buildActivity(OrdersActivity::class.java, OrdersActivity.getIntent(home, true)).setup().recreate().get()
        screen.onBackPressed()
        // The null-tolerant chain turns a missing start into a plain assertion failure.
        assertEquals(LauncherActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun anOrderIsOrderedAgainWithItsProductsAndTotal() {
        // Order 5101 has three tacos at 120 and one drink at 60, so 3 × 120 + 60 = 420, the total
        // the carts answer reports.
        val home = start("orders/5101/repeatable" to """{"data":{"id":5101,"shop":{"id":31,"name":"Taqueria Norte","businessType":"RESTAURANT","opened":1},"registeredDate":"2026-12-10T13:15:00Z","details":[{"product":{"id":901,"name":"Taco al pastor","price":120.0},"quantity":3,"optionGroups":[],"notes":"sin cebolla"},{"product":{"id":902,"name":"Agua fresca","price":60.0},"quantity":1,"optionGroups":[]}]}}""",
            "mobile/v3/orders" to """{"total":1,"data":[{"id":5101,"restaurantName":"Taqueria Norte","registeredDate":"2026-12-10T13:15:00Z","state":"CONFIRMED","shop":{"id":31,"name":"Taqueria Norte","discount":0,"opened":1}}]}""",
            "carts" to """{"guid":"cart-r31","restaurant":31,"items":[{"guid":"i1","product":901,"name":"Taco al pastor","quantity":3,"subtotal":360.0,"subtotalNoDiscount":360.0,"availability":"YES"},
                {"guid":"i2","product":902,"name":"Agua fresca","quantity":1,"subtotal":60.0,"subtotalNoDiscount":60.0,"availability":"YES"}],"paymentMethod":{},"notes":"","tags":{},"foodAmount":420.0,"foodItemsAmount":420.0,
                "shippingAmount":0.0,"total":420.0,"subtotal":420.0,"voucher":"","deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"2026-12-10T13:15:00Z","businessType":"RESTAURANT"}""",
            "restaurants/31" to """{"restaurant":{"id":31,"name":"Taqueria Norte","businessType":"RESTAURANT","opened":1,"delivers":true,"generalScore":4.5,"deliveryTime":"30 - 45","nextHour":"2026-12-17T20:30:00","deliveryType":"DELIVERY","menu":{"id":5,"layout":"STANDARD"},"country":{"id":1,"name":"Uruguay","url":"uy"}}}""")
        app.getKoin().get<CurrentState>().orderStatusUserOrders = true
        app.getKoin().get<NavigationCommandI>().gotoOrders(home, false)
        val screen = Robolectric.buildActivity(OrdersActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        LocalBackend.waitFor { "Taqueria Norte" in texts(screen.window.decorView) }
        val row = all(screen.window.decorView).filterIsInstance<TextView>().first { it.text == "Taqueria Norte" }.parent as ViewGroup
        all(row).filterIsInstance<TextView>().first { it.text == screen.getString(R.string.my_orders_repeat) }.performClick()
        // the repeat screen (the orders screen's own start, an OrdersActivity, comes first)
        var repeatIntent: Intent? = null
        // Drains every activity started on the app and skips the OrdersActivity that came first,
        // until a RepeatOrderDetailActivity intent turns up. generateSequence stops at the first
        // null, so an empty queue means another polling round.
        LocalBackend.waitFor { repeatIntent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == RepeatOrderDetailActivity::class.java.name }; repeatIntent != null }
        val repeat = Robolectric.buildActivity(RepeatOrderDetailActivity::class.java, repeatIntent).setup().get()
        // the shop asked, the cart started from the order: its lines and total show, sized, inside the window
        LocalBackend.waitFor { "Taco al pastor" in texts(laidOut(repeat.window.decorView)) }
        // The cart is created from the order by a POST to carts.
        assertTrue(backend.requests.any { it.method == "POST" && it.url.encodedPath.endsWith("carts") })
        val root = laidOut(repeat.window.decorView)
        // "3x" is the tacos' quantity label and "420" the total taken from the cart answer.
        assertTrue(texts(root).containsAll(listOf("3x", "Taco al pastor", "Agua fresca", "420")))
        for (id in listOf(R.id.recycler_view_items, R.id.order_total_value_text_view, R.id.order_button)) {
            val view = repeat.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Each key view must be visible, have a non-zero width and height, and lie wholly
            // within the decor view's height.
            assertTrue(view.isShown && view.width > 0 && view.height > 0 && at[1] >= 0 && at[1] + view.height <= root.height)
        }
        // reorder: the shop opens with the cart
        repeat.findViewById<View>(R.id.order_button).performClick()
        var shopIntent: Intent? = null
        // The shop may start after more background work, so the test polls until an intent
        // appears.
        LocalBackend.waitFor { shopIntent = shadowOf(repeat).nextStartedActivity; shopIntent != null }
        assertEquals(ShopDetailActivity::class.java.name, shopIntent!!.component!!.className)
        // The guid of the carts answer must be the cart the checkout state now holds.
        assertEquals("cart-r31", app.getKoin().get<CheckoutStateRepository>().cartResult!!.guid)
        assertEquals("cart-r31", app.getKoin().get<CheckoutStateRepository>().cartResult!!.guid)
    }

    @Test
    fun anOrderIsLookedUpByItsNumber() {
        val home = start()
        // frames only as the test moves the clock on: the logo's bounce never ends
        ShadowChoreographer.setPaused(true)
        // Starts the search screen from home, so the intent is read back from home's shadow.
        OrderStatusSearchActivity.createAndLaunchInstance(home)
        val screen = Robolectric.buildActivity(OrderStatusSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the flags answered, the splash reveals the search once the screen is up
        idleUntil { screen.findViewById<View>(R.id.btn_check).visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.edt_order_id).setText("77")
        screen.findViewById<View>(R.id.btn_check).performClick()
        // the order's status screen, for the number typed
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, intent.component!!.className)
        // The typed text arrives as the long 77 under the arg_order_id extra.
        assertEquals(77L, intent.getLongExtra("arg_order_id", 0))
    }

    @Test
    fun anOrderToAShopJustClosedOffersAnotherShop() {
        // Only the carts answer is needed. The returned activity is not used, because the checkout
        // is opened directly.
        start("carts" to """{"guid":"cart-7","restaurant":7,"items":[],"paymentMethod":{},"tags":{},"total":0.0}""")
        app.getKoin().get<CheckoutStateRepository>().apply {
            // The selected shop and the cart guid are put into the checkout state before the
            // checkout opens, and the guid matches the carts answer.
            setSelectedShop(Shop().apply { id = 7L; name = "Pizza Uno"; generateFinalUserDocuments = false; paymentMethods = arrayListOf(PaymentMethod().apply { id = 3L; name = "Visa" }) })
            cartGuid = "cart-7"
        }
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, Intent(app, CheckOutActivity::class.java)).setup().get()
        // Lets the checkout's fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = checkout.supportFragmentManager.fragments.first { it is CheckOutFragment } as CheckOutFragment
        // the service refuses the order: the shop is closed
        app.getKoin().get<RegisterOrderResponsePresenter>().onOrderError(fragment, ErrorResult().apply { message = "RST_CLOSED" })
        shadowOf(Looper.getMainLooper()).idle()
        // The last DialogFragment in the parent manager is taken as the one just shown.
        val dialog = fragment.parentFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        assertTrue(texts(dialog.requireView()).containsAll(listOf(app.getString(R.string.partner_just_closed), app.getString(R.string.ask_search_another_partner))))
        all(dialog.requireView()).filterIsInstance<TextView>().first { it.text == app.getString(R.string.search_another_partner) }.performClick()
        // The search-another-shop action returns to the shop list and finishes the checkout.
        assertEquals(LauncherActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component!!.className)
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun aFailedCartServiceIsLeftByClosingTheShop() {
        // the cart service is down (503) as the shop opens: the cart-service dialog; its cancel closes the shop
        backend = LocalBackend(listOf("carts" to "{}", "restaurants/77" to """{"restaurant":{"id":77,"name":"La Pasiva",
            "businessType":"RESTAURANT","opened":1,"delivers":true,"deliveryType":"DELIVERY","nextHour":"2026-12-17T20:30:00","deliveryTime":"30 - 45","menu":{"id":5,"layout":"STANDARD"},"country":{"id":1,"name":"Uruguay","url":"uy"}}}"""), mapOf("carts" to 503)).install(app)
        // start() is not used, since it would install a second backend, so this test builds its
        // own home activity.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        app.getKoin().get<ShopDetailFlows>().startShopDetail(home, Shop().apply { id = 77L; name = "La Pasiva"; setBusinessType("RESTAURANT") }, null)
        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        // The dialog is found by its tag once the failed carts call has been handled.
        LocalBackend.waitFor { shop.get().supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") != null }
        val dialog = shop.get().supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as DialogFragment
        assertTrue(backend.asked("carts"))
        assertTrue(texts(dialog.dialog!!.window!!.decorView).containsAll(listOf(app.getString(R.string.cartdialogservice_generic_title), app.getString(R.string.cartdialogservice_description))))
        // A dialog that is not cancelable cannot be dismissed by back or by an outside tap, only
        // by its buttons.
        assertFalse(dialog.isCancelable)
        dialog.dialog!!.findViewById<View>(R.id.buttonCancel).performClick()
        // Dismissal is a fragment transaction. Running pending transactions makes the tag lookup
        // reflect it.
        shop.get().supportFragmentManager.executePendingTransactions()
        assertNull(shop.get().supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG"))
        assertTrue(shop.get().isFinishing)
        // The shop's lifecycle is ended before tearDown uninstalls the backend.
        shop.pause().stop().destroy()
    }

    @Test
    fun theHomesCarouselShowsTheOrderInProgressAndOpensIt() {
        // orders/current answers one VENDOR_DELIVERY order in progress, and the home answer
        // contains a single order_status component. The order's card is expected to come from that
        // component.
        start(
            "orders/current" to """[{"id":77,"state":"IN_PROGRESS","type":"VENDOR_DELIVERY","vendor":"Pizza Uno","description":"Preparing your order","time":"20:45"}]""",
            "v4/home" to """{"id":"home","component_type":"home","children":[{"id":"order_status","component_type":"order_status"}]}""",
            "init" to INIT
        )
        // the server-driven home (its flag on), opened by the splash for the address used last
        val launcher = serverDrivenHome().get()
        // Laid out before reading, so the carousel has bound its card.
        idleUntil { "Pizza Uno" in texts(laidOut(launcher.window.decorView)) }
        assertTrue(backend.asked("orders/current"))
        assertTrue(texts(launcher.window.decorView).containsAll(listOf("Pizza Uno", "Preparing your order")))
        // the shop delivers it: no QR pay on its card
        assertFalse(launcher.findViewById<View>(R.id.clickableViewQrPay).isShown)
        val intent = tapped(launcher, R.id.clCard)
        assertEquals(OrderStatusActivity::class.java.name, intent.component!!.className)
        // The card passes the order id under arg_order_id.
        assertEquals(77L, intent.getLongExtra("arg_order_id", 0))
    }

    @Test
    fun theLegacyHomesCarouselShowsTheOrderInProgressAndOpensIt() {
        // An OWN_DELIVERY order with an activated QR_PAY action, the case where the card's QR
        // entry shows.
        val launcher = legacyHome("orders/current" to """[{"id":77,"state":"IN_PROGRESS","type":"OWN_DELIVERY","vendor":"Pizza Uno","description":"Preparing your order","time":"20:45",
            "actions":[{"code":"QR_PAY","activated":true}]}]""")
        idleUntil { "Pizza Uno" in texts(laidOut(launcher.window.decorView)) }
        assertTrue(texts(launcher.window.decorView).containsAll(listOf("Pizza Uno", "Preparing your order")))
        val intent = tapped(launcher, R.id.clCard)
        assertEquals(OrderStatusActivity::class.java.name, intent.component!!.className)
        assertEquals(77L, intent.getLongExtra("arg_order_id", 0))
        // our rider brings it, paid by QR: the card's QR pay opens the scanner for the order
        val scanner = tapped(launcher, R.id.clickableViewQrPay)
        assertEquals(QrScannerActivity::class.java.name, scanner.component!!.className)
        // The scanner receives the order id under ORDER_ID_EXTRA.
        assertEquals(77L, scanner.getLongExtra("ORDER_ID_EXTRA", 0))
    }

    @Test
    fun aFinishedOrderIsRatedFromTheLegacyHomesCarousel() {
        // the verticals' own review on: a market's finished order asks for stars
        FunWithFlags.getInstance().setFeature(NEW_VERTICALS_REVIEW, FWFResult(true, null, null, false))
        // Three current orders: a completed restaurant order with an active rider review and a
        // rider name, a completed groceries order with one, and an aborted order.
        val launcher = legacyHome(
            "orders/current" to """[{"id":78,"state":"COMPLETED","type":"VENDOR_DELIVERY","business":"RESTAURANT","vendor":"Tacos Tres","riderName":"Ana",
                "actions":[{"code":"RIDER_REVIEW","activated":true}]},{"id":79,"state":"COMPLETED","type":"OWN_DELIVERY","business":"GROCERIES","vendor":"Super Seis",
                "actions":[{"code":"RIDER_REVIEW","activated":true}]},{"id":80,"state":"ABORTED","type":"VENDOR_DELIVERY","vendor":"Sushi Go","description":"Canceled","time":"20:10"}]""",
            "orders/78/survey" to """{"id":"sv-2","header":{"id":"h","key":"rating","text":"How was Ana?","choices":[{"value":"thumbs_up","text":"Good"},{"value":"thumbs_down","text":"Bad"}]},
                "prompts":[{"id":"p1","key":"thumbs_up","text":"What did Ana do well?","choices":[{"value":"kind","text":"Kind"}]}],"order":{"shopName":"Tacos Tres","dateFrom":"2026-12-17T20:30:00Z","type":"VENDOR_DELIVERY"}}"""
        )
        // the finished order waits for its rider's review: its card asks for it
        idleUntil { "Tacos Tres" in texts(laidOut(launcher.window.decorView)) }
        // The card title is the formatted rider-review string filled with the order's riderName.
        assertTrue(texts(launcher.window.decorView).contains(app.getString(R.string.order_status_how_was_your_order_with_rider, "Ana")))
        // a tap on the card opens the rider's review with no thumb chosen, a tap on a thumb with that thumb chosen
        assertEquals(ReviewFlows.PolarRating.NO_SELECTED.value, tapped(launcher, R.id.tvRiderReviewTitle).getIntExtra("init_rating", 9))
        assertEquals(ReviewFlows.PolarRating.NEGATIVE.value, tapped(launcher, R.id.iv_thumbs_down).getIntExtra("init_rating", 9))
        // the market's third star opens its review with three stars chosen; the cancelled order's card opens its status
        assertEquals(ReviewFlows.StarRating.THREE_STAR.value, tapped(launcher, R.id.iv_start3).getIntExtra("init_rating", 9))
        assertEquals(80L, tapped(launcher, R.id.clCard).getLongExtra("arg_order_id", 0))
        // a thumb up opens the rider's review of that order, the thumb chosen and its question asked
        val intent = tapped(launcher, R.id.iv_thumbs_up)
        assertEquals(OrderReviewActivity::class.java.name, intent.component!!.className)
        val review = Robolectric.buildActivity(OrderReviewActivity::class.java, intent).setup().get()
        LocalBackend.waitFor { review.findViewById<View>(R.id.send_review).visibility == View.VISIBLE }
        // The survey request for order 78 carries type=RIDER.
        assertTrue(backend.requests.any { it.url.encodedPath.endsWith("orders/78/survey") && it.url.queryParameter("type") == "RIDER" })
        // The thumb tapped on the card arrives already checked.
        assertTrue(review.findViewById<android.widget.RadioButton>(R.id.buttonPositiveReview).isChecked)
        assertTrue(texts(review.window.decorView).contains("What did Ana do well?"))
        // the rider is rated with the thumbs, not the shop's stars, before and after sending the thumb to the survey
        assertEquals(THUMBS_SHOWN, reviewControlsShown(review))
        review.findViewById<View>(R.id.send_review).performClick()
        LocalBackend.waitFor { review.findViewById<View>(R.id.textViewReviewMessageResult).isShown }
        assertEquals(THUMBS_SHOWN, reviewControlsShown(review))
        val sent = backend.requests.single { it.method == "POST" && it.url.encodedPath.endsWith("orders/78/survey") }
        // The sent body must contain the chosen thumb's value.
        assertTrue(Buffer().also { sent.body!!.writeTo(it) }.readUtf8().contains("\"thumbs_up\""))
    }

    /** Whether the review's two thumbs, then its five stars, show. */
    private fun reviewControlsShown(review: Activity) = listOf(R.id.buttonNegativeReview, R.id.buttonPositiveReview, R.id.imageViewStar1,
        R.id.imageViewStar2, R.id.imageViewStar3, R.id.imageViewStar4, R.id.imageViewStar5).map { review.findViewById<View>(it).isShown }

    /** The server-driven home (its flag on), opened by the splash for the address used last. */
    private fun serverDrivenHome(): ActivityController<LauncherActivity> {
        // Both flags are turned on, as the splash needs them to open the server-driven home for
        // the stored address.
        listOf(NEW_HOME, ADDRESS_PERSISTENCE).forEach { FunWithFlags.getInstance().setFeature(it, FWFResult(true, null, null, false)) }
        // The address is stored before the splash starts, so the splash can find it.
        runBlocking {
            app.getKoin().get<LastUsedAddressDataSource>().saveLasUsedAddress(LastUsedAddress(coordinates = Coordinates(-34.9, -56.16),
                city = City().apply { id = 1; name = "Montevideo" }, country = Country(id = 1, code = "UY", url = "uy"),
                reverseGeoCodedAddress = ReverseGeoCodedAddress(-34.9, -56.16, "Av. Brasil 2500", "Av. Brasil", "2500", false, 5L, "Pocitos", 1L, 1L),
                searchType = LastUsedAddressType.GEO_LOCATION_SEARCHED))
        }
        // The package's launch intent, the intent the splash is opened with here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The splash moves on asynchronously. The home is built from the intent it started.
        LocalBackend.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /** The default home (no new-home flag, the order-status flag on) of a returning user, the orders service answering [orders]. */
    private fun legacyHome(vararg orders: Pair<String, String>): LauncherActivity {
        // The given orders answers come first, then a shop list and init, so the legacy home's
        // list and the app's start are both answered.
        start(*orders, "shopList" to SHOP_LIST, "init" to INIT)
        // The order-status flag is set after start() but before startedSplash runs on the next
        // line.
        FunWithFlags.getInstance().setFeature(ORDER_STATUS_FLAG, FWFResult(true, null, null, false))
        return Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(startedSplash(app)).nextStartedActivity).setup().get()
    }

    @Test
    fun theHomesErrorGoesWhenItsReloadShowsTheHome() {
        // the server-driven home answers an empty home first (its error view), the home with the order in progress after
        val answers = mutableListOf("v4/home" to """{"id":"home","component_type":"home","children":[]}""",
            "orders/current" to """[{"id":77,"state":"IN_PROGRESS","type":"VENDOR_DELIVERY","vendor":"Pizza Uno","description":"Preparing your order","time":"20:45"}]""",
            "init" to INIT)
        // The list is kept in answers so the test can swap the home answer at index 0 later.
        backend = LocalBackend(answers).install(app)
        // start() is not used here, so the session is set by hand. No country is selected before
        // the splash runs.
        app.getKoin().get<Session>().apply { userHash = "user-hash"; userId = 7L }
        val home = serverDrivenHome()
        // The error container is fetched once, and the same view is checked again after the
        // reload.
        val error = home.get().findViewById<View>(R.id.homeEmptyViewContainer)
        idleUntil { error.visibility == View.VISIBLE }
        // The home answer is replaced with one that holds an order_status component.
        answers[0] = "v4/home" to """{"id":"home","component_type":"home","children":[{"id":"order_status","component_type":"order_status"}]}"""
        // the user comes back to the home: it loads again, without its loader, and shows the home with no error over it
        home.pause().resume()
        idleUntil { "Pizza Uno" in texts(laidOut(home.get().window.decorView)) }
        assertTrue(texts(home.get().window.decorView).contains("Pizza Uno"))
        // GONE rather than INVISIBLE: the error must leave the layout entirely.
        assertEquals(View.GONE, error.visibility)
    }

    private companion object {
        /**
         * Seven booleans in reviewControlsShown's order: the two thumbs, then the five stars.
         */
        val THUMBS_SHOWN = listOf(true, true) + List(5) { false }
        val STARS_SHOWN = listOf(false, false) + List(5) { true }
        const val ADDRESS_PERSISTENCE = "loc-and-address-persistence"
        const val CANCELLATION_SCREEN = "cancellation-screen"
        const val RIDER_CHAT = "ab_chatrideruser_and"
        const val MAP_REDESIGN = "and-redise-omapa"
        const val NEW_HOME = "and-newhome-experiment"
        const val NEW_VERTICALS_REVIEW = "and-new-verticals-review"
        const val ORDER_STATUS_FLAG = "orderstatus_android"
        /**
         * The start-up answer has an api token and a single country, id 1, the same country
         * start() selects.
         */
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        /**
         * A single open shop for the legacy home's shop list.
         */
        const val SHOP_LIST = """{"listShops":[{"id":11,"name":"Pizzeria Uno","businessType":"RESTAURANT","deliveryType":"DELIVERY","opened":1,"nextHour":"2026-12-17T12:00:00","deliveryTime":"Entre 20' y 35'","shippingAmount":50.0,"shippingAmountIsPercentage":false,"generalScore":4.5,"variableShippingFee":false,"channels":[]}],"info":{"areaId":5,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":1}"""
        /**
         * Three steps: one done, one in progress, one pending. The in-progress step's description
         * is what the status screen shows as the current step.
         */
        const val ORDER_STATUS = """{"id":77,"state":"IN_PROGRESS","type":"VENDOR_DELIVERY","business":"RESTAURANT",
            "steps":[{"code":"CONFIRMED","state":"COMPLETED","description":"Order confirmed"},
            {"code":"PREPARING","state":"IN_PROGRESS","description":"Preparing your order"},
            {"code":"DELIVERED","state":"PENDING","description":"Delivered"}],"vendor":{"id":9,"name":"Pizza Uno"}}"""
    }
}
