/*
 * Drives SwimlaneDetailPresenter against a fake HTTP layer. An OkHttp interceptor serves queued
 * status and body pairs in order and records each request URL, and a recording view turns every
 * presenter callback into a string in `shown`. Koin is restarted before each test with proxy fakes
 * for the context wrapper, the location repository and the favorite task, so the presenter always
 * reads the same point and country. Each test queues its answers, calls init, pagingInvoked or the
 * detail methods, and then compares the recorded strings and query parameters.
 */
package com.renretix.shoplist.ui.presenter

import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import com.renretix.services.usermanager.UpdateFavoriteInterface
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.shoplist.ui.presenter.contact.SwimlaneDetailContract
import com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask
import com.renretix.shoplist.ui.vo.PartnersViewModel
import com.renretix.shoplist.wrappers.ShopListContextWrapper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A swimlane's detail list: the swimlane's shops around the user's point page by page (the next
 * page only while there are more), the empty and error views of a first page, the error cell of a
 * later one and its retry, and a pre-order shop opened through its dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwimlaneDetailPresenterTest {

    /**
     * Every URL the interceptor saw, in call order; tests read query parameters from it.
     */
    private val requests = mutableListOf<HttpUrl>()
    /**
     * One (status, body) answer is consumed per request, first in first out; a request made while
     * the queue is empty makes removeFirst throw NoSuchElementException, so a test must queue
     * exactly the answers its calls will use.
     */
    private val answers = ArrayDeque<Pair<Int, String>>()

    /**
     * Stands in for the whole server: it builds the Response itself and never calls chain.proceed,
     * so no network is reached.
     */
    private val server = Interceptor { chain ->
        requests.add(chain.request().url)
        val (code, body) = answers.removeFirst()
        // Response.Builder needs a message; the body is typed as JSON so the Gson converter parses
        // it.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Makes a JDK dynamic proxy for interface T; Proxy only accepts interfaces, so T must be one.
     */
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                // Answers are looked up by method name alone, so overloads of one name share the
                // same value.
                m.name in answers -> answers[m.name]
                // A null returned for a primitive long or boolean method would throw
                // NullPointerException on unboxing, hence 0L and false.
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    /**
     * View callbacks in the order the presenter made them, as "kind:shop names".
     */
    private val shown = mutableListOf<String>()
    private var retriable: Retriable? = null

    /**
     * Only the calls the tests check add to `shown`; paging cell, hide error, unavailable and
     * progress calls do nothing, so they never appear in assertions.
     */
    private val view = object : SwimlaneDetailContract.View {
        override fun loadItems(items: List<PagedViewModel>, trackingSwimlane: TrackingSwimlane?) {
            // "load:" marks a first page that replaces the list, "more:" a later page appended to
            // it.
            shown.add("load:" + names(items))
        }

        override fun updateItems(items: List<PagedViewModel>) {
            shown.add("more:" + names(items))
        }

        override fun showPagingCell() = Unit

        override fun showErrorCell() {
            shown.add("errorCell")
        }

        override fun hideErrorView() = Unit

        override fun loadEmptyResultView(retriable: Retriable) {
            shown.add("empty")
        }

        override fun onError(errorDialogConfiguration: ErrorDialogConfiguration, retriable: Retriable) {
            shown.add("error")
        }

        override fun showPreOrderDialog(shop: Shop, vertical: Vertical?) {
            shown.add("preOrder:" + shop.name)
        }

        override fun gotoRestaurantDetail(shop: Shop) {
            shown.add("open:" + shop.name)
        }

        override fun processUnavailableError() = Unit

        override fun showProgressDialog() = Unit

        override fun cancelProgressDialog() = Unit
    }

    /**
     * Assumes every item is a PartnersViewModel, otherwise it throws ClassCastException;
     * joinToString uses ", ", so two shops read "A, B".
     */
    private fun names(items: List<PagedViewModel>) = items.joinToString { (it as PartnersViewModel).shop.name }

    /**
     * Every method does nothing and the count is always zero.
     */
    private val scheduler = object : TaskScheduler {
        override fun add(disposable: Disposable) = Unit
        override fun clear() = Unit
        override fun execute(peyaSingle: com.renretix.servicecore.internal.rx.PeYaDisposable<*, *>, addToComposite: Boolean) = Unit
        override fun getCount() = 0
        override fun remove(disposable: Disposable) = Unit
        override fun reset() = Unit
    }

    private lateinit var presenter: SwimlaneDetailPresenter

    @Before
    fun setUp() {
        // Trampoline schedulers run each Rx chain synchronously on the test thread, so assertions
        // can follow the calls directly.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Both contexts are stopped first so that one left over from another test cannot clash
        // with startKoinPeya.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single { fake<ShopListContextWrapper>() }
                // The presenter takes its point from this fake; the first test checks that it
                // arrives as the point query parameter.
                single { fake<LocationDataRepository>(mapOf("getCurrentPoint" to "-34.9,-56.1", "getCountryId" to 1L)) }
                single { UpdateFavoriteTask(fake<UpdateFavoriteInterface>()) }
            }))
        }
        // A real Retrofit stack whose only interceptor is `server`, using the project's Gson
        // setup.
        presenter = SwimlaneDetailPresenter(
            Session(),
            scheduler,
            RestaurantsForFilterQueryParameters(),
            ConnectionManagerProvider(
                Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                ConnectionErrorHandler()
            )
        )
        // The view is attached before any test calls init, so that every callback reaches the
        // recorder.
        presenter.start(view)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
        // Restores the real schedulers for the test classes that run after this one.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * A 200 answer with shops numbered from id 1 and the given total, e.g. page(51, "Shop 50")
     * gives a single shop with id 1 and a total of 51.
     */
    private fun page(total: Int, vararg shops: String) = 200 to
        """{"shops":[${shops.mapIndexed { i, n -> """{"id":${i + 1},"name":"$n"}""" }.joinToString(",")}],"numberOfRestaurantsInvolvedInQuery":$total}"""

    @Test
    fun theSwimlanesShopsComePageByPageUntilTheLastOne() {
        // The offsets 0 and then 50 show a page of 50; after the second answer all 51 of 51 are
        // loaded, so the second pagingInvoked sends nothing and uses no answer.
        answers.addAll(listOf(page(51, *Array(50) { "Shop $it" }), page(51, "Shop 50")))

        presenter.init("FAVOURITES", null, null)
        presenter.pagingInvoked()
        presenter.pagingInvoked()

        // Only "load:" and one "more:" are recorded; a third request would have found the answer
        // queue empty.
        assertEquals(2, shown.size)
        assertEquals("more:Shop 50", shown[1])
        assertEquals(listOf("FAVOURITES", "FAVOURITES"), requests.map { it.queryParameter("swimlane") })
        assertEquals(listOf("0", "50"), requests.map { it.queryParameter("offset") })
        assertEquals("-34.9,-56.1", requests[0].queryParameter("point"))
    }

    @Test
    fun aFailedNextPageShowsTheErrorCellAndAnEmptyOrFailedFirstPageItsView() {
        // Answers pair with calls in order: the first init gets total 0, the second a 500, the
        // third "Uno" of 60, the first paging a 500 and the second paging "Dos".
        answers.addAll(listOf(page(0), 500 to "{}", page(60, "Uno"), 500 to "{}", page(60, "Dos")))

        presenter.init("NEW", null, null)
        presenter.init("NEW", null, null)
        presenter.init("NEW", null, null)
        presenter.pagingInvoked()
        presenter.pagingInvoked()

        // A failed later page only adds the error cell, and the next pagingInvoked asks again and
        // appends; a first page instead yields the empty or error view.
        assertEquals(listOf("empty", "error", "load:Uno", "errorCell", "more:Dos"), shown)
    }

    @Test
    fun aPreOrderShopOpensThroughItsDialog() {
        // The two shops differ only in deliveryTime, so that value alone decides here between
        // opening the shop and showing the pre-order dialog.
        val open = Shop().apply { name = "Open"; deliveryTime = "30 min"; setDeliveryType("DELIVERY") }
        val preOrder = Shop().apply { name = "Later"; deliveryTime = "2 horas"; setDeliveryType("DELIVERY") }

        presenter.gotoRestaurantDetail(PartnersViewModel(open, false), 0, null)
        presenter.gotoRestaurantDetail(PartnersViewModel(preOrder, false), 1, null)
        // Closing the dialog with the shop opens it, which gives the third entry, "open:Later".
        presenter.onFinishPreOrderDialog(preOrder)

        assertEquals(listOf("open:Open", "preOrder:Later", "open:Later"), shown)
    }
}
