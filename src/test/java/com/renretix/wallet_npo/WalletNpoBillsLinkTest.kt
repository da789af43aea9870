/*
 * Builds a Koin graph of proxy fakes, plus a WebViewFlows that records each page it is asked to
 * open, and then calls WalletNpoDI.init so the bills deep link can be followed. follow takes the
 * one WalletNpoDeepLinkModuleLoader from the shared handlers list and parses the link into an
 * entry. It then looks up the entry's activityClass in Koin as a BillDeepLinkHandler and runs it
 * on a live activity. start must run before follow, and tearDown stops both contexts.
 */
package com.renretix.wallet_npo

import android.app.Activity
import android.content.Context
import com.renretix.commons.flows.WebViewFlows
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.di.startKoinPeya
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.wallet_npo.bills.deeplinks.BillDeepLinkHandler
import com.renretix.wallet_npo.deeplinks.WalletNpoDeepLinkModuleLoader
import com.renretix.wallet_npo.di.WalletNpoDI
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bills link of WalletNpoDI: a logged-in user is taken to the bills home of the country; a
 * user who is not logged in is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletNpoBillsLinkTest {

    /**
     * Title/url pairs in call order; the test expects this to stay empty when the user is not
     * logged in.
     */
    private val opened = mutableListOf<Pair<String, String>>()
    /**
     * Bound in Koin as "deeplinkHandlers", so follow reads the same list object the graph hands
     * out.
     */
    private val handlers = mutableListOf<Any>()

    /**
     * Dynamic proxy for interface T whose every method ignores its arguments and returns
     * answer(methodName). A null answer becomes false for primitive boolean returns, since a proxy
     * returning null there throws, and stays null otherwise. For example, the session fake answers
     * getCountryCode with "UY" and other boolean queries with false.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    /**
     * Stops any earlier global and Koin contexts so each test starts from a fresh graph; logged
     * only changes what hasUserHash answers.
     */
    private fun start(logged: Boolean) {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { handlers }
                single<SessionProperties> { answering { if (it == "getCountryCode") "UY" else null } }
                // hasUserHash is true only when logged is true; with logged = false every call
                // answers false.
                single<UserProperties> { answering { logged && it == "hasUserHash" } }
                single { answering<ApplicationFlows> { null } }
                single { answering<DeeplinkLegacyNavigationResolver> { null } }
                single<WebViewFlows> {
                    object : WebViewFlows {
                        override fun goToWebViewActivity(context: Context, title: String, url: String) {
                            opened += title to url
                        }
                    }
                }
            })
        }
        WalletNpoDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Returns true when the handler calls its failure lambda. The !! makes a link the loader does
     * not match fail with NullPointerException, and single() fails unless exactly one loader was
     * registered.
     */
    private fun follow(link: String): Boolean {
        val loader = handlers.filterIsInstance<WalletNpoDeepLinkModuleLoader>().single()
        val entry = loader.parseUri(link)!!
        val handler = PeyaKoinJavaComponent.get(entry.activityClass) as BillDeepLinkHandler
        var failed = false
        // setup() creates, starts and resumes the host activity before the handler navigates from
        // it.
        handler.gotoActivity(Robolectric.buildActivity(Activity::class.java).setup().get()) { failed = true }
        return failed
    }

    @Test
    fun aUserNotLoggedInIsNotTakenThere() {
        start(logged = false)
        // With logged = false the link must end in the failure callback and open no web page.
        assertTrue(follow("https://foodapp-uy.example/bills/home"))
        assertEquals(emptyList<Pair<String, String>>(), opened)
    }
}
