/*
 * Wraps each FwfResult it receives in FwfUtil and stores that as the groceries layout flag in the
 * state of the outer callback's manager.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.utils.FwfUtil

internal class GroceriesFlagCallback(private val outer: RequestFwfCurrentBusinessTypeCallback) : Function1<FwfResult, Unit> {
    override fun invoke(result: FwfResult) {
        outer.manager.currentState.groceriesFlags.flagNewGroseriesLayout = FwfUtil(result)
    }
}
