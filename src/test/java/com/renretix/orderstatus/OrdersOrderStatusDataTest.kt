/*
 * Runs the in-progress orders repository and the cancelled-screen converter directly, with the
 * network replaced by objects built in the test. The ApiClient returns the same OrderStatusApi
 * object for every service asked of it. The ApiManager awaits each Deferred on the calling thread
 * and passes its value straight to the result callback, so repository results arrive before the
 * call returns. The API object logs every user id it is asked for in askedFor and answers with
 * whatever currentOrders holds at the moment of the call. A test therefore fills currentOrders
 * before calling the repository and reads askedFor afterwards.
 */
package com.renretix.orderstatus

import com.renretix.models.errors.ServiceError
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.orderstatus.services.apiclient.OrderStatusApi
import com.renretix.orderstatus.services.dtos.Action
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.OrderTrackingResponse
import com.renretix.orderstatus.services.dtos.Step
import com.renretix.orderstatus.services.repositories.order.OrderInProgressRepositoryImpl
import com.renretix.orderstatus.view.uimodels.CanceledScreenConverter
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.annotations.Errors
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The order-status data the screens rest on: the home's orders in progress (completed orders stay
 * only while a rider review is pending) and the cancelled-order screen of an order with nothing to reorder.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersOrderStatusDataTest {

    /**
     * Read each time getCurrentOrdersAsync runs, not when the API object is built, so a test may
     * set it at any point before the repository call; it stays empty otherwise.
     */
    private var currentOrders: List<Order> = emptyList()
    /**
     * Every userId passed to getCurrentOrdersAsync, in call order. An empty list proves the
     * service was never asked at all.
     */
    private val askedFor = mutableListOf<Long?>()

    private val api = object : OrderStatusApi {
        override fun getCurrentOrdersAsync(userId: Long?): Deferred<List<Order>> {
            askedFor.add(userId)
            return CompletableDeferred(currentOrders)
        }
        override fun getOrderStatusAsync(orderId: Long): Deferred<OrderStatusResponse> = CompletableDeferred(OrderStatusResponse(id = orderId))
        override fun getOrderTrackingAsync(orderId: Long): Deferred<OrderTrackingResponse> = CompletableDeferred(OrderTrackingResponse())
    }

    private val apiClient = object : ApiClient {
        // The cast is unchecked: whatever KClass is requested, the same api object comes back.
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = api as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    private val apiManager = object : ApiManager {
        override fun <T> call(deferred: Deferred<T>, onError: ((serviceError: ServiceError) -> Unit)?, onFinish: (() -> Unit)?, resultCallback: (T) -> Unit) {
            // Blocks until the deferred completes and hands its value over. onError and onFinish
            // are never invoked, so only the success path is exercised.
            resultCallback(runBlocking { deferred.await() })
        }
    }

    @Test
    fun homeKeepsOrdersInProgressAndCompletedOnesWaitingForARiderReview() {
        // Order 1 is in progress, so it is kept. Orders 2, 3 and 4 are completed, and only 3 has
        // an activated RIDER_REVIEW action. 2 has no actions and 4's action is not activated, so
        // both must be dropped.
        currentOrders = listOf(
            Order(id = 1, state = "IN_PROGRESS", vendor = "Pizza Uno", business = "RESTAURANT"),
            Order(id = 2, state = "COMPLETED", vendor = "Sushi Dos"),
            Order(id = 3, state = "COMPLETED", vendor = "Tacos Tres", actions = listOf(Action(code = "RIDER_REVIEW", activated = true))),
            Order(id = 4, state = "COMPLETED", vendor = "Wok Cuatro", actions = listOf(Action(code = "RIDER_REVIEW", activated = false)))
        )
        var shown: List<OrderInProgress> = emptyList()

        // User 7 is passed and the callback keeps the filtered list for the assertions.
        runBlocking { OrderInProgressRepositoryImpl(apiClient, apiManager).getOrdersInProgress(7L, null) { shown = it } }

        assertEquals(listOf(7L), askedFor)
        // Ids come back as strings, so the Long ids 1 and 3 are compared as "1" and "3", in the
        // order the service gave them.
        assertEquals(listOf("1", "3"), shown.map { it.id })
        assertEquals("Pizza Uno", shown.first().restaurantName)
        assertEquals("RESTAURANT", shown.first().verticalType)
    }

    @Test
    fun aGuestWithoutUserIdGetsNoOrdersWithoutAsking() {
        var shown: List<OrderInProgress>? = null

        // A user id of 0 must give an empty list from the repository without any call reaching the
        // API, as the empty askedFor shows.
        runBlocking { OrderInProgressRepositoryImpl(apiClient, apiManager).getOrdersInProgress(0L, null) { shown = it } }

        assertTrue(askedFor.isEmpty())
        assertEquals(emptyList<OrderInProgress>(), shown)
    }

    @Test
    fun aCancelledOrderWithoutAReorderActionOnlyCloses() {
        // A single step and no actions, so the status has no reorder action to turn into a button.
        val status = OrderStatusResponse(id = 9, steps = listOf(Step(code = "CONFIRMED", state = "IN_PROGRESS")))

        val ui = CanceledScreenConverter(RuntimeEnvironment.getApplication()).getCanceledScreenUi(status)

        assertEquals("close_action", ui.primaryButton.action)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_status_ok_button), ui.primaryButton.text)
        assertFalse(ui.secondaryButton.visible)
    }
}
