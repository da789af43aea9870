/*
 * Wires the real CartDI graph on Koin and ModelsDI and replaces only the network client, error
 * handling, schedulers and payment-state repository, then drives CartManager and
 * DeliveryTimeHelper. Every ApiClient.create returns the one CartServer. Its last start request
 * and its growing list of lines answer both startCart and addItemToCart, so the cart must be
 * started before an item is added. The tests check the started branch id, the line guid and the
 * totals read back, how a 409 with a closed-shop code is classified, and how pre-order slots are
 * filtered.
 */
package com.renretix.cart

import android.os.Looper
import com.renretix.cart.service.CartErrorTypes
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.cartErrorAndTypeAreSame
import com.renretix.cart.service.di.CartDI
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.cart.service.repository.models.AddItemToCartRequest
import com.renretix.cart.service.repository.models.CartItemsResult
import com.renretix.cart.service.repository.models.CartToOrderRequest
import com.renretix.cart.service.repository.models.DeliveryTimeResult
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.cart.service.repository.models.PrOrderTimesItem
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.cart.service.repository.models.RemoveItemFromCartRequest
import com.renretix.cart.service.repository.models.StartCartRequest
import com.renretix.cart.service.repository.models.UpdateCartRequest
import com.renretix.cart.service.repository.models.UpdateItemIntoCartRequest
import com.renretix.cart.service.repository.service.CartData
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.errors.ConnectionError
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.CartPreorderTimeSingle
import com.renretix.models.results.CartToOrderResult
import com.renretix.models.results.PaymentMethodResult
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * The cart from CartDI: the cart manager starts a cart for the selected shop, adds a product and
 * reads the cart's products and amounts back, all through the cart service (a stand-in here that
 * keeps the cart's lines).
 */
@RunWith(RobolectricTestRunner::class)
class CartDITest {

    /** The cart service: keeps one cart and answers each call with it as it now stands. */
    private class CartServer : CartData {
        /**
         * Holds the last request startCart received. addItemToCart reads its branchId to rebuild
         * the cart, so adding before starting throws on the null check.
         */
        var started: StartCartRequest? = null
        /**
         * When this is set, startCart still records the request but fails with this error instead
         * of answering a cart.
         */
        var startError: Throwable? = null
        /**
         * Lines build up across calls on one server. JUnit creates a new test instance per method,
         * so each test begins with none.
         */
        val lines = mutableListOf<CartItemsResult>()

        /**
         * Builds the cart from the current lines. Food items and order subtotal are the sum of
         * line subtotals, and shipping is fixed at 30, so total = subtotal + 30. One line of 2 ×
         * 250 gives 500 + 30 = 530, the figure the first test reads back. The lines are copied
         * into a new ArrayList, so later additions do not change a cart already returned.
         */
        fun cart(shop: Int) = GetCartResult(
            guid = "cart-1", restaurant = shop, needsToAdd = 0.0, items = ArrayList(lines), lat = 0.0, lng = 0.0,
            minDeliveryAmount = 100.0, menu = 0.0, ttl = 0.0, discount = 0.0,
            paymentMethod = PaymentMethodResult(0, null, null, null, 0.0), notes = "", tags = emptyMap(),
            foodAmountNoDiscount = 0.0, foodItemsAmount = lines.sumOf { it.subtotal }, foodTaxAmount = 0.0,
            foodAmount = 0.0, shippingAmountNoDiscount = 30.0, shippingTaxAmount = 0.0, shippingAmount = 30.0,
            total = lines.sumOf { it.subtotal } + 30.0, taxes = 0.0, voucher = "",
            deliveryTime = DeliveryTimeResult("20 - 30 min", 20, 30), addressPhone = "",
            useWalletBalance = false, walletBalanceToUse = 0.0, walletBalanceRemaining = 0.0, registeredDate = "",
            businessType = "RESTAURANT", orderSubtotal = lines.sumOf { it.subtotal }, productWarning = null,
        )

        override fun startCart(startCartRequest: StartCartRequest): Single<GetCartResult> {
            started = startCartRequest
            // The request is stored before the error check, so a failing start still shows which
            // branch was asked for.
            startError?.let { return Single.error(it) }
            return Single.just(cart(startCartRequest.branchId))
        }

        override fun addItemToCart(guid: String, addItemsToCartRequest: AddItemToCartRequest): Single<GetCartResult> {
            // Each line's guid comes from its position (the first is line-1) and its product id
            // from the request's id. Its subtotal is 250 per unit, so quantity 2 gives 500.
            lines += CartItemsResult(
                "line-${lines.size + 1}", addItemsToCartRequest.id.toLong(), "Pizza", addItemsToCartRequest.quantity,
                250.0 * addItemsToCartRequest.quantity, null, 250.0 * addItemsToCartRequest.quantity,
                addItemsToCartRequest.notes, "YES", null, false
            )
            return Single.just(cart(started!!.branchId))
        }

        /**
         * error() throws IllegalStateException when called, so reaching any of these calls fails
         * the test.
         */
        override fun getPreOrderTimes(guid: String): Single<PreOrderTimeResponse> = error("not used")
        override fun convertCartToOrder(order: CartToOrderRequest): Single<CartToOrderResult> = error("not used")
        override fun getCart(guid: String): Single<GetCartResult> = error("not used")
        override fun getPreorderTimes(guid: String): Single<List<CartPreorderTimeSingle>> = error("not used")
        override fun updateCartInfo(guid: String, updateCartRequest: UpdateCartRequest): Single<GetCartResult> = error("not used")
        override fun updateItemIntoCart(guid: String, updateItemIntoCartRequest: UpdateItemIntoCartRequest): Single<GetCartResult> = error("not used")
        override fun removeItemFromCart(guid: String, removeItemFromCartRequest: RemoveItemFromCartRequest): Single<GetCartResult> = error("not used")
    }

