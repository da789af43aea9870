/*
 * Filters banner products by name, ignoring case.
 */
package com.renretix.ncr_banners.businesslogic.handlers

import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct

class SearchHandler {

    fun searchByText(originalList: List<BrandedBannerProduct>?, searchText: String): List<BrandedBannerProduct>? {
        return originalList?.filter {
            // Both sides are uppercased, so "cola" matches "Coca-Cola". Products with a null name
            // never match, a null list gives null, and empty search text keeps every product that
            // has a name.
            it.name?.uppercase()?.contains(searchText.uppercase())  == true
        }
    }


}
