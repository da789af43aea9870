/*
 * Loads a shop's menu through the presenter's repository on the caller's dispatcher, then hands
 * the response to the presenter.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.response.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Restaurant menu fetch suspending function
 */
internal suspend fun fetchRestaurantMenu(presenter: MenuPresenter, shopId: Long, isRestaurant: Boolean) {
    val response = Ref.ObjectRef<Response<*>>()
    // The category and search filters are picked by isRestaurant.
    response.element = presenter.restaurantDetailRepository.getMenuByRestaurantId(
        shopId,
        presenter.session.isJokerAvailable,
        presenter.getCategoryId(isRestaurant),
        presenter.getSearchValue(isRestaurant),
        presenter.flagNiles
    )
    // Response handling moves to the main dispatcher only after the fetch has completed.
    withContext(Dispatchers.Main) {
        presenter.handleMenuResponse(response.element)
    }
}
