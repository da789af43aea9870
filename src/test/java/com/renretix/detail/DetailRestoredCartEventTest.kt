/*
 * Builds a GetSavedCartViewModel whose saved-cart use cases all share one fake repository, then
 * checks what restoreSavedCart puts on its cartEvent LiveData. The fake knows a saved cart only
 * for shop 7, and the view model is initialized for shop 7, so the guid "guid-7" is found and
 * passed into the event together with the restore answer. The task executor is swapped before each
 * test so that LiveData delivers on the calling thread and the events list is filled before the
 * asserts run.
 */
package com.renretix.detail

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.businesslogic.repository.GetSavedCartRepository
import com.renretix.detail.businesslogic.usecases.GetCartEventsFlow
import com.renretix.detail.businesslogic.usecases.GetFwfFlagValue
import com.renretix.detail.businesslogic.usecases.GetLastCartGuidSaved
import com.renretix.detail.businesslogic.usecases.RemoveLastSavedCart
import com.renretix.detail.businesslogic.usecases.RestoreSavedCart
import com.renretix.detail.businesslogic.usecases.SaveCart
import com.renretix.detail.businesslogic.usecases.ShopCanRestoreCart
import com.renretix.detail.businesslogic.viewmodel.GetSavedCartViewModel
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.cart.event.CartEvent
import com.renretix.models.errors.ServiceError
import com.renretix.models.utils.wrappers.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Restoring a shop's saved cart: the outcome reaches the shop screen as a cart event, the restored
 * counts on success and a message to show on failure.
 */
@ExperimentalCoroutinesApi
@RunWith(RobolectricTestRunner::class)
class DetailRestoredCartEventTest {

    /**
     * Every use case reads this one object; only the answer given to restoreSavedCart changes
     * between tests.
     */
    private class SavedCarts(private val answer: Result<RestoredSavedCart>) : GetSavedCartRepository {
        /**
         * Shop 7 is the only shop with a saved guid; any other id gets null.
         */
        override suspend fun getLastCartSavedGuid(shopId: Long) = if (shopId == 7L) "guid-7" else null
        override suspend fun shopCanRestoreCart(shopId: Long) = true
        override suspend fun removeSavedCart(shopId: Long, cartGuid: String) = Unit
        override suspend fun removeLastSavedCart() = Unit
        /**
         * The guid is ignored, and the answer given to the constructor comes back as it is.
         */
        override suspend fun restoreSavedCart(cartGuid: String) = answer
        override suspend fun saveCart(shopId: Long, cartGuid: String) = Unit
        override fun legacySaveCart(shopId: Long, cartGuid: String) = Unit
        override suspend fun hasAnyCartSaved(shopId: Long) = true
    }

    /**
     * Builds a dynamic proxy of interface T for dependencies the tests should not reach:
     * cartEvents gives an empty flow, so collecting cart events yields nothing, and any other
     * method throws.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "cartEvents") emptyFlow<CartEvent>() else error("not used")
    } as T

    /**
     * The flag manager and the cart repository are proxies, so cartEvents is the only method that
     * may be called on them.
     */
    private fun viewModel(answer: Result<RestoredSavedCart>): GetSavedCartViewModel {
        val carts = SavedCarts(answer)
        return GetSavedCartViewModel(
            RestoreSavedCart(carts), SaveCart(carts), RemoveLastSavedCart(carts), GetFwfFlagValue(unused<GenericFwfManager>()),
            ShopCanRestoreCart(carts), GetLastCartGuidSaved(carts), GetCartEventsFlow(unused<CartRepository>())
        ).apply { initialize(ShopUiModel(7L, "GROCERIES")) }
    }

    /**
     * Runs disk and main-thread tasks inline and reports every thread as the main thread, so
     * LiveData values set or posted during restoreSavedCart reach the observer at once.
     */
    @Before
    fun mainThreadNow() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun isMainThread() = true
    })

    /**
     * Clears the delegate so the next test starts with the default executor.
     */
    @After
    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun aRestoredCartIsAnnouncedWithItsCounts() = runBlocking {
        val restored = RestoredSavedCart(modifiedItemsQty = 1, removedItemsQty = 0, activeItemsQty = 3)
        val viewModel = viewModel(Result.Success(restored))
        val events = mutableListOf<CartEvent>()
        // observeForever needs no lifecycle owner, and the list records every event in order.
        viewModel.cartEvent.observeForever { events += it }

        viewModel.restoreSavedCart()

        // Exactly one event is expected: the guid found for shop 7 and the same counts the fake
        // returned.
        assertEquals(listOf<CartEvent>(CartEvent.UpdateCart("guid-7", restored)), events)
    }

    @Test
    fun aFailedRestoreIsAnnouncedAsAMessage() = runBlocking {
        val viewModel = viewModel(Result.Failure(ServiceError(message = "cart expired")))
        val events = mutableListOf<CartEvent>()
        viewModel.cartEvent.observeForever { events += it }

        viewModel.restoreSavedCart()

        // The failure's message text becomes the toast text, keyed by the same guid.
        assertEquals(listOf<CartEvent>(CartEvent.ShowToastMessage("guid-7", "cart expired")), events)
    }
}
