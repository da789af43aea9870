/*
 * Receives one flag result and, through the outer callback's manager, stores it whole in the
 * shop-list support flag manager.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class CategoryPillsResultHandler(
    private val outer: RequestFwfOnlyVerticalCurrentBusinessTypeCallback,
) : (FwfResult) -> Unit {

    override fun invoke(result: FwfResult) {
        outer.run {
            manager.shopListSupportFlagManager.addResult(result)
        }
    }
}
