/*
 * Opens the legal info bottom sheet on a blank AppCompatActivity and clicks its rows. The Koin
 * graph supplies a base URL provider backed by a mutable field. It also supplies a WebViewFlows
 * that records each title and URL it is asked to open. With a base URL, the privacy row opens
 * "Privacy policy" at the base plus "/about/privacy_policies". With no base URL, the terms row
 * opens nothing and the sheet stays shown.
 */
package com.renretix.legal

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.commons.flows.WebViewFlows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legal info sheet opens the country's privacy page in the web view (its terms are AccountSheetsStartTest's), and nothing without a country page. */
@RunWith(RobolectricTestRunner::class)
class AccountLegalInfoTest {

    /**
     * Holds each (title, url) pair passed to the web view flow, in call order.
     */
    private val opened = mutableListOf<Pair<String, String>>()
    /**
     * The provider reads this field each time find runs, so a test can set it to null before
     * opening the sheet.
     */
    private var baseUrl: String? = "https://www.food.example"

    @Before
    fun setUp() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // Declared as a factory, so every lookup makes a new provider, but each one reads
                // the same field.
                factory<MWebBaseUrlProvider> { object : MWebBaseUrlProvider { override fun find() = baseUrl } }
                viewModel { LegalInfoViewModel(get()) }
                single<WebViewFlows> {
                    object : WebViewFlows {
                        override fun goToWebViewActivity(context: Context, title: String, url: String) {
                            opened += title to url
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun openSheet(): LegalInfoBottomSheetFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return LegalInfoBottomSheetFragment.newInstance().apply {
            show(activity.supportFragmentManager)
            // Runs the fragment transaction so that the sheet is added and its view exists before
            // a test clicks into it.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun privacyOpensTheCountrysPage() {
        openSheet().requireView().findViewById<android.view.View>(R.id.legal_info_privacy).performClick()
        // The URL is the base URL followed by the privacy path.
        assertEquals("Privacy policy" to "https://www.food.example/about/privacy_policies", opened.last())
    }

    @Test
    fun withoutACountryPageNothingOpens() {
        baseUrl = null
        val sheet = openSheet()
        sheet.requireView().findViewById<android.view.View>(R.id.legal_info_terms).performClick()
        // Runs any work the click posted, so that a late call to open the page would also be
        // caught.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(opened.isEmpty())
        // With no page to open, the sheet is still added rather than dismissed.
        assertTrue(sheet.isAdded)
    }
}
