/*
 * Checks the country picker screen against a Koin container built just for these tests. setUp
 * stops any earlier container, runs the io scheduler inline and registers fakes, a Session, a
 * repository that returns the countries field and the screen's view model definition. Each test
 * builds the screen, drains the main looper so the load reaches it, then reads the list rows or
 * the screen's result. Since the repository reads countries each time it is asked, a test can swap
 * that field before building the screen to make the load fail.
 */
package com.renretix.useraccount.v1.delivery.countrySelection

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.domain.actions.GetCountriesConfiguration
import com.renretix.useraccount.v1.domain.model.Country
import com.renretix.useraccount.v1.domain.model.CountryRepository
import com.renretix.useraccount.v1.infrastructure.di.CountrySelectionViewModelDefinition
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Picking the phone's country: the screen loads the countries configuration through its view model,
 * lists them by name, and hands the tapped country back with RESULT_OK; a failed load closes it with -2.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCountrySelectionV1Test {

    /**
     * A plain NewInstanceFactory whose inject does nothing, so view models get no extra injection.
     */
    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * A dynamic proxy implementing T where boolean methods return false and every other method
     * returns null; a method returning another primitive type would fail to unbox null, so it fits
     * only interfaces whose called methods return booleans, objects or nothing.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    /**
     * Uruguay comes before Argentina here, so the sorted list below proves the screen reorders by
     * name.
     */
    private var countries: Single<List<Country>> = Single.just(
        listOf(Country(1, "uy", "Uruguay", "598", "9X XXX XXX"), Country(2, "ar", "Argentina", "54", "11 XXXX XXXX"))
    )

    @Before
    fun setUp() {
        // Work scheduled on the io scheduler runs inline on the calling thread, making the load
        // finish inside setup.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both containers are stopped before starting, so a container left over from another test
        // cannot hold stale definitions.
        PeyaGlobalContext.stop()
        stopKoin()
        val app: Application = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                // The lambda reads countries on each call, so a value set in a test before the
                // screen is built is the one the screen loads.
                single<CountryRepository> { object : CountryRepository { override fun getCountriesConfiguration() = countries } }
                single { GetCountriesConfiguration(get(), fake<AppProperties>()) }
                viewModel(definition = CountrySelectionViewModelDefinition)
            })
        }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun listsTheLoadedCountriesAndReturnsTheTappedOne() {
        val screen = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        // Runs the tasks queued on the main looper so the loaded list reaches the adapter before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.country_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(2, adapter.itemCount)

        // Rows are created and bound through the adapter itself instead of waiting for the list to
        // lay them out.
        val rows = (0..1).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
        // Listed by name, whatever order the configuration gives.
        assertEquals(listOf("Argentina", "Uruguay"), rows.map { it.itemView.findViewById<TextView>(R.id.name).text.toString() })
        // After sorting, position 1 is Uruguay, the first country in the configuration.
        rows[1].itemView.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Uruguay", (shadowOf(screen).resultIntent.getSerializableExtra(CountrySelectionActivity.SELECTED_COUNTRY) as Country).name)
    }

    @Test
    fun aFailedLoadClosesTheScreenWithItsErrorCode() {
        // Set before the screen is built, since the repository lambda reads this field only when
        // the load runs.
        countries = Single.error(RuntimeException("down"))
        val screen = Robolectric.buildActivity(CountrySelectionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals(-2, shadowOf(screen).resultCode)
    }
}
