/*
 * Passes each FwfResult it receives to the manager's shop list support flag manager through
 * addResult.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult

internal class ShopSupportFlagCallback(private val outer: RequestFwfCurrentBusinessTypeCallback) : Function1<FwfResult, Unit> {
    override fun invoke(result: FwfResult) {
        outer.manager.shopListSupportFlagManager.addResult(result)
    }
}
