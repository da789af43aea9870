/*
 * Runs two legacy screens under Robolectric with a plain Application and a Koin container started
 * by hand, without the app's own start. setUp stops any earlier container and initialises the
 * models module. It then registers a navigation proxy that does nothing, a scheduler that ignores
 * every call and a URL provider whose only terms template has two %d slots, and selects country 3.
 * tearDown stops both containers again. The terms test checks that the page URL is built from that
 * country with city 0. The 503 test checks that retry and destroy clear the static guard flag.
 */
package com.renretix.activities

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import com.renretix.R
import com.renretix.activities.terms.TermsAndConditionsActivity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import com.renretix.servicecore.internal.rx.PeYaDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider
import com.renretix.utils.Preferences
import io.reactivex.disposables.Disposable
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy screens NavigationUtils opens on a page or a message: the terms of the selected country
 * with no city read as 0, and the unavailable-service screen, which lets the next 503 open it again once
 * it is closed (both opened with their page under the start in ShellScreensTest, with the logistics page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyWebScreensTest {

    @Before
    fun setUp() {
        // Both stops run before the start, so a container left by an earlier test in the same
        // process cannot be reused or clash with the new one.
        PeyaGlobalContext.stop()
        stopKoin()
        ModelsDI.init(RuntimeEnvironment.getApplication())
        startKoinPeya {
            modules(module {
                // A dynamic proxy answers every NavigationCommandI call with null, so a screen's
                // navigation call opens nothing. A method with a primitive return type would throw
                // when it unboxes that null.
                single<NavigationCommandI> { Proxy.newProxyInstance(NavigationCommandI::class.java.classLoader, arrayOf(NavigationCommandI::class.java)) { _, _, _ -> null } as NavigationCommandI }
                single<TaskScheduler> {
                    // Every call is a no-op and getCount always reports 0, so no task handed to
                    // this scheduler ever runs.
                    object : TaskScheduler {
                        override fun add(disposable: Disposable) = Unit
                        override fun clear() = Unit
                        override fun execute(peyaSingle: PeYaDisposable<*, *>, addToComposite: Boolean) = Unit
                        override fun getCount() = 0
                        override fun remove(disposable: Disposable) = Unit
                        override fun reset() = Unit
                    }
                }
                single<GenericUrlProvider> {
                    object : GenericUrlProvider {
                        override val chatAlan: String? = null
                        override val generic: String? = null
                        override val logistic: String? = null
                        /**
                         * Only termsOTF is set. Its two %d slots take the country id, then the
                         * city id: with country 3 and no city this gives country=3&city=0, which
                         * is the terms test's expected URL. The other providers stay null.
                         */
                        override val termsOTF = "http://localhost/terms?country=%d&city=%d"
                        override val termsStamps: String? = null
                    }
                }
            })
        }
        // Only a country is selected and no city, so the terms URL must fall back to 0 for the
        // city.
        PeyaGlobalContext.get().koin.get<LocationDataRepository>().selectedCountry = Country(id = 3L, code = "uy")
    }

    @After
    fun tearDown() {
        // The same pair of stops as setUp, so the next test class in this process starts without
        // this container.
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Robolectric's WebView shadow records the last URL passed to loadUrl. It is null if nothing
     * was loaded.
     */
    private fun loadedUrl(webView: WebView) = shadowOf(webView).lastLoadedUrl

    @Test
    fun theTermsWithoutASelectedCityReadItAsZero() {
        // setup() runs create, start and resume, and the URL is read right after with no looper
        // idling. The page must therefore be requested during that lifecycle.
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java).setup().get()
        assertEquals("http://localhost/terms?country=3&city=0", loadedUrl(terms.findViewById(R.id.terms_web_view)))
    }

    @Test
    fun closingTheUnavailableServiceScreenLetsTheNextOneOpen() {
        // The flag is static and set here as if the screen were already showing. The test then
        // checks that closing the screen clears it.
        Preferences.isShowingError503 = true
        val controller = Robolectric.buildActivity(ServiceNotAvailableActivity::class.java, Intent()).setup()
        controller.get().findViewById<android.view.View>(R.id.button_service_not_available_retry).performClick()
        // The flag is read only after the click and the destroy have both run, so this test does
        // not tell which of the two clears it.
        controller.destroy()
        assertFalse(Preferences.isShowingError503)
    }
}
