/*
 * Runs the notification center against a real BannersRepository whose Retrofit client stays in the
 * process: an OkHttp interceptor records every request and answers it from canned JSON. Koin holds
 * the repository, a renderer adapter and a location repository whose area id is 55, and
 * NotificationCenterDI.init then adds the module's own definitions. One test drives the launcher's
 * news feed icon through two states. The other opens the center as an activity started from
 * another one and reads the texts its list renders.
 */
package com.renretix.notification_center

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.rendereradapter.FooterRenderer
import com.renretix.baseui.components.rendereradapter.HeaderRenderer
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.customercomms.newsfeed.NewsFeedIcon
import com.renretix.customercomms.newsfeed.NewsFeedIconModel
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.notification_center.commons.NotificationFlows
import com.renretix.notification_center.di.NotificationCenterDI
import com.renretix.notification_center.widget.NotificationCenterActivity
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.servicecore.repositories.BannersRepository
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The notification center's promotions (through NotificationCenterDI): opened as the app opens
 * it, it asks the banners service for the news feed of the user's area and shows each category's
 * title and count, and its promotions' terms; the launcher's news feed entry is marked while the
 * area has promotions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommsNotificationCenterPromotionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<Request>()

    /**
     * Two categories: Drinks, with two banners of which only the first carries a deep link, and
     * Empty, with none, which the list is expected to show no text for.
     */
    private val feed = """{"items":[
        {"category_id":"1","category_name":"Drinks","banners":[
            {"id":"b1","category":{},"terms_and_conditions":"Until Sunday","deeplink":"renretix://shop?id=3"},
            {"id":"b2","category":{},"terms_and_conditions":"One a day"}]},
        {"category_id":"2","category_name":"Empty","banners":[]}]}"""

    private fun repository(): BannersRepository {
        // Answers every request with 200. Paths ending in /state get a body saying the area has
        // banners, and all others get the feed above, so nothing goes to the network.
        val server = Interceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body((if (chain.request().url.encodedPath.endsWith("/state")) """{"hasBanners":true}""" else feed).toResponseBody(null)).build()
        }
        // The interceptor answers without calling proceed, so the base URL is never connected to.
        // Gson parses the bodies and the RxJava2 adapter gives the repository its observables.
        val retrofit = Retrofit.Builder().baseUrl("https://api.test/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val apiClient = object : ApiClient {
            override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = retrofit.create(service.java)
            override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
        }
        val messages = object : ErrorUIHandler {
            override fun noConnectionMessage() = "no connection"
            override fun genericErrorMessage() = "something failed"
        }
        // Trampoline schedulers run the Rx work on the calling thread, so each request is done
        // before the call that started it returns.
        return BannersRepository(apiClient, TaskSchedulerImpl(), ErrorHandlerImpl(messages), Schedulers.trampoline(), Schedulers.trampoline())
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single { repository() }
                factory { RendererAdapter(FooterRenderer(), HeaderRenderer()) }
                single {
                    // Only getAreaId answers, with 55; every other method returns null.
                    Proxy.newProxyInstance(LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)) { _, m, _ ->
                        if (m.name == "getAreaId") 55 else null
                    } as LocationDataRepository
                }
            })
        }
        NotificationCenterDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theLaunchersNewsFeedEntryIsMarkedWhileTheAreaHasPromotions() {
        val entry = NewsFeedIcon(Robolectric.buildActivity(Activity::class.java).setup().get())
        entry.updateState(NewsFeedIconModel(new = false, isEnabled = true, areaId = 55L, feedMessagesEnabled = true, feedIconState = false, hasOldNews = true))

        // The first update makes exactly one request, for area 55, and leaves both the entry and
        // its badge visible.
        assertEquals("55", requests.single().url.queryParameter("areaId"))
        assertEquals(View.VISIBLE, entry.visibility)
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.v_newsfeed_badge).visibility)

        // A disabled model hides the whole entry.
        entry.updateState(NewsFeedIconModel(new = true, isEnabled = false, areaId = 55L, feedMessagesEnabled = true, feedIconState = false, hasOldNews = false))
        assertEquals(View.GONE, entry.visibility)
    }

    @Test
    fun theAreasPromotionsShowByCategory() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openNotificationsCenter starts an activity from source. The test takes the intent that
        // was started and builds the screen from it, as the system would.
        PeyaGlobalContext.get().koin.get<NotificationFlows>().openNotificationsCenter(source)
        val intent = shadowOf(source).nextStartedActivity
        val screen = Robolectric.buildActivity(NotificationCenterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen's single request goes to the news feed path with area id 55.
        assertEquals("/banners/newsfeed", requests.single().url.encodedPath)
        assertEquals("55", requests.single().url.queryParameter("areaId"))
        val list = screen.findViewById<RecyclerView>(R.id.rv_news_feed)
        // A RecyclerView creates its child views only once it is measured and laid out, so the
        // list is given a 1080 by 1920 frame first.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // For each row, in order, collects whichever of the two category titles and the terms text
        // the row holds; a row lacking one of those views adds nothing for it.
        val texts = (0 until list.childCount).flatMap { i ->
            listOf(R.id.newsfeed_category_title_primary, R.id.newsfeed_category_title_secondary, R.id.tv_terms_and_cond)
                .mapNotNull { list.getChildAt(i).findViewById<TextView>(it)?.text?.toString() }
        }
        // The secondary title counts Drinks' two banners, and the empty category adds no text.
        assertEquals(listOf("Drinks", "2 promotions", "Until Sunday", "One a day"), texts)
    }
}
