/*
 * After a successful shop list load, advances the list and swimlane paging managers by one page
 * each, then overwrites each total with the matching restaurant count from the result.
 */
package com.renretix.servicecore.internal.utils

import com.renretix.models.results.PagingManager
import com.renretix.models.results.ShopListResult

internal object ShopRepositoryHelper {

    fun incrementPagingOnSuccess(pagingManager: PagingManager, swimelanePagingManager: PagingManager, shopListResult: ShopListResult) {
        pagingManager.incrementPageNumber()
        swimelanePagingManager.incrementPageNumber()

        pagingManager.totalItems = shopListResult.getListNumberOfRestaurantsInvolvedInQuery()
        swimelanePagingManager.totalItems = shopListResult.getSwimlanesNumberOfRestaurantsInvolvedInQuery()
    }
}
