/*
 * Stateless object that satisfies the success callback type; invoke discards the GetCartResult it
 * is given.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.models.GetCartResult

/** No-op success callback for CartManager.removeItemFromCart. */
internal object RemoveItemFromCartIgnoreSuccess : (GetCartResult) -> Unit {
    override fun invoke(result: GetCartResult) { }
}