    private val server = CartServer()

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = server as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    /**
     * Builds a dynamic proxy of interface T whose every method returns answer(method name),
     * ignoring arguments. A method with a primitive return type must not be answered with null, or
     * the proxy throws when it is called.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        // A single PaymentState is returned by every getPaymentState call on the repository proxy;
        // all other repository methods answer null.
        val paymentState = PaymentState()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ApiClient> { apiClient }
                single<TaskScheduler> { TaskSchedulerImpl() }
                factory<ErrorHandler> { ErrorHandlerImpl(answering { null }) }
                // Trampoline schedulers let startCart reach the server on the test thread.
                // server.started is therefore already set when the assertion after the call runs.
                factory<Scheduler>(named("ioScheduler")) { Schedulers.trampoline() }
                factory<Scheduler>(named("threadScheduler")) { Schedulers.trampoline() }
                single { answering<PaymentStateRepository> { if (it == "getPaymentState") paymentState else null } }
            })
        }
        // CartDI is initialised last, once Koin already holds the test module with the client and
        // schedulers above.
        CartDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Resolves T from the Koin instance held by PeyaGlobalContext.
     */
    private inline fun <reified T> koinGet(): T = PeyaGlobalContext.get().koin.get()

    @Test
    fun startsTheCartAddsAProductAndReadsItBack() {
        val checkoutState = koinGet<CheckoutStateRepository>()
        // The manager starts the cart for the selected shop, so the shop is set first; id 42
        // reaches the server as branchId 42.
        checkoutState.selectedShop = Shop().apply { id = 42L }
        val manager = koinGet<CartManager>()

        // Errors are rethrown, so a failed start fails the test instead of being ignored.
        manager.startCart(lat = -34.9, lon = -56.1, error = { t, _ -> throw t })
        assertEquals(42, server.started?.branchId)
        assertTrue(manager.hasBeenStarted())

        val pizza = MenuProduct().apply { id = 7L; name = "Pizza"; count = 2 }
        manager.addItemToCart(pizza, error = { t, _ -> throw t })
        // Idles the main looper so that any work posted there, such as updates to the session or
        // onCartHasItems, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The product takes the server's line guid, line-1 for the first line added.
        assertEquals("line-1", pizza.guid)
        assertTrue(koinGet<Session>().cart.products.contains(pizza))
        assertEquals(true, manager.onCartHasItems.value)
        // These checks run only if the callback is invoked. They read the last cart the server
        // answered: quantity 2, subtotal 500 and total 500 + 30 = 530.
        manager.getCartInfo { info, cost ->
            assertEquals(2, info!!.cartTotalProductQuantity())
            assertEquals("line-1", info.cartItemProducts().single().productGuid)
            assertEquals(500.0, cost!!.productSubTotal(), 0.0)
            assertEquals(530.0, cost.cartTotal(), 0.0)
            assertEquals("20 - 30 min", info.deliveryTime())
        }
    }

    @Test
    fun aClosedShopsCartErrorIsToldApartFromOtherErrors() {
        koinGet<CheckoutStateRepository>().selectedShop = Shop().apply { id = 42L }
        // A 409 response whose body carries the closed-shop code. Response.error builds it without
        // a network, and HttpException wraps it the way Retrofit reports HTTP failures.
        server.startError = HttpException(
            Response.error<GetCartResult>(409, """{"code":"RST_CLOSED"}""".toResponseBody())
        )
        var error: ConnectionError? = null
        // Only the second callback argument, the ConnectionError, is kept for the comparisons
        // below.
        koinGet<CartManager>().startCart(error = { _, e -> error = e })

        assertTrue(error.cartErrorAndTypeAreSame(CartErrorTypes.RESTAURANT_CLOSED))
        assertFalse(error.cartErrorAndTypeAreSame(CartErrorTypes.ITEM_NOT_AVAILABLE))
        // cartErrorAndTypeAreSame takes a nullable receiver, so calling it on null is allowed and
        // must answer false.
        assertFalse(null.cartErrorAndTypeAreSame(CartErrorTypes.RESTAURANT_CLOSED))
    }

    @Test
    fun deliveryTimesOfferAsapFirstAndLeaveFullSlotsOutWhenCapacityIsChecked() {
        val helper = koinGet<DeliveryTimeHelper>()
        // Two consecutive half-hour slots whose last values are 0 and 3.
        val slots = listOf(
            PrOrderTimesItem("2026-12-16T12:00:00", "2026-12-16T12:30:00", 0),
            PrOrderTimesItem("2026-12-16T12:30:00", "2026-12-16T13:00:00", 3),
        )

        // With capacity checked and asap on, the slot with 0 is dropped and an ASAP entry takes
        // the first place. That leaves two entries, and the second keeps its slot's start as
        // completeDate.
        val checked = helper.processDeliveryDateList(slots, capacityCheck = true, asap = true)
        assertEquals(2, checked.size)
        assertTrue(checked[0].isAsSoonAsPosible)
        assertEquals("2026-12-16T12:30:00", checked[1].completeDate)
        assertTrue(checked[1].scheduleToShow.contains("12:30"))
        // The ASAP entry has no concrete time, so its complete date is the helper's NO_TIME value.
        assertEquals(DeliveryTimeHelper.NO_TIME, helper.getCompleteDateFromTimeSelected(checked[0]))

        // Without the capacity check or ASAP, the test expects as many entries as input slots.
        assertEquals(2, helper.processDeliveryDateList(slots, capacityCheck = false, asap = false).size)
    }
}
