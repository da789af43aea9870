/*
 * Runs SearchFilteredTask directly on a real Retrofit stack whose only interceptor serves the
 * current `answer` and logs the URL. The filter preference, built from point and country query
 * parameters with a PagingManager of page size 2, supplies the search text. The same PagingManager
 * goes into RequestValues, so repeated execute calls move the offset on. A recording callback
 * turns each result into a string and keeps the Retriable it is given on error, which the test
 * uses to retry.
 */
package com.renretix.shoplist.ui.presenter.tasks

import com.renretix.home.filter.UserRestaurantFilterPreference
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import com.renretix.services.restaurantmanager.paging.PagingManager
import com.renretix.shoplist.ui.presenter.callbacks.SearchFilteredTaskCallback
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
 * The expanded search's request: the filter preference's text and page go to search/restaurants,
 * the first page and the pages after it reach different callbacks, an empty page is "nothing
 * found", and a failure hands back the task to retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchFilteredTaskTest {

    private val requests = mutableListOf<HttpUrl>()
    /**
     * Reassigned between calls; a retry gets whatever answer is current when it runs.
     */
    private var answer = 200 to "{}"

    /** The search service: shops of the requested page, named by their offset. */
    private val server = Interceptor { chain ->
        val url = chain.request().url
        // Every request gets the same current answer whatever its URL.
        requests.add(url)
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(answer.first).message("m")
            .body(answer.second.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * JUnit makes a new instance for each test, so each test has its own task, and the Retriable
     * can be compared to it by identity.
     */
    private val task = SearchFilteredTask(
        ConnectionManagerProvider(
            Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            ConnectionErrorHandler()
        )
    )

    private val events = mutableListOf<String>()
    private var retriable: Retriable? = null

    private val callback = object : SearchFilteredTaskCallback {
        override fun onFilteredSearchInitialDataSuccess(response: SearchFilteredTask.ResponseValue) {
            // Recorded as "first:names/total", so the total the task reports is checked too.
            events.add("first:" + response.shops.joinToString { it.name } + "/" + response.total)
        }

        override fun onSearchSuccess(update: SearchFilteredTask.ResponseValue) {
            events.add("next:" + update.shops.joinToString { it.name })
        }

        override fun onSearchEmpty() {
            events.add("empty")
        }

        override fun onError(errorDialogConfiguration: ErrorDialogConfiguration, retriable: Retriable) {
            events.add("error:$errorDialogConfiguration")
            // Kept so the test can check it is the task itself and call retry on it.
            this@SearchFilteredTaskTest.retriable = retriable
        }

        override fun onPreRetry() = Unit

        override fun processUnavailableError() {
            events.add("unavailable")
        }
    }

    /**
     * Page size 2 makes the first request use offset 0 and the next one offset 2.
     */
    private val paging = PagingManager().apply { setPageSize(2) }

    /**
     * The preference and the request share `paging`, so the page state moved by one call is seen
     * by the next.
     */
    private val preference = UserRestaurantFilterPreference(
        RestaurantsForFilterQueryParameters().apply {
            createQueryParams("-34.9,-56.1", 1L, null, null, null, null)
        },
        paging
    ).apply { setSelectedSearchText("Pizza") }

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

    private fun search() {
        // The request is the same on every call, so which callback fires depends only on the state
        // left by earlier calls.
        task.execute(SearchFilteredTask.RequestValues(preference, "UA-1", "client-1", paging), callback)
    }

    /**
     * total fills numberOfRestaurantsInvolvedInQuery; shops get ids from 1 in the order given.
     */
    private fun shops(vararg names: String, total: Int) =
        """{"shops":[${names.mapIndexed { i, n -> """{"id":${i + 1},"name":"$n"}""" }.joinToString(",")}],""" +
            """"numberOfRestaurantsInvolvedInQuery":$total}"""

    @Test
    fun theFirstPageAndTheNextArriveApartWithTheTextAndOffsetAsked() {
        // Two shops of 3 leave one more, so the second call asks for offset 2, gets "Pizza Tres",
        // and ends with 3 of 3 loaded, so hasMorePages is false.
        answer = 200 to shops("Pizza Uno", "Pizza Dos", total = 3)
        search()
        answer = 200 to shops("Pizza Tres", total = 3)
        search()

        assertEquals(listOf("first:Pizza Uno, Pizza Dos/3", "next:Pizza Tres"), events)
        // Only the part after /mobile/v3/ is compared, leaving the base URL out of the assertion.
        assertEquals("search/restaurants", requests[0].encodedPath.substringAfter("/mobile/v3/"))
        assertEquals(listOf("Pizza", "Pizza"), requests.map { it.queryParameter("text") })
        assertEquals(listOf("0", "2"), requests.map { it.queryParameter("offset") })
        assertEquals("UA-1", requests[0].queryParameter("gaTrackingId"))
        assertEquals(false, paging.hasMorePages())
    }

    @Test
    fun anEmptyPageIsNothingFoundAndAFailureHandsBackTheTaskToRetry() {
        // A total of 0 with no shops reports onSearchEmpty instead of a first page.
        answer = 200 to shops(total = 0)
        search()
        answer = 500 to "{}"
        // A 500 answer reaches onError as NETWORK_ERROR, not processUnavailableError.
        search()

        assertEquals(listOf("empty", "error:NETWORK_ERROR"), events)
        assertSame(task, retriable)
        // The answer is swapped before retry, so the retried call sees one shop and reports it as
        // a first page with total 1.
        answer = 200 to shops("Pizza Uno", total = 1)
        retriable!!.retry()
        assertEquals("first:Pizza Uno/1", events.last())
    }
}
