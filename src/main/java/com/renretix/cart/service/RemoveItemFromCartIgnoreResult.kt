/*
 * Shared singleton for the (GetCartResult) -> Unit slot that drops every cart result.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.models.GetCartResult

/** No-op result callback for CartManager.removeItemFromCart. */
internal object RemoveItemFromCartIgnoreResult : (GetCartResult) -> Unit {
    override fun invoke(result: GetCartResult) { }
}
