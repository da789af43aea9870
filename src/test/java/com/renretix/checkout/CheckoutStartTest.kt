/*
 * Robolectric tests that start the whole app (RenreTix under DeviceStartRunner) with LocalBackend
 * answering its HTTP calls. They then drive the cart, checkout, payment-method, web-form, billing
 * and card-form screens as a user would. Every test first calls start, which installs the backend
 * and seeds Koin singletons (country, city, shop 7, and optionally the session). The test then
 * reaches a screen through the app's own navigation or deeplink handlers, takes the intent the
 * source activity's shadow recorded, builds that activity from it, and polls with
 * LocalBackend.waitFor until asynchronous work shows. tearDown clears the flags the tests set and
 * uninstalls the backend.
 */
package com.renretix.checkout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.renretix.R
import com.renretix.activities.CartActivity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.laidOut
import com.renretix.activities.shownTexts
import com.renretix.activities.tapped
import com.renretix.models.results.GetCartResult
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowAlertDialog
import com.renretix.activities.checkout.CheckOutActivity
import com.renretix.activities.checkout.CheckOutFragment
import com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.cart.service.CartManager
import com.renretix.checkout.cardform.CardFormActivity
import com.renretix.checkout.view.activities.CheckoutBillingActivity
import com.renretix.checkout.view.activities.CheckoutWebFormActivity
import com.renretix.checkout.view.customviews.DocumentDialog
import com.renretix.checkout.view.customviews.dialogs.DeliveryTypeDialog
import com.renretix.checkout.view.customviews.dialogs.OnlinePaymentErrorDialog
import com.renretix.checkout.view.customviews.dialogs.PhoneDialog
import com.renretix.checkout.view.customviews.dialogs.RestaurantOpensLaterDialog
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.checkout.deeplinks.BillingDeeplinkHandler
import com.renretix.checkout.deeplinks.CheckoutDeeplinkHandler
import com.renretix.commons.flows.pdk.CardFormFlow
import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.RestaurantSchedule
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.paymentmethods.PaymentMethodsActivity
import com.renretix.plus.view.activities.PlusStatusActivity
import com.renretix.productdetail.ProductDetailActivity
import com.renretix.shopdetail.ShopDetailActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cart and the checkout's screens in the app as it starts (RenreTix: every part's Koin modules, Dagger), each
 * opened the way the app opens it, with the services answered on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CheckoutStartTest {

    /**
     * Answers keyed by a piece of the request path; the two longer carts paths are listed ahead of
     * the plain carts entry they contain. The map gives carts/cart-gone the status 404, which the
     * refused-cart tests rely on; vendors/7/ordertimes has no entry at all.
     */
    private val server = LocalBackend(listOf("carts/cart-7/remove" to EMPTY_CART, "carts/cart-gone" to "{}", "carts" to CART,
        "checkout/select-payment-method" to START_CHECKOUT, "preordertimes" to TIMES, "/orders" to ORDER, "payments/cards" to """{"cards":[]}""", "/date" to """{"time":"2026-12-17T12:00:00"}""", "billing/configuration" to BILLING_FORM, "restaurants/7" to SHOP, "plus/plans" to PLANS),
        mapOf("carts/cart-gone" to 404))
    private val app get() = RuntimeEnvironment.getApplication() as RenreTix

    @After
    fun tearDown() {
        // Each flag is cleared on its own inside runCatching, so a clear that throws neither skips
        // the rest nor skips uninstalling the server.
        listOf(WEBVIEW_FLAG, BILLING_FLAG, DEFAULT_PM_FLAG, PLUS_BANNER_FLAG).forEach { runCatching { FunWithFlags.getInstance().setFeature(it, null) } }
        server.uninstall()
    }

    /**
     * Must run before any screen is built: it installs the backend, then seeds the location and
     * the selected shop whose id 7 matches the restaurants/7 route and the extra_shop_id checks
     * below. The only payment method it gives the shop is the online Visa with id 3.
     */
    private fun start(logged: Boolean = false) {
        server.install(app)
        app.getKoin().get<LocationDataRepository>().apply {
            setSelectedCountry(Country(id = 1, code = "UY", url = "uy"))
            selectedCity = City().apply { id = 1; name = "Montevideo" }
        }
        app.getKoin().get<CheckoutStateRepository>().setSelectedShop(
            Shop().apply {
                id = 7L; name = "Pizzería Sur"; generateFinalUserDocuments = false
                paymentMethods = arrayListOf(PaymentMethod().apply { id = 3L; name = "Visa"; isOnline = true })
            }
        )
        // A logged user is what lets the cart's continue go straight on to the checkout in the
        // tests that use it.
        if (logged) app.getKoin().get<Session>().setUserHash("user-hash")
    }

    /**
     * Turns a flag on in the FunWithFlags singleton, with an optional variation; the key must be
     * one of the four tearDown clears or it leaks into later tests.
     */
    private fun flag(key: String, variation: String? = null) = FunWithFlags.getInstance().setFeature(key, FWFResult(true, variation, null, false))

    /**
     * A bare activity to start navigation from; its shadow records the intents it starts, which
     * the tests pop and build into the real screens.
     */
    private fun source(): Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs every task already posted to the paused main looper, such as fragment transactions and
     * posted layout work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Pre-order, depth-first list of a view and all its descendants, hidden ones included; null
     * gives an empty list.
     */
    private fun all(view: View?): List<View> =
        listOfNotNull(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList())

    /**
     * Collects the text of every TextView (buttons and edit texts included, since they extend it)
     * depth-first, with no visibility check; views that are neither give nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The cart with one line (2 x Muzzarella) from the cart service, opened as the shop's screen opens it; a shop
     * picked without its delivery details (areas, schedules, times) has them asked (restaurants/7) as the cart opens.
     */
    private fun openCart(details: Boolean = true): CartActivity {
        // Logged in, because the cart's continue is asserted to go to the checkout for a logged
        // user.
        start(logged = true)
        app.getKoin().get<CheckoutStateRepository>().selectedShop!!.apply {
            // A minimum of 100 sits under the cart's 500 subtotal, so the cart itself is not held
            // back by it.
            setBusinessType("RESTAURANT"); minDeliveryAmount = 100.0
            // With details false these stay unset, which is the case that makes the cart ask
            // restaurants/7 for them.
            if (details) { setAreas("3"); setDeliveryType("DELIVERY"); nextHour = "23:00"; restaurantSchedule = arrayListOf(RestaurantSchedule()); deliveryTimeMaxMinutes = 45 }
        }
        val cartManager = app.getKoin().get<CartManager>()
        var added = false
        cartManager.startCart(error = { _, _ -> })
        // The add is made only once the started cart is kept in the state repository.
        LocalBackend.waitFor { app.getKoin().get<CheckoutStateRepository>().cartResult != null }
        cartManager.addItemToCart(MenuProduct().apply { id = 11L; name = "Muzzarella" }, { added = true }, { _, _ -> })
        LocalBackend.waitFor { added }
        // The item is added through the cart service, so its items call must have reached the
        // backend.
        assertTrue(server.asked("carts/cart-7/items"))

        val source = source()
        app.getKoin().get<NavigationCommandI>().gotoCartActivity(source, false, false)
        // nextStartedActivityForResult pops the recorded start, so later peeks on the source no
        // longer see it.
        val opened = shadowOf(source).nextStartedActivityForResult
        assertEquals(CartActivity::class.java.name, opened.intent.component!!.className)
        val cart = Robolectric.buildActivity(CartActivity::class.java, opened.intent).setup().get()
        // The cart's rows fill asynchronously; returning only once Muzzarella shows lets callers
        // assume a laid-out first row.
        LocalBackend.waitFor { texts(cart.findViewById(R.id.list_cart_products)).contains("Muzzarella") }
        return cart
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theCartShowsItsItemAndGoesToTheCheckout() {
        // Without details, so opening the cart must ask restaurants/7 before it shows the shop's
        // name.
        val cart = openCart(details = false)
        LocalBackend.waitFor { cart.findViewById<View>(R.id.text_cart_shop).isShown }
        assertTrue(server.asked("restaurants/7"))
        assertTrue(cart.findViewById<View>(R.id.text_cart_shop).isShown)
        assertEquals("Pizzería Sur", cart.findViewById<TextView>(R.id.text_cart_shop).text.toString())
        // the shop takes cash too; the user's address is the one chosen at the home, where the shop delivers
        app.getKoin().get<CheckoutStateRepository>().selectedShop!!.apply {
            // Added after the cart is open so the checkout later offers cash, which the
            // payment-method step picks.
            paymentMethods.add(PaymentMethod().apply { id = 1L; name = "Efectivo"; descriptionES = "Efectivo"; isOnline = false })
            isDeliversToCoordinates = true
        }
        // The address the checkout's shipping cell shows as Rambla 1234.
        app.getKoin().get<LocationDataRepository>().homeAddress = Address().apply { id = 21L; street = "Rambla"; setDoorNumber("1234"); setLatitude("-34.9"); setLongitude("-56.16") }
        val rows = cart.findViewById<RecyclerView>(R.id.list_cart_products)
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue(texts(rows).toString(), texts(rows).containsAll(listOf("2x", "Muzzarella")))
        // 560 is CART's total: the 500 subtotal plus the 60 shipping amount.
        assertTrue(cart.findViewById<TextView>(R.id.text_cart_total).text.contains("560"))

        // the presenter: a logged user's tap goes on to the payment step, the checkout
        cart.findViewById<View>(R.id.button_cart_continue).performClick()
        LocalBackend.waitFor { shadowOf(cart).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(cart).nextStartedActivityForResult
        assertEquals(CheckOutActivity::class.java.name, opened.intent.component!!.className)
        // The checkout is started for a result with request code 6.
        assertEquals(6, opened.requestCode)

        // the checkout goes on with the started cart (its delivery times asked for it) and shows its cells
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, opened.intent).setup().get()
        val cells = checkout.findViewById<RecyclerView>(R.id.checkout_legacy_rows)
        val payment = app.getString(R.string.checkout_payment_method_title)
        LocalBackend.waitFor { texts(cells).contains(payment) }
        assertTrue(server.asked("preordertimes/cart-7"))
        // laidOut makes the list lay out its rows before their texts are read.
        assertTrue(texts(laidOut(cells)).containsAll(listOf("Shipping address", "Rambla 1234", payment, "Delivery time")))
        // the header: each amount in one cell with the word that says what it is; the cells the cart leaves hidden (taxes, discounts) show neither
        val header = all(cells).first { it.id == R.id.billHeader }
        // Empty strings are dropped because labels with no text would otherwise sit between the
        // amounts.
        assertEquals(listOf("Subtotal", "500", "Total", "560"), shownTexts(header).filter { it.isNotEmpty() })
        // Each label and its amount must share one parent, the same cell.
        listOf(R.id.textViewSubTotalHeader to R.id.textViewSubTotalPrice, R.id.total_text_view to R.id.totalPriceTextView)
            .forEach { (label, amount) -> assertSame(header.findViewById<View>(label).parent, header.findViewById<View>(amount).parent) }

        // the payment method: scrolled to on the phone's window, a finger on its cell opens the payment methods, where cash is chosen
        cells.scrollToPosition(cells.getChildAdapterPosition(all(cells).first { it.parent === cells && texts(it).contains(payment) }))
        idle()
        // The payment cell's action row is found through its parent's texts; the intent tapped
        // returns is reused to build the payment-methods screen and to route its result back.
        val methods = tapped(checkout, all(cells).first { it.id == R.id.optionActionRowCheckout && texts(it.parent as View).contains(payment) })
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java, methods).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.payment_methods_list)
        LocalBackend.waitFor { texts(laidOut(list)).contains("Efectivo") }
        idle()
        all(list).first { it.parent === list && texts(it).contains("Efectivo") }.performClick()
        screen.findViewById<View>(R.id.payment_methods_select).performClick()
        // Choosing the row and then select makes the screen set its result and finish.
        LocalBackend.waitFor { screen.isFinishing }
        // Hands the finished screen's result to the checkout as the result for the methods
        // request, as the framework would on return.
        shadowOf(checkout).receiveResult(methods, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        assertTrue(texts(laidOut(cells)).containsAll(listOf(payment, "Efectivo")))

        // a finger on Place order, under the rows, asks for the contact phone first; with it given, a second places the order (POST orders)
        val confirm = checkout.findViewById<View>(R.id.button_confirm_order)
        tapped(checkout, confirm)
        // The first confirm finds no contact phone, so it shows the phone dialog instead of
        // ordering.
        val phone = checkout.supportFragmentManager.fragments.last { it is PhoneDialog } as PhoneDialog
        phone.requireView().findViewById<TextView>(R.id.editTextPhoneDialog).text = "099123456"
        // Counted before accepting, so the wait below sees a request made by the accept itself and
        // not an earlier one.
        val asked = server.requests.size
        phone.requireView().findViewById<View>(R.id.buttonAceptarContact_Phone).performClick()
        // The confirm button must be enabled again before the second tap can place the order.
        LocalBackend.waitFor { server.requests.size > asked && confirm.isEnabled }
        // The accepted phone is kept in the checkout state that the order is built from.
        assertEquals("099123456", app.getKoin().get<CheckoutStateRepository>().selectedPhoneNumber)
        // Each call pops one recorded start, so the loop ends with the queue empty and the next
        // start read is the confirmation.
        while (shadowOf(checkout).nextStartedActivity != null) Unit // the screens opened before (payment methods)
        // tapped may give nothing when the confirmation starts later, after the order call; then
        // the test waits for the start and pops it.
        val confirmed = tapped(checkout, confirm) ?: LocalBackend.waitFor { shadowOf(checkout).peekNextStartedActivity() != null }.let { shadowOf(checkout).nextStartedActivity }
        assertTrue(server.requests.any { it.method == "POST" && it.url.encodedPath.endsWith("/orders") })
        // then the order-confirmed screen for that order
        assertEquals(OrderStatusConfirmationActivity::class.java.name, confirmed.component!!.className)
        // 555 is ORDER's id and 7 the shop seeded in start.
        assertEquals(555L, confirmed.getLongExtra("order_status_detail", 0))
        assertEquals(7L, confirmed.getLongExtra("extra_shop_id", 0))
    }

    @Test
    fun onlyInEditModeATappedProductOpensToBeModified() {
        val cart = openCart()
        // Outside edit mode a tap on a row starts nothing.
        cart.findViewById<RecyclerView>(R.id.list_cart_products).getChildAt(0).performClick()
        assertNull(shadowOf(cart).peekNextStartedActivityForResult())
        cart.findViewById<View>(R.id.button_cart_edit).performClick()
        // idle lets the edit mode's change reach the list's rows before the second tap.
        idle()
        cart.findViewById<RecyclerView>(R.id.list_cart_products).getChildAt(0).performClick()
        val modify = shadowOf(cart).nextStartedActivityForResult
        assertEquals(ProductDetailActivity::class.java.name, modify.intent.component!!.className)
        // The product screen is told it is modifying a cart line, not adding a new one.
        assertTrue(modify.intent.getBooleanExtra("modifying_menu_product", false))
    }

    /** The cart's continue tapped: the checkout it opens, built from its intent. */
    private fun continueToCheckout(cart: CartActivity): CheckOutActivity {
        // Continue starts the checkout for a result only after asynchronous work, hence the wait
        // before popping its intent.
        cart.findViewById<View>(R.id.button_cart_continue).performClick()
        LocalBackend.waitFor { shadowOf(cart).peekNextStartedActivityForResult() != null }
        return Robolectric.buildActivity(CheckOutActivity::class.java, shadowOf(cart).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun aPreOrderShopsCheckoutOffersTheAnsweredTimesAndKeepsThePickedOne() {
        val cart = openCart()
        // Set after the cart is open and before the checkout is built, so the checkout reads a
        // shop that accepts pre-orders.
        app.getKoin().get<CheckoutStateRepository>().selectedShop!!.isAcceptsPreOrder = true
        // Turns the Plus banner's flag on for the header check at the end.
        flag(PLUS_BANNER_FLAG)
        val checkout = continueToCheckout(cart)
        val cells = checkout.findViewById<RecyclerView>(R.id.checkout_legacy_rows)
        val time = app.getString(R.string.checkout_delivery_time_title)
        // Both the times call and the time cell must be in before the cell can be tapped.
        LocalBackend.waitFor { server.asked("preordertimes/cart-7") && texts(cells).contains(time) }
        // the time cell offers "as soon as possible" and the answered slot; the slot picked is the order's time
        all(laidOut(cells)).first { it.id == R.id.optionActionRowCheckout && texts(it.parent as View).contains(time) }.performClick()
        LocalBackend.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Two items: "as soon as possible" first, then the one slot TIMES answers.
        assertEquals(2, dialog.items.size)
        val slot = dialog.items[1].toString()
        assertTrue(slot, slot.contains("12:30") && slot.contains("13:00"))
        // Index 1 is the slot; its start becomes the kept delivery time, which equals TIMES's from
        // value.
        dialog.clickOnItem(1)
        idle()
        assertEquals("2026-12-17T12:30:00", app.getKoin().get<CheckoutStateRepository>().selectedDeliveryTime!!.completeDate)
        assertTrue(texts(laidOut(cells)).contains(slot))
        // the header, refreshed with the time, offers Plus (its plans answered, its banner's flag on) to a user without it:
        // laid out in its window again, a finger on the banner opens Plus's status; the new-style banner's Subscribe is hidden
        val banner = checkout.findViewById<View>(R.id.bannerPlusSubscription)
        LocalBackend.waitFor { banner.isShown }
        // Laying the list out again gives the banner the bounds a tap needs.
        cells.requestLayout()
        idle()
        // The Subscribe button of the new-style banner is not shown.
        assertFalse(checkout.findViewById<View>(R.id.banner_button_plus).isShown)
        assertEquals(PlusStatusActivity::class.java.name, tapped(checkout, banner).component!!.className)
    }

    @Test
    fun theDefaultCardsCheckoutShowsTheCardAndAsksForItsSecurityCode() {
        // This test builds no cart through the cart service; it sets the cart's guid straight on
        // the state.
        start(logged = true)
        flag(DEFAULT_PM_FLAG, "Variation1")
        app.getKoin().get<CheckoutStateRepository>().apply {
            // A shop that delivers to the seeded home address, so the checkout has a valid
            // shipping cell.
            cartGuid = "cart-7"; selectedShop!!.isDeliversToCoordinates = true
        }
        app.getKoin().get<LocationDataRepository>().homeAddress = Address().apply { id = 21L; street = "Rambla"; setDoorNumber("1234"); setLatitude("-34.9"); setLongitude("-56.16") }
        // the default payment method's link (the cart's continue under the experiment)
        val source = source()
        // Under the default-payment-method flag the router turns this link into the checkout; the
        // select-payment-method route answers START_CHECKOUT, whose selected card is a Visa.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, "homedelivery://checkout/start?origin=cart", false)
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivity() != null }
        val opened = shadowOf(source).nextStartedActivity
        assertEquals(CheckOutActivity::class.java.name, opened.component!!.className)
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, opened).setup().get()
        val cells = checkout.findViewById<RecyclerView>(R.id.checkout_legacy_rows)
        // the default card's row shows the card's method
        LocalBackend.waitFor { texts(cells).contains("Visa") }
        // single also checks that exactly one payment widget row is laid out.
        val row = all(laidOut(cells)).single { it.id == R.id.checkoutPaymentMethodWidget }
        assertTrue(shownTexts(row).toString(), shownTexts(row).contains("Visa"))
        // with the contact phone given, confirming asks for the card's security code before the order goes
        val confirm = checkout.findViewById<View>(R.id.button_confirm_order)
        // As in the cart flow, the first confirm asks for the contact phone.
        confirm.performClick()
        idle()
        val phone = checkout.supportFragmentManager.fragments.last { it is PhoneDialog } as PhoneDialog
        phone.requireView().findViewById<TextView>(R.id.editTextPhoneDialog).text = "099123456"
        phone.requireView().findViewById<View>(R.id.buttonAceptarContact_Phone).performClick()
        // Waits until the phone is kept and confirm is usable again before the second tap.
        LocalBackend.waitFor { app.getKoin().get<CheckoutStateRepository>().selectedPhoneNumber != null && confirm.isEnabled }
        confirm.performClick()
        LocalBackend.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // START_CHECKOUT's card has requiresSecurityCode true, so the second confirm shows the
        // security-code dialog and no order is posted yet.
        assertEquals(app.getString(R.string.legacy_checkout_cvv_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertTrue(server.requests.none { it.method == "POST" && it.url.encodedPath.endsWith("/orders") })
    }

    @Test
    fun deletingTheCartsOnlyItemInEditModeEmptiesAndClosesTheCart() {
        val cart = openCart()
        val delete = cart.findViewById<View>(R.id.button_cart_delete)
        cart.findViewById<View>(R.id.button_cart_edit).performClick()
        idle()
        // In edit mode delete stays hidden until a line is checked.
        assertEquals(View.GONE, delete.visibility)
        cart.findViewById<RecyclerView>(R.id.list_cart_products).getChildAt(0).findViewById<CheckBox>(R.id.checkBoxCartItem).performClick()
        assertEquals(View.VISIBLE, delete.visibility)

        // Delete calls carts/cart-7/remove, whose answer, EMPTY_CART, has no items.
        delete.performClick()
        // Both must hold: the remove call went out and the kept cart has no items.
        LocalBackend.waitFor { server.asked("carts/cart-7/remove") && app.getKoin().get<CheckoutStateRepository>().cartResult?.items.isNullOrEmpty() }
        assertTrue(server.asked("carts/cart-7/remove"))
        assertTrue(app.getKoin().get<CheckoutStateRepository>().cartResult?.items.isNullOrEmpty())
        // the row slides out (while the list lays out again without the delete button), then the empty cart closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(cart.isFinishing)
    }

    @Test
    fun theWebCheckoutOpensTheCartsFormWhenItsFlagIsOn() {
        start(logged = true)
        flag(WEBVIEW_FLAG)
        val source = source()
        // the link's handler (DeeplinkRouter hands checkout/main to it)
        app.getKoin().get<CheckoutDeeplinkHandler>().evaluateAndExecute(source, null, "renretix://checkout/main?cartId=cart-7&origin=cart", false, false)
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(source).nextStartedActivityForResult
        assertEquals(CheckoutWebFormActivity::class.java.name, opened.intent.component!!.className)
        // The cart id travels to the form as the checkoutCartId extra.
        assertEquals("cart-7", opened.intent.getStringExtra("checkoutCartId"))

        val form = Robolectric.buildActivity(CheckoutWebFormActivity::class.java, opened.intent).setup().get()
        val web = form.findViewById<WebView>(R.id.wvCheckoutForm)
        // The loaded URL must hold the cart id; the message shows it if not.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("cart-7"))
        // loading, the error (which would cover the form) is not shown
        assertFalse(form.findViewById<View>(R.id.viewError).isShown)
        // the form fails to load: a finger's tap on the error's retry hides the error and loads the form again
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(web).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A host lookup failure, with the description WebView uses for that error.
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Calls the WebViewClient the form set on its WebView, as a failed load would.
        shadowOf(web).webViewClient.onReceivedError(web, page, error)
        assertTrue(shownTexts(laidOut(form.window.decorView)).contains(form.getString(R.string.retry)))
        tapped(form, R.id.cl_retry_button)
        // Compared as a pair so one check covers both: the error is gone and reload was called
        // once.
        assertEquals(View.GONE to 1, form.findViewById<View>(R.id.viewError).visibility to shadowOf(web).reloadInvocations)
        // the loader shows while the form reloads, then the form; a second error offers Retry again
        val loader = form.findViewById<View>(R.id.viewLoader)
        assertTrue(loader.isShown)
        // Finishing the page is what hides the loader and shows the form.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        idle()
        // A measured height above zero means the form really took space in the layout, not only
        // that it is visible.
        assertTrue(web.isShown && web.measuredHeight > 0 && !loader.isShown)
        // A second failure must bring the retry back, so retry can be used more than once.
        shadowOf(web).webViewClient.onReceivedError(web, page, error)
        assertTrue(shownTexts(laidOut(form.window.decorView)).contains(form.getString(R.string.retry)))
    }

    @Test
    fun theBillingFormShowsTheFieldsTheServiceAsksFor() {
        start(logged = true)
        // The billing flag is turned on before the link is handled.
        flag(BILLING_FLAG)
        val source = source()
        // the flow's link (checkout/billing?countryId=1&partnerId=7), given to its handler as DeeplinkRouter does
        app.getKoin().get<BillingDeeplinkHandler>().evaluateAndExecute(source, null, "renretix://checkout/billing?countryId=1&partnerId=7", false, false)
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivity() != null }
        val opened = shadowOf(source).nextStartedActivity
        assertEquals(CheckoutBillingActivity::class.java.name, opened.component!!.className)

        val billing = Robolectric.buildActivity(CheckoutBillingActivity::class.java, opened).setup().get()
        // Invoice data is BILLING_FORM's title, so its text shows once the billing/configuration
        // answer is drawn.
        LocalBackend.waitFor { texts(billing.window.decorView).contains("Invoice data") }
        assertTrue(server.asked("billing/configuration"))
        assertTrue(texts(billing.window.decorView).toString(), texts(billing.window.decorView).contains("Invoice data"))
        // a field shows inside its labelled input
        LocalBackend.waitFor { billing.findViewById<View>(R.id.billingTextInput) != null }
        val window = laidOut(billing.window.decorView)
        val input = billing.findViewById<TextInputLayout>(R.id.billingTextInput)
        // the service's placeholder is the field's label: the input's hint, over its own edit text
        assertEquals("Company name", input.hint.toString())
        assertSame(billing.findViewById<View>(R.id.billingEditText), input.editText)
        // The view's y position in the window, taken from getLocationInWindow.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val toolbar = billing.findViewById<View>(R.id.customPrimaryToolbar)
        // The input must be shown, have a drawn edit text, start below the toolbar's bottom edge
        // and end inside the window.
        assertTrue(input.isShown && input.editText!!.height > 0 && top(input) >= top(toolbar) + toolbar.height && top(input) + input.height <= window.height)
    }

    @Test
    fun theCardFormOpensForANewCard() {
        start(logged = true)
        val source = source()
        // as the payment chooser opens it for a new card
        app.getKoin().get<CardFormFlow>().goToCardForm(source, PaymentMethod(), isModuleFlowEnabled = false, isRejected = false, isWalletTopUp = false)
        val opened = shadowOf(source).nextStartedActivityForResult
        assertEquals(CardFormActivity::class.java.name, opened.intent.component!!.className)
        // The card form is started for a result with request code 96.
        assertEquals(96, opened.requestCode)

        val form = Robolectric.buildActivity(CardFormActivity::class.java, opened.intent).setup().get()
        // The form's fragment is added asynchronously, so the toolbar is read only after it is
        // there.
        LocalBackend.waitFor { form.supportFragmentManager.fragments.any { it is com.renretix.checkout.cardform.CardFormFragment } }
        assertEquals(form.getString(R.string.add_card_form), all(form.window.decorView).filterIsInstance<CustomPrimaryToolbar>().single().title)
        assertTrue(form.supportFragmentManager.fragments.any { it is com.renretix.checkout.cardform.CardFormFragment })
    }

    @Test
    fun aCardAddedFromTheCheckoutsPaymentMethodsOpensTheFormForTheCart() {
        start(logged = true)
        // A minimal cart parsed with Gson: only its guid and subtotal are set.
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-7","orderSubtotal":350.0}""", GetCartResult::class.java)
        val source = source() as FragmentActivity
        // the checkout's edit-card entry opens the payment methods as from the checkout; Add a card opens the form
        app.getKoin().get<NavigationCommandI>().goToEditCard(source, null, false, true, "checkout")
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java, shadowOf(source).nextStartedActivityForResult.intent).setup().get()
        val add = screen.findViewById<View>(R.id.payment_methods_add_card)
        // Add a card shows only after the screen's data is in.
        LocalBackend.waitFor { add.visibility == View.VISIBLE }
        add.performClick()
        val form = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CardFormActivity::class.java.name, form.component!!.className)
        // its card goes on the cart: the form is not the wallet top-up's, which hands the card back
        assertFalse(form.getBooleanExtra("is_wallet_topup", true))
    }

    @Test
    fun aCardTheCartRefusesShowsItsDialogAndTheAppKeepsRunning() {
        start(logged = true)
        // the order's cart is gone from the service: putting the card's method on it answers 404
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-gone"}""", GetCartResult::class.java)
        val uncaught = mutableListOf<Throwable>()
        // Records exceptions thrown on any thread, under a lock since they may come from a
        // background thread, so the test can show none escaped.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        val source = source()
        app.getKoin().get<CardFormFlow>().goToCardForm(source, PaymentMethod(), isModuleFlowEnabled = false)
        val form = Robolectric.buildActivity(CardFormActivity::class.java, shadowOf(source).nextStartedActivityForResult.intent).setup().get()
        LocalBackend.waitFor { form.supportFragmentManager.fragments.any { it is com.renretix.checkout.cardform.CardFormFragment } }
        // A complete, valid-looking card; continue enables only once the form accepts it.
        mapOf(R.id.card_number_text_field to "4242424242424242", R.id.expiration_text_field to "12/30",
            R.id.securityCodeTextField to "123", R.id.holder_name_text_field to "Ana Perez").forEach { (id, text) ->
            form.findViewById<android.widget.EditText>(id).setText(text)
        }
        val next = form.findViewById<View>(R.id.card_form_continue_button)
        LocalBackend.waitFor { next.isEnabled }
        next.performClick()
        // The dialog is found by the tag the form adds it under after the cart call fails.
        LocalBackend.waitFor { form.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") != null }
        idle()
        assertTrue(server.asked("carts/cart-gone"))
        val dialog = form.supportFragmentManager.findFragmentByTag("CART_SERVICE_DIALOG") as DialogFragment
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains(app.getString(R.string.cartdialogservice_new_card)))
        // The refusal must end as a dialog, with no thrown exception and the form still open.
        assertTrue(uncaught.toString(), uncaught.isEmpty())
        assertFalse(form.isFinishing)
    }

    private fun checkout(): CheckOutFragment {
        // The guid is set first, so the checkout built below works on cart-7.
        app.getKoin().get<CheckoutStateRepository>().cartGuid = "cart-7"
        // Built straight from an intent, not from the cart, saying it does not come from the
        // shop's shelf detail.
        val intent = Intent(app, CheckOutActivity::class.java).putExtra("comeFromShopShelveDetail", false)
        val activity = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup().get()
        // idle lets the activity add its CheckOutFragment before it is looked for.
        idle()
        return activity.supportFragmentManager.fragments.first { it is CheckOutFragment } as CheckOutFragment
    }

    /**
     * Lets a dialog be looked up by its type; with several shown, the last one added of that type
     * is read.
     */
    private inline fun <reified T : DialogFragment> shown(fragment: CheckOutFragment): List<String> {
        // Shown dialogs are committed asynchronously, so pending transactions run first.
        idle()
        val dialog = fragment.parentFragmentManager.fragments.last { it is T } as T
        return texts(dialog.view)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aCartBelowTheShopsMinimumGoesBackToTheShopsMenu() {
        start(logged = true)
        // A minimum of 1000 is above the cart's 500 subtotal, which is what shows Add more
        // products.
        app.getKoin().get<CheckoutStateRepository>().selectedShop!!.apply { setBusinessType("RESTAURANT"); minDeliveryAmount = 1000.0 }
        val checkout = checkout().requireActivity()
        LocalBackend.waitFor { checkout.findViewById<View>(R.id.button_add_more).isShown }
        // a finger on Add more products opens the cart's shop's menu
        val menu = tapped(checkout, R.id.button_add_more)
        // The menu opened is the shop screen for the cart's shop, 7.
        assertEquals(ShopDetailActivity::class.java.name to 7L, menu.component!!.className to menu.getLongExtra("extra_shop_id", 0))
    }

    @Test
    fun aFailedOrderTimesAnswerEndsTheCapacityCheckWithNoDeliveryTime() {
        start(logged = true)
        // the shop's order times (vendors/7/ordertimes) are not answered: the check ends as no time available
        val checkout = checkout().requireActivity()
        // The checkout reports the failed check with a fragment under this tag.
        LocalBackend.waitFor { checkout.supportFragmentManager.findFragmentByTag("tag_error_pre_order_time_slot") != null }
        assertTrue(server.asked("vendors/7/ordertimes"))
        assertTrue(checkout.supportFragmentManager.findFragmentByTag("tag_error_pre_order_time_slot") != null)
    }

    @Test
    fun theCheckoutsDetailDialogsShowTheirChoices() {
        start(logged = true)
        val fragment = checkout()
        // Each dialog is shown straight from the fragment, then its texts are read with shown.
        fragment.showPhoneDialog("099123456")
        assertTrue(shown<PhoneDialog>(fragment).contains("099123456"))
        fragment.showDeliveryTypeDialog(true)
        assertTrue(shown<DeliveryTypeDialog>(fragment).contains(app.getString(R.string.cart_delivery_dialog_title)))
        // With country code uy, the document cell's text is the Uruguay one.
        fragment.showDocumentDialog("12345678", "uy", false)
        assertTrue(shown<DocumentDialog>(fragment).contains(app.getString(R.string.checkout_document_cell_uy)))
        fragment.showRestaurantOpensLaterDialog()
        assertTrue(shown<RestaurantOpensLaterDialog>(fragment).contains(app.getString(R.string.multiple_results_title)))
    }

    @Test
    fun aDeliveryTypeTheCartRefusedIsSentAgainOnRetry() {
        start(logged = true)
        val fragment = checkout()
        // the order's cart is gone from the service: taking pick-up answers 404, and the checkout offers a retry
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-gone"}""", GetCartResult::class.java)
        // Counts requests to the gone cart whose body holds shouldDeliver; a request without a
        // body reads as empty text and is not counted.
        val sent = { server.requests.count { it.url.encodedPath.endsWith("carts/cart-gone") && "shouldDeliver" in okio.Buffer().also { b -> it.body?.writeTo(b) }.readUtf8() } }
        // The latest alert dialog only if its message is the delivery-info error, else null.
        val retry = { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { "${shadowOf(it).message}" == app.getString(R.string.legacy_checkout_error_delivery_info) } }
        // Pick-up sends the change to the cart, which answers 404, so the error with its retry is
        // shown.
        fragment.pickUpSelectedByUser()
        LocalBackend.waitFor { retry() != null }
        assertEquals(1, sent())
        // The positive button is the retry; it must send the same change once more.
        retry()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // the retry sends the pick-up to the cart again
        LocalBackend.waitFor { sent() == 2 }
        assertEquals(2, sent())
    }

    @Test
    fun aPlacedOrderWhoseSuccessStepsFailStillShowsItsConfirmation() {
        start(logged = true)
        val fragment = checkout()
        // the order placed (its id kept in the checkout state), then the steps after it threw
        app.getKoin().get<CheckoutStateRepository>().orderId = 555L
        // Passing false, the success path that failed must still open the confirmation.
        fragment.goToCheckOutSuccessfulWithError(false)
        LocalBackend.waitFor { shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null }
        val confirmed = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(OrderStatusConfirmationActivity::class.java.name, confirmed.component!!.className)
        // Compared as a pair: the kept order id and the seeded shop 7.
        assertEquals(555L to 7L, confirmed.getLongExtra("order_status_detail", 0) to confirmed.getLongExtra("extra_shop_id", 0))
    }

    @Test
    fun aDeclinedOnlinePaymentShowsTheServicesReason() {
        start(logged = true)
        val fragment = checkout()
        // The reason code and its text are passed straight in, with the dialog's three flags.
        fragment.showOnlinePaymentErrorDialog("INSUFFICIENT_FUNDS", "Fondos insuficientes", false, true, true)
        // with the reason, the ways on: cash on delivery or another method
        assertTrue(shown<OnlinePaymentErrorDialog>(fragment).containsAll(listOf("Fondos insuficientes",
            app.getString(R.string.dialog_online_payment_error_cash_button), app.getString(R.string.dialog_online_payment_error_other_method_button))))
    }

    @Test
    fun theWebCheckoutsFormStaysOnItsCartWhenTheScreenTurns() {
        start(logged = true)
        flag(WEBVIEW_FLAG)
        val source = source()
        app.getKoin().get<CheckoutDeeplinkHandler>().evaluateAndExecute(source, null, "renretix://checkout/main?cartId=cart-7&origin=cart", false, false)
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivityForResult() != null }
        val form = Robolectric.buildActivity(CheckoutWebFormActivity::class.java, shadowOf(source).nextStartedActivityForResult.intent).setup()
        // the device turns: the form is made again from its saved state
        form.recreate()
        val web = form.get().findViewById<WebView>(R.id.wvCheckoutForm)
        // The WebView read is the new instance's, so the cart id must survive the recreation.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("cart-7"))
    }

    @Test
    fun theDocumentDialogOpensWhenNoCountryCodeIsKnown() {
        start(logged = true)
        val fragment = checkout()
        // A null country code gives the generic identifier text.
        fragment.showDocumentDialog("12345678", null, false)
        assertTrue(shown<DocumentDialog>(fragment).contains(app.getString(R.string.checkout_identifier_modal)))
    }

    @Test
    fun theDocumentDialogForPanamaWithConnectMilesShowsItsNotice() {
        start(logged = true)
        val fragment = checkout()
        // Panama with the last flag true adds the notice text.
        fragment.showDocumentDialog("12345678", "pa", true)
        assertTrue(shown<DocumentDialog>(fragment).contains(app.getString(R.string.connectmiles_message)))
    }

    @Test
    fun pickingUpInTheCheckoutAsksTheCartNotToDeliver() {
        start(logged = true)
        val fragment = checkout()
        fragment.showDeliveryTypeDialog(true)
        idle()
        val dialog = fragment.parentFragmentManager.fragments.last { it is DeliveryTypeDialog } as DeliveryTypeDialog
        // The dialog's rows are a ListView; row 1 is pick-up.
        val rows = dialog.requireView().findViewById<android.widget.ListView>(R.id.listView_ElementPicker_ItemsSingle)
        // Requests made before the tap are skipped, so only the pick-up's own calls are read.
        val asked = server.requests.size
        // the second row, pick-up, is chosen: the cart is told the order is not to be delivered
        rows.performItemClick(rows.getChildAt(1), 1, rows.adapter.getItemId(1))
        // Bodies of the requests made since the tap that mention shouldDeliver; requests without a
        // body are left out.
        fun sent() = server.requests.drop(asked).mapNotNull { it.body?.let { body -> okio.Buffer().also(body::writeTo).readUtf8() } }
            .filter { "shouldDeliver" in it }
        LocalBackend.waitFor { sent().isNotEmpty() }
        // The last such body must ask the cart not to deliver.
        assertTrue(sent().toString(), sent().last().contains("\"shouldDeliver\":false"))
    }

    private companion object {
        const val WEBVIEW_FLAG = "and-checkout-webview"
        const val BILLING_FLAG = "and-checkout-dynamic-billing"
        const val DEFAULT_PM_FLAG = "and-checkout-default-pm"
        const val PLUS_BANNER_FLAG = "and-subscription-checkout-banner-plus"
        /**
         * The Plus plans the banner needs to be offered.
         */
        const val PLANS = """[{"id":1,"currentConfig":{"monthlyFee":99.0}}]"""
        /**
         * One line of two Muzzarella: a 500 subtotal plus 60 shipping gives the 560 total the cart
         * and checkout show; guid and restaurant match the routes and the shop.
         */
        const val CART = """{"guid":"cart-7","restaurant":7,"items":[{"guid":"item-1","product":11,"name":"Muzzarella",
            "quantity":2,"subtotal":500.0,"subtotalNoDiscount":500.0}],"paymentMethod":{},"notes":"","tags":{},
            "foodAmount":500.0,"foodItemsAmount":500.0,"shippingAmount":60.0,"total":560.0,"subtotal":500.0,"voucher":"",
            "deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"","businessType":"RESTAURANT"}"""
        /**
         * A single slot, which is why the time dialog has two items.
         */
        const val TIMES = """[{"from":"2026-12-17T12:30:00","to":"2026-12-17T13:00:00","orderAvailable":5}]"""
        /**
         * 555 is the id the confirmation screen gets.
         */
        const val ORDER = """{"id":555,"data":{"isFirst":false}}"""
        /** The shop's full answer, with the delivery details the cart checks. */
        const val SHOP = """{"restaurant":{"id":7,"name":"Pizzería Sur","businessType":"RESTAURANT","opened":1,"areas":"3","deliveryType":"DELIVERY",
            "nextHour":"23:00","schedules":[{}],"deliveryTimeMaxMinutes":45,"minDeliveryAmount":100,"paymentMethods":[{"id":3,"name":"Visa","isOnline":true}]}}"""
        /** The default card the service chose for the cart: a Visa that needs its security code. */
        val START_CHECKOUT = """{"nextStep":"checkout","selectedCard":{"id":21,"suffix":"4242","expireDate":"12/29","bin":"424242",
            "cardName":"Visa","cardBrand":"VISA","providerId":1,"providerCardId":"p-21","type":"CREDIT","icon":"","provider":"spreedly",
            "promoText":"","bankName":"","paymentMethod":{"id":3,"name":"Visa","isOnline":true},"requiresSecurityCode":true},"cart":""" + CART + "}"
        /**
         * Built at init by removing the items array: the non-greedy match stops at the first }]
         * after [{, the end of the one item, so the items become [] and every other field stays.
         * DOT_MATCHES_ALL lets it span the line break inside the item.
         */
        val EMPTY_CART = CART.replace(Regex("\\[\\{.*?\\}]", RegexOption.DOT_MATCHES_ALL), "[]")
        /**
         * A form with one text input whose placeholder, Company name, becomes the field's hint.
         */
        const val BILLING_FORM = """{"id":"billing","type":"form","content":{"title":"Invoice data"},"children":[
            {"id":"companyName","type":"input_text","content":{"label":"companyName","name":"companyName","placeholder":"Company name","value":""}}]}"""
    }
}
