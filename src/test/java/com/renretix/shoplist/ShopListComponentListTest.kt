/*
 * Two Robolectric tests of shop list components. The first puts a real RecyclerView in an
 * activity, fills it through the adapter the container supplies, and follows a click on the error
 * row's button to a Retry event on the activity's bus. The second drives ShopListPagingSource
 * directly, with a fake remote source and a local source in which one component is dismissed. It
 * checks each page's data, its next key, a failing page and the exact order of remote calls. setUp
 * registers ShopListTypes before starting the container with the component and view model modules.
 */
package com.renretix.shoplist

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.errors.ServiceError
import com.renretix.shoplist.alchemist.Alchemist
import com.renretix.shoplist.alchemist.core.adapters.UiComponentListAdapter
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.factory.LocalComponent
import com.renretix.shoplist.alchemist.core.factory.action
import com.renretix.shoplist.alchemist.core.lifecycle.getEventBus
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.di.modules.shopListComponentsModule
import com.renretix.shoplist.di.modules.shopListViewModelModule
import com.renretix.shoplist.services.core.result.Result
import com.renretix.shoplist.services.datasource.shoplist.ShopListPagingSource
import com.renretix.shoplist.services.datasource.shoplist.ShopListRemoteDataSource
import com.renretix.shoplist.services.datasource.shoplist.impl.ShopListLocalDataSourceImpl
import com.renretix.shoplist.services.dtos.shoplist.component.PagerRequest
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.utils.ShopListLocalComponentGenerator
import com.renretix.shoplist.view.event.ShopListEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The shop list's server components shown through the component framework: each row is the UI
 * component registered for its type, and the list's pages follow the "paging" component.
 */
@RunWith(RobolectricTestRunner::class)
class ShopListComponentListTest {

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        Alchemist.init(app)
        // The shop list types must be known before any component is built or bound, so the adapter
        // can find the UI component for each type.
        ComponentTypeManager.addComponentTypes(ShopListTypes.values().toList())
        // Starts the container that the global context's get() reads in the first test, with the
        // modules that provide the adapter and the view models.
        startKoinPeya {
            androidContext(app)
            modules(listOf(shopListComponentsModule, shopListViewModelModule))
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun anErrorMessageRowShowsItsTextAndItsButtonAsksForARetry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Without a layout manager, the measure and layout below would attach no rows.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        val adapter = PeyaGlobalContext.get().koin.get<UiComponentListAdapter<Component>>()
        list.adapter = adapter
        // UNDISPATCHED runs the coroutine up to its first suspension immediately, so the bus is
        // already being collected before the click sends its event.
        val firstEvent = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            activity.getEventBus().receive(ShopListEvent::class).first()
        }

        // Idling the main looper lets submitList hand the list to the adapter before the
        // RecyclerView is laid out.
        adapter.submitList(listOf(ShopListLocalComponentGenerator(activity).generateErrorMessage()))
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out at a fixed 720 by 1280 makes the RecyclerView bind and attach
        // its first row, which getChildAt(0) then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)

        val row = list.getChildAt(0)
        assertEquals(activity.getString(R.string.shop_list_error_message), row.findViewById<TextView>(R.id.text_message_empty_shop_list).text.toString())
        // The click on the row's button should send ShopListEvent.Retry on the activity's bus.
        row.findViewById<Button>(R.id.button_action_empty_shop_list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits at most 5 seconds for the first event, so a missing event fails with a timeout
        // instead of hanging the test.
        assertSame(ShopListEvent.Retry, runBlocking { withTimeout(5_000) { firstEvent.await() } })
    }

    /**
     * Builds a local component. When nextPage is given, it also gets a NAVIGATE action with that
     * target, which is where the paging source reads the next page's key.
     */
    private fun component(id: String, type: ShopListTypes, nextPage: String? = null): Component = LocalComponent.component {
        id(id)
        type(type)
        nextPage?.let { actions(action(TypeOfAction.NAVIGATE, it)) }
    }

    /**
     * Serves pages by key: null is the first page, and any other key names a later one. asked
     * records every key requested, in call order.
     */
    private class FakeRemote(private val pages: Map<String?, List<Component>>) : ShopListRemoteDataSource {
        val asked = mutableListOf<String?>()
        /**
         * Returns a failure on every call and records nothing in asked.
         */
        override suspend fun fetchComponent(businessType: String, countryId: Long, point: String, categoryId: Long?, commandId: String?, searchQuery: String?) =
            Result.Failed(ServiceError(message = "not used"))

        override suspend fun fetchComponents(businessType: String, countryId: Long, point: String, categoryId: Long?, commandId: String?, searchQuery: String?): Result<List<Component>> {
            asked.add(null)
            // getValue throws when the map has no null entry, so every fake must define a first
            // page.
            return Result.Success(pages.getValue(null))
        }

        override suspend fun fetchComponents(businessType: String, countryId: Long, point: String, nextPage: String, categoryId: Long?, commandId: String?, searchQuery: String?): Result<List<Component>> {
            asked.add(nextPage)
            // An unknown key yields Failed with a message naming that key; the test expects
            // exactly that message on the LoadResult.Error.
            return pages[nextPage]?.let { Result.Success(it) } ?: Result.Failed(ServiceError(message = "no page $nextPage"))
        }
    }

    @Test
    fun pagesFollowThePagingComponentAndLeaveOutDismissedOnes() = runBlocking {
        val remote = FakeRemote(
            mapOf(
                null to listOf(component("a", ShopListTypes.PICKUP), component("b", ShopListTypes.EMPTY), component("p1", ShopListTypes.PAGING, "page-2")),
                "page-2" to listOf(component("c", ShopListTypes.PICKUP))
            )
        )
        // Removing b from the local source marks it dismissed, so the paging source has to filter
        // it out of the remote page.
        val local = ShopListLocalDataSourceImpl()
        local.remove(component("b", ShopListTypes.EMPTY))
        val source = ShopListPagingSource(remote, local, PagerRequest(businessType = "groceries", countryId = 1L, point = "-34.9,-56.1"))

        // Refresh with a null key asks for the first page: a, b and p1. b is dismissed and p1 is
        // the paging component, so only a is left as data, and p1's target page-2 becomes nextKey.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("a"), first.data.map { it.id })
        assertEquals("page-2", first.nextKey)

        // Append with page-2 goes through the nextPage overload. That page has no paging
        // component, so nextKey is null and paging ends.
        val second = source.load(PagingSource.LoadParams.Append("page-2", 40, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("c"), second.data.map { it.id })
        assertNull(second.nextKey)

        // page-3 is not in the map, so the fake fails and the source returns an Error carrying the
        // fake's message.
        val failed = source.load(PagingSource.LoadParams.Append("page-3", 40, false))
        assertEquals("no page page-3", (failed as PagingSource.LoadResult.Error).throwable.message)
        // One remote call per load, in order: null for the refresh, then each appended key,
        // including the failing one.
        assertEquals(listOf(null, "page-2", "page-3"), remote.asked)
    }
}
