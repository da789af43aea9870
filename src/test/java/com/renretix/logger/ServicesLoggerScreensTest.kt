/*
 * Robolectric tests of the logger's screens. The JSON viewer is opened from an intent built around
 * a plain object. The crash screen's restart goes to a proxied ApplicationFlows. The debug
 * screen's request list is filled by real OkHttp calls passing through ServiceLogInterceptor to a
 * fake server interceptor. The deep-links screen reads its country from a proxied
 * SessionProperties. Tests that need DI stop any running context, start Koin with their own module
 * and then call `LoggerDI.init`, and `tearDown` stops it again after every test.
 */
package com.renretix.logger

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.command.LoggerFlowsImpl
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.repositories.EventRequestRepository
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.businesslogic.util.PeyaJsonViewer
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.di.LoggerDI
import com.renretix.logger.view.debug.LoggerActivity
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import com.renretix.logger.view.crash.CrashActivity
import com.renretix.logger.view.json.JsonViewerActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The logger's screens, opened as LoggerFlows opens them: the debug screen listing what was logged,
 * the JSON view of one entry and the crash screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesLoggerScreensTest {

    /**
     * A plain object handed to the viewer. Its property names appear as the JSON keys "url",
     * "code" and "headers" that the tests look for.
     */
    class Entry(val url: String, val code: Int, val headers: List<String>)

    /**
     * Runs after every test, including those that started no context. It also stops the containers
     * other tests start for themselves.
     */
    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Walks the viewer's tree depth-first, parent before children, and collects the text of every
     * TextView whether or not it is visible. Tests only check membership, so other lines, their
     * order and duplicates do not matter.
     */
    private fun texts(viewer: PeyaJsonViewer): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: android.view.View) {
            if (view is TextView) found.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(viewer)
        return found
    }

    @Test
    fun theJsonViewerShowsTheLoggedEntryAndFoldsIt() {
        // A bare activity serves only as the context for building the viewer's intent.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // "shops" is passed as the marker. The debug screen later passes its search query in the
        // same extra.
        val intent = JsonViewerActivity.intent(opener, Entry("https://api.test/shops", 200, listOf("a", "b")), "shops")
        val screen = Robolectric.buildActivity(JsonViewerActivity::class.java, intent).setup().get()
        val viewer = screen.findViewById<PeyaJsonViewer>(R.id.loggerJsonViewer)

        val shown = texts(viewer)
        // Each key is its own TextView line, with the trailing comma of a JSON line that has a
        // sibling after it.
        assertTrue(shown.toString(), shown.contains("\"url\": \"https://api.test/shops\","))
        assertTrue(shown.toString(), shown.contains("\"code\": 200,"))
        assertTrue(shown.toString(), shown.contains("\"headers\": ["))

        // Collapsing folds the headers array into one line that shows its size: listOf("a", "b")
        // gives "(2)[ ... ]".
        screen.findViewById<android.view.View>(R.id.loggerJsonCollapse).performClick()
        assertTrue(texts(viewer).toString(), texts(viewer).contains("\"headers\": (2)[ ... ]"))
    }

    @Test
    fun theCrashScreenRestartsFromTheSplash() {
        val restartedFrom = mutableListOf<Activity>()
        // Every method of the proxy returns null. Only `gotoSplashWithClearTaskFlag` is recorded,
        // with the activity passed as its first argument.
        val flows = Proxy.newProxyInstance(ApplicationFlows::class.java.classLoader, arrayOf(ApplicationFlows::class.java)) { _, method, args ->
            if (method.name == "gotoSplashWithClearTaskFlag") restartedFrom.add(args[0] as Activity)
            null
        } as ApplicationFlows
        // Koin is restarted with the proxy as its only definition, so the crash screen's flows
        // resolve to it.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { flows } })
        }
        val intent = CrashActivity.intent(RuntimeEnvironment.getApplication(), true)
        val screen = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()

        // The crash screen shows the app's crash message string.
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.logger_crash_message),
            screen.findViewById<TextView>(R.id.loggerCrashMessage).text.toString()
        )
        screen.findViewById<android.view.View>(R.id.loggerCrashRestart).performClick()

        // The restart was asked exactly once, from the crash screen itself, and the screen
        // finished itself.
        assertEquals(listOf<Activity>(screen), restartedFrom)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theDebugScreenListsTheLoggedRequestsNewestFirstSearchesThemAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        // LoggerFlowsImpl is registered before `LoggerDI.init`. Only after that does the test read
        // the repository, report handler and memory storage from the global Koin.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module { single<LoggerFlows> { LoggerFlowsImpl() } })
        }
        LoggerDI.init(app)
        val koin = PeyaGlobalContext.get().koin
        // Stands in for the server without network: a path under "/orders" answers 404 and
        // anything else answers 200, always with body "{}".
        val server = Interceptor { chain ->
            val code = if (chain.request().url.encodedPath.startsWith("/orders")) 404 else 200
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body("{}".toResponseBody(null)).build()
        }
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request and the fake server's response. The server interceptor, last in the
        // chain, never calls proceed.
        val client = OkHttpClient.Builder()
            .addInterceptor(ServiceLogInterceptor(koin.get<EventRequestRepository>(), true, koin.get<ReportHandlerInterface>()))
            .addInterceptor(server).build()
        // After each call the test polls every 20 ms for up to 5 seconds until the storage holds
        // index + 1 requests: at least one after "shops", two after "orders/7". A timeout ends the
        // wait without failing, and the count assertions below then catch it.
        listOf("https://api.test/shops", "https://api.test/orders/7").forEachIndexed { index, url ->
            client.newCall(Request.Builder().url(url).build()).execute().close()
            // The repository stores on the IO dispatcher.
            val deadline = System.currentTimeMillis() + 5000
            while (requestsLogged() <= index && System.currentTimeMillis() < deadline) Thread.sleep(20)
        }

        // The debug screen opens and its requests entry is clicked. Idling the looper lets the
        // list screen's posted work run.
        val screen = Robolectric.buildActivity(LoggerActivity::class.java, LoggerActivity.intent(app)).setup().get()
        screen.findViewById<View>(R.id.loggerRequests).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying the list out at a fixed 1080x1920 creates its rows, so
        // `findViewHolderForAdapterPosition` can return them. The layout is repeated after
        // filtering, so the rows match the new results.
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        layout()
        // Both calls are listed, newest first: "orders/7" was sent second and is at position 0,
        // shown with its method and the fake server's 404.
        assertEquals("2", screen.findViewById<TextView>(R.id.itemCount).text.toString())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("https://api.test/orders/7", first.findViewById<TextView>(R.id.logEventName).text.toString())
        assertEquals("GET 404", first.findViewById<TextView>(R.id.logEventValidity).text.toString())

        // Submitting "shops" filters the list down to the one matching request.
        screen.findViewById<SearchView>(R.id.search).setQuery("shops", true)
        shadowOf(Looper.getMainLooper()).idle()
        layout()
        assertEquals("1", screen.findViewById<TextView>(R.id.itemCount).text.toString())

        // Tapping the remaining row starts the JSON viewer. It carries the entry's JSON, which
        // contains its URL, and uses the search query as the marker.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(JsonViewerActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra(JsonViewerActivity.EXTRA_JSON)!!.contains("https://api.test/shops"))
        assertEquals("shops", opened.getStringExtra(JsonViewerActivity.EXTRA_MARKER))
    }

    @Test
    fun theJsonViewerShowsAValueWithMarkupAsItWasLogged() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null marker is passed, and the header value holds markup and an ampersand.
        val intent = JsonViewerActivity.intent(opener, Entry("https://api.test/shops", 503, listOf("<b>Busy</b> & closed")), null)
        val screen = Robolectric.buildActivity(JsonViewerActivity::class.java, intent).setup().get()

        val shown = texts(screen.findViewById(R.id.loggerJsonViewer))
        // The value appears as literal text inside quotes, not rendered as markup or escaped.
        assertTrue(shown.toString(), shown.contains("\"<b>Busy</b> & closed\""))
    }

    /**
     * Reads the request list size from the memory storage in the current Koin, so it counts what
     * the interceptor has stored so far.
     */
    private fun requestsLogged(): Int = PeyaGlobalContext.get().koin.get<EventMemoryStorage>().requests.size

    @Test
    fun theDeepLinksScreenNamesEachLinkOfAnOpenedCategory() {
        val app = RuntimeEnvironment.getApplication()
        // The proxy answers only `getCountryName`; every other property is null.
        val session = Proxy.newProxyInstance(SessionProperties::class.java.classLoader, arrayOf(SessionProperties::class.java)) { _, method, _ ->
            if (method.name == "getCountryName") "Argentina" else null
        } as SessionProperties
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module { single { session } })
        }
        // `LoggerDI.init` runs after Koin starts with the session, as in the requests test.
        LoggerDI.init(app)
        val screen = Robolectric.buildActivity(LoggerActivity::class.java, LoggerActivity.intent(app)).setup().get()
        screen.findViewById<View>(R.id.loggerDeeplinks).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        layout()
        // The first row of the list is a category. Tapping its header expands it, and the list is
        // then laid out and drawn again before its items are read.
        val category = list.findViewHolderForAdapterPosition(0)!!.itemView
        category.findViewById<View>(R.id.categoryHeader).performClick()
        layout()
        list.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))

        // The first item of the expanded category must name the shop list and show its deep link.
        val item = category.findViewById<android.view.ViewGroup>(R.id.itemsContainer).getChildAt(0)
        assertEquals("Shop list", item.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("//shoplist", item.findViewById<TextView>(R.id.itemLink).text.toString())
    }
}
