/*
 * Runs ShopListTask over the same fake server pattern with two PagingManagers, page size 2 for the
 * list and 3 for the swimlanes, which become the max and maxSwimlanes parameters. The callback
 * records each answer as kind, homeType, shop names and total. The verticals in the answer and the
 * vertical in the request decide which of the four success callbacks fires or whether the result
 * is empty. Tests then check the query parameters, the state of both pagers and the Retriable
 * handed over on failure.
 */
package com.renretix.shoplist.ui.presenter.tasks

import com.renretix.home.enums.HomeTypeUI
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.shoplist.ui.presenter.callbacks.ShopListTaskCallback
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The home page the shop list loads (ShopListTask over the shop list service): the list's and the
 * swimlanes' paging go out with the point, the answer's verticals choose the home (launcher, one
 * vertical, a vertical's list or nothing) and both pagers move on; a failure offers the task again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopListTaskTest {

    private val requests = mutableListOf<HttpUrl>()
    /**
     * One answer for every request until reassigned; tests swap it between calls.
     */
    private var answer = 200 to "{}"

    private val server = Interceptor { chain ->
        requests.add(chain.request().url)
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answer.first).message("m")
            .body(answer.second.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Built once per test instance, so the Retriable given on error can be compared to it by
     * identity.
     */
    private val task = ShopListTask(
        ConnectionManagerProvider(
            Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            ConnectionErrorHandler()
        )
    )

    private val events = mutableListOf<String>()
    private var retriable: Retriable? = null

    private val callback = object : ShopListTaskCallback {
        // All four success callbacks carry the same LauncherTask.ResponseValue type; only the
        // recorded kind tells them apart.
        override fun onSearchLauncherSuccess(responseValue: LauncherTask.ResponseValue) = record("launcher", responseValue)
        override fun onSearchVerticalSuccess(responseValue: LauncherTask.ResponseValue) = record("onlyVertical", responseValue)
        override fun onSearchShopListSuccess(responseValue: LauncherTask.ResponseValue) = record("vertical", responseValue)
        override fun onSearchPagingSuccess(responseValue: LauncherTask.ResponseValue) = record("page", responseValue)

        override fun onSearchEmpty() {
            events.add("empty")
        }

        override fun onError(errorDialogConfiguration: ErrorDialogConfiguration, retriable: Retriable) {
            events.add("error:$errorDialogConfiguration")
            this@ShopListTaskTest.retriable = retriable
        }

        override fun processUnavailableError() {
            events.add("unavailable")
        }
    }

    private fun record(kind: String, value: LauncherTask.ResponseValue) {
        // E.g. "launcher:LAUNCHER:Pizza Uno, Sushi Dos/5".
        events.add("$kind:${value.homeType}:" + value.shops.joinToString { it.name } + "/" + value.total)
    }

    /**
     * Page size 2 becomes max=2, and after a first page the offset is 2.
     */
    private val listPaging = PagingManager().apply { setPageSize(2) }
    /**
     * Page size 3 becomes maxSwimlanes=3.
     */
    private val swimlanesPaging = PagingManager().apply { setPageSize(3) }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Only the vertical changes between calls; 7L is what arrives as area=7, and null means no
     * businessType parameter.
     */
    private fun request(vertical: String?) = LauncherTask.RequestValues(
        "-34.9,-56.1", 1L, 7L, vertical, "true", "UA-1", "client-1", listPaging, swimlanesPaging, null, null
    )

    /**
     * The list total defaults to the number of shops, the swimlanes total is fixed at 9 and areaId
     * at 7; each vertical becomes an object with only an id.
     */
    private fun page(verticals: List<String>, vararg shops: String, total: Int = shops.size) =
        """{"listShops":[${shops.mapIndexed { i, n -> """{"id":${i + 1},"name":"$n"}""" }.joinToString(",")}],""" +
            """"info":{"areaId":7,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":$total,""" +
            """"swimlanesNumberOfRestaurantsInvolvedInQuery":9,""" +
            """"verticals":[${verticals.joinToString(",") { """{"id":"$it"}""" }}]}"""

    @Test
    fun theLaunchersFirstPageIsAskedAtThePointAndBothPagersMoveOn() {
        // Two verticals and no vertical in the request give the launcher home.
        answer = 200 to page(listOf("RESTAURANT", "GROCERIES"), "Pizza Uno", "Sushi Dos", total = 5)

        task.execute(request(null), callback)

        assertEquals(listOf("launcher:LAUNCHER:Pizza Uno, Sushi Dos/5"), events)
        val url = requests.single()
        assertEquals("-34.9,-56.1", url.queryParameter("point"))
        assertEquals("7", url.queryParameter("area"))
        assertEquals("0", url.queryParameter("offset"))
        assertEquals("2", url.queryParameter("max"))
        assertEquals("3", url.queryParameter("maxSwimlanes"))
        assertEquals(null, url.queryParameter("businessType"))
        // The list offset moves on by the page size, and totalItems comes from
        // listNumberOfRestaurantsInvolvedInQuery; the swimlanes pager takes 9 from its own count.
        assertEquals(2, listPaging.offset)
        assertEquals(5, listPaging.totalItems)
        assertEquals(9, swimlanesPaging.totalItems)

        // The same answer is served again; the next page goes out with offset 2.
        task.executeListNextPage(request(null), callback)

        // Though the answer is unchanged, the paging result reports homeType VERTICAL and total 0.
        assertEquals("page:VERTICAL:Pizza Uno, Sushi Dos/0", events.last())
        assertEquals("2", requests.last().queryParameter("offset"))
    }

    @Test
    fun theVerticalsOfTheAnswerChooseTheHome() {
        // One vertical gives ONLY_VERTICAL; the next answer has no verticals and is used by two
        // calls.
        answer = 200 to page(listOf("GROCERIES"), "Market")
        task.execute(request(null), callback)
        answer = 200 to page(emptyList(), "Pizza Uno")
        // Asking for RESTAURANT with no verticals gives the vertical list and sends
        // businessType=RESTAURANT; the same answer without a vertical gives ONLY_VERTICAL.
        task.execute(request("RESTAURANT"), callback)
        task.execute(request(null), callback)
        // A vertical but no shops gives onSearchEmpty.
        answer = 200 to page(listOf("COURIER"))
        task.execute(request(null), callback)

        assertEquals(
            listOf("onlyVertical:ONLY_VERTICAL:Market/1", "vertical:VERTICAL:Pizza Uno/1", "onlyVertical:ONLY_VERTICAL:Pizza Uno/1", "empty"),
            events
        )
        assertEquals("RESTAURANT", requests[1].queryParameter("businessType"))
        // The last, empty answer leaves the list pager with total 0.
        assertEquals(0, listPaging.totalItems)
        // A default ShopListResult gives the EMPTY home when calculateHomeType is called directly.
        assertEquals(HomeTypeUI.EMPTY, task.calculateHomeType(com.renretix.models.results.ShopListResult()))
    }

    @Test
    fun aFailedPageOffersTheSameTaskForRetry() {
        answer = 500 to "{}"
        // The 500 answer reaches onError as NETWORK_ERROR and hands back the Retriable.
        task.execute(request(null), callback)

        assertEquals(listOf("error:NETWORK_ERROR"), events)
        assertSame(task, retriable)
        // Swapped before retry, so the retried call gets a launcher answer with one shop.
        answer = 200 to page(listOf("RESTAURANT", "GROCERIES"), "Pizza Uno")
        retriable?.retry()
        assertEquals("launcher:LAUNCHER:Pizza Uno/1", events.last())
    }
}
