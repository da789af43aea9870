/*
 * Checks the second layer mapping extensions and SuggestionFilter, each on literal inputs.
 * Category results become rows whose type depends on hasChildren, sections with no products are
 * dropped, and a second layer product keeps its flags as a menu product. SuggestionFilter reports
 * through a FilterResult, and the Results fake records what was shown and what was reported as
 * empty so the asserts can read both.
 */
package com.renretix.detail

import com.renretix.detail.businesslogic.extensions.asMenuProductNetworkModel
import com.renretix.detail.businesslogic.extensions.asNetworkModel
import com.renretix.detail.businesslogic.extensions.asUiModel
import com.renretix.detail.businesslogic.extensions.asUiModels
import com.renretix.detail.businesslogic.filter.FilterResult
import com.renretix.detail.businesslogic.filter.SuggestionFilter
import com.renretix.detail.entities.network.response.GetSecondLayerCategoryResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionResult
import com.renretix.detail.entities.ui.CategoryUiModel
import com.renretix.detail.entities.ui.SingleCategoryUiModel
import com.renretix.detail.entities.ui.SingleSectionUiModel
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel
import com.renretix.shopdetail.secondlayer.repository.network.response.GetSecondLayerProductResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The rules the groceries second layer and the in-shop search rest on: how the service's
 * categories and sections become rows, and how typed text picks the recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class DetailSecondLayerAndSuggestionTest {

    @Test
    fun categoriesBecomeExpandableOrSingleRowsAndCarryTheMenu() {
        val rows = listOf(
            GetSecondLayerCategoryResult(id = 1, name = "Drinks", hasChildren = true, totalProducts = 30),
            GetSecondLayerCategoryResult(id = 2, name = "Wine", hasChildren = false, requiresAgeCheck = true, totalProducts = 4)
        ).asUiModel(menuId = 9, shopId = 77)

        // The casts are part of the check: hasChildren true must give a CategoryUiModel and false
        // a SingleCategoryUiModel, or a ClassCastException fails the test.
        val parent = rows[0] as CategoryUiModel
        val single = rows[1] as SingleCategoryUiModel
        assertTrue(parent.hasChildren)
        assertTrue(single.requiresAgeCheck)
        // The service rows carry no menu or shop; asUiModel puts the values passed to it on each
        // row.
        assertEquals(listOf(9L, 9L), rows.map { it.menuId })
        assertEquals(listOf(77L, 77L), rows.map { it.shopId })

        // Expanding the parent asks for its sections by menu, category and shop.
        val request = parent.asNetworkModel()
        // The request carries menu 9, category 1 and shop 77, with the category id taken from the
        // row's own id.
        assertEquals(listOf(9L, 1L, 77L), listOf(request.menuId, request.categoryId, request.shopId))
    }

    @Test
    fun sectionsWithoutProductsAreLeftOutAndKeepTheirMenu() {
        val sections = arrayListOf(
            GetSecondLayerSectionResult(id = 10, parentId = 1, name = "Water", totalProducts = 3),
            GetSecondLayerSectionResult(id = 11, parentId = 1, name = "Empty", totalProducts = 0),
            GetSecondLayerSectionResult(id = 12, parentId = 1, name = "Juice", totalProducts = 1)
        ).asUiModels(menuId = 5)

        // Empty has zero products and is dropped, and the other sections keep their input order.
        assertEquals(listOf("Water", "Juice"), sections.map { it.name })
        assertEquals(listOf(5L, 5L), sections.map { (it as SingleSectionUiModel).menuId })
    }

    @Test
    fun aSecondLayerProductKeepsItsFlagsAsAMenuProduct() {
        val product = GetSecondLayerProductResult(
            id = 3, enabled = false, price = 12.5, name = "Cola", requiresAgeCheck = true, index = 4, isPriceFrom = true
        ).asMenuProductNetworkModel()

        assertEquals(3L, product.id)
        assertFalse(product.isEnabled)
        assertTrue(product.isRequiresAgeCheck)
        assertTrue(product.isPriceFrom)
        // Index 4 becomes order 4, just as enabled false became isEnabled false.
        assertEquals(4, product.order)
    }

    /**
     * Records whatever the filter publishes: setData replaces the shown list, add appends, and
     * onEmptyResult keeps its three arguments in empty, which stays null until an empty result is
     * reported.
     */
    private class Results : FilterResult<LocalSuggestionUiModel> {
        val shown = mutableListOf<LocalSuggestionUiModel>()
        var empty: Triple<Boolean, Boolean, LocalSuggestionUiModel?>? = null
        override fun getData() = shown
        override fun setData(value: List<LocalSuggestionUiModel>) { shown.clear(); shown.addAll(value) }
        override fun add(suggestionItem: LocalSuggestionUiModel) { shown.add(suggestionItem) }
        override fun invalidated() = Unit
        override fun onEmptyResult(emptyQuery: Boolean, localSearchEmpty: Boolean, itemSearch: LocalSuggestionUiModel?) {
            empty = Triple(emptyQuery, localSearchEmpty, itemSearch)
        }
        override fun notifyDataSetChanged() = Unit
    }

    @Test
    fun typedTextMatchesRecentSearchesIgnoringCaseAndAMissReportsTheLastSearch() {
        val milk = LocalSuggestionUiModel(searchQuery = "Whole Milk", shopId = 1)
        val bread = LocalSuggestionUiModel(searchQuery = "bread", shopId = 1)
        val results = Results()
        val filter = SuggestionFilter(listOf(milk, bread), results)

        // Upper-case "MILK" still matches "Whole Milk" and not "bread", so matching ignores case
        // and the match need not start at the first word.
        filter.filter("MILK")
        // The asserts come after the main looper is idled, so anything the filter posts there has
        // already run.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(milk), results.shown)
        // A match reports no empty result.
        assertNull(results.empty)

        val searched = LocalSuggestionUiModel(searchQuery = "cheese", shopId = 1)
        // The last search is "cheese", which no recent search contains.
        filter.setLastSearch(searched)
        ShadowLooper.idleMainLooper()
        // The non-null assert fails if onEmptyResult never ran.
        val (emptyQuery, localSearchEmpty, item) = results.empty!!
        // The filter reports false for both emptyQuery and localSearchEmpty in this case.
        assertFalse(emptyQuery)
        assertFalse(localSearchEmpty)
        // assertSame checks identity, so the reported item must be the very object given to
        // setLastSearch.
        assertSame(searched, item)
    }
}
