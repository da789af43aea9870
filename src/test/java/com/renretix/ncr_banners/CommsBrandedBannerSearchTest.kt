/*
 * Drives the search helper and the search handler directly, with no Android runtime. A recording
 * SearchViewActions turns each callback into a string, so the whole order of calls can be compared
 * at once.
 */
package com.renretix.ncr_banners

import com.renretix.ncr_banners.businesslogic.customviews.SearchViewActions
import com.renretix.ncr_banners.businesslogic.customviews.SearchViewHelper
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct
import com.renretix.ncr_banners.businesslogic.handlers.SearchHandler
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The search of a branded banner's products: typing searches from three characters on, clearing the
 * text resets the search, and the products match their name ignoring case.
 */
class CommsBrandedBannerSearchTest {

    private val events = mutableListOf<String>()
    private val actions = object : SearchViewActions {
        override fun searchText(text: String) { events.add("search:$text") }
        override fun onClickSearch() { events.add("click") }
        override fun onClearSearch() { events.add("clear") }
    }

    @Test
    fun typingSearchesFromThreeCharactersAndEmptyTextClears() {
        val helper = SearchViewHelper().apply { init(actions) }
        helper.textChange("p")
        helper.textChange("pi")
        helper.textChange("piz")
        helper.textChange("")

        // The test expects nothing for "p" and "pi", a search for "piz", and, for the empty text,
        // a search with "" and then a clear, in that order.
        assertEquals(listOf("search:piz", "search:", "clear"), events)
    }

    @Test
    fun productsMatchByNameIgnoringCase() {
        val products = listOf(
            BrandedBannerProduct(1, "Pizza Grande"),
            BrandedBannerProduct(2, "Empanada"),
            BrandedBannerProduct(3, null)
        )
        val found = SearchHandler().searchByText(products, "pIzZ")

        // Only id 1 matches. The product with a null name neither matches nor breaks the search,
        // and the ?. allows for a null result.
        assertEquals(listOf(1L), found?.map { it.id })
    }
}
