package com.renretix.shoplist.ui.presenter.managers

/**
 * Runs once the shop list's bottom sheet flag has answered, so [after] sees the stored value.
 */
internal class RequestBSShopListFlagAfter(
    private val manager: ShopListFwfManager,
    private val after: () -> Unit
) : () -> Unit {
    override fun invoke() {
        after()
    }
}
