/*
 * Opens the shop list for a search. It builds a deep link with host shoplist and path search that
 * carries the query and business type, then hands that link to the router together with the
 * calling activity.
 */
package com.renretix.search.suggestions.presentation.view

import android.app.Activity
import com.renretix.routing.businesslogic.DeeplinkBuilder
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.search.suggestions.presentation.viewmodel.SearchViewModel

class DeeplinkNavigator(private val deeplinkRouter: DeeplinkRouter) {

    /**
     * Both query parameters are always added. The business type goes into the link as its type
     * field, not as the whole object.
     */
    private fun createShopListDeepLink(
        searchNavigation: SearchViewModel.SearchNavigation.GoToShopList
    ): String {
        return DeeplinkBuilder()
            .host("shoplist")
            .path("search")
            .queryParam("query", searchNavigation.query)
            .queryParam("businessType", searchNavigation.businessType.type)
            .build(false)
    }

    fun goToShopList(
            searchNavigation: SearchViewModel.SearchNavigation.GoToShopList,
            activity: Activity
    ) {
        deeplinkRouter.resolveDeeplink(
                activity,
                createShopListDeepLink(searchNavigation),
                false
        )
    }
}
