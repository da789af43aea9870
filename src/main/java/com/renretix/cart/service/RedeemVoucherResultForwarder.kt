/*
 * Converts each GetCartResult to the older result form before passing it to onSuccess.
 */
package com.renretix.cart.service

import com.renretix.cart.service.extension.CartExtension
import com.renretix.cart.service.repository.models.GetCartResult

/** Forwards CartManager.redeemVoucher success to [onSuccess], converted with CartExtension.toOldCartResult. */
internal class RedeemVoucherResultForwarder(
    private val onSuccess: (Any?) -> Unit,
) : (GetCartResult) -> Unit {
    override fun invoke(getCartResult: GetCartResult) {
        // onSuccess is typed Any?, so receivers must cast the converted value themselves.
        onSuccess(CartExtension.toOldCartResult(getCartResult))
    }
}
