/*
 * Shared singleton that fills the (GetCartResult) -> Unit parameter and drops every result it
 * receives.
 */
package com.renretix.cart.service

import com.renretix.cart.service.repository.models.GetCartResult

/** No-op result callback for CartManager.addItemToCart. */
internal object AddItemToCartIgnoreResult : (GetCartResult) -> Unit {
    override fun invoke(result: GetCartResult) { }
}
