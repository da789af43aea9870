/*
 * Opens MobilePhoneCountryBottomSheetFragment under Robolectric with Koin started on the real
 * integratedRegisterLoginModule. An override module swaps in a CountryService that returns the
 * countries field and a CountryProvider fixed at CountryId(1). Rx io and main-thread work runs on
 * the test thread. The main Looper is idled after showing and after clicks, so fragment
 * transactions and posted work complete before each assert. Picks are observed through the
 * PhoneMobileCountryEvents resolved from the same Koin.
 */
package com.renretix.useraccount

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.useraccount.v2.delivery.countrySelection.MobilePhoneCountryBottomSheetFragment
import com.renretix.useraccount.v2.delivery.countrySelection.PhoneMobileCountryEvents
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.CountryService
import com.renretix.useraccount.v2.domain.model.SelectableCountry
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.infrastructure.di.integratedRegisterLoginModule
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone-country sheet of the integrated login lists the countries by name, marks the chosen
 * one, and a tap publishes the pick and closes it; a failed load closes it at once.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPhoneCountrySheetTest {

    /**
     * Kept from startKoin so the test subscribes through the same container that the sheet
     * resolves from.
     */
    private lateinit var koin: Koin
    /**
     * Supplied as Uruguay then Argentina, yet the asserts expect Argentina first, so the sheet
     * reorders them by name; the field is read each time the factory runs, so a test may replace
     * it before opening the sheet.
     */
    private var countries: Single<List<SelectableCountry>> = Single.just(listOf(
        SelectableCountry(1, "uy", "Uruguay", null, "+598", "94 123 456"),
        SelectableCountry(3, "ar", "Argentina", null, "+54", "11 1234 5678")
    ))

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // startKoin fails if a global Koin is already running, so any Koin left by an earlier test
        // is stopped first.
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(integratedRegisterLoginModule, module {
                // override = true lets these definitions replace the module's own definitions for
                // the same types instead of clashing with them.
                factory<CountryService>(override = true) {
                    object : CountryService { override fun getCountries() = countries }
                }
                factory<CountryProvider>(override = true) {
                    object : CountryProvider {
                        override fun hasNoCountry() = false
                        /**
                         * Id 1 is Uruguay's, so that row is the one expected to carry the check
                         * mark.
                         */
                        override val countryId = CountryId(1)
                    }
                }
            }))
        }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun openSheet(): MobilePhoneCountryBottomSheetFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Idling the main looper after show commits the transaction and creates the sheet's view
        // before it is returned.
        return MobilePhoneCountryBottomSheetFragment.newInstance(1L).apply {
            show(activity.supportFragmentManager, "phone_country")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sheetListsCountriesAndPublishesThePick() {
        val picked = mutableListOf<SelectableCountry>()
        koin.get<PhoneMobileCountryEvents>().observable.subscribe { picked += it }
        val sheet = openSheet()

        // A RecyclerView binds no view holders until it is measured and laid out; the exact 1000
        // by 4000 size leaves room for both rows.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.country_list)
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, exactly), android.view.View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1000, 4000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Argentina", first.findViewById<TextView>(R.id.name).text.toString())
        // Position 1 is Uruguay, the provider's current country.
        val current = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(android.view.View.VISIBLE, current.findViewById<android.view.View>(R.id.checked_country_icon).visibility)
        assertEquals(android.view.View.GONE, first.findViewById<android.view.View>(R.id.checked_country_icon).visibility)

        // The click is followed by an idle, so posted work such as publishing the pick and
        // dismissing the sheet has run.
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The published pick is Argentina, identified by its "+54" prefix.
        assertEquals(listOf("+54"), picked.map { it.phonePrefix })
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aFailedLoadClosesTheSheet() {
        // Replaced before opening; with the trampoline scheduler the error arrives while the sheet
        // is shown, so it is already removed after the idle.
        countries = Single.error(RuntimeException("offline"))
        assertFalse(openSheet().isAdded)
    }
}
