package com.renretix.logger

import android.app.Activity
import android.widget.TextView
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.util.PeyaJsonViewer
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

/**
 * The logger's JSON view of a logged entry and its crash screen, opened as LoggerFlows opens them.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesLoggerScreensTest {

    class Entry(val url: String, val code: Int, val headers: List<String>)

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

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
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = JsonViewerActivity.intent(opener, Entry("https://api.test/shops", 200, listOf("a", "b")), "shops")
        val screen = Robolectric.buildActivity(JsonViewerActivity::class.java, intent).setup().get()
        val viewer = screen.findViewById<PeyaJsonViewer>(R.id.loggerJsonViewer)

        val shown = texts(viewer)
        assertTrue(shown.toString(), shown.contains("\"url\": \"https://api.test/shops\","))
        assertTrue(shown.toString(), shown.contains("\"code\": 200,"))
        assertTrue(shown.toString(), shown.contains("\"headers\": ["))

        screen.findViewById<android.view.View>(R.id.loggerJsonCollapse).performClick()
        assertTrue(texts(viewer).toString(), texts(viewer).contains("\"headers\": (2)[ ... ]"))
    }

    @Test
    fun theCrashScreenRestartsFromTheSplash() {
        val restartedFrom = mutableListOf<Activity>()
        val flows = Proxy.newProxyInstance(ApplicationFlows::class.java.classLoader, arrayOf(ApplicationFlows::class.java)) { _, method, args ->
            if (method.name == "gotoSplashWithClearTaskFlag") restartedFrom.add(args[0] as Activity)
            null
        } as ApplicationFlows
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { flows } })
        }
        val intent = CrashActivity.intent(RuntimeEnvironment.getApplication(), true)
        val screen = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()

        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.logger_crash_message),
            screen.findViewById<TextView>(R.id.loggerCrashMessage).text.toString()
        )
        screen.findViewById<android.view.View>(R.id.loggerCrashRestart).performClick()

        assertEquals(listOf<Activity>(screen), restartedFrom)
        assertTrue(screen.isFinishing)
    }
}
