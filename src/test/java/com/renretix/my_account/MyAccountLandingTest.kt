/*
 * Checks the account landing screen built by MyAccountDI under Robolectric. setUp starts the
 * models graph and adds a module of proxies for the flag executor, the deep link router and the
 * user activation flows. It then runs MyAccountDI.init and fills the session with a logged user.
 * The flag proxy answers each getFeature through its last argument, with the flag reported on only
 * if its name is in flagsOn. A test therefore switches an option on by adding its flag name before
 * building the screen.
 */
package com.renretix.my_account

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.Session
import com.renretix.my_account.di.MyAccountDI
import com.renretix.my_account.landing.presentation.view.LandingActivity
import com.renretix.routing.businesslogic.DeeplinkRouter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import java.lang.reflect.Proxy

/**
 * The account landing from MyAccountDI: an option shows only while its flag is on (the user shown and an
 * option opening its screen are MyAccountStartTest's, under the start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAccountLandingTest {

    /**
     * Flag names reported as on; every other flag is reported off.
     */
    private val flagsOn = mutableSetOf<String>()

    /**
     * Builds a JDK proxy for interface T. It passes each call's method name and arguments (an
     * empty array when there are none) to answer and returns answer's result.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                // An empty list under the "deeplinkHandlers" name, registered before
                // MyAccountDI.init runs.
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single<FwfExecutor> {
                    proxy { name, args ->
                        @Suppress("UNCHECKED_CAST")
                        if (name == "getFeature") (args.last() as (FwfResult) -> Unit)(FwfResult(args[0] as String, args[0] in flagsOn))
                        null
                    }
                }
                // The router reports false for every call.
                single<DeeplinkRouter> { proxy { _, _ -> false } }
                single<UserActivationFlows> { proxy { _, _ -> null } }
            })
        }
        MyAccountDI.init(app)
        // The landing shows this user's name, which the test waits for before reading the options.
        PeyaGlobalContext.get().koin.get<Session>().apply {
            userHash = "hash-7"; userId = 7L; userName = "Ana"; userLastName = "Paz"; userEmail = "ana@mail.example"
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Runs the main looper until done holds or five seconds pass, sleeping 10 ms between rounds so
     * work on other threads can post back. It returns without failing on timeout, leaving the
     * check to the caller.
     */
    private fun <T : Activity> T.waitFor(done: T.() -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return this
    }

    private fun Activity.rows() =
        findViewById<LinearLayout>(R.id.myAccountGroups).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun anOptionShowsOnlyWhileItsFlagIsOn() {
        // Each call builds a new landing, so the second call sees the flags as they are after the
        // change. Waiting for the user name gives the screen time to fill its groups.
        fun rows() = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
            .waitFor { findViewById<TextView>(R.id.myAccountUserName).text.isNotEmpty() }.rows()
        // With flagsOn empty, the coupons option is absent.
        assertFalse("the coupons flag is off", "My coupons" in rows())
        flagsOn += "and-my-account-coupons"
        // Once its flag is on, coupons shows next to "Benefits".
        assertTrue(rows().containsAll(listOf("Benefits", "My coupons")))
    }
}
