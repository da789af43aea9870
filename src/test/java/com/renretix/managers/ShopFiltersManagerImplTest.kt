/*
 * Exercises ShopFiltersManagerImpl with a fresh manager for each test. setUp gives it an empty
 * filter preference and empty available filters. It then configures refine with no filters and a
 * sorting configuration whose three names pair by index with three keys. The tests read the
 * sorting options shown, choose a sort by deep link key and pick payment methods. Each checks the
 * selected sort and the count from getSelectedQuantity.
 */
package com.renretix.managers

import com.renretix.models.models.filter.shops.PaymentMethodForRefine
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.shoplist.services.BaseFilterPreference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shop list's refine: the sorting options it offers, the deep link's sort, and how many filters are chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopFiltersManagerImplTest {

    private val manager = ShopFiltersManagerImpl()

    /**
     * Builds a payment method entry: online and not a header unless told otherwise.
     */
    private fun payment(id: Long, online: Boolean = true, header: Boolean = false) = PaymentMethodForRefine().apply {
        paymentMethodId = id
        isOnline = online
        isHeader = header
    }

    @Before
    fun setUp() {
        // BaseFilterPreference is subclassed anonymously with no overrides, only to get an
        // instance over empty query parameters.
        manager.filterPreference = object : BaseFilterPreference(RestaurantsForFilterQueryParameters()) {}
        manager.setShopAvailableSearchFilters(RestaurantAvailableSearchFilters())
        // The names and keys arrays line up by index, so "Closest" goes with "distance" and
        // "Cheapest" with "amount".
        manager.setUpFiltersForRefine(
            emptyList(),
            SortingConfiguration(
                "Recommended", "Closest", true,
                arrayOf("Recommended", "Closest", "Cheapest"), arrayOf("default", "distance", "amount")
            )
        )
    }

    @Test
    fun searchByAreaLeavesOutTheClosestSortAndTheFirstIsTheDefault() {
        val options = manager.sortingOptionsToShowInFilters()
        // Two of the three keys are shown; the "distance" option is left out.
        assertEquals(listOf("default", "amount"), options.map { it.channelKey })
        // The first shown option gets the "top" background and the last gets "bottom".
        assertEquals(listOf("top", "bottom"), options.map { it.background })
        // With no choice made, the selected sort is the first configured key, "default".
        assertEquals("default", manager.filterPreference.selectedSort?.channelKey)
        // The default sort counts as no filter chosen.
        assertEquals(0, manager.getSelectedQuantity(false, false))
    }

    @Test
    fun deepLinkSortIsChosenByItsKeyAndCountsAsAFilter() {
        // The deep link passes a key, which is looked up in the keys array; "amount" selects
        // "Cheapest".
        manager.setSortingOptionForRefine("amount")
        assertEquals("Cheapest", manager.filterPreference.selectedSort?.name)
        // A non-default sort counts as one filter, but not when the first argument is true.
        assertEquals(1, manager.getSelectedQuantity(false, false))
        assertEquals(0, manager.getSelectedQuantity(true, false))
    }

    @Test
    fun eachChosenPaymentMethodCountsOnce() {
        // Four entries (a header with id 0, two sharing id 1, and one offline with id 2) count as
        // 2.
        manager.setSelectedPaymentMethod(listOf(payment(0, header = true), payment(1), payment(1), payment(2, online = false)))
        assertEquals(2, manager.getSelectedQuantity(false, false))
    }
}
