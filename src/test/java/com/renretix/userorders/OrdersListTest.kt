/*
 * Pages a kind's orders through BaseOrdersViewModel against a fake OrdersInterface that serves
 * numbered orders up to a configurable total, or fails on demand. setUp replaces the
 * arch-components task executor with one that runs every task inline on the calling thread, so
 * paging loads and LiveData posts finish before the next statement. It also starts Koin with a
 * Session, the fake service and null-returning proxies for the other dependencies. confirmedOrders
 * builds the view model for "CONFIRMED" and observes its paged list, and the tests then read the
 * service calls from `asked` and the shown items through the returned getter.
 */
package com.renretix.userorders

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.paging.PagedList
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.usermanager.update.OrdersInterface
import com.renretix.userorders.entities.UserOrder
import com.renretix.userorders.repository.State
import com.renretix.userorders.view.adapter.data.OrdersPagingManager
import com.renretix.userorders.viewmodels.BaseOrdersViewModel
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user's orders list: the orders view model pages a kind's orders from the service (a page of
 * the paging manager's size, the next one from where the loaded ones end, until the service's
 * total), and a failed call leaves the list empty with its state in error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersListTest {

    /**
     * Records each getOrders call as (state, offset, max), in call order.
     */
    private val asked = mutableListOf<Triple<String, Int, Int>>()
    /**
     * The total the fake reports. With 25 and pages of 20, the first page holds 20 orders and the
     * second holds 5.
     */
    private var total = 25
    private var fails = false

    /**
     * Order ids are 1000 plus their position. For offset 20, max 20 and total 25, the range is 20
     * until minOf(40, 25), so the page holds ids 1020 to 1024.
     */
    private val api = object : OrdersInterface {
        override fun getOrders(countryId: Long, state: String, offset: Int, max: Int): Observable<OrdersInterface.OrdersResult> {
            asked.add(Triple(state, offset, max))
            // When fails is set, every call emits an IOException instead of a page.
            if (fails) return Observable.error(IOException("offline"))
            val page = (offset until minOf(offset + max, total)).map { OrdersListData().apply { orderId = 1000L + it } }
            return Observable.just(OrdersInterface.OrdersResult(total, page))
        }

        // Returns an Observable that completes without emitting any order.
        override fun getOrderByHash(orderHash: String): Observable<OrdersInterface.OrderResult> = Observable.empty()
    }

    /**
     * Returns a proxy whose every method returns null. A call to a method with a primitive return
     * type would throw NullPointerException, because the proxy cannot unbox null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        // Runs disk-IO and main-thread tasks directly, and reports every thread as the main one.
        // This lets LiveData's main-thread checks pass and makes each page load synchronous.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<LocationDataRepository>() }
                single<OrdersInterface> { api }
            })
        }
    }

    @After
    fun tearDown() {
        // A null delegate puts back the executor's default behaviour for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Returns the view model together with a getter for the latest list the observer received. The
     * getter reads a captured var, so it sees the lists delivered after later loadAround calls.
     */
    private fun confirmedOrders(): Pair<BaseOrdersViewModel, () -> PagedList<UserOrder>?> {
        val viewModel = BaseOrdersViewModel().apply {
            ordersPagingManager = OrdersPagingManager()
            type = "CONFIRMED"
            // The list is read with !! right after this call, so this call must come after the
            // paging manager and the type are set.
            initDataSource()
        }
        var shown: PagedList<UserOrder>? = null
        // observeForever needs no lifecycle owner. The active observer is what starts the list's
        // first load.
        viewModel.userOrdersList!!.observeForever { shown = it }
        return viewModel to { shown }
    }

    @Test
    fun theOrdersArePagedFromTheServiceUntilItsTotal() {
        val (viewModel, shown) = confirmedOrders()

        assertEquals(listOf(Triple("CONFIRMED", 0, 20)), asked)
        // The first page holds ids 1000 to 1019, one item for each order the service returned.
        assertEquals((1000L until 1020L).toList(), shown()!!.map { it!!.order.orderId })
        assertEquals("order_list", shown()!![0]!!.type)
        assertFalse(viewModel.listIsEmpty())

        // Touching index 19, the last loaded item, makes the list ask for the next page, which
        // starts at offset 20.
        shown()!!.loadAround(19)

        assertEquals(Triple("CONFIRMED", 20, 20), asked.last())
        // The list now holds 20 + 5 = 25 items, the whole total.
        assertEquals(25, shown()!!.size)
        assertEquals(25, viewModel.ordersDataSourceFactory!!.ordersDataSource.total)
        // The list already holds the total, so touching its end asks for nothing more and the call
        // count stays at 2.
        shown()!!.loadAround(24)
        assertEquals(2, asked.size)
    }

    @Test
    fun aFailedCallLeavesTheListEmptyInError() {
        // Set before the view model is built, so the very first load fails.
        fails = true
        val (viewModel, _) = confirmedOrders()
        var state: State? = null
        // The failing load has already run by this point. LiveData hands its current value to a
        // new observer, so the ERROR state still arrives.
        viewModel.state.observeForever { state = it }

        assertEquals(State.ERROR, state)
        assertTrue(viewModel.listIsEmpty())
    }
}
