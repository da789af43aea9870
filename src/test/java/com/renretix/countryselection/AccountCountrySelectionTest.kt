/*
 * Starts Koin with integratedRegisterLoginModule plus a module whose country repository returns
 * two countries and whose build info reports a production build. Rx io and main-thread work is
 * routed to the trampoline scheduler so the sheet loads on the calling thread. The test subscribes
 * to CountrySelectionEvents first, shows the sheet in an activity, lays the list out, checks the
 * order and taps the first row.
 */
package com.renretix.countryselection

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.countryselection.delivery.CountrySelectionBottomSheetFragment
import com.renretix.countryselection.delivery.CountrySelectionEvents
import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.countryselection.domain.repository.SelectableCountryRepository
import com.renretix.models.models.location.Country
import com.renretix.useraccount.v2.domain.service.BuildInfoProvider
import com.renretix.useraccount.v2.infrastructure.di.integratedRegisterLoginModule
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The country sheet lists the countries by name with their flags, and a tap publishes the pick and closes it. */
@RunWith(RobolectricTestRunner::class)
class AccountCountrySelectionTest {

    /**
     * Kept from startKoin so the test can reach the same CountrySelectionEvents instance the sheet
     * publishes to.
     */
    private lateinit var koin: Koin

    private fun country(id: Long, code: String, name: String) = Country(id = id, code = code, name = name)

    @Before
    fun setUp() {
        // Trampoline runs each task at once on the current thread, so no background thread has to
        // be waited for; tearDown resets both handlers.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        stopKoin()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(integratedRegisterLoginModule, module {
                single<SelectableCountryRepository> {
                    object : SelectableCountryRepository {
                        /**
                         * The countries are given as Uruguay then Argentina, so Argentina showing
                         * first proves that the sheet sorts them by name.
                         */
                        override fun findAll() = Single.just(
                            listOf(country(3, "uy", "Uruguay"), country(1, "ar", "Argentina"))
                                .map { SelectableCountry(it) }
                        )
                    }
                }
                // override = true lets this definition replace any BuildInfoProvider declared by
                // integratedRegisterLoginModule.
                single<BuildInfoProvider>(override = true) {
                    object : BuildInfoProvider { override val isProd = true }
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

    @Test
    fun sheetListsCountriesByNameAndPublishesThePick() {
        val picked = mutableListOf<SelectableCountry>()
        // The subscription is made before the sheet shows, so the pick published on tap is not
        // missed.
        koin.get<CountrySelectionEvents>().getObservable().subscribe { picked += it }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = CountrySelectionBottomSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "countries")
        // show commits the fragment transaction by posting it; idling runs the transaction so the
        // view exists.
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.country_list)
        // measure(0, 0) passes UNSPECIFIED specs; the layout pass is what creates the row view
        // holders read below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Argentina", first.findViewById<TextView>(R.id.name).text.toString())

        // The click publishes the picked country and dismisses the sheet; idling runs the posted
        // dismissal.
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ar"), picked.map { it.code })
        // The flag URL is built from the country code, here "ar".
        assertEquals("https://images.cdn.example/image/renretix/flags/flag-ar.png", picked[0].flagUrl)
        assertEquals(false, sheet.isAdded)
    }
}
