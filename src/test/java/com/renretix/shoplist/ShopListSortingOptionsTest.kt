/*
 * Builds the refine filters the way the shop list does and checks the sorting options they offer.
 * `setUp` starts Koin with two interface proxies: a location repository that answers only the last
 * search type and a payment repository that answers null. `refineSortingOptions` then feeds the
 * context wrapper's sorting configuration into a fresh `ShopFiltersManagerImpl`. The `lastSearch`
 * field is the state the two tests share with the proxy, so a test changes it before it builds the
 * filters.
 */
package com.renretix.shoplist

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.home.filter.UserRestaurantFilterPreference
import com.renretix.managers.ShopFiltersManagerImpl
import com.renretix.models.enums.SearchType
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.shoplist.wrappers.ShopListContextWrapperImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The refine filters offer the app's sorting options through the shop list's context wrapper, the
 * recommended one chosen by default; "Closest" is left out while the user searches by area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopListSortingOptionsTest {

    /**
     * The search type the location proxy returns. The proxy's lambda reads the field on each call,
     * not when `setUp` runs, so a test that changes it after `setUp` is still seen. JUnit creates
     * a new instance for each test, so every test starts from CURRENT_LOCATION.
     */
    private var lastSearch = SearchType.CURRENT_LOCATION

    /**
     * Makes a JDK dynamic proxy for the interface T. Every call is answered from the method's name
     * alone and its arguments are ignored. Any name the lambda does not match gets null, which the
     * proxy turns into a NullPointerException if that method returns a primitive.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        // Both containers are stopped first, so the start below begins with nothing left running
        // by an earlier test.
        PeyaGlobalContext.stop()
        stopKoin()
        // Only `getLastSearchTpe` gets an answer here, matched by the name exactly as it is
        // spelled.
        val location = proxy<LocationDataRepository> { if (it == "getLastSearchTpe") lastSearch else null }
        val payments = proxy<PaymentMethodsRepository> { null }
        // Registers the two proxies as singletons, with the Robolectric application as the Android
        // context.
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single { location }
                single { payments }
            }))
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Gives the manager empty available filters and a preference with empty query parameters, then
     * runs the refine set-up last. That set-up gets no refine filters, only the wrapper's sorting
     * configuration for an empty Session, so only sorting is exercised.
     */
    private fun refineSortingOptions(): ShopFiltersManagerImpl {
        val wrapper = ShopListContextWrapperImpl(RuntimeEnvironment.getApplication())
        return ShopFiltersManagerImpl().apply {
            setShopAvailableSearchFilters(RestaurantAvailableSearchFilters())
            filterPreference = UserRestaurantFilterPreference(RestaurantsForFilterQueryParameters(), null)
            setUpFiltersForRefine(emptyList(), wrapper.getSortingConfiguration(Session()))
        }
    }

    @Test
    fun theFiltersOfferEverySortingOptionWithTheRecommendedOneChosen() {
        val filters = refineSortingOptions()
        val options = filters.sortingOptionsToShowInFilters()
        assertEquals(
            listOf("Recommended", "Closest", "Best rated", "Delivery time", "Delivery cost", "Newest", "A to Z"),
            options.map { it.name }
        )
        // The second option, "Closest", is keyed "distance", which confirms its position in the
        // order above.
        assertEquals("distance", options[1].channelKey)
        assertTrue(options[0].isSelected)
        // Choosing the recommended option also stores its key, "default", as the preference's
        // selected sort.
        assertEquals("default", filters.filterPreference?.getSelectedSort()?.channelKey)
    }

    @Test
    fun searchingByAreaLeavesOutTheClosestOption() {
        // This is set after `setUp` but before the filters are built, and the proxy still sees it.
        lastSearch = SearchType.AREA
        val names = refineSortingOptions().sortingOptionsToShowInFilters().map { it.name }
        assertEquals(listOf("Recommended", "Best rated", "Delivery time", "Delivery cost", "Newest", "A to Z"), names)
    }
}
