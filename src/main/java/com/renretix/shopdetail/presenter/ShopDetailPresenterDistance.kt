/*
 * Loads a shop's distance in the caller's coroutine and reports its text on the main dispatcher.
 */
package com.renretix.shopdetail.presenter

import com.renretix.extensions.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun ShopDetailPresenter.loadDistance(shopId: Long, callback: (String?) -> Unit) {
    val distance = pickUpDataSource.getDistance(shopId)
    withContext(Dispatchers.Main) {
        // The callback gets null when no distance came back.
        callback(distance?.text)
    }
}
