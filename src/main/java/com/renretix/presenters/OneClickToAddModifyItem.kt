package com.renretix.presenters

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.repository.OneClickToAddRepository
import com.renretix.models.cart.CartRepository

/**
 * Whether the product was added to the cart with one click: onResult gets its cart guid and how
 * many units the cart holds, or an empty guid and 0 when it was not (the product screen then adds
 * instead of modifying). onResult runs on the main thread.
 */
fun checkGetGuid(
    productId: Long,
    oneClickToAddRepository: OneClickToAddRepository,
    cartRepository: CartRepository,
    onResult: (guid: String, count: Int) -> Unit
) {
    val guid = oneClickToAddRepository.getGuid(productId)
    launchTask(dispatcherType = DispatcherType.MAIN) {
        onResult(guid, if (guid.isEmpty()) 0 else cartRepository.getProductQuantity(productId))
    }
}
