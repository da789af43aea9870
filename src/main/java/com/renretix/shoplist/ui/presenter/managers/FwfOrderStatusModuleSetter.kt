/*
 * With no owner to reach, it writes isEnabled straight to OrderStatusFlagState, and one shared
 * instance serves every caller.
 */
package com.renretix.shoplist.ui.presenter.managers

import com.renretix.models.fwf.FwfResult
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState

internal object FwfOrderStatusModuleSetter : (FwfResult) -> Unit {
    override fun invoke(result: FwfResult) {
        OrderStatusFlagState.orderStatusModuleEnabled = result.isEnabled
    }
}
